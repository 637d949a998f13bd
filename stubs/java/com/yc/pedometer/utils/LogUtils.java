// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): the SDK's own logging switch.
// The stand-in logs nothing either way.
package com.yc.pedometer.utils;

public class LogUtils {
    private static boolean sLogEnable = true;

    public static void setLogEnable(boolean enable) {
        sLogEnable = enable;
    }
}
