/*
 * Connects one vendor watch SDK to the app. Commands go out through a WriteCommandToBLE writer,
 * and answers come back through a single ICallback installed on the BluetoothLeService.
 * addICallback must run first, because it stores the writer and the BleMessageQueue that most
 * methods here use. Each outgoing command releases the queue's next task in one of three ways: a
 * matching callback case calls setNext, a 3-second timeout from outTimeCommand fires, or a fixed
 * closeCommand delay passes. Sync callbacks hand off to refreshData, which reads the SDK's local
 * store for recent days, writes new rows to the app database and posts a SyncDataEvent; other
 * results become EventBus events, preference writes or connection-state changes on SdkManager.
 */
package com.lw.commonsdk.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.R;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.ReceiveEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SportEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.BloodOxygenEntity;
import com.lw.commonsdk.gen.BloodOxygenEntityDao;
import com.lw.commonsdk.gen.BloodPressureEntity;
import com.lw.commonsdk.gen.BloodPressureEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.HeartDateEntityDao;
import com.lw.commonsdk.gen.SleepEntity;
import com.lw.commonsdk.gen.SleepEntityDao;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.gen.SleepStateEntityDao;
import com.lw.commonsdk.gen.SportDetailsEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.SportEntityDao;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.StepEntityDao;
import com.lw.commonsdk.gen.WatchTotalEntity;
import com.lw.commonsdk.utils.BleMessageQueue;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.EmojiUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StepsUtil;
import com.yc.pedometer.dial.PicUtils;
import com.yc.pedometer.dial.Rgb;
import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.CustomTestStatusInfo;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.SevenDayWeatherInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;
import com.yc.pedometer.info.StepOneHourInfo;
import com.yc.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.sdk.ICallback;
import com.yc.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.update.Updates;
import com.yc.pedometer.utils.CalendarUtils;
import com.yc.pedometer.utils.GBUtils;
import com.yc.pedometer.utils.GlobalVariable;
import com.yc.pedometer.utils.MusicPushInfo;
import com.yc.pedometer.utils.SPUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: UTE sdk管理
 */
public class UTESdk {

    /**
     * The lazily created single instance returned by getInstance; every field below is shared by
     * all callers of that instance and by the installed SDK callback.
     */
    private static UTESdk mUTESdk;
    /**
     * isNotification is set at the start of each sendNotification call and cleared only for the
     * hang-up type, so that no text is pushed then. isICallback starts true and is cleared when
     * the SDK callback is installed, so later addICallback calls skip installation unless
     * setICallback(true) is called. isBind decides whether binding request 141 generates a fresh
     * account id or resends the stored one.
     */
    private boolean isNotification, isICallback = true, isBind;

    /**
     * mBattery holds the level last read by callback case 10 and gates startDfu; it stays 0 until
     * the first read. mSportCount counts the sport records still expected in a multi-sport sync:
     * case 90 sets it and each case 88 decrements it.
     */
    private int mBattery = 0, mSportCount = 0;
    /**
     * Path of the file passed to startDfu; when the online-dial listener reports status 1, it
     * streams the file at this path.
     */
    private String mPath;
    /**
     * Timer armed by syncAllSportData that posts an empty SyncDataEvent after 40 s; the sleep-sync
     * success callback (case 5) disposes it.
     */
    private Disposable mDisposable;
    /**
     * Only the most recently armed timeout from outTimeCommand is kept here. Success callbacks
     * dispose it so the queue is not released a second time when the timer fires. Only that latest
     * timer can be cancelled through this field.
     */
    private Disposable mOutTimeDisposable;
    /**
     * Queue that serializes device commands: most paths here call setNext(true) to let it start
     * its next task, the sync-timeout cases add tasks back to it, and the disconnect case clears
     * it.
     */
    private BleMessageQueue mBleMessageQueue;
    /**
     * Stays true until changed through setFirstSyncTime; while true, a finished time sync (case 6)
     * reports the connection as established instead of releasing the queue.
     */
    private boolean isFirstSyncTime = true;
    /**
     * Custom dial whose text bitmap AsyncTaskSync composes in the background; startCreateDial sets
     * it before starting the task.
     */
    private DialCustomEntity mDialCustomEntity;
    /**
     * Controls whether online-dial status 1 streams the file at mPath. The non-firmware branch of
     * startDfu sets it to true, and startCreateDial sets it to the caller's flag.
     */
    private boolean isOnlineDial;

    /**
     * dfu升级handler
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Receives firmware-update messages from the Updates object that startDfu wires to
            // this handler, and republishes them as ProgressEvent type 2. Message 102 carries a
            // Boolean result in obj and becomes a success or failure event; 103 carries the
            // progress in arg1. The no-argument Handler constructor binds to the Looper of the
            // thread that first creates the singleton, so handleMessage runs on that thread.
            switch (msg.what) {
                case 102:
                    boolean isStatus = (Boolean) msg.obj;
                    if (isStatus) {
                        EventBus.getDefault().post(new ProgressEvent(2, C.SUCCESS_CODE, 0));
                    } else {
                        EventBus.getDefault().post(new ProgressEvent(2, C.FAIL_CODE, R.string.public_sync_fail));
                    }
                    break;
                case 103:
                    int progress = msg.arg1;
                    EventBus.getDefault().post(new ProgressEvent(2, C.LOADING_CODE, progress));
                    break;
            }
        }
    };

    /**
     * 单例模式
     */
    public static UTESdk getInstance() {
        // Double-checked locking: the outer check avoids taking the lock once the instance exists.
        // The inner check stops two threads that both saw null from creating two instances.
        if (mUTESdk == null) {
            synchronized (UTESdk.class) {
                if (mUTESdk == null) {
                    mUTESdk = new UTESdk();
                }
            }
        }
        return mUTESdk;
    }

    public boolean isBind() {
        return isBind;
    }

    /**
     * Setting this true makes the next binding request (callback case 141) generate, store and
     * send a fresh account id instead of the stored one.
     */
    public void setBind(boolean bind) {
        isBind = bind;
    }

    public boolean isFirstSyncTime() {
        return isFirstSyncTime;
    }

    public void setFirstSyncTime(boolean firstSyncTime) {
        isFirstSyncTime = firstSyncTime;
    }

    public boolean isICallback() {
        return isICallback;
    }

    /**
     * Passing true lets the next addICallback call install a new callback on the service.
     */
    public void setICallback(boolean ICallback) {
        isICallback = ICallback;
    }

    /**
     * 接收到蓝牙同步的数据
     */
    public void addICallback(Context context, BleMessageQueue bleMessageQueue, WriteCommandToBLE writeCommand, BluetoothLeService mBluetoothLeService, UTESQLOperate mQL) {
        // The queue and the writer are stored on every call, even when the callback is already
        // installed. The anonymous callback keeps using the queue and writer parameters captured
        // when it was created, and uses the mBleMessageQueue field only in the disconnect case and
        // in OnDataResult.
        mBleMessageQueue = bleMessageQueue;
        this.writeCommand = writeCommand;
        //控制器的消息
        if (mBluetoothLeService != null && isICallback()) {
            setICallback(false);
            mBluetoothLeService.setICallback(new ICallback() {
                @Override
                public void OnResult(boolean isSave, int requestCode) {
                    // requestCode values are the SDK's result codes, whose meaning is read here
                    // from the log messages. Sync successes release the queue and pass a data type
                    // to refreshData. Setting confirmations cancel the pending timeout and release
                    // the queue. Device-side actions such as music keys, camera, end call and find
                    // phone are forwarded without touching the queue.
                    switch (requestCode) {
                        case 2:
                            LogUtils.d("clx", "同步步数成功");
                            // The queue is released before refreshData runs, so the database
                            // writes for today's steps do not hold up the release.
                            bleMessageQueue.setNext(true);
                            refreshData(context, 0, mQL);
                            break;
                        case 5:
                            LogUtils.d("clx", "同步睡眠成功");
                            bleMessageQueue.setNext(true);
                            // Also stops the 40-second sport-sync timer armed by syncAllSportData,
                            // so its empty SyncDataEvent is not posted once sleep data has
                            // arrived.
                            if (mDisposable != null) {
                                mDisposable.dispose();
                            }
                            refreshData(context, 3, mQL);
                            break;
                        case 6:
                            // During the first time sync after connecting, completion marks the
                            // connection as established on SdkManager and does not release the
                            // queue; later time syncs only release the queue.
                            if (isFirstSyncTime()) {
                                SdkManager.getInstance().initConnectionState(C.CONNECTED);
                            } else {
                                bleMessageQueue.setNext(true);
                            }
                            LogUtils.d("clx", "同步时间成功");
                            break;
                        case 7://获取固件版本成功
                            // The firmware version is read from the SDK's preference store and
                            // split on the letter V. For example, "XYZV1.2" becomes device number
                            // "XYZ" and version "V1.2". With a second V, as in "XYZV1V2", only the
                            // "1" between the two Vs is kept, giving "V1". Three RefreshEvents
                            // then tell listeners to reload.
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            String[] split = SPUtil.getInstance(context).getImgLocalVersion().split("V");
                            SharedPreferencesUtil.getInstance().setDeviceNum(split[0]);
                            SharedPreferencesUtil.getInstance().setDeviceVersion("V" + split[1]);
                            EventBus.getDefault().post(new RefreshEvent(5, true));
                            EventBus.getDefault().post(new RefreshEvent(6, true));
                            EventBus.getDefault().post(new RefreshEvent(4, true));
                            LogUtils.d("clx", "获取固件版本成功");
                            break;
                        case 8://设置用户信息成功
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "设置用户信息成功");
                            break;
                        case 10:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            // The battery level is read back from the SDK's preference store, not
                            // from the callback arguments. It is cached in mBattery for the
                            // startDfu check and posted in RefreshEvent 7.
                            int bleBatteryValue = SPUtil.getInstance(context).getBleBatteryValue();
                            mBattery = bleBatteryValue;
                            EventBus.getDefault().post(new RefreshEvent(7, true, false, bleBatteryValue));
                            LogUtils.d("clx", "获取电量成功" + SPUtil.getInstance(context).getBleBatteryValue());
                            break;
                        case 18:
                            LogUtils.d("clx", "操作失败");
                            break;
                        case 19://断开连接
                            LogUtils.d("clx", "-----重连ycy");
                            // Disconnect handling marks the state disconnected and drops every
                            // queued command. Only when the device is still bound and the user is
                            // logged in does it set connection state 3 and ask SdkManager to
                            // reconnect.
                            SdkManager.getInstance().initConnectionState(C.DISCONNECT);
                            mBleMessageQueue.clear();
                            if (!SharedPreferencesUtil.getInstance().isUnbind() && SharedPreferencesUtil.getInstance().isLogin()) {
                                SdkManager.getInstance().initConnectionState(3);
                                SdkManager.getInstance().afreshConnectDevice(false);
                            }
                            break;
                        case 21:
                            EventBus.getDefault().post(new ReceiveEvent(8));
                            break;
                        case 25:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "久坐提醒打开成功");
                            break;
                        case 26:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "久坐提醒关闭成功");
                            break;
                        case 27:
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "设置公制单位成功");
                            break;
                        case 28:
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "设置英制单位成功");
                            break;
                        case 29:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "设置闹钟1成功");
                            break;
                        case 30:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "设置闹钟2成功");
                            break;
                        case 31:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "设置闹钟3成功");
                            break;
                        case 36:
                            LogUtils.d("clx", "推送通知成功");
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            // After a pushed notification is confirmed, SdkManager sends vibration
                            // reminder type 1; a confirmed call reminder (case 37) uses type 5.
                            SdkManager.getInstance().reminderNum(1);
                            break;
                        case 37:
                            LogUtils.d("clx", "来电提醒成功");
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            SdkManager.getInstance().reminderNum(5);
                            break;
                        case 47:
                            LogUtils.d("clx", "血压数据同步完成");
                            // Blood pressure, 24-hour heart rate (82) and blood oxygen (124)
                            // follow the same pattern as steps: release the queue, then store the
                            // data with refreshData types 6, 2 and 5.
                            bleMessageQueue.setNext(true);
                            refreshData(context, 6, mQL);
                            break;
                        case 51:
                            LogUtils.d("clx", "同步天气完成");
                            bleMessageQueue.setNext(true);
                            break;
                        case 52:
                            // Music keys pressed on the watch are forwarded to
                            // LinWearUtil.musicControl with codes 3, 5 and 4; cases 155 and 156
                            // pass 6 and 7. None of these touch the queue.
                            LinWearUtil.musicControl(3);
                            break;
                        case 53:
                            LinWearUtil.musicControl(5);
                            break;
                        case 54:
                            LinWearUtil.musicControl(4);
                            break;
                        case 57:
                            LogUtils.d("clx", "打开相机成功");
                            break;
                        case 58:
                            LogUtils.d("clx", "关闭相机成功");
                            break;
                        case 59:
                            LinWearUtil.endCall();
                            break;
                        case 62:   //寻找手机
                            LinWearUtil.findPhone();
                            break;
                        case 78://设置语言成功
                            EventBus.getDefault().post(new RefreshEvent(200, true));
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "设置语言成功");
                            break;
                        case 82:
                            LogUtils.d("clx", "同步24小时心率成功");
                            bleMessageQueue.setNext(true);
                            refreshData(context, 2, mQL);
                            break;
                        case 92://同步步数超时
                            // SDK-reported sync timeouts release the queue and add the same sync
                            // task again: steps as task 3, sleep as 6, heart rate as 5 and blood
                            // pressure as 8. A timed-out sync is therefore retried rather than
                            // dropped.
                            LogUtils.d("clx", "同步步数超时");
                            bleMessageQueue.setNext(true);
                            bleMessageQueue.addTask(3, "同步步数数据", false);
                            break;
                        case 93://同步睡眠超时
                            LogUtils.d("clx", "同步睡眠超时");
                            bleMessageQueue.setNext(true);
                            bleMessageQueue.addTask(6, "同步睡眠数据", false);
                            break;
                        case 95://同步心率超时
                            LogUtils.d("clx", "同步心率超时");
                            bleMessageQueue.setNext(true);
                            bleMessageQueue.addTask(5, "同步心率数据", false);
                            break;
                        case 96://同步血压超时
                            LogUtils.d("clx", "同步血压超时");
                            bleMessageQueue.setNext(true);
                            bleMessageQueue.addTask(8, "同步血压数据", false);
                            break;
                        case 101:
                            // SDK-reported connection timeout: the app reconnects unless the
                            // unbind flag is set, and case 146 is what sets that flag.
                            if (!SharedPreferencesUtil.getInstance().isUnbind()) {
                                LogUtils.d("clx", "连接超时了,准备重连");
                                SdkManager.getInstance().afreshConnectDevice(false);
                            }
                            break;
                        case 124:
                            LogUtils.d("clx", "同步血氧成功");
                            bleMessageQueue.setNext(true);
                            refreshData(context, 5, mQL);
                            break;
                        case 141://绑定请求，发送账号id
                            LogUtils.d("clx", "isBind：" + isBind + "id：" + SharedPreferencesUtil.getInstance().getBindId());
                            // While isBind is true, the new id is the current time in whole
                            // seconds cast to int (milliseconds divided by 1000 with the remainder
                            // dropped). It is stored, then sent. Otherwise the id stored earlier
                            // is sent again.
                            if (isBind()) {
                                int bindId = (int) (System.currentTimeMillis() / 1000L);
                                SharedPreferencesUtil.getInstance().setBindId(bindId);
                                writeCommand.sendAccountId(bindId);
                                break;
                            }
                            writeCommand.sendAccountId(SharedPreferencesUtil.getInstance().getBindId());
                            break;
                        case 142:
                            LogUtils.d("绑定成功");
                            break;
                        case 143:
                            LogUtils.d("手环点击 确认 按钮");
                            break;
                        case 144:
                            LogUtils.d("手环已经存在有效ID");
                            break;
                        case 145:
                            LogUtils.d("手环不存在有效ID");
                            break;
                        case 146:
                            LogUtils.d("手环点击 取消 按钮");
                            // Cancel pressed on the band marks the state disconnected and sets the
                            // unbind flag, which stops the automatic reconnects in cases 19 and
                            // 101.
                            SdkManager.getInstance().initConnectionState(C.DISCONNECT);
                            SharedPreferencesUtil.getInstance().setUnbind(true);
                            break;
                        case 150:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "喝水提醒开启成功");
                            break;
                        case 151:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "喝水提醒关闭成功");
                            break;
                        case 154:
                            LogUtils.d("clx", "同步生理周期成功");
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            break;
                        case 155:
                            LinWearUtil.musicControl(6);
                            break;
                        case 156:
                            LinWearUtil.musicControl(7);
                            break;
                        case 175:
                            mOutTimeDisposable.dispose();
                            LogUtils.d("clx", "开启24小时心率成功");
                            bleMessageQueue.setNext(true);
                            break;
                        case 180:
                            LogUtils.d("clx", "设备关闭拍照");
                            EventBus.getDefault().post(new ReceiveEvent(12));
                            break;
                        case 181:
                            LogUtils.d("clx", "设备打开拍照");
                            // The camera page is opened through ARouter only while the app is in
                            // the foreground; otherwise the request is only logged.
                            if (AppUtils.isAppForeground()) {
                                ARouter.getInstance()
                                        .build("/device/DeviceTakePicture")
                                        .withBoolean("open_camera", true)
                                        .navigation();
                            }
                            break;
                        case 186:
                            LogUtils.d("clx", "音乐效验成功");
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            break;
                        case 187:
                            LogUtils.d("clx", "效验失败");
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            break;
                        case 188:
                            LinWearUtil.silentSwitch(true);
                            break;
                    }
                }

                @Override
                public void OnDataResult(boolean isSave, int requestCode, byte[] results) {
                    // The raw payload becomes uppercase hex text, two digits per byte; for
                    // example, bytes 0x56 0x31 become "5631". builder stays null when results is
                    // null or empty.
                    StringBuilder builder = null;
                    if (results != null && results.length > 0) {
                        builder = new StringBuilder(results.length);
                        for (byte byteChar : results) {
                            builder.append(String.format("%02X", byteChar));
                        }
                    }
                    switch (requestCode) {
                        case 68://请求外部版本信息成功
                            LogUtils.d("clx", "请求外部版本成功");
                            mOutTimeDisposable.dispose();
                            mBleMessageQueue.setNext(true);
                            // The hex text is turned back into characters by AsciiStringToString,
                            // for example "5631" becomes "V1", and stored as the external device
                            // version.
                            String s = AsciiStringToString(builder.toString());
                            SharedPreferencesUtil.getInstance().setOtherDeviceVersion(s);
                            break;
                        case 84://勿扰已打开
                            mOutTimeDisposable.dispose();
                            mBleMessageQueue.setNext(true);
                            // results[1] selects one of four vibration and notification
                            // combinations that apply outside the do-not-disturb window; the value
                            // is only logged, and nothing is stored.
                            if (results != null && results.length >= 2) {
                                LogUtils.d("clx", "-------勿扰模式已打开");
                                switch (results[1]) {
                                    case 2:
                                        LogUtils.d("clx", "勿扰模式已打开。勿扰时间段之外的时间，关闭手环振动的开关处于打开状态，关闭信息提醒的开关处于关闭状态，即无振动但有信息提醒");
                                        break;
                                    case 4:
                                        LogUtils.d("clx", "勿扰模式已打开。勿扰时间段之外的时间，关闭手环振动的开关处于关闭状态，关闭信息提醒的开关处于打开状态，即有振动但无信息提醒");
                                        break;
                                    case 6:
                                        LogUtils.d("clx", "勿扰模式已打开。勿扰时间段之外的时间，关闭手环振动和关闭信息提醒的开关处于打开状态，即都没有振动和信息提醒");
                                        break;
                                    case 0:
                                        LogUtils.d("clx", "勿扰模式已打开。勿扰时间段之外的时间，关闭手环振动和关闭信息提醒的开关处于关闭状态，即有振动和信息提醒");
                                        break;
                                }
                            }
                            break;
                        case 119://返回抬腕亮屏状态
                            mBleMessageQueue.setNext(true);
                            // The wrist-raise state is bit 6 of the first byte. The %8s format
                            // left-pads the binary text with spaces to 8 characters, and
                            // substring(1, 2) takes its second character. For example, 0x40 gives
                            // "1000000", padded to " 1000000", so the character is "1" and the
                            // result is true; 0x20 gives "  100000", so the character is a space
                            // and the result is false.
                            String notDisturb = String.format("%8s", Integer.toBinaryString(results[0] & 255));
                            boolean wristLight = StringUtils.equals("1", notDisturb.substring(1, 2));
                            SharedPreferencesUtil.getInstance().setWristLight(wristLight);
                            break;
                        case 85://勿扰已关闭
                            mOutTimeDisposable.dispose();
                            mBleMessageQueue.setNext(true);
                            if (results != null && results.length >= 2) {
                                LogUtils.d("clx", "-------勿扰模式已关闭");
                                switch (results[1]) {
                                    case 2:
                                        LogUtils.d("clx", "勿扰模式已关闭。勿扰时间段之外的时间，关闭手环振动的开关处于打开状态，关闭信息提醒的开关处于关闭状态，即无振动但有信息提醒");
                                        break;
                                    case 4:
                                        LogUtils.d("clx", "勿扰模式已关闭。勿扰时间段之外的时间，关闭手环振动的开关处于关闭状态，关闭信息提醒的开关处于打开状态，即有振动但无信息提醒");
                                        break;
                                    case 6:
                                        LogUtils.d("clx", "勿扰模式已关闭。勿扰时间段之外的时间，关闭手环振动和关闭信息提醒的开关处于打开状态，即都没有振动和信息提醒");
                                        break;
                                    case 0:
                                        LogUtils.d("clx", "勿扰模式已关闭。勿扰时间段之外的时间，关闭手环振动和关闭信息提醒的开关处于关闭状态，即有振动和信息提醒");
                                        break;
                                }
                            }
                            break;
                    }
                }

                @Override
                public void OnResultSportsModes(boolean b, int i, int i1, int count, SportsModesInfo sportsModesInfo) {
                    // Multi-sport results: case 90 announces how many records follow, each case 88
                    // consumes one, and the last one triggers storage. For example, with a count
                    // of 3 the third 88 brings mSportCount to 0, refreshData type 1 runs and the
                    // queue is released. With a count of 0 the queue is released at once, since no
                    // record is expected.
                    switch (i) {
                        case 88:
                            mSportCount--;
                            if (mSportCount == 0) {
                                refreshData(context, 1, mQL);
                                bleMessageQueue.setNext(true);
                                LogUtils.d("clx", "同步多运动数据完成");
                            }
                            break;
                        case 100:
                            // A sport-sync timeout releases the queue and adds sport sync task 4
                            // again.
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "多运动同步超时");
                            bleMessageQueue.addTask(4, "同步运动数据", false);
                            break;
                        case 90:
                            LogUtils.d("clx", "一共有" + count + "条运动数据：");
                            if (count == 0) {
                                bleMessageQueue.setNext(true);
                            }
                            mSportCount = count;
                            break;
                        case 177:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            // A confirmed sport display list posts a full-progress event and then
                            // a success event, both ProgressEvent type 3.
                            EventBus.getDefault().post(new ProgressEvent(3, C.LOADING_CODE, 100));
                            EventBus.getDefault().post(new ProgressEvent(3, C.SUCCESS_CODE, 0));
                            LogUtils.d("clx", "同步运动成功");
                            break;
                        case 179:
                            mOutTimeDisposable.dispose();
                            bleMessageQueue.setNext(true);
                            LogUtils.d("clx", "查询手环当前运动");
                            // The answer to queryBandCurrentDisplaySports: the watch's current
                            // display list is taken from getSportsModesInfo110() and posted as a
                            // SportEvent.
                            List<Integer> displayList = sportsModesInfo.getSportsModesInfo110().getDisplayList();
                            EventBus.getDefault().post(new SportEvent(displayList));

                            break;
                    }
                }

                // The remaining ICallback methods must be implemented but have empty bodies here,
                // so those results are ignored.
                @Override
                public void onIbeaconWriteCallback(boolean b, int i, int i1, String s) {

                }

                @Override
                public void onQueryDialModeCallback(boolean b, int i, int i1, int i2) {

                }

                @Override
                public void onControlDialCallback(boolean b, int i, int i1) {

                }

                @Override
                public void onSportsTimeCallback(boolean b, String s, int i, int i1) {

                }

                @Override
                public void onCharacteristicWriteCallback(int i) {

                }

                @Override
                public void OnResultHeartRateHeadset(boolean b, int i, int i1, int i2, HeartRateHeadsetSportModeInfo heartRateHeadsetSportModeInfo) {

                }

                @Override
                public void OnResultCustomTestStatus(boolean b, int i, CustomTestStatusInfo customTestStatusInfo) {

                }
            });
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData(Context context, int dataType, UTESQLOperate mQl) {
        // Firmware type, device name and MAC are read once per call and stamped on every row this
        // call writes.
        int sdkType = SharedPreferencesUtil.getInstance().getSdkType();
        String deviceName = SharedPreferencesUtil.getInstance().getConnectName();
        String deviceMac = SharedPreferencesUtil.getInstance().getBluetoothAddress();
        // dataType selects the store: 0 steps, 1 multi-sport, 2 heart rate, 3 sleep, 5 blood
        // oxygen, 6 blood pressure. Any other value writes nothing but still posts the event at
        // the end.
        switch (dataType) {
            case 0:
                //步数
                StepInfo stepInfo = mQl.queryStepInfo(CalendarUtils.getCalendar(0));
                WatchTotalEntity watchTotalEntity = new WatchTotalEntity();
                watchTotalEntity.setId(null);
                watchTotalEntity.setTime(System.currentTimeMillis());
                watchTotalEntity.setSteps(stepInfo == null ? 0 : stepInfo.getStep());
                watchTotalEntity.setCalorie(stepInfo == null ? 0 : stepInfo.calories * 1000f);
                watchTotalEntity.setDistance(stepInfo == null ? 0 : stepInfo.getDistance() * 1000f);
                watchTotalEntity.setDeviceFirm(sdkType);
                watchTotalEntity.setDeviceName(deviceName);
                watchTotalEntity.setDeviceMac(deviceMac);
                SharedPreferencesUtil.getInstance().setNowStep(watchTotalEntity.getSteps());
                DbManager.getDaoSession().getWatchTotalEntityDao().save(watchTotalEntity);

                //今日总计数据库
                List<StepOneDayAllInfo> stepOneDayAllInfoList = mQl.queryRunWalkAllDay();
                StepEntityDao stepEntityDao = DbManager.getDaoSession().getStepEntityDao();
                StepEntity stepLast = stepEntityDao.queryBuilder().orderDesc(StepEntityDao.Properties.Id).limit(1).build().unique();
                long startTime = stepLast == null ? 0 : stepLast.getTime();
                StepsUtil.getStepLength();
                // The weight text minus its unit label is parsed here; for example, "60.0kg" with
                // label "kg" gives 60.0. Text of another shape throws NumberFormatException before
                // any hourly rows are built.
                float wight = Float.parseFloat(SharedPreferencesUtil.getInstance().getUserWeight().substring(0, SharedPreferencesUtil.getInstance().getUserWeight().length() - SharedPreferencesUtil.getInstance().getLabelWeight().length()));
                List<StepEntity> stepEntityList = new ArrayList<>();
                // A null day list from the SDK returns here, which also skips the SyncDataEvent at
                // the end of the method.
                if (stepOneDayAllInfoList == null) return;
                for (StepOneDayAllInfo stepOneDayInfo : stepOneDayAllInfoList) {
                    if (StringUtils.isEmpty(stepOneDayInfo.getCalendar())) {
                        continue;
                    }
                    List<StepOneHourInfo> hourArrayInfoList = stepOneDayInfo.getStepOneHourArrayInfo();
                    for (StepOneHourInfo stepOneHourInfo : hourArrayInfoList) {
                        int step = stepOneHourInfo.getStep();
                        // The hour is getTime() divided by 60, minus one. For example, 600 gives
                        // hour 9 and "090000", and 960 gives 15 and "150000". Appended to the
                        // day's calendar string, it is parsed by dateToTimestamp3. Only hours with
                        // steps are kept, and distance and calories are recomputed through
                        // StepsUtil from the step count.
                        int hour = stepOneHourInfo.getTime() / 60 - 1;
                        String timeStep = hour < 10 ? "0" + hour + "0000" : hour + "0000";
                        long time = DateUtil.dateToTimestamp3((stepOneDayInfo.getCalendar() + timeStep));
                        LogUtils.d("时间步数：" + DateUtil.format(time, 11) + "\nstep:" + step);
                        if (step > 0) {
                            float distance = StepsUtil.step2Km(step);
                            StepEntity stepEntity = new StepEntity(time, time, step, distance, StepsUtil.km2Calories(distance), sdkType, deviceName, deviceMac);
                            stepEntityList.add(stepEntity);
                        }
                    }

                }
                if (stepEntityList.size() > 0) {
                    // The whole batch is written in one transaction; a row whose key already
                    // exists is replaced instead of added.
                    stepEntityDao.insertOrReplaceInTx(stepEntityList);
                }
                break;
            case 1:
                //多运动
                SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
                // The start time of the newest stored workout is the cut-off. Records from the
                // last seven days (offsets -6 to 0) that start at or before it are skipped, so
                // repeated syncs add only newer workouts.
                SportEntity sportLast = sportEntityDao.queryBuilder().orderDesc(SportEntityDao.Properties.Time).limit(1).build().unique();
                long timeLast = sportLast == null ? 0 : sportLast.getTime();
                for (int i = -6; i < 1; i++) {
                    List<SportsModesInfo> info = mQl.querySportsModes(CalendarUtils.getCalendar(i));
                    for (SportsModesInfo modesInfo : info) {
                        long timeLatest = DateUtil.dateToTimestamp3(modesInfo.getStartDateTime());
                        if (timeLatest <= timeLast) {
                            continue;
                        }
                        long endTimeLatest = DateUtil.dateToTimestamp3(modesInfo.getEndDateTime());
                        SportEntity sp = new SportEntity();
                        sp.setId(null);
                        sp.setDistance(modesInfo.getBleSportsDistance());
                        sp.setType(LinWearUtil.getSportId(modesInfo.getCurrentSportsModes()));
                        sp.setTime(timeLatest);
                        sp.setCalories(modesInfo.getBleSportsCalories());
                        sp.setSteps(modesInfo.getBleStepCount());
                        sp.setDuration(modesInfo.getDuration());
                        sp.setAvgHeartRate(modesInfo.getBleAverageRate());
                        sp.setDeviceFirm(sdkType);
                        sp.setDeviceName(deviceName);
                        sp.setDeviceMac(deviceMac);
                        // insertOrReplace returns the row id, which links every heart-rate sample
                        // row to this workout. The SDK's all-rate hex string is split into bytes,
                        // one sample per byte; for example, "4B50" gives 75 and 80.
                        Long index = sportEntityDao.insertOrReplace(sp);
                        List<SportDetailsEntity> detailsEntities = new ArrayList<>();
                        byte[] allRateArray = GBUtils.getInstance(context).hexStringToBytes(modesInfo.getBleAllRate());
                        for (byte rate : allRateArray) {
                            detailsEntities.add(new SportDetailsEntity(null, index, 0.0F, 0.0F, 0, rate, 0));
                        }
                        if (detailsEntities.size() > 0) {
                            DbManager.getDaoSession().getSportDetailsEntityDao().saveInTx(detailsEntities);
                        }
                    }
                }
                break;
            case 3:
                //睡眠
                for (int i = -6; i < 1; i++) {
                    SleepTimeInfo sleepTimeInfo = mQl.querySleepInfo(CalendarUtils.getCalendar(i));
                    if (sleepTimeInfo == null) continue;
                    saveSleepData(sleepTimeInfo, CalendarUtils.getCalendar(i), sdkType, deviceName, deviceMac);
                }
                break;
            case 5:
                //血氧
                BloodOxygenEntityDao bloodOxygenEntityDao = DbManager.getDaoSession().getBloodOxygenEntityDao();
                List<BloodOxygenEntity> bloodOxygenEntityList = new ArrayList<>();
                for (int i = -6; i < 1; i++) {
                    List<OxygenInfo> oxygenInfoList = mQl.queryOxygenDate(CalendarUtils.getCalendar(i));
                    if (oxygenInfoList == null || oxygenInfoList.size() <= 0) continue;
                    for (OxygenInfo oxygenInfo : oxygenInfoList) {
                        long bloodOxygenTime = DateUtil.dateToTimestamp2(CalendarUtils.getCalendar(i), oxygenInfo.getTime());
                        BloodOxygenEntity bloodOxygen = bloodOxygenEntityDao.queryBuilder().where(BloodOxygenEntityDao.Properties.Time.eq(bloodOxygenTime)).build().unique();
                        if (bloodOxygen != null) continue;
                        BloodOxygenEntity entity = new BloodOxygenEntity(null, bloodOxygenTime, oxygenInfo.getOxygenValue(), sdkType, deviceName, deviceMac);
                        bloodOxygenEntityList.add(entity);
                    }

                }
                if (bloodOxygenEntityList.size() > 0) {
                    bloodOxygenEntityDao.saveInTx(bloodOxygenEntityList);
                }
                break;
            case 6:
                //血压
                BloodPressureEntityDao bloodPressureEntityDao = DbManager.getDaoSession().getBloodPressureEntityDao();
                // The time of the blood-pressure row with the highest id is the cut-off; readings
                // at or before that time are skipped.
                BloodPressureEntity bloodPressureEntity = bloodPressureEntityDao.queryBuilder().orderDesc(BloodPressureEntityDao.Properties.Id).limit(1).build().unique();
                long latestTime = bloodPressureEntity == null ? 0 : bloodPressureEntity.getTime();
                List<BloodPressureEntity> bloodPressureList = new ArrayList<>();
                for (int i = -6; i < 1; i++) {
                    List<BPVOneDayInfo> list = mQl.queryBloodPressureOneDayInfo(CalendarUtils.getCalendar(i));
                    if (list == null || list.size() <= 0) continue;
                    for (BPVOneDayInfo bpvOneDayInfo : list) {
                        long time = DateUtil.dateToTimestamp2(CalendarUtils.getCalendar(i), bpvOneDayInfo.getBloodPressureTime());
                        if (time <= latestTime) {
                            continue;
                        }
                        BloodPressureEntity entity = new BloodPressureEntity(null, time, bpvOneDayInfo.getLowBloodPressure(), bpvOneDayInfo.getHightBloodPressure(), sdkType, deviceName, deviceMac);
                        bloodPressureList.add(entity);
                    }
                }
                if (bloodPressureList.size() > 0) {
                    bloodPressureEntityDao.saveInTx(bloodPressureList);
                }
                break;
            case 2:
                //心率
                List<Rate24HourDayInfo> rate24HourDayInfoList = mQl.query24HourRateAllInfo();
                HeartDateEntityDao heartDateEntityDao = DbManager.getDaoSession().getHeartDateEntityDao();
                HeartDateEntity heartDateLast = heartDateEntityDao.queryBuilder().orderDesc(HeartDateEntityDao.Properties.Id).limit(1).build().unique();
                long time = heartDateLast == null ? 0 : heartDateLast.getTime();
                List<HeartDateEntity> heartDateEntityList = new ArrayList<>();
                for (Rate24HourDayInfo rate24HourDayInfo : rate24HourDayInfoList) {
                    long timeHeart = DateUtil.dateToTimestamp2(rate24HourDayInfo.getCalendar(), rate24HourDayInfo.getTime());
                    int rateValue = rate24HourDayInfo.getRate();
                    if (rateValue <= 30 || rateValue >= 200 || timeHeart <= time) {
                        continue;
                    }
                    HeartDateEntity heartDateEntity = new HeartDateEntity(null, timeHeart, rateValue, sdkType, deviceName, deviceMac);
                    heartDateEntityList.add(heartDateEntity);
                }
                if (heartDateEntityList.size() > 0) {
                    heartDateEntityDao.saveInTx(heartDateEntityList);
                }
                break;
        }
        // Every path that reaches this point posts SyncDataEvent code 1 with a one-element list,
        // so listeners learn which data type changed.
        List<Integer> typeList = new ArrayList<>();
        typeList.add(dataType);
        EventBus.getDefault().post(new SyncDataEvent(1, typeList));
    }


    //写入睡眠数据
    private void saveSleepData(SleepTimeInfo sleepTimeInfo, String day, int sdkType, String
            deviceName, String deviceMac) {
        SleepEntityDao sleepEntityDao = DbManager.getDaoSession().getSleepEntityDao();
        SleepStateEntityDao sleepStateEntityDao = DbManager.getDaoSession().getSleepStateEntityDao();
        SleepEntity sleepEntity = new SleepEntity();
        long timeSleep = DateUtil.dateToTimestamp2(day, 0);
        sleepEntity.setId(null);
        sleepEntity.setTime(timeSleep);
        sleepEntity.setDeviceFirm(sdkType);
        sleepEntity.setDeviceMac(deviceMac);
        sleepEntity.setDeviceName(deviceName);
        // One summary row is written per day, dated at minute 0 of day. Its generated id links the
        // state rows below. The row that an earlier sync wrote for the day is deleted first, so the
        // night is not counted twice.
        sleepEntityDao.deleteInTx(sleepEntityDao.queryBuilder().where(SleepEntityDao.Properties.Time.eq(timeSleep), SleepEntityDao.Properties.DeviceMac.eq(deviceMac)).build().list());
        Long sleepIndex = sleepEntityDao.insertOrReplace(sleepEntity);
        // A begin hour above 12 (beginTime in minutes, divided by 60) places the night's start on
        // the evening before, using the day number minus one. For example, 1350 gives hour 22 and
        // the previous day, while 90 gives hour 1 and the same day.
        long timeInitial = sleepTimeInfo.getBeginTime() / 60 > 12 ? DateUtil.dateToTimestamp2(String.valueOf(Integer.parseInt(day) - 1), sleepTimeInfo.getBeginTime()) : DateUtil.dateToTimestamp2(day, sleepTimeInfo.getBeginTime());
        List<SleepStateEntity> sleepStateEntityList = new ArrayList<>();
        int sleepState = 0;
        // Durations are minutes, and each segment starts where the previous one ended. From start
        // T with durations 30 and 45, the segments are T to T+1,800,000 ms and T+1,800,000 to
        // T+4,500,000 ms. SDK states 0, 1 and 2 become 1, 2 and 3; any other value repeats the
        // previous segment's state. The segment start is also the entity's first constructor
        // value, which is what the Id range query below filters on.
        for (int i = 0; i < sleepTimeInfo.getDurationTimeArray().length; i++) {
            switch (sleepTimeInfo.getSleepStatueArray()[i]) {
                case 0:
                    sleepState = 1;
                    break;
                case 1:
                    sleepState = 2;
                    break;
                case 2:
                    sleepState = 3;
                    break;
            }
            long timeEnd = timeInitial + sleepTimeInfo.getDurationTimeArray()[i] * 60 * 1000;
            SleepStateEntity sleepStateEntity = new SleepStateEntity(timeInitial, sleepIndex, sleepState, timeInitial, timeEnd);
            sleepStateEntityList.add(sleepStateEntity);
            timeInitial = timeEnd;
        }
        if (sleepStateEntityList.size() > 0) {
            // For today only, stored states whose Id falls between minute 1080 of the previous day
            // and minute 1080 of today are deleted first. A night synced again during the day is
            // therefore replaced rather than merged with the earlier copy.
            if (DateUtil.isToday(DateUtil.dateToTimestamp2(day, 0))) {
                long start = DateUtil.dateToTimestamp2(String.valueOf(Integer.parseInt(day) - 1), 1080);
                long end = DateUtil.dateToTimestamp2(day, 1080);
                List<SleepStateEntity> list = sleepStateEntityDao.queryBuilder().where(SleepStateEntityDao.Properties.Id.between(start, end)).build().list();
                sleepStateEntityDao.deleteInTx(list);
            }
            sleepStateEntityDao.insertOrReplaceInTx(sleepStateEntityList);
        }

    }

    /**
     * 请求电量
     */
    public void requestBattery() {
        // Arms timeout 0; callback case 10 cancels it on success.
        writeCommand.sendToReadBLEBattery();
        outTimeCommand(0);
    }

    /**
     * 请求固件信息
     */
    public void firmwareInfo() {
        LogUtils.d("clx", "------writeCommand:" + writeCommand);
        // Arms timeout 1; callback case 7 cancels it and stores the version.
        writeCommand.sendToReadBLEVersion();
        outTimeCommand(1);
    }

    /**
     * 同步时间
     */
    public void syncTime() {
        // Time sync releases the queue through a 500 ms closeCommand delay rather than a timeout;
        // callback case 6 also reacts when the sync completes.
        writeCommand.syncBLETime();
        closeCommand(500);
    }

    /**
     * 停止表盘传输
     */
    public void stopDial() {
        // This is guarded against a missing writer, so it can be called before addICallback has
        // stored one.
        if (writeCommand != null) {
            writeCommand.stopOnlineDialData();
        }
    }

    /**
     * 请求外部版本号
     */
    public void unFirmwareInfo() {
        LogUtils.d("clx", "------writeCommand:" + writeCommand);
        // Sends a one-byte raw command through the universal interface; the answer arrives in
        // OnDataResult as code 68, which cancels timeout 42.
        writeCommand.universalInterface(WriteCommandToBLE.hexString2Bytes("FA"), 1);
        outTimeCommand(42);
    }

    /**
     * 设置用户信息
     */
    public void setUserInfo() {
        // Height and weight are stored as text with units. Height drops its last two characters,
        // so "170cm" becomes 170. Weight drops its label plus two more characters, so "60.0kg"
        // becomes "60" and only whole units are sent. For "lb", the weight is divided by 2.2 and
        // truncated; for example, "132.0lb" gives 132, then 60.
        int step_length = Integer.parseInt(SharedPreferencesUtil.getInstance().getUserHeight().substring(0, SharedPreferencesUtil.getInstance().getUserHeight().length() - 2));
        int weight = Integer.parseInt(SharedPreferencesUtil.getInstance().getUserWeight().substring(0, SharedPreferencesUtil.getInstance().getUserWeight().length() - SharedPreferencesUtil.getInstance().getLabelWeight().length() - 2));
        if (StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelWeight(), "lb")) {
            weight = (int) (weight / 2.2);
        }
        long birthday = SharedPreferencesUtil.getInstance().getUserBirthday();
        int age;//年龄
        // Birthdays longer than 11 digits are treated as milliseconds and used as they are;
        // shorter ones are treated as seconds and multiplied by 1000. For example, a 13-digit
        // value is used directly and a 10-digit value is scaled.
        if (String.valueOf(birthday).length() > 11) {
            age = DateUtil.getAgeByBirthday(birthday);
        } else {
            age = DateUtil.getAgeByBirthday((long) birthday * 1000);
        }
        int sex = SharedPreferencesUtil.getInstance().getUserSex();//性别
        StepsUtil.getStepLength();
        // sex == 1 is sent as a boolean. The temperature unit is sent as 1 when Celsius is not
        // selected and 0 when it is. Callback case 8 cancels timeout 2.
        writeCommand.sendStepLenAndWeightToBLE(step_length,
                weight,
                SharedPreferencesUtil.getInstance().getScreenTime(),
                SharedPreferencesUtil.getInstance().getUserFlagStep(),
                SharedPreferencesUtil.getInstance().isWristLight(),
                SharedPreferencesUtil.getInstance().isSportHeartRateReminder(),
                SharedPreferencesUtil.getInstance().getHeartRateLimit(),
                sex == 1, age, true, true, 50, !SharedPreferencesUtil.getInstance().isCentigradeUnit() ? 1 : 0, false);
        outTimeCommand(2);
    }

    /***
     * 同步所有天的步数数据
     */
    public void syncAllStepData() {
        writeCommand.syncAllStepData();
    }

    /**
     * 同步所有天的运动数据
     */
    public void syncAllSportData() {
        // The sport sync starts after the newest stored workout: that workout's time becomes the
        // time id, or a fixed start id is used when the table is empty. The 40 s timer posts
        // SyncDataEvent code 0 with an empty list unless the sleep callback disposes it first.
        SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
        SportEntity sportLast = sportEntityDao.queryBuilder().orderDesc(SportEntityDao.Properties.Time).limit(1).build().unique();
        long timeLast = sportLast == null ? 0 : sportLast.getTime();
        String timeId = timeLast == 0 ? "202101010000" : DateUtil.getTimeId(timeLast);
        writeCommand.syncMultipleSportsModes(timeId);
        mDisposable = Flowable.timer(40000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> EventBus.getDefault().post(new SyncDataEvent(0, new ArrayList<>())),
                        throwable -> {
                        });
    }

    /**
     * 同步全天心率数据
     */
    public void syncHeartRateData() {
        writeCommand.syncRateData();
    }

    /**
     * 同步所有天的睡眠数据
     */
    public void syncAllSleepData() {
        writeCommand.syncAllSleepData();
    }

    /**
     * 同步所有天的血氧数据
     */
    public void syncOxygenData() {
        writeCommand.syncOxygenData();
    }

    /**
     * 同步所有天的血压数据
     */
    public void syncAllBloodPressureData() {
        writeCommand.syncAllBloodPressureData();
    }

    /**
     * 设置闹钟
     */
    public void updateAlarm(int position) {
        LogUtils.d("clx", "--------alarmPosition：" + position);
        // position is 1-based against the loadAll order, so position 1 is the first row. With no
        // alarms stored, the method returns before any timer is armed, so this call does not
        // release the queue.
        List<AlarmEntity> list = DbManager.getDaoSession().getAlarmEntityDao().loadAll();
        if (list.size() < 1) {
            return;
        }
        AlarmEntity alarmEntity = list.get(position - 1);
        alarm(writeCommand, alarmEntity, position);
    }

    /**
     * 添加闹钟
     */
    private void alarm(WriteCommandToBLE wcb, AlarmEntity alarmEntity, int position) {
        // Weekday tokens "0" to "6" in the comma list set bits 0x01 to 0x40; for example, "1,3"
        // gives 0x02 | 0x08 = 0x0A. Unknown tokens are ignored. A list with seven entries sets all
        // seven bits (0x7F) whatever its tokens, and empty text leaves repeat at 0.
        byte repeat = 0;
        if (!StringUtils.isEmpty(alarmEntity.getWeekIndex())) {
            String[] weekAr = alarmEntity.getWeekIndex().split(",");
            for (int i = 0; i < weekAr.length; i++) {
                String dayIndex = weekAr[i];
                if (StringUtils.equals(dayIndex, "0")) {
                    repeat = (byte) (repeat | 0x01);
                } else if (StringUtils.equals(dayIndex, "1")) {
                    repeat = (byte) (repeat | 0x02);
                } else if (StringUtils.equals(dayIndex, "2")) {
                    repeat = (byte) (repeat | 0x04);
                } else if (StringUtils.equals(dayIndex, "3")) {
                    repeat = (byte) (repeat | 0x08);
                } else if (StringUtils.equals(dayIndex, "4")) {
                    repeat = (byte) (repeat | 0x10);
                } else if (StringUtils.equals(dayIndex, "5")) {
                    repeat = (byte) (repeat | 0x20);
                } else if (StringUtils.equals(dayIndex, "6")) {
                    repeat = (byte) (repeat | 0x40);
                }
            }
            if (weekAr.length == 7) {
                repeat = (byte) (repeat | 0x7F);
            }
        }
        Calendar calendar = DateUtil.getDate(alarmEntity.getTime());
        boolean open = alarmEntity.getOpen();
        // Hour and minute come from the stored alarm time; confirmations 29 to 31 cancel timeout
        // 14.
        wcb.sendToSetAlarmCommand(position, repeat, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), open, 3);
        outTimeCommand(14);
    }

    /***
     * 寻找设备
     */
    public void findDevice() {
        // No confirmation is awaited for the find request; the queue is released after 500 ms.
        writeCommand.findBand(2);
        Flowable.timer(500L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mBleMessageQueue.setNext(true),
                        throwable -> {
                        });
    }

    /***
     * 打开摇一摇拍照
     */
    public void openTakePicture() {
        writeCommand.openShakeMode();
        closeCommand(500);
    }

    /***
     * 关闭摇一摇拍照
     */
    public void closeTakePicture() {
        writeCommand.closeShakeMode();
        closeCommand(500);
    }

    /**
     * 推送通知
     */
    public void sendNotification(Context context, int type, String content, String phoneNum) {


        // Without a writer, nothing is sent and no timer is armed.
        if (writeCommand == null) return;
        isNotification = true;

        // App notification types are translated to the SDK's numbers; for example, 3 becomes 1, 4
        // becomes 6, and 19 and 21 both become 4. Types without a case, such as 12 or 16, are sent
        // unchanged. Type 1 first saves the caller's number under "sms_received_number" in the
        // SDK's settings, then becomes 3.
        switch (type) {
            case 1:
                //电话后拼接短信内容
                SharedPreferences.Editor editor = context.getSharedPreferences(GlobalVariable.SettingSP,
                        Context.MODE_PRIVATE).edit();
                editor.putString("sms_received_number", phoneNum);
                editor.commit();
                type = 3;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 1;
                break;
            case 4:
                type = 6;
                break;
            case 5:
                type = 5;
                break;
            case 6:
                type = 7;
                break;
            case 7:
                type = 13;
                break;
            case 8:
                type = 12;
                break;
            case 9:
                type = 11;
                break;
            case 10:
                type = 19;
                break;
            case 11:
                type = 8;
                break;
            case 13:
                type = 9;
                break;
            case 14:
                type = 17;
                break;
            case 15:
                type = 14;
                break;
            case 19:
            case 21:
                type = 4;
                break;
            case 101:
                type = 0;
                break;
            case 102://挂机
                // For a hang-up, vibration is stopped, a 500 ms queue release is scheduled and the
                // off-hook command is sent. No text is pushed because isNotification is cleared.
                isNotification = false;
                SdkManager.getInstance().stopVibration();
                closeCommand(500);
                writeCommand.sendOffHookCommand();
                break;
        }

        if (isNotification) {
            // Emoji are removed before sending; confirmations 36 and 37 cancel timeout 18.
            writeCommand.sendTextToBle(EmojiUtil.getInstance().filterEmoji(content), type);
            outTimeCommand(18);
        }
    }

    /**
     * 震动提醒
     */
    public void reminderNum(int type) {
        // No confirmation is awaited; the queue is released after 500 ms.
        writeCommand.sendQQWeChatVibrationCommand(type);
        closeCommand(500);
    }

    /**
     * 久坐提醒
     */
    public void sitRemind(String day, Calendar beginTime, Calendar endTime, int interval) {

        // Sends the on/off preference, the interval, the start and end hour and minute, and the
        // lunch-break flag. Confirmations 25 and 26 cancel timeout 11.
        writeCommand.sendSedentaryRemindCommand(
                SharedPreferencesUtil.getInstance().isSitting() ? 1 : 0,
                interval,
                beginTime.get(Calendar.HOUR_OF_DAY),
                beginTime.get(Calendar.MINUTE),
                endTime.get(Calendar.HOUR_OF_DAY),
                endTime.get(Calendar.MINUTE),
                SharedPreferencesUtil.getInstance().isLunchBreakRemind());

        outTimeCommand(11);
    }

    /**
     * 喝水提醒
     */
    public void drinkWaterRemind(Calendar beginTime, Calendar endTime, int interval) {
        // Sends the on/off preference, interval and window, with the last flag fixed at true;
        // confirmations 150 and 151 cancel timeout 33.
        writeCommand.sendDrinkWaterRemindCommand(
                SharedPreferencesUtil.getInstance().isDrinkWaterRemind() ? 1 : 0,
                interval,
                beginTime.get(Calendar.HOUR_OF_DAY),
                beginTime.get(Calendar.MINUTE),
                endTime.get(Calendar.HOUR_OF_DAY),
                endTime.get(Calendar.MINUTE),
                true);

        outTimeCommand(33);
    }

    /**
     * 勿扰模式
     */
    public void dnd(Calendar beginTime, Calendar endTime) {
        // Sends the stored enable flag with the window; the confirmation arrives in OnDataResult
        // as code 84 or 85, which cancels timeout 12.
        writeCommand.sendDisturbToBle(false, false,
                SharedPreferencesUtil.getInstance().isDndRemind(),
                beginTime.get(Calendar.HOUR_OF_DAY),
                beginTime.get(Calendar.MINUTE),
                endTime.get(Calendar.HOUR_OF_DAY),
                endTime.get(Calendar.MINUTE));

        outTimeCommand(12);
    }

    /**
     * 24小时心率监测
     */
    public void healthMonitor(Calendar beginTime, Calendar endTime, int interval) {
        // Sends only the stored on/off flag; confirmation 175 cancels timeout 13.
        writeCommand.open24HourRate(SharedPreferencesUtil.getInstance().isHealthRemind());
        outTimeCommand(13);
    }

    /**
     * 恢复出厂设置
     */
    public void restoreFactory(com.lw.commonsdk.interfaces.Callback callback) {
        //清除设备所有数据-------谨慎使用
        writeCommand.deleteDevicesAllData();
        // The callback reports success right after the command is written, without waiting for the
        // watch to confirm.
        callback.onSuccess();
        closeCommand(500);
    }

    /**
     * 设置语言
     */
    public void setLanguage() {
        // Passes language 0; confirmation 78 posts RefreshEvent 200 and cancels timeout 20.
        writeCommand.syncBandLanguage(0);
        outTimeCommand(20);
    }

    public void setWeather(String city, int nowTem, int maxTem, int minTem, int weatherCode, List<WeatherEntity.ForecastBean> mTimeSharingList) {
        String cityName;
        // City names longer than four characters are cut to their first four; shorter names are
        // sent as they are.
        if (city.length() > 4) {
            cityName = city.substring(0, 4);
        } else {
            cityName = city;
        }
        SevenDayWeatherInfo sevenDayWeatherInfo = new SevenDayWeatherInfo();
        sevenDayWeatherInfo.setCityName(cityName);
        sevenDayWeatherInfo.setTodayWeatherCode(getWeatherStr(weatherCode));
        sevenDayWeatherInfo.setTodayTmpCurrent(nowTem);
        sevenDayWeatherInfo.setTodayTmpMax(maxTem);
        sevenDayWeatherInfo.setTodayTmpMin(minTem);
        // Forecast days are filled only when the list has at least six entries, and entries 0 to 5
        // become days two to seven. With fewer entries, only today's values are sent.
        if (mTimeSharingList.size() > 5) {
            sevenDayWeatherInfo.setSecondDayWeatherCode(getWeatherStr(mTimeSharingList.get(0).getCode()));
            sevenDayWeatherInfo.setSecondDayTmpMax(mTimeSharingList.get(0).getTemp_high());
            sevenDayWeatherInfo.setSecondDayTmpMin(mTimeSharingList.get(0).getTemp_low());
            sevenDayWeatherInfo.setThirdDayWeatherCode(getWeatherStr(mTimeSharingList.get(1).getCode()));
            sevenDayWeatherInfo.setThirdDayTmpMax(mTimeSharingList.get(1).getTemp_high());
            sevenDayWeatherInfo.setThirdDayTmpMin(mTimeSharingList.get(1).getTemp_low());
            sevenDayWeatherInfo.setFourthDayWeatherCode(getWeatherStr(mTimeSharingList.get(2).getCode()));
            sevenDayWeatherInfo.setFourthDayTmpMax(mTimeSharingList.get(2).getTemp_high());
            sevenDayWeatherInfo.setFourthDayTmpMin(mTimeSharingList.get(2).getTemp_low());
            sevenDayWeatherInfo.setFifthDayWeatherCode(getWeatherStr(mTimeSharingList.get(3).getCode()));
            sevenDayWeatherInfo.setFifthDayTmpMax(mTimeSharingList.get(3).getTemp_high());
            sevenDayWeatherInfo.setFifthDayTmpMin(mTimeSharingList.get(3).getTemp_low());
            sevenDayWeatherInfo.setSixthDayWeatherCode(getWeatherStr(mTimeSharingList.get(4).getCode()));
            sevenDayWeatherInfo.setSixthDayTmpMax(mTimeSharingList.get(4).getTemp_high());
            sevenDayWeatherInfo.setSixthDayTmpMin(mTimeSharingList.get(4).getTemp_low());
            sevenDayWeatherInfo.setSeventhDayWeatherCode(getWeatherStr(mTimeSharingList.get(5).getCode()));
            sevenDayWeatherInfo.setSeventhDayTmpMax(mTimeSharingList.get(5).getTemp_high());
            sevenDayWeatherInfo.setSeventhDayTmpMin(mTimeSharingList.get(5).getTemp_low());
        }
        writeCommand.syncSevenDayWeatherToBle(sevenDayWeatherInfo);
        // The queue is released after 1 s; callback case 51 releases it too when the watch
        // confirms.
        Flowable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mBleMessageQueue.setNext(true),
                        throwable -> {
                        });

    }

    /***
     * 升级固件
     */
    public void startDfu(Updates mUpdates, Context context, String path, boolean isUpTaskBin) {
        mPath = path;
        // The firmware branch runs only when the last read battery level is above 30: 31 proceeds,
        // while 30 or the initial 0 posts a low-battery failure. Updates reports through mHandler.
        // The other branch marks an online dial and asks the watch to prepare; readiness arrives
        // as status 1 in addOnlineDialListener, which then streams mPath.
        if (isUpTaskBin) {
            if (mBattery > 30) {
                LogUtils.d("优创亿开始固件升级");
                mUpdates.setHandler(mHandler);
                mUpdates.startOTA(path);
                mUpdates.setOnServerCallbackListener((i, s) -> LogUtils.d("clx", "------i:" + i + "-------s:" + s));
            } else {
                EventBus.getDefault().post(new ProgressEvent(2, C.FAIL_CODE, R.string.public_dfu_error_low_battery));
            }
        } else {
            isOnlineDial = true;
            writeCommand.prepareSendOnlineDialData();
        }
    }

    /**
     * 手表传输文件进度
     */
    private void watchSyncProgress(WriteCommandToBLE mWriteCommandToBLE) {
        // Transfer progress is posted as ProgressEvent type 1 with the loading code.
        mWriteCommandToBLE.setWatchSyncProgressListener(progress -> EventBus.getDefault().post(new ProgressEvent(1, C.LOADING_CODE, progress)));
    }

    /**
     * 表盘
     */
    public void addOnlineDialListener(Context context, WriteCommandToBLE mWriteCommandToBLE, BluetoothLeService mBluetoothLeService) {
        // Dial statuses are 0 configuration read, 1 ready to receive, 2 finished, 3 check failed
        // and 4 too large. Every status except 1 releases the queue. Status 1 starts the transfer,
        // whose end is reported by status 2, 3 or 4, or by the exception branch below.
        mBluetoothLeService.setOnlineDialListener(status -> {
            switch (status) {
                case 0:
                    LogUtils.d("clx", "------配置表盘");
                    mBleMessageQueue.setNext(true);
                    EventBus.getDefault().post(new ProgressEvent(1, C.READY_CODE, 0));
                    break;
                case 1: {
                    // syncCustomDialData is called inside the log argument, so that work runs on
                    // every status 1, and removing the log line would remove the call.
                    LogUtils.d("准备发送表盘数据" + PicUtils.getInstance().syncCustomDialData(context));
                    watchSyncProgress(mWriteCommandToBLE);
                    if (isOnlineDial) {
                        try {
                            // Streams the file at mPath only when isOnlineDial is set. Any
                            // exception while reading or sending releases the queue and posts a
                            // dial failure.
                            mWriteCommandToBLE.sendOnlineDialData(Rgb.getInstance().readBinToByte(context, mPath));
                        } catch (Exception e) {
                            e.printStackTrace();
                            mBleMessageQueue.setNext(true);
                            EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, R.string.public_sync_dial_fail));
                        }
                    }
                }
                break;
                case 2:
                    LogUtils.d("clx", "------表盘同步成功");
                    mBleMessageQueue.setNext(true);
                    EventBus.getDefault().post(new ProgressEvent(1, C.SUCCESS_CODE, 0));
                    break;
                case 3:
                    mBleMessageQueue.setNext(true);
                    LogUtils.d("clx", "------表盘效验失败");
                    EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, 0));
                    break;
                case 4:
                    mBleMessageQueue.setNext(true);
                    LogUtils.d("clx", "------表盘过大");
                    EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, 0));
                    break;
            }
        });
    }

    /**
     * 24小时血氧
     */
    public void addOxygenListener(BluetoothLeService mBluetoothLeService) {
        int sdkType = SharedPreferencesUtil.getInstance().getSdkType();
        String deviceName = SharedPreferencesUtil.getInstance().getConnectName();
        String deviceMac = SharedPreferencesUtil.getInstance().getBluetoothAddress();
        // Live oxygen readings of 80 or above are saved (79 is dropped) and announced as
        // SyncDataEvent type 5. Firmware type, name and MAC are captured when the listener is
        // added, so they do not follow later preference changes.
        mBluetoothLeService.setOxygenListener((currentProgress, oxygenInfo) -> {
            List<BloodOxygenEntity> list = new ArrayList<>();
            if (oxygenInfo == null) return;
            long bloodOxygenTime = DateUtil.dateToTimestamp2(oxygenInfo.getStartDate(), oxygenInfo.getTime());
            int mOxygenValue = oxygenInfo.getOxygenValue();
            if (mOxygenValue >= 80) {
                BloodOxygenEntity entity = new BloodOxygenEntity(null, bloodOxygenTime, mOxygenValue, sdkType, deviceName, deviceMac);
                list.add(entity);
            }
            if (list.size() > 0) {
                DbManager.getDaoSession().getBloodOxygenEntityDao().saveInTx(list);
                List<Integer> typeList = new ArrayList<>();
                typeList.add(5);
                EventBus.getDefault().post(new SyncDataEvent(1, typeList));
            }
        });
    }

    /**
     * 超时
     */
    private void outTimeCommand(int type) {
        LogUtils.d("clx", "------超时时间：3000uteTask:" + type);
        // After 3 s, the type only selects a log line; types such as 34 fall to default and log
        // nothing. The queue is then released. A success callback that disposes this timer first
        // prevents the release.
        mOutTimeDisposable = Flowable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            switch (type) {
                case 0:
                    LogUtils.d("clx", "请求电量超时");
                    break;
                case 1:
                    LogUtils.d("clx", "获取版本号超时");
                    break;
                case 42:
                    LogUtils.d("clx", "同步外部版本超时");
                    break;
                case 13:
                    LogUtils.d("clx", "开启24小时心率超时");
                    break;
                case 20:
                    LogUtils.d("clx", "语言设置超时");
                    break;
                case 11:
                    LogUtils.d("clx", "设置久坐提醒超时");
                    break;
                case 12:
                    LogUtils.d("clx", "设置勿扰超时");
                    break;
                case 33:
                    LogUtils.d("clx", "设置喝水提醒超时");
                    break;
                case 2:
                    LogUtils.d("clx", "同步用户信息超时");
                    break;
                case 14:
                    LogUtils.d("clx", "添加闹钟超时");
                    break;
                case 35:
                    LogUtils.d("clx", "添加运动超时");
                    break;
                case 38:
                    LogUtils.d("clx", "生理周期设置超时");
                    break;
                case 36:
                    LogUtils.d("clx", "同步音量超时");
                    break;
                case 37:
                    LogUtils.d("clx", "同步音乐超时");
                    break;
                default:
                    break;

            }
            mBleMessageQueue.setNext(true);
        }, throwable -> {

        });
    }

    /**
     * 关闭超时
     */
    private void closeCommand(int time) {
        // Used for commands that get no confirmation: the queue is simply released after the given
        // delay.
        Flowable.timer(time, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> mBleMessageQueue.setNext(true), throwable -> {
                });
    }

    /**
     * 设置单位
     */
    public void settingUnit(Context context) {
        //1公制，单位为KM
        int type = StringUtils.equals("km", SharedPreferencesUtil.getInstance().getLabelDistance()) ? 1 : 2;
        // The distance unit is 1 when the label is "km" and 2 otherwise; the hour format is 1 for
        // 24-hour time and 2 otherwise. Confirmations 27 and 28 also release the queue.
        int Format = SharedPreferencesUtil.getInstance().is24TimeStyle() ? 1 : 2;
        writeCommand.sendUnitAndHourFormatToBLE(type, Format);
        closeCommand(500);

    }

    public void endCall() {
        writeCommand.sendEndCallToBle(false);
        closeCommand(500);
    }

    /**
     * 停止震动
     */
    public void sendStopVibrationCommand() {
        // No confirmation is awaited; the queue is released after 500 ms.
        writeCommand.sendStopVibrationCommand();
        closeCommand(500);
    }

    /**
     * Composes the custom dial off the main thread. On success, it asks the WriteCommandToBLE
     * singleton, not the stored writer, to prepare online dial data; the watch's readiness then
     * arrives as status 1 in addOnlineDialListener.
     */
    private class AsyncTaskSync extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            long timeDebug = System.currentTimeMillis();//测试耗时
            // The bitmap comes from mDialCustomEntity, so startCreateDial must set that field
            // before execute.
            boolean is = PicUtils.getInstance().dealWithCustomDialData(LinWearApplication.getInstance(), mDialCustomEntity.getTextBitmap());
            LogUtils.d(" 耗时" + (System.currentTimeMillis() - timeDebug) + " 豪秒");
            return is;
        }

        @Override
        protected void onPostExecute(Boolean list) {
            super.onPostExecute(list);
            if (list) {
                WriteCommandToBLE.getInstance(LinWearApplication.getInstance()).prepareSendOnlineDialData();
            }
            LogUtils.d("是否已经开始同步数据 = " + list);
        }
    }

    /**
     * path and context are not stored here; status 1 later streams whatever mPath holds, and only
     * startDfu sets mPath.
     */
    public void startCreateDial(Context context, String path, DialCustomEntity entity, boolean isFile) {
        this.isOnlineDial = isFile;
        mDialCustomEntity = entity;
        //表盘合成
        new AsyncTaskSync().execute();
    }

    //准备表盘同步
    public void readyDial() {
        writeCommand.readDeviceOnlineDialConfiguration();
    }

    //快捷开关管理or数量
    public void quickSwitch() {
        writeCommand.queryQuickSwitchSupListStatus();
    }

    //设备当前运动查询or数量
    public void queryBandCurrentDisplaySports() {
        // Answered by sport result 179, which cancels timeout 34.
        writeCommand.queryBandCurrentDisplaySports();
        outTimeCommand(34);
    }

    //设置设备显示的运动列表
    public void syncSports(List<Integer> sportsList) {
        // Answered by sport result 177, which cancels timeout 35.
        writeCommand.controlBandDisplaySportsList(sportsList);
        outTimeCommand(35);
    }

    //音量同步
    public void syncVolume(int percent, boolean isAdd) {
        // The direction flag is 0 when isAdd is true and 1 otherwise; the queue is released after
        // 500 ms.
        writeCommand.controlBandMusicVolume(percent, !isAdd ? 1 : 0);
        closeCommand(500);
    }

    //发送歌曲信息
    public void syncMusic(boolean isPlay, int currentVolume, String title) {
        LogUtils.d("playStatus:" + isPlay + "\npercent:" + currentVolume + "\nmusicName:" + title);
        // The timeout is armed before the writer check, so the queue is released after 3 s even
        // when nothing is sent. The play status is 1 when playing and 2 otherwise; confirmations
        // 186 and 187 cancel timeout 37.
        outTimeCommand(37);
        if (writeCommand == null) return;
        MusicPushInfo info = new MusicPushInfo();
        info.setPlayStatus(!isPlay ? 2 : 1);
        info.setVolumePer(currentVolume);
        info.setSongName(title);
        writeCommand.sendSongInformationToBle(info);
    }

    //生理周期
    public void syncMenstrual(String startTime, int days, int period) {
        // As in syncMusic, the timeout is armed before the writer check; confirmation 154 cancels
        // timeout 38.
        outTimeCommand(38);
        if (writeCommand != null) {
            writeCommand.setPhysiologicalPeriod(SharedPreferencesUtil.getInstance().isMenstrualRemind(),
                    startTime,
                    days,
                    period
            );
        }
    }

    /**
     * 设置步数目标
     */
    public void stepTarget() {
        // Target type 4 takes the step goal. The 500 ms release is scheduled whether or not a
        // writer exists.
        if (writeCommand != null) {
            writeCommand.sendTodayTargetCommand(4, SharedPreferencesUtil.getInstance().getUserFlagStep(), SharedPreferencesUtil.getInstance().isTargetReminder() ? 1 : 0);
        }
        closeCommand(500);
    }

    /**
     * 设置卡路里目标
     */
    public void calTarget() {
        if (writeCommand != null) {
            writeCommand.sendTodayTargetCommand(3, SharedPreferencesUtil.getInstance().getUserFlagCal(), SharedPreferencesUtil.getInstance().isTargetReminder() ? 1 : 0);
        }
        closeCommand(500);
    }

    /**
     * 设置距离目标
     */
    public void distanceTarget() {
        if (writeCommand != null) {
            // The distance goal is multiplied by 1000 before sending, so 5 becomes 5000.
            writeCommand.sendTodayTargetCommand(5, SharedPreferencesUtil.getInstance().getUserFlagDistance() * 1000, SharedPreferencesUtil.getInstance().isTargetReminder() ? 1 : 0);
        }
        closeCommand(500);
    }

    //ycy 转换ascii码
    public String AsciiStringToString(String content) {
        String result = "";
        // Reads two hex digits at a time, and each pair becomes one character. For example, "5631"
        // gives "V1". A trailing odd digit is ignored, so "563" gives "V".
        int length = content.length() / 2;
        for (int i = 0; i < length; i++) {
            String c = content.substring(i * 2, i * 2 + 2);
            int a = hexStringToAlgorism(c);
            char b = (char) a;
            String d = String.valueOf(b);
            result += d;
        }
        return result;
    }


    //十六进制转换十进制
    private int hexStringToAlgorism(String hex) {
        // Builds the base-16 value from the last digit leftward, with letters offset by 55 so that
        // 'A' to 'F' become 10 to 15. For example, "4A" gives 10 + 4 × 16 = 74. Characters outside
        // 0-9 and A-F are not rejected.
        hex = hex.toUpperCase();
        int max = hex.length();
        int result = 0;
        for (int i = max; i > 0; i--) {
            char c = hex.charAt(i - 1);
            int algorism = 0;
            if (c >= '0' && c <= '9') {
                algorism = c - '0';
            } else {
                algorism = c - 55;
            }
            result += Math.pow(16, max - i) * algorism;
        }
        return result;
    }


    /**
     * Set by addICallback. Methods without a null guard dereference it directly and throw
     * NullPointerException if called before that.
     */
    private WriteCommandToBLE writeCommand;

    private String getWeatherStr(int weatherCode) {
        String weather = "";
        // Maps app weather codes to the code strings the watch receives; 0 and 1 share one value.
        // Codes outside 0 to 15 keep the initial value.
        switch (weatherCode) {
            case 0:
            case 1:
                weather = "100";
                break;
            case 2:
                weather = "101";
                break;
            case 3:
                weather = "104";
                break;
            case 4:
                weather = "300";
                break;
            case 5:
                weather = "302";
                break;
            case 6:
                weather = "305";
                break;
            case 7:
                weather = "306";
                break;
            case 8:
                weather = "307";
                break;
            case 9:
                weather = "308";
                break;
            case 10:
                weather = "404";
                break;
            case 11:
                weather = "400";
                break;
            case 12:
                weather = "402";
                break;
            case 13:
                weather = "403";
                break;
            case 14:
                weather = "507";
                break;
            case 15:
                weather = "501";
                break;
        }
        return weather;
    }

}
