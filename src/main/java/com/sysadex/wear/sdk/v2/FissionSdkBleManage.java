/*
 * Single shared entry point that an Android app uses to talk to a wearable over Bluetooth LE. It
 * binds two local services, BleScanService for scanning and BleComService for the connected link.
 * Each command method builds a byte frame with CMDHelper and queues it through
 * BleComService.addBleCmdTask. Device replies reach the BaseCmdResultListener objects held in a
 * shared list. Dial, UI and firmware transfers each register a listener, send a check command, and
 * send their data only once the device answers. initFissionSdk must run before scanning or
 * connecting, because the binding code uses the Context it stores.
 */
package com.sysadex.wear.sdk.v2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sysadex.wear.sdk.v2.bean.MusicConfig;
import com.sysadex.wear.sdk.v2.callback.BaseCmdResultListener;
import com.sysadex.wear.sdk.v2.callback.BleConnectListener;
import com.sysadex.wear.sdk.v2.callback.BleScanResultListener;
import com.sysadex.wear.sdk.v2.callback.FissionAtCmdResultListener;
import com.sysadex.wear.sdk.v2.config.BleComConfig;
import com.sysadex.wear.sdk.v2.config.BleScanConfig;
import com.sysadex.wear.sdk.v2.service.BleComService;
import com.sysadex.wear.sdk.v2.service.BleScanService;
import com.sysadex.wear.sdk.v2.utils.FissionLogUtils;
import com.polidea.rxandroidble2.LogOptions;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.exceptions.BleException;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.core.bluetooth.GlobalGatt;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.dfu.RtkDfu;
import com.realsil.sdk.dfu.model.ConnectionParameters;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.vellario.wear.sdk.AnyWear;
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
import com.vellario.wear.sdk.parse.CMDHelper;
import com.vellario.wear.sdk.util.DateUtil;
import com.vellario.wear.sdk.util.NumberUtil;
import com.vellario.wear.sdk.util.RxTimerUtil;
import com.vellario.wear.sdk.util.StringUtil;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only one instance exists, reached through getInstance. Every command method checks bleComService
 * first and does nothing while it is null. That is the case until the first connectBleDevice
 * binding completes, and again after the service disconnects, so calls made in that time are
 * dropped without any error or callback.
 */
public class FissionSdkBleManage {
    /**
     * Only stored and returned here. Nothing in this class reads it to change its own behaviour.
     */
    private boolean isDebug = false;
    private RxBleClient rxBleClient;
    private Context mContext;
    /**
     * CopyOnWriteArrayList: any iterator works on a snapshot of the list. A listener can therefore
     * remove itself from inside a callback, as the dial, UI and DFU listeners below do, while the
     * list is being walked.
     */
    private final List<BaseCmdResultListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * These dial counters are public, so callers can change them. Within this class only
     * resetDialNum writes them, and the chunked transfers below do not read them.
     */
    public int writeDailCount = 1;
    public int writeDailCurCount = 1;
    public int writeDailLength = 0;
    public int lastDailLength = 0;
    public int dailAddress = 0;
    //指令连接类
    private ServiceConnection scanServiceConnection;
    /**
     * Created on the first connectBleDevice call and reused after that. Its onServiceConnected
     * callback keeps the arguments of that first call.
     */
    private ServiceConnection comServiceConnection;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. The null checks in the other
     * methods depend on these two assignments.
     */
    private BleScanService bleScanService;
    private BleComService bleComService;
    /**
     * volatile, so the double-checked locking in getInstance never hands out a reference to an
     * object that is only partly built.
     */
    private static volatile FissionSdkBleManage bleManage;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private FissionSdkBleManage() {
    }

    /**
     * Sets writeDailCount to 0, while its field starts at 1. writeDailCurCount goes back to 1, and
     * both lengths go back to 0. dailAddress is left as it is.
     */
    public void resetDialNum() {
        writeDailCount = 0;
        writeDailCurCount = 1;
        writeDailLength = 0;
        lastDailLength = 0;
    }

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static FissionSdkBleManage getInstance() {
        if (bleManage == null) {
            synchronized (FissionSdkBleManage.class) {
                if (bleManage == null) {
                    bleManage = new FissionSdkBleManage();
                }
            }
        }
        return bleManage;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public RxBleClient getRxBleClient() {
        return rxBleClient;
    }

    /**
     * Returns the live list, not a copy. Whatever a caller adds or removes through it changes the
     * set of listeners that get replies.
     */
    public List<BaseCmdResultListener> getBaseCmdResultListeners() {
        return listeners;
    }

    /**
     * Duplicates are found with equals, so adding the same listener twice still gives it one
     * callback per reply. A null listener is not rejected here.
     */
    public void addCmdResultListener(BaseCmdResultListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Null is ignored. Removing a listener that was never added is harmless.
     */
    public void removeCmdResultListener(BaseCmdResultListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    //初始化FISSION SDK-Lib
    public void initFissionSdk(Context context) {
        // Stored for the life of the singleton. It is used by bindService, by the check-work
        // intents and by starOta, so passing an application context keeps an Activity from being
        // held.
        mContext = context;
        // Creates a new client on every call. A later call replaces the client that getRxBleClient
        // hands out.
        rxBleClient = RxBleClient.create(context);
        // The log level and the MAC and UUID settings are passed as raw int constants of the
        // RxAndroidBle LogOptions builder.
        RxBleClient.updateLogOptions(new LogOptions.Builder()
                .setLogLevel(4)
                .setMacAddressLogSetting(2)
                .setUuidsLogSetting(2)
                .setShouldLogAttributeValues(true)
                .build()
        );
        // Replaces RxJava's global error handler for the whole process, not just for this SDK.
        RxJavaPlugins.setErrorHandler(throwable -> {
            // An UndeliverableException whose cause is a BleException is only logged and then
            // dropped. Such errors arrive after the stream that would have received them is gone.
            if (throwable instanceof UndeliverableException && throwable.getCause() instanceof BleException) {
                Log.v("SampleApplication", "Suppressed UndeliverableException: " + throwable.toString());
                return;
            }
            // Any other undeliverable error is rethrown as a RuntimeException. On the thread that
            // reports it, this normally crashes the app.
            throw new RuntimeException("Unexpected Throwable in RxJavaPlugins error handler", throwable);
        });
        FissionLogUtils.d("wl", "FissionSdk_v2 初始化成功");
    }

    //扫描
    public void scanBleDevices(BleScanResultListener bleScanResultListener, BleScanConfig bleScanConfig, ScanSettings scanSettings, ScanFilter... scanFilters) {
        // Only the first call creates the connection, and its onServiceConnected callback starts
        // the scan with that first call's arguments. A later call made before the binding
        // completes finds bleScanService still null and starts no scan of its own.
        if (scanServiceConnection == null) {
            scanServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    bleScanService = ((BleScanService.BleScanBinder) service).getBleScanService();
                    FissionLogUtils.d("wl", "BleScanService---绑定成功");
                    // The scan starts inside the bind callback because bleScanService does not
                    // exist until the binder arrives.
                    bleScanService.scanBleDevices(bleScanResultListener, bleScanConfig, scanSettings, scanFilters);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    bleScanService = null;
                    FissionLogUtils.d("wl", "BleScanService---解绑成功");
                }
            };
        } else {
            // When the service is already bound, the scan starts right away with this call's
            // arguments, and the bindService call below goes to an existing binding.
            if (bleScanService != null) {
                bleScanService.scanBleDevices(bleScanResultListener, bleScanConfig, scanSettings, scanFilters);
            }
        }
        //建立连接
        Intent intent = new Intent(mContext, BleScanService.class);
        // Uses mContext from initFissionSdk. If that method has not run, this line throws a
        // NullPointerException.
        mContext.bindService(intent, scanServiceConnection, Context.BIND_AUTO_CREATE);
    }

    //停止扫描
    public void stopScanBleDevices() {
        if (bleScanService != null) {
            bleScanService.stopScanBleDevices();
        }
    }

    //是否正在扫描
    public boolean isScanning() {
        if (bleScanService != null) {
            return bleScanService.isScanning();
        }
        return false;
    }

    //连接设备
    public void connectBleDevice(String bleMac, BleComConfig bleComConfig, boolean needServiceDiscovery, BleConnectListener bleConnectListener) {
        // Follows the same pattern as scanBleDevices. The first call binds and connects from
        // onServiceConnected with its own arguments. Later calls connect directly, but only once
        // the service is bound.
        if (comServiceConnection == null) {
            comServiceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    bleComService = ((BleComService.BleComBinder) service).getBleScanService();
                    FissionLogUtils.d("wl", "BleComService---绑定成功");
                    // The binder's accessor is named getBleScanService, but it is cast from
                    // BleComService.BleComBinder and assigned to bleComService.
                    bleComService.connectBleDevice(bleMac, bleComConfig, needServiceDiscovery, bleConnectListener);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    bleComService = null;
                    FissionLogUtils.d("wl", "BleComService---解绑成功");
                }
            };
        } else {
            if (bleComService != null) {
                bleComService.connectBleDevice(bleMac, bleComConfig, needServiceDiscovery, bleConnectListener);
            }
        }
        //建立连接
        Intent intent = new Intent(mContext, BleComService.class);
        // Each call binds again with the same connection object. BIND_AUTO_CREATE creates the
        // service if it is not running.
        mContext.bindService(intent, comServiceConnection, Context.BIND_AUTO_CREATE);
    }

    //断开连接
    public void disconnectBleDevice() {
        if (bleComService != null) {
            bleComService.disconnectBleDevice();
        }
    }

    //读取设备本体版本号
    public void getDeviceVersion() {
        // The three-letter command methods that follow all pass 0 as the last argument of
        // addBleCmdTask, and the hex-ID frame methods further down pass 1. Version, battery and
        // protocol reads all queue under the same task ID "GSV" even though their payloads differ.
        if (bleComService != null) bleComService.addBleCmdTask("GSV", CMDHelper.getReadVersionBytes(), 0);
    }

    //读取设备本体电量
    public void getDeviceBattery() {
        if (bleComService != null)
            bleComService.addBleCmdTask("GSV", CMDHelper.getReadBatteryBytes(), 0);
    }

    //读取协议版本号
    public void getProtocolVersion() {
        if (bleComService != null)
            bleComService.addBleCmdTask("GSV", CMDHelper.getReadGPVBytes(), 0);
    }

    //读取设备本体时区
    public void getTimezone() {
        if (bleComService != null)
            bleComService.addBleCmdTask("GTZ", CMDHelper.getReadTimezoneBytes(), 0);
    }

    //读取设备当前时间(时间戳)
    public void getTimes() {
        if (bleComService != null)
            bleComService.addBleCmdTask("GUT", CMDHelper.getReadTimeBytes(), 0);
    }

    //设置时区(小时时区)
    public void setTimezone(int timezone) {
        // The hour offset is sent as its decimal text, so -5 goes out as the string "-5".
        if (bleComService != null)
            bleComService.addBleCmdTask("STZ", CMDHelper.getSetTimezoneBytes(String.valueOf(timezone)), 0);
    }

    //设置当前的时间（时间戳）
    public void setTimes(long times) {
        // `times` is in seconds. DateUtil.getOffset() is added to it before encoding, so the
        // device receives the timestamp plus that offset, not the raw epoch seconds.
        if (bleComService != null)
            bleComService.addBleCmdTask("SUT", CMDHelper.getSetTimeBytes(times + DateUtil.getOffset()), 0);
    }

    //设置当前的时间（时间戳）
    public void setTimes() {
        // Adding 1000 ms before dividing moves the value one second ahead of the current time. For
        // example, 12,300 ms becomes 13 s rather than 12 s.
        setTimes((System.currentTimeMillis() + 1000) / 1000);
    }

    //读取本体静息心率
    public void getRestingHeartRate() {
        if (bleComService != null)
            bleComService.addBleCmdTask("GRH", CMDHelper.getGRHBytes(), 0);
    }

    // 设置12小时/24小时 setTimeFormat(false);
    public void setTimeFormat(boolean use) {
        // true sends 24 and false sends 12, as the number of hours.
        if (bleComService != null)
            bleComService.addBleCmdTask("SHM", CMDHelper.getSetTimeModelBytes(use ? 24 : 12), 0);
    }

    // 设置语言
    public void setLanguage(int lan) {
        if (bleComService != null)
            bleComService.addBleCmdTask("SLG", CMDHelper.getSetLangBytes(lan), 0);
    }

    //设置单位
    public void setUnit(int unit) {
        if (bleComService != null)
            bleComService.addBleCmdTask("SDU", CMDHelper.getSetUnitBytes(unit), 0);
    }

    /**
     * 根据设置的心率阀值进行提示 setHeartRateHighTips(1, 300);
     *
     * @param type
     * @param heartRate
     */
    public void setHeartRateHighTips(int type, int heartRate) {
        // Both values go to CMDHelper.getSetSMIBytes as they are. No range check is made here.
        if (bleComService != null)
            bleComService.addBleCmdTask("SMI", CMDHelper.getSetSMIBytes(type, heartRate), 0);
    }

    /**
     * SetSwitchVibrationbytes 开关震动马达
     *
     * @param open
     */
    public void setSwitchVibration(boolean open) {
        if (bleComService != null)
            bleComService.addBleCmdTask("CVS", CMDHelper.getCVSBytes(open), 0);
    }

    /**
     * SetSwitchWBScreenbytes 开关白屏/手电筒模式
     *
     * @param open
     */
    public void setSwitchWBScreen(boolean open) {
        if (bleComService != null)
            bleComService.addBleCmdTask("CWS", CMDHelper.getSetCWSBytes(open), 0);
    }

    /**
     * SetSwitchPhotoModebytes 开关拍照模式
     *
     * @param open
     */
    public void setSwitchPhotoMode(boolean open) {
        if (bleComService != null)
            bleComService.addBleCmdTask("CPM", CMDHelper.getCPMBytes(open), 0);
    }

    /**
     * setSwitchHighCh 开关手环高频心率
     *
     * @param open
     */
    public void setSwitchHighCh(boolean open) {
        if (bleComService != null)
            bleComService.addBleCmdTask("CCS", CMDHelper.getSetCCSBytes(open), 0);
    }

    /**
     * findDevice 查找设备
     */
    public void findDevice() {
        if (bleComService != null)
            bleComService.addBleCmdTask("TFD", CMDHelper.getTFDBytes(), 0);
    }

    /**
     * findPhone 查找手机
     */
    public void findPhone() {
        if (bleComService != null)
            bleComService.addBleCmdTask("TFP", CMDHelper.getTFPBytes(), 0);
    }


    /**
     * 取消找手机
     */
    public void cancelFindPhone() {
        if (bleComService != null)
            bleComService.addBleCmdTask("DFP", CMDHelper.getDFPBytes(), 0);
    }

    /**
     * rebootDevice 重启设备
     */
    public void rebootDevice() {
        if (bleComService != null)
            bleComService.addBleCmdTask("RST", CMDHelper.getRSTBytes(), 0);

    }

    /**
     * resetDevice 重置设备（恢复出厂设置）
     */
    public void resetDevice() {
        if (bleComService != null)
            bleComService.addBleCmdTask("RES", CMDHelper.getRESBytes(), 0);
    }

    /**
     * shutdown 关闭设备
     */
    public void shutdown() {
        if (bleComService != null)
            bleComService.addBleCmdTask("OFF", CMDHelper.getOFFBytes(), 0);

    }

    /**
     * safetyConfirmation 发送设备端 IMEI 校验
     *
     * @param IMEI
     */
    public void safetyConfirmation(String IMEI) {
        if (bleComService != null)
            bleComService.addBleCmdTask("CSC", CMDHelper.getCSCBytes(IMEI), 0);
    }

    /**
     * setSwitchSelfInspectionMode 进入自检模式
     *
     * @param isOpen
     */
    public void setSwitchSelfInspectionMode(boolean isOpen) {
        if (bleComService != null)
            bleComService.addBleCmdTask("AUT", CMDHelper.getAUTBytes(isOpen), 0);
    }

    /**
     * clearUserInfo 清理个人信息
     */
    public void clearUserInfo() {
        if (bleComService != null)
            bleComService.addBleCmdTask("CLU", CMDHelper.getCLUBytes(), 0);
    }

    /**
     * clearSportData 清理运动数据
     */
    public void clearSportData() {
        if (bleComService != null)
            bleComService.addBleCmdTask("CLS", CMDHelper.getCLSBytes(), 0);
    }

    /**
     * Set page skips .
     *
     * @param page the page
     */
    public void setPageSkip(String page) {
        if (bleComService != null)
            bleComService.addBleCmdTask("JMP", CMDHelper.getJMPBytes(page), 0);
    }

    /**
     * Set music volume.
     *
     * @param musicConfig the music config
     */
    public void setMusicVolume(MusicConfig musicConfig) {
        // The payload text is built as "v,current/max". With current volume 7 and max volume 15 it
        // reads "v,7/15". A null musicConfig throws here.
        if (bleComService != null)
            bleComService.addBleCmdTask("MCS", CMDHelper.getMCSBytes("v," + musicConfig.getCurrentVolume() + "/" + musicConfig.getMaxVolume()), 0);
    }

    /**
     * Set music control.
     *
     * @param musicConfig the music config
     */
    public void setMusicControl(MusicConfig musicConfig) {
        // The payload text is "c," followed by the state number from MusicConfig.
        if (bleComService != null)
            bleComService.addBleCmdTask("MCS", CMDHelper.getMCSBytes("c," + musicConfig.getState()), 0);
    }

    /**
     * Set music progress.
     *
     * @param musicConfig the music config
     */
    public void setMusicProgress(MusicConfig musicConfig) {
        // The payload text is "p,progress/duration". Both values are the numbers held in
        // MusicConfig.
        if (bleComService != null)
            bleComService.addBleCmdTask("MCS", CMDHelper.getMCSBytes("p," + musicConfig.getProgress() + "/" + musicConfig.getDuration()), 0);
    }

    /**
     * NotifyDeviceDisConnectbytes 蓝牙断开连接（APP->device）
     */
    public void notifyDeviceDisconnect() {
        if (bleComService != null)
            bleComService.addBleCmdTask("CDC", CMDHelper.getCDCBytes(), 0);
    }

    /**
     * set screen keep time.
     *
     * @param value 亮屏时长
     */
    public void setScreenKeep(int value) {
        if (bleComService != null)
            bleComService.addBleCmdTask("SBT", CMDHelper.getSetScreenKeep(value), 0);
    }

    /**
     * Get screen keep time
     * get screen keep time.
     */
    public void getScreenKeep() {
        if (bleComService != null)
            bleComService.addBleCmdTask("GBT", CMDHelper.getScreenKeep(), 0);
    }

    /**
     * Get not using alarmid.
     */
    public void getNotUsingAlarmId() {
        if (bleComService != null)
            bleComService.addBleCmdTask("GAI", CMDHelper.getNoUseTimingBytes(), 0);
    }

    /**
     * Set data stream.
     *
     * @param dt the dt
     */
    public void setDataStream(int dt) {
        if (bleComService != null)
            bleComService.addBleCmdTask("CFD", CMDHelper.getCFDBytes(dt), 0);
    }

    /**
     * Switch hr rate.
     *
     * @param dt the dt
     */
    public void switchHrRate(boolean dt) {
        if (bleComService != null)
            bleComService.addBleCmdTask("CHD", CMDHelper.getSetCHDBytes(dt), 0);
    }


    /**
     * Check ota.
     *
     * @param number OTA类型
     */
    public void checkOTA(String number) {
        if (bleComService != null)
            bleComService.addBleCmdTask("SUM", CMDHelper.getCheckOtaBytes(number), 0);
    }

    /**
     * 设置摄氏温度、华氏温度
     *
     * @param isChTem
     */
    public void setTemType(boolean isChTem) {
        // The mapping is inverted from the flag's value: true (Celsius) sends "0" and false sends
        // "1".
        if (bleComService != null)
            bleComService.addBleCmdTask("STU", CMDHelper.getSetSTUBytes(isChTem ? "0" : "1"), 0);
    }

    /**
     * 通话的状态改变
     *
     * @param state
     */
    public void changeCallByPhone(int state) {
        // The call state is sent as its decimal text.
        if (bleComService != null)
            bleComService.addBleCmdTask("PCC", CMDHelper.getPCCBytes(String.valueOf(state)), 0);
    }

    public void rejectCallByBracelet() {
        if (bleComService != null)
            bleComService.addBleCmdTask("DCC", CMDHelper.getDCCBytes(), 0);
    }

    /**
     * GPS模式
     *
     * @param gt
     */
    public void gpsMode(int gt) {
        if (bleComService != null)
            bleComService.addBleCmdTask("GPS", CMDHelper.getGPSBytes(gt), 0);
    }

    /**
     * 重新设置mtu值
     */
    public void setMtu() {
        // Passes straight to the service. It queues no command task.
        if (bleComService != null)
            bleComService.setMtu();
    }

    /**
     * 设置手机系统
     *
     * @param values
     */
    public void setPhoneSystem(String values) {
        if (bleComService != null)
            bleComService.addBleCmdTask("SPS", CMDHelper.getPhoneSystem(values), 0);
    }

    /*
     * 控制手表开启gps运动
     */
    public void controlGpsSportStatus(int type, int status) {
        if (bleComService != null)
            bleComService.addBleCmdTask("ESS", CMDHelper.getSetEssBytes(type, status), 0);
    }

    /**
     * 回复 GPS APP 是否开启成功
     *
     * @param type
     * @param status
     */
    public void replyControlGpsSportResult(int type, int status, int code) {
        // This frame, unlike the two-argument ESS call above, is given an entry in the config's
        // timeout map before it is queued.
        if (bleComService != null) {
            // The map key is the hex text of a frame built separately from the one queued on the
            // next line. The two builds must give identical bytes for the entry to match the
            // queued command.
            bleComService.getBleComConfig().getCmdNeedTimeoutMap().put(StringUtil.bytesToHexStr(CMDHelper.getSetEssBytes(type, status, code)), false);
            bleComService.addBleCmdTask("ESS", CMDHelper.getSetEssBytes(type, status, code), 0);
        }
    }

    /**
     * 读取手表UI版本号
     */
    public void getUiVersion() {
        if (bleComService != null)
            bleComService.addBleCmdTask("GUV", CMDHelper.getUiVersionBytes(), 0);
    }

    /**
     * 发送UI fota
     */
    public void notifyUpdateUi(String value) {
        if (bleComService != null)
            bleComService.addBleCmdTask("SUI", CMDHelper.getNotifyUpdateUiBytes(value), 0);
    }

    /**
     * 0x0401    app消息推送
     */
    public void pushAppNotification(AppMessageBean data) {
        if (bleComService != null) {
            // 240 bytes in total. Time is at 0–3, message ID at 4–7 and type at byte 8, with 9–15
            // left zero. Title length is at 16–17 and content length at 18–19. The title starts at
            // 20 and the content at 40, which leaves exactly 200 bytes of content space up to the
            // end.
            byte[] sendBytes = new byte[12 + 200 + 28];
            NumberUtil.setIntDataHighEnd(sendBytes, 0, 4, data.getMsgTime());
            NumberUtil.setIntDataHighEnd(sendBytes, 4, 8, data.getMsgId());
            // The message type is cut to its low byte, so values above 255 wrap.
            sendBytes[8] = (byte) data.getMsgType();
            // The title is always empty. Its length field therefore stays 0, and nothing is copied
            // at offset 20.
            String tmp = "";
            byte[] bt = tmp.getBytes();
            NumberUtil.setIntDataHighEnd(sendBytes, 16, 18, bt.length); //标题长度
            // The length is counted in bytes of the platform default charset, not in characters.
            // Multi-byte text reaches the limit with fewer characters.
            if (data.getMsgContent().getBytes().length + 0 > 200) {
                try {
                    // The text is shortened with a limit of 196 (200 − 4), leaving room for "..."
                    // and a NUL. If cutStr throws, tmp stays empty and only "...\0" is sent.
                    tmp = AnyWear.cutStr(tmp + data.getMsgContent(), 200 - 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                byte[] btTmp = (tmp + "..." + '\0').getBytes();
                // When the content is cut, the length field is fixed at 200 whatever the shortened
                // text's real byte count is.
                NumberUtil.setIntDataHighEnd(sendBytes, 18, 20, 200L); //消息内容长度
                System.arraycopy(bt, 0, sendBytes, 0 + 20, bt.length); //消息标题
                System.arraycopy(btTmp, 0, sendBytes, 0 + 40, btTmp.length); //消息内容
            } else {
                tmp = tmp + data.getMsgContent();
                byte[] btTmp = tmp.getBytes();
                // Short content sends its exact byte count and no NUL terminator. The unused bytes
                // up to the end are already zero.
                NumberUtil.setIntDataHighEnd(sendBytes, 18, 20, btTmp.length); //消息内容长度
                System.arraycopy(bt, 0, sendBytes, 0 + 20, bt.length); //消息标题
                System.arraycopy(btTmp, 0, sendBytes, 0 + 40, btTmp.length); //消息内容
            }
            // The fields are wrapped into a large-data frame under type 0401 and queued with mode
            // 1, like the other hex-ID commands.
            bleComService.addBleCmdTask("0401", CMDHelper.getSendBigDataBytes("0401", sendBytes), 1);
        }
    }

    /**
     * 0x0101    获取硬件信息
     */
    public void getHardwareInfo() {
        // The read requests that follow, with no time range, all have the same shape: an empty
        // request for the given hex type, queued with mode 1. Replies arrive through the
        // listeners.
        if (bleComService != null)
            bleComService.addBleCmdTask("0101", CMDHelper.getBigDataBytes("0101"), 1);
    }

    /**
     * 0x0102         获取近期测量
     */
    public void getMeasureInfo() {
        if (bleComService != null)
            bleComService.addBleCmdTask("0102", CMDHelper.getBigDataBytes("0102"), 1);
    }

    /**
     * 0x0110        获取历史日数据
     *
     * @param stime 开始时间  秒
     * @param etime 结束时间  秒
     */
    public void getDaysReport(long stime, long etime) {
        // This check runs before the service check, so a bad range throws even when no device is
        // connected. Equal start and end times are rejected as well.
        if (stime >= etime) {
            throw new IllegalArgumentException();
        }
        // The time-range overload of addBleCmdTask also gets stime and etime. All the range
        // requests below follow this pattern: seconds in, type as hex text, mode 1.
        if (bleComService != null)
            bleComService.addBleCmdTask("0110", CMDHelper.getBigDataBytesWithTime("0110", stime, etime), 1, stime, etime);
    }

    /**
     * 0x0110        获取历史日数据
     *
     * @param stime 开始时间  秒
     */
    public void getDaysReport(long stime) {
        // Uses the current epoch seconds as the end. If stime is now or later, the check in the
        // two-argument form throws.
        getDaysReport(stime, System.currentTimeMillis() / 1000l);
    }

    /**
     * 0x0111        获取历史小时数据
     *
     * @param stime
     * @param etime
     */
    public void getHoursReport(long stime, long etime) {
        if (stime >= etime) {
            throw new IllegalArgumentException();
        }
        if (bleComService != null)
            bleComService.addBleCmdTask("0111", CMDHelper.getBigDataBytesWithTime("0111", stime, etime), 1, stime, etime);
    }

    /**
     * 0x0111        获取历史小时数据
     *
     * @param stime
     */
    public void getHoursReport(long stime) {
        getHoursReport(stime, System.currentTimeMillis() / 1000l);
    }

    /**
     * 0x0112        获取历史睡眠日报
     *
     * @param stime
     * @param etime
     */
    public void getSleepReport(long stime, long etime) {
        if (stime >= etime) {
            throw new IllegalArgumentException();
        }
        if (bleComService != null)
            bleComService.addBleCmdTask("0112", CMDHelper.getBigDataBytesWithTime("0112", stime, etime), 1, stime, etime);
    }

    /**
     * 0x0112        获取历史睡眠日报
     *
     * @param stime
     */
    public void getSleepReport(long stime) {
        getSleepReport(stime, System.currentTimeMillis() / 1000l);
    }


    /**
     * 0x0113         获取睡眠记录
     *
     * @param stime
     */
    public void getSleepRecord(long stime, long etime) {
        if (stime >= etime) {
            throw new IllegalArgumentException();
        }
        if (bleComService != null)
            bleComService.addBleCmdTask("0113", CMDHelper.getBigDataBytesWithTime("0113", stime, etime), 1, stime, etime);
    }

    /**
     * 0x0113         获取睡眠记录
     *
     * @param stime
     */
    public void getSleepRecord(long stime) {
        getSleepRecord(stime, System.currentTimeMillis() / 1000l);
    }

    /**
     * 0x0117         当日睡眠
     *
     **/
    public void getCurSleepRecord() {
        if (bleComService != null)
            bleComService.addBleCmdTask("0117", CMDHelper.getBigDataBytes("0117"), 1);
    }


    /**
     * 0x0114         运动列表
     *
     * @param stime
     */
    public void getExerciseList(long stime, long etime) {
        if (stime >= etime) {
            throw new IllegalArgumentException();
        }
        if (bleComService != null)
            bleComService.addBleCmdTask("0114", CMDHelper.getBigDataBytesWithTime("0114", stime, etime), 1, stime, etime);
    }

    /**
     * 0x0114         运动列表
     *
     * @param stime
     */
    public void getExerciseList(long stime) {
        getExerciseList(stime, System.currentTimeMillis() / 1000l);
    }

    /**
     * 0x0115         获取运动报告
     *
     * @param stime
     */
    public void getExerciseReport(long stime, long etime) {
        if (stime >= etime) {
            throw new IllegalArgumentException();
        }
        if (bleComService != null)
            bleComService.addBleCmdTask("0115", CMDHelper.getBigDataBytesWithTime("0115", stime, etime), 1, stime, etime);
    }

    /**
     * 0x0115         获取运动报告
     *
     * @param stime
     */
    public void getExerciseReport(long stime) {
        getExerciseReport(stime, System.currentTimeMillis() / 1000l);
    }

    /**
     * 0x0180     获取心率记录
     *
     * @param stime
     * @param etime
     */
    public void getHeartRateRecord(long stime, long etime) {
        if (stime >= etime) {
            throw new IllegalArgumentException();
        }
        if (bleComService != null)
            bleComService.addBleCmdTask("0180", CMDHelper.getBigDataBytesWithTime("0180", stime, etime), 1, stime, etime);
    }

    /**
     * 0x0180     获取心率记录
     *
     * @param stime
     */
    public void getHeartRateRecord(long stime) {
        getHeartRateRecord(stime, System.currentTimeMillis() / 1000l);
    }

    /**
     * 0x0181      获取计步记录
     *
     * @param stime
     * @param etime
     */
    public void getStepsRecord(long stime, long etime) {
        if (stime >= etime) {
            throw new IllegalArgumentException();
        }
        if (bleComService != null)
            bleComService.addBleCmdTask("0181", CMDHelper.getBigDataBytesWithTime("0181", stime, etime), 1, stime, etime);
    }

    /**
     * 0x0181      获取计步记录
     *
     * @param stime
     */
    public void getStepsRecord(long stime) {
        getStepsRecord(stime, System.currentTimeMillis() / 1000l);
    }

    /**
     * 0x0182      获取血氧记录
     *
     * @param stime
     * @param etime
     */
    public void getSpo2Record(long stime, long etime) {
        if (stime >= etime) {
            throw new IllegalArgumentException();
        }
        if (bleComService != null)
            bleComService.addBleCmdTask("0182", CMDHelper.getBigDataBytesWithTime("0182", stime, etime), 1, stime, etime);
    }

    /**
     * 0x0182      获取血氧记录
     *
     * @param stime
     */
    public void getSpo2Record(long stime) {
        getSpo2Record(stime, System.currentTimeMillis() / 1000l);
    }

    /**
     * 0x0183       获取血压记录
     *
     * @param stime
     * @param etime
     */
    public void getBloodPressureRecord(long stime, long etime) {
        if (stime >= etime) {
            throw new IllegalArgumentException();
        }
        if (bleComService != null)
            bleComService.addBleCmdTask("0183", CMDHelper.getBigDataBytesWithTime("0183", stime, etime), 1, stime, etime);
    }

    /**
     * 0x0183       获取血压记录
     *
     * @param stime
     */
    public void getBloodPressureRecord(long stime) {
        getBloodPressureRecord(stime, System.currentTimeMillis() / 1000l);
    }

    /**
     * 0x0184        获取运动详细分包数据
     *
     * @param stime
     * @param etime
     */
    public void getExerciseDetail(long stime, long etime) {
        if (stime >= etime) {
            throw new IllegalArgumentException();
        }
        if (bleComService != null)
            bleComService.addBleCmdTask("0184", CMDHelper.getBigDataBytesWithTime("0184", stime, etime), 1, stime, etime);
    }

    /**
     * 0x0184        获取运动详细分包数据
     *
     * @param stime
     */
    public void getExerciseDetail(long stime) {
        getExerciseDetail(stime, System.currentTimeMillis() / 1000l);
    }

    /**
     * 0x0185        获取运动GPS详细数据
     *
     * @param stime
     * @param etime
     */
    public void getExprGpsDetail(long stime, long etime) {
        if (stime >= etime) {
            throw new IllegalArgumentException();
        }
        if (bleComService != null)
            bleComService.addBleCmdTask("0185", CMDHelper.getBigDataBytesWithTime("0185", stime, etime), 1, stime, etime);
    }

    /**
     * 0x0185        获取运动GPS详细数据
     *
     * @param stime
     */
    public void getExprGpsDetail(long stime) {
        getExprGpsDetail(stime, System.currentTimeMillis() / 1000l);
    }

    /**
     * 0x0200      获取个人信息
     */
    public void getUserInfo() {
        if (bleComService != null)
            bleComService.addBleCmdTask("0200", CMDHelper.getBigDataBytes("0200"), 1);
    }

    /**
     * 0x0201      获取设备闹钟
     */
    public void getAlarm() {
        if (bleComService != null)
            bleComService.addBleCmdTask("0201", CMDHelper.getBigDataBytes("0201"), 1);
    }

    /**
     * 0x0203       获取久坐参数
     */
    public void getSedentaryPara() {
        if (bleComService != null)
            bleComService.addBleCmdTask("0203", CMDHelper.getBigDataBytes("0203"), 1);
    }

    /**
     * 0x0204       获取心率等级算法参数5个区间
     */
    public void getHrRateLevelPara() {
        if (bleComService != null)
            bleComService.addBleCmdTask("0204", CMDHelper.getBigDataBytes("0204"), 1);
    }

    /**
     * 0x0205       获取喝水提醒参数
     */
    public void getDrinkWaterPara() {
        if (bleComService != null)
            bleComService.addBleCmdTask("0205", CMDHelper.getBigDataBytes("0205"), 1);
    }

    /**
     * 0x0206          获取勿扰提醒参数
     */
    public void getDndPara() {
        if (bleComService != null)
            bleComService.addBleCmdTask("0206", CMDHelper.getBigDataBytes("0206"), 1);
    }

    /**
     * 0x0207         获取定时心率检测
     */
    public void getHrDetectPara() {
        if (bleComService != null)
            bleComService.addBleCmdTask("0207", CMDHelper.getBigDataBytes("0207"), 1);
    }

    /**
     * 0x0208         获取抬腕亮屏
     */
    public void getLiftWristPara() {
        if (bleComService != null)
            bleComService.addBleCmdTask("0208", CMDHelper.getBigDataBytes("0208"), 1);
    }

    /**
     * 0x0209        目标设置详细
     */
    public void getTargetSet() {
        if (bleComService != null)
            bleComService.addBleCmdTask("0209", CMDHelper.getBigDataBytes("0209"), 1);
    }

    /**
     * 0x020B       获取心率提醒
     */
    public void getHrWarnPara() {
        if (bleComService != null) {
            bleComService.addBleCmdTask("020B", CMDHelper.getBigDataBytes("020B"), 1);
        }
    }

    /**
     * 0x020A       获取生理周期
     */
    public void getFemalePhysiology() {
        if (bleComService != null) {
            bleComService.addBleCmdTask("020A", CMDHelper.getBigDataBytes("020A"), 1);
        }
    }


    /**
     * 0x0118         手动测量记录
     *
     * @param stime
     */
    public void getHandMeasureInfo(long stime, long etime) {
        // Unlike the other range reads, this one has no single-argument overload that uses the
        // current time as the end.
        if (stime >= etime) {
            throw new IllegalArgumentException();
        }
        if (bleComService != null)
            bleComService.addBleCmdTask("0118", CMDHelper.getBigDataBytesWithTime("0118", stime, etime), 1, stime, etime);
    }

    /**
     * 0x0300       设置个人信息
     */
    public void setUserInfo(UserInfo userInfo) {
        // A null userInfo is ignored, as is a missing service. A null nickname inside userInfo
        // throws when it is converted to bytes.
        if (bleComService != null && userInfo != null) {
            // 80 bytes. Bytes 0–3 stay zero and the user ID is at 4–7. The nickname fills 8–39,
            // height is at 40–41 and weight at 42–43. Single bytes at 44–47 hold time zone, sex,
            // age and stride, and the rest stays zero.
            byte[] sendBytes = new byte[72 + 8];
            NumberUtil.setIntDataHighEnd(sendBytes, 4, 8, userInfo.getUserId());
            byte[] bt = userInfo.getNickname().getBytes();
            // The nickname field is 32 bytes; a longer nickname is cut to fit.
            System.arraycopy(bt, 0, sendBytes, 4 + 4, Math.min(bt.length, 32));
            // Height and weight each get two bytes, so values above 65535 do not fit.
            NumberUtil.setIntDataHighEnd(sendBytes, 40, 42, userInfo.getHeight());
            NumberUtil.setIntDataHighEnd(sendBytes, 42, 44, userInfo.getWeight());
            // These four values are cast to a byte each. A negative time zone keeps its
            // two's-complement byte, so -8 becomes 0xF8.
            sendBytes[44] = (byte) userInfo.getTimeZone();
            sendBytes[45] = (byte) userInfo.getSex();
            sendBytes[46] = (byte) userInfo.getAge();
            sendBytes[47] = (byte) userInfo.getStride();
            bleComService.addBleCmdTask("0300", CMDHelper.getSendBigDataBytes("0300", sendBytes), 1);
        }
    }

    /**
     * 0x0301      设置设备闹钟
     */
    public void setAlarmInfos(List<FissionAlarm> datas) {
        // At most five alarms. A sixth throws before anything is sent, even with no device
        // connected.
        if (datas != null && datas.size() > 5) {
            throw new IllegalArgumentException();
        }
        if (bleComService != null && datas != null) {
            // Five slots of 60 bytes are always sent. With fewer alarms the remaining slots stay
            // all zero, so the device always receives 300 bytes.
            byte[] sendBytes = new byte[60 * 5];//发送数据
            for (int i = 0; i < datas.size(); i++) {
                FissionAlarm alarmBean = datas.get(i);
                int cb = alarmBean.isOpen() ? 0x01 : 0x00;
                Calendar calendar = AnyWear.getDate(alarmBean.getTimes());
                // Slot i starts at 60·i. Bytes 0–3 of each slot stay zero. ID, valid flag, label,
                // on/off, type and ringtone sit at 4–9, and the week code is at 10. For the third
                // alarm (i = 2) the ID lands at byte 124.
                System.arraycopy(StringUtil.intToBytes(alarmBean.getIndex()), 0, sendBytes, 0 + 60 * i + 4, 1);//闹钟id
                System.arraycopy(StringUtil.intToBytes(alarmBean.getIsvalied()), 0, sendBytes, 0 + 60 * i + 5, 1); //闹钟是否生效
                System.arraycopy(StringUtil.intToBytes(0x01), 0, sendBytes, 0 + 60 * i + 6, 1); //闹钟标签id
                System.arraycopy(StringUtil.intToBytes(cb), 0, sendBytes, 0 + 60 * i + 7, 1);//闹钟开关
                System.arraycopy(StringUtil.intToBytes(0x01), 0, sendBytes, 0 + 60 * i + 8, 1); //闹钟类型
                System.arraycopy(StringUtil.intToBytes(0x01), 0, sendBytes, 0 + 60 * i + 9, 1); //铃声id
                System.arraycopy(StringUtil.intToBytes(alarmBean.getWeekCode()), 0, sendBytes, 0 + 60 * i + 10, 1);
                // The alarm time is split with a Calendar from AnyWear.getDate. The year takes two
                // bytes at slot offsets 14–15, and month, day, hour and minute take one byte each
                // at 16–19.
                NumberUtil.setIntDataHighEnd(sendBytes, 0 + 60 * i + 14, 0 + 60 * i + 16, calendar.get(Calendar.YEAR));
                System.arraycopy(StringUtil.intToBytes(calendar.get(Calendar.MONTH)), 0, sendBytes, 0 + 60 * i + 16, 1); //闹钟月
                System.arraycopy(StringUtil.intToBytes(calendar.get(Calendar.DAY_OF_MONTH)), 0, sendBytes, 0 + 60 * i + 17, 1); //闹钟日
                System.arraycopy(StringUtil.intToBytes(calendar.get(Calendar.HOUR_OF_DAY)), 0, sendBytes, 0 + 60 * i + 18, 1); //闹钟时
                System.arraycopy(StringUtil.intToBytes(calendar.get(Calendar.MINUTE)), 0, sendBytes, 0 + 60 * i + 19, 1); //闹钟分
                // The name-length byte is always 1, and the name and event text that follow are
                // also fixed for every alarm. Nothing from FissionAlarm fills these fields.
                System.arraycopy(StringUtil.intToBytes(0x01), 0, sendBytes, 0 + 60 * i + 23, 1); //闹钟名称长度
                System.arraycopy("无描述".getBytes(), 0, sendBytes, 0 + 60 * i + 24, "无描述".getBytes().length);//闹钟名称内容
                // Eleven ASCII '0' bytes fill slot offsets 48–58, and offset 59 stays zero.
                System.arraycopy("00000000000".getBytes(), 0, sendBytes, 0 + 60 * i + 48, "00000000000".getBytes().length);//闹钟表事件内容
            }
            // All five slots go out as one 0301 frame. An empty list still sends 300 zero bytes.
            bleComService.addBleCmdTask("0301", CMDHelper.getSendBigDataBytes("0301", sendBytes), 1);
        }
    }

    /**
     * 0x0303      设置久坐参数
     */
    public void setSedentaryPara(SedentaryBean data) {
        if (bleComService != null && data != null) {
            // 12 bytes. The enable flag is at byte 0 and bytes 1–3 stay zero. Start, end, duration
            // and target step are two bytes each at 4–11.
            byte[] sendBytes = new byte[12];
            sendBytes[0] = (byte) (data.isEnable() ? 1 : 0);
            NumberUtil.setIntDataHighEnd(sendBytes, 4, 6, data.getStartTime());
            NumberUtil.setIntDataHighEnd(sendBytes, 6, 8, data.getEndTime());
            NumberUtil.setIntDataHighEnd(sendBytes, 8, 10, data.getDurTime());
            NumberUtil.setIntDataHighEnd(sendBytes, 10, 12, data.getTargetStep());
            bleComService.addBleCmdTask("0303", CMDHelper.getSendBigDataBytes("0303", sendBytes), 1);
        }
    }

    /**
     * 0x0304       配置心率等级算法参数5个区间
     */
    public void setHrlevAlgoPara(HrRateLevel data) {
        if (bleComService != null && data != null) {
            // Six one-byte thresholds are followed by two zero padding bytes. Each value is cut to
            // its low byte, so a heart rate of 300 goes out as 44.
            byte[] sendBytes = new byte[8];
            sendBytes[0] = (byte) data.getOverMaxHr();
            sendBytes[1] = (byte) data.getModerate();
            sendBytes[2] = (byte) data.getVigorous();
            sendBytes[3] = (byte) data.getMaxHr();
            sendBytes[4] = (byte) data.getHighestHr();
            sendBytes[5] = (byte) data.getHrTimeLimit();
            sendBytes[6] =  0x00;
            sendBytes[7] =  0x00;
            bleComService.addBleCmdTask("0304", CMDHelper.getSendBigDataBytes("0304", sendBytes), 1);
        }
    }

    /**
     * 0x030B       发送心率提醒
     */
    public void setHrWarnPara(HrWarnPara data) {
        if (bleComService != null && data != null) {
            // 16 bytes. The switch, maximum, minimum and limit time are one byte each at 0–3, and
            // start and end are two bytes each at 4–7. Bytes 8–15 are sent as zero.
            byte[] sendBytes = new byte[12 + 4];
            sendBytes[0] = (byte) (data.isMainSwitch() ? 1 : 0);
            sendBytes[1] = (byte) data.getMaxHrWarn();
            sendBytes[2] = (byte) data.getMinHrWarn();
            sendBytes[3] = (byte) data.getLimitTime();
            NumberUtil.setIntDataHighEnd(sendBytes, 4, 6, data.getStartTime());
            NumberUtil.setIntDataHighEnd(sendBytes, 6, 8, data.getEndTime());
            bleComService.addBleCmdTask("030B", CMDHelper.getSendBigDataBytes("030B", sendBytes), 1);

        }
    }

    /**
     * 0x0305       设置喝水提醒参数
     */
    public void setDrinkWaterPara(DkWaterRemind data) {
        if (bleComService != null && data != null) {
            // Start, end and the week value are two bytes each at 0–5. The enable flag is at 6 and
            // byte 7 is padding.
            byte[] sendBytes = new byte[8];
            NumberUtil.setIntDataHighEnd(sendBytes, 0, 2, data.getStartTime());
            NumberUtil.setIntDataHighEnd(sendBytes, 2, 4, data.getEndTime());
            NumberUtil.setIntDataHighEnd(sendBytes, 4, 6, data.getRemindWeek());
            // The DND, heart-rate-detect and lift-wrist frames below use the same 8-byte shape:
            // two-byte start and end times first, then a flag. Their flag sits at byte 4, or at 6
            // when a week value comes first.
            sendBytes[6] = (byte) (data.isEnable() ? 1 : 0);
            sendBytes[7] =  0x00;
            bleComService.addBleCmdTask("0305", CMDHelper.getSendBigDataBytes("0305", sendBytes), 1);
        }
    }

    /**
     * 0x0306       设置勿扰提醒参数
     */
    public void setDndPara(DndRemind data) {
        if (bleComService != null && data != null) {
            byte[] sendBytes = new byte[8];
            NumberUtil.setIntDataHighEnd(sendBytes, 0, 2, data.getStartTime());
            NumberUtil.setIntDataHighEnd(sendBytes, 2, 4, data.getEndTime());
            sendBytes[4] =  (byte) (data.isEnable() ? 1 : 0);
            sendBytes[5] = 0x00;
            sendBytes[6] = 0x00;
            sendBytes[7] = 0x00;
            bleComService.addBleCmdTask("0306", CMDHelper.getSendBigDataBytes("0306", sendBytes), 1);
        }
    }

    /**
     * 0x0307       设置定时心率检测
     */
    public void setHrDetectPara(HrDetectPara data) {
        if (bleComService != null && data != null) {
            byte[] sendBytes = new byte[8];
            NumberUtil.setIntDataHighEnd(sendBytes, 0, 2, data.getStartTime());
            NumberUtil.setIntDataHighEnd(sendBytes, 2, 4, data.getEndTime());
            NumberUtil.setIntDataHighEnd(sendBytes, 4, 6, data.getWeek());
            sendBytes[6] = (byte) (data.isOpen() ? 1 : 0);
            bleComService.addBleCmdTask("0307", CMDHelper.getSendBigDataBytes("0307", sendBytes), 1);
        }
    }

    /**
     * 0x0308       设置抬腕亮屏
     */
    public void setLiftWristPara(LiftWristPara data) {
        if (bleComService != null && data != null) {
            byte[] sendBytes = new byte[8];
            NumberUtil.setIntDataHighEnd(sendBytes, 0, 2, data.getStartTime());
            NumberUtil.setIntDataHighEnd(sendBytes, 2, 4, data.getEndTime());
            sendBytes[4] = (byte) (data.isEnable() ? 1 : 0);
            bleComService.addBleCmdTask("0308", CMDHelper.getSendBigDataBytes("0308", sendBytes), 1);
        }
    }

    /**
     * 0x0309       设置目标值
     */
    public void setTargetSet(SportsTargetPara data) {
        if (bleComService != null && data != null) {
            // 40 bytes. Four one-byte enable flags are at 0–3, and bytes 4–7 stay zero. Step,
            // calorie, distance and exercise-time targets are four bytes each at 8–23, and bytes
            // 24–39 stay zero.
            byte[] sendBytes = new byte[40];
            sendBytes[0] = (byte) (data.isStep() ? 1 : 0);
            sendBytes[1] = (byte) (data.isCalorie() ? 1 : 0);
            sendBytes[2] = (byte) (data.isDistance() ? 1 : 0);
            sendBytes[3] = (byte) (data.isExercise() ? 1 : 0);
            NumberUtil.setIntDataHighEnd(sendBytes, 8, 12, data.getTargetStep());
            NumberUtil.setIntDataHighEnd(sendBytes, 12, 16, data.getTargetCalorie());
            NumberUtil.setIntDataHighEnd(sendBytes, 16, 20, data.getTargetDistance());
            NumberUtil.setIntDataHighEnd(sendBytes, 20, 24, data.getTargetExTime());
            bleComService.addBleCmdTask("0309", CMDHelper.getSendBigDataBytes("0309", sendBytes), 1);
        }
    }

    /**
     * 0x030A       设置生理周期(女性)
     */
    public void setFemalePhysiology(FemalePhysiology data) {
        if (bleComService != null && data != null) {
            // 16 bytes. Bytes 0–3 stay zero and mode, advance days, duration and cycle length are
            // one byte each at 4–7. The last period date is at 8–10, then the pregnancy mode at
            // 11, the reminder time at 12–13 and the device-remind flag at 14.
            byte[] sendBytes = new byte[16];
            sendBytes[4] = (byte) data.getPsyMode();
            sendBytes[5] = (byte) data.getPeriodAdvanceDay();
            sendBytes[6] = (byte) data.getDurationDay();
            sendBytes[7] = (byte) data.getPeriodWeek();
            // With no last period date, bytes 8–10 stay zero.
            if (data.getLastPeriodTime() != null) {
                // The year is sent as an offset from 2000 in one byte.
                int year = data.getLastPeriodTime().get(Calendar.YEAR) - 2000;
                // Calendar months run from 0, so one is added to send months 1–12.
                int month = data.getLastPeriodTime().get(Calendar.MONTH) + 1;
                int day = data.getLastPeriodTime().get(Calendar.DAY_OF_MONTH);

                int nowYear = Calendar.getInstance().get(Calendar.YEAR) - 2000;
                // A date more than one year before the current year is pulled forward to last
                // year, keeping month and day. With a current offset of N, a stored offset of N−3
                // is sent as N−1.
                if (nowYear - year > 1) year = nowYear - 1;
                sendBytes[8] = (byte) year;
                sendBytes[9] = (byte) month;
                sendBytes[10] = (byte) day;
            }
            sendBytes[11] = (byte) data.getPregnancyReminderMode();
            // The minutes value is split into hour and minute, so 510 sends 8 and 30.
            sendBytes[12] = (byte) (data.getHourOfTime() / 60);
            sendBytes[13] = (byte) (data.getHourOfTime() % 60);
            if (data.isDeviceRemind()) {
                sendBytes[14] = 1;
            } else {
                sendBytes[14] = 0;
            }
            bleComService.addBleCmdTask("030A", CMDHelper.getSendBigDataBytes("030A", sendBytes), 1);

        }
    }


    /**
     * 设置天气
     * 0x0402        发送天气
     *
     * @param weatherParamList
     */
    public void setWeather(List<WeatherParam> weatherParamList) {
        if (bleComService != null && weatherParamList != null) {
            // 56 bytes, seven slots of 8 bytes. Entry i is written into slot i at offset 8·i, and
            // its first byte holds i. The loop starts at 1, so slot 0 stays all zero and list
            // element 0 is not written.
            byte[] sendBytes = new byte[7 * 8];//发送数据
            for (int i = 1; i < weatherParamList.size(); i++) {
                WeatherParam param = weatherParamList.get(i);
                // Each field copies one byte from StringUtil.intToBytes. Bytes 6 and 7 of every
                // slot are zero.
                System.arraycopy(StringUtil.intToBytes(i), 0, sendBytes, 0 + 8 * i, 1);
                System.arraycopy(StringUtil.intToBytes(param.getWeather()), 0, sendBytes, 0 + 8 * i + 1, 1); //天气
                System.arraycopy(StringUtil.intToBytes(param.getLowestTemperature()), 0, sendBytes, 0 + 8 * i + 2, 1); //最低气温
                System.arraycopy(StringUtil.intToBytes(param.getMaximumTemperature()), 0, sendBytes, 0 + 8 * i + 3, 1); //最高气温
                System.arraycopy(StringUtil.intToBytes(param.getAirQuality()), 0, sendBytes, 0 + 8 * i + 4, 1); //空气质量
                System.arraycopy(StringUtil.intToBytes(param.getPm25()), 0, sendBytes, 0 + 8 * i + 5, 1);
                System.arraycopy(StringUtil.intToBytes(0), 0, sendBytes, 0 + 8 * i + 6, 1);
                System.arraycopy(StringUtil.intToBytes(0), 0, sendBytes, 0 + 8 * i + 7, 1);
            }
            bleComService.addBleCmdTask("0402", CMDHelper.getSendBigDataBytes("0402", sendBytes), 1);
        }
    }


    /**
     * 0x0405    发送实时天气
     */
    public void setWeatherDetail(TodayWeatherDetail data) {
        if (bleComService != null && data != null) {
            // 32 bytes. Weather code, air quality, temperature and body temperature are at 0–3,
            // and bytes 4–7 stay zero. Humidity, wind direction, wind speed and probability are at
            // 8–11.
            byte[] sendBytes = new byte[32];//发送数据
            sendBytes[0] = (byte) data.getWeatherCode();
            sendBytes[1] = (byte) data.getAirQuality();
            sendBytes[2] = (byte) data.getTemperature();
            sendBytes[3] = (byte) data.getBodyTemperature();

            sendBytes[8] = (byte) data.getHumidity();
            sendBytes[9] = (byte) data.getWindDirection();
            sendBytes[10] = (byte) data.getWindSpeed();
            sendBytes[11] = (byte) data.getProbability();

            // Precipitation, pressure and visibility are two bytes each at 12–17. The UV index is
            // at 18 and byte 19 stays zero. The set high and low temperatures are at 20–21, and
            // the rest stays zero.
            NumberUtil.setIntDataHighEnd(sendBytes, 12, 14, data.getPrecipitation());
            NumberUtil.setIntDataHighEnd(sendBytes, 14, 16, data.getAirPressure());
            NumberUtil.setIntDataHighEnd(sendBytes, 16, 18, data.getAirVisibility());

            sendBytes[18] = (byte) data.getUVIndex();
            sendBytes[20] = (byte) data.getHighSetTmp();
            sendBytes[21] = (byte) data.getLowSetTmp();
            bleComService.addBleCmdTask("0405", CMDHelper.getSendBigDataBytes("0405", sendBytes), 1);
        }
    }

    public void setSingleWeather(int tmp, int high, int low, int weaId, String city) {
        if (bleComService != null) {
            byte[] sendBytes = new byte[32];//发送数据
            // Uses the same 0405 layout as setWeatherDetail. Only the weather code, current
            // temperature and high/low are filled, and the city argument is not written into the
            // frame.
            sendBytes[0] = (byte) weaId;
            // Air quality is fixed at 1, and all the other detail fields go out as zero.
            sendBytes[1] = 1;
            sendBytes[2] = (byte) tmp;

            sendBytes[20] = (byte) high;
            sendBytes[21] = (byte) low;
            bleComService.addBleCmdTask("0405", CMDHelper.getSendBigDataBytes("0405", sendBytes), 1);

        }
    }

    /**
     * 0x0406    发送经纬度
     */
    public void setLocationInfo(float lng, float lat) {
        if (bleComService != null) {
            byte[] sendBytes = new byte[8];//发送数据
            // Each coordinate is a 4-byte float, low byte first, as NumberUtil.arrayToFloat reads
            // the device's floats.
            NumberUtil.setIntDataHighEnd(sendBytes, 0, 4, Float.floatToIntBits(lng));
            NumberUtil.setIntDataHighEnd(sendBytes, 4, 8, Float.floatToIntBits(lat));
            bleComService.addBleCmdTask("0406", CMDHelper.getSendBigDataBytes("0406", sendBytes), 1);
        }
    }

    /**
     * This holds the most recent pending one-shot listener of startDial or startOtaUi.
     */
    private FissionAtCmdResultListener otaListener;

    /**
     * 表盘推送
     *
     * @param bytes
     */
    public void startDial(byte[] bytes, int model) {
        // Models 1 and 3 ask the device with check value 20, and every other model with 6. The
        // model is also passed on as the transfer type, which picks the frame type.
        int value = model == 1 || model == 3 ? 20 : 6;
        // Registered before the check is sent, so the reply cannot arrive before anyone is
        // listening. A second call adds a second listener; both react to the next qualifying
        // reply, and the data is then sent twice.
        addCmdResultListener(otaListener = new FissionAtCmdResultListener() {
            @Override
            public void checkOTA(String p) {
                super.checkOTA(p);
                // Either 6 or 20 is accepted, whichever value was asked for. A reply that is not a
                // number throws NumberFormatException inside the callback.
                if (Integer.parseInt(p) == 6 || Integer.parseInt(p) == 20) {
                    removeCmdResultListener(this);
                    // The listener is removed before the data is written, so a later checkOTA
                    // reply does not start the transfer again.
                    writeDialOrSportData(bytes, model);
                }
            }

            //传输失败
            @Override
            public void onResultError(String cmdID) {
            }


            @Override
            public void sendFail(String cmdID) {
            }

            @Override
            public void sendSuccess(String cmdID) {
            }

            @Override
            public void onResultTimeout(String cmdID) {
            }
        });
        // Sent as SUM through checkOTA. The transfer only starts once the device answers.
        checkOTA(String.valueOf(value));
    }

    /**
     * 0x03F0     发送表盘
     * 0x03F1     发送运动数据
     * 0x03F3     发送推荐运动
     *
     * @param bytes
     */
    private void writeDialOrSportData(byte[] bytes, final int type) {
        // The data is cut into 2048-byte packets, rounding up. For 5000 bytes the count is 2 with
        // 904 left over, giving 3 packets: two of 2048 bytes and a last one of 904. Empty data
        // gives 0 packets and queues nothing.
        int sendCount = bytes.length / 2048;
        if (bytes.length % 2048 != 0) {
            sendCount++;
        }
        int address;
        for (int i = 0; i < sendCount; i++) {
            byte[] sendBytes = new byte[8];//发送数据
            byte[] sendIndex = new byte[2];//当前索引
            byte[] byteAddress = new byte[4];//当前表盘地址
            byte[] sendDial = null;
            //4字节flash存放地址
            address = i * (2048);
            // Each packet has an 8-byte header: its offset into the data (i·2048) in four bytes,
            // then the total packet count and the 1-based packet index in two bytes each.
            System.arraycopy(NumberUtil.intToByte4(address), 0, byteAddress, 0, 4);
            System.arraycopy(byteAddress, 0, sendBytes, 0, 4);
            //2字节分包总数
            System.arraycopy(NumberUtil.intToByte2High(sendCount), 0, sendBytes, 4, 2);
            //2字节当前分包索引
            System.arraycopy(NumberUtil.intToByte2High(i + 1), 0, sendIndex, 0, 2);
            System.arraycopy(sendIndex, 0, sendBytes, 6, 2);
            // Every packet except the last carries a full 2048 bytes. The last carries whatever is
            // left, which is 2048 when the length is an exact multiple.
            if (i != sendCount - 1) {//不是最后一包
                sendDial = new byte[2048];
                System.arraycopy(bytes, address, sendDial, 0, 2048);
            } else {//最后一包数据
                sendDial = new byte[bytes.length - address];
                System.arraycopy(bytes, address, sendDial, 0, bytes.length - address);
            }
            byte[] sendDialAll = new byte[sendDial.length + 2];
            // A two-byte checksum of the packet's own data is appended after it, so each payload
            // is its data length plus 2.
            byte[] checkSum = NumberUtil.checkSumDial(sendDial);
            System.arraycopy(sendDial, 0, sendDialAll, 0, sendDial.length);
            System.arraycopy(checkSum, 0, sendDialAll, 0 + sendDial.length, 2);

            //发送分包数据
            if (type == 1) {//推送表盘
                // The type picks the frame: 1 sends 03F0, 2 sends 03F1 and 3 sends 03F3. Any other
                // type builds every packet but queues none. All packets are queued at once, and
                // the service sends them in order.
                bleComService.addBleCmdTask("03F0", CMDHelper.getSendBigDataBytesWithDial("03F0", sendBytes, sendDialAll), 1);
                // Builds the whole frame a second time only to log its length.
                FissionLogUtils.d("wl", i + "分包大小：" + CMDHelper.getSendBigDataBytesWithDial("03F0", sendBytes, sendDialAll).length);
            } else if (type == 2) {//推送运动表盘图片
                bleComService.addBleCmdTask("03F1", CMDHelper.getSendBigDataBytesWithDial("03F1", sendBytes, sendDialAll), 1);
            } else if (type == 3) {//推荐运动
                bleComService.addBleCmdTask("03F3", CMDHelper.getSendBigDataBytesWithDial("03F3", sendBytes, sendDialAll), 1);
            }
        }
    }

    /**
     * Registers the listener first, then sends SUI with the version. The flash write starts on any
     * notifyUpdateUi reply, whatever its value.
     */
    public void startOtaUi(byte[] bytes, String addressStr, String version) {
        addCmdResultListener(otaListener = new FissionAtCmdResultListener() {


            @Override
            public void notifyUpdateUi(String p) {
                super.notifyUpdateUi(p);
                // Removed before writing, so a second SUI reply cannot start the transfer again.
                removeCmdResultListener(this);
                writeFlashDataByAddress(bytes, addressStr);
            }

            //传输失败
            @Override
            public void onResultError(String cmdID) {
            }


            @Override
            public void sendFail(String cmdID) {
            }

            @Override
            public void sendSuccess(String cmdID) {
            }

            @Override
            public void onResultTimeout(String cmdID) {
            }
        });
        notifyUpdateUi(version);
    }

    /**
     * 0x03e0		UI传输
     *
     * @param bytes
     */
    private void writeFlashDataByAddress(byte[] bytes, String addressStr) {
        // Packets are cut the same way as in writeDialOrSportData: 2048-byte pieces, the same
        // 8-byte header and a 2-byte checksum. The only difference is the address field.
        int sendCount = bytes.length / 2048;
        if (bytes.length % 2048 != 0) {
            sendCount++;
        }
        int address;
        for (int i = 0; i < sendCount; i++) {
            byte[] sendBytes = new byte[8];//发送数据
            byte[] sendIndex = new byte[2];//当前索引
            byte[] byteAddress = new byte[4];//当前表盘地址
            byte[] sendDial = null;
            //4字节flash存放地址
            address = i * (2048);
            // The start address is read as hexadecimal text. "1000" gives 4096, so the second
            // packet is addressed 4096 + 2048 = 6144. Bad hex text throws at i = 0, before any
            // packet is queued.
            int startAddress = Integer.parseInt(addressStr, 16);
            System.arraycopy(NumberUtil.intToByte4(startAddress + address), 0, byteAddress, 0, 4);
            System.arraycopy(byteAddress, 0, sendBytes, 0, 4);
            //2字节分包总数
            System.arraycopy(NumberUtil.intToByte2High(sendCount), 0, sendBytes, 4, 2);
            //2字节当前包数
            System.arraycopy(NumberUtil.intToByte2High(i + 1), 0, sendIndex, 0, 2);
            System.arraycopy(sendIndex, 0, sendBytes, 6, 2);

            if (i != sendCount - 1) {//不是最后一包
                sendDial = new byte[2048];
                System.arraycopy(bytes, address, sendDial, 0, 2048);
            } else {//最后一包数据
                sendDial = new byte[bytes.length - address];
                System.arraycopy(bytes, address, sendDial, 0, bytes.length - address);
            }

            byte[] sendDialAll = new byte[sendDial.length + 2];
            byte[] checkSum = NumberUtil.checkSumDial(sendDial);
            System.arraycopy(sendDial, 0, sendDialAll, 0, sendDial.length);
            System.arraycopy(checkSum, 0, sendDialAll, 0 + sendDial.length, 2);

            //发送分包数据
            bleComService.addBleCmdTask("03E0", CMDHelper.getSendBigDataBytesWithDial("03E0", sendBytes, sendDialAll), 1);
            // As in the dial path, the frame is rebuilt only to log its length.
            FissionLogUtils.d("wl", i + "writeFlashDataByAddress分包大小：" + CMDHelper.getSendBigDataBytesWithDial("03E0", sendBytes, sendDialAll).length);
        }
    }

    /**
     * 0x0403	来电
     *
     * @param time
     * @param name
     * @param num
     */
    public void incomingCall(long time, String name, String num) {
        // name and num must not be null, since both are converted to bytes without a check.
        if (bleComService != null) {
            byte[] btName = name.getBytes();
            byte[] btNum = num.getBytes();
            // 76 bytes. Time is at 0–3, number length at 4–5 and name length at 6. The number
            // starts at 8 and the name at 28, which leaves 20 bytes for the number and 48 bytes
            // (28–75) for the name.
            byte[] sendBytes = new byte[20 + 44 + 12];//发送数据
            NumberUtil.setIntDataHighEnd(sendBytes, 0, 4, time);
            NumberUtil.setIntDataHighEnd(sendBytes, 4, 6, btNum.length);
            // The name length is first written from the uncut name. The long-name branch
            // overwrites it below.
            System.arraycopy(StringUtil.intToBytes(btName.length), 0, sendBytes, 0 + 6, 1); //联系人长度
            System.arraycopy(btNum, 0, sendBytes, 0 + 8, btNum.length); //联系人号码
            // A name longer than 48 bytes is shortened with a limit of 44, and "...\0" is added,
            // so the text written is the shortened part plus four bytes.
            if (btName.length > 44 + 4) {
                try {
                    // If cutStr throws, name keeps its full value, and the full byte array is then
                    // copied from offset 28.
                    name = AnyWear.cutStr(name, 44) + "...\0";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                byte[] btContantTemp = name.getBytes();
                byte[] btContantsTemp = AnyWear.subBytes(btContantTemp, 0, btContantTemp.length);
                // The length byte now holds the shortened byte count, including the dots and the
                // NUL.
                System.arraycopy(StringUtil.intToBytes(btContantsTemp.length), 0, sendBytes, 0 + 6, 1); //联系人长度
                System.arraycopy(btContantsTemp, 0, sendBytes, 28, btContantsTemp.length);
            } else {
                System.arraycopy(btName, 0, sendBytes, 28, btName.length);//联系人
            }
            bleComService.addBleCmdTask("0403", CMDHelper.getSendBigDataBytes("0403", sendBytes), 1);
        }
    }

    /**
     * 0x0404	音乐信息
     *
     * @param info
     */
    public void sendMusicInfo(FissionMusicInfo info) {
        if (bleComService != null) {
            // 162 bytes. The song name goes in the first 32 and the remaining 130 stay zero; no
            // other FissionMusicInfo field is written.
            byte[] sendBytes = new byte[32 + 130];//发送数据
            // An empty song name sends nothing at all, even when the service is bound.
            if (info.getMusicName().isEmpty()) return;
            byte[] btName = info.getMusicName().getBytes();
            // A name longer than 28 bytes is shortened with a limit of 28 and gets "...\0" added.
            // A name of 28 bytes or fewer is copied as it is, without a terminator.
            if (btName.length > 32 - 4) {
                try {
                    String tmp = AnyWear.cutStr(info.getMusicName(), 32 - 4) + "...\0";
                    byte[] btContentTemp = tmp.getBytes();
                    byte[] btContentsTemp = AnyWear.subBytes(btContentTemp, 0, btContentTemp.length);
                    System.arraycopy(btContentsTemp, 0, sendBytes, 0, btContentsTemp.length);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                System.arraycopy(btName, 0, sendBytes, 0, btName.length);//歌名
            }
            bleComService.addBleCmdTask("0404", CMDHelper.getSendBigDataBytes("0404", sendBytes), 1);
        }
    }

    /**
     * 开始工作
     */
    public void startCheckWork() {
        // The intent uses only an action string, limited to this app's package. startService
        // delivers it to whichever service in the app declares that action.
        Intent stopIntent = new Intent("START_CHECK_BLE_CONNECT_ACTION");
        stopIntent.setPackage(mContext.getPackageName());
        mContext.startService(stopIntent);
    }

    /**
     * Uses the same mechanism as startCheckWork, with the stop action.
     */
    public void stopCheckWork() {
        Intent stopIntent = new Intent("STOP_CHECK_BLE_CONNECT_ACTION");
        stopIntent.setPackage(mContext.getPackageName());
        mContext.startService(stopIntent);
    }

    /**
     * The service clears its own task queue. This class has no queue state of its own to reset.
     */
    public void resetBleCmdTask() {
        if (bleComService != null) {
            bleComService.resetBleCmdTask();
        }
    }

    /**
     * app发送运动消息到设备  (type:0x02A0)
     *
     */
    public void sendGpsCommand(CommunicatGps communicatGps){
        // A null argument returns before the service check, so nothing is queued.
        if(communicatGps == null){
            return;
        }
        if (bleComService != null) {
            // 80 bytes. Eight four-byte values fill 0–31. Type, max cadence, average cadence and
            // repeat circle are one byte each at 32–35, and three four-byte speed and pace values
            // fill 36–47.
            byte[] sendBytes = new byte[80];
            NumberUtil.setIntDataHighEnd(sendBytes, 0, 4, communicatGps.getUtcTime());
            NumberUtil.setIntDataHighEnd(sendBytes, 4, 8, communicatGps.getSportId());
            NumberUtil.setIntDataHighEnd(sendBytes, 8, 12,  communicatGps.getStartUtc());
            NumberUtil.setIntDataHighEnd(sendBytes, 12, 16,  communicatGps.getEndUtc());
            NumberUtil.setIntDataHighEnd(sendBytes, 16, 20,  communicatGps.getTotalTime());
            NumberUtil.setIntDataHighEnd(sendBytes, 20, 24,  communicatGps.getTotalStep());
            NumberUtil.setIntDataHighEnd(sendBytes, 24, 28,  communicatGps.getTotalCalorie());
            NumberUtil.setIntDataHighEnd(sendBytes, 28, 32,  communicatGps.getCurDistance());

            sendBytes[32] = (byte) communicatGps.getSportType();
            sendBytes[33] = (byte) communicatGps.getMaxCadence();
            sendBytes[34] = (byte) communicatGps.getAvgCadence();
            sendBytes[35] = (byte) communicatGps.getRepeatCircle();

            NumberUtil.setIntDataHighEnd(sendBytes, 36, 40,  communicatGps.getMaxSpeed());
            NumberUtil.setIntDataHighEnd(sendBytes, 40, 44,  communicatGps.getAvgSpeed());
            NumberUtil.setIntDataHighEnd(sendBytes, 44, 48,  communicatGps.getCurPace());

            // Bytes 48–51 and 54–55 are sent as zero, and bytes 56–79 also stay zero. The reset
            // count and sport status sit at 52 and 53.
            sendBytes[48] = 0x00;
            sendBytes[49] = 0x00;
            sendBytes[50] = 0x00;
            sendBytes[51] = 0x00;
            sendBytes[52] = (byte) communicatGps.getResetCount();
            sendBytes[53] = (byte) communicatGps.getSportStatus();
            sendBytes[54] = 0x00;
            sendBytes[55] = 0x00;
            bleComService.addBleCmdTask("02A0", CMDHelper.getSendBigDataBytes("02A0", sendBytes), 1);
        }
    }

    /**
     * 0x0350        设置快捷回复
     *
     * @param info
     */
    public void setQuickReplyData(List<String> info) {
        // At most ten replies. An eleventh throws, even with no device connected.
        if(info != null && info.size() > 10){
            throw new IllegalArgumentException();
        }
        if (bleComService != null&& info != null) {
            // Each reply gets a 100-byte slot, so an empty list sends a zero-length 0350 frame.
            byte[] sendBytes = new byte[100 * info.size()];//设置数据
            for (int i = 0; i < info.size(); i++){
                String  text = info.get(i);
                // Slot layout: the reply index at byte 0, its byte length at byte 1, two zero
                // bytes, then the text from byte 4. That leaves 96 bytes for the text.
                System.arraycopy(StringUtil.intToBytes(i), 0, sendBytes, 0 + i * 100, 1);
                System.arraycopy(StringUtil.intToBytes(text.getBytes().length), 0, sendBytes, 0 + i * 100 + 1, 1);
                sendBytes[0 + i * 100 + 2] = 0x00;
                sendBytes[0 + i * 100 + 3] = 0x00;
                System.arraycopy(text.getBytes(), 0, sendBytes, 0 + i * 100 + 4, text.getBytes().length);
            }
            bleComService.addBleCmdTask("0350", CMDHelper.getSendBigDataBytes("0350", sendBytes), 1);
        }
    }

    /**
     * Asks for the stored replies with type 0250. The answer comes back through the listeners.
     */
    public void getQuickReplyData(){
        if (bleComService != null){
            bleComService.addBleCmdTask("0250", CMDHelper.getBigDataBytes("0250"), 1);
        }
    }

    /**
     * DFU state is kept on the singleton and reused from one startDfu call to the next. mDfuConfig
     * and mRtkConfigure are created only once.
     */
    private DfuConfig mDfuConfig;
    private FissionAtCmdResultListener dfuListener;
    private RtkConfigure mRtkConfigure;
    private GattDfuAdapter mGattDfuAdapter;
    private DfuAdapter.DfuHelperCallback mDfuHelperCallback;
    /**
     * true from the moment starOta hands the config to the adapter. It turns false again when the
     * adapter reports an error, or process state 258.
     */
    public boolean isDfu() {
        return isDfu;
    }

    /**
     * Runs in three steps. It registers dfuListener, sends CCS with true through setSwitchHighCh,
     * then sends SUM with otaType. The actual upgrade starts only after the SUM reply and a later
     * adapter state callback.
     */
    public void startDfu(Context context, String filePath,int otaType, DfuAdapter.DfuHelperCallback dfuHelperCallback) {
        mDfuHelperCallback = dfuHelperCallback;
        // A second startDfu before the reply replaces the field, but the first listener stays
        // registered. The first one to see a reply of 0 or 1 sets up the adapter.
        dfuListener = new FissionAtCmdResultListener(){

            @Override
            public void checkOTA(String p) {
                super.checkOTA(p);
                // Only replies 0 and 1 start the setup. Other values leave the listener waiting,
                // and a value that is not a number throws.
                if (Integer.parseInt(p) == 0||Integer.parseInt(p) == 1) {
                    // The realsil core and DFU libraries are set up only the first time, because
                    // mRtkConfigure is never cleared.
                    if (mRtkConfigure == null) {
                        mRtkConfigure = new RtkConfigure.Builder().logTag("clx").build();
                        RtkCore.initialize(context, mRtkConfigure);
                        RtkDfu.initialize(context, true);
                    }
                    mGattDfuAdapter = GattDfuAdapter.getInstance(context);
                    // Removed before initialize, so repeated startDfu calls do not register
                    // mDfuAdapterCallback more than once on the shared adapter.
                    mGattDfuAdapter.removeDfuHelperCallback(mDfuAdapterCallback);
                    mGattDfuAdapter.initialize(mDfuAdapterCallback);

                    // starOta reads this path later from the adapter state callback, so it must be
                    // stored before that callback can fire.
                    path = filePath;
                    LogUtils.d("OTA传输路径"+path);
                    // The listener removes itself and clears the field, so later SUM replies, such
                    // as those from startDial, do not restart DFU.
                    getInstance().removeCmdResultListener(this);
                    dfuListener = null;
                }
            }

            @Override
            public void setSwitchHighCh(boolean p) {
                super.setSwitchHighCh(p);
            }

            @Override
            public void sendSuccess(String cmdID) {
            }

            @Override
            public void sendFail(String cmdID) {
            }

            @Override
            public void onResultTimeout(String cmdID) {

            }

            @Override
            public void onResultError(String cmdID) {
            }

        };
        getInstance().addCmdResultListener(dfuListener);
        // The CCS switch is queued before the SUM check, and the service sends its tasks in the
        // order they were queued.
        getInstance().setSwitchHighCh(true);
        getInstance().checkOTA(String.valueOf(otaType));


    }

    private String path;
    /**
     * Written by starOta and by the adapter callbacks. It is read through isDfu.
     */
    private boolean isDfu = false;
    /**
     * A final field, created with the instance, so the same callback object can be removed from
     * and added to the adapter across startDfu calls. Every event is passed to mDfuHelperCallback
     * first, when one is set.
     */
    private final DfuAdapter.DfuHelperCallback mDfuAdapterCallback = new DfuAdapter.DfuHelperCallback() {
        @Override
        public void onStateChanged(int state) {
            super.onStateChanged(state);
            if (mDfuHelperCallback != null){
                mDfuHelperCallback.onStateChanged(state);
            }

            // State 258, logged as STATE_INIT_OK, is the point where the adapter is ready and the
            // upgrade is started. The other states listed here are only logged.
            if (state == 258) {
                LogUtils.d("clx","----------STATE_INIT_OK");
                starOta();

            } else if (state == 527) {

                LogUtils.d("clx","----------STATE_PREPARED");
            }else if (state == 4097 || state == 4098){
                LogUtils.d("clx","---------连接错误："+state);
            }else {
                LogUtils.d("clx","---------state："+state);
            }
        }

        @Override
        public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) {
            super.onTargetInfoChanged(otaDeviceInfo);
            if (mDfuHelperCallback != null){
                mDfuHelperCallback.onTargetInfoChanged(otaDeviceInfo);
            }
        }

        @Override
        public void onError(int error, int action) {
            super.onError(error, action);
            if (mDfuHelperCallback != null){
                mDfuHelperCallback.onError(error, action);
            }
            // After an error, isDfu goes false, and then, if the service is still bound, a
            // low-latency scan starts and a timer reconnects after 6500 ms.
            isDfu = false;
            // The scan passes null for both the result listener and the scan config, and uses an
            // empty filter that matches every device.
            if (bleComService != null) {
                //开启扫描
                getInstance().scanBleDevices(null,null,new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                        .build(), new ScanFilter.Builder()
                        .build());
                //定时6.5秒后重连
                RxTimerUtil rxTimerUtil = new RxTimerUtil();
                rxTimerUtil.timer(6500, new RxTimerUtil.RxAction() {
                    @Override
                    public void action(long number) {
                        // Runs on the timer 6.5 s later and uses bleComService without checking it
                        // again.
                        bleComService.reconnectDevice();
                        FissionLogUtils.d("wl","固件升级失败， 开始重连设备");
                    }
                });
            }

        }

        @Override
        public void onProcessStateChanged(int state, Throughput throughput) {
            super.onProcessStateChanged(state, throughput);
            if (mDfuHelperCallback != null){
                mDfuHelperCallback.onProcessStateChanged(state, throughput);
            }

            // State 258 from the process callback is treated as completion, logged as a successful
            // upgrade. It leads to the same scan and reconnect after 6.5 s as the error path.
            if (state == 258) {
                isDfu = false;
                if (bleComService != null) {
                    //开启扫描
                    getInstance().scanBleDevices(null,null,new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                            .build(), new ScanFilter.Builder()
                            .build());
                    //定时6.5秒后重连
                    RxTimerUtil rxTimerUtil = new RxTimerUtil();
                    rxTimerUtil.timer(6500, new RxTimerUtil.RxAction() {
                        @Override
                        public void action(long number) {
                            bleComService.reconnectDevice();
                            FissionLogUtils.d("wl","固件升级成功， 开始重连设备");
                        }
                    });
                }
            }
        }

        @Override
        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) {
            super.onProgressChanged(dfuProgressInfo);
            if (mDfuHelperCallback != null){
                mDfuHelperCallback.onProgressChanged(dfuProgressInfo);
            }
        }

    };

    /**
     * Called only from the adapter state callback, after initialize has set mGattDfuAdapter. The
     * config object is reused, and every setting is written again on each call.
     */
    private void starOta(){
        // When the adapter has no device info yet, protocol type 0 is used below.
        OtaDeviceInfo deviceInfo = mGattDfuAdapter.getOtaDeviceInfo();
        if (mDfuConfig == null) {
            mDfuConfig = new DfuConfig();
        }
        mDfuConfig.setChannelType(0);
        // The target address is whatever string SPUtils holds under "last_mac_address". This
        // method does not write that key.
        mDfuConfig.setAddress(SPUtils.getInstance().getString("last_mac_address"));
        mDfuConfig.setLogLevel(3);

        LogUtils.d("传输的路径"+path);
        // path comes from the checkOTA reply handler in startDfu.
        mDfuConfig.setFilePath(path);
        mDfuConfig.setOtaWorkMode(16);

        if (deviceInfo != null) {
            mDfuConfig.setProtocolType(deviceInfo.getProtocolType());
        } else {
            mDfuConfig.setProtocolType(0);
        }

        // The connection interval, latency and timeout values are passed straight to the library's
        // builder.
        ConnectionParameters connectionParameters = new ConnectionParameters.Builder()
                .minInterval(6)
                .maxInterval(17)
                .latency(0)
                .timeout(500)
                .build();
        mDfuConfig.setConnectionParameters(connectionParameters);
        mDfuConfig.setAutomaticActiveEnabled(true);
        mDfuConfig.setBreakpointResumeEnabled(false);
        mDfuConfig.setBatteryCheckEnabled(false);
        mDfuConfig.setLowBatteryThreshold(30);
        mDfuConfig.setBatteryLevelFormat(0);
        mDfuConfig.setVersionCheckEnabled(false);
        mDfuConfig.setVersionCheckMode(0);
        mDfuConfig.setSecretKey(DataConverter.hex2Bytes(""));
        mDfuConfig.setIcCheckEnabled(false);
        mDfuConfig.setSectionSizeCheckEnabled(true);
        mDfuConfig.setThroughputEnabled(false);
        mDfuConfig.setMtuUpdateEnabled(false);
        mDfuConfig.setWaitActiveCmdAckEnabled(false);
        mDfuConfig.setConParamUpdateLatencyEnabled(true);
        mDfuConfig.setLatencyTimeout(10);
        mDfuConfig.setHandoverTimeout(6);
        mDfuConfig.addErrorAction(1);
        mDfuConfig.addErrorAction(2);
        mDfuConfig.addErrorAction(4);

        // when error occurs, automatically close gatt connection by default
        GlobalGatt.CLOSE_GATT_ENABLED = true;
        mDfuConfig.removeCompleteAction(1);
        mDfuConfig.setPhy(0);

        if (mDfuConfig.getOtaWorkMode() == 0) {
            mDfuConfig.setWaitDisconnectWhenEnterOtaMode(true);
        }

        mDfuConfig.setFlowControlEnabled(true);
        mDfuConfig.setFlowControlInterval(0);
        mDfuConfig.setFileSuffix("bin");
        mDfuConfig.setFileIndicator(-1);
        // The device info is fetched again from the adapter singleton at this point. isDfu is set
        // only after startOtaProcedure returns.
        mGattDfuAdapter.startOtaProcedure(mDfuConfig, GattDfuAdapter.getInstance(mContext).getOtaDeviceInfo(), true);
        isDfu = true;
    }

    /**
     *  读取埋点数据
     */
    public void getBuriedData(){
        // Requests type 02F2 as a plain large-data read with mode 1. The data comes back through
        // the listeners.
        if (bleComService != null){
            bleComService.addBleCmdTask("02F2", CMDHelper.getBigDataBytes("02F2"), 1);
        }
    }

}
