// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): what the SDK knows of the
// watch. The connection status lives as long as the process (a new process starts disconnected); the
// stand-in watch reports firmware "UTE1V1.0.0" (device number before the "V", version after) until an
// upgrade gives it another version, and a battery of 100.
package com.yc.pedometer.utils;

import android.content.Context;

public class SPUtil {
    private static SPUtil sInstance;

    private boolean mBleConnectStatus;
    private String mImgLocalVersion = "UTE1V1.0.0";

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
        return mImgLocalVersion;
    }

    public void setImgLocalVersion(String version) {
        mImgLocalVersion = version;
    }

    public int getBleBatteryValue() {
        return 100;
    }
}
