package com.lw.commonsdk.utils;

import android.content.Context;

/**
 * dp to px with the screen density read once at start (init).
 */
public class DisplayUtil {

    private static float sDensity = 1f;

    public static void init(Context context) {
        sDensity = context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dp) {
        return (int) (dp * sDensity + 0.5f);
    }
}
