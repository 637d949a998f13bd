package com.lw.commonsdk.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.telecom.TelecomManager;
import android.view.KeyEvent;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.NotificationEntity;
import com.lw.commonsdk.gen.NotificationEntityDao;
import com.lw.commonsdk.sdk.SdkManager;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Phone-side helpers: what the watch asks the phone to do (find phone, end call, music, silent
 * mode), notification and permission checks, input rules and small list statistics.
 */
public class LinWearUtil {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * A letter first, then letters or digits, 6 to 16 characters in all.
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z][A-Za-z0-9]{5,15}$");

    private static long sLastClickTime;
    private static Ringtone sRingtone;

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isPassword(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    /**
     * True when at least interval ms passed since the last call that returned true, so a repeated
     * tap inside the interval is refused.
     */
    public static boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < interval) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }

    /**
     * Mean of the measured values (those above 0), rounded; 0 when there are none.
     */
    public static int getAvgNum(List<Float> list) {
        float sum = 0;
        int count = 0;
        for (Float value : list) {
            if (value != null && value > 0) {
                sum += value;
                count++;
            }
        }
        return count == 0 ? 0 : Math.round(sum / count);
    }

    /**
     * Largest value; 0 for an empty list.
     */
    public static float getMaxNum(List<Float> list) {
        float max = 0;
        for (Float value : list) {
            if (value != null && value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Smallest measured value (above 0); 0 when there is none.
     */
    public static float getMinNum(List<Float> list) {
        float min = 0;
        for (Float value : list) {
            if (value != null && value > 0 && (min == 0 || value < min)) {
                min = value;
            }
        }
        return min;
    }

    /**
     * Drops repeated entries in place, keeping the first of each in order.
     */
    public static <T> void removeDuplicate(List<T> list) {
        List<T> distinct = new ArrayList<>(new LinkedHashSet<>(list));
        list.clear();
        list.addAll(distinct);
    }

    /**
     * An ARGB colour as {red, green, blue}, each 0 to 255.
     */
    public static int[] toHexEncoding(int color) {
        return new int[]{(color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff};
    }

    /**
     * The app's language number for the phone's language, the one the watch SDKs map from
     * (FissionEnum.getFissionLg): 0 English, 1 Chinese, 2 traditional Chinese, 3 Japanese,
     * 4 French, 5 German, 6 Italian, 7 Spanish, 8 Russian, 9 Portuguese, 10 Korean, 12 Polish,
     * 18 Czech; any other language is English.
     */
    /**
     * Makes a language the app's (null: the phone's own): Locale.getDefault, which getLanguageType
     * and the watch SDKs read, and the configuration of the app's and the screen's resources.
     */
    @SuppressWarnings("deprecation")
    public static void setAppLanguage(Context context, Locale locale) {
        if (locale == null) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        Locale.setDefault(locale);
        for (Resources resources : new Resources[]{context.getApplicationContext().getResources(), context.getResources()}) {
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public static int getLanguageType() {
        Locale locale = Locale.getDefault();
        switch (locale.getLanguage()) {
            case "zh":
                return "CN".equals(locale.getCountry()) ? 1 : 2;
            case "ja":
                return 3;
            case "fr":
                return 4;
            case "de":
                return 5;
            case "it":
                return 6;
            case "es":
                return 7;
            case "ru":
                return 8;
            case "pt":
                return 9;
            case "ko":
                return 10;
            case "pl":
                return 12;
            case "cs":
                return 18;
            default:
                return 0;
        }
    }

    /**
     * The app's notification type ids (C.NOTIFICATION_*) map to packages by the caller; a
     * notification is forwarded when forwarding is on and the package's own switch is on.
     */
    public static boolean isNotification(int type, String packageName) {
        if (!SharedPreferencesUtil.getInstance().isNotificationRemind()) {
            return false;
        }
        NotificationEntity entity = DbManager.getDaoSession().getNotificationEntityDao().queryBuilder()
                .where(NotificationEntityDao.Properties.PageName.eq(packageName)).limit(1).unique();
        return entity != null && entity.getOpen();
    }

    public static boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) Utils.getApp().getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isInteractive();
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static Uri getUriFromDrawableResId(Context context, int resId) {
        Resources resources = context.getResources();
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                + resources.getResourcePackageName(resId) + "/"
                + resources.getResourceTypeName(resId) + "/"
                + resources.getResourceEntryName(resId));
    }

    public static byte[] getBytes(String path) {
        return FileIOUtils.readFile2BytesByStream(path);
    }

    public static byte[] getAssetBytes(Context context, String name) {
        try (InputStream inputStream = context.getAssets().open(name)) {
            byte[] buffer = new byte[inputStream.available()];
            int read = inputStream.read(buffer);
            return read == buffer.length ? buffer : java.util.Arrays.copyOf(buffer, Math.max(read, 0));
        } catch (IOException e) {
            LogUtils.e("asset " + name + ": " + e);
            return new byte[0];
        }
    }

    /**
     * Stores the last known position for the weather request and asks for a weather refresh.
     */
    @SuppressLint("MissingPermission")
    public static void getLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location location = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            LogUtils.e("location: " + e);
        }
        if (location != null) {
            SharedPreferencesUtil.getInstance().setLng(String.valueOf(location.getLongitude()));
            SharedPreferencesUtil.getInstance().setLat(String.valueOf(location.getLatitude()));
            EventBus.getDefault().post(new RefreshEvent(C.REFRESH_WEATHER, true));
        }
    }

    /**
     * The watch looks for the phone: ring and vibrate until cancelFindPhone.
     */
    public static void findPhone() {
        Context context = Utils.getApp();
        cancelFindPhone();
        sRingtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (sRingtone != null) {
            sRingtone.play();
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(new long[]{0, 800, 400}, 0);
        }
    }

    public static void cancelFindPhone() {
        if (sRingtone != null) {
            sRingtone.stop();
            sRingtone = null;
        }
        Vibrator vibrator = (Vibrator) Utils.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @SuppressLint("MissingPermission")
    public static void endCall() {
        TelecomManager telecomManager = (TelecomManager) Utils.getApp().getSystemService(Context.TELECOM_SERVICE);
        try {
            if (telecomManager != null) {
                telecomManager.endCall();
            }
        } catch (SecurityException e) {
            LogUtils.e("end call: " + e);
        }
    }

    /**
     * Silent (vibrate) while the watch asks for it, normal ringing otherwise.
     */
    public static void silentSwitch(boolean silent) {
        AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        try {
            audioManager.setRingerMode(silent ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL);
        } catch (SecurityException e) {
            LogUtils.e("ringer mode: " + e);
        }
    }

    /**
     * Music commands from the watch (C.RECEIVE_*): play/pause, previous, next, volume up/down,
     * current music info, pause and play.
     */
    public static void musicControl(int command) {
        AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        switch (command) {
            case C.RECEIVE_PLAY_PAUSE_MUSIC:
                sendMediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                break;
            case C.RECEIVE_LAST_MUSIC:
                sendMediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                break;
            case C.RECEIVE_NEXT_MUSIC:
                sendMediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_NEXT);
                break;
            case C.RECEIVE_ADD_VOLUME:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
                break;
            case C.RECEIVE_CUT_VOLUME:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                break;
            case C.RECEIVE_MUSIC_INFO:
                currentMusicInfo();
                break;
            case C.RECEIVE_PAUSE_MUSIC:
                sendMediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_PAUSE);
                break;
            case C.RECEIVE_PLAY_MUSIC:
                sendMediaKey(audioManager, KeyEvent.KEYCODE_MEDIA_PLAY);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the playing state and media volume to the watch. The track name is not known here.
     */
    public static void currentMusicInfo() {
        AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        SdkManager.getInstance().currentMusicInfo(audioManager.isMusicActive(), "",
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC),
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * The app's sport id (C.SPORT_*) for a UTE watch sport mode; the UTE watch uses the same
     * numbers.
     */
    public static int getSportId(int uteSportMode) {
        return uteSportMode;
    }

    public static int getUTESportId(int sportType) {
        return sportType;
    }

    private static void sendMediaKey(AudioManager audioManager, int keyCode) {
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }
}
