// Stand-in for the Coolble watch SDK (com.coolble, not served): the connection manager. It behaves as
// a watch that is present: connectDevice connects to the given device at once, settings are taken and
// kept, battery answers 100, the firmware version is the one set (none by default), a sync of any day
// finishes with no stored records.
package com.coolble.bluetoothProfile;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.coolble.bluetoothProfile.model.ConnectOption;

import java.util.HashMap;
import java.util.Map;

public final class BleProfileManager {
    private static final BleProfileManager INSTANCE = new BleProfileManager();

    /** Connection state changes. */
    public interface ConnectStateListener {
        void onConnecting();

        void onConnected();

        void onDisconnected();
    }

    /** What the watch sends: answers, synced records (per hour, per reading, per night), wearer actions. */
    public interface DataListener {
        void onBattery(int percent);

        void onFirmwareInfo(String deviceNum, String version);

        void onSteps(long time, int steps, float distance, float calories);

        void onHeartRate(long time, int bpm);

        void onSleep(long startTime, int[] states, int[] minutes);

        void onSyncFinished();

        void onFindPhone();

        void onTakePhoto();
    }

    /** Progress of a firmware or dial transfer. */
    public interface OtaListener {
        void onProgress(int percent);

        void onSuccess();

        void onError(int code);
    }

    private Context mContext;
    private BluetoothDevice mDevice;
    private boolean mConnected;
    private ConnectStateListener mStateListener;
    private DataListener mDataListener;
    private String mDeviceNum = "";
    private String mVersion = "";
    private final Map<String, Object> mSettings = new HashMap<>();

    public static BleProfileManager get() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void setConnectStateListener(ConnectStateListener listener) {
        mStateListener = listener;
    }

    public void setDataListener(DataListener listener) {
        mDataListener = listener;
    }

    public void connectDevice(ConnectOption option, BluetoothDevice device) {
        if (mContext == null) throw new IllegalStateException("BleProfileManager.init not called");
        mDevice = device;
        if (mStateListener != null) mStateListener.onConnecting();
        mConnected = true;
        if (mStateListener != null) mStateListener.onConnected();
    }

    public void disconnect() {
        boolean was = mConnected;
        mConnected = false;
        if (was && mStateListener != null) mStateListener.onDisconnected();
    }

    public boolean isConnected() {
        return mConnected;
    }

    /** The version the watch reports (set here, since there is no real watch). */
    public void setFirmwareInfo(String deviceNum, String version) {
        mDeviceNum = deviceNum;
        mVersion = version;
    }

    /** The last value given for a setting (the names below), or null. */
    public Object getSetting(String name) {
        return mSettings.get(name);
    }

    private void set(String name, Object value) {
        if (mConnected) mSettings.put(name, value);
    }

    public void requestBattery() {
        if (mConnected && mDataListener != null) mDataListener.onBattery(100);
    }

    public void requestFirmwareInfo() {
        if (mConnected && mDataListener != null) mDataListener.onFirmwareInfo(mDeviceNum, mVersion);
    }

    /** day: 0 today ... 6 six days ago. Each sync ends with onSyncFinished; the watch has no records. */
    public void syncSteps(int day) {
        syncFinished();
    }

    public void syncSport() {
        syncFinished();
    }

    public void syncHeartRate(int day) {
        syncFinished();
    }

    public void syncSleep(int day) {
        syncFinished();
    }

    private void syncFinished() {
        if (mConnected && mDataListener != null) mDataListener.onSyncFinished();
    }

    public void setUserInfo(int height, int weight, int age, boolean male, int stepGoal) {
        set("userInfo", new int[]{height, weight, age, male ? 1 : 0, stepGoal});
    }

    /** weekMask bit 0 is Sunday ... bit 6 Saturday. */
    public void setAlarm(int index, boolean open, int hour, int minute, int weekMask) {
        set("alarm" + index, new int[]{open ? 1 : 0, hour, minute, weekMask});
    }

    public void findDevice() {
        set("findDevice", System.currentTimeMillis());
    }

    public void setCameraMode(boolean open) {
        set("camera", open);
    }

    public void sendMessage(int type, String title, String content) {
        set("message", new Object[]{type, title, content});
    }

    /** days: weekday indexes "0,1,...". Times are minutes of the day. */
    public void setSedentary(String days, boolean open, int start, int end, int interval) {
        set("sedentary", new Object[]{days, open, start, end, interval});
    }

    public void setDrinkWater(String days, boolean open, int start, int end, int interval) {
        set("drinkWater", new Object[]{days, open, start, end, interval});
    }

    public void setDnd(boolean open, int start, int end) {
        set("dnd", new int[]{open ? 1 : 0, start, end});
    }

    public void setHeartMonitor(boolean open, int start, int end, int interval) {
        set("heartMonitor", new int[]{open ? 1 : 0, start, end, interval});
    }

    public void setWristLight(boolean open, int start, int end) {
        set("wristLight", new int[]{open ? 1 : 0, start, end});
    }

    public void setTime(long timeMillis, boolean is24Hour) {
        set("time", new long[]{timeMillis, is24Hour ? 1 : 0});
    }

    public void setDeviceConfig(boolean is24Hour, boolean metric, boolean centigrade, int language) {
        set("deviceConfig", new Object[]{is24Hour, metric, centigrade, language});
    }

    /** Screen time in seconds and how many times a reminder vibrates. */
    public void setReminderMode(int screenTime, int vibrations) {
        set("reminderMode", new int[]{screenTime, vibrations});
    }

    /** Clears the watch's settings; true when the watch took the command. */
    public boolean factoryReset() {
        if (!mConnected) return false;
        mSettings.clear();
        return true;
    }

    /** Transfers a firmware or dial file; the watch takes it whole. */
    public void startOta(byte[] data, boolean firmware, OtaListener listener) {
        if (!mConnected || data == null) {
            listener.onError(mConnected ? 1 : 2);
            return;
        }
        set(firmware ? "firmware" : "dial", data.length);
        listener.onProgress(100);
        listener.onSuccess();
    }
}
