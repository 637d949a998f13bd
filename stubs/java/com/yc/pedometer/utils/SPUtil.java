// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): what the SDK knows of the
// watch. The connection status lives as long as the process (a new process starts disconnected); the
// stand-in watch reports firmware "UTE1V1.0.0" (device number before the "V", version after) and a
// battery of 100.
package com.yc.pedometer.utils;

import android.content.Context;

public class SPUtil {
    private static SPUtil sInstance;

    private boolean mBleConnectStatus;

    public static synchronized SPUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SPUtil();
        }
        return sInstance;
    }

    public boolean getBleConnectStatus() {
        return mBleConnectStatus;
    }

    public void setBleConnectStatus(boolean connected) {
        mBleConnectStatus = connected;
    }

    public String getImgLocalVersion() {
        return "UTE1V1.0.0";
    }

    public int getBleBatteryValue() {
        return 100;
    }
}
