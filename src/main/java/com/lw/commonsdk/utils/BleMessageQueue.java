package com.lw.commonsdk.utils;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.sdk.CoolHotSdk;
import com.lw.commonsdk.sdk.UTESdk;
import com.lw.commonsdk.sdk.ZhSdk;
import com.yc.pedometer.update.Updates;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Command queue for SDK types 3-5, whose watches take one command at a time. A task goes to the
 * facade of the stored SDK type (3 ZhSdk, 4 CoolHotSdk, 5 UTESdk); while it waits for the watch's
 * answer nothing else is sent, and setNext(true) (the watch answered) sends the next one. A task the
 * type has no command for, or one that needs no answer, moves the queue on at once. The last
 * argument of every addTask puts the task at the head of the queue.
 */
public class BleMessageQueue {

    private static class Task {
        final int id;
        final String description;
        final Object[] args;

        Task(int id, String description, Object[] args) {
            this.id = id;
            this.description = description;
            this.args = args;
        }
    }

    private final Context mContext;
    private final LinkedList<Task> mTasks = new LinkedList<>();
    /** No task is waiting for an answer: the next one may go. */
    private boolean isNext = true;
    /** A send is running further up the stack; an answer given inside it lets that loop go on. */
    private boolean isSending;

    public BleMessageQueue(Context context) {
        mContext = context;
    }

    public void addTask(int id, String description, boolean first) {
        add(first, id, description);
    }

    public void addTask(int id, String description, int value, boolean first) {
        add(first, id, description, value);
    }

    public void addTask(int id, String description, List<Integer> list, boolean first) {
        add(first, id, description, list);
    }

    public void addTask(int id, String description, String path, boolean value, boolean first) {
        add(first, id, description, path, value);
    }

    public void addTask(int id, String description, int type, String content, String number, boolean first) {
        add(first, id, description, type, content, number);
    }

    public void addTask(int id, String description, String path, DialCustomEntity entity, boolean value, boolean first) {
        add(first, id, description, path, entity, value);
    }

    public void addTask(int id, String description, String text, int value1, int value2, boolean first) {
        add(first, id, description, text, value1, value2);
    }

    public void addTask(int id, String description, boolean value, String text, int number, boolean first) {
        add(first, id, description, value, text, number);
    }

    public void addTask(int id, String description, String day, Calendar start, Calendar end, int interval, boolean first) {
        add(first, id, description, day, start, end, interval);
    }

    public void addTask(int id, String description, String city, int temp, int tempMax, int tempMin, int climate,
                        List<WeatherEntity.ForecastBean> forecast, boolean first) {
        add(first, id, description, city, temp, tempMax, tempMin, climate, forecast);
    }

    private synchronized void add(boolean first, int id, String description, Object... args) {
        Task task = new Task(id, description, args);
        if (first) {
            mTasks.addFirst(task);
        } else {
            mTasks.addLast(task);
        }
        sendNext();
    }

    /**
     * Tasks still waiting to be sent (the one in flight not counted).
     */
    public synchronized int getSize() {
        return mTasks.size();
    }

    /**
     * Drops every waiting task and stops waiting for an answer.
     */
    public synchronized void clear() {
        mTasks.clear();
        isNext = true;
    }

    /**
     * true: the watch answered the task in flight, send the next one. false: hold the queue until
     * an answer.
     */
    public synchronized void setNext(boolean next) {
        isNext = next;
        if (next) {
            sendNext();
        }
    }

    public void next() {
        setNext(true);
    }

    private void sendNext() {
        if (isSending) {
            return;
        }
        isSending = true;
        try {
            while (isNext && !mTasks.isEmpty()) {
                Task task = mTasks.removeFirst();
                isNext = false;
                boolean awaitsAnswer;
                try {
                    awaitsAnswer = send(task);
                } catch (RuntimeException e) {
                    LogUtils.e("clx", "task " + task.id + " " + task.description + " failed: " + e);
                    awaitsAnswer = false;
                }
                if (!awaitsAnswer) {
                    isNext = true;
                }
            }
        } finally {
            isSending = false;
        }
    }

    /**
     * Sends one task to the current type's facade; false when it was skipped or needs no answer.
     */
    private boolean send(Task task) {
        int sdkType = SharedPreferencesUtil.getInstance().getSdkType();
        LogUtils.d("clx", "task " + task.id + " " + task.description + " -> sdk " + sdkType);
        switch (sdkType) {
            case 3:
                return sendZh(task);
            case 4:
                return sendCoolHot(task);
            case 5:
                return sendUte(task);
            default:
                return false;
        }
    }

    private boolean sendZh(Task task) {
        if (task.id == 28) {
            return ZhSdk.getInstance().syncData();
        }
        return false;
    }

    private boolean sendCoolHot(Task task) {
        CoolHotSdk sdk = CoolHotSdk.getInstance();
        Object[] a = task.args;
        switch (task.id) {
            case 3:
                return sdk.syncStepData(a.length > 0 ? (int) a[0] : 0);
            case 4:
                return sdk.syncSportData();
            case 5:
                return sdk.syncHeartRateData(a.length > 0 ? (int) a[0] : 0);
            case 6:
                return sdk.syncSleepData(a.length > 0 ? (int) a[0] : 0);
            case 19:
            case 23:
                return sdk.startDfu((String) a[0], (boolean) a[1]);
            case 22:
                return sdk.startCreateDial((String) a[0], (DialCustomEntity) a[1]);
            default:
                return false;
        }
    }

    /**
     * UTESdk arms its own answer or timeout for each command, so every sent task waits.
     */
    @SuppressWarnings("unchecked")
    private boolean sendUte(Task task) {
        UTESdk sdk = UTESdk.getInstance();
        Object[] a = task.args;
        switch (task.id) {
            case 0:
                sdk.requestBattery();
                break;
            case 1:
                sdk.firmwareInfo();
                break;
            case 2:
            case 26:
                // The screen time travels in the user-info command.
                sdk.setUserInfo();
                break;
            case 3:
                sdk.syncAllStepData();
                break;
            case 4:
                sdk.syncAllSportData();
                break;
            case 5:
                sdk.syncHeartRateData();
                break;
            case 6:
                sdk.syncAllSleepData();
                break;
            case 8:
                sdk.syncAllBloodPressureData();
                break;
            case 9:
                sdk.openTakePicture();
                break;
            case 10:
                sdk.closeTakePicture();
                break;
            case 11:
                sdk.sitRemind((String) a[0], (Calendar) a[1], (Calendar) a[2], (int) a[3]);
                break;
            case 12:
                sdk.dnd((Calendar) a[1], (Calendar) a[2]);
                break;
            case 13:
                sdk.healthMonitor((Calendar) a[1], (Calendar) a[2], (int) a[3]);
                break;
            case 14:
                sdk.updateAlarm((int) a[0]);
                break;
            case 15:
                sdk.findDevice();
                break;
            case 17:
                sdk.setWeather((String) a[0], (int) a[1], (int) a[2], (int) a[3], (int) a[4], (List<WeatherEntity.ForecastBean>) a[5]);
                break;
            case 18:
                sdk.sendNotification(mContext, (int) a[0], (String) a[1], (String) a[2]);
                break;
            case 20:
                sdk.setLanguage();
                break;
            case 19:
            case 23:
                sdk.startDfu(Updates.getInstance(mContext), mContext, (String) a[0], (boolean) a[1]);
                break;
            case 21:
                sdk.reminderNum((int) a[0]);
                break;
            case 22:
                sdk.startCreateDial(mContext, (String) a[0], (DialCustomEntity) a[1], (boolean) a[2]);
                break;
            case 24:
                sdk.settingUnit(mContext);
                break;
            case 27:
                sdk.sendStopVibrationCommand();
                break;
            case 31:
                sdk.readyDial();
                break;
            case 32:
                sdk.quickSwitch();
                break;
            case 33:
                sdk.drinkWaterRemind((Calendar) a[1], (Calendar) a[2], (int) a[3]);
                break;
            case 34:
                sdk.queryBandCurrentDisplaySports();
                break;
            case 35:
                sdk.syncSports((List<Integer>) a[0]);
                break;
            case 36:
                sdk.syncVolume((int) a[2], (boolean) a[0]);
                break;
            case 37:
                sdk.syncMusic((boolean) a[0], (int) a[2], (String) a[1]);
                break;
            case 38:
                sdk.syncMenstrual((String) a[0], (int) a[1], (int) a[2]);
                break;
            case 39:
                sdk.stepTarget();
                break;
            case 40:
                sdk.calTarget();
                break;
            case 41:
                sdk.distanceTarget();
                break;
            case 42:
                sdk.unFirmwareInfo();
                break;
            case 43:
                sdk.syncTime();
                break;
            default:
                // e.g. 25 (call rejection): UTESdk has no command for it.
                return false;
        }
        return true;
    }
}
