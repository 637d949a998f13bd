/*
 * Wraps one private SharedPreferences file behind a process-wide singleton, with a typed getter
 * and setter per key that supplies a default when the key is absent. init stores the file handle,
 * and until then every accessor dereferences a null field and throws NullPointerException. Each
 * setter opens its own editor and calls apply, which updates the in-memory map at once so a
 * following getter sees the new value, while the disk write happens in the background. The
 * combined setters at the end write several related keys in one editor so they change together.
 */
package com.lw.commonsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and the signed-in user's profile, kept in one SharedPreferences file
 * ("linwear_sp"). init must run first (LinWearApplication does). Times are ms unless noted;
 * height and weight are stored with their unit ("170cm", "60.0kg" or "132.0lb").
 */
public class SharedPreferencesUtil {

    /**
     * Changing this name points every accessor at a different, empty file, so all getters fall
     * back to their defaults.
     */
    private static final String NAME = "linwear_sp";

    /**
     * Each key string is the name a value is stored under on the device, so changing one makes
     * earlier saved values unreachable and its getter returns the default. Each key must also keep
     * one value type, since reading a key with a getter of another type throws ClassCastException.
     */
    private static final String KEY_USER_TOKEN = "key_user_token";
    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_USER_ACCOUNT = "key_user_account";
    private static final String KEY_USER_NAME = "key_user_name";
    private static final String KEY_USER_AVATARS = "key_user_avatars";
    private static final String KEY_USER_SEX = "key_user_sex";
    private static final String KEY_USER_BIRTHDAY = "key_user_birthday";
    private static final String KEY_USER_HEIGHT = "key_user_height";
    private static final String KEY_USER_WEIGHT = "key_user_weight";
    private static final String KEY_USER_WEAR_HAND = "key_user_wear_hand";
    private static final String KEY_USER_JOIN_TIME = "key_user_join_time";
    private static final String KEY_USER_FLAG_STEP = "key_user_flag_step";
    private static final String KEY_USER_FLAG_CAL = "key_user_flag_cal";
    private static final String KEY_USER_FLAG_DISTANCE = "key_user_flag_distance";
    private static final String KEY_LABEL_DISTANCE = "key_label_distance";
    private static final String KEY_LABEL_WEIGHT = "key_label_weight";
    private static final String KEY_LABEL = "key_label";
    private static final String KEY_LOGIN = "key_login";
    private static final String KEY_USER_INFO = "key_user_info";
    private static final String KEY_USER_GUIDE = "key_user_guide";
    private static final String KEY_FIRST_INSTALL = "key_first_install";
    private static final String KEY_GUIDE_DEVICE = "key_guide_device";
    private static final String KEY_RE_REGISTER = "key_re_register";
    private static final String KEY_UUID = "key_uuid";
    private static final String KEY_SDK_TYPE = "key_sdk_type";
    private static final String KEY_CONNECT_STATE = "key_connect_state";
    private static final String KEY_CONNECT_NAME = "key_connect_name";
    private static final String KEY_BLUETOOTH_ADDRESS = "key_bluetooth_address";
    private static final String KEY_COOL_HOT_ADDRESS = "key_cool_hot_address";
    private static final String KEY_BIND_DEVICE = "key_bind_device";
    private static final String KEY_UNBIND = "key_unbind";
    private static final String KEY_BIND_ID = "key_bind_id";
    private static final String KEY_FISSION_KEY = "key_fission_key";
    private static final String KEY_DEVICE_NUM = "key_device_num";
    private static final String KEY_DEVICE_VERSION = "key_device_version";
    private static final String KEY_OTHER_DEVICE_VERSION = "key_other_device_version";
    private static final String KEY_NEW_VERSION = "key_new_version";
    private static final String KEY_OTHER_NEW_VERSION = "key_other_new_version";
    private static final String KEY_UPDATE_VERSION_URL = "key_update_version_url";
    private static final String KEY_UPGRADE_FAIL = "key_upgrade_fail";
    private static final String KEY_DIAL_LCD = "key_dial_lcd";
    private static final String KEY_DIAL_VERSION = "key_dial_version";
    private static final String KEY_LAT = "key_lat";
    private static final String KEY_LNG = "key_lng";
    private static final String KEY_NOW_STEP = "key_now_step";
    private static final String KEY_FIT_STEP = "key_fit_step";
    private static final String KEY_FIT_STEP_TIME = "key_fit_step_time";
    private static final String KEY_FEEDBACK_LAST_TIME = "key_feedback_last_time";
    private static final String KEY_24_TIME_STYLE = "key_24_time_style";
    private static final String KEY_CENTIGRADE_UNIT = "key_centigrade_unit";
    private static final String KEY_CALL_REMIND = "key_call_remind";
    private static final String KEY_NOTIFICATION_REMIND = "key_notification_remind";
    private static final String KEY_SCREEN_REMINDER = "key_screen_reminder";
    private static final String KEY_DND_REMIND = "key_dnd_remind";
    private static final String KEY_DND_START = "key_dnd_start";
    private static final String KEY_DND_END = "key_dnd_end";
    private static final String KEY_LUNCH_BREAK_REMIND = "key_lunch_break_remind";
    private static final String KEY_SITTING = "key_sitting";
    private static final String KEY_SIT_START = "key_sit_start";
    private static final String KEY_SIT_END = "key_sit_end";
    private static final String KEY_SIT_TIME = "key_sit_time";
    private static final String KEY_SIT_NUM = "key_sit_num";
    private static final String KEY_SIT_PERIOD = "key_sit_period";
    private static final String KEY_DRINK_WATER_REMIND = "key_drink_water_remind";
    private static final String KEY_DRINK_WATER_START = "key_drink_water_start";
    private static final String KEY_DRINK_WATER_END = "key_drink_water_end";
    private static final String KEY_HAND_WASHING_REMIND = "key_hand_washing_remind";
    private static final String KEY_HAND_WASHING_START = "key_hand_washing_start";
    private static final String KEY_HAND_WASHING_END = "key_hand_washing_end";
    private static final String KEY_DRINK_WATER_INTERVAL = "key_drink_water_interval";
    private static final String KEY_HAND_WASHING_INTERVAL = "key_hand_washing_interval";
    private static final String KEY_HEALTH_REMIND = "key_health_remind";
    private static final String KEY_HEALTH_TIME = "key_health_time";
    private static final String KEY_HEALTH_START = "key_health_start";
    private static final String KEY_HEALTH_END = "key_health_end";
    private static final String KEY_SPORT_HEART_RATE_REMINDER = "key_sport_heart_rate_reminder";
    private static final String KEY_HEART_RATE_LIMIT = "key_heart_rate_limit";
    private static final String KEY_TARGET_REMINDER = "key_target_reminder";
    private static final String KEY_WRIST_LIGHT = "key_wrist_light";
    private static final String KEY_WRIST_LIGHT_START = "key_wrist_light_start";
    private static final String KEY_WRIST_LIGHT_END = "key_wrist_light_end";
    private static final String KEY_MEETING_REMIND = "key_meeting_remind";
    private static final String KEY_MEETING_START = "key_meeting_start";
    private static final String KEY_TAKE_MEDICINE_REMIND = "key_take_medicine_remind";
    private static final String KEY_TAKE_MEDICINE_START = "key_take_medicine_start";
    private static final String KEY_TAKE_MEDICINE_END = "key_take_medicine_end";
    private static final String KEY_TAKE_MEDICINE_TIME = "key_take_medicine_time";
    private static final String KEY_SCREEN_TIME = "key_screen_time";
    private static final String KEY_ALARM_REMIND_TYPE = "key_alarm_remind_type";
    private static final String KEY_MENSTRUAL_MODE = "key_menstrual_mode";
    private static final String KEY_MENSTRUAL_DAYS = "key_menstrual_days";
    private static final String KEY_MENSTRUAL_INTERVAL = "key_menstrual_interval";
    private static final String KEY_MENSTRUAL_LATEST = "key_menstrual_latest";
    private static final String KEY_DUE_DATE = "key_due_date";
    private static final String KEY_MENSTRUAL_REMIND = "key_menstrual_remind";
    private static final String KEY_MENSTRUAL_ADVANCE = "key_menstrual_advance";
    private static final String KEY_PREGNANCY_REMIND_TYPE = "key_pregnancy_remind_type";
    private static final String KEY_MENSTRUAL_REMIND_TIME = "key_menstrual_remind_time";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking; the file handle
     * inside stays null until init runs.
     */
    private static final SharedPreferencesUtil INSTANCE = new SharedPreferencesUtil();
    /**
     * Assigned only in init; a second init call looks up the same file name again.
     */
    private SharedPreferences mPreferences;

    public static SharedPreferencesUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Uses the application context, so any Context works as the argument; must run before any
     * other accessor, or mPreferences is still null.
     */
    public void init(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns an empty string rather than null when no token is stored.
     */
    public String getUserToken() {
        return mPreferences.getString(KEY_USER_TOKEN, "");
    }

    /**
     * apply returns at once and cannot report a failed disk write; the new value is visible to
     * getUserToken immediately in this process.
     */
    public void setUserToken(String value) {
        mPreferences.edit().putString(KEY_USER_TOKEN, value).apply();
    }

    public String getUserId() {
        return mPreferences.getString(KEY_USER_ID, "");
    }

    public void setUserId(String value) {
        mPreferences.edit().putString(KEY_USER_ID, value).apply();
    }

    public String getUserAccount() {
        return mPreferences.getString(KEY_USER_ACCOUNT, "");
    }

    public void setUserAccount(String value) {
        mPreferences.edit().putString(KEY_USER_ACCOUNT, value).apply();
    }

    public String getUserName() {
        return mPreferences.getString(KEY_USER_NAME, "");
    }

    public void setUserName(String value) {
        mPreferences.edit().putString(KEY_USER_NAME, value).apply();
    }

    public String getUserAvatars() {
        return mPreferences.getString(KEY_USER_AVATARS, "");
    }

    public void setUserAvatars(String value) {
        mPreferences.edit().putString(KEY_USER_AVATARS, value).apply();
    }

    /**
     * Defaults to 1 when nothing has been saved; the meaning of each number is up to the callers.
     */
    public int getUserSex() {
        return mPreferences.getInt(KEY_USER_SEX, 1);
    }

    public void setUserSex(int value) {
        mPreferences.edit().putInt(KEY_USER_SEX, value).apply();
    }

    /**
     * 0 when unset, which as an epoch ms value is the epoch itself, so an unset birthday formats
     * as 1970.
     */
    public long getUserBirthday() {
        return mPreferences.getLong(KEY_USER_BIRTHDAY, 0L);
    }

    public void setUserBirthday(long value) {
        mPreferences.edit().putLong(KEY_USER_BIRTHDAY, value).apply();
    }

    /**
     * Falls back to "170cm" in the stored text form, so a caller reading the number must strip the
     * unit suffix first, e.g. "170cm" gives 170.
     */
    public String getUserHeight() {
        return mPreferences.getString(KEY_USER_HEIGHT, "170cm");
    }

    public void setUserHeight(String value) {
        mPreferences.edit().putString(KEY_USER_HEIGHT, value).apply();
    }

    /**
     * Default "60.0kg"; the suffix follows the weight unit, so parsing must allow both the kg and
     * the lb ending.
     */
    public String getUserWeight() {
        return mPreferences.getString(KEY_USER_WEIGHT, "60.0kg");
    }

    public void setUserWeight(String value) {
        mPreferences.edit().putString(KEY_USER_WEIGHT, value).apply();
    }

    public int getUserWearHand() {
        return mPreferences.getInt(KEY_USER_WEAR_HAND, 0);
    }

    public void setUserWearHand(int value) {
        mPreferences.edit().putInt(KEY_USER_WEAR_HAND, value).apply();
    }

    public long getUserJoinTime() {
        return mPreferences.getLong(KEY_USER_JOIN_TIME, 0L);
    }

    public void setUserJoinTime(long value) {
        mPreferences.edit().putLong(KEY_USER_JOIN_TIME, value).apply();
    }

    /**
     * The daily targets default to 8000 for steps, 300 for calories and 5 for distance when none
     * have been set.
     */
    public int getUserFlagStep() {
        return mPreferences.getInt(KEY_USER_FLAG_STEP, 8000);
    }

    public void setUserFlagStep(int value) {
        mPreferences.edit().putInt(KEY_USER_FLAG_STEP, value).apply();
    }

    public int getUserFlagCal() {
        return mPreferences.getInt(KEY_USER_FLAG_CAL, 300);
    }

    public void setUserFlagCal(int value) {
        mPreferences.edit().putInt(KEY_USER_FLAG_CAL, value).apply();
    }

    public int getUserFlagDistance() {
        return mPreferences.getInt(KEY_USER_FLAG_DISTANCE, 5);
    }

    public void setUserFlagDistance(int value) {
        mPreferences.edit().putInt(KEY_USER_FLAG_DISTANCE, value).apply();
    }

    /**
     * Unit labels default to "km" and "kg"; they are separate keys from the unit text written into
     * the height and weight strings.
     */
    public String getLabelDistance() {
        return mPreferences.getString(KEY_LABEL_DISTANCE, "km");
    }

    public void setLabelDistance(String value) {
        mPreferences.edit().putString(KEY_LABEL_DISTANCE, value).apply();
    }

    public String getLabelWeight() {
        return mPreferences.getString(KEY_LABEL_WEIGHT, "kg");
    }

    public void setLabelWeight(String value) {
        mPreferences.edit().putString(KEY_LABEL_WEIGHT, value).apply();
    }

    public String getLabel() {
        return mPreferences.getString(KEY_LABEL, "");
    }

    public void setLabel(String value) {
        mPreferences.edit().putString(KEY_LABEL, value).apply();
    }

    /**
     * Login, profile-info and user-guide flags start false, while isFirstInstall and
     * getGuideDevice start true on a fresh file.
     */
    public boolean isLogin() {
        return mPreferences.getBoolean(KEY_LOGIN, false);
    }

    public void setLogin(boolean value) {
        mPreferences.edit().putBoolean(KEY_LOGIN, value).apply();
    }

    public boolean isUserInfo() {
        return mPreferences.getBoolean(KEY_USER_INFO, false);
    }

    public void setUserInfo(boolean value) {
        mPreferences.edit().putBoolean(KEY_USER_INFO, value).apply();
    }

    public boolean isUserGuide() {
        return mPreferences.getBoolean(KEY_USER_GUIDE, false);
    }

    public void setUserGuide(boolean value) {
        mPreferences.edit().putBoolean(KEY_USER_GUIDE, value).apply();
    }

    /**
     * Stays true after a fresh install, or after the file is cleared, until setFirstInstall(false)
     * is stored.
     */
    public boolean isFirstInstall() {
        return mPreferences.getBoolean(KEY_FIRST_INSTALL, true);
    }

    public void setFirstInstall(boolean value) {
        mPreferences.edit().putBoolean(KEY_FIRST_INSTALL, value).apply();
    }

    public boolean getGuideDevice() {
        return mPreferences.getBoolean(KEY_GUIDE_DEVICE, true);
    }

    public void setGuideDevice(boolean value) {
        mPreferences.edit().putBoolean(KEY_GUIDE_DEVICE, value).apply();
    }

    public boolean getReRegister() {
        return mPreferences.getBoolean(KEY_RE_REGISTER, false);
    }

    public void setReRegister(boolean value) {
        mPreferences.edit().putBoolean(KEY_RE_REGISTER, value).apply();
    }

    /**
     * Returns an empty string until DeviceUuidFactory.randomUUID stores an id; that emptiness is
     * what makes randomUUID generate a new one.
     */
    public String getUUID() {
        return mPreferences.getString(KEY_UUID, "");
    }

    /**
     * Overwriting this replaces the installation id the guest login sends, so a later randomUUID
     * call returns the new value.
     */
    public void setUUID(String value) {
        mPreferences.edit().putString(KEY_UUID, value).apply();
    }

    /**
     * 0 when nothing is saved; this class only stores the number and gives it no meaning.
     */
    public int getSdkType() {
        return mPreferences.getInt(KEY_SDK_TYPE, 0);
    }

    public void setSdkType(int value) {
        mPreferences.edit().putInt(KEY_SDK_TYPE, value).apply();
    }

    /**
     * Stored like any other setting, so it keeps its last written value across process restarts
     * until a setter changes it.
     */
    public int getConnectState() {
        return mPreferences.getInt(KEY_CONNECT_STATE, 0);
    }

    public void setConnectState(int value) {
        mPreferences.edit().putInt(KEY_CONNECT_STATE, value).apply();
    }

    public String getConnectName() {
        return mPreferences.getString(KEY_CONNECT_NAME, "");
    }

    public void setConnectName(String value) {
        mPreferences.edit().putString(KEY_CONNECT_NAME, value).apply();
    }

    /**
     * Both addresses return an empty string when unset, so callers test for emptiness, not null.
     */
    public String getBluetoothAddress() {
        return mPreferences.getString(KEY_BLUETOOTH_ADDRESS, "");
    }

    public void setBluetoothAddress(String value) {
        mPreferences.edit().putString(KEY_BLUETOOTH_ADDRESS, value).apply();
    }

    public String getCoolHotAddress() {
        return mPreferences.getString(KEY_COOL_HOT_ADDRESS, "");
    }

    public void setCoolHotAddress(String value) {
        mPreferences.edit().putString(KEY_COOL_HOT_ADDRESS, value).apply();
    }

    /**
     * Bound and unbound are two independent flags, both false by default; setting one does not
     * clear the other.
     */
    public boolean isBindDevice() {
        return mPreferences.getBoolean(KEY_BIND_DEVICE, false);
    }

    public void setBindDevice(boolean value) {
        mPreferences.edit().putBoolean(KEY_BIND_DEVICE, value).apply();
    }

    public boolean isUnbind() {
        return mPreferences.getBoolean(KEY_UNBIND, false);
    }

    public void setUnbind(boolean value) {
        mPreferences.edit().putBoolean(KEY_UNBIND, value).apply();
    }

    public int getBindId() {
        return mPreferences.getInt(KEY_BIND_ID, 0);
    }

    public void setBindId(int value) {
        mPreferences.edit().putInt(KEY_BIND_ID, value).apply();
    }

    public String getFissionKey() {
        return mPreferences.getString(KEY_FISSION_KEY, "");
    }

    public void setFissionKey(String value) {
        mPreferences.edit().putString(KEY_FISSION_KEY, value).apply();
    }

    public String getDeviceNum() {
        return mPreferences.getString(KEY_DEVICE_NUM, "");
    }

    public void setDeviceNum(String value) {
        mPreferences.edit().putString(KEY_DEVICE_NUM, value).apply();
    }

    /**
     * Version strings are opaque text here; no comparison happens in this class, so callers decide
     * what an empty default means.
     */
    public String getDeviceVersion() {
        return mPreferences.getString(KEY_DEVICE_VERSION, "");
    }

    public void setDeviceVersion(String value) {
        mPreferences.edit().putString(KEY_DEVICE_VERSION, value).apply();
    }

    public String getOtherDeviceVersion() {
        return mPreferences.getString(KEY_OTHER_DEVICE_VERSION, "");
    }

    public void setOtherDeviceVersion(String value) {
        mPreferences.edit().putString(KEY_OTHER_DEVICE_VERSION, value).apply();
    }

    public String getNewVersion() {
        return mPreferences.getString(KEY_NEW_VERSION, "");
    }

    public void setNewVersion(String value) {
        mPreferences.edit().putString(KEY_NEW_VERSION, value).apply();
    }

    public String getOtherNewVersion() {
        return mPreferences.getString(KEY_OTHER_NEW_VERSION, "");
    }

    public void setOtherNewVersion(String value) {
        mPreferences.edit().putString(KEY_OTHER_NEW_VERSION, value).apply();
    }

    /**
     * Empty until an update URL is saved; an empty value means none is stored.
     */
    public String getUpdateVersionUrl() {
        return mPreferences.getString(KEY_UPDATE_VERSION_URL, "");
    }

    public void setUpdateVersionUrl(String value) {
        mPreferences.edit().putString(KEY_UPDATE_VERSION_URL, value).apply();
    }

    /**
     * False until a failed upgrade is recorded; the flag persists until setUpgradeFail(false) is
     * written.
     */
    public boolean isUpgradeFail() {
        return mPreferences.getBoolean(KEY_UPGRADE_FAIL, false);
    }

    public void setUpgradeFail(boolean value) {
        mPreferences.edit().putBoolean(KEY_UPGRADE_FAIL, value).apply();
    }

    /**
     * Device number, dial LCD and dial version are plain text, each empty until saved.
     */
    public String getDialLcd() {
        return mPreferences.getString(KEY_DIAL_LCD, "");
    }

    public void setDialLcd(String value) {
        mPreferences.edit().putString(KEY_DIAL_LCD, value).apply();
    }

    public String getDialVersion() {
        return mPreferences.getString(KEY_DIAL_VERSION, "");
    }

    public void setDialVersion(String value) {
        mPreferences.edit().putString(KEY_DIAL_VERSION, value).apply();
    }

    /**
     * Empty until a location is stored, and Double.parseDouble throws NumberFormatException on an
     * empty string, so check before parsing; LinWearUtil.getLocation writes both from
     * String.valueOf, e.g. "113.9".
     */
    public String getLat() {
        return mPreferences.getString(KEY_LAT, "");
    }

    public void setLat(String value) {
        mPreferences.edit().putString(KEY_LAT, value).apply();
    }

    public String getLng() {
        return mPreferences.getString(KEY_LNG, "");
    }

    public void setLng(String value) {
        mPreferences.edit().putString(KEY_LNG, value).apply();
    }

    /**
     * 0 until a count is stored; unlike the Fit pair below, it has no time attached.
     */
    public int getNowStep() {
        return mPreferences.getInt(KEY_NOW_STEP, 0);
    }

    public void setNowStep(int value) {
        mPreferences.edit().putInt(KEY_NOW_STEP, value).apply();
    }

    /**
     * The step total last uploaded to Google Fit, and when.
     */
    public int getFitStep() {
        return mPreferences.getInt(KEY_FIT_STEP, 0);
    }

    public long getFitStepTime() {
        return mPreferences.getLong(KEY_FIT_STEP_TIME, 0L);
    }

    /**
     * Writes the count and its time in one editor, so a reader never sees a new step total paired
     * with the old time.
     */
    public void setFitStep(int step, long time) {
        mPreferences.edit().putInt(KEY_FIT_STEP, step).putLong(KEY_FIT_STEP_TIME, time).apply();
    }

    /**
     * 0 when never stored, so the current time minus this value is the whole current epoch time.
     */
    public long getFeedbackLastTime() {
        return mPreferences.getLong(KEY_FEEDBACK_LAST_TIME, 0L);
    }

    public void setFeedbackLastTime(long value) {
        mPreferences.edit().putLong(KEY_FEEDBACK_LAST_TIME, value).apply();
    }

    /**
     * The 24-hour style and Celsius flags default to true, while the call, notification and screen
     * reminders default to false.
     */
    public boolean is24TimeStyle() {
        return mPreferences.getBoolean(KEY_24_TIME_STYLE, true);
    }

    public void set24TimeStyle(boolean value) {
        mPreferences.edit().putBoolean(KEY_24_TIME_STYLE, value).apply();
    }

    public boolean isCentigradeUnit() {
        return mPreferences.getBoolean(KEY_CENTIGRADE_UNIT, true);
    }

    public void setCentigradeUnit(boolean value) {
        mPreferences.edit().putBoolean(KEY_CENTIGRADE_UNIT, value).apply();
    }

    public boolean isCallRemind() {
        return mPreferences.getBoolean(KEY_CALL_REMIND, false);
    }

    public void setCallRemind(boolean value) {
        mPreferences.edit().putBoolean(KEY_CALL_REMIND, value).apply();
    }

    /**
     * The master switch LinWearUtil.isNotification checks before any per-package lookup; false by
     * default, so nothing is forwarded until it is turned on.
     */
    public boolean isNotificationRemind() {
        return mPreferences.getBoolean(KEY_NOTIFICATION_REMIND, false);
    }

    /**
     * Turning this off makes LinWearUtil.isNotification return false for every package without
     * querying the per-package table.
     */
    public void setNotificationRemind(boolean value) {
        mPreferences.edit().putBoolean(KEY_NOTIFICATION_REMIND, value).apply();
    }

    public boolean isScreenReminder() {
        return mPreferences.getBoolean(KEY_SCREEN_REMINDER, false);
    }

    public void setScreenReminder(boolean value) {
        mPreferences.edit().putBoolean(KEY_SCREEN_REMINDER, value).apply();
    }

    /**
     * Do-not-disturb starts off, and its start and end both read 0 until set, so an unconfigured
     * period spans zero ms.
     */
    public boolean isDndRemind() {
        return mPreferences.getBoolean(KEY_DND_REMIND, false);
    }

    public void setDndRemind(boolean value) {
        mPreferences.edit().putBoolean(KEY_DND_REMIND, value).apply();
    }

    /**
     * Start and end are stored independently, and nothing here checks that end follows start, so
     * callers keep that order.
     */
    public long getDndStart() {
        return mPreferences.getLong(KEY_DND_START, 0L);
    }

    public void setDndStart(long value) {
        mPreferences.edit().putLong(KEY_DND_START, value).apply();
    }

    public long getDndEnd() {
        return mPreferences.getLong(KEY_DND_END, 0L);
    }

    public void setDndEnd(long value) {
        mPreferences.edit().putLong(KEY_DND_END, value).apply();
    }

    /**
     * A lunch-break flag, false by default, with no start or end keys of its own in this class.
     */
    public boolean isLunchBreakRemind() {
        return mPreferences.getBoolean(KEY_LUNCH_BREAK_REMIND, false);
    }

    public void setLunchBreakRemind(boolean value) {
        mPreferences.edit().putBoolean(KEY_LUNCH_BREAK_REMIND, value).apply();
    }

    /**
     * The sedentary reminder stores its switch, window, interval and two extra strings under
     * separate keys, each written by its own apply.
     */
    public boolean isSitting() {
        return mPreferences.getBoolean(KEY_SITTING, false);
    }

    public void setSitting(boolean value) {
        mPreferences.edit().putBoolean(KEY_SITTING, value).apply();
    }

    /**
     * Sit start and end both default to 0, so an unset window starts and ends at the same value.
     */
    public long getSitStart() {
        return mPreferences.getLong(KEY_SIT_START, 0L);
    }

    public void setSitStart(long value) {
        mPreferences.edit().putLong(KEY_SIT_START, value).apply();
    }

    public long getSitEnd() {
        return mPreferences.getLong(KEY_SIT_END, 0L);
    }

    public void setSitEnd(long value) {
        mPreferences.edit().putLong(KEY_SIT_END, value).apply();
    }

    /**
     * Stored as a String, unlike the int health and reminder intervals, so callers parse it; the
     * default is "60", which parses to 60.
     */
    public String getSitTime() {
        return mPreferences.getString(KEY_SIT_TIME, "60");
    }

    public void setSitTime(String value) {
        mPreferences.edit().putString(KEY_SIT_TIME, value).apply();
    }

    /**
     * Empty by default, unlike getSitTime; an empty string means nothing has been saved yet.
     */
    public String getSitNum() {
        return mPreferences.getString(KEY_SIT_NUM, "");
    }

    public void setSitNum(String value) {
        mPreferences.edit().putString(KEY_SIT_NUM, value).apply();
    }

    /**
     * Like getSitNum, this is an empty string until saved; the format of the text is up to the
     * caller.
     */
    public String getSitPeriod() {
        return mPreferences.getString(KEY_SIT_PERIOD, "");
    }

    public void setSitPeriod(String value) {
        mPreferences.edit().putString(KEY_SIT_PERIOD, value).apply();
    }

    /**
     * The drink-water, hand-washing, meeting and medicine switches and periods have no
     * single-value setters; the combined setters at the end of the class write them together.
     */
    public boolean isDrinkWaterRemind() {
        return mPreferences.getBoolean(KEY_DRINK_WATER_REMIND, false);
    }

    public long getDrinkWaterStart() {
        return mPreferences.getLong(KEY_DRINK_WATER_START, 0L);
    }

    public long getDrinkWaterEnd() {
        return mPreferences.getLong(KEY_DRINK_WATER_END, 0L);
    }

    public boolean isHandWashingRemind() {
        return mPreferences.getBoolean(KEY_HAND_WASHING_REMIND, false);
    }

    public long getHandWashingStart() {
        return mPreferences.getLong(KEY_HAND_WASHING_START, 0L);
    }

    public long getHandWashingEnd() {
        return mPreferences.getLong(KEY_HAND_WASHING_END, 0L);
    }

    /**
     * The reminder intervals in minutes, 60 until one is saved.
     */
    public int getDrinkWaterInterval() {
        return mPreferences.getInt(KEY_DRINK_WATER_INTERVAL, 60);
    }

    /**
     * The interval setters are separate from the combined switch setters, so changing an interval
     * does not touch the reminder's on/off state or period.
     */
    public void setDrinkWaterInterval(int value) {
        mPreferences.edit().putInt(KEY_DRINK_WATER_INTERVAL, value).apply();
    }

    public int getHandWashingInterval() {
        return mPreferences.getInt(KEY_HAND_WASHING_INTERVAL, 60);
    }

    public void setHandWashingInterval(int value) {
        mPreferences.edit().putInt(KEY_HAND_WASHING_INTERVAL, value).apply();
    }

    /**
     * The health reminder is off by default, with start and end 0 and getHealthTime defaulting to
     * 60.
     */
    public boolean isHealthRemind() {
        return mPreferences.getBoolean(KEY_HEALTH_REMIND, false);
    }

    public void setHealthRemind(boolean value) {
        mPreferences.edit().putBoolean(KEY_HEALTH_REMIND, value).apply();
    }

    public long getHealthStart() {
        return mPreferences.getLong(KEY_HEALTH_START, 0L);
    }

    public void setHealthStart(long value) {
        mPreferences.edit().putLong(KEY_HEALTH_START, value).apply();
    }

    public long getHealthEnd() {
        return mPreferences.getLong(KEY_HEALTH_END, 0L);
    }

    public void setHealthEnd(long value) {
        mPreferences.edit().putLong(KEY_HEALTH_END, value).apply();
    }

    /**
     * Defaults to 60, the same default as the drink-water and hand-washing intervals.
     */
    public int getHealthTime() {
        return mPreferences.getInt(KEY_HEALTH_TIME, 60);
    }

    public void setHealthTime(int value) {
        mPreferences.edit().putInt(KEY_HEALTH_TIME, value).apply();
    }

    /**
     * Off by default; the limit in getHeartRateLimit is kept whether the switch is on or off.
     */
    public boolean isSportHeartRateReminder() {
        return mPreferences.getBoolean(KEY_SPORT_HEART_RATE_REMINDER, false);
    }

    public void setSportHeartRateReminder(boolean value) {
        mPreferences.edit().putBoolean(KEY_SPORT_HEART_RATE_REMINDER, value).apply();
    }

    /**
     * Defaults to 160 when no limit is saved; the value is returned as stored, with no range check
     * here.
     */
    public int getHeartRateLimit() {
        return mPreferences.getInt(KEY_HEART_RATE_LIMIT, 160);
    }

    public void setHeartRateLimit(int value) {
        mPreferences.edit().putInt(KEY_HEART_RATE_LIMIT, value).apply();
    }

    public boolean isTargetReminder() {
        return mPreferences.getBoolean(KEY_TARGET_REMINDER, false);
    }

    public void setTargetReminder(boolean value) {
        mPreferences.edit().putBoolean(KEY_TARGET_REMINDER, value).apply();
    }

    /**
     * The wrist light is off by default, with its window start and end both 0 until set.
     */
    public boolean isWristLight() {
        return mPreferences.getBoolean(KEY_WRIST_LIGHT, false);
    }

    public void setWristLight(boolean value) {
        mPreferences.edit().putBoolean(KEY_WRIST_LIGHT, value).apply();
    }

    public long getWristLightStart() {
        return mPreferences.getLong(KEY_WRIST_LIGHT_START, 0L);
    }

    public void setWristLightStart(long value) {
        mPreferences.edit().putLong(KEY_WRIST_LIGHT_START, value).apply();
    }

    public long getWristLightEnd() {
        return mPreferences.getLong(KEY_WRIST_LIGHT_END, 0L);
    }

    public void setWristLightEnd(long value) {
        mPreferences.edit().putLong(KEY_WRIST_LIGHT_END, value).apply();
    }

    /**
     * The meeting reminder is off, with start 0, until setMeetingRemind stores both.
     */
    public boolean isMeetingRemind() {
        return mPreferences.getBoolean(KEY_MEETING_REMIND, false);
    }

    public long getMeetingStart() {
        return mPreferences.getLong(KEY_MEETING_START, 0L);
    }

    /**
     * setTakeMedicineRemind writes the switch, start and end; getTakeMedicineTime defaults to 4
     * and has its own setter.
     */
    public boolean isTakeMedicineRemind() {
        return mPreferences.getBoolean(KEY_TAKE_MEDICINE_REMIND, false);
    }

    public long getTakeMedicineStart() {
        return mPreferences.getLong(KEY_TAKE_MEDICINE_START, 0L);
    }

    public long getTakeMedicineEnd() {
        return mPreferences.getLong(KEY_TAKE_MEDICINE_END, 0L);
    }

    public int getTakeMedicineTime() {
        return mPreferences.getInt(KEY_TAKE_MEDICINE_TIME, 4);
    }

    public void setTakeMedicineTime(int value) {
        mPreferences.edit().putInt(KEY_TAKE_MEDICINE_TIME, value).apply();
    }

    /**
     * Defaults to 5 when no screen time is saved.
     */
    public int getScreenTime() {
        return mPreferences.getInt(KEY_SCREEN_TIME, 5);
    }

    public void setScreenTime(int value) {
        mPreferences.edit().putInt(KEY_SCREEN_TIME, value).apply();
    }

    /**
     * 0 until an alarm remind type is stored; the number is kept exactly as given.
     */
    public int getAlarmRemindType() {
        return mPreferences.getInt(KEY_ALARM_REMIND_TYPE, 0);
    }

    public void setAlarmRemindType(int value) {
        mPreferences.edit().putInt(KEY_ALARM_REMIND_TYPE, value).apply();
    }

    /**
     * Cycle settings default to mode 1, 5 days and an interval of 28, while the latest date and
     * due date read 0 until set.
     */
    public int getMenstrualMode() {
        return mPreferences.getInt(KEY_MENSTRUAL_MODE, 1);
    }

    public void setMenstrualMode(int value) {
        mPreferences.edit().putInt(KEY_MENSTRUAL_MODE, value).apply();
    }

    public int getMenstrualDays() {
        return mPreferences.getInt(KEY_MENSTRUAL_DAYS, 5);
    }

    public void setMenstrualDays(int value) {
        mPreferences.edit().putInt(KEY_MENSTRUAL_DAYS, value).apply();
    }

    public int getMenstrualInterval() {
        return mPreferences.getInt(KEY_MENSTRUAL_INTERVAL, 28);
    }

    public void setMenstrualInterval(int value) {
        mPreferences.edit().putInt(KEY_MENSTRUAL_INTERVAL, value).apply();
    }

    /**
     * 0 means no latest period has been saved; as an epoch ms value it would read as the epoch
     * itself, so callers check for 0 before using it as a date.
     */
    public long getMenstrualLatest() {
        return mPreferences.getLong(KEY_MENSTRUAL_LATEST, 0L);
    }

    public void setMenstrualLatest(long value) {
        mPreferences.edit().putLong(KEY_MENSTRUAL_LATEST, value).apply();
    }

    /**
     * 0 when no due date is saved, like the latest period date above.
     */
    public long getDueDate() {
        return mPreferences.getLong(KEY_DUE_DATE, 0L);
    }

    public void setDueDate(long value) {
        mPreferences.edit().putLong(KEY_DUE_DATE, value).apply();
    }

    /**
     * The switch, advance, pregnancy type and remind time come only from setMenstrualRemind;
     * advance defaults to 1 and the others to false or 0.
     */
    public boolean isMenstrualRemind() {
        return mPreferences.getBoolean(KEY_MENSTRUAL_REMIND, false);
    }

    public int getMenstrualAdvance() {
        return mPreferences.getInt(KEY_MENSTRUAL_ADVANCE, 1);
    }

    public int getPregnancyRemindType() {
        return mPreferences.getInt(KEY_PREGNANCY_REMIND_TYPE, 0);
    }

    public long getMenstrualRemindTime() {
        return mPreferences.getLong(KEY_MENSTRUAL_REMIND_TIME, 0L);
    }

    /**
     * The drink-water switch with its period; note is unused.
     */
    public void setDrinkWaterRemind(boolean open, String note, long start, long end) {
        // Writes the switch, start and end in one editor, so a reader sees all three old or all
        // three new; a call with open false still overwrites the stored period.
        mPreferences.edit().putBoolean(KEY_DRINK_WATER_REMIND, open)
                .putLong(KEY_DRINK_WATER_START, start).putLong(KEY_DRINK_WATER_END, end).apply();
    }

    /**
     * Uses the same single-editor write as the drink-water setter; the interval stays under its
     * own key and is not touched.
     */
    public void setHandWashingRemind(boolean open, long start, long end) {
        mPreferences.edit().putBoolean(KEY_HAND_WASHING_REMIND, open)
                .putLong(KEY_HAND_WASHING_START, start).putLong(KEY_HAND_WASHING_END, end).apply();
    }

    /**
     * The meeting has only a start time; the switch and the start change together.
     */
    public void setMeetingRemind(boolean open, long start) {
        mPreferences.edit().putBoolean(KEY_MEETING_REMIND, open).putLong(KEY_MEETING_START, start).apply();
    }

    /**
     * getTakeMedicineTime is not part of this write, so it keeps whatever setTakeMedicineTime last
     * stored.
     */
    public void setTakeMedicineRemind(boolean open, long start, long end) {
        mPreferences.edit().putBoolean(KEY_TAKE_MEDICINE_REMIND, open)
                .putLong(KEY_TAKE_MEDICINE_START, start).putLong(KEY_TAKE_MEDICINE_END, end).apply();
    }

    /**
     * The period reminder: days of notice before the period, the pregnancy reminder type and the
     * time of day to remind (ms).
     */
    public void setMenstrualRemind(boolean open, int advance, int pregnancyRemindType, long remindTime) {
        // All four values go in one editor; getMenstrualAdvance returns its default of 1 only
        // while nothing has been stored, since any call here replaces it.
        mPreferences.edit().putBoolean(KEY_MENSTRUAL_REMIND, open).putInt(KEY_MENSTRUAL_ADVANCE, advance)
                .putInt(KEY_PREGNANCY_REMIND_TYPE, pregnancyRemindType)
                .putLong(KEY_MENSTRUAL_REMIND_TIME, remindTime).apply();
    }
}
