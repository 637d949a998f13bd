// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): the connection to one
// watch. It behaves as a watch at the given address: connect reports CONNECTING, then CONNECTED when the
// phone's Bluetooth has seen a device there (it has a name), else a ConnectionError and DISCONNECTED.
// Every setting is stored (each printed as one "[watch] ..." line) and succeeds, requests report back what
// was set, and a sync runs (states 0 then 127) handing on the records of the JSON file that the system
// property linwear.watch.records names (none without it), one block per kind, each record as its JSON
// text, each record once, as a watch hands on only what it has not synced yet; the day's totals come from
// every step record in the file. Nothing here talks Bluetooth.
package com.htsmart.wristband2;

import com.htsmart.wristband2.bean.DialBinInfo;
import com.htsmart.wristband2.bean.WristbandAlarm;
import com.htsmart.wristband2.bean.WristbandNotification;
import com.htsmart.wristband2.bean.WristbandVersion;
import com.htsmart.wristband2.bean.config.DrinkWaterConfig;
import com.htsmart.wristband2.bean.config.FunctionConfig;
import com.htsmart.wristband2.bean.config.HandWashingReminderConfig;
import com.htsmart.wristband2.bean.config.HealthyConfig;
import com.htsmart.wristband2.bean.config.NotDisturbConfig;
import com.htsmart.wristband2.bean.config.NotificationConfig;
import com.htsmart.wristband2.bean.config.SedentaryConfig;
import com.htsmart.wristband2.bean.config.TurnWristLightingConfig;
import com.htsmart.wristband2.bean.config.WarnHeartRateConfig;
import com.htsmart.wristband2.bean.config.WomenHealthyConfig;
import com.htsmart.wristband2.bean.weather.WeatherForecast;
import com.htsmart.wristband2.bean.weather.WeatherToday;
import com.htsmart.wristband2.exceptions.WristbandException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class WristbandManager {
    public enum ConnectionState {
        DISCONNECTED, CONNECTING, CONNECTED
    }

    /** A connection failure; its throwable says why. */
    public static class ConnectionError {
        private final Throwable mThrowable;

        public ConnectionError(Throwable throwable) {
            mThrowable = throwable;
        }

        public Throwable getThrowable() {
            return mThrowable;
        }
    }

    /** The watch's settings as last set. */
    public static class WristbandConfig {
        private final WristbandVersion mVersion = new WristbandVersion();
        private FunctionConfig mFunctionConfig = new FunctionConfig();
        private NotificationConfig mNotificationConfig = new NotificationConfig();
        private SedentaryConfig mSedentaryConfig = new SedentaryConfig();
        private DrinkWaterConfig mDrinkWaterConfig = new DrinkWaterConfig();
        private TurnWristLightingConfig mTurnWristLightingConfig = new TurnWristLightingConfig();
        private HealthyConfig mHealthyConfig = new HealthyConfig();
        private HandWashingReminderConfig mHandWashingReminderConfig = new HandWashingReminderConfig();

        public WristbandVersion getWristbandVersion() {
            return mVersion;
        }

        public FunctionConfig getFunctionConfig() {
            return mFunctionConfig;
        }

        public NotificationConfig getNotificationConfig() {
            return mNotificationConfig;
        }

        public SedentaryConfig getSedentaryConfig() {
            return mSedentaryConfig;
        }

        public DrinkWaterConfig getDrinkWaterConfig() {
            return mDrinkWaterConfig;
        }

        public TurnWristLightingConfig getTurnWristLightingConfig() {
            return mTurnWristLightingConfig;
        }

        public HealthyConfig getHealthyConfig() {
            return mHealthyConfig;
        }

        public HandWashingReminderConfig getHandWashingReminderConfig() {
            return mHandWashingReminderConfig;
        }
    }

    /** One synced block: its data type and raw records. */
    public static class SyncDataRaw {
        private final int mDataType;
        private final List<byte[]> mDatas;
        private final WristbandConfig mConfig;

        SyncDataRaw(int dataType, List<byte[]> datas, WristbandConfig config) {
            mDataType = dataType;
            mDatas = datas;
            mConfig = config;
        }

        public int getDataType() {
            return mDataType;
        }

        public List<byte[]> getDatas() {
            return mDatas;
        }

        public WristbandConfig getConfig() {
            return mConfig;
        }
    }

    /** The phone's battery view of the watch. */
    public static class BatteryStatus {
        private final boolean mCharging;
        private final int mPercentage;

        BatteryStatus(boolean charging, int percentage) {
            mCharging = charging;
            mPercentage = percentage;
        }

        public boolean isCharging() {
            return mCharging;
        }

        public int getPercentage() {
            return mPercentage;
        }
    }

    private final BehaviorSubject<ConnectionState> mState = BehaviorSubject.createDefault(ConnectionState.DISCONNECTED);
    private final PublishSubject<ConnectionError> mErrors = PublishSubject.create();
    private final PublishSubject<Integer> mSyncState = PublishSubject.create();
    private final PublishSubject<Integer> mMessages = PublishSubject.create();
    private final WristbandConfig mConfig = new WristbandConfig();
    private List<WristbandAlarm> mAlarms = new ArrayList<>();
    private NotDisturbConfig mNotDisturbConfig = new NotDisturbConfig();
    private WarnHeartRateConfig mWarnHeartRateConfig = new WarnHeartRateConfig();
    private String mAddress;
    private WristbandNotification mLastNotification;
    private boolean mCameraOpen;
    /** Every setting's values as last sent, by name (as its "[watch]" line prints it). */
    private final Map<String, Object[]> mSettings = new TreeMap<>();

    WristbandManager() {
    }

    /** Connects to the watch at address, which must be near: one the phone's Bluetooth has seen (its device has a name). */
    public void connect(String address, String userId, boolean bind, boolean sex, int age, float height, float weight) {
        mState.onNext(ConnectionState.CONNECTING);
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || adapter.getRemoteDevice(address).getName() == null) {
            mErrors.onNext(new ConnectionError(new WristbandException("No watch found at " + address)));
            mState.onNext(ConnectionState.DISCONNECTED);
            return;
        }
        mAddress = address;
        mState.onNext(ConnectionState.CONNECTED);
    }

    public void close() {
        if (mState.getValue() != ConnectionState.DISCONNECTED) mState.onNext(ConnectionState.DISCONNECTED);
    }

    public boolean isConnected() {
        return mState.getValue() == ConnectionState.CONNECTED;
    }

    public String getConnectedAddress() {
        return isConnected() ? mAddress : null;
    }

    public WristbandConfig getWristbandConfig() {
        return mConfig;
    }

    /** The state's changes from now on: an observer is not told the state it finds (no watch sent it). */
    public Observable<ConnectionState> observerConnectionState() {
        return mState.skip(1);
    }

    public Observable<ConnectionError> observerConnectionError() {
        return mErrors;
    }

    public Observable<Integer> observerSyncDataState() {
        return mSyncState;
    }

    /** Messages the wearer sends from the watch (find phone, take picture, ...); none come by themselves. */
    public Observable<Integer> observerWristbandMessage() {
        return mMessages;
    }

    /**
     * Syncs the stored records: the sync starts (0), hands on a block per kind of record in the
     * records file (data types 1 steps, 2 sleep, 3 heart rate, 4 oxygen, 5 blood pressure, 16
     * sport, -1 the day's totals from the steps) and succeeds (127).
     */
    /** The records already handed on, by records file and kind. */
    private final Set<String> mHanded = java.util.Collections.synchronizedSet(new HashSet<>());

    public Observable<SyncDataRaw> syncData() {
        return Observable.defer(() -> {
            if (!isConnected()) {
                mSyncState.onNext(-1);
                return Observable.<SyncDataRaw>error(new WristbandException("Not connected"));
            }
            mSyncState.onNext(0);
            JSONObject records = records();
            String file = System.getProperty("linwear.watch.records");
            List<SyncDataRaw> blocks = new ArrayList<>();
            String[] kinds = {"steps", "sleep", "heartRate", "oxygen", "bloodPressure", "sport", "steps"};
            int[] types = {1, 2, 3, 4, 5, 16, -1};
            for (int i = 0; i < kinds.length; i++) {
                JSONArray list = records.optJSONArray(kinds[i]);
                if (list == null) continue;
                List<byte[]> datas = new ArrayList<>();
                for (int j = 0; j < list.length(); j++) {
                    String text = list.getJSONObject(j).toString();
                    // a watch hands each record on once; the day's totals count all of its step records
                    if (types[i] == -1 || mHanded.add(file + " " + kinds[i] + " " + text)) datas.add(text.getBytes(StandardCharsets.UTF_8));
                }
                blocks.add(new SyncDataRaw(types[i], datas, mConfig));
            }
            return Observable.fromIterable(blocks).doOnComplete(() -> mSyncState.onNext(127));
        });
    }

    /** The records file's content, or no records when the property is unset. */
    private static JSONObject records() throws IOException, JSONException {
        String path = System.getProperty("linwear.watch.records");
        if (path == null || path.isEmpty()) return new JSONObject();
        return new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
    }

    private Completable whenConnected(Runnable action) {
        return Completable.defer(() -> {
            if (!isConnected()) return Completable.error(new WristbandException("Not connected"));
            action.run();
            return Completable.complete();
        });
    }

    private <T> Single<T> requestWhenConnected(java.util.concurrent.Callable<T> value) {
        return Single.defer(() -> isConnected() ? Single.just(value.call()) : Single.<T>error(new WristbandException("Not connected")));
    }

    public Single<WristbandConfig> requestWristbandConfig() {
        return requestWhenConnected(() -> mConfig);
    }

    public Single<List<WristbandAlarm>> requestAlarmList() {
        return requestWhenConnected(() -> new ArrayList<>(mAlarms));
    }

    public Completable setAlarmList(List<WristbandAlarm> alarms) {
        return sent("alarms", () -> mAlarms = new ArrayList<>(alarms), alarms);
    }

    public Single<NotDisturbConfig> requestNotDisturbConfig() {
        return requestWhenConnected(() -> mNotDisturbConfig);
    }

    public Completable setNotDisturbConfig(NotDisturbConfig config) {
        return sent("do-not-disturb", () -> mNotDisturbConfig = config, config);
    }

    public Single<WarnHeartRateConfig> requestWarnHeartRateConfig() {
        return requestWhenConnected(() -> mWarnHeartRateConfig);
    }

    public Completable setWarnHeartRateConfig(WarnHeartRateConfig config) {
        return sent("heart-rate-warning", () -> mWarnHeartRateConfig = config, config);
    }

    public Single<BatteryStatus> requestBattery() {
        return requestWhenConnected(() -> new BatteryStatus(false, 100));
    }

    public Single<DialBinInfo> requestDialBinInfo() {
        return requestWhenConnected(() -> {
            DialBinInfo info = new DialBinInfo();
            info.setLcd(1);
            info.setToolVersion("1.0");
            return info;
        });
    }

    public Completable setFunctionConfig(FunctionConfig config) {
        return sent("functions", () -> mConfig.mFunctionConfig = config, config);
    }

    public Completable setNotificationConfig(NotificationConfig config) {
        return sent("notifications", () -> mConfig.mNotificationConfig = config, config);
    }

    public Completable setSedentaryConfig(SedentaryConfig config) {
        return sent("sedentary", () -> mConfig.mSedentaryConfig = config, config);
    }

    public Completable setDrinkWaterConfig(DrinkWaterConfig config) {
        return sent("drink-water", () -> mConfig.mDrinkWaterConfig = config, config);
    }

    public Completable setTurnWristLightingConfig(TurnWristLightingConfig config) {
        return sent("wrist-light", () -> mConfig.mTurnWristLightingConfig = config, config);
    }

    public Completable setHandWashingReminderConfig(HandWashingReminderConfig config) {
        return sent("hand-washing", () -> mConfig.mHandWashingReminderConfig = config, config);
    }

    public Completable setHealthyConfig(HealthyConfig config) {
        return sent("health-monitoring", () -> mConfig.mHealthyConfig = config, config);
    }

    public Completable setWomenHealthyConfig(WomenHealthyConfig config) {
        return sent("women-health", null, config);
    }

    public Completable setUserInfo(boolean sex, int age, float height, float weight) {
        return sent("user-info", null, sex, age, height, weight);
    }

    public Completable setExerciseTarget(int step, int distance, int calories) {
        return sent("exercise-target", null, step, distance, calories);
    }

    public Completable setLanguage(int languageType) {
        return sent("language", null, languageType);
    }

    public Completable setWeather(String city, long time, WeatherToday today, List<WeatherForecast> forecasts) {
        return sent("weather", null, city, time, today, forecasts);
    }

    public Completable setCameraStatus(boolean enterCamera) {
        return sent("camera", () -> mCameraOpen = enterCamera, enterCamera);
    }

    /** Whether the phone last told the watch that its camera screen is open. */
    public boolean isCameraOpen() {
        return mCameraOpen;
    }

    public Completable setDialComponents(int position, int[] components) {
        return sent("dial-components", null, position, components);
    }

    public Completable sendWristbandNotification(WristbandNotification notification) {
        return sent("notification", () -> mLastNotification = notification, notification);
    }

    /** The last notification or call the watch was sent, or null. */
    public WristbandNotification getLastNotification() {
        return mLastNotification;
    }

    /** The wearer presses something on the watch: the message reaches observerWristbandMessage (4 opens the phone's camera, 3 shoots, 5 leaves it). */
    public void wearerSends(int message) {
        if (isConnected()) mMessages.onNext(message);
    }

    /** The watch rings and vibrates so the wearer finds it: one "[watch] find" line. */
    public Completable findWristband() {
        return sent("find", null);
    }

    /** Back to factory settings; the watch then unbinds and disconnects. */
    public Completable resetWristband() {
        return whenConnected(() -> {
            mAlarms = new ArrayList<>();
            mNotDisturbConfig = new NotDisturbConfig();
            mWarnHeartRateConfig = new WarnHeartRateConfig();
            mLastNotification = null;
            mSettings.clear();
            mConfig.mFunctionConfig = new FunctionConfig();
            mConfig.mNotificationConfig = new NotificationConfig();
            mConfig.mSedentaryConfig = new SedentaryConfig();
            mConfig.mDrinkWaterConfig = new DrinkWaterConfig();
            mConfig.mTurnWristLightingConfig = new TurnWristLightingConfig();
            mConfig.mHealthyConfig = new HealthyConfig();
            mConfig.mHandWashingReminderConfig = new HandWashingReminderConfig();
            mState.onNext(ConnectionState.DISCONNECTED);
        });
    }

    /** The values of the setting NAME (as its line prints it) last sent, or null: e.g. "language", "weather". */
    public Object[] getSetting(String name) {
        return mSettings.get(name);
    }

    /** The new firmware (version e.g. "1.1") has been written: the watch takes it and restarts (disconnects). */
    public void upgraded(String version) {
        mConfig.mVersion.setApp(version.replace(".", ""));
        System.out.println("[watch] firmware V" + version);
        close();
    }

    /**
     * The watch takes a setting while connected: store keeps it where a request reads it back (null: only by
     * name, see getSetting), and one line "[watch] NAME VALUE..." shows what arrived, a config by its fields.
     */
    private Completable sent(String name, Runnable store, Object... values) {
        return whenConnected(() -> {
            if (store != null) store.run();
            mSettings.put(name, values);
            StringBuilder line = new StringBuilder("[watch] ").append(name);
            for (Object value : values) line.append(' ').append(describe(value));
            System.out.println(line);
        });
    }

    private static String describe(Object value) {
        if (value == null || value instanceof Number || value instanceof Boolean || value instanceof CharSequence || value instanceof java.util.Date) {
            return String.valueOf(value);
        }
        List<String> items = new ArrayList<>();
        if (value.getClass().isArray() || value instanceof Iterable) {
            Iterable<?> list = value instanceof Iterable ? (Iterable<?>) value : Arrays.asList(box(value));
            for (Object item : list) items.add(describe(item));
            return items.toString();
        }
        Map<String, String> fields = new java.util.LinkedHashMap<>();
        for (Field field : value.getClass().getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) continue;
            String name = field.getName().replaceFirst("^m(?=[A-Z])", "");
            try {
                field.setAccessible(true);
                fields.put(Character.toLowerCase(name.charAt(0)) + name.substring(1), describe(field.get(value)));
            } catch (ReflectiveOperationException e) {
                fields.put(name, e.toString());
            }
        }
        return value.getClass().getSimpleName() + fields;
    }

    private static Object[] box(Object array) {
        Object[] items = new Object[java.lang.reflect.Array.getLength(array)];
        for (int i = 0; i < items.length; i++) items[i] = java.lang.reflect.Array.get(array, i);
        return items;
    }
}
