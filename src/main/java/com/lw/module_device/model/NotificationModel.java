package com.lw.module_device.model;

import android.graphics.drawable.Drawable;

/**
 * One row of the notification list: an app (icon drawable, name, package) or the built-in
 * message entry (image resource), with its on/off state.
 */
public class NotificationModel {
    private int image;
    private Drawable icon;
    private String name;
    private String pageName;
    private boolean isSwitch;
    private boolean isOpen;

    public NotificationModel(int image, Drawable icon, String name, String pageName, boolean isSwitch, boolean isOpen) {
        this.image = image;
        this.icon = icon;
        this.name = name;
        this.pageName = pageName;
        this.isSwitch = isSwitch;
        this.isOpen = isOpen;
    }

    public int getImage() {
        return image;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPageName() {
        return pageName;
    }

    public boolean isSwitch() {
        return isSwitch;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
