/*
 * Keeps one shared instance around a ZhBraceletService: addConnectorListener and receiveMessage
 * store the service, and addConnectorListener also stores a BleMessageQueue; later calls that take
 * no service use the stored one. The data listener writes steps, heart rate and sleep through the
 * DAOs, gathers the record kinds in mSyncTypes, and on sync end posts them and marks the queue
 * ready. The package-level helpers saveSleep, weekMask and minutes are also called by CRPSdk and
 * CoolHotSdk, so changes to them reach those watches too. Dial and firmware transfers report
 * through ProgressEvents built by dfuListener.
 */
package com.lw.commonsdk.sdk;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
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
import com.lw.commonsdk.gen.SleepEntity;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.utils.BleMessageQueue;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * SDK type 3 (ZH): pushes app settings to the ZhBraceletService and stores what the watch syncs.
 * The service is kept from addConnectorListener / receiveMessage for the calls that don't pass it.
 */
public class ZhSdk {

    private static ZhSdk mZhSdk;
    /**
     * The last service given to addConnectorListener or receiveMessage; null until one of them
     * runs, and the methods that use it check for that.
     */
    private ZhBraceletService mService;
    /**
     * Set by addConnectorListener; while it is null, sync end and disconnect leave the queue
     * alone.
     */
    private BleMessageQueue mBleMessageQueue;
    /**
     * One-shot request: the next onConnected clears it and posts the refresh, so later reconnects
     * do not repeat the check.
     */
    private boolean isExamineOta;
    /**
     * Record kinds (0 steps, 2 heart rate, 3 sleep) seen since the last finished sync, each listed
     * once; emptied only at sync end.
     */
    private final List<Integer> mSyncTypes = new ArrayList<>();

    public static ZhSdk getInstance() {
        if (mZhSdk == null) {
            synchronized (ZhSdk.class) {
                // Second null check inside the lock, so a thread that waited there reuses the
                // instance made by the first.
                if (mZhSdk == null) {
                    mZhSdk = new ZhSdk();
                }
            }
        }
        return mZhSdk;
    }

    /**
     * Asks for a firmware check once the watch is connected (the device screen reads the version
     * refresh).
     */
    public void setExamineOta(boolean examineOta) {
        isExamineOta = examineOta;
    }

    /**
     * 监听设备连接情况: 3 connecting, 1 connected, 2 disconnected.
     */
    public void addConnectorListener(ZhBraceletService service, BleMessageQueue bleMessageQueue) {
        // service must be non-null: it is stored and used at once without a check.
        mService = service;
        mBleMessageQueue = bleMessageQueue;
        service.setConnectorListener(new ZhBraceletService.ConnectorListener() {
            @Override
            public void onConnecting() {
                SdkManager.getInstance().initConnectionState(3);
            }

            @Override
            public void onConnected() {
                SdkManager.getInstance().initConnectionState(C.CONNECTED);
                // Cleared before posting, so the refresh fires once even when connections repeat.
                if (isExamineOta) {
                    isExamineOta = false;
                    EventBus.getDefault().post(new RefreshEvent(9, true));
                }
            }

            @Override
            public void onDisconnected() {
                // Pending tasks are dropped before the drop is reported; this handler starts no
                // reconnect, unlike CoolHotSdk.
                if (mBleMessageQueue != null) {
                    mBleMessageQueue.clear();
                }
                SdkManager.getInstance().initConnectionState(C.DISCONNECT);
            }
        });
    }

    /**
     * 请求电量
     */
    public void getElectricity() {
        if (mService != null) {
            mService.getBattery();
        }
    }

    /**
     * 接受设备端信息: answers, synced records (stored through the DAOs) and wearer actions.
     */
    public void receiveMessage(ZhBraceletService service) {
        if (service == null) {
            return;
        }
        // Replaces the stored service, so calls without a service argument use this one from now
        // on.
        mService = service;
        // Type, name and address are captured once, so records carry the device current at
        // registration.
        int sdkType = SharedPreferencesUtil.getInstance().getSdkType();
        String deviceName = SharedPreferencesUtil.getInstance().getConnectName();
        String deviceMac = SharedPreferencesUtil.getInstance().getBluetoothAddress();
        service.setDataListener(new ZhBraceletService.DataListener() {
            @Override
            public void onBattery(int percent) {
                EventBus.getDefault().post(new RefreshEvent(7, true, false, percent));
            }

            @Override
            public void onSteps(long time, int steps, float distance, float calories) {
                if (!mSyncTypes.contains(0)) mSyncTypes.add(0);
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
                saveSleep(startTime, states, minutes, sdkType, deviceName, deviceMac);
            }

            @Override
            public void onSyncFinished() {
                // A copy is posted because the list is cleared next; then the queue is marked
                // ready for its following task.
                EventBus.getDefault().post(new SyncDataEvent(1, new ArrayList<>(mSyncTypes)));
                mSyncTypes.clear();
                if (mBleMessageQueue != null) {
                    mBleMessageQueue.setNext(true);
                }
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
     * One night: a summary row and its segments, each starting where the previous one ended.
     * States 0, 1, 2 (deep, light, awake) are stored as 1, 2, 3, as UTESdk does.
     */
    static void saveSleep(long startTime, int[] states, int[] minutes, int sdkType, String deviceName, String deviceMac) {
        // The summary row goes in first so that its returned key can link every segment to it.
        Long sleepId = DbManager.getDaoSession().getSleepEntityDao().insertOrReplace(new SleepEntity(null, startTime, sdkType, deviceName, deviceMac));
        List<SleepStateEntity> list = new ArrayList<>();
        long start = startTime;
        // Stops at the shorter array, so a state without a minute count, or the reverse, is
        // dropped.
        for (int i = 0; i < states.length && i < minutes.length; i++) {
            // Each segment starts where the last one ended: with start T, states {1, 0} and
            // minutes {30, 90}, the first segment runs from T to T+1,800,000 ms stored as 2, the
            // second on to T+7,200,000 ms stored as 1.
            long end = start + minutes[i] * 60 * 1000L;
            list.add(new SleepStateEntity(start, sleepId, states[i] + 1, start, end));
            start = end;
        }
        // All segments are written in one transaction; a night with no segments still keeps its
        // summary row.
        DbManager.getDaoSession().getSleepStateEntityDao().insertOrReplaceInTx(list);
    }

    /**
     * 同步所有数据 (queue task 28); the answer moves the queue on.
     */
    public boolean syncData() {
        // With no service or no link, nothing is sent and false tells the queue so.
        if (mService == null || !mService.getBleConnectState()) {
            return false;
        }
        mService.syncAllData();
        return true;
    }

    public void setUserInfo(ZhBraceletService service, int height, int weight, int age, boolean sex) {
        if (service != null) {
            service.setUserInfo(height, weight, age, sex);
        }
    }

    public void setExerciseTarget(ZhBraceletService service, int goal) {
        if (service != null) {
            service.setTargetStep(goal);
        }
    }

    /**
     * 更新闹钟: every stored alarm, numbered from 0 in table order.
     */
    public void updateAlarm(ZhBraceletService service) {
        if (service == null) {
            return;
        }
        List<AlarmEntity> alarms = DbManager.getDaoSession().getAlarmEntityDao().loadAll();
        for (int i = 0; i < alarms.size(); i++) {
            AlarmEntity alarm = alarms.get(i);
            Calendar time = DateUtil.getDate(alarm.getTime());
            // Slot numbers follow loadAll order, and slots past the stored list are not touched.
            service.setAlarm(i, alarm.getOpen(), time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), weekMask(alarm.getWeekIndex()));
        }
        EventBus.getDefault().post(new DeviceEvent(17, 0));
    }

    /**
     * Weekday indexes "0,2,4" (0 Sunday) as bits 0..6.
     */
    static int weekMask(String weekIndex) {
        int mask = 0;
        // Null or empty input gives 0, meaning no days set.
        if (!StringUtils.isEmpty(weekIndex)) {
            for (String day : weekIndex.split(",")) {
                try {
                    // Each part is trimmed and taken modulo 7, so "7" also sets bit 0; "0,2,4"
                    // gives 1 | 4 | 16 = 21, and parts that are not numbers are skipped.
                    mask |= 1 << (Integer.parseInt(day.trim()) % 7);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return mask;
    }

    static int minutes(Calendar calendar) {
        // Minutes since midnight on the 24-hour clock, e.g. 22:30 gives 1350; the date and the
        // seconds are ignored.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    public void findDevice(ZhBraceletService service) {
        if (service != null) {
            service.findDevice();
        }
    }

    public void takePicture(ZhBraceletService service, boolean isOpen) {
        if (service != null) {
            service.setCamera(isOpen);
        }
    }

    /**
     * 推送通知; sent only while notification reminders are on, as TbSdk does.
     */
    public void sendNotification(ZhBraceletService service, int notificationId, String content, String number) {
        if (service != null && SharedPreferencesUtil.getInstance().isNotificationRemind()) {
            // The number is passed before the content, the reverse of this method's parameters.
            service.sendNotification(notificationId, number, content);
        }
    }

    public void closeCall(ZhBraceletService service) {
        if (service != null) {
            service.endCall();
        }
    }

    public void sitRemind(ZhBraceletService service, Calendar start, Calendar end, int interval) {
        if (service != null) {
            // The switch comes from preferences; only the window and interval come from the
            // caller.
            service.setSedentary(SharedPreferencesUtil.getInstance().isSitting(), minutes(start), minutes(end), interval);
        }
    }

    public void drinkWaterRemind(ZhBraceletService service, Calendar start, Calendar end, int interval) {
        if (service != null) {
            service.setDrinkWater(SharedPreferencesUtil.getInstance().isDrinkWaterRemind(), minutes(start), minutes(end), interval);
        }
    }

    public void healthMonitor(ZhBraceletService service, Calendar start, Calendar end, int interval) {
        if (service != null) {
            service.setHeartMonitor(SharedPreferencesUtil.getInstance().isHealthRemind(), minutes(start), minutes(end), interval);
        }
    }

    /**
     * isWrist: the wrist-light switch for start..end; otherwise the other switches (time style,
     * units, temperature unit).
     */
    public void setSwitchState(ZhBraceletService service, Context context, Calendar start, Calendar end, boolean isWrist) {
        if (service == null) {
            return;
        }
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        // With isWrist false, start and end are never read, so they may be null on that path.
        if (isWrist) {
            service.setWristLight(prefs.isWristLight(), minutes(start), minutes(end));
        } else {
            service.setDeviceSettings(prefs.is24TimeStyle(), StringUtils.equals("km", prefs.getLabelDistance()), prefs.isCentigradeUnit());
        }
    }

    public void restoreFactory(ZhBraceletService service, Callback callback) {
        // onFail covers both a missing service and factoryReset returning false; the callback must
        // not be null.
        if (service != null && service.factoryReset()) {
            callback.onSuccess();
        } else {
            callback.onFail();
        }
    }

    public void setLanguage(ZhBraceletService service) {
        if (service != null) {
            service.setLanguage(LinWearUtil.getLanguageType());
        }
    }

    public void setPhysiologicalCycleInfo(ZhBraceletService service, Calendar startTime, int menstruationDay, int intervalDay) {
        if (service != null) {
            // Only the absolute time of startTime is sent; it must be non-null.
            service.setMenstrual(startTime.getTimeInMillis(), menstruationDay, intervalDay);
        }
    }

    public void sendDialLayout(DialCustomEntity dialCustomEntity) {
        // Uses the stored service, so it does nothing before addConnectorListener or
        // receiveMessage has run.
        if (mService != null) {
            mService.setDialLayout(dialCustomEntity.getColor(), dialCustomEntity.getTimePosition());
        }
    }

    /**
     * Sends the dial file carried in the entity (type 1 progress).
     */
    public void startCreateDial(DialCustomEntity dialCustomEntity) {
        // A missing or disconnected service fails at once with the disconnect message, so the
        // progress screen does not wait.
        if (mService == null || !mService.getBleConnectState()) {
            EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, R.string.public_sync_dial_fail_disconnect));
            return;
        }
        mService.startDfu(dialCustomEntity.getData(), false, dfuListener(1));
    }

    /**
     * 开始升级: firmware (progress type 2) or a dial file (type 1).
     */
    public void startDfu(ZhBraceletService service, Context context, String path, boolean isFirmware) {
        // service must be non-null, and no connection check is made here; failures come back
        // through the listener.
        service.startDfu(LinWearUtil.getBytes(path), isFirmware, dfuListener(isFirmware ? 2 : 1));
    }

    /**
     * Each call makes a listener for one progress type (1 dial, 2 firmware); none of its callbacks
     * touches the message queue.
     */
    private ZhBraceletService.DfuListener dfuListener(int type) {
        return new ZhBraceletService.DfuListener() {
            @Override
            public void onProgress(int percent) {
                EventBus.getDefault().post(new ProgressEvent(type, C.LOADING_CODE, percent));
            }

            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new ProgressEvent(type, C.SUCCESS_CODE, 0));
            }

            @Override
            public void onError(int code) {
                LogUtils.d("clx", "ZH transfer failed: " + code);
                // Code 2 maps to the disconnected message and every other code to the general
                // failure.
                EventBus.getDefault().post(new ProgressEvent(type, C.FAIL_CODE, code == 2 ? R.string.public_device_disconnected : R.string.public_sync_fail));
            }
        };
    }

    public void nowMusicInfo(ZhBraceletService service, boolean isPlay, String musicName, int currentVolume, int maxVolume) {
        if (service != null) {
            // This watch also takes the maximum volume, which CRPSdk does not send.
            service.setMusicInfo(isPlay, musicName, currentVolume, maxVolume);
        }
    }

    public void takeMedicineRemind(ZhBraceletService service, boolean isOpen, Calendar startTime, Calendar endTime, int inTime) {
        if (service != null) {
            // Here the switch comes from the caller, not from preferences; the window goes as
            // minutes since midnight.
            service.setMedicineRemind(isOpen, minutes(startTime), minutes(endTime), inTime);
        }
    }

    public void meetingRemind(ZhBraceletService service, boolean isOpen, Calendar time) {
        if (service != null) {
            // Sends an absolute time in milliseconds, not minutes of the day.
            service.setMeetingRemind(isOpen, time.getTimeInMillis());
        }
    }
}
