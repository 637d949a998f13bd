// Stand-in for the CRP watch SDK (com.crrepa.ble, not served): a live connection to one watch. It
// behaves as a watch that is present: a state listener hears the current state at once, the commands
// the app sends are taken and kept, battery answers 100, the firmware version is the one set (none by
// default), a sync finishes with no stored records (the watch itself is not rebuilt).
package com.crrepa.ble.conn;

import java.util.HashMap;
import java.util.Map;

public class CRPBleConnection {
    public static final int STATE_DISCONNECTED = 0, STATE_CONNECTING = 1, STATE_CONNECTED = 2;

    /** Connection state changes (STATE_*). */
    public interface ConnectionStateListener {
        void onConnectionStateChange(int state);
    }

    /** What the watch sends: answers, synced records (per hour, per reading, per night), wearer actions. */
    public interface DataListener {
        void onBattery(int percent);

        void onFirmwareVersion(String version);

        void onSteps(long time, int steps, float distance, float calories);

        void onHeartRate(long time, int bpm);

        void onSleep(long startTime, int[] states, int[] minutes);

        void onSyncFinished();

        void onFindPhone();

        void onTakePhoto();
    }

    /** Progress of a dial transfer. */
    public interface FileTransListener {
        void onProgress(int percent);

        void onSuccess();

        void onError(int code);
    }

    private final String mAddress;
    private boolean mConnected = true;
    private ConnectionStateListener mStateListener;
    private DataListener mDataListener;
    private String mVersion = "";
    private final Map<String, Object> mSettings = new HashMap<>();

    CRPBleConnection(String address) {
        mAddress = address;
    }

    public boolean isConnected() {
        return mConnected;
    }

    public void setConnectionStateListener(ConnectionStateListener listener) {
        mStateListener = listener;
        if (listener != null) listener.onConnectionStateChange(mConnected ? STATE_CONNECTED : STATE_DISCONNECTED);
    }

    public void setDataListener(DataListener listener) {
        mDataListener = listener;
    }

    /** The version the watch reports (set here, since there is no real watch). */
    public void setFirmwareVersion(String version) {
        mVersion = version;
    }

    /** The last value given for a setting (the names below), or null. */
    public Object getSetting(String name) {
        return mSettings.get(name);
    }

    private void set(String name, Object value) {
        if (mConnected) mSettings.put(name, value);
    }

    public void queryBattery() {
        if (mConnected && mDataListener != null) mDataListener.onBattery(100);
    }

    public void queryFirmwareVersion() {
        if (mConnected && mDataListener != null) mDataListener.onFirmwareVersion(mVersion);
    }

    /** Sends every stored record, then onSyncFinished; the watch has none. */
    public void syncData() {
        if (mConnected && mDataListener != null) mDataListener.onSyncFinished();
    }

    public void findDevice() {
        set("findDevice", System.currentTimeMillis());
    }

    public void switchCameraView() {
        set("camera", System.currentTimeMillis());
    }

    public void syncTime() {
        set("time", System.currentTimeMillis());
    }

    public void sendUserInfo(int height, int weight, int age, boolean male) {
        set("userInfo", new int[]{height, weight, age, male ? 1 : 0});
    }

    public void sendGoalSteps(int steps) {
        set("goalSteps", steps);
    }

    /** weekMask bit 0 is Sunday ... bit 6 Saturday. */
    public void sendAlarm(int index, boolean open, int hour, int minute, int weekMask) {
        set("alarm" + index, new int[]{open ? 1 : 0, hour, minute, weekMask});
    }

    public void sendMessage(int type, String title, String content) {
        set("message", new Object[]{type, title, content});
    }

    public void rejectIncoming() {
        set("rejectIncoming", System.currentTimeMillis());
    }

    /** Times are minutes of the day. */
    public void sendSedentaryReminder(boolean open, int start, int end, int interval) {
        set("sedentary", new int[]{open ? 1 : 0, start, end, interval});
    }

    public void sendDrinkWaterReminder(boolean open, int start, int end, int interval) {
        set("drinkWater", new int[]{open ? 1 : 0, start, end, interval});
    }

    public void sendDoNotDisturbTime(boolean open, int start, int end) {
        set("dnd", new int[]{open ? 1 : 0, start, end});
    }

    public void enableTimingMeasureHeartRate(boolean open) {
        set("heartMonitor", open);
    }

    public void sendQuickView(boolean open, int start, int end) {
        set("quickView", new int[]{open ? 1 : 0, start, end});
    }

    public void sendDeviceLanguage(int language) {
        set("language", language);
    }

    public void sendWeather(String city, long time, int temp, int max, int min, int code, int[][] forecast) {
        set("weather", new Object[]{city, time, temp, max, min, code, forecast});
    }

    public void sendDeviceSettings(boolean is24Hour, boolean metric, boolean centigrade) {
        set("deviceSettings", new boolean[]{is24Hour, metric, centigrade});
    }

    public void sendMenstrual(long lastStart, int days, int cycle, int mode) {
        set("menstrual", new long[]{lastStart, days, cycle, mode});
    }

    public void sendDialLayout(int color, int position) {
        set("dialLayout", new int[]{color, position});
    }

    public void sendMusicInfo(boolean playing, String name, int volume) {
        set("music", new Object[]{playing, name, volume});
    }

    /** Clears the watch's settings; true when the watch took the command. */
    public boolean resetFactory() {
        if (!mConnected) return false;
        mSettings.clear();
        return true;
    }

    /** Transfers a dial file; the watch takes it whole. */
    public void sendDialFile(byte[] data, FileTransListener listener) {
        if (!mConnected || data == null) {
            listener.onError(mConnected ? 1 : 2);
            return;
        }
        set("dial", data.length);
        listener.onProgress(100);
        listener.onSuccess();
    }

    public void close() {
        boolean was = mConnected;
        mConnected = false;
        if (was && mStateListener != null) mStateListener.onConnectionStateChange(STATE_DISCONNECTED);
    }
}
