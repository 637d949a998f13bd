package com.sysadex.wear.sdk.v2.callback;

import com.polidea.rxandroidble2.RxBleConnection;

public interface BleConnectListener {
    void onConnectionStateChange(RxBleConnection.RxBleConnectionState newState);

    void onConnectionFailure(Throwable t);

    void onBinding();

    void onBindSucceeded(String address, String name);

    /**
     * @param flag the device's BDQ reply, or 404 when the bind command could not be written
     */
    void onBindFailed(int flag);
}
