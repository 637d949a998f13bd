package com.lw.commonsdk.entities;

/**
 * An app type known to the server.
 */
public class AppTypeEntity {
    private int appType;
    private String name;

    public int getAppType() {
        return appType;
    }

    public String getName() {
        return name;
    }
}
