// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, watch type 5, not served): starts the BLE
// service and connects or disconnects the watch through it. The service is ready at once: the status
// callback is called (on the main thread) as soon as it is set.
package com.yc.pedometer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BLEServiceOperate {

    public interface ServiceStatusCallback {
        void onServiceStatus(int status);
    }

    private static BLEServiceOperate sInstance;

    private final BluetoothLeService mBleService;

    private BLEServiceOperate(Context context) {
        mBleService = BluetoothLeService.getInstance(context);
    }

    public static synchronized BLEServiceOperate getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BLEServiceOperate(context);
        }
        return sInstance;
    }

    public void setServiceStatusCallback(ServiceStatusCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onServiceStatus(1));
    }

    public BluetoothLeService getBleService() {
        return mBleService;
    }

    public void connect(String address) {
        mBleService.connect(address);
    }

    public void disConnect() {
        mBleService.disconnect();
    }
}
