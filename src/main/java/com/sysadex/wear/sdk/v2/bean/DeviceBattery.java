/*
 * Value holding the battery level and status of a battery reply. Both are set once in the
 * constructor, read through getters and printed by toString for logging.
 */
package com.sysadex.wear.sdk.v2.bean;

/**
 * GBS reply "battery,status", e.g. "80,1".
 */
public class DeviceBattery {
    private int battery;
    private int status;

    public DeviceBattery(int battery, int status) {
        this.battery = battery;
        this.status = status;
    }

    public int getBattery() {
        return battery;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "DeviceBattery{battery=" + battery + ", status=" + status + '}';
    }
}
