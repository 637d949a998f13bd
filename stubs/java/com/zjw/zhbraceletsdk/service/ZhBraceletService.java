// Stand-in for the ZH bracelet SDK (com.zjw.zhbraceletsdk, not served): the bound service that holds
// the connection. It behaves as a watch that is present: connectDevice connects at once, settings are
// taken and kept, a battery request answers 100, a sync finishes with no stored records.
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

    /** Connection state changes. */
    public interface ConnectorListener {
        void onConnecting();

        void onConnected();

        void onDisconnected();
    }

    /** What the watch sends: answers, synced records (per hour, per reading, per night), wearer actions. */
    public interface DataListener {
        void onBattery(int percent);

        void onSteps(long time, int steps, float distance, float calories);

        void onHeartRate(long time, int bpm);

        void onSleep(long startTime, int[] states, int[] minutes);

        void onSyncFinished();

        void onFindPhone();

        void onTakePhoto();
    }

    /** Progress of a firmware or dial transfer. */
    public interface DfuListener {
        void onProgress(int percent);

        void onSuccess();

        void onError(int code);
    }

    private final IBinder mBinder = new LocalBinder();
    private String mAddress;
    private boolean mConnected;
    private ConnectorListener mConnectorListener;
    private DataListener mDataListener;
    private final java.util.Map<String, Object> mSettings = new java.util.HashMap<>();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setConnectorListener(ConnectorListener listener) {
        mConnectorListener = listener;
    }

    public void setDataListener(DataListener listener) {
        mDataListener = listener;
    }

    public void connectDevice(String address) {
        mAddress = address;
        if (mConnectorListener != null) mConnectorListener.onConnecting();
        mConnected = true;
        if (mConnectorListener != null) mConnectorListener.onConnected();
    }

    public void disconnectDevice() {
        boolean was = mConnected;
        mConnected = false;
        if (was && mConnectorListener != null) mConnectorListener.onDisconnected();
    }

    public boolean getBleConnectState() {
        return mConnected;
    }

    /** The last value given for a setting (the names below), or null. */
    public Object getSetting(String name) {
        return mSettings.get(name);
    }

    private void set(String name, Object value) {
        if (mConnected) mSettings.put(name, value);
    }

    public void getBattery() {
        if (mConnected && mDataListener != null) mDataListener.onBattery(100);
    }

    /** Sends every stored record, then onSyncFinished; the watch has none. */
    public void syncAllData() {
        if (mConnected && mDataListener != null) mDataListener.onSyncFinished();
    }

    public void setUserInfo(int height, int weight, int age, boolean sex) {
        set("userInfo", new int[]{height, weight, age, sex ? 1 : 0});
    }

    public void setTargetStep(int steps) {
        set("targetStep", steps);
    }

    /** weekMask bit 0 is Sunday ... bit 6 Saturday. */
    public void setAlarm(int index, boolean open, int hour, int minute, int weekMask) {
        set("alarm" + index, new int[]{open ? 1 : 0, hour, minute, weekMask});
    }

    public void findDevice() {
        set("findDevice", System.currentTimeMillis());
    }

    public void setCamera(boolean open) {
        set("camera", open);
    }

    public void sendNotification(int type, String title, String content) {
        set("notification", new Object[]{type, title, content});
    }

    public void endCall() {
        set("endCall", System.currentTimeMillis());
    }

    /** Times are minutes of the day. */
    public void setSedentary(boolean open, int start, int end, int interval) {
        set("sedentary", new int[]{open ? 1 : 0, start, end, interval});
    }

    public void setDrinkWater(boolean open, int start, int end, int interval) {
        set("drinkWater", new int[]{open ? 1 : 0, start, end, interval});
    }

    public void setHeartMonitor(boolean open, int start, int end, int interval) {
        set("heartMonitor", new int[]{open ? 1 : 0, start, end, interval});
    }

    public void setMedicineRemind(boolean open, int start, int end, int interval) {
        set("medicine", new int[]{open ? 1 : 0, start, end, interval});
    }

    public void setMeetingRemind(boolean open, long time) {
        set("meeting", new long[]{open ? 1 : 0, time});
    }

    public void setWristLight(boolean open, int start, int end) {
        set("wristLight", new int[]{open ? 1 : 0, start, end});
    }

    public void setDeviceSettings(boolean is24Hour, boolean metric, boolean centigrade) {
        set("deviceSettings", new boolean[]{is24Hour, metric, centigrade});
    }

    public void setLanguage(int language) {
        set("language", language);
    }

    public void setMenstrual(long lastStart, int days, int cycle) {
        set("menstrual", new long[]{lastStart, days, cycle});
    }

    public void setMusicInfo(boolean playing, String name, int volume, int maxVolume) {
        set("music", new Object[]{playing, name, volume, maxVolume});
    }

    public void setDialLayout(int color, int position) {
        set("dialLayout", new int[]{color, position});
    }

    /** Clears the watch's settings; true when the watch took the command. */
    public boolean factoryReset() {
        if (!mConnected) return false;
        mSettings.clear();
        return true;
    }

    /** Transfers a firmware or dial file; the watch takes it whole. */
    public void startDfu(byte[] data, boolean firmware, DfuListener listener) {
        if (!mConnected || data == null) {
            listener.onError(mConnected ? 1 : 2);
            return;
        }
        set(firmware ? "firmware" : "dial", data.length);
        listener.onProgress(100);
        listener.onSuccess();
    }
}
