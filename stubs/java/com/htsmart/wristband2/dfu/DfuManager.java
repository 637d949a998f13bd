// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): firmware and dial upgrade. The
// stand-in watch takes any existing file: progress 0 to 100, then success; a missing file is error (1, 1). A
// firmware file names its version in its text ("V1.1"): the watch takes it (digits "11") and restarts.
package com.htsmart.wristband2.dfu;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.htsmart.wristband2.WristbandApplication;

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

    public void start(String path, boolean isFirmware) {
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
            if (isFirmware) {
                try {
                    java.util.regex.Matcher version = java.util.regex.Pattern.compile("V(\\d+(\\.\\d+)*)")
                            .matcher(new String(java.nio.file.Files.readAllBytes(new File(path).toPath()), java.nio.charset.StandardCharsets.UTF_8));
                    if (version.find()) WristbandApplication.getWristbandManager().upgraded(version.group(1));
                } catch (java.io.IOException e) {
                    callback.onError(1, 4);
                    return;
                }
            }
            callback.onSuccess();
        });
    }
}
