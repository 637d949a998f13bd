package com.lw.commonsdk.entities;

/**
 * A watch model the app supports, as listed by the server.
 */
public class ConnectDeviceEntity {
    private String name;
    private String imagePath;

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }
}
