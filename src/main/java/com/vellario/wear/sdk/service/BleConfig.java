package com.vellario.wear.sdk.service;

/**
 * Link settings shared by the SDK: the payload size of one BLE write. It starts at 20 bytes, the
 * payload every BLE link allows, until the watch's MTU reply sets it.
 */
public class BleConfig {
    private static int mtu = 20;
    private static boolean isMtu = false;

    public static int getMTU() {
        return mtu;
    }

    public static void setMTU(int value) {
        mtu = value;
    }

    public static boolean isMTU() {
        return isMtu;
    }

    public static void setIsMTU(boolean value) {
        isMtu = value;
    }
}
