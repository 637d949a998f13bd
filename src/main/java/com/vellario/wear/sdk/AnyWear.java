/*
 * Static entry point for talking to a Bluetooth LE wearable: most public methods first check
 * through isConnect() that the GATT link is up, then build a command with CMDHelper and hand it to
 * one of two queues. ATTaskUtil carries short text-style commands and queries, while
 * BigDataTaskUtil carries binary frames made of a four-hex-digit command code plus a byte payload
 * laid out here field by field. Replies go to the callback passed in, or for the shorter overloads
 * to the static listeners stored by initListener, so init, initListener and connectDevice are
 * expected to run first. Shared static state covers the context, the listeners, two
 * once-per-connection weather flags and the counters of the chunked dial and sport uploads, so
 * only one such upload can be in progress at a time.
 */
package com.vellario.wear.sdk;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.vellario.wear.sdk.bean.AppMessageBean;
import com.vellario.wear.sdk.bean.FissionAlarm;
import com.vellario.wear.sdk.bean.HrDetectPara;
import com.vellario.wear.sdk.bean.HrWarnPara;
import com.vellario.wear.sdk.bean.SedentaryBean;
import com.vellario.wear.sdk.bean.UserInfo;
import com.vellario.wear.sdk.bean.param.CommunicatGps;
import com.vellario.wear.sdk.bean.param.DkWaterRemind;
import com.vellario.wear.sdk.bean.param.DndRemind;
import com.vellario.wear.sdk.bean.param.FemalePhysiology;
import com.vellario.wear.sdk.bean.param.FissionMusicInfo;
import com.vellario.wear.sdk.bean.param.HrRateLevel;
import com.vellario.wear.sdk.bean.param.LiftWristPara;
import com.vellario.wear.sdk.bean.param.SportsTargetPara;
import com.vellario.wear.sdk.bean.param.TodayWeatherDetail;
import com.vellario.wear.sdk.bean.param.WeatherParam;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.ifs.BleConnectCallback;
import com.vellario.wear.sdk.ifs.OnBleResultCallback;
import com.vellario.wear.sdk.ifs.OnCheckOtaCallback;
import com.vellario.wear.sdk.ifs.OnExerciseDetailCallback;
import com.vellario.wear.sdk.ifs.OnMtuCallback;
import com.vellario.wear.sdk.ifs.OnMusicProgressCallback;
import com.vellario.wear.sdk.ifs.OnMusicVolumeCallback;
import com.vellario.wear.sdk.ifs.OnOtaCallBack;
import com.vellario.wear.sdk.ifs.OnSmallDataCallback;
import com.vellario.wear.sdk.ifs.OnStreamListener;
import com.vellario.wear.sdk.ifs.ReceiveMsgListener;
import com.vellario.wear.sdk.parse.BigDataCmdID;
import com.vellario.wear.sdk.parse.BigDataParse;
import com.vellario.wear.sdk.parse.CMDHelper;
import com.vellario.wear.sdk.service.ATTaskUtil;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.service.BleConfig;
import com.vellario.wear.sdk.util.BleUtil;
import com.vellario.wear.sdk.util.FsLogUtil;
import com.vellario.wear.sdk.util.NumberUtil;
import com.vellario.wear.sdk.util.RxTimerUtil;
import com.vellario.wear.sdk.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * Holds everything in static fields, so there is one device session per process. A method that
 * finds the link down returns at once without queuing anything and without calling the callback it
 * was given.
 */
public class  AnyWear implements BigDataCmdID {
    /**
     * Default log tag given to FsLogUtil; init replaces it with the tag from AnyWearConfig.
     */
    public static String logTag = "onWear_Fission";
    public static boolean debug;
    /**
     * Application context saved by init. connectDevice refuses to run while it is null, and
     * disConnect passes it to BleUtil.breakDevice, so init has to come before both.
     */
    public static Context contextTag;
    public static boolean isEnableDebug;

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Listeners stored by initListener. Every overload without a callback parameter hands
     * bigDataCallBack to the queue, so initListener must have run before those overloads are used.
     */
    public static BleConnectCallback bleConnectCallback;

    public static BigDataCallBack bigDataCallBack;

    public static ReceiveMsgListener messageListener;

    public static OnBleResultCallback onBleResultCallback;

    public static OnSmallDataCallback resetCallback;

    public static OnMtuCallback onMtuCallback;

    public static OnMusicProgressCallback musicProgressCallback;

    /**
     * Default connection timeout, overwritten by init from AnyWearConfig.getConnectOutTime().
     */
    public static long connectOutTime = 30000L;

    /**
     * Replaces all three listeners in one call; a null argument clears that listener, and the
     * no-callback overloads then pass null to the queues.
     */
    public static void initListener(BleConnectCallback onBleConnectCallback, BigDataCallBack bigDataCbacl, ReceiveMsgListener recMsgListener) {
        bleConnectCallback = onBleConnectCallback;
        bigDataCallBack = bigDataCbacl;
        messageListener = recMsgListener;
    }

    /**
     * A null context returns before any field is touched, so debug flag, timeout and tag keep
     * their previous values. builder must be non-null because its getters are called without a
     * check. atUtilTime is not set here; only setBuilder changes it.
     */
    public static void init(Context context, AnyWearConfig builder) {
        if (context == null) {
            return;
        }
        contextTag = context;
        isEnableDebug = builder.isEnableDebug();
        connectOutTime = builder.getConnectOutTime();
        logTag = builder.getLogTag();

        FsLogUtil.setDebuggable(isEnableDebug, logTag);
    }

    /**
     * Default timeout value for the AT queue; setBuilder is the only method that replaces it.
     */
    public static int atUtilTime = 6000;

    public static void setBuilder(AnyWearConfig builder) {
        atUtilTime = builder.getAtOutTime();
    }

    /**
     * The callback is recorded in onMtuCallback after the query is queued. When the link is down
     * neither happens, so an earlier onMtuCallback stays in place.
     */
    public static void setMtu(OnMtuCallback callback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getMtu(), callback);
        onMtuCallback = callback;
    }

    /**
     * Passes the advertised name, the address, the bind flag and the bind key straight to BleUtil.
     * Nothing is returned here; the result of the attempt is left to BleUtil and the registered
     * listeners.
     */
    public static void connectDevice(String bluetoothName, String address, boolean isBind, String bindKey) {
        LogUtils.d("开始连接设备：" + address + isBind + "设备名称:" + bluetoothName);
        if (contextTag == null) {
            LogUtils.e("AnyWear未初始化");
            return;
        }
        BleUtil.connectDevice(contextTag, bluetoothName, address, isBind, bindKey);
    }

    public static void disConnect() {
        // Clearing both flags lets setWeather and setWeatherDetail send again once a new
        // connection is made.
        isSendWeather=false;
        isSendDetailWeather=false;
        // The disconnect command is only queued while the link is up; breakDevice repeats this
        // check itself.
        if (BleUtil.getConnectStatus() == BluetoothGatt.STATE_CONNECTED) {
            breakDevice(null);
        }
        // The 500 ms delay leaves time for the queued disconnect command to go out before
        // BleUtil.breakDevice is called. That call runs whether or not a command was sent.
        new RxTimerUtil().timer(500, (t) -> {
            BleUtil.breakDevice(contextTag);

        });
    }

    /**
     * Reports to the static bigDataCallBack through the AT queue; the overload below takes its own
     * callback instead.
     */
    public static void getBattery() {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getReadBatteryBytes(), bigDataCallBack);
    }

    public static void getBattery(BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getReadBatteryBytes(), bigDataCallBack);
    }

    public static void getVersion() {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getReadVersionBytes(), bigDataCallBack);
    }

    public static void getVersion(BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getReadVersionBytes(), bigDataCallBack);
    }

    /**
     * Read-only AT queries: each hands smallCallback to ATTaskUtil together with the request
     * bytes.
     */
    public static void getUtcTime(OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getReadTimeBytes(), smallCallback);
    }

    public static void getTimezone(OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getReadTimezoneBytes(), smallCallback);
    }

    public static void getProtocolVersion(OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getReadGPVBytes(), smallCallback);
    }
    /**
     * deviceType is embedded in the request by CMDHelper, and the check result is handed to
     * checkOtaCallback.
     */
    public static void checkOTA(String deviceType,OnCheckOtaCallback checkOtaCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getCheckOtaBytes(deviceType), checkOtaCallback);
    }

    /**
     * timeSec is Unix time in seconds, the same unit the other overload produces by dividing
     * System.currentTimeMillis() by 1000.
     */
    public static void setUtcTime(long timeSec, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getSetTimeBytes(timeSec), smallCallback);
    }

    public static void setUtcTime(OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("gmt"));
        long utcTIme = cal.getTimeInMillis();
        // Sends the phone clock as whole seconds since the epoch; the division drops the
        // milliseconds.
        ATTaskUtil.executeAtTask(CMDHelper.getSetTimeBytes(System.currentTimeMillis() / 1000), smallCallback);
    }

    public static void setTimezone(String timezone, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        // String.valueOf on a String returns the same text, except that a null timezone becomes
        // the four characters "null".
        ATTaskUtil.executeAtTask(CMDHelper.getSetTimezoneBytes(String.valueOf(timezone)), smallCallback);
    }

    /**
     * Switch-only form: isOpen goes into a short AT command. The overload taking FemalePhysiology
     * sends the full settings as a big-data frame instead.
     */
    public static void setFemalePhysiology(int isOpen, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getSetFemalePhysiology(isOpen), smallCallback);
    }

    public static void setTimeModel(boolean is24h, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        // Maps the flag to the hour count the command carries: true gives 24 and false gives 12.
        ATTaskUtil.executeAtTask(CMDHelper.getSetTimeModelBytes(is24h ? 24 : 12), smallCallback);
    }

    public static void setLanguage(int langue, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getSetLangBytes(langue), smallCallback);
    }

    public static void setUnit(int unit, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getSetUnitBytes(unit), smallCallback);
    }

    public static void switchVibration(boolean open, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getCVSBytes(open), smallCallback);
    }

    public static void switchWBScreen(boolean open, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getSetCWSBytes(open), smallCallback);
    }

    /**
     * 亮屏时长
     */
    public static void setWristTime(int timeSec, OnSmallDataCallback smallCallback) {
        // timeSec is passed to CMDHelper unchanged; getWristTime below reads the same setting
        // back.
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getSetScreenKeep(timeSec), smallCallback);
    }

    public static void getWristTime(OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getScreenKeep(), smallCallback);
    }

    public static void switchPhotoModel(boolean open, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getCPMBytes(open), smallCallback);
    }

    public static void setDataStream(int timeSec, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getCFDBytes(timeSec), smallCallback);
    }

    public static void setHighSpeedConnect(boolean high, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getSetCCSBytes(high), smallCallback);
    }

    public static void switchHrRate(boolean open, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getSetCHDBytes(open), smallCallback);
    }

    public static void camera(OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getSetCameraBytes(), smallCallback);
    }

    /**
     * 寻找手环
     */
    public static void findDevice(OnSmallDataCallback onSmallDataCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getTFDBytes(), onSmallDataCallback);
    }

    /**
     * 立即关闭寻手环
     */
    public static void giveUpFindDevice(OnSmallDataCallback onSmallDataCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getDFPBytes(), onSmallDataCallback);
    }

	
	/**
     * 手动断开连接
     */
    public static void breakDevice(OnSmallDataCallback onSmallDataCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getCDCBytes(), onSmallDataCallback);
    }


    public static void findPhone(OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getTFPBytes(), smallCallback);
    }

    public static void getRestingHr(OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getGRHBytes(), smallCallback);
    }


    public static void setPromptFuc(int notice, int call, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getSetSMIBytes(notice, call), smallCallback);
    }

    public static void rejectCallByBracelet(OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getDCCBytes(), smallCallback);
    }

    /**
     * 手机控制电话
     */
    public static void changeCallByPhone(OnSmallDataCallback smallCallback, int state) {
        if (!isConnect()) {
            return;
        }
        // state is sent as its decimal text, so 2 goes out as "2".
        ATTaskUtil.executeAtTask(CMDHelper.getPCCBytes(String.valueOf(state)), smallCallback);
    }

    /**
     * 设备重启
     */

    public static void reboot(OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getRSTBytes(), smallCallback);

    }

    public static void restoreFactory(OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getRESBytes(), smallCallback);

    }

    public static void shutdown(OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getOFFBytes(), smallCallback);
    }

    public static void setSafetyConfirm(String bin, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getCSCBytes(bin), smallCallback);
    }

    public static void switchSelfInspectionMode(boolean open, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getAUTBytes(open), smallCallback);
    }

    public static void clearUserInfo(OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getCLUBytes(), smallCallback);
    }

    public static void clearSportData(OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getCLSBytes(), smallCallback);



    }

    public static void setPageSkip(String data, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getJMPBytes(data), smallCallback);
    }

    public static void setMusicVolume(OnMusicVolumeCallback callback, int currentVolume, int maxVolume) {
        if (!isConnect()) {
            return;
        }

        // The payload is "v," followed by current/max, so volume 5 of 15 gives "v,5/15". The reply
        // is handed to the volume callback.
        ATTaskUtil.executeAtTask(CMDHelper.getMCSBytes("v," + currentVolume + "/" + maxVolume), callback);
    }

    public static void controlMusic(ReceiveMsgListener volumeResultCallback, int type) {
        if (!isConnect()) {
            return;
        }

        // The payload is "c," plus the control type, so type 3 gives "c,3". A ReceiveMsgListener
        // serves as the callback here.
        ATTaskUtil.executeAtTask(CMDHelper.getMCSBytes("c," + type), volumeResultCallback);
    }

    public static void setMusicProgress(OnMusicProgressCallback progressCallback, int currentProgress, int progressMax) {
        if (!isConnect()) {
            return;
        }

        // The payload is "p," followed by current/max, so 30 of 240 gives "p,30/240".
        ATTaskUtil.executeAtTask(CMDHelper.getMCSBytes("p," + currentProgress + "/" + progressMax), progressCallback);
    }

    public static OnStreamListener onStreamListener;

    /**
     * The listener is stored only while connected. A call made earlier leaves the previous
     * onStreamListener in place.
     */
    public static void setOnStreamListener(OnStreamListener onStreamListener) {
        if (!isConnect()) {
            return;
        }

        AnyWear.onStreamListener = onStreamListener;
    }

    public static void setFemalePhysiology(FemalePhysiology femalePhysiology, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        // 16-byte payload: bytes 0-3 and 15 stay zero, 4-7 hold mode, advance days, duration and
        // cycle, 8-10 the last period date, 11 the pregnancy mode, 12-13 the reminder time and 14
        // the device reminder flag.
        byte[] femal = new byte[16];
        femal[4] = (byte) femalePhysiology.getPsyMode();
        femal[5] = (byte) femalePhysiology.getPeriodAdvanceDay();
        femal[6] = (byte) femalePhysiology.getDurationDay();
        femal[7] = (byte) femalePhysiology.getPeriodWeek();
        // Without a last period date, bytes 8-10 stay zero.
        if (femalePhysiology.getLastPeriodTime() != null) {


            int y = femalePhysiology.getLastPeriodTime().get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so adding 1 sends the month as 1-12.
            int m = femalePhysiology.getLastPeriodTime().get(Calendar.MONTH) + 1;
            int d = femalePhysiology.getLastPeriodTime().get(Calendar.DAY_OF_MONTH);
            int y1 = Calendar.getInstance().get(Calendar.YEAR);
            // A year more than one year back is clamped to last year. Three years back becomes the
            // current year minus one, while last year itself is kept.
            if (y1 - y > 1) {
                y = y1 - 1;
            }
            // Subtracting 2000 stores the year as an offset that fits one byte.
            y -= 2000;
            femal[8] = (byte) y;
            femal[9] = (byte) m;
            femal[10] = (byte) d;

        }

        femal[11] = (byte) femalePhysiology.getPregnancyReminderMode();
        // getHourOfTime() is split by 60 into two bytes, so 510 gives 8 and 30.
        femal[12] = (byte) (femalePhysiology.getHourOfTime() / 60);
        femal[13] = (byte) (femalePhysiology.getHourOfTime() % 60);
        if (femalePhysiology.isDeviceRemind()) {
            femal[14] = 1;
        } else
            femal[14] = 0;

        LogUtils.e("设置生命周期指令" + StringUtil.bytesToHexStr(femal), "生命周期开关" + femal[14]);
        // Goes out as big-data command 030A through the frame queue, not as an AT command like the
        // int overload.
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("030A", femal), smallCallback);

    }

    /**
     * Requests big-data command 0101 with no payload. The no-argument overload below routes the
     * answer to the static bigDataCallBack.
     */
    public static void getHardwareInfo(BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0101"), bigDataCallBack);
    }

    public static void getHardwareInfo() {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0101"), bigDataCallBack);
    }

    /**
     * startTime and endTime are Unix seconds. They are encoded into the request and also passed to
     * the queue along with the task. The days report queues without checking their order.
     */
    public static void getDaysReport(long startTime, long endTime) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0110", startTime, endTime), bigDataCallBack, startTime, endTime);
    }

    public static void getDaysReport(long startTime, long endTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0110", startTime, endTime), bigDataCallBack, startTime, endTime);
    }

    /**
     * End time defaults to the current Unix second.
     */
    public static void getDaysReport(long startTime) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0110", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
    }

    public static void getDaysReport(long startTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0110", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
    }

    /**
     * When startTime is not before the current second, nothing is queued and no error is reported.
     */
    public static void getHoursReport(long startTime) {
        if (!isConnect()) {
            return;
        }
        if (System.currentTimeMillis() / 1000 > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0111", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
        }

    }

    /**
     * endTime must be strictly later than startTime. Equal or reversed times are reported through
     * bigDataCallBack.OnError instead of being sent.
     */
    public static void getHoursReport(long startTime, long endTime) {
        if (!isConnect()) {
            return;
        }
        if (endTime > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0111", startTime, endTime), bigDataCallBack, startTime, endTime);
        } else {
            bigDataCallBack.OnError("结束时间不能小于开始时间");
        }
    }

    public static void getHoursReport(long startTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        if (System.currentTimeMillis() / 1000 > startTime) {

            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0111", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
        }
    }

    public static void getHoursReport(long startTime, long endTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }

        if (endTime > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0111", startTime, endTime), bigDataCallBack, startTime, endTime);
        } else {
            bigDataCallBack.OnError("结束时间不能小于开始时间");
        }
    }

    /**
     * Sleep report 0112. None of the four overloads checks the range order.
     */
    public static void getSleepReport(long startTime, long endTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0112", startTime, endTime), bigDataCallBack, startTime, endTime);
    }

    public static void getSleepReport(long startTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0112", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
    }

    public static void getSleepReport(long startTime, long endTime) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0112", startTime, endTime), bigDataCallBack, startTime, endTime);
    }

    public static void getSleepReport(long startTime) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0112", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
    }


    /**
     * 0116 takes no time range; the reply goes to the given callback, or to bigDataCallBack in the
     * overload below.
     */
    public static void getCurSleepReport(BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0116"), bigDataCallBack);
    }

    public static void getCurSleepReport() {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0116"), bigDataCallBack);
    }

    /**
     * 0117 takes no time range either; same two callback forms as the sleep report above.
     */
    public static void getCurSleepRecord() {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0117"), bigDataCallBack);
    }


    public static void getCurSleepRecord(BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0117"), bigDataCallBack);
    }

    public static void getHandMeasureInfo(BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0118"), bigDataCallBack);
    }

    /**
     * Here the times go only into the request; unlike the other ranged readers, they are not also
     * passed to the queue.
     */
    public static void getHandMeasureInfo(long startTime, long endTime) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0118", startTime, endTime), bigDataCallBack);
    }


    /**
     * Requests 0102 without a range and reports to the static bigDataCallBack.
     */
    public static void getMeasureInfo() {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0102"), bigDataCallBack);
    }


    /**
     * Sleep record 0113. This overload and the next two queue without checking the range.
     */
    public static void getSleepRecord(long startTime, long endTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0113", startTime, endTime), bigDataCallBack, startTime, endTime);

    }

    public static void getSleepRecord(long startTime) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0113", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);

    }

    public static void getSleepRecord(long startTime, long endTime) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0113", startTime, endTime), bigDataCallBack, startTime, endTime);

    }

    /**
     * Among the sleep-record overloads, only this one skips a startTime that is not in the past;
     * it does so silently.
     */
    public static void getSleepRecord(long startTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        if (System.currentTimeMillis() / 1000 > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0113", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
        }
    }


    /**
     * Every exercise-list overload skips an empty or reversed range silently, without an error
     * callback.
     */
    public static void getExerciseList(long startTime, long endTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        if (endTime > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0114", startTime, endTime), bigDataCallBack, startTime, endTime);
        }
    }

    public static void getExerciseList(long startTime, long endTime) {
        if (!isConnect()) {
            return;
        }
        if (endTime > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0114", startTime, endTime), bigDataCallBack, startTime, endTime);
        }
    }


    public static void getExerciseList(long startTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        if (System.currentTimeMillis() / 1000 > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0114", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
        }

    }

    public static void getExerciseList(long startTime) {
        if (!isConnect()) {
            return;
        }
        if (System.currentTimeMillis() / 1000 > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0114", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
        }
    }

    /**
     * Heart-rate record 0180. The two-time overloads queue without an order check. The start-only
     * overloads skip a start that is not in the past.
     */
    public static void getHeartRateRecord(long startTime, long endTime) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0180", startTime, endTime), bigDataCallBack, startTime, endTime);
    }

    public static void getHeartRateRecord(long startTime) {
        if (!isConnect()) {
            return;
        }
        if (System.currentTimeMillis() / 1000 > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0180", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
        }
    }

    public static void getHeartRateRecord(long startTime, long endTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0180", startTime, endTime), bigDataCallBack, startTime, endTime);
    }

    public static void getHeartRateRecord(long startTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        if (System.currentTimeMillis() / 1000 > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0180", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
        }
    }

    /**
     * Steps record 0181. Both overloads queue the range without checking its order.
     */
    public static void getStepsRecord(long startTime, long endTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0181", startTime, endTime), bigDataCallBack, startTime, endTime);
    }

    public static void getStepsRecord(long startTime, long endTime) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0181", startTime, endTime), bigDataCallBack, startTime, endTime);
    }

    /**
     * SpO2 record 0182, guarded like the heart-rate reader: ranges are not checked, start-only
     * calls skip a start that is not in the past.
     */
    public static void getSpo2Record(long startTime, long endTime) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0182", startTime, endTime), bigDataCallBack, startTime, endTime);
    }

    public static void getSpo2Record(long startTime) {
        if (!isConnect()) {
            return;
        }
        if (System.currentTimeMillis() / 1000 > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0182", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
        }
    }

    public static void getSpo2Record(long startTime, long endTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0182", startTime, endTime), bigDataCallBack, startTime, endTime);
    }

    public static void getSpo2Record(long startTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        if (System.currentTimeMillis() / 1000 > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0182", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
        }
    }

    public static void getBloodPressureRecord(long startTime, long endTime) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0183", startTime, endTime), bigDataCallBack, startTime, endTime);
    }

    /**
     * Among the start-only readers, only the two blood-pressure overloads report a start that is
     * not in the past through OnError instead of skipping it silently.
     */
    public static void getBloodPressureRecord(long startTime) {
        if (!isConnect()) {
            return;
        }
        if (System.currentTimeMillis() / 1000 > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0183", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
        } else {
            bigDataCallBack.OnError("结束时间不能小于开始时间");
        }
    }

    public static void getBloodPressureRecord(long startTime, long endTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0183", startTime, endTime), bigDataCallBack, startTime, endTime);
    }

    public static void getBloodPressureRecord(long startTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        if (System.currentTimeMillis() / 1000 > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0183", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
        } else {
            bigDataCallBack.OnError("结束时间不能小于开始时间");
        }
    }

    /**
     * Exercise report 0115. The start-only overloads skip a start that is not in the past; the
     * ranged ones do not check.
     */
    public static void getExerciseReport(long startTime, long endTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0115", startTime, endTime), bigDataCallBack, startTime, endTime);
    }

    public static void getExerciseReport(long startTime, BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        if (System.currentTimeMillis() / 1000 > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0115", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
        }
    }

    public static void getExerciseReport(long startTime, long endTime) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0115", startTime, endTime), bigDataCallBack, startTime, endTime);
    }

    public static void getExerciseReport(long startTime) {
        if (!isConnect()) {
            return;
        }
        if (System.currentTimeMillis() / 1000 > startTime) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0115", startTime, System.currentTimeMillis() / 1000), bigDataCallBack, startTime, System.currentTimeMillis() / 1000);
        }

    }

    /**
     * The detail reply is handed to a dedicated OnExerciseDetailCallback instead of a
     * BigDataCallBack; command 0184.
     */
    public static void getExerciseDetail(long startTime, long endTime, OnExerciseDetailCallback onExerciseDetailCallback) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0184", startTime, endTime), onExerciseDetailCallback, startTime, endTime);
    }

    /**
     * Requests the GPS detail 0185 for the range and reports to the static bigDataCallBack.
     */
    public static void getExprGpsDetail(long startTime, long endTime) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytesWithTime("0185", startTime, endTime), bigDataCallBack, startTime, endTime);
    }

    public static void getUserInfo(BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0200"), bigDataCallBack);
    }

    public static void setUserInfo(UserInfo userInfo, OnSmallDataCallback onSmallDataCallback) {
        if (!isConnect()) {
            return;
        }
        // 80-byte payload: user id at 4-7, nickname at 8-39, height at 40-41, weight at 42-43,
        // then one byte each for a fixed 0, sex, age and stride at 44-47. Bytes 0-3 and 48-79 stay
        // zero.
        byte[] bytes = new byte[80];
        NumberUtil.setIntDataHighEnd(bytes, 4, 8, userInfo.getUserId());
        byte[] temp;
        // getBytes() uses the platform default charset, UTF-8 on Android, and the min() below
        // keeps at most 32 of those bytes.
        temp = userInfo.getNickname().getBytes();
        System.arraycopy(temp, 0, bytes, 8, Math.min(temp.length, 32));
        NumberUtil.setIntDataHighEnd(bytes, 40, 42, userInfo.getHeight());
        NumberUtil.setIntDataHighEnd(bytes, 42, 44, userInfo.getWeight());
        bytes[44] = (byte) 0;
        bytes[45] = (byte) userInfo.getSex();
        bytes[46] = (byte) userInfo.getAge();
        bytes[47] = (byte) userInfo.getStride();
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("0300", bytes), onSmallDataCallback);
    }

    /**
     * Builds a 32-byte frame with command 0405, the same one setWeatherDetail sends. It fills only
     * weather type, a fixed 1, the current temperature and max/min at bytes 20-21, and it does not
     * look at the isSendDetailWeather flag.
     */
    public static void setSingleWeather(int currentTemp, int maxTemp, int minTemp, int weatherType, String cityName, OnSmallDataCallback onSmallDataCallback) {
        if (!isConnect()) {
            return;
        }
        byte[] bytes = new byte[32];
        // Each value is cast to one byte, which keeps its low 8 bits, so a temperature of -5 goes
        // out as 0xFB.
        bytes[0] = (byte) weatherType;
        bytes[1] = (byte) 1;
        bytes[2] = (byte) currentTemp;
        bytes[20] = (byte) maxTemp;
        bytes[21] = (byte) minTemp;
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("0405", bytes), onSmallDataCallback);
    }


    /**
     * Requests the sedentary settings 0203; setSedentaryPara writes them back with 0303.
     */
    public static void getSedentaryPara(BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0203"), bigDataCallBack);

    }

    public static void setSedentaryPara(SedentaryBean sedentaryBean, OnSmallDataCallback onSmallDataCallback) {
        if (!isConnect()) {
            return;
        }
        // Byte 0 is the enable flag and bytes 1-3 stay zero. Start, end, duration and step target
        // then take two bytes each at 4, 6, 8 and 10.
        byte[] bytes = new byte[12];
        bytes[0] = (byte) (sedentaryBean.isEnable() ? 1 : 0);
        NumberUtil.setIntDataHighEnd(bytes, 4, 6, sedentaryBean.getStartTime());
        NumberUtil.setIntDataHighEnd(bytes, 6, 8, sedentaryBean.getEndTime());
        NumberUtil.setIntDataHighEnd(bytes, 8, 10, sedentaryBean.getDurTime());
        NumberUtil.setIntDataHighEnd(bytes, 10, 12, sedentaryBean.getTargetStep());
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("0303", bytes), onSmallDataCallback);
    }


    public static void setHrlevAlgoPara(HrRateLevel hrRateLevel, OnSmallDataCallback smallDataCallback) {
        if (!isConnect()) {
            return;
        }
        // Six one-byte values followed by two zero bytes. A value above 255 loses its high bits in
        // the cast, so 300 is sent as 44.
        byte[] bytes = new byte[8];
        bytes[0] = (byte) hrRateLevel.getOverMaxHr();
        bytes[1] = (byte) hrRateLevel.getModerate();
        bytes[2] = (byte) hrRateLevel.getVigorous();
        bytes[3] = (byte) hrRateLevel.getMaxHr();
        bytes[4] = (byte) hrRateLevel.getHighestHr();
        bytes[5] = (byte) hrRateLevel.getHrTimeLimit();
        bytes[6] = (byte) 0x00;
        bytes[7] = (byte) 0x00;
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("0304", bytes), smallDataCallback);
    }


    public static void getDrinkWaterPara(BigDataCallBack bigDataCallBack) {
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0205"), bigDataCallBack);

    }

    public static void setDrinkWaterPara(DkWaterRemind dkWaterRemind, OnSmallDataCallback smallDataCallback) {

        if (!isConnect()) {
            return;
        }
        // Start at 0-1, end at 2-3, getRemindWeek() at 4-5, enable flag at 6, and a zero at 7.
        byte[] bytes = new byte[8];
        NumberUtil.setIntDataHighEnd(bytes, 0, 2, dkWaterRemind.getStartTime());
        NumberUtil.setIntDataHighEnd(bytes, 2, 4, dkWaterRemind.getEndTime());
        NumberUtil.setIntDataHighEnd(bytes, 4, 6, dkWaterRemind.getRemindWeek());
        bytes[6] = (byte) (dkWaterRemind.isEnable() ? 1 : 0);
        bytes[7] = (byte) 0x00;
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("0305", bytes), smallDataCallback);
    }


    public static void getDndPara(BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0206"), bigDataCallBack);

    }

    public static void setDndPara(DndRemind dndRemind, OnSmallDataCallback smallDataCallback) {
        if (!isConnect()) {
            return;
        }
        // Start at 0-1, end at 2-3, enable flag at 4, then three zero bytes.
        byte[] bytes = new byte[8];
        NumberUtil.setIntDataHighEnd(bytes, 0, 2, dndRemind.getStartTime());
        NumberUtil.setIntDataHighEnd(bytes, 2, 4, dndRemind.getEndTime());
        bytes[4] = (byte) (dndRemind.isEnable() ? 1 : 0);
        bytes[5] = (byte) 0x00;
        bytes[6] = (byte) 0x00;
        bytes[7] = (byte) 0x00;
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("0306", bytes), smallDataCallback);
    }


    public static void getHrDetectPara(BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0207"), bigDataCallBack);

    }

    public static void setHrDetectPara(HrDetectPara hrDetectPara, OnSmallDataCallback smallDataCallback) {
        if (!isConnect()) {
            return;
        }
        // Start at 0-1, end at 2-3, getWeek() at 4-5, open flag at 6; byte 7 stays zero.
        byte[] bytes = new byte[8];
        NumberUtil.setIntDataHighEnd(bytes, 0, 2, hrDetectPara.getStartTime());
        NumberUtil.setIntDataHighEnd(bytes, 2, 4, hrDetectPara.getEndTime());
        NumberUtil.setIntDataHighEnd(bytes, 4, 6, hrDetectPara.getWeek());
        bytes[6] = (byte) (hrDetectPara.isOpen() ? 1 : 0);
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("0307", bytes), smallDataCallback);

    }


    public static void getLiftWristPara(BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0208"), bigDataCallBack);

    }

    public static void setLiftWristPara(LiftWristPara liftWristPara, OnSmallDataCallback smallDataCallback) {
        if (!isConnect()) {
            return;
        }
        // Start at 0-1, end at 2-3, enable flag at 4; bytes 5-7 stay zero.
        byte[] bytes = new byte[8];
        NumberUtil.setIntDataHighEnd(bytes, 0, 2, liftWristPara.getStartTime());
        NumberUtil.setIntDataHighEnd(bytes, 2, 4, liftWristPara.getEndTime());
        bytes[4] = (byte) (liftWristPara.isEnable() ? 1 : 0);
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("0308", bytes), smallDataCallback);

    }

    public static void getTargetSet(BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0209"), bigDataCallBack);
    }

    public static void setTargetSet(SportsTargetPara sportsTargetPara, OnSmallDataCallback smallDataCallback) {
        if (!isConnect()) {
            return;
        }
        // Bytes 0-3 are the four goal flags and 4-7 stay zero. Step, calorie, distance and
        // exercise-time targets take four bytes each at 8, 12, 16 and 20, and bytes 24-39 stay
        // zero.
        byte[] bytes = new byte[40];
        bytes[0] = (byte) (sportsTargetPara.isStep() ? 1 : 0);
        bytes[1] = (byte) (sportsTargetPara.isCalorie() ? 1 : 0);
        bytes[2] = (byte) (sportsTargetPara.isDistance() ? 1 : 0);
        bytes[3] = (byte) (sportsTargetPara.isExercise() ? 1 : 0);
        NumberUtil.setIntDataHighEnd(bytes, 8, 12, sportsTargetPara.getTargetStep());
        NumberUtil.setIntDataHighEnd(bytes, 12, 16, sportsTargetPara.getTargetCalorie());
        NumberUtil.setIntDataHighEnd(bytes, 16, 20, sportsTargetPara.getTargetDistance());
        NumberUtil.setIntDataHighEnd(bytes, 20, 24, sportsTargetPara.getTargetExTime());
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("0309", bytes), smallDataCallback);

    }

    public static void getHrWarnPara(BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("020B"), bigDataCallBack);

    }

    /**
     * Same request 020B as above, reported to the static bigDataCallBack.
     */
    public static void getHrWarnPara() {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("020B"), bigDataCallBack);

    }

    public static void setHrWarnPara(HrWarnPara hrWarnPara, OnSmallDataCallback smallDataCallback) {
        if (!isConnect()) {
            return;
        }
        // Switch at 0, upper and lower limits and the time limit at 1-3, start and end as two-byte
        // values at 4-7; bytes 8-15 stay zero.
        byte[] bytes = new byte[16];
        LogUtils.d("心率提醒上限" + hrWarnPara.getMaxHrWarn());
        bytes[0] = (byte) (hrWarnPara.isMainSwitch() ? 1 : 0);
        bytes[1] = (byte) (hrWarnPara.getMaxHrWarn());
        bytes[2] = (byte) (hrWarnPara.getMinHrWarn());
        bytes[3] = (byte) (hrWarnPara.getLimitTime());
        NumberUtil.setIntDataHighEnd(bytes, 4, 6, hrWarnPara.getStartTime());
        NumberUtil.setIntDataHighEnd(bytes, 6, 8, hrWarnPara.getEndTime());
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("030B", bytes), smallDataCallback);
    }

    public static void setAppMsg(AppMessageBean appMessageBean, OnSmallDataCallback smallDataCallback) {
        if (!isConnect()) {
            return;
        }
        String aa = appMessageBean.getContactName();//名称

        // message begins as the contact name, empty for null, and the content is appended to it.
        // The text block at offset 40 therefore carries name and content together.
        String message = "";
        message = (aa == null ? "" : aa);
        // Time at 0-3, id at 4-7, app type at 8, name byte count at 16-17, text byte count at
        // 18-19, name from 20 and text from 40. The text block has room for 200 bytes, since 40 +
        // 200 = 240.
        byte[] bytes = new byte[240];

        NumberUtil.setIntDataHighEnd(bytes, 0, 4, appMessageBean.getMsgTime());//时间
        NumberUtil.setIntDataHighEnd(bytes, 4, 8, appMessageBean.getMsgId());//标识
        bytes[8] = (byte) appMessageBean.getMsgType();//appType
        byte[] nameBytes = message.getBytes();
        NumberUtil.setIntDataHighEnd(bytes, 16, 18, nameBytes.length);
        byte[] messageBytes;
        // A 12-byte name with a 250-byte content gives 262 > 200. The combined text is cut to at
        // most 196 bytes and "...\0" adds 4 more, reaching at most 200, and the length field is
        // set to 200 whatever the exact size is.
        if (nameBytes.length + appMessageBean.getMsgContent().getBytes().length > 200) {
            try {
                message = cutStr(message + appMessageBean.getMsgContent(), 196);
            } catch (Exception e) {
                e.printStackTrace();
            }
            messageBytes = (message + "...\0").getBytes();
            NumberUtil.setIntDataHighEnd(bytes, 18, 20, 200L);
            System.arraycopy(nameBytes, 0, bytes, 20, nameBytes.length);
            System.arraycopy(messageBytes, 0, bytes, 40, messageBytes.length);
        } else {
            // In the short case the exact byte count of name plus content goes into 18-19, so a
            // 10-byte name with 50 bytes of content gives 60.
            messageBytes = (message + appMessageBean.getMsgContent()).getBytes();
            NumberUtil.setIntDataHighEnd(bytes, 18, 20, messageBytes.length);
            System.arraycopy(nameBytes, 0, bytes, 20, nameBytes.length);
            System.arraycopy(messageBytes, 0, bytes, 40, messageBytes.length);
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("0401", bytes), smallDataCallback);
    }

    /**
     * Returns the longest character prefix whose encoded size stays within len, adding up the
     * bytes of each character in turn. With len 4 and "ab" followed by a 3-byte character, the
     * sums are 1, 2 and then 5 > 4, so "ab" is returned. Each caller in this class passes text
     * already longer than len.
     */
    public static String cutStr(String s, int len) {
        if (s == null || s.getBytes().length <= len) {
            return "";
        }
        int count = 0;
        int i = 0;

        for (; i < s.length(); i++) {
            count += s.substring(i, i + 1).getBytes().length;
            if (count > len) {
                return s.substring(0, i);
            }
        }

        return "";
    }

    /**
     * Builds a prefix measured in units where a char below 128 counts 1 and any other char counts
     * 2, and keeps 2 units for the trailing "..". With length 6 and "abcdef", getLength gives 6,
     * which is not below 4, so four characters are kept and "abcd.." comes back.
     */
    public static String toLength(String str, int length) {
        StringBuffer sb = new StringBuffer();
        int tempLength = length - 2;
        int dLen = getLength(str);
        if (dLen < tempLength) {//如果长度小于指定长度，直接返回拼接预留长度的字符串
            return str + "..";
        }
        // The loop ends as soon as tempLength reaches zero or below.
        for (int i = 0; tempLength > 0; i++) {
            char c = str.charAt(i);
            if (c < 128) {
                tempLength--;
            } else {
                tempLength--;
                tempLength--;
            }
            sb.append(c);
        }
        return sb.append("..").toString();
    }

    /**
     * A char that matches the pattern and is above 128 adds 2; every other char adds 1.
     */
    public static int getLength(String str) {
        int len = 0;
        for (int i = 0; i < str.length(); i++) {
            String abc = "" + str.charAt(i);
            if (abc.matches("[^x00-xff]*")) {
                if (str.charAt(i) > 128) {
                    len += 2;
                } else {
                    len += 1;
                }
            } else {
                len += 1;
            }
        }
        return len;
    }

    /**
     * True when the GBK encoding of c takes more than one byte. getBytes throws
     * UnsupportedEncodingException if the runtime has no GBK charset.
     */
    public static boolean isChineseChar(char c) throws UnsupportedEncodingException {
        return String.valueOf(c).getBytes("GBK").length > 1;
    }

    public static void getHrRateLevelPara(BigDataCallBack bigDataCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0204"), bigDataCallBack);

    }

    public static void setPhoneSystem(String version) {
        if (!isConnect()) {
            return;
        }
        // Queued with a null callback, so no reply is delivered to the caller.
        ATTaskUtil.executeAtTask(CMDHelper.getPhoneSystem(version), null);
    }

    public static void getNoUseTimingInfo(OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getNoUseTimingBytes(), smallCallback);
    }

    public static void getAlarm() {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0201"), bigDataCallBack);
    }

    public static void getAlarm(BigDataCallBack onAlarmCallBack) {
        if (!isConnect()) {
            return;
        }
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getBigDataBytes("0201"), onAlarmCallBack);
    }

    /**
     * timeLong is in epoch milliseconds, and the Calendar uses the phone's default time zone, so
     * the alarm fields built from it are local clock values.
     */
    public static Calendar getDate(long timeLong) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeLong);
        return calendar;
    }

    /**
     * Always encodes exactly five alarms. The list must hold at least five entries, and any
     * entries after the fifth are ignored.
     */
    public static void setAlarmInfos(List<FissionAlarm> alarms, OnSmallDataCallback smallDataCallback) {

        if (!isConnect()) {
            return;
        }
        // 300 bytes are five 60-byte slots. Slot i starts at 60*i and its fields sit at fixed
        // offsets 4-59 inside it, so the hour of alarm 2 lands at 18 + 120 = 138.
        byte[] bytes = new byte[300];
        for (int i = 0; i < 5; i++) {
            FissionAlarm alarmBean = alarms.get(i);
            int open = alarmBean.isOpen() ? 1 : 0;
            // Validation, repeat and vibration are fixed to 1 for every alarm. Only the open flag,
            // week code, index, validity and time come from the bean.
            int validation = 0x01;
            int repeat = 0x01;
            int vibration = 0x01;
            int week = alarmBean.getWeekCode();
            int index = alarmBean.getIndex();
            long times = alarmBean.getTimes();
            Calendar calendar = getDate(times);

            // Each one-byte field copies the first byte of StringUtil.intToBytes(value), so the
            // byte order of that helper decides which byte of the int is sent.
            System.arraycopy(StringUtil.intToBytes(index), 0, bytes, 4 + 60 * i, 1);
            System.arraycopy(StringUtil.intToBytes(alarmBean.getIsvalied()), 0, bytes, 5 + 60 * i, 1);
            System.arraycopy(StringUtil.intToBytes(repeat), 0, bytes, 6 + 60 * i, 1);
            System.arraycopy(StringUtil.intToBytes(open), 0, bytes, 7 + 60 * i, 1);
            System.arraycopy(StringUtil.intToBytes(validation), 0, bytes, 8 + 60 * i, 1);
            System.arraycopy(StringUtil.intToBytes(vibration), 0, bytes, 9 + 60 * i, 1);
            System.arraycopy(StringUtil.intToBytes(week), 0, bytes, 10 + 60 * i, 1);
            // The year takes two bytes at 14-15. Calendar.MONTH is written as it is, so January is
            // 0, while date, hour and minute are written as Calendar returns them.
            NumberUtil.setIntDataHighEnd(bytes, 14 + 60 * i, 16 + 60 * i, calendar.get(Calendar.YEAR));
            System.arraycopy(StringUtil.intToBytes(calendar.get(Calendar.MONTH)), 0, bytes, 16 + 60 * i, 1);
            System.arraycopy(StringUtil.intToBytes(calendar.get(Calendar.DATE)), 0, bytes, 17 + 60 * i, 1);
            System.arraycopy(StringUtil.intToBytes(calendar.get(Calendar.HOUR_OF_DAY)), 0, bytes, 18 + 60 * i, 1);
            System.arraycopy(StringUtil.intToBytes(calendar.get(Calendar.MINUTE)), 0, bytes, 19 + 60 * i, 1);
            System.arraycopy(StringUtil.intToBytes(0x01), 0, bytes, 23 + 60 * i, 1);
            // A fixed description text and a run of eleven '0' characters fill offsets 24 and 48
            // of the slot. In UTF-8 the text takes 9 bytes, well inside 24-47.
            System.arraycopy("无描述".getBytes(), 0, bytes, 24 + 60 * i, "无描述".getBytes().length);
            System.arraycopy("00000000000".getBytes(), 0, bytes, 48 + 60 * i, "00000000000".getBytes().length);
        }

        BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("0301", bytes), smallDataCallback);
    }

    /**
     * Raised after the first forecast frame is queued. Later setWeather calls do nothing until
     * disConnect or resetCmd clears it.
     */
    static boolean isSendWeather;
    public static void setWeather(List<WeatherParam> weatherParams, OnSmallDataCallback smallDataCallback) {
        if (!isConnect()) {
            return;
        }
        if(!isSendWeather) {
            // 56 bytes are seven 8-byte slots. The loop starts at 1, so slot 0 stays all zero, and
            // the list may hold at most seven entries or the copies run past the array. With three
            // entries, slots 1 and 2 get day numbers 2 and 3.
            byte[] weather = new byte[56];
            for (int i = 1; i < weatherParams.size(); i++) {
                WeatherParam weatherParam = weatherParams.get(i);
                // Each slot holds day number i+1, weather code, low, high, air quality and PM2.5,
                // followed by two zero bytes.
                System.arraycopy(StringUtil.intToBytes(i + 1), 0, weather, i * 8, 1);
                System.arraycopy(StringUtil.intToBytes(weatherParam.getWeather()), 0, weather, i * 8 + 1, 1);
                System.arraycopy(StringUtil.intToBytes(weatherParam.getLowestTemperature()), 0, weather, i * 8 + 2, 1);
                System.arraycopy(StringUtil.intToBytes(weatherParam.getMaximumTemperature()), 0, weather, i * 8 + 3, 1);
                System.arraycopy(StringUtil.intToBytes(weatherParam.getAirQuality()), 0, weather, i * 8 + 4, 1);
                System.arraycopy(StringUtil.intToBytes(weatherParam.getPm25()), 0, weather, i * 8 + 5, 1);
                System.arraycopy(StringUtil.intToBytes(0), 0, weather, i * 8 + 6, 1);
                System.arraycopy(StringUtil.intToBytes(0), 0, weather, i * 8 + 7, 1);
            }
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("0402", weather), smallDataCallback);
            // The flag is set right after queuing, before any reply, so a later call is skipped
            // even if this send fails.
            isSendWeather = true;
        }
    }

    static boolean isSendDetailWeather;

    public static void setWeatherDetail(TodayWeatherDetail todayWeatherDetail, OnSmallDataCallback smallDataCallback) {
        if (!isConnect()) {
            return;
        }
        // Sent at most once per connection, like setWeather. Bytes 0-3 hold code, air quality,
        // temperature and body temperature, 4-7 stay zero, and 8-11 hold humidity, wind direction,
        // wind speed and probability. Precipitation, pressure and visibility take two bytes each
        // at 12-17, UV goes at 18, and the high and low temperatures at 20-21.
        if(!isSendDetailWeather) {
            byte[] weather = new byte[32];
             weather[0] = (byte) todayWeatherDetail.getWeatherCode();
             weather[1] = (byte) todayWeatherDetail.getAirQuality();
            weather[2] = (byte) todayWeatherDetail.getTemperature();
            weather[3] = (byte) todayWeatherDetail.getBodyTemperature();
            weather[8] = (byte) todayWeatherDetail.getHumidity();
            weather[9] = (byte) todayWeatherDetail.getWindDirection();
            weather[10] = (byte) todayWeatherDetail.getWindSpeed();
            weather[11] = (byte) todayWeatherDetail.getProbability();
            NumberUtil.setIntDataHighEnd(weather, 12, 14, todayWeatherDetail.getPrecipitation());
            NumberUtil.setIntDataHighEnd(weather, 14, 16, todayWeatherDetail.getAirPressure());
            NumberUtil.setIntDataHighEnd(weather, 16, 18, todayWeatherDetail.getAirVisibility());
            weather[18] = (byte) todayWeatherDetail.getUVIndex();
            weather[20] = (byte) todayWeatherDetail.getHighSetTmp();
            weather[21] = (byte) todayWeatherDetail.getLowSetTmp();

            BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("0405", weather), smallDataCallback);
            isSendDetailWeather = true;
        }

    }
    /**
     * Built through CMDHelper.sendGps rather than getSendBigDataBytes, and no once-only flag
     * applies, so each call queues a new frame.
     */
    public static void setLocationInfo( float longitude,float latitude, OnSmallDataCallback smallDataCallback) {
        if (!isConnect()) {
            return;
        }

            byte[] weather = new byte[8];
            // Each coordinate is a 4-byte float, low byte first, as NumberUtil.arrayToFloat reads
            // the device's floats.
            NumberUtil.setIntDataHighEnd(weather, 0, 4, Float.floatToIntBits(longitude));
            NumberUtil.setIntDataHighEnd(weather, 4, 8, Float.floatToIntBits(latitude));
            BigDataTaskUtil.getInstance().addTask(CMDHelper.sendGps("0406", weather), smallDataCallback);


    }

    //test
    public static void setTest() {
        // Queues five raw 20-byte buffers filled with 1 to 5 without CMDHelper framing, without a
        // connection check and without a callback.
        byte[] weather = new byte[20];
        for (int i = 0; i < 20; i++) {
            weather[i] = 1;
        }
        BigDataTaskUtil.getInstance().addTask(weather, null);
        byte[] weather1 = new byte[20];
        for (int i = 0; i < 20; i++) {
            weather1[i] = 2;
        }
        BigDataTaskUtil.getInstance().addTask(weather1, null);
        byte[] weather2 = new byte[20];
        for (int i = 0; i < 20; i++) {
            weather2[i] = 3;
        }
        BigDataTaskUtil.getInstance().addTask(weather2, null);
        byte[] weather3 = new byte[20];
        for (int i = 0; i < 20; i++) {
            weather3[i] = 4;
        }
        BigDataTaskUtil.getInstance().addTask(weather3, null);
        byte[] weather4 = new byte[20];
        for (int i = 0; i < 20; i++) {
            weather4[i] = 5;
        }
        BigDataTaskUtil.getInstance().addTask(weather4, null);
    }


    public static void callData(long time, String name, String number, OnSmallDataCallback smallDataCallback) {
        // Checks the link inline with the same test isConnect uses.
        if (BleUtil.getConnectStatus() == BluetoothGatt.STATE_CONNECTED) {

            // Time at 0-3, number length at 4-5, name length at 6, number from 8, and name from
            // 28, which leaves 48 bytes up to the end of the array.
            byte[] call = new byte[76];

            NumberUtil.setIntDataHighEnd(call, 0, 4, time);

            byte[] numberByte = number.getBytes();
            byte[] nameByte = name.getBytes();
            byte[] codeByte;
            NumberUtil.setIntDataHighEnd(call, 4, 6, numberByte.length);
            // The name length is first taken from the raw name; the branch below overwrites it
            // when the name is shortened.
            System.arraycopy(StringUtil.intToBytes(nameByte.length), 0, call, 6, 1);
            System.arraycopy(numberByte, 0, call, 8, numberByte.length);
            // A name over 48 bytes is cut to at most 44 and given "...\0". A 60-byte name thus
            // ends up at most 48 bytes and still fits before byte 76.
            if (nameByte.length > 48) {
                try {
                    name = cutStr(name, 44) + "...\0";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // subBytes over the whole array simply copies the encoded name into a new array.
                codeByte = subBytes(name.getBytes(), 0, name.getBytes().length);
                System.arraycopy(StringUtil.intToBytes(codeByte.length), 0, call, 6, 1);
                System.arraycopy(codeByte, 0, call, 28, codeByte.length);
            } else {
                System.arraycopy(nameByte, 0, call, 28, nameByte.length);
            }

            BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("0403", call), smallDataCallback);
        }
    }


    public static void sendMusicInfo(FissionMusicInfo musicInfo,OnSmallDataCallback smallDataCallback) {
        if (BleUtil.getConnectStatus() == BluetoothGatt.STATE_CONNECTED) {

            // 162-byte frame in which only the title at offset 0 is filled.
            byte[] music = new byte[162];
            byte[] nameByte = musicInfo.getMusicName().getBytes();

            byte[] codeByte;
            // A title over 28 bytes is cut to at most 28 and given "...\0", so at most 32 bytes
            // are copied.
            if (nameByte.length > 28) {
                try {
                    String name = cutStr(musicInfo.getMusicName(), 28) + "...\0";
                    codeByte = subBytes(name.getBytes(), 0, name.getBytes().length);
                    System.arraycopy(codeByte, 0, music, 0, codeByte.length);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {
                System.arraycopy(nameByte, 0, music, 0, nameByte.length);
            }

            BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("0404", music), smallDataCallback);
        }
    }


    public static void setModelTest(String switchModel, OnSmallDataCallback smallDataCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getSetETMBytes(switchModel), smallDataCallback);
    }

    public static void setTemType(boolean temType, OnSmallDataCallback smallDataCallback) {
        if (!isConnect()) {
            return;
        }
        // true sends "0" and false sends "1".
        ATTaskUtil.executeAtTask(CMDHelper.getSetSTUBytes(temType ? "0" : "1"), smallDataCallback);
    }

    /**
     * Copies length bytes starting at offset into a new array. System.arraycopy throws
     * IndexOutOfBoundsException when offset + length exceeds input.length.
     */
    public static byte[] subBytes(byte[] input, int offset, int length) {
        byte[] bs = new byte[length];
        System.arraycopy(input, offset, bs, 0, length);
        return bs;
    }

    /**
     * Clears both once-only weather flags and resets both queues. The dial and sport upload
     * counters are left as they are.
     */
    public static void resetCmd() {
        isSendWeather = false;
        isSendDetailWeather=false;
        ATTaskUtil.reset();
        BigDataTaskUtil.reset();
    }

    /**
     * Calls updateTask on both queues; writeDialAndSportData does this before every upload.
     */
    public static void updateTask() {
        ATTaskUtil.updateTask();
        BigDataTaskUtil.updateTask();
    }

    public static void sendMtu(String length) {
        if (!isConnect()) {
            return;
        }
        // The MTU flag is set before parsing, so a non-numeric length still leaves it true when
        // Integer.parseInt throws NumberFormatException.
        BleConfig.setIsMTU(true);
        int mtu = Integer.parseInt(length);
        BleConfig.setMTU(mtu);
        // Sends the value just stored in BleConfig rather than the local mtu.
        ATTaskUtil.sendMtu(CMDHelper.getMTUBytes(BleConfig.getMTU()));
    }

    public static void sendBindKey(String fissionKey, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getSetBDQBytes(fissionKey), smallCallback);
    }

    /**
     * Does not check the connection; delegates to BigDataParse and returns its Integer unchanged.
     */
    public static Integer bindDevice(int randKey, String address) {
        return BigDataParse.getInstance().bindDevice(randKey, address);

    }

    public static void unBindDevice(String fissionKey, OnSmallDataCallback smallCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getSetBDCBytes(fissionKey), smallCallback);
    }


    public static int dailAddress = 0;

    /**
     * Brings the dial upload back to its start: nothing written, chunk index 1, count 0. Called on
     * completion and on every error, so the next upload begins at byte 0.
     */
    public static void resetDialNum() {
        writeDailCount = 0;
        writeDailCurCount = 1;
        writeDailLength = 0;
        lastDailLength = 0;
    }

    public static int writeSportCurCount = 0;
    public static int lastDailLength = 0;
    public static int lastSportLength = 0;

    /**
     * Bytes of the current dial upload already taken into frames; also the offset written into
     * each chunk header.
     */
    public static int writeDailLength = 0;
    /**
     * Index of the chunk being sent, counting from 1.
     */
    public static int writeDailCurCount = 1;
    /**
     * Number of chunks in the current upload, set by writeDialAndSportData.
     */
    public static int writeDailCount = 1;


    /**
     * Starts a chunked upload. It refreshes both queues, sets the chunk count, then one second
     * later sends the first chunk, and each further chunk is sent from the progress callback of
     * the one before. The progress lives in static counters, so a second upload started meanwhile
     * would share them.
     */
    public static void writeDialAndSportData(byte[] bytes, int writeType, BigDataCallBack callBack) {
        updateTask();
        // The chunk count is length / 2048 rounded up. 5000 bytes give 2.44, which rounds to 2 and
        // is then raised to 3 because 2.44 > 2. 6000 bytes give 2.93, which rounds to 3 and stays
        // 3. 4096 bytes give exactly 2.
        float length = bytes.length / 2048f;
        int length1 = Math.round(length);
        writeDailCount = length1;
        if (length > length1) {
            writeDailCount = length1 + 1;
        }
        new RxTimerUtil().timer(1000, (t) -> {
            LogUtils.d("等待一秒升级表盘");
            pushDialData(bytes, writeType, callBack);
        });
    }


    private static void pushDialData(byte[] bytes, int writeType, BigDataCallBack callBack) {
        // 8-byte header: a 4-byte offset of this chunk in bytes, a 2-byte chunk count and a 2-byte
        // current index.
        byte[] dailAddress = new byte[8];
        System.arraycopy(NumberUtil.intToByte4(writeDailLength), 0, dailAddress, 0, 4);
        System.arraycopy(NumberUtil.intToByte2High(writeDailCount), 0, dailAddress, 4, 2);
        System.arraycopy(NumberUtil.intToByte2High(writeDailCurCount), 0, dailAddress, 6, 2);
        byte[] buffer;
        byte[] check;
        // Takes up to 2048 bytes from the current offset, so 5000 bytes go out as chunks of 2048,
        // 2048 and 904.
        if (bytes.length - writeDailLength < 2048) {
            buffer = new byte[bytes.length - writeDailLength];
            System.arraycopy(bytes, writeDailLength, buffer, 0, bytes.length - writeDailLength);
        } else {
            buffer = new byte[2048];
            System.arraycopy(bytes, writeDailLength, buffer, 0, 2048);
        }
        // When no bytes remain, the recursion ends without queuing anything.
        if (buffer.length == 0) {
            return;
        }
        // The chunk is followed by the 2-byte checksum from NumberUtil.checkSumDial, so a full
        // chunk carries 2050 bytes.
        byte[] newNum = new byte[buffer.length + 2];
        check = NumberUtil.checkSumDial(buffer);
        System.arraycopy(buffer, 0, newNum, 0, buffer.length);
        System.arraycopy(check, 0, newNum, buffer.length, 2);
        // The offset advances before the frame is queued, which lets the callbacks compare
        // writeDailLength with bytes.length to tell whether this was the last chunk.
        writeDailLength += buffer.length;

        // writeType 1 sends the chunks as command 03F0 and writeType 2 as 03F1; any other value
        // queues nothing.
        if (writeType == 1) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytesWithDial("03F0", dailAddress, newNum), new BigDataCallBack() {
                @Override
                public void OnUpdateDialProgress(int type, int progress) {
                    // Completion needs both a 100 report and every byte taken. Any other progress
                    // report raises the index and pushes the next chunk before passing the
                    // progress on.
                    if (progress == 100 && writeDailLength >= bytes.length) {
                        resetDialNum();
                        callBack.OnUpdateDialProgress(type, 100);
                    } else {
                        writeDailCurCount++;
                        pushDialData(bytes, writeType, callBack);
                        callBack.OnUpdateDialProgress(type, progress);
                    }
                }

                // On failure the counters are reset, so the upload has to restart from byte 0; the
                // error text is passed on to callBack.
                @Override
                public void OnError(String OnError) {
                    LogUtils.d("推送表盘超时" + OnError);
                    resetDialNum();

                    callBack.OnError(OnError);
                }
            });
        } else if (writeType == 2) {
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytesWithDial("03F1", dailAddress, newNum), new BigDataCallBack() {
                @Override
                public void OnUpdateDialProgress(int type, int progress) {
                    LogUtils.d("开启运动推送" + progress, "writeDailLength" + writeDailLength, "data.length" + bytes.length);
                    // Completion here requires writeDailLength to equal the total length. Progress
                    // is passed on after either branch, the final 100 included.
                    if (progress == 100 && writeDailLength == bytes.length) {
                        resetDialNum();
                    } else {
                        writeDailCurCount++;

                        pushDialData(bytes, writeType, callBack);
                    }
                    callBack.OnUpdateDialProgress(type, progress);
                }

                @Override
                public void OnError(String OnError) {
                    LogUtils.d("推送表盘超时" + OnError);
                    resetDialNum();
                    callBack.OnError(OnError);

                }
            });
        }


    }

    public static void switchWatchFace(int index, OnSmallDataCallback smallDataCallback) {
        if (!isConnect()) {
            return;
        }
        ATTaskUtil.executeAtTask(CMDHelper.getSetSWFBytes(index), smallDataCallback);
    }

    public static int writeSportCount = 0;

    /**
     * Sends one 2048-byte sport frame per call, so the caller must call again for each following
     * frame. It keeps its own counters, separate from the dial upload, and once writeSportCurCount
     * passes writeSportCount it resets them instead of sending.
     */
    public static void writeSportData(byte[] bytes, BigDataCallBack callBack) {
        if (writeSportCurCount <= writeSportCount) {
            lastSportLength = bytes.length;
            // The frame count is worked out again on every call with the same rounding up as
            // writeDialAndSportData.
            float length = bytes.length / 2048f;
            int length1 = Math.round(length);
            writeSportCount = length1;
            if (length > length1) {
                writeSportCount = length1 + 1;
            }
            byte[] dailAddress = new byte[8];
            // Unlike pushDialData, the first header field carries the frame index rather than a
            // byte offset.
            System.arraycopy(NumberUtil.intToByte4(writeSportCurCount), 0, dailAddress, 0, 4);
            System.arraycopy(NumberUtil.intToByte2High(writeSportCount), 0, dailAddress, 4, 2);
            System.arraycopy(NumberUtil.intToByte2High(writeSportCurCount), 0, dailAddress, 6, 2);
            // Every frame is a full 2048 bytes: a short tail is padded with zeros, and the
            // checksum covers the padded buffer.
            byte[] buffer = new byte[2048];
            byte[] newNum = new byte[2050];
            byte[] check;
            LogUtils.d("运动数据发送:当前帧:" + writeSportCurCount, "总帧数:" + writeSportCount, "flash写入地址" + StringUtil.bytesToHexStr(dailAddress) + "第几个数据组" + writeSportLength, "数据的长度:" + bytes.length);
            if (bytes.length > writeSportLength) {
                if (bytes.length - writeSportLength < 2048) {
                    System.arraycopy(bytes, writeSportLength, buffer, 0, bytes.length - writeSportLength);
                } else {
                    System.arraycopy(bytes, writeSportLength, buffer, 0, 2048);

                }

            }
            check = NumberUtil.checkSumDial(buffer);
            System.arraycopy(buffer, 0, newNum, 0, 2048);
            System.arraycopy(check, 0, newNum, 2048, 2);
            // The offset always advances by 2048, the tail frame included.
            writeSportLength += 2048;
            BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytesWithDial("03F1", dailAddress, newNum), callBack);
            writeSportCurCount++;
        } else {
            LogUtils.d("循环数据完毕，关闭");
            resetSportNum();
        }

    }

    public static int writeSportLength = 0;

    /**
     * Clears all sport upload counters so the next writeSportData call starts at frame 0.
     */
    public static void resetSportNum() {
        writeSportCount = 0;
        writeSportCurCount = 0;
        writeSportLength = 0;
        lastSportLength = 0;
    }


    public static void setNrs(OnSmallDataCallback smallDataCallback) {
        if (!isConnect()) {
            return;
        }
        // Always sends the value "1".
        ATTaskUtil.executeAtTask(CMDHelper.getSetNRSBytes(String.valueOf(1)), smallDataCallback);
    }

    public static void setFss(int status, int packageBeSent, OnSmallDataCallback smallDataCallback) {
        if (!isConnect()) {
            return;
        }
        // The payload is "status,packageBeSent", so 1 and 20 give "1,20".
        ATTaskUtil.executeAtTask(CMDHelper.getSetFSSBytes(status + "," + packageBeSent), smallDataCallback);
    }

    /**
     * Gate used by most methods here: true only for STATE_CONNECTED, so connecting and
     * disconnecting both count as down.
     */
    public static boolean isConnect() {
        return BleUtil.getConnectStatus() == BluetoothGatt.STATE_CONNECTED;
    }

    public static void sendGpsCommand(CommunicatGps communicatGps, BigDataCallBack bigDataCallBack) {
        // 80-byte 02A0 frame: eight 4-byte fields at 0-31, with the field at 12-15 fixed to 0, and
        // the rest zero. It is queued without a connection check.
        byte[] config = new byte[80];
        NumberUtil.setIntDataHighEnd(config, 0, 4, communicatGps.getUtcTime());
        NumberUtil.setIntDataHighEnd(config, 4, 8, communicatGps.getSportId());
        NumberUtil.setIntDataHighEnd(config, 8, 12, communicatGps.getStartUtc());
        NumberUtil.setIntDataHighEnd(config, 12, 16, 0L);
        NumberUtil.setIntDataHighEnd(config, 16, 20, communicatGps.getTotalTime());
        NumberUtil.setIntDataHighEnd(config, 20, 24, communicatGps.getTotalStep());
        NumberUtil.setIntDataHighEnd(config, 24, 28, communicatGps.getTotalCalorie());
        NumberUtil.setIntDataHighEnd(config, 28, 32, communicatGps.getCurDistance());
        BigDataTaskUtil.getInstance().addTask(CMDHelper.getSendBigDataBytes("02A0", config), bigDataCallBack);

    }

    public static void controlGpsStatus(int type, int status, OnSmallDataCallback smallDataCallback) {
        // Queues the type and status command without checking the connection first.
        ATTaskUtil.executeAtTask(CMDHelper.getSetEssBytes(type, status), smallDataCallback);
    }

    public static void getMessageTypePara() {
    }

    public static int isTrue(boolean b) {
        return b ? 1 : 0;
    }

    public static void startOTA(int modelType, String filePath, OnOtaCallBack callback) {}
}
