/*
 * Debug-only logging facade: each method forwards its arguments to the matching LogUtils call at
 * verbose, debug, info, warn or error level, but only while the SDK manager reports debug mode.
 * The Tag variants pass a caller-chosen tag instead of the default one.
 */
package com.sysadex.wear.sdk.v2.utils;

import com.blankj.utilcode.util.LogUtils;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;

/**
 * 类描述: 日志打印类
 */
public class FissionLogUtils {

    public static void v(final Object... contents) {
        // The flag is read on every call, so switching debug mode on or off takes effect for the
        // next log line with no setup here.
        if (FissionSdkBleManage.getInstance().isDebug())
            LogUtils.v(contents);
    }

    public static void vTag(final String tag, final Object... contents) {
        if (FissionSdkBleManage.getInstance().isDebug())
            LogUtils.vTag(tag, contents);
    }

    public static void d(final Object... contents) {
        if (FissionSdkBleManage.getInstance().isDebug())
            LogUtils.d(contents);
    }

    public static void dTag(final String tag, final Object... contents) {
        if (FissionSdkBleManage.getInstance().isDebug())
            LogUtils.dTag(tag, contents);
    }

    public static void i(final Object... contents) {
        if (FissionSdkBleManage.getInstance().isDebug())
            LogUtils.i(contents);
    }

    public static void iTag(final String tag, final Object... contents) {
        if (FissionSdkBleManage.getInstance().isDebug())
            LogUtils.iTag(tag, contents);
    }

    public static void w(final Object... contents) {
        if (FissionSdkBleManage.getInstance().isDebug())
            LogUtils.w(contents);
    }

    public static void wTag(final String tag, final Object... contents) {
        if (FissionSdkBleManage.getInstance().isDebug())
            LogUtils.wTag(tag, contents);
    }

    /**
     * Errors are dropped too when debug mode is off; no level bypasses the check.
     */
    public static void e(final Object... contents) {
        if (FissionSdkBleManage.getInstance().isDebug())
            LogUtils.e(contents);
    }

    public static void eTag(final String tag, final Object... contents) {
        if (FissionSdkBleManage.getInstance().isDebug())
            LogUtils.eTag(tag, contents);
    }
}
