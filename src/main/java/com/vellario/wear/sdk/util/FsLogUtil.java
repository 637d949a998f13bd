package com.vellario.wear.sdk.util;

import com.blankj.utilcode.util.LogUtils;

/**
 * SDK log: prints under the tag set by AnyWear.init only while debugging is enabled.
 */
public class FsLogUtil {
    private static boolean debuggable = false;
    private static String tag = "onWear_Fission";

    public static void setDebuggable(boolean enable, String logTag) {
        debuggable = enable;
        if (logTag != null && !logTag.isEmpty()) {
            tag = logTag;
        }
    }

    public static void d(String msg) {
        if (debuggable) {
            LogUtils.dTag(tag, msg);
        }
    }

    public static void e(String msg) {
        if (debuggable) {
            LogUtils.eTag(tag, msg);
        }
    }
}
