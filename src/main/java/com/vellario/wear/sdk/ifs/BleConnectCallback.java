package com.vellario.wear.sdk.ifs;

public interface BleConnectCallback {
    void connectSuccess(String address, String name);

    /**
     * @param code -1 for a dropped link, 133 for a failed connect
     */
    void disconnected(int code);

    void connectRefuse(String msg);
}
