/*
 * Keeps one shared instance that turns app settings and requests into calls on a CRPBleConnection
 * and turns the watch's callbacks into EventBus posts and database rows. receiveMessage installs
 * one data listener whose step, heart-rate and sleep callbacks write through the DAOs and note
 * which record kinds arrived in mSyncTypes; onSyncFinished then posts that set and empties it for
 * the next sync started by syncData. Reminder calls read their on/off switch from preferences at
 * call time, while their time windows arrive as Calendars and go out as minutes of the day through
 * ZhSdk.minutes. Dial transfers report progress and their end as ProgressEvents of type 1.
 */
package com.lw.commonsdk.sdk;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.crrepa.ble.conn.CRPBleConnection;
import com.lw.commonsdk.C;
import com.lw.commonsdk.R;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.ReceiveEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * SDK type 6 (CRP): pushes app settings over the CRPBleConnection passed on each call and stores
 * what the watch syncs. The connection is null while disconnected, so every call checks it.
 */
public class CRPSdk {

    private static CRPSdk mCRPSdk;
    /**
     * Record kinds seen in the current sync (0 steps, 2 heart rate, 3 sleep), each listed at most
     * once thanks to the contains checks; shared by the listener callbacks and emptied only by
     * onSyncFinished, so kinds from a sync that never finished carry into the next one.
     */
    private final List<Integer> mSyncTypes = new ArrayList<>();

    public static CRPSdk getInstance() {
        if (mCRPSdk == null) {
            synchronized (CRPSdk.class) {
                // Second null check under the class lock: a thread that waited for the lock while
                // another created the instance finds it set and does not make a second one.
                if (mCRPSdk == null) {
                    mCRPSdk = new CRPSdk();
                }
            }
        }
        return mCRPSdk;
    }

    /**
     * 监听设备连接情况: 3 connecting, 1 connected, 2 disconnected.
     */
    public void addConnectorListener(CRPBleConnection connection) {
        // No connection means no listener at all; call again once a connection exists, or state
        // changes will not reach SdkManager.
        if (connection == null) {
            return;
        }
        connection.setConnectionStateListener(state -> {
            // States other than the three handled fall through without a report, so SdkManager
            // keeps its previous state.
            switch (state) {
                case CRPBleConnection.STATE_CONNECTING:
                    SdkManager.getInstance().initConnectionState(3);
                    break;
                case CRPBleConnection.STATE_CONNECTED:
                    SdkManager.getInstance().initConnectionState(C.CONNECTED);
                    break;
                case CRPBleConnection.STATE_DISCONNECTED:
                    SdkManager.getInstance().initConnectionState(C.DISCONNECT);
                    break;
            }
        });
    }

    public void requestBattery(CRPBleConnection connection) {
        if (connection != null) {
            connection.queryBattery();
        }
    }

    public void firmwareInfo(CRPBleConnection connection) {
        if (connection != null) {
            connection.queryFirmwareVersion();
        }
    }

    /**
     * 接受设备端信息: answers, synced records (stored through the DAOs) and wearer actions.
     */
    public void receiveMessage(CRPBleConnection connection) {
        if (connection == null) {
            return;
        }
        // Device type, name and address are read once here and captured by the listener, so every
        // record it stores is tagged with the device current at registration; after switching
        // watches this must be called again for new records to be tagged correctly.
        int sdkType = SharedPreferencesUtil.getInstance().getSdkType();
        String deviceName = SharedPreferencesUtil.getInstance().getConnectName();
        String deviceMac = SharedPreferencesUtil.getInstance().getBluetoothAddress();
        connection.setDataListener(new CRPBleConnection.DataListener() {
            @Override
            public void onBattery(int percent) {
                EventBus.getDefault().post(new RefreshEvent(7, true, false, percent));
            }

            @Override
            public void onFirmwareVersion(String version) {
                SharedPreferencesUtil.getInstance().setDeviceVersion(version);
                // The version is saved before the two refresh events are posted, so subscribers
                // reading it from preferences see the new value.
                EventBus.getDefault().post(new RefreshEvent(6, true));
                EventBus.getDefault().post(new RefreshEvent(4, true));
            }

            @Override
            public void onSteps(long time, int steps, float distance, float calories) {
                // Marks the steps kind (0) for the sync summary; the contains check keeps one
                // entry however many step records arrive.
                if (!mSyncTypes.contains(0)) mSyncTypes.add(0);
                // insertOrReplace overwrites a row with the same key rather than failing on it, so
                // a record sent again in a later sync replaces the stored one when it maps to the
                // same key.
                DbManager.getDaoSession().getStepEntityDao().insertOrReplace(new StepEntity(time, time, steps, distance, calories, sdkType, deviceName, deviceMac));
            }

            @Override
            public void onHeartRate(long time, int bpm) {
                if (!mSyncTypes.contains(2)) mSyncTypes.add(2);
                DbManager.getDaoSession().getHeartDateEntityDao().insertOrReplace(new HeartDateEntity(null, time, bpm, sdkType, deviceName, deviceMac));
            }

            @Override
            public void onSleep(long startTime, int[] states, int[] minutes) {
                if (!mSyncTypes.contains(3)) mSyncTypes.add(3);
                // Sleep storage is shared with the other SDK wrappers through ZhSdk.saveSleep,
                // which turns the parallel state and minute arrays into timed segments.
                ZhSdk.saveSleep(startTime, states, minutes, sdkType, deviceName, deviceMac);
            }

            @Override
            public void onSyncFinished() {
                // A copy is posted because the list is cleared on the next line; posting
                // mSyncTypes itself would hand subscribers a list that is already empty. A sync
                // with no records posts an empty list.
                EventBus.getDefault().post(new SyncDataEvent(1, new ArrayList<>(mSyncTypes)));
                mSyncTypes.clear();
            }

            @Override
            public void onFindPhone() {
                LinWearUtil.findPhone();
            }

            @Override
            public void onTakePhoto() {
                EventBus.getDefault().post(new ReceiveEvent(8));
            }
        });
    }

    public void setUserInfo(CRPBleConnection connection, int height, int weight, int age, boolean isMale) {
        if (connection != null) {
            connection.sendUserInfo(height, weight, age, isMale);
        }
    }

    public void setExerciseTarget(CRPBleConnection connection, int goal) {
        if (connection != null) {
            connection.sendGoalSteps(goal);
        }
    }

    /**
     * 同步数据; a disconnected watch ends the sync at once with a failure.
     */
    public void syncData(CRPBleConnection connection) {
        // A missing or disconnected connection still ends the sync with a SyncDataEvent of type 0
        // and no kinds, so whoever waits for the sync result is not left waiting.
        if (connection == null || !connection.isConnected()) {
            EventBus.getDefault().post(new SyncDataEvent(0, new ArrayList<>()));
            return;
        }
        connection.syncData();
    }

    /**
     * Sends the stored alarm at index (0-based).
     */
    public void updateAlarm(CRPBleConnection connection, int index) {
        // Alarms load before any check, in loadAll order, and index counts into that order: with
        // three stored alarms, index 2 sends the third and index 3 sends nothing.
        List<AlarmEntity> alarms = DbManager.getDaoSession().getAlarmEntityDao().loadAll();
        if (connection == null || index < 0 || index >= alarms.size()) {
            return;
        }
        AlarmEntity alarm = alarms.get(index);
        Calendar time = DateUtil.getDate(alarm.getTime());
        // The watch slot is the same index, and the repeat days go as a bit mask: a week index of
        // "1,3" becomes 2 | 8 = 10.
        connection.sendAlarm(index, alarm.getOpen(), time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), ZhSdk.weekMask(alarm.getWeekIndex()));
        // Posted only after a send; the early return above posts nothing.
        EventBus.getDefault().post(new DeviceEvent(17, 0));
    }

    /**
     * 推送通知; sent only while notification reminders are on, as TbSdk does.
     */
    public void sendNotification(CRPBleConnection connection, int notificationId, String content, String number) {
        if (connection != null && SharedPreferencesUtil.getInstance().isNotificationRemind()) {
            // The number goes before the content in the sendMessage call, the reverse of this
            // method's parameter order.
            connection.sendMessage(notificationId, number, content);
        }
    }

    public void closeCall(CRPBleConnection connection) {
        if (connection != null) {
            connection.rejectIncoming();
        }
    }

    public void sitRemind(CRPBleConnection connection, Calendar start, Calendar end, int interval) {
        if (connection != null) {
            // The switch comes from preferences, not from the caller; the window goes out as
            // minutes since midnight, e.g. 09:00 to 18:30 becomes 540 and 1110, and interval is
            // passed unchanged.
            connection.sendSedentaryReminder(SharedPreferencesUtil.getInstance().isSitting(), ZhSdk.minutes(start), ZhSdk.minutes(end), interval);
        }
    }

    public void drinkWaterRemind(CRPBleConnection connection, Calendar start, Calendar end, int interval) {
        if (connection != null) {
            connection.sendDrinkWaterReminder(SharedPreferencesUtil.getInstance().isDrinkWaterRemind(), ZhSdk.minutes(start), ZhSdk.minutes(end), interval);
        }
    }

    public void dnd(CRPBleConnection connection, Calendar start, Calendar end) {
        if (connection != null) {
            connection.sendDoNotDisturbTime(SharedPreferencesUtil.getInstance().isDndRemind(), ZhSdk.minutes(start), ZhSdk.minutes(end));
        }
    }

    public void healthMonitor(CRPBleConnection connection) {
        if (connection != null) {
            // Only an on/off switch is sent; this connection takes no time window or interval for
            // timed heart-rate measuring.
            connection.enableTimingMeasureHeartRate(SharedPreferencesUtil.getInstance().isHealthRemind());
        }
    }

    public void wristLighting(CRPBleConnection connection, Calendar start, Calendar end) {
        if (connection != null) {
            connection.sendQuickView(SharedPreferencesUtil.getInstance().isWristLight(), ZhSdk.minutes(start), ZhSdk.minutes(end));
        }
    }

    public void restoreFactory(CRPBleConnection connection, Callback callback) {
        // onFail covers both a missing connection and resetFactory returning false; the callback
        // must not be null, as it is used on both paths.
        if (connection != null && connection.resetFactory()) {
            callback.onSuccess();
        } else {
            callback.onFail();
        }
    }

    public void setLanguage(CRPBleConnection connection) {
        if (connection != null) {
            connection.sendDeviceLanguage(LinWearUtil.getLanguageType());
        }
    }

    /**
     * 设置天气: today and each forecast day as {code, high, low}.
     */
    public void setWeather(CRPBleConnection connection, String city, long time, int temp, int tempMax, int tempMin, int climate, List<WeatherEntity.ForecastBean> forecastBeans) {
        if (connection == null) {
            return;
        }
        // A null forecast list sends an empty forecast rather than nothing; today's values still
        // go out.
        int size = forecastBeans == null ? 0 : forecastBeans.size();
        int[][] forecast = new int[size][];
        for (int i = 0; i < size; i++) {
            WeatherEntity.ForecastBean bean = forecastBeans.get(i);
            // Each day becomes {code, high, low}; e.g. two forecast days give a 2x3 array.
            forecast[i] = new int[]{bean.getCode(), bean.getTemp_high(), bean.getTemp_low()};
        }
        connection.sendWeather(city, time, temp, tempMax, tempMin, climate, forecast);
    }

    /**
     * 其他设置: time style, units and temperature unit.
     */
    public void otherSetting(CRPBleConnection connection, Context context) {
        if (connection != null) {
            SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
            // Metric distance is chosen only when the stored label is exactly "km";
            // StringUtils.equals treats a null label as not equal, so null or any other label
            // sends the non-metric setting.
            connection.sendDeviceSettings(prefs.is24TimeStyle(), StringUtils.equals("km", prefs.getLabelDistance()), prefs.isCentigradeUnit());
        }
    }

    public void setWomenHealthy(CRPBleConnection connection, Calendar startTime, int menstruationDay, int intervalDay, int trendIndicator) {
        if (connection != null) {
            // startTime must be non-null; only its absolute millisecond value is sent.
            connection.sendMenstrual(startTime.getTimeInMillis(), menstruationDay, intervalDay, trendIndicator);
        }
    }

    public void sendDialLayout(CRPBleConnection connection, DialCustomEntity dialCustomEntity) {
        if (connection != null) {
            connection.sendDialLayout(dialCustomEntity.getColor(), dialCustomEntity.getTimePosition());
        }
    }

    /**
     * Sends the dial file carried in the entity (progress type 1).
     */
    public void startCreateDial(CRPBleConnection connection, DialCustomEntity dialCustomEntity) {
        // The entity must already hold the finished dial bytes; they go to the watch as they are.
        sendDial(connection, dialCustomEntity.getData());
    }

    /**
     * Sends a dial file (progress type 1).
     */
    public void syncDial(CRPBleConnection connection, File file) {
        // The file becomes one byte array through LinWearUtil.getBytes before the transfer starts.
        sendDial(connection, LinWearUtil.getBytes(file.getAbsolutePath()));
    }

    private void sendDial(CRPBleConnection connection, byte[] data) {
        if (connection == null) {
            // Without a connection the failure is reported at once with the disconnect message, so
            // a progress screen ends instead of waiting for callbacks that will not come.
            EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, R.string.public_sync_dial_fail_disconnect));
            return;
        }
        connection.sendDialFile(data, new CRPBleConnection.FileTransListener() {
            @Override
            public void onProgress(int percent) {
                // Loading events carry the percent in the last slot; success carries 0 there and
                // failure a string resource id.
                EventBus.getDefault().post(new ProgressEvent(1, C.LOADING_CODE, percent));
            }

            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new ProgressEvent(1, C.SUCCESS_CODE, 0));
            }

            @Override
            public void onError(int code) {
                LogUtils.d("clx", "CRP dial transfer failed: " + code);
                // Error code 2 gets the disconnect message and every other code the general sync
                // failure.
                EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, code == 2 ? R.string.public_sync_dial_fail_disconnect : R.string.public_sync_fail));
            }
        });
    }

    public void nowMusicInfo(CRPBleConnection connection, boolean isPlay, String musicName, int currentVolume) {
        if (connection != null) {
            connection.sendMusicInfo(isPlay, musicName, currentVolume);
        }
    }
}
