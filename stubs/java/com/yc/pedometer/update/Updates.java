// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): firmware upgrade (OTA). The
// stand-in watch takes any non-empty file: it reports progress (message 103, arg1 0-100) and then
// the result (message 102, obj Boolean) to the handler the app sets; a missing or empty file fails. A
// firmware file names its version in its text ("V1.0.1"): the watch takes it and restarts (disconnects).
package com.yc.pedometer.update;

import android.content.Context;
import android.os.Handler;

import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.utils.SPUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Updates {

    public interface OnServerCallbackListener {
        void onServerCallback(int status, String message);
    }

    private static Updates sInstance;

    private final Context mContext;

    private Handler mHandler;
    private OnServerCallbackListener mOnServerCallbackListener;

    public static synchronized Updates getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Updates(context);
        }
        return sInstance;
    }

    private Updates(Context context) {
        mContext = context;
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
        if (!ok) return;
        try {
            Matcher version = Pattern.compile("V\\d+(\\.\\d+)*").matcher(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            if (!version.find()) return;
            String firmware = SPUtil.getInstance(mContext).getImgLocalVersion();
            SPUtil.getInstance(mContext).setImgLocalVersion(firmware.substring(0, firmware.indexOf('V')) + version.group());
            System.out.println("[watch] firmware " + version.group());
            handler.post(() -> BLEServiceOperate.getInstance(mContext).disConnect());
        } catch (IOException e) {
            // the watch keeps its version
        }
    }
}
