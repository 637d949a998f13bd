package com.lw.commonsdk.entities;

/**
 * A Bluetooth device name the server lists for filtering scans.
 */
public class BleDeviceEntity {
    private String name;

    public String getName() {
        return name;
    }
}
