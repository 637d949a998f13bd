// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, watch type 5, not served): the service that
// holds the connection to the watch and hands its answers to the listeners the app sets. It behaves
// as a watch at the given address: connect succeeds at once when the phone's Bluetooth has seen a device
// there (it has a name) and the watch then syncs its time (OnResult 6); otherwise, as disconnect, it
// reports code 19. Every answer is posted to the main thread; wearerSends(CODE) stands for a press on the
// watch. Nothing here talks Bluetooth.
package com.yc.pedometer.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.utils.SPUtil;

public class BluetoothLeService {

    /** Online dial states: 0 configuration read, 1 ready for data, 2 done, 3 check failed, 4 too large. */
    public interface OnlineDialListener {
        void onOnlineDialStatus(int status);
    }

    /** A blood-oxygen reading measured by the watch (the stand-in measures none). */
    public interface OxygenListener {
        void onOxygenResult(int currentProgress, OxygenInfo oxygenInfo);
    }

    private static BluetoothLeService sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private ICallback mICallback;
    private OnlineDialListener mOnlineDialListener;
    private OxygenListener mOxygenListener;
    private String mAddress;

    private BluetoothLeService(Context context) {
        mContext = context;
    }

    static synchronized BluetoothLeService getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BluetoothLeService(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sInstance;
    }

    public void setICallback(ICallback callback) {
        mICallback = callback;
    }

    public void setOnlineDialListener(OnlineDialListener listener) {
        mOnlineDialListener = listener;
    }

    public void setOxygenListener(OxygenListener listener) {
        mOxygenListener = listener;
    }

    /** Connects to the watch at address; once connected the watch takes the phone's time (code 6). */
    public boolean connect(String address) {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || adapter.getRemoteDevice(address).getName() == null) {
            result(19);
            return false;
        }
        mMainHandler.post(() -> {
            mAddress = address;
            SPUtil.getInstance(mContext).setBleConnectStatus(true);
        });
        result(6);
        return true;
    }

    void disconnect() {
        mMainHandler.post(() -> {
            boolean wasConnected = mAddress != null;
            mAddress = null;
            SPUtil.getInstance(mContext).setBleConnectStatus(false);
            if (wasConnected && mICallback != null) {
                mICallback.OnResult(true, 19);
            }
        });
    }

    public void resetBluetoothGatt() {
    }

    boolean isConnected() {
        return mAddress != null && SPUtil.getInstance(mContext).getBleConnectStatus();
    }

    /** The wearer presses on the watch: it reports that code through OnResult (181 opens the phone's camera, 21 shoots, 180 leaves it). */
    public void wearerSends(int requestCode) {
        if (isConnected()) {
            result(requestCode);
        }
    }

    void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }

    void result(int requestCode) {
        mMainHandler.post(() -> {
            if (mICallback != null) {
                mICallback.OnResult(true, requestCode);
            }
        });
    }

    void dataResult(int requestCode, byte[] data) {
        mMainHandler.post(() -> {
            if (mICallback != null) {
                mICallback.OnDataResult(true, requestCode, data);
            }
        });
    }

    void sportsResult(int requestCode, int count, SportsModesInfo info) {
        mMainHandler.post(() -> {
            if (mICallback != null) {
                mICallback.OnResultSportsModes(true, requestCode, 0, count, info);
            }
        });
    }

    void dialStatus(int status) {
        mMainHandler.post(() -> {
            if (mOnlineDialListener != null) {
                mOnlineDialListener.onOnlineDialStatus(status);
            }
        });
    }
}
