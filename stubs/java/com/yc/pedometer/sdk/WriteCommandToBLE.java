// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, watch type 5, not served): the commands
// written to the watch. It behaves as a watch that is present: while connected each command is taken,
// its settings are kept here, and the watch answers through the ICallback set on BluetoothLeService
// with that command's result code (on the main thread); queries report back what was set, and each
// command's values are kept (getSetting) and printed as one line "[watch] NAME name=value ...". Syncs end
// with success, the records being those of the records file (see UTESQLOperate). Commands sent while
// disconnected get no answer. The watch shows a plain list of sports (DISPLAY_SPORTS, the sport types that
// stubs/server/data/faces/sports.json names) until it is sent another, and again after a factory reset.
package com.yc.pedometer.sdk;

import android.content.Context;

import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.SportsModesInfo110;
import com.yc.pedometer.utils.MusicPushInfo;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WriteCommandToBLE {

    /** Progress (0-100) of a file sent to the watch. */
    public interface WatchSyncProgressListener {
        void onWatchSyncProgress(int progress);
    }

    private static WriteCommandToBLE sInstance;

    private final BluetoothLeService mService;
    private WatchSyncProgressListener mWatchSyncProgressListener;

    // What the watch was last given.
    private int mStepLength, mWeight, mScreenTime, mStepTarget, mHeartRateLimit, mAge;
    private boolean mWristLight, mSportHeartRateReminder, mMale;
    private final boolean[] mAlarmOpen = new boolean[3];
    private final int[] mAlarmTime = new int[3];
    private final byte[] mAlarmRepeat = new byte[3];
    private int mUnit = 1, mHourFormat = 1, mLanguage;
    private boolean mSedentary, mDrinkWater, mDisturb, mDisturbNoVibration, mDisturbNoMessage, m24HourRate;
    private boolean mPeriodRemind;
    /** The sports a watch shows from the start: running, cycling, swimming. */
    private static final List<Integer> DISPLAY_SPORTS = Arrays.asList(1, 2, 3);
    private final List<Integer> mDisplaySports = new ArrayList<>(DISPLAY_SPORTS);
    private SevenDayWeatherInfo mWeather;
    private MusicPushInfo mMusic;
    private int mAccountId;
    /** Every command's values as last sent, by command name. */
    private final Map<String, Map<String, Object>> mSent = new LinkedHashMap<>();

    private WriteCommandToBLE(Context context) {
        mService = BluetoothLeService.getInstance(context);
    }

    public static synchronized WriteCommandToBLE getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WriteCommandToBLE(context);
        }
        return sInstance;
    }

    /** "FA01" gives {0xFA, 0x01}. */
    public static byte[] hexString2Bytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    private boolean connected() {
        return mService.isConnected();
    }

    private void reply(int requestCode) {
        if (connected()) {
            mService.result(requestCode);
        }
    }

    public void sendToReadBLEBattery() {
        reply(10);
    }

    public void sendToReadBLEVersion() {
        reply(7);
    }

    public void syncBLETime() {
        reply(6);
    }

    /** A raw command; the one the app sends, 0xFA, asks for the external version (the firmware's, e.g. "V1.0.0" in ASCII). */
    public void universalInterface(byte[] data, int type) {
        if (connected() && data != null && data.length > 0 && data[0] == (byte) 0xFA) {
            String version = com.yc.pedometer.utils.SPUtil.getInstance(null).getImgLocalVersion();
            mService.dataResult(68, version.substring(version.indexOf('V')).getBytes(StandardCharsets.US_ASCII));
        }
    }

    public void sendStepLenAndWeightToBLE(int stepLength, int weight, int screenTime, int stepTarget,
                                          boolean wristLight, boolean sportHeartRateReminder, int heartRateLimit,
                                          boolean male, int age, boolean flag1, boolean flag2, int value,
                                          int temperatureUnit, boolean flag3) {
        if (!connected()) return;
        mStepLength = stepLength;
        mWeight = weight;
        mScreenTime = screenTime;
        mStepTarget = stepTarget;
        mWristLight = wristLight;
        mSportHeartRateReminder = sportHeartRateReminder;
        mHeartRateLimit = heartRateLimit;
        mMale = male;
        mAge = age;
        sent("user-info", "stepLength", stepLength, "weight", weight, "screenTime", screenTime, "stepTarget", stepTarget,
                "wristLight", wristLight, "sportHeartRateReminder", sportHeartRateReminder, "heartRateLimit", heartRateLimit,
                "male", male, "age", age, "temperatureUnit", temperatureUnit);
        reply(8);
    }

    /** The screen-on time (s) the watch was last given. */
    public int getScreenTime() {
        return mScreenTime;
    }

    public void syncAllStepData() {
        reply(2);
    }

    /**
     * Sport records started after timeId (yyyyMMddHHmm): the watch reports their count (90), then
     * hands each one on (88) into the SDK's store.
     */
    public void syncMultipleSportsModes(String timeId) {
        if (!connected()) return;
        java.time.format.DateTimeFormatter minute = java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmm");
        int count = 0;
        for (org.json.JSONObject record : UTESQLOperate.records("sport")) {
            if (timeId == null || minute.format(UTESQLOperate.time(record, "time")).compareTo(timeId) > 0) count++;
        }
        mService.sportsResult(90, count, null);
        for (int i = 0; i < count; i++) {
            mService.sportsResult(88, count, null);
        }
    }

    public void syncRateData() {
        reply(82);
    }

    public void syncAllSleepData() {
        reply(5);
    }

    public void syncOxygenData() {
        reply(124);
    }

    public void syncAllBloodPressureData() {
        reply(47);
    }

    /** Alarms 1 to 3 answer 29 to 31; the watch has no other slots. */
    public void sendToSetAlarmCommand(int position, byte repeat, int hour, int minute, boolean open, int vibration) {
        if (!connected() || position < 1 || position > 3) return;
        mAlarmOpen[position - 1] = open;
        mAlarmTime[position - 1] = hour * 60 + minute;
        mAlarmRepeat[position - 1] = repeat;
        sent("alarm " + position, "open", open, "time", time(hour, minute), "repeat", repeat, "vibration", vibration);
        reply(28 + position);
    }

    /** The watch vibrates that many times so the wearer finds it. */
    public void findBand(int times) {
        if (connected()) sent("find", "times", times);
    }

    public void openShakeMode() {
        if (connected()) sent("camera", "open", true);
        reply(57);
    }

    public void closeShakeMode() {
        if (connected()) sent("camera", "open", false);
        reply(58);
    }

    public void sendOffHookCommand() {
    }

    /** Type 0 is an incoming call (answered 37), every other type a message (answered 36). */
    public void sendTextToBle(String text, int type) {
        if (connected()) sent(type == 0 ? "call" : "notification", "type", type, "text", text);
        reply(type == 0 ? 37 : 36);
    }

    public void sendQQWeChatVibrationCommand(int times) {
    }

    public void sendSedentaryRemindCommand(int open, int interval, int startHour, int startMinute,
                                           int endHour, int endMinute, boolean lunchBreak) {
        if (!connected()) return;
        mSedentary = open == 1;
        sent("sedentary", "open", open, "interval", interval, "start", time(startHour, startMinute),
                "end", time(endHour, endMinute), "lunchBreak", lunchBreak);
        reply(mSedentary ? 25 : 26);
    }

    public void sendDrinkWaterRemindCommand(int open, int interval, int startHour, int startMinute,
                                            int endHour, int endMinute, boolean lunchBreak) {
        if (!connected()) return;
        mDrinkWater = open == 1;
        sent("drink-water", "open", open, "interval", interval, "start", time(startHour, startMinute),
                "end", time(endHour, endMinute), "lunchBreak", lunchBreak);
        reply(mDrinkWater ? 150 : 151);
    }

    /**
     * Do-not-disturb; answered 84 when on, 85 when off, with the switches outside the period in the
     * second byte (2 no vibration, 4 no messages).
     */
    public void sendDisturbToBle(boolean noVibration, boolean noMessage, boolean open,
                                 int startHour, int startMinute, int endHour, int endMinute) {
        if (!connected()) return;
        mDisturbNoVibration = noVibration;
        mDisturbNoMessage = noMessage;
        mDisturb = open;
        sent("do-not-disturb", "open", open, "start", time(startHour, startMinute), "end", time(endHour, endMinute),
                "noVibration", noVibration, "noMessage", noMessage);
        byte flags = (byte) ((noVibration ? 2 : 0) | (noMessage ? 4 : 0));
        mService.dataResult(open ? 84 : 85, new byte[]{(byte) (open ? 1 : 0), flags});
    }

    public void open24HourRate(boolean open) {
        if (!connected()) return;
        m24HourRate = open;
        sent("24-hour-heart-rate", "open", open);
        reply(175);
    }

    /** Clears the watch's records and settings. */
    public void deleteDevicesAllData() {
        if (!connected()) return;
        mSedentary = mDrinkWater = mDisturb = m24HourRate = mPeriodRemind = false;
        mDisturbNoVibration = mDisturbNoMessage = mWristLight = mSportHeartRateReminder = mMale = false;
        mStepLength = mWeight = mScreenTime = mStepTarget = mHeartRateLimit = mAge = mLanguage = mAccountId = 0;
        mUnit = mHourFormat = 1;
        for (int i = 0; i < mAlarmOpen.length; i++) {
            mAlarmOpen[i] = false;
            mAlarmTime[i] = mAlarmRepeat[i] = 0;
        }
        mDisplaySports.clear();
        mDisplaySports.addAll(DISPLAY_SPORTS);
        mWeather = null;
        mMusic = null;
        mSent.clear();
        System.out.println("[watch] factory reset");
    }

    /** The values (by name) of the command NAME (as its line prints it) last sent, or null: e.g. "sedentary". */
    public Map<String, Object> getSetting(String name) {
        return mSent.get(name);
    }

    /** Keeps the values of command NAME (given as name, value, ...) and prints them as one line. */
    private void sent(String name, Object... pairs) {
        Map<String, Object> values = new LinkedHashMap<>();
        StringBuilder line = new StringBuilder("[watch] ").append(name);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            values.put((String) pairs[i], pairs[i + 1]);
            line.append(' ').append(pairs[i]).append('=').append(text(pairs[i + 1]));
        }
        mSent.put(name, values);
        System.out.println(line);
    }

    /** A value as text; an object by its fields. */
    private static String text(Object value) {
        if (value == null || value instanceof Number || value instanceof Boolean || value instanceof CharSequence || value instanceof Iterable) {
            return String.valueOf(value);
        }
        if (value instanceof Object[]) return Arrays.toString((Object[]) value);
        if (value instanceof int[]) return Arrays.toString((int[]) value);
        StringBuilder fields = new StringBuilder("{");
        for (Field field : value.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            try {
                fields.append(fields.length() > 1 ? ", " : "").append(field.getName().replaceFirst("^m(?=[A-Z])", "")).append('=').append(text(field.get(value)));
            } catch (IllegalAccessException e) {
                fields.append(e);
            }
        }
        return fields.append('}').toString();
    }

    private static String time(int hour, int minute) {
        return String.format(java.util.Locale.ROOT, "%02d:%02d", hour, minute);
    }

    public void syncBandLanguage(int language) {
        if (!connected()) return;
        mLanguage = language;
        sent("language", "language", language);
        reply(78);
    }

    public void syncSevenDayWeatherToBle(SevenDayWeatherInfo info) {
        if (!connected()) return;
        mWeather = info;
        sent("weather", "weather", info);
        reply(51);
    }

    /** Asks the watch to take a dial; it answers with dial status 1. */
    public void prepareSendOnlineDialData() {
        if (connected()) {
            mService.dialStatus(1);
        }
    }

    public void readDeviceOnlineDialConfiguration() {
        if (connected()) {
            mService.dialStatus(0);
        }
    }

    public void setWatchSyncProgressListener(WatchSyncProgressListener listener) {
        mWatchSyncProgressListener = listener;
    }

    /** Sends a dial file: progress up to 100, then status 2, or status 3 for no data. */
    public void sendOnlineDialData(byte[] data) {
        if (!connected()) return;
        if (data == null || data.length == 0) {
            mService.dialStatus(3);
            return;
        }
        WatchSyncProgressListener listener = mWatchSyncProgressListener;
        if (listener != null) {
            for (int progress = 25; progress <= 100; progress += 25) {
                int value = progress;
                mService.post(() -> listener.onWatchSyncProgress(value));
            }
        }
        mService.dialStatus(2);
    }

    public void stopOnlineDialData() {
    }

    /** The quick switches; bit 6 of the first byte is the wrist-raise light (answered 119). */
    public void queryQuickSwitchSupListStatus() {
        if (connected()) {
            mService.dataResult(119, new byte[]{(byte) (mWristLight ? 0x40 : 0)});
        }
    }

    public void queryBandCurrentDisplaySports() {
        if (connected()) {
            mService.sportsResult(179, mDisplaySports.size(), new SportsModesInfo(new SportsModesInfo110(mDisplaySports)));
        }
    }

    public void controlBandDisplaySportsList(List<Integer> sports) {
        if (!connected()) return;
        mDisplaySports.clear();
        mDisplaySports.addAll(sports);
        sent("sports", "sports", sports);
        mService.sportsResult(177, sports.size(), null);
    }

    public void controlBandMusicVolume(int percent, int direction) {
    }

    /** The song shown on the watch; the watch checks it and answers 186. */
    public void sendSongInformationToBle(MusicPushInfo info) {
        if (!connected()) return;
        mMusic = info;
        sent("music", "music", info);
        reply(186);
    }

    public void setPhysiologicalPeriod(boolean remind, String startTime, int days, int period) {
        if (!connected()) return;
        mPeriodRemind = remind;
        sent("period", "remind", remind, "start", startTime, "days", days, "period", period);
        reply(154);
    }

    public void sendTodayTargetCommand(int type, int target, int remind) {
        if (connected() && type == 4) {
            mStepTarget = target;
            sent("step-target", "target", target, "remind", remind);
        }
    }

    /** Unit 1 metric (answered 27) or 2 imperial (28); hour format 1 is 24-hour. */
    public void sendUnitAndHourFormatToBLE(int unit, int hourFormat) {
        if (!connected()) return;
        mUnit = unit;
        mHourFormat = hourFormat;
        sent("units", "unit", unit, "hourFormat", hourFormat);
        reply(unit == 1 ? 27 : 28);
    }

    public void sendEndCallToBle(boolean reject) {
    }

    public void sendStopVibrationCommand() {
    }

    /** The account id the watch is bound to; answered 142 (bound). */
    public void sendAccountId(int accountId) {
        if (!connected()) return;
        mAccountId = accountId;
        sent("account", "id", accountId);
        reply(142);
    }
}
