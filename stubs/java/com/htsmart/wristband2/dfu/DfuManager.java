// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): firmware and dial upgrade. The
// stand-in watch takes any existing file: progress 0 to 100, then success; a missing file is error (1, 1).
package com.htsmart.wristband2.dfu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class DfuManager {
    public static final int STATE_NONE = 0;
    public static final int STATE_DFU_ING = 3;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DfuCallback mCallback;
    private boolean mInitialized;

    public DfuManager(Context context) {
    }

    public void setDfuCallback(DfuCallback callback) {
        mCallback = callback;
    }

    public void init() {
        mInitialized = true;
    }

    public void start(String path, boolean isDial) {
        if (!mInitialized) throw new IllegalStateException("DfuManager not initialized");
        DfuCallback callback = mCallback;
        if (callback == null) return;
        mHandler.post(() -> {
            if (path == null || !new File(path).isFile()) {
                callback.onError(1, 1);
                return;
            }
            callback.onStateChanged(STATE_DFU_ING, false);
            for (int progress = 0; progress <= 100; progress += 25) {
                callback.onProgressChanged(progress);
            }
            callback.onStateChanged(STATE_NONE, true);
            callback.onSuccess();
        });
    }
}
