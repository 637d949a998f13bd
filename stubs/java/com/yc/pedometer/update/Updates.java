// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): firmware upgrade (OTA). The
// stand-in watch takes any non-empty file: it reports progress (message 103, arg1 0-100) and then
// the result (message 102, obj Boolean) to the handler the app sets; a missing or empty file fails.
package com.yc.pedometer.update;

import android.content.Context;
import android.os.Handler;

import java.io.File;

public class Updates {

    public interface OnServerCallbackListener {
        void onServerCallback(int status, String message);
    }

    private static Updates sInstance;

    private Handler mHandler;
    private OnServerCallbackListener mOnServerCallbackListener;

    public static synchronized Updates getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Updates();
        }
        return sInstance;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setOnServerCallbackListener(OnServerCallbackListener listener) {
        mOnServerCallbackListener = listener;
    }

    public void startOTA(String path) {
        Handler handler = mHandler;
        if (handler == null) {
            return;
        }
        File file = path == null ? null : new File(path);
        boolean ok = file != null && file.isFile() && file.length() > 0;
        if (ok) {
            for (int progress = 25; progress <= 100; progress += 25) {
                handler.sendMessage(handler.obtainMessage(103, progress, 0));
            }
        }
        handler.sendMessage(handler.obtainMessage(102, ok));
    }
}
