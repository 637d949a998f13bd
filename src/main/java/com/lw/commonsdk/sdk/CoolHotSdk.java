/*
 * Holds one shared instance that drives the BleProfileManager singleton: setting calls go straight
 * to it, while sync and file-transfer calls are run by a BleMessageQueue handed in through
 * addConnectorListener. The boolean those queued calls return tells the queue whether anything was
 * sent, and the private next() marks the queue ready once the watch answers with a finished sync
 * or a finished or failed transfer. Data callbacks store steps, heart rate and sleep through the
 * DAOs and gather the record kinds in mSyncTypes until the sync ends. A disconnect empties the
 * queue and, when allowed, asks SdkManager to reconnect.
 */
package com.lw.commonsdk.sdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.coolble.bluetoothProfile.BleProfileManager;
import com.lw.commonsdk.C;
import com.lw.commonsdk.R;
import com.lw.commonsdk.entities.DialCustomEntity;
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
import com.lw.commonsdk.utils.BleMessageQueue;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * SDK type 4 (HOT, Coolble): pushes app settings through BleProfileManager and stores what the
 * watch syncs. Syncs and file transfers come from the BleMessageQueue; their answers move it on.
 */
public class CoolHotSdk {

    private static CoolHotSdk mCoolHotSdk;
    /**
     * Set only by addConnectorListener; until then next() and the disconnect handler leave the
     * queue alone, so that call must come first.
     */
    private BleMessageQueue mBleMessageQueue;
    /**
     * Record kinds (0 steps, 2 heart rate, 3 sleep) seen since the last finished sync, each listed
     * once; only onSyncFinished empties it.
     */
    private final List<Integer> mSyncTypes = new ArrayList<>();

    public static CoolHotSdk getInstance() {
        if (mCoolHotSdk == null) {
            synchronized (CoolHotSdk.class) {
                // Second null check inside the lock, so a thread that waited there reuses the
                // instance made by the first.
                if (mCoolHotSdk == null) {
                    mCoolHotSdk = new CoolHotSdk();
                }
            }
        }
        return mCoolHotSdk;
    }

    public void disconnectDevice() {
        BleProfileManager.get().disconnect();
    }

    /**
     * 监听设备连接情况: 3 connecting, 1 connected, 2 disconnected. A drop while Bluetooth is on
     * and the watch is still bound starts the throttled reconnect.
     */
    public void addConnectorListener(BluetoothAdapter adapter, BleMessageQueue bleMessageQueue, Context context) {
        // Stored before the listener is set, so the disconnect handler and next() see the queue
        // from the first event on.
        mBleMessageQueue = bleMessageQueue;
        BleProfileManager.get().setConnectStateListener(new BleProfileManager.ConnectStateListener() {
            @Override
            public void onConnecting() {
                SdkManager.getInstance().initConnectionState(3);
            }

            @Override
            public void onConnected() {
                SdkManager.getInstance().initConnectionState(C.CONNECTED);
            }

            @Override
            public void onDisconnected() {
                if (mBleMessageQueue != null) {
                    // Pending tasks are dropped first, so no queued sync or transfer is sent to a
                    // watch that is gone.
                    mBleMessageQueue.clear();
                }
                SdkManager.getInstance().initConnectionState(C.DISCONNECT);
                // Reconnect only while the adapter exists and is on and the watch has not been
                // unbound; otherwise the drop is just reported.
                if (adapter != null && adapter.isEnabled() && !SharedPreferencesUtil.getInstance().isUnbind()) {
                    SdkManager.getInstance().afreshConnectDevice(false);
                }
            }
        });
    }

    public void requestBattery() {
        BleProfileManager.get().requestBattery();
    }

    public void firmwareInfo() {
        BleProfileManager.get().requestFirmwareInfo();
    }

    /**
     * 接受设备端信息: answers, synced records (stored through the DAOs) and wearer actions.
     */
    public void receiveMessage() {
        // Type, name and address are captured once here, so records are tagged with the device
        // current at registration; call again after switching watches.
        int sdkType = SharedPreferencesUtil.getInstance().getSdkType();
        String deviceName = SharedPreferencesUtil.getInstance().getConnectName();
        String deviceMac = SharedPreferencesUtil.getInstance().getBluetoothAddress();
        BleProfileManager.get().setDataListener(new BleProfileManager.DataListener() {
            @Override
            public void onBattery(int percent) {
                EventBus.getDefault().post(new RefreshEvent(7, true, false, percent));
            }

            @Override
            public void onFirmwareInfo(String deviceNum, String version) {
                // Both values are saved before the refresh events go out, so their subscribers
                // read the new ones.
                SharedPreferencesUtil.getInstance().setDeviceNum(deviceNum);
                SharedPreferencesUtil.getInstance().setDeviceVersion(version);
                EventBus.getDefault().post(new RefreshEvent(6, true));
                EventBus.getDefault().post(new RefreshEvent(4, true));
            }

            @Override
            public void onSteps(long time, int steps, float distance, float calories) {
                if (!mSyncTypes.contains(0)) mSyncTypes.add(0);
                // insertOrReplace overwrites a row with the same key instead of failing on it.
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
                // Shares ZhSdk.saveSleep, which turns the state and minute arrays into consecutive
                // timed segments.
                ZhSdk.saveSleep(startTime, states, minutes, sdkType, deviceName, deviceMac);
            }

            @Override
            public void onSyncFinished() {
                // A copy is posted because the list is emptied next; then next() marks the queue
                // ready for its following task.
                EventBus.getDefault().post(new SyncDataEvent(1, new ArrayList<>(mSyncTypes)));
                mSyncTypes.clear();
                next();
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

    /**
     * Queue tasks 3-6: one day's steps, the sport records, one day's heart rate, one day's sleep
     * (day 0 is today). Each returns false when the watch is not connected, so the queue moves on.
     */
    public boolean syncStepData(int day) {
        // No request is sent while disconnected; true only says the request went out, not that
        // data arrived.
        if (!BleProfileManager.get().isConnected()) return false;
        BleProfileManager.get().syncSteps(day);
        return true;
    }

    public boolean syncSportData() {
        if (!BleProfileManager.get().isConnected()) return false;
        BleProfileManager.get().syncSport();
        return true;
    }

    public boolean syncHeartRateData(int day) {
        if (!BleProfileManager.get().isConnected()) return false;
        BleProfileManager.get().syncHeartRate(day);
        return true;
    }

    public boolean syncSleepData(int day) {
        if (!BleProfileManager.get().isConnected()) return false;
        BleProfileManager.get().syncSleep(day);
        return true;
    }

    /**
     * 同步用户信息 and the step goal (the watch takes them in one command).
     */
    public void setUserInfo() {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        String height = prefs.getUserHeight();
        String weight = prefs.getUserWeight();
        // The weight text is cut by the length of the unit label plus two more characters and the
        // rest must parse as an integer, e.g. a stored "70.0kg" with label "kg" gives "70"; a
        // remainder that is not an integer throws NumberFormatException.
        int intWeight = Integer.parseInt(weight.substring(0, weight.length() - prefs.getLabelWeight().length() - 2));
        if (StringUtils.equals(prefs.getLabelWeight(), "lb")) {
            // Pounds become kilograms by dividing by 2.2 and dropping the fraction, e.g. 154 lb
            // gives 70.
            intWeight = (int) (intWeight / 2.2);
        }
        long birthday = prefs.getUserBirthday();
        // A birthday with more than 11 characters is taken as milliseconds, a shorter one as
        // seconds and multiplied by 1000, so both forms reach getAgeByBirthday in milliseconds.
        int age = DateUtil.getAgeByBirthday(String.valueOf(birthday).length() > 11 ? birthday : birthday * 1000L);
        // Height drops its last two characters, e.g. "175cm" gives 175; the sex flag is true only
        // for code 1, and the step goal rides in the same command.
        BleProfileManager.get().setUserInfo(Integer.parseInt(height.substring(0, height.length() - 2)), intWeight, age,
                prefs.getUserSex() == 1, prefs.getUserFlagStep());
    }

    /**
     * 更新闹钟: every stored alarm, numbered from 0 in table order.
     */
    public void updateAlarm() {
        List<AlarmEntity> alarms = DbManager.getDaoSession().getAlarmEntityDao().loadAll();
        // Slots follow loadAll order, so removing an alarm moves later ones down a slot; slots
        // past the stored list are not cleared here.
        for (int i = 0; i < alarms.size(); i++) {
            AlarmEntity alarm = alarms.get(i);
            Calendar time = DateUtil.getDate(alarm.getTime());
            // Repeat days go as a bit mask from ZhSdk.weekMask, e.g. "0,6" gives 1 | 64 = 65.
            BleProfileManager.get().setAlarm(i, alarm.getOpen(), time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), ZhSdk.weekMask(alarm.getWeekIndex()));
        }
        // Posted even when no alarms are stored.
        EventBus.getDefault().post(new DeviceEvent(17, 0));
    }

    public void findDevice() {
        BleProfileManager.get().findDevice();
    }

    public void takePicture(boolean isOpen) {
        BleProfileManager.get().setCameraMode(isOpen);
    }

    /**
     * 推送通知; sent only while notification reminders are on, as TbSdk does.
     */
    public void sendNotification(int notificationId, String content, String number) {
        if (SharedPreferencesUtil.getInstance().isNotificationRemind()) {
            // The number is passed before the content, the reverse of this method's parameters.
            BleProfileManager.get().sendMessage(notificationId, number, content);
        }
    }

    public void sitRemind(String days, Calendar start, Calendar end, int interval) {
        // days goes through as given; the switch comes from preferences and the window as minutes
        // since midnight, e.g. 13:45 becomes 825.
        BleProfileManager.get().setSedentary(days, SharedPreferencesUtil.getInstance().isSitting(), ZhSdk.minutes(start), ZhSdk.minutes(end), interval);
    }

    public void drinkWaterRemind(String days, Calendar start, Calendar end, int interval) {
        BleProfileManager.get().setDrinkWater(days, SharedPreferencesUtil.getInstance().isDrinkWaterRemind(), ZhSdk.minutes(start), ZhSdk.minutes(end), interval);
    }

    public void dnd(Calendar start, Calendar end) {
        BleProfileManager.get().setDnd(SharedPreferencesUtil.getInstance().isDndRemind(), ZhSdk.minutes(start), ZhSdk.minutes(end));
    }

    public void healthMonitor(Calendar start, Calendar end, int interval) {
        // Unlike CRPSdk, this watch also takes a time window and interval for heart monitoring.
        BleProfileManager.get().setHeartMonitor(SharedPreferencesUtil.getInstance().isHealthRemind(), ZhSdk.minutes(start), ZhSdk.minutes(end), interval);
    }

    public void wristLighting(Calendar start, Calendar end) {
        BleProfileManager.get().setWristLight(SharedPreferencesUtil.getInstance().isWristLight(), ZhSdk.minutes(start), ZhSdk.minutes(end));
    }

    public void restoreFactory(Callback callback) {
        // onFail runs whenever factoryReset returns false; the callback must not be null.
        if (BleProfileManager.get().factoryReset()) {
            callback.onSuccess();
        } else {
            callback.onFail();
        }
    }

    public void setTime() {
        // Sends the phone's time at the moment of the call, with the 12/24-hour preference.
        BleProfileManager.get().setTime(System.currentTimeMillis(), SharedPreferencesUtil.getInstance().is24TimeStyle());
    }

    /**
     * 其他设置: time style, units, temperature unit and language.
     */
    public void otherSetting() {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        BleProfileManager.get().setDeviceConfig(prefs.is24TimeStyle(), StringUtils.equals("km", prefs.getLabelDistance()),
                prefs.isCentigradeUnit(), LinWearUtil.getLanguageType());
    }

    /**
     * 提醒模式: screen time and one vibration per reminder.
     */
    public void reminderMode() {
        BleProfileManager.get().setReminderMode(SharedPreferencesUtil.getInstance().getScreenTime(), 1);
    }

    /**
     * Queue tasks 19 / 23: sends a dial (progress type 1) or firmware (type 2) file.
     */
    public boolean startDfu(String path, boolean isFirmware) {
        // Always returns true; the result arrives through the OTA listener, whose success and
        // error both call next(), so the queue moves on either way.
        startOta(path, isFirmware ? 2 : 1, isFirmware);
        return true;
    }

    /**
     * Queue task 22: sends the custom dial file made for the entity (progress type 1).
     */
    public boolean startCreateDial(String path, DialCustomEntity dialCustomEntity) {
        startOta(path, 1, false);
        return true;
    }

    private void startOta(String path, int type, boolean isFirmware) {
        // The whole file becomes one byte array through LinWearUtil.getBytes before the transfer
        // starts.
        BleProfileManager.get().startOta(LinWearUtil.getBytes(path), isFirmware, new BleProfileManager.OtaListener() {
            @Override
            public void onProgress(int percent) {
                // type picks the progress channel the callers chose: 1 for dials, 2 for firmware.
                EventBus.getDefault().post(new ProgressEvent(type, C.LOADING_CODE, percent));
            }

            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new ProgressEvent(type, C.SUCCESS_CODE, 0));
                next();
            }

            @Override
            public void onError(int code) {
                LogUtils.d("clx", "HOT transfer failed: " + code);
                // Code 2 maps to the disconnected message and every other code to the general
                // failure; the queue is marked ready afterwards so a failed transfer does not hold
                // it.
                EventBus.getDefault().post(new ProgressEvent(type, C.FAIL_CODE, code == 2 ? R.string.public_device_disconnected : R.string.public_sync_fail));
                next();
            }
        });
    }

    /**
     * The watch answered the task in flight.
     */
    private void next() {
        // Does nothing before addConnectorListener has stored a queue.
        if (mBleMessageQueue != null) {
            mBleMessageQueue.setNext(true);
        }
    }
}
