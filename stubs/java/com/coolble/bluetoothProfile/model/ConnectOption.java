// Stand-in for the Coolble watch SDK (com.coolble, not served): how to connect (auto-connect, retries, timeouts in ms).
package com.coolble.bluetoothProfile.model;

public class ConnectOption {
    private boolean mAutoConnect;
    private int mConnectRetry;
    private int mConnectTimeout;
    private int mServiceDiscoverRetry;
    private int mServiceDiscoverTimeout;

    public ConnectOption setAutoConnect(boolean autoConnect) {
        mAutoConnect = autoConnect;
        return this;
    }

    public ConnectOption setConnectRetry(int retry) {
        mConnectRetry = retry;
        return this;
    }

    public ConnectOption setConnectTimeout(int timeout) {
        mConnectTimeout = timeout;
        return this;
    }

    public ConnectOption setServiceDiscoverRetry(int retry) {
        mServiceDiscoverRetry = retry;
        return this;
    }

    public ConnectOption setServiceDiscoverTimeout(int timeout) {
        mServiceDiscoverTimeout = timeout;
        return this;
    }
}
