// Stand-in for the Realtek DFU SDK (com.realsil.sdk, not served by Maven): only the members FissionSdkBleManage and FissionSdk2 call.
// There is no Realtek chip to flash here: initialize reports the adapter ready, and an upgrade
// reports an error when the file is missing, otherwise progress 100 and completion. Events are
// posted to the main looper, as the real adapter reports from its own thread.
package com.realsil.sdk.dfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GattDfuAdapter extends DfuAdapter {
    private static GattDfuAdapter instance;
    private final List<DfuHelperCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OtaDeviceInfo otaDeviceInfo = new OtaDeviceInfo();

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new GattDfuAdapter();
        }
        return instance;
    }

    public void initialize(DfuHelperCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        handler.post(() -> {
            for (DfuHelperCallback c : callbacks) {
                c.onStateChanged(STATE_INIT_OK);
            }
        });
    }

    public void removeDfuHelperCallback(DfuHelperCallback callback) {
        callbacks.remove(callback);
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    public boolean startOtaProcedure(DfuConfig dfuConfig, OtaDeviceInfo deviceInfo, boolean needCheck) {
        String path = dfuConfig.getFilePath();
        boolean ok = path != null && new File(path).isFile();
        handler.post(() -> {
            for (DfuHelperCallback c : callbacks) {
                if (ok) {
                    c.onProgressChanged(new DfuProgressInfo(100));
                    c.onProcessStateChanged(STATE_INIT_OK, null);
                } else {
                    c.onError(1, 0);
                }
            }
        });
        return ok;
    }
}
