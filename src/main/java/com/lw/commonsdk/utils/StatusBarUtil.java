/*
 * Sets the activity window's status bar either to a solid colour or to transparent, with the page
 * laid out beneath it. Both transparent variants share one private helper and differ only in the
 * icon-colour flag.
 */
package com.lw.commonsdk.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and transparency.
 */
public class StatusBarUtil {

    public static void setStatusColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Content under a transparent status bar, light icons.
     */
    public static void setTransparentStatus(Activity activity) {
        setTransparent(activity, 0);
    }

    /**
     * Content under a transparent status bar, dark icons for light pages.
     */
    public static void setTransparentDarkColorStatus(Activity activity) {
        setTransparent(activity, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static void setTransparent(Activity activity, int extraFlags) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setSystemUiVisibility replaces the whole flag set, so any flag set earlier is dropped.
        // This is how passing 0 turns the light-status-bar flag back off.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | extraFlags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
