// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): what the connected watch
// supports, by function flag (8192 is the seven-day weather). The stand-in watch supports all of them.
package com.yc.pedometer.utils;

import android.content.Context;

public class GetFunctionList {

    public static boolean isSupportFunction(Context context, int function) {
        return true;
    }
}
