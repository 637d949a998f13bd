// Stand-in for the CRP watch SDK (com.crrepa.ble, not served): a live connection to one watch; the
// commands the app sends are taken (the watch itself is not rebuilt).
package com.crrepa.ble.conn;

public class CRPBleConnection {
    private final String mAddress;
    private boolean mConnected = true;

    CRPBleConnection(String address) {
        mAddress = address;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void findDevice() {
    }

    public void switchCameraView() {
    }

    public void syncTime() {
    }

    public void close() {
        mConnected = false;
    }
}
