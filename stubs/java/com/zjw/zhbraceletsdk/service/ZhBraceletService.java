// Stand-in for the ZH bracelet SDK (com.zjw.zhbraceletsdk, not served): the bound service that holds
// the connection. It behaves as a watch that is present: connectDevice connects at once.
package com.zjw.zhbraceletsdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class ZhBraceletService extends Service {
    public class LocalBinder extends Binder {
        public ZhBraceletService getService() {
            return ZhBraceletService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();
    private String mAddress;
    private boolean mConnected;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void connectDevice(String address) {
        mAddress = address;
        mConnected = true;
    }

    public void disconnectDevice() {
        mConnected = false;
    }

    public boolean getBleConnectState() {
        return mConnected;
    }
}
