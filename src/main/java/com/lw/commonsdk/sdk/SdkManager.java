/*
 * Routes the app's watch operations through one shared object to one of six SDK back ends, chosen
 * by the integer passed to init() and kept in type. init() must run before the connection and
 * command methods, since it stores the context and creates the per-type manager, client or message
 * queue that they dereference. A connection runs from connectDevice() or afreshConnectDevice(),
 * through deviceState(), which attaches listeners, to initConnectionState(), which saves the
 * state, configures the watch and starts a five-minute sync loop. Most type 5 commands are queued
 * as numbered tasks in mBleMessageQueue rather than sent at once, and results reach the UI as
 * EventBus events.
 */
package com.lw.commonsdk.sdk;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.coolble.bluetoothProfile.BleProfileManager;
import com.coolble.bluetoothProfile.model.ConnectOption;
import com.coolble.bluetoothProfile.tools.CoolLogger;
import com.crrepa.ble.CRPBleClient;
import com.crrepa.ble.conn.CRPBleConnection;
import com.crrepa.ble.conn.CRPBleDevice;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.htsmart.wristband2.WristbandApplication;
import com.htsmart.wristband2.WristbandManager;
import com.htsmart.wristband2.bean.DialBinInfo;
import com.htsmart.wristband2.bean.WristbandNotification;
import com.htsmart.wristband2.bean.config.FunctionConfig;
import com.htsmart.wristband2.bean.config.NotificationConfig;
import com.htsmart.wristband2.bean.config.WomenHealthyConfig;
import com.htsmart.wristband2.exceptions.AuthenticatedException;
import com.htsmart.wristband2.utils.WristbandLog;
import com.lw.commonsdk.C;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.R;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.event.AlarmEvent;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.CommonConfigEntity;
import com.lw.commonsdk.gen.CommonConfigEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.DeviceModel;
import com.lw.commonsdk.notification.CustomNotificationListenerService;
import com.lw.commonsdk.utils.BleMessageQueue;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StepsUtil;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.vellario.wear.sdk.util.RxTimerUtil;
import com.yc.pedometer.dial.PicUtils;
import com.yc.pedometer.sdk.BLEServiceOperate;
import com.yc.pedometer.sdk.BluetoothLeService;
import com.yc.pedometer.sdk.UTESQLOperate;
import com.yc.pedometer.sdk.WriteCommandToBLE;
import com.yc.pedometer.update.Updates;
import com.yc.pedometer.utils.GetFunctionList;
import com.yc.pedometer.utils.SPUtil;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class SdkManager {

    /**
     * Created lazily and returned by getInstance(). Several methods here call getInstance() on
     * themselves, so their state changes land on this shared object.
     */
    private static SdkManager mSdkManager;
    /**
     * The same two Calendar objects are reused for each default reminder in initDeviceConfig().
     * initCalendar() clears them before each setting call, so each call must use them before the
     * next reset.
     */
    private Calendar mStartCalendar;
    private Calendar mEndCalendar;
    /**
     * Holds the stored menstrual reminder time while womenHealthy() reads its hour and minute.
     */
    private Calendar mCalendar;
    /**
     * The five-minute sync loop started by syncData(). It is disposed on C.DISCONNECT and before a
     * new loop starts.
     */
    private Disposable mSyncData;
    /**
     * The type 1 sync-progress subscription. Each syncDataState() call replaces it.
     */
    private Disposable mSyncStateDisposable;
    /**
     * The active BLE scan, shared by searchDevice() and searchConnection(). Starting either scan,
     * or calling stopSearch(), disposes the previous one, so only one scan subscription lives at a
     * time.
     */
    private Disposable mScanDisposable;
    /**
     * The dial info request from getDeviceId() for type 1. dialInfoDispose() cancels it.
     */
    private Disposable mDialInfoDisposable;
    private Disposable mCreateDialDisposable;
    /**
     * The contact lookup started by readContacts(). callNotification() disposes it.
     */
    private Disposable mPhoneStateDisposable;
    private Disposable mUpdateAlarmDisposable;
    /**
     * The 6 s countdown in searchConnection() that falls back to a direct connect. It is cancelled
     * when the address is found or when stopSearch() runs.
     */
    private Disposable mScanCountdownDisposable;
    private Disposable mRetryDisposable;
    private Context mContext;

    //sdk类型：1 TB、2 FISSION、3 ZH、4 HOT、5 YCY、6 CRP
    private int type;
    private Updates mUpdates;
    private static final int SCAN_REQUEST_CODE = 42;
    /**
     * Set only inside the type 5 service-status callback registered in init(). deviceState() and
     * reconnection() read it, so it stays null until that callback has run.
     */
    private BluetoothLeService mBluetoothLeService;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * One notification object reused for every call state in callNotification(). Only the type 1
     * branch sends it.
     */
    private WristbandNotification mWristbandNotification;
    private DialBinInfo mDialBinInfo;
    /**
     * Command queue for types 3, 4 and 5, created in init(). Type 5 sends most commands as
     * numbered tasks through it. Type 3 uses it for data sync, and type 4 uses it for data sync
     * and file transfers.
     */
    private BleMessageQueue mBleMessageQueue;
    private WristbandManager mWristbandManager;
    private ZhBraceletService mZhBraceletService;
    private BLEServiceOperate mBLEServiceOperate;
    private UTESQLOperate mUTESQLOperate;
    private WriteCommandToBLE mWriteCommand;

    private boolean isUpdate = true;
    /**
     * Set by connectDevice() and cleared by initConnectionState() once the first-time defaults are
     * written, so a later reconnect in the same session only refreshes settings.
     */
    private boolean isFirstConnection;
    /**
     * Armed when a call ends with state 102 on a watch that supports missed calls. readMissCal()
     * clears it after forwarding one matching missed call, so at most one missed-call notice goes
     * out each time it is armed.
     */
    private boolean isMissCall;

    /**
     * Counts scans that found the saved address. When it equals exactly 10, afreshConnectDevice()
     * connects directly instead of scanning again.
     */
    private int searchCount = 0;
    /**
     * Attempts in the current direct-connect run. Values 0 to 6 allow seven direct attempts before
     * the code switches to scan-then-connect. It also scales the back-off interval.
     */
    private int retryCount = 0;
    /**
     * Scans in a row that timed out without finding the address. From 5 on, the reconnect interval
     * grows with retryCount.
     */
    private int noSearchCount = 0;
    /**
     * Whether the current searchConnection() scan has found the address. The 6 s countdown falls
     * back to a direct connect only while this is false.
     */
    private boolean isSearched = false;

    private int reconnectInterval = 0;//重连的频率
    /**
     * Time of the last accepted reconnect. afreshConnectDevice() ignores calls that arrive less
     * than reconnectInterval ms after it.
     */
    private long lastReconnectTime = 0;

    /**
     * Type 6 client, device and connection. The client is made in init(). The device and
     * connection are rebuilt on each connect and nulled when the state becomes C.DISCONNECT.
     */
    private CRPBleClient mCRPBleClient;
    private CRPBleDevice mCRPBleDevice;
    private CRPBleConnection mCRPBleConnection;

    /**
     * Last call state, time and number seen by readContacts(). The same state and number again
     * within 200 ms are dropped as duplicates.
     */
    private int lastState;
    private long lastTime;
    private String lastPhoneNum;

    /**
     * Double-checked locking. The outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating an instance.
     */
    public static SdkManager getInstance() {
        if (mSdkManager == null) {
            synchronized (SdkManager.class) {
                if (mSdkManager == null) {
                    mSdkManager = new SdkManager();
                }
            }
        }
        return mSdkManager;
    }

    /**
     * Seeds the duplicate-call filter. lastPhoneNum starts as an empty string, not null, so
     * readContacts() can call equals() on it from the very first call.
     */
    public SdkManager() {
        lastState = 0;
        lastTime = 0;
        lastPhoneNum = "";
    }

    /**
     * Stores the application context and the SDK type, then prepares that type's manager, client
     * or queue. Calling it again keeps an existing type 1 manager and an existing queue, but
     * repeats the other setup steps, and type 6 creates a new client.
     */
    public void init(Application application, int type) {
        mContext = application;
        this.type = type;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        LogUtils.d("初始化sdk:" + type);
        switch (type) {
            case 1:
                // This guard stops repeated init() calls from building a second WristbandManager
                // or registering receiveMessage() and the logger twice.
                if (mWristbandManager == null) {
                    WristbandApplication.init(application);
                    WristbandApplication.setDebugEnable(false);
                    mWristbandManager = WristbandApplication.getWristbandManager();
                    receiveMessage();
                    // Only ERROR-level SDK log lines are forwarded to the app log; all other
                    // levels are dropped.
                    WristbandLog.setLogger((level, tag, content) -> {
                        if (level == Log.ERROR) {
                            LogUtils.d("Tag:" + tag + "content:" + content);
                        }
                    });
                }
                break;

            case 2:
                FissionSdkBleManage.getInstance().setDebug(false);
                FissionSdk2.getInstance().init(application);
                receiveMessage();
                break;

            case 3:
                // The bracelet service is not assigned here. connectDevice() fetches it from
                // LinWearApplication after a 1 s delay, and deviceState() fetches it again.
                if (mZhBraceletService == null) {
                    if (mBleMessageQueue == null) {
                        mBleMessageQueue = new BleMessageQueue(mContext);
                    }
                    LinWearApplication.getInstance().openBleService();
                }
                break;

            case 4:
                if (mBleMessageQueue == null) {
                    mBleMessageQueue = new BleMessageQueue(mContext);
                }
                BleProfileManager.get().init(application.getApplicationContext());
                CoolLogger.setDebug(false);
                receiveMessage();
                break;

            case 5:
                mWriteCommand = WriteCommandToBLE.getInstance(application.getApplicationContext());
                if (mBleMessageQueue == null) {
                    mBleMessageQueue = new BleMessageQueue(mContext);
                }

                mBLEServiceOperate = BLEServiceOperate.getInstance(mContext.getApplicationContext());
                UTESdk.getInstance().setICallback(true);
                mUTESQLOperate = UTESQLOperate.getInstance(mContext);

                // If the stored status already says connected, init() returns here. The callback
                // that sets mBluetoothLeService is then not registered, and the SDK log switch
                // below is not applied on this call.
                if (SPUtil.getInstance(mContext).getBleConnectStatus()) {
                    return;
                }
                // Runs when the SDK's BLE service is ready. Only then are mBluetoothLeService set
                // and the oxygen and online-dial listeners attached to it.
                mBLEServiceOperate.setServiceStatusCallback(isConnectBg -> {
                    LogUtils.d("clx", "----------初始化完成，准备监听");
                    mBluetoothLeService = mBLEServiceOperate.getBleService();
                    UTESdk.getInstance().addOxygenListener(mBluetoothLeService);
                    UTESdk.getInstance().addOnlineDialListener(mContext, mWriteCommand, mBluetoothLeService);
                });
                com.yc.pedometer.utils.LogUtils.setLogEnable(false);
                break;
            case 6:
                // Type 6 only creates the client here. The device and connection are made for a
                // given address in connectDevice() and reconnection().
                mCRPBleClient = CRPBleClient.create(application);
                break;

        }
    }


    /**
     * 搜索设备
     *
     * @param deviceName
     * @param callback
     */
    public void searchDevice(List<String> deviceName, RxBleClient rxBleClient, final Callback callback) {
        // famReserve holds the addresses already reported, so each address is added once.
        // famDevice is the growing list passed to callback.onCompleteScan() on every change, so
        // the callback always gets the whole list found so far.
        final List<String> famReserve = new ArrayList<>();
        final List<DeviceModel> famDevice = new ArrayList<>();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // Bonded devices are reported before any scan result, with an RSSI of 10000. A bonded
            // name matches if it contains a filter string, while scan results below need an exact
            // name. An error reading the bonded set is only logged, and the scan still starts.
            Set<BluetoothDevice> bondedDevice = mBluetoothAdapter.getBondedDevices();
            if (bondedDevice.size() > 0) {   // 存在已经配对过的蓝牙设备
                for (BluetoothDevice bondedDevice2 : bondedDevice) {
                    LogUtils.d("clx", "-----bondedDevice:" + bondedDevice2.getName());
                    for (String name : deviceName) {
                        if (bondedDevice2.getName() != null && bondedDevice2.getName().contains(name)) {
                            famReserve.add(bondedDevice2.getAddress());
                            famDevice.add(new DeviceModel(bondedDevice2.getName(), bondedDevice2.getAddress(), 10000));
                            callback.onCompleteScan(famDevice);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d("获取已配对设备异常");
        }

        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .build();

        // Disposing the earlier scan first keeps only one scan subscription alive.
        if (mScanDisposable != null) {
            mScanDisposable.dispose();
        }

        mScanDisposable = rxBleClient.scanBleDevices(settings)
                .subscribe(scanResult -> {
                    RxBleDevice bleDevice = scanResult.getBleDevice();
                    String name = bleDevice.getName();
                    if (name != null) {
                        LogUtils.file("Find device", name);
                        for (String nameStr : deviceName) {
                            // The name must equal a filter string, and an address already in
                            // famReserve is skipped, including a bonded one. So a bonded watch
                            // keeps its 10000 RSSI entry and is not replaced by a scan entry.
                            if (name.equals(nameStr) && !famReserve.contains(bleDevice.getMacAddress())) {
                                LogUtils.file("Filter device", bleDevice.getMacAddress());
                                famReserve.add(bleDevice.getMacAddress());
                                DeviceModel deviceModel = new DeviceModel(name, bleDevice.getMacAddress(), scanResult.getRssi());
                                int pos = -1;
                                for (int i = 0; i < famDevice.size(); i++) {
                                    //判断重复
                                    if (famDevice.get(i).getMacAddress().equals(scanResult.getBleDevice().getMacAddress())) {
                                        pos = i;
                                        break;
                                    }
                                }

                                if (pos == -1) {
                                    famDevice.add(deviceModel);
                                } else {
                                    famDevice.set(pos, deviceModel);
                                }
                                callback.onCompleteScan(famDevice);
                            }
                        }
                    }
                }, throwable -> {
                    LogUtils.file("Find device error", throwable.toString());
                    // The error is cast to BleScanException to read its reason. Reason 4 posts
                    // RefreshEvent(17, true), reason 2147483646 shows the try-again toast, and
                    // other reasons are only logged.
                    int reason = ((BleScanException) throwable).getReason();
                    if (reason == 4) {
                        EventBus.getDefault().post(new RefreshEvent(17, true));
                    } else if (reason == 2147483646) {
                        ToastUtils.showLong(R.string.public_please_try_again_later);
                    }
                    LogUtils.e("------搜索设备：" + throwable.toString());
                });
    }

    /**
     * Ends both the scan and the searchConnection() countdown, so no delayed direct connect fires
     * after this call.
     */
    public void stopSearch() {
        if (mScanDisposable != null) {
            mScanDisposable.dispose();
        }
        if (mScanCountdownDisposable != null) {
            mScanCountdownDisposable.dispose();
        }
    }

    /**
     * Only type 1 reports anything. A connection error that carries an AuthenticatedException
     * passes its reason to callback.isRebinding(). Other errors, and all other types, are ignored.
     */
    public void connectState(Callback callback) {
        if (type == 1) {
            mWristbandManager.observerConnectionError()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(connectionError -> {
                        Throwable throwable = connectionError.getThrowable();
                        if (throwable instanceof AuthenticatedException) {
                            int reason = ((AuthenticatedException) throwable).getReason();

                            callback.isRebinding(reason);
                        }
                    }, throwable -> {
                    });
        }
    }

    /**
     * 连接设备
     */
    public void connectDevice(String macAddress, boolean isFirstConnection) {
        // A null or empty address returns at once, so isFirstConnection and the stored state stay
        // as they were.
        if (StringUtils.isEmpty(macAddress)) {
            return;
        }
        // Read by initConnectionState(C.CONNECTED) to choose between first-time defaults and a plain
        // settings refresh.
        this.isFirstConnection = isFirstConnection;
        switch (type) {
            case 1:
                LogUtils.d("clx", "开始连接设备...TB_SDK");
                // Type 1 connects only when it is not already connected. deviceState() attaches
                // the connection listener before connect() is called.
                if (!mWristbandManager.isConnected()) {
                    deviceState(null);

                    int age;
                    // The stored birthday may be in seconds or milliseconds. More than 11 digits
                    // is taken as milliseconds; otherwise it is multiplied by 1000. A 10-digit
                    // value is therefore read as seconds, and a 13-digit value is used as it is.
                    if (String.valueOf(SharedPreferencesUtil.getInstance().getUserBirthday()).length() > 11) {
                        age = DateUtil.getAgeByBirthday(SharedPreferencesUtil.getInstance().getUserBirthday());
                    } else {
                        age = DateUtil.getAgeByBirthday(SharedPreferencesUtil.getInstance().getUserBirthday() * 1000L);
                    }
                    // Height and weight strings lose their last two characters before parsing, so
                    // a stored "170cm" becomes 170.0.
                    mWristbandManager.connect(macAddress, "123456789", isFirstConnection,
                            SharedPreferencesUtil.getInstance().getUserSex() == 1, age
                            , Float.parseFloat(SharedPreferencesUtil.getInstance().getUserHeight().substring(0, SharedPreferencesUtil.getInstance().getUserHeight().length() - 2))
                            , Float.parseFloat(SharedPreferencesUtil.getInstance().getUserWeight().substring(0, SharedPreferencesUtil.getInstance().getUserWeight().length() - 2)));
                }
                break;

            case 2:
                LogUtils.d("clx", "开始连接设备...FISSION_SDK");
                deviceState(null);
                // Type 2 goes straight to the throttled reconnect path. That path uses the saved
                // address, not macAddress. It does nothing while isUnbind() is true, within
                // reconnectInterval of the last attempt, or with Bluetooth off.
                afreshConnectDevice(isFirstConnection);
                break;
            case 3:
                LogUtils.d("clx", "开始连接设备...ZH_SDK：");
                // After a 1 s delay the bracelet service is fetched again. If it is still null, or
                // already connected, no connect is attempted and no message handler is registered.
                Flowable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            mZhBraceletService = LinWearApplication.getZhBraceletService();
                            LogUtils.d("clx", "开始连接设备...ZH_SDK：" + mZhBraceletService);
                            if (mZhBraceletService != null && !mZhBraceletService.getBleConnectState()) {
                                deviceState(null);
                                mZhBraceletService.connectDevice(macAddress);
                                receiveMessage();
                                ZhSdk.getInstance().setExamineOta(true);
                            }
                        }, throwable -> {
                        });
                break;

            case 4:
                LogUtils.d("clx", "开始连接设备...HOT_SDK：");
                deviceState(mBluetoothAdapter);

                if (mBluetoothAdapter != null) {
                    // If the remote device has no name, or a previous upgrade failed, the bind
                    // flag is cleared and the reconnect path runs with isFirstConnection false.
                    // Otherwise it connects directly: auto-connect on, no connect retry, 20 s
                    // connect and discovery timeouts, and three discovery retries.
                    if (mBluetoothAdapter.getRemoteDevice(macAddress).getName() == null || SharedPreferencesUtil.getInstance().isUpgradeFail()) {
                        SharedPreferencesUtil.getInstance().setBindDevice(false);
                        afreshConnectDevice(false);
                    } else {

                        BleProfileManager.get().connectDevice(new ConnectOption()
                                .setAutoConnect(true)
                                .setConnectRetry(0)
                                .setConnectTimeout(20 * 1000)
                                .setServiceDiscoverRetry(3)
                                .setServiceDiscoverTimeout(20 * 1000), mBluetoothAdapter.getRemoteDevice(macAddress));
                    }
                }
                break;

            case 5:
                // An existing type 5 connection returns at once. Otherwise state 3 is stored and
                // posted. After 1.5 s the status is checked again, so a connection made in the
                // meantime is not repeated.
                if (SPUtil.getInstance(mContext).getBleConnectStatus()) {
                    return;
                }

                LogUtils.d("clx", "开始连接设备...YCY_SDK：" + SPUtil.getInstance(mContext).getBleConnectStatus());
                getInstance().initConnectionState(3);
                Flowable.timer(1500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            deviceState(null);
                            if (!SPUtil.getInstance(mContext).getBleConnectStatus()) {
                                UTESdk.getInstance().setBind(isFirstConnection);
                                UTESdk.getInstance().setFirstSyncTime(true);
                                mBLEServiceOperate.connect(macAddress);
                            }
                        }, throwable -> {
                        });
                break;

            case 6:
                // Each connect takes a fresh device and connection from the client. deviceState()
                // and receiveMessage() must come after connect(), because both register on
                // mCRPBleConnection.
                mCRPBleDevice = mCRPBleClient.getBleDevice(macAddress);
                mCRPBleConnection = mCRPBleDevice.connect();
                deviceState(null);
                receiveMessage();
                break;
        }

    }

    /**
     * Throttled reconnect. It is synchronized so two overlapping callers cannot both pass the
     * interval check. It does nothing while isUnbind() is true, before reconnectInterval ms have
     * passed since lastReconnectTime, or with Bluetooth off. It always uses the saved address.
     */
    public synchronized void afreshConnectDevice(boolean isFirstConnection) {
        //如果不是设备主动解绑,按照一定频率重连
        if (!SharedPreferencesUtil.getInstance().isUnbind() && (System.currentTimeMillis() - lastReconnectTime >= reconnectInterval)) {
            if (!mBluetoothAdapter.isEnabled()) {
                return;
            }

            String macAddress = SharedPreferencesUtil.getInstance().getBluetoothAddress();

            // Back-off is normally 3500 ms. After five or more scans in a row without a hit, it
            // becomes 3500 × (retryCount + 1). For example, retryCount 1 after a timed-out scan
            // gives 7000 ms.
            if (noSearchCount >= 5) {
                reconnectInterval = 3500 * (retryCount + 1);
            } else {
                reconnectInterval = 3500;
            }
            // The timestamp is taken before the attempt, so the next throttle check is measured
            // from this call, not from when the delayed attempt runs.
            lastReconnectTime = System.currentTimeMillis();
            // Type 2 always scans first and skips the timer and the retry counting below.
            if (type == 2) {
                stopSearch();
                searchConnection(isFirstConnection, macAddress);
            } else {
                // Other types wait reconnectInterval ms. While retryCount is 0 to 6 they connect
                // directly, seven attempts in all. After that they connect directly only when
                // searchCount is exactly 10, and otherwise scan for the address first.
                new RxTimerUtil().timer(reconnectInterval, number -> {
                    if (retryCount <= 6) {
                        //先直连
                        LogUtils.d("开始连接手表");
                        reconnection(isFirstConnection, macAddress);
                        retryCount++;
                    } else if (searchCount == 10) {
                        //搜索次数达到10次时直连,并提示用户重启
                        reconnection(isFirstConnection, macAddress);
                        retryCount++;
                        LogUtils.d("提示用户重启, 重置配置之后继续重连");
                    } else {
                        //否则搜索后连接
                        searchConnection(isFirstConnection, macAddress);
                    }
                });
            }
        }
    }

    /**
     * Scans for the saved address for up to 6 s. A hit cancels the countdown, resets noSearchCount
     * and retryCount, adds one to searchCount and connects. A miss stops the scan, adds one to
     * noSearchCount and connects directly anyway, leaving retryCount at 1.
     */
    private void searchConnection(boolean isFirstConnection, String macAddress) {
        isSearched = false;
        // stopSearch() also cancels any earlier countdown, so only this attempt's timer can fire.
        stopSearch();
        RxBleClient bleClient = LinWearApplication.getRxBleClient(mContext);
        try {
            ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .build();
            // The countdown starts before the scan, so a scan that never reports the address still
            // ends in a direct connect.
            mScanCountdownDisposable = Flowable.timer(6000, TimeUnit.MILLISECONDS)
                    .subscribe(aLong -> {
                        if (!isSearched) {
                            //倒计时结束之后停止搜索直连
                            if (mScanDisposable != null) {
                                mScanDisposable.dispose();
                            }
                            retryCount = 0;
                            noSearchCount++;
                            LogUtils.d("未搜索到设备-直连");
                            reconnection(isFirstConnection, macAddress);
                            retryCount++;
                        }
                    }, throwable -> {
                    });

            //开始搜索
            mScanDisposable = bleClient.scanBleDevices(settings)
                    .subscribe(scanResult -> {
                        // The scan is not stopped here. reconnection() stops it for types 2 and 5.
                        // For other types it runs until stopSearch(), which initConnectionState()
                        // calls on C.CONNECTED.
                        if (StringUtils.equals(scanResult.getBleDevice().getMacAddress(), macAddress)) {
                            LogUtils.d("clx", "搜索到设备，开始连接");
                            if (mScanCountdownDisposable != null) {
                                mScanCountdownDisposable.dispose();
                            }

                            isSearched = true;
                            noSearchCount = 0;
                            retryCount = 0;
                            searchCount++;
                            reconnection(isFirstConnection, macAddress);
                        }
                    }, throwable -> {
                        LogUtils.file("Find device error", throwable.toString());
                        // Same reason handling as in searchDevice(): reason 4 posts a refresh
                        // event, and reason 2147483646 shows a toast.
                        int reason = ((BleScanException) throwable).getReason();
                        if (reason == 4) {
                            EventBus.getDefault().post(new RefreshEvent(17, true));
                        } else if (reason == 2147483646) {
                            ToastUtils.showLong(R.string.public_please_try_again_later);
                        }
                        LogUtils.e("搜索设备：" + throwable.toString());
                    });
        } catch (Exception e) {
            // If building or starting the scan fails, the error is logged. The countdown is
            // already running and still falls back to a direct connect.
            LogUtils.d("clx", "搜索失败：" + e.getMessage());
        }
    }

    /**
     * 尝试直连手表
     */
    private void reconnection(boolean isFirstConnection, String macAddress) {
        // Direct connect to a known address. Types 1 and 3 have no case here and do nothing. Type
        // 5 uses mBluetoothLeService, which is assigned only in the service-status callback set up
        // in init(). Type 6 gets its device again from mCRPBleClient and reattaches its listeners.
        switch (type) {
            case 2:
                // Stops a searchConnection() scan before handing the address to FissionSdk2.
                stopSearch();
                FissionSdk2.getInstance().connectDevice(macAddress, isFirstConnection);
                break;
            case 4:
                // Same connect options as the direct type 4 branch of connectDevice().
                BleProfileManager.get().connectDevice(new ConnectOption()
                        .setAutoConnect(true)
                        .setConnectRetry(0)
                        .setConnectTimeout(20 * 1000)
                        .setServiceDiscoverRetry(3)
                        .setServiceDiscoverTimeout(20 * 1000), mBluetoothAdapter.getRemoteDevice(macAddress));
                break;

            case 5:
                // Sets the same bind and first-sync flags as connectDevice() for type 5, but
                // connects through mBluetoothLeService rather than mBLEServiceOperate.
                stopSearch();
                UTESdk.getInstance().setBind(isFirstConnection);
                UTESdk.getInstance().setFirstSyncTime(true);
                mBluetoothLeService.connect(macAddress);
                break;

            case 6:
                mCRPBleDevice = mCRPBleClient.getBleDevice(macAddress);
                mCRPBleConnection = mCRPBleDevice.connect();
                deviceState(null);
                receiveMessage();
                break;

        }
    }


    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    /**
     * isUnBind matters only for type 2, where it also removes the FissionSdk2 listener. All other
     * types disconnect the same way either way.
     */
    public void disconnectDevice(boolean isUnBind) {
        LogUtils.d("clx", "_--------------断开连接");
        switch (type) {
            case 1:
                mWristbandManager.close();
                break;

            case 2:
                if (isUnBind) {
                    FissionSdk2.getInstance().removeListener();
                }
                FissionSdkBleManage.getInstance().disconnectBleDevice();
                break;

            case 3:
                if (mZhBraceletService != null) {
                    mZhBraceletService.disconnectDevice();
                }
                break;
            case 4:
                CoolHotSdk.getInstance().disconnectDevice();
                break;
            case 5:
                // Type 5 clears the stored bind id and connected status and drops queued tasks
                // before disconnecting. After this, init() and connectDevice() no longer take the
                // early already-connected return, and no stale command follows.
                SharedPreferencesUtil.getInstance().setBindId(0);
                SPUtil.getInstance(mContext).setBleConnectStatus(false);
                if (mBleMessageQueue != null) {
                    mBleMessageQueue.clear();
                }
                mBLEServiceOperate.disConnect();
                // getBleService() is called again instead of using mBluetoothLeService, which
                // stays null until the init() callback has run.
                mBLEServiceOperate.getBleService().resetBluetoothGatt();
                break;
            case 6:
                if (mCRPBleDevice != null) {
                    mCRPBleDevice.disconnect();
                }
                break;
        }
    }


    /**
     * Attaches each SDK's connection listener. Type 2 does nothing here, and only type 4 uses the
     * adapter argument. For type 3, initConnectionState() stores state 3 when the bracelet service
     * exists and C.DISCONNECT when it does not.
     */
    public void deviceState(BluetoothAdapter adapter) {
        switch (type) {
            case 1:
                TbSdk.getInstance().addConnectorListener(mWristbandManager);
                break;
            case 3:
                mZhBraceletService = LinWearApplication.getZhBraceletService();
                LogUtils.d("clx", "---------连接状态监听" + mZhBraceletService);
                if (mZhBraceletService != null) {
                    initConnectionState(3);
                    ZhSdk.getInstance().addConnectorListener(mZhBraceletService, mBleMessageQueue);
                } else {
                    initConnectionState(C.DISCONNECT);
                }
                break;
            case 4:
                CoolHotSdk.getInstance().addConnectorListener(adapter, mBleMessageQueue, mContext);
                break;
            case 5:
                // Passes mBluetoothLeService as it is at call time, which is still null if the
                // init() service callback has not run yet.
                UTESdk.getInstance().addICallback(mContext, mBleMessageQueue, mWriteCommand, mBluetoothLeService, mUTESQLOperate);
                break;
            case 6:
                CRPSdk.getInstance().addConnectorListener(mCRPBleConnection);
                break;
        }
    }

    /**
     * Central state handler. It saves the state, tears down per-type work on C.DISCONNECT, and
     * configures the watch and starts syncing on C.CONNECTED. It posts ConnectedStateEvent for
     * every state, including values that match neither branch, such as 3.
     */
    public void initConnectionState(int connectionState) {
        LogUtils.d("clx", "connectionState:" + connectionState);
        SharedPreferencesUtil.getInstance().setConnectState(connectionState);
        //断开连接,清除任务
        if (connectionState == C.DISCONNECT) {
            // On disconnect, type 5 stops dial transfer and drops queued commands. Type 6 closes
            // and forgets its connection, so the next connect builds a new one.
            if (type == 5) {
                UTESdk.getInstance().stopDial();
                if (mBleMessageQueue != null) {
                    mBleMessageQueue.clear();
                }
            }else if (type == 6) {
                if (mCRPBleConnection != null) {
                    mCRPBleConnection.close();
                }
                mCRPBleConnection = null;
                mCRPBleDevice = null;
            }
            // The sync loop stops on disconnect for every type.
            if (mSyncData != null) {
                mSyncData.dispose();
            }
        }

        //连接成功
        else if (connectionState == C.CONNECTED) {
            // Version information is requested on every connect, before any settings are written.
            getInstance().syncDeviceVersion();
            // A first connection writes defaults through initDeviceConfig() and then clears the
            // flag. On a later connect, type 1 reads its reminders and settings back from the
            // watch, and type 5 queues task 32 and resends the exercise goals.
            if (isFirstConnection) {
                LogUtils.d("clx", "首次连接，配置");
                initDeviceConfig();
                isFirstConnection = false;
            } else {
                if (type == 1) {
                    TbSdk.getInstance().getSitRemind(mWristbandManager);
                    TbSdk.getInstance().getDrinkWaterRemind(mWristbandManager);
                    TbSdk.getInstance().getOtherSetting(mWristbandManager);
                    TbSdk.getInstance().getHeartRateWarning(mWristbandManager);
                } else if (type == 5) {
                    mBleMessageQueue.addTask(32, "同步开关信息", false);
                    setExerciseTarget();
                }
            }
            syncData();

            // getInstance() makes these act on the shared instance. notificationConfig() does work
            // only for type 1, and stopSearch() ends any reconnect scan that is still running.
            getInstance().notificationConfig();
            getInstance().stopSearch();
        }
        EventBus.getDefault().post(new ConnectedStateEvent(connectionState));
    }


    //同步数据
    private void syncData() {
        // Disposing first keeps a single loop even when the state reaches C.CONNECTED more than
        // once.
        disposeSyncData();
        mSyncData = Observable.interval(0, 5, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // interval(0, 5 min) emits 0 at once, and aLong > 0 skips that tick. Syncs
                    // therefore run at 5, 10, 15 minutes and so on, and only while the stored
                    // state is C.CONNECTED.
                    if (aLong > 0 && SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
                        getInstance().syncDeviceData();//同步数据
                        ensureCollectorRunning();//检测通知栏监听服务是否还开启
                        resetBleTask();
                    }
                }, throwable -> {

                });
    }

    /**
     * 检测通知栏监听服务是否还开启
     */
    private void ensureCollectorRunning() {
        // The listener counts as running only when a service with the same component runs under
        // this process id. A null service list returns without toggling.
        ComponentName collectorComponent = new ComponentName(LinWearApplication.getInstance(), CustomNotificationListenerService.class);
        ActivityManager manager = (ActivityManager) LinWearApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        boolean collectorRunning = false;
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServices == null) {
            return;
        }
        for (ActivityManager.RunningServiceInfo service : runningServices) {
            if (service.service.equals(collectorComponent)) {
                if (service.pid == android.os.Process.myPid()) {
                    collectorRunning = true;
                }
            }
        }
        if (collectorRunning) {
            return;
        }
        // Any other outcome, including an empty list, toggles the component.
        toggleNotificationListenerService();
    }

    /**
     * 重新开启通知栏监听服务
     */
    private void toggleNotificationListenerService() {
        LogUtils.d("clx", "-------重新开启通知栏监听");
        ComponentName thisComponent = new ComponentName(LinWearApplication.getInstance(), CustomNotificationListenerService.class);
        PackageManager pm = LinWearApplication.getInstance().getPackageManager();
        // The component is disabled and then enabled, with DONT_KILL_APP so the app process
        // survives. Enabling last leaves the listener component enabled.
        pm.setComponentEnabledSetting(thisComponent,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(thisComponent,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * Writes default settings on a first connection. It stores default reminder flags in
     * preferences and sends the matching settings to the watch. Each reminder call must follow its
     * own initCalendar() call, because that call overwrites the shared calendars.
     */
    private void initDeviceConfig() {
        // getDeviceId() runs first, so the dial LCD value is stored before other settings go out.
        getDeviceId();
        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance();
        //日期、时间格式
        mStartCalendar = Calendar.getInstance();
        mEndCalendar = Calendar.getInstance();
        // setTime() sends anything only for types 4 and 6.
        SdkManager.getInstance().setTime();
        EventBus.getDefault().post(new DeviceEvent(7, 1));
        EventBus.getDefault().post(new DeviceEvent(8, 1));

        //设置提醒开关信息
        //心率监测
        initCalendar(0, 23, 59);
        instance.setHealthRemind(true);
        instance.setHealthStart(0L);
        instance.setHealthEnd(0L);
        SdkManager.getInstance().healthMonitor(mStartCalendar, mEndCalendar, instance.getHealthTime());
        //心率警告
        SdkManager.getInstance().heartRateWarning(SharedPreferencesUtil.getInstance().isTargetReminder(), SharedPreferencesUtil.getInstance().getHeartRateLimit());

        //久坐提醒
        initCalendar(9, 18, 0);
        instance.setSitting(false);
        instance.setSitStart(0L);
        instance.setSitEnd(0L);
        SdkManager.getInstance().sitRemind(mStartCalendar, mEndCalendar, 60);

        //喝水提醒
        initCalendar(8, 22, 0);
        instance.setDrinkWaterRemind(false, "", 0L, 0L);
        SdkManager.getInstance().drinkWaterRemind(mStartCalendar, mEndCalendar, 60);

        //勿扰模式
        initCalendar(0, 23, 59);
        instance.setDndRemind(false);
        instance.setDndStart(0L);
        instance.setDndEnd(0L);

        //抬腕亮屏
        initCalendar(8, 22, 0);
        instance.setWristLight(true);
        instance.setWristLightStart(0L);
        instance.setWristLightEnd(0L);

        //同步用户信息
        int sdkType = instance.getSdkType();
        if (sdkType != 5) {
            SdkManager.getInstance().setUserInfo();
        }
        //提醒模式
        SdkManager.getInstance().reminderMode();

        if (sdkType != 3) {
            SharedPreferencesUtil.getInstance().set24TimeStyle(DateUtil.get24HourMode(mContext));
            //其他设置
            SdkManager.getInstance().otherSetting(mContext);
        }
    }

    /**
     * After clear(), both calendars hold the default date that clear() leaves, and the end copies
     * the start's date, so only hours and minutes differ. For example, initCalendar(9, 18, 0)
     * gives 09:00 and 18:00 on the same day, with seconds at zero.
     */
    private void initCalendar(int startHour, int endHour, int endMinute) {
        mStartCalendar.clear();
        mEndCalendar.clear();
        mStartCalendar.set(mStartCalendar.get(Calendar.YEAR),
                mStartCalendar.get(Calendar.MONTH),
                mStartCalendar.get(Calendar.DATE), startHour, 0);
        mEndCalendar.set(mStartCalendar.get(Calendar.YEAR),
                mStartCalendar.get(Calendar.MONTH),
                mStartCalendar.get(Calendar.DATE), endHour, endMinute);
    }

    /**
     * Stops the sync loop without touching the connection. syncData() calls it before starting a
     * new loop.
     */
    public void disposeSyncData() {
        if (mSyncData != null) {
            mSyncData.dispose();
        }
    }

    /**
     * 请求电量
     */
    public void requestBattery() {
        // Ignored unless the stored state is C.CONNECTED.
        if (SharedPreferencesUtil.getInstance().getConnectState() != C.CONNECTED) {
            return;
        }
        switch (type) {
            case 1:
                TbSdk.getInstance().requestBattery(mWristbandManager);
                break;

            case 2:
                FissionSdk2.getInstance().requestBattery();
                break;

            case 3:
                ZhSdk.getInstance().getElectricity();
                break;

            case 4:
                CoolHotSdk.getInstance().requestBattery();
                break;

            case 5:
                // Type 5 queues task 0 in mBleMessageQueue instead of asking the SDK directly.
                mBleMessageQueue.addTask(0, "请求电量", false);
                break;
            case 6:
                CRPSdk.getInstance().requestBattery(mCRPBleConnection);
                break;
        }
    }

    /**
     * 监听手环通知
     */
    public void receiveMessage() {
        // Registers each SDK's incoming-message handler; type 5 registers nothing here. Types 3
        // and 6 pass their current service or connection, so this must run after those exist, as
        // connectDevice() and reconnection() arrange.
        switch (type) {
            case 1:
                TbSdk.getInstance().receiveMessage(mContext, mWristbandManager);
                break;

            case 2:
                FissionSdk2.getInstance().receiveMessage();
                break;

            case 3:
                ZhSdk.getInstance().receiveMessage(mZhBraceletService);
                break;

            case 4:
                CoolHotSdk.getInstance().receiveMessage();
                break;
            case 6:
                CRPSdk.getInstance().receiveMessage(mCRPBleConnection);
                break;
            case 5:
                break;
        }
    }

    /**
     * 同步手环版本和设备型号
     */
    public void syncDeviceVersion() {
        switch (type) {
            case 1:
                // Type 1 puts a dot after the first digit of the app version, so "123" is stored
                // as "V1.23". Leading zeros are stripped from the project code, so "00123" becomes
                // "123". Type 3 does nothing here.
                if (mWristbandManager.isConnected()) {
                    int dd = Integer.parseInt(mWristbandManager.getWristbandConfig().getWristbandVersion().getApp());
                    StringBuffer sb = new StringBuffer(String.valueOf(dd));   //构造一个StringBuffer对象
                    sb.insert(1, '.');  //在字符串的第二位插入一个字符
                    LogUtils.d("_----------sb:" + sb);
                    SharedPreferencesUtil.getInstance()
                            .setDeviceNum(mWristbandManager.getWristbandConfig()
                                    .getWristbandVersion().getProject()
                                    .replaceAll("^(0+)", ""));
                    SharedPreferencesUtil.getInstance().setDeviceVersion("V" + sb.toString());
                    EventBus.getDefault().post(new RefreshEvent(6, true));
                    EventBus.getDefault().post(new RefreshEvent(4, true));
                }
                break;

            case 2:
                FissionSdkBleManage.getInstance().getHardwareInfo();
                break;

            case 4:
                CoolHotSdk.getInstance().firmwareInfo();
                break;

            case 6:
                CRPSdk.getInstance().firmwareInfo(mCRPBleConnection);
                break;

            case 5:
                // Type 5 queues two version requests, tasks 1 and 42.
                mBleMessageQueue.addTask(1, "请求版本", false);
                mBleMessageQueue.addTask(42, "请求外部版本", false);
                break;
        }
    }

    /**
     * 同步用户信息
     */
    public void setUserInfo() {
        // Height loses its last two characters, so "170cm" gives 170. Weight loses the unit label
        // plus two more characters. A weight labelled "lb" is then divided by 2.2 and truncated,
        // so 150 gives 68.
        String height = SharedPreferencesUtil.getInstance().getUserHeight();
        height = height.substring(0, height.length() - 2);
        int intHeight = Integer.parseInt(height);
        String weight = SharedPreferencesUtil.getInstance().getUserWeight();
        int intWeight = Integer.parseInt(weight.substring(0, weight.length() - SharedPreferencesUtil.getInstance().getLabelWeight().length() - 2));
        if (StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelWeight(), "lb")) {
            intWeight = (int) (intWeight / 2.2);
        }
        LogUtils.d("height:" + intHeight + "\nweight:" + intWeight);
        int age;
        long userBirthday = SharedPreferencesUtil.getInstance().getUserBirthday();
        // Same seconds-or-milliseconds rule as connectDevice(): more than 11 digits means
        // milliseconds.
        if (String.valueOf(userBirthday).length() > 11) {
            age = DateUtil.getAgeByBirthday(userBirthday);
        } else {
            age = DateUtil.getAgeByBirthday(userBirthday * 1000L);
        }

        int sex = SharedPreferencesUtil.getInstance().getUserSex();
        // StepsUtil's step length times 100, truncated to an int. Only type 2 receives it.
        int strideLength = (int) (StepsUtil.getStepLength() * 100);
        switch (type) {
            case 1:
                // Types 1 and 6 pass the boolean sex == 1, and type 3 passes sex == 0. Type 1 gets
                // the height as a float from the trimmed string, and the other types get the int
                // values.
                TbSdk.getInstance().setUserInfo(mWristbandManager, sex == 1, age, Float.parseFloat(height), intWeight);
                break;

            case 2:
                FissionSdk2.getInstance().setUserInfo(
                        SharedPreferencesUtil.getInstance().getUserName(),
                        intHeight, intWeight, sex, age, strideLength);
                break;

            case 3:
                ZhSdk.getInstance().setUserInfo(mZhBraceletService, intHeight, intWeight, age, sex == 0);
                break;

            case 4:
                CoolHotSdk.getInstance().setUserInfo();
                break;
            case 6:
                CRPSdk.getInstance().setUserInfo(mCRPBleConnection, intHeight, intWeight, age, sex == 1);
                break;
            case 5:
                mBleMessageQueue.addTask(2, "设置用户信息", false);
                break;
        }
    }

    /**
     * 设置运动目标
     */
    public void setExerciseTarget() {
        // Goals are scaled before sending: distance × 100000 and calories × 1000, so a distance
        // goal of 5 becomes 500000. Only type 1 uses these scaled values. Other types send the
        // step goal or let their helper read the goals.
        int distance = SharedPreferencesUtil.getInstance().getUserFlagDistance() * 100000;
        int goal = SharedPreferencesUtil.getInstance().getUserFlagStep();
        int cloria = SharedPreferencesUtil.getInstance().getUserFlagCal() * 1000;
        switch (type) {
            case 1:
                TbSdk.getInstance().setExerciseTarget(mWristbandManager, goal, distance, cloria);
                break;
            case 2:
                FissionSdk2.getInstance().setTarget();
                break;

            case 3:
                ZhSdk.getInstance().setExerciseTarget(mZhBraceletService, goal);
                break;

            case 4:
                // Type 4 resends its user info to update the goals.
                CoolHotSdk.getInstance().setUserInfo();
                break;

            case 6:
                CRPSdk.getInstance().setExerciseTarget(mCRPBleConnection, goal);
                break;

            case 5:
                mBleMessageQueue.addTask(39, "设置步数目标", false);
                mBleMessageQueue.addTask(40, "设置卡路里", false);
                mBleMessageQueue.addTask(41, "设置距离", false);
                break;
        }
    }


    /**
     * 同步数据
     */
    public void syncDeviceData() {
        // Each type starts a data sync its own way. Types 3, 4 and 5 queue tasks, and the others
        // call their SDK helper with the stored connection name and address, or with the
        // connection.
        switch (type) {
            case 1:
                TbSdk.getInstance().syncData(mWristbandManager, type,
                        SharedPreferencesUtil.getInstance().getConnectName(),
                        SharedPreferencesUtil.getInstance().getBluetoothAddress());
                break;

            case 2:
                FissionSdk2.getInstance().syncData(type,
                        SharedPreferencesUtil.getInstance().getConnectName(),
                        SharedPreferencesUtil.getInstance().getBluetoothAddress());
                break;

            case 3:
                LogUtils.d("开始同步数据\n等待指令个数：" + mBleMessageQueue.getSize());
                // Type 3 drops a backlog of more than three pending tasks, then queues one
                // sync-all task.
                if (mBleMessageQueue.getSize() > 3) {
                    mBleMessageQueue.clear();
                }
                mBleMessageQueue.addTask(28, "同步所有数据", false);
                break;

            case 4:
                // Type 4 queues per-day requests from index 6 down to 0 for steps, then one sport
                // task, then heart rate and sleep in the same way: 22 tasks per sync.
                for (int i = 6; i >= 0; i--) {
                    mBleMessageQueue.addTask(3, "同步步数数据", i, false);
                }
                mBleMessageQueue.addTask(4, "同步运动数据", false);
                for (int i = 6; i >= 0; i--) {
                    mBleMessageQueue.addTask(5, "同步心率数据", i, false);
                }
                for (int i = 6; i >= 0; i--) {
                    mBleMessageQueue.addTask(6, "同步睡眠数据", i, false);
                }
                break;

            case 6:
                CRPSdk.getInstance().syncData(mCRPBleConnection);
                break;

            case 5:
                LogUtils.d("开始同步数据\n等待指令个数：" + mBleMessageQueue.getSize());
                // Type 5 drops a backlog of more than 25 tasks and clears the first-sync flag. It
                // then queues the time sync first and the four data syncs after it.
                if (mBleMessageQueue.getSize() > 25) {
                    mBleMessageQueue.clear();
                }
                UTESdk.getInstance().setFirstSyncTime(false);
                mBleMessageQueue.addTask(43, "同步手表时间", false);
                mBleMessageQueue.addTask(4, "同步运动数据", false);
                mBleMessageQueue.addTask(3, "同步步数数据", false);
                mBleMessageQueue.addTask(5, "同步心率数据", false);
                mBleMessageQueue.addTask(6, "同步睡眠数据", false);
                break;
        }
    }

    /**
     * Type 1 only. Each call replaces the previous progress subscription. Negative states post an
     * empty SyncDataEvent(0, …) before logging the reason, 0 and 127 only log, and other values
     * are logged as progress.
     */
    public void syncDataState() {
        if (type == 1) {
            if (mSyncStateDisposable != null) {
                mSyncStateDisposable.dispose();
            }
            //更新同步进度
            mSyncStateDisposable = mWristbandManager.observerSyncDataState()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(state -> {
                        if (state == null) {
                            return;
                        }

                        if (state < 0) {
                            EventBus.getDefault().post(new SyncDataEvent(0, new ArrayList()));
                            if (state == -1) {
                                LogUtils.d("同步失败 手表断开连接");
                            } else if (state == -2) {
                                LogUtils.d("同步失败 手表正在进行心电检测");
                            } else if (state == -3) {
                                LogUtils.d("同步失败 手表正在保存心电");
                            } else {
                                LogUtils.d("同步失败，未知原因");
                            }
                        } else if (state == 0) {
                            LogUtils.d("同步开始");
                        } else if (state == 127) {
                            LogUtils.d("同步成功");
                        } else {
                            LogUtils.d("同步进度:" + state);
                        }


                    });
        }
    }

    /**
     * 同步闹钟
     */
    public void updateAlarm(int position) {
        // position matters only to types 5 and 6. Type 6 subtracts one, so position 1 becomes
        // index 0. Type 5 queues it unchanged.
        switch (type) {
            case 1:
                TbSdk.getInstance().updateAlarm(mWristbandManager);
                break;

            case 2:
                FissionSdk2.getInstance().updateAlarm();
                break;

            case 3:
                ZhSdk.getInstance().updateAlarm(mZhBraceletService);
                break;
            case 4:
                CoolHotSdk.getInstance().updateAlarm();
                break;
            case 6:
                CRPSdk.getInstance().updateAlarm(mCRPBleConnection, position - 1);
                break;
            case 5:
                mBleMessageQueue.addTask(14, "添加闹钟", position, false);
                break;
        }
    }

    /**
     * 同步手环中的闹钟到本地
     */
    public void getAlarmEntities() {
        // Only type 1 reads alarms from the watch. Types 3 to 6 post AlarmEvent(4) at once, and
        // type 2 does nothing.
        switch (type) {
            case 1:
                TbSdk.getInstance().getAlarm(mContext, mWristbandManager);
                break;
            case 3:
            case 4:
            case 6:
            case 5:
                EventBus.getDefault().post(new AlarmEvent(4));
                break;
        }
    }

    /**
     * 查找设备
     */
    public void findDevice() {
        // Type 6 calls mCRPBleConnection directly, so it needs an open connection.
        switch (type) {
            case 1:
                TbSdk.getInstance().findDevice(mWristbandManager);
                break;
            case 2:
                FissionSdk2.getInstance().findDevice();
                break;

            case 3:
                ZhSdk.getInstance().findDevice(mZhBraceletService);
                break;

            case 4:
                CoolHotSdk.getInstance().findDevice();
                break;
            case 5:
                mBleMessageQueue.addTask(15, "发现设备", true);
                break;
            case 6:
                mCRPBleConnection.findDevice();
                break;
        }

    }

    /**
     * 拍照功能
     *
     * @param isOpen 是否打开
     */
    public void takePicture(boolean isOpen) {
        // Type 5 maps open and close to two separate tasks, 9 and 10. Type 6 ignores isOpen and
        // calls switchCameraView() every time.
        switch (type) {
            case 1:
                TbSdk.getInstance().takePicture(mWristbandManager, isOpen);
                break;
            case 2:
                FissionSdk2.getInstance().takePicture(isOpen);
                break;

            case 3:
                ZhSdk.getInstance().takePicture(mZhBraceletService, isOpen);
                break;

            case 4:
                CoolHotSdk.getInstance().takePicture(isOpen);
                break;
            case 5:
                if (isOpen) {
                    mBleMessageQueue.addTask(9, "打开相机", false);
                } else {
                    mBleMessageQueue.addTask(10, "关闭相机", false);
                }
                break;
            case 6:
                mCRPBleConnection.switchCameraView();
                break;
        }
    }

    /**
     * 通知开关设置（其他sdk独立设置）
     */
    public void notificationConfig() {
        // Type 1 only. It enables 17 flags on the notification config read from the watch and
        // writes the whole config back. The result is only logged.
        if (type == 1) {
            NotificationConfig notificationConfig = mWristbandManager.getWristbandConfig().getNotificationConfig();
            notificationConfig.setFlagEnable(0, true);
            notificationConfig.setFlagEnable(1, true);
            notificationConfig.setFlagEnable(2, true);
            notificationConfig.setFlagEnable(3, true);
            notificationConfig.setFlagEnable(5, true);
            notificationConfig.setFlagEnable(4, true);
            notificationConfig.setFlagEnable(9, true);
            notificationConfig.setFlagEnable(7, true);
            notificationConfig.setFlagEnable(6, true);
            notificationConfig.setFlagEnable(10, true);
            notificationConfig.setFlagEnable(11, true);
            notificationConfig.setFlagEnable(12, true);
            notificationConfig.setFlagEnable(14, true);
            notificationConfig.setFlagEnable(18, true);
            notificationConfig.setFlagEnable(13, true);
            notificationConfig.setFlagEnable(15, true);
            notificationConfig.setFlagEnable(31, true);
            mWristbandManager.setNotificationConfig(notificationConfig)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        LogUtils.d("打开通知成功");
                    }, throwable -> {
                        LogUtils.e("打开通知失败");
                    });
        }
    }

    /**
     * 发送通知
     *
     * @param notificationId 通知类型
     * @param content        内容
     * @param number         电话
     */
    public void sendNotification(int notificationId, String content, String number) {
        // Type 5 queues task 18 with the id, content and number. The other types hand the same
        // three values to their SDK helper.
        switch (type) {
            case 1:
                TbSdk.getInstance().sendNotification(notificationId, content, number, mWristbandManager);
                break;
            case 2:
                FissionSdk2.getInstance().sendNotification(notificationId, content, number);
                break;

            case 3:
                ZhSdk.getInstance().sendNotification(mZhBraceletService, notificationId, content, number);
                break;

            case 4:
                CoolHotSdk.getInstance().sendNotification(notificationId, content, number);
                break;
            case 5:
                mBleMessageQueue.addTask(18, "推送通知", notificationId, content, number, true);
                break;
            case 6:
                CRPSdk.getInstance().sendNotification(mCRPBleConnection, notificationId, content, number);
                break;
        }
    }

    /**
     * 来电状态通知
     *
     * @param type   来电状态（101、102、103）
     * @param name   昵称
     * @param number 电话
     */
    public void callNotification(int type, String name, String number) {
        // Here the parameter type is the call state and hides the SDK type field, which is read
        // below as this.type.
        if (mWristbandNotification == null) {
            mWristbandNotification = new WristbandNotification();
        }
        // Sets the WristbandNotification type byte, which only the type 1 branch uses: 101 gives
        // 1, 102 gives 3 and also calls LinWearUtil.silentSwitch(false) for every SDK, and 103
        // gives 25. Any other state keeps the previous byte.
        switch (type) {
            case 101:
                mWristbandNotification.setType((byte) 1);
                break;

            case 102:
                LinWearUtil.silentSwitch(false);
                mWristbandNotification.setType((byte) 3);
                break;

            case 103:
                mWristbandNotification.setType((byte) 25);
                break;
        }
        // Disposes the readContacts() lookup, so a new call update cancels a lookup still in
        // flight. When called from that lookup's own onNext, it only ends that subscription.
        if (mPhoneStateDisposable != null) {
            mPhoneStateDisposable.dispose();
        }
        switch (this.type) {
            case 1:
                mWristbandNotification.setName(name);
                // Type 1 sends only while connected. name holds the contact name, or the digits
                // when no contact matched.
                if (mWristbandManager.isConnected()) {
                    mWristbandManager.sendWristbandNotification(mWristbandNotification)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                LogUtils.d("来电提醒成功:" + name);
                            }, throwable -> {
                                LogUtils.d("来电提醒失败");
                            });
                }
                break;
            case 2:
                FissionSdk2.getInstance().callNotification(name, type, number);
                break;

            case 3:
                // Types 3 and 6 close the call for state 102 and notify for state 101. Any other
                // state, such as 103, sends nothing for them.
                switch (type) {
                    case 102:
                        ZhSdk.getInstance().closeCall(mZhBraceletService);
                        break;

                    case 101:
                        ZhSdk.getInstance().sendNotification(mZhBraceletService, type, name, "");
                        break;
                }
                break;

            // Types 4 and 5 forward every state with the name and an empty number. Type 2 also
            // gets the number.
            case 4:
                CoolHotSdk.getInstance().sendNotification(type, name, "");
                break;

            case 6:
                switch (type) {
                    case 102:
                        CRPSdk.getInstance().closeCall(mCRPBleConnection);
                        break;

                    case 101:
                        CRPSdk.getInstance().sendNotification(mCRPBleConnection, type, name, "");
                        break;
                }
                break;

            case 5:
                mBleMessageQueue.addTask(18, "来电提醒", type, name, "", true);
                break;
        }
    }


    /**
     * Entry point for phone events. The number is reduced to digits and looked up in contacts on
     * an io thread. The display name, or the digits if no contact matched or the query threw,
     * arrives on the main thread. isCall chooses call-state handling; otherwise message is sent as
     * notification id 1.
     */
    public void readContacts(String phone, boolean isCall, int state, String message) {
        // Duplicate filter: the same state and phone within 200 ms return early. Two 101 events
        // for one number 150 ms apart are sent once.
        if (lastState == state && lastPhoneNum.equals(phone) && System.currentTimeMillis() - lastTime <= 200) {
            LogUtils.d("wl", "readContacts---来电消息推送去重");
            return;
        }
        lastState = state;
        lastTime = System.currentTimeMillis();
        lastPhoneNum = phone;

        // The digits-only form is both the lookup key and the number later passed to
        // callNotification().
        String result = abnormalText(phone);
        Observable.<String>create(emitter -> {
            emitter.onNext(result);
            emitter.onComplete();
        }).map(object -> {
            Cursor mCursor = null;
            try {
                mCursor = mContext.getContentResolver().query(
                        Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                Uri.encode((String) object)),
                        new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
                // Only the first matching row's display name is used. The finally block closes the
                // cursor whether or not the query succeeded.
                if (mCursor != null && mCursor.getCount() > 0 && mCursor.moveToFirst()) {
                    object = mCursor.getString(mCursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (mCursor != null) {
                    mCursor.close();
                }
            }
            return object;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mPhoneStateDisposable = d;
                    }

                    @Override
                    public void onNext(String number) {
                        try {
                            if (isCall) {
                                // callNotification() gets the state, the resolved name, and the
                                // digits as the number.
                                callNotification(state, number, result);

                                boolean isSupport;
                                // Missed-call follow-up is on for type 1 when the watch version
                                // reports it, always on for type 2, and off for the other types.
                                if (type == 1) {
                                    isSupport = mWristbandManager.getWristbandConfig().getWristbandVersion().isExtAncsAppleMusicZoomTikTokTelephoneMissed();
                                } else if (type == 2) {
                                    isSupport = true;
                                } else {
                                    isSupport = false;
                                }
                                LogUtils.d("clx", "未接来电isSupport：" + isSupport);
                                // For state 102, the end time is taken now. Three seconds later,
                                // the call log is searched for a missed call matching the name or
                                // the digits.
                                if (state == 102 && isSupport) {
                                    isMissCall = true;
                                    long endCall = System.currentTimeMillis();
                                    Flowable.timer(3000, TimeUnit.MILLISECONDS)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(aLong -> readMissCal(number, endCall)
                                                    , throwable -> {
                                                    });
                                }
                            } else {
                                LogUtils.d("____number:" + number);
                                sendNotification(1, message, number);
                            }
                        } catch (Exception e) {
                            LogUtils.d("来电错误:" + e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 读取未接来电
     *
     * @param number  联系人名称或电话
     * @param endCall 挂断的时间
     */
    private void readMissCal(String number, long endCall) {
        // Walks the call log in its default order, looking only at missed calls. A call no more
        // than 70 s before endCall whose cached name or number equals number sends notification
        // 103. isMissCall is then cleared, so later rows do not send again. Any exception,
        // including a null cursor, is only logged.
        try {
            Cursor cursor = mContext.getContentResolver().query(
                    CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.CACHED_NAME
                            , CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE},
                    null, null, CallLog.Calls.DEFAULT_SORT_ORDER);
            while (cursor.moveToNext()) {
                // This local type is the call-log type and hides the SDK type field.
                int type = cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE));
                if (type != CallLog.Calls.MISSED_TYPE) {
                    continue;
                }
                String cacheName = cursor.getString(cursor.getColumnIndex(CallLog.Calls.CACHED_NAME));
                String callNumber = cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER));
                long callTime = Long.parseLong(cursor.getString(cursor.getColumnIndex(CallLog.Calls.DATE)));
                // For example, endCall 100000 and callTime 40000 gives 60000, which is within
                // 70000 and matches. A callTime of 20000 gives 80000, which does not match.
                boolean isTime = (endCall - callTime) <= 70 * 1000;
                if (isMissCall && isTime) {
                    if (StringUtils.equals(number, cacheName) || StringUtils.equals(number, callNumber)) {
                        isMissCall = false;
                        sendNotification(103, number, "");
                    }
                }
            }
            cursor.close();
        } catch (Exception ignored) {
            LogUtils.e("未接来电异常");
        }
    }

    /**
     * Removes every non-digit, so "+1 (555) 010" becomes "1555010". A null input raises inside the
     * try and returns "".
     */
    private String abnormalText(String str) {
        try {
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(str);
            str = m.replaceAll("").trim();
        } catch (Exception e) {
            return "";
        }
        return str;
    }

    /**
     * 久坐提醒
     *
     * @param start    开始时间
     * @param end      结束时间
     * @param interval 间隔时间
     */
    public void sitRemind(Calendar start, Calendar end, int interval) {
        // Type 4 passes all seven day indices as "0,1,2,3,4,5,6". Type 5 queues task 11 with an
        // empty string, the window and the interval.
        switch (type) {
            case 1:
                TbSdk.getInstance().sitRemind(start, end, interval, mWristbandManager);
                break;

            case 2:
                FissionSdk2.getInstance().sitRemind(start, end, interval);
                break;

            case 3:
                ZhSdk.getInstance().sitRemind(mZhBraceletService, start, end, interval);
                break;

            case 4:
                CoolHotSdk.getInstance().sitRemind("0,1,2,3,4,5,6", start, end, interval);
                break;
            case 5:
                mBleMessageQueue.addTask(11, "久坐提醒", "", start, end, interval, false);
                break;

            case 6:
                CRPSdk.getInstance().sitRemind(mCRPBleConnection, start, end, interval);
                break;
        }
    }

    /**
     * 喝水提醒
     *
     * @param start    开始时间
     * @param end      结束时间
     * @param interval 间隔时间
     */
    public void drinkWaterRemind(Calendar start, Calendar end, int interval) {
        // Same routing as sitRemind(), with task 33 for type 5 and the same seven-day string for
        // type 4.
        switch (type) {
            case 1:
                TbSdk.getInstance().drinkWaterRemind(start, end, interval, mWristbandManager);
                break;

            case 2:
                FissionSdk2.getInstance().drinkWaterRemind(start, end, interval);
                break;

            case 3:
                ZhSdk.getInstance().drinkWaterRemind(mZhBraceletService, start, end, interval);
                break;

            case 4:
                CoolHotSdk.getInstance().drinkWaterRemind("0,1,2,3,4,5,6", start, end, interval);
                break;
            case 5:
                mBleMessageQueue.addTask(33, "喝水提醒", "", start, end, interval, false);
                break;
            case 6:
                CRPSdk.getInstance().drinkWaterRemind(mCRPBleConnection, start, end, interval);
                break;
        }
    }

    /**
     * 勤洗手提醒是否打开
     */
    public boolean isHandWashingRemind() {
        // Returns false for every case except a connected type 1.
        if (type == 1 && mWristbandManager != null && mWristbandManager.isConnected()) {
            return TbSdk.getInstance().isHandWashingRemind(mWristbandManager);
        } else {
            return false;
        }
    }

    /**
     * 勤洗手提醒
     *
     * @param start    开始时间
     * @param end      结束时间
     * @param interval 间隔时间
     */
    public void handWashingRemind(Calendar start, Calendar end, int interval) {
        // Does nothing for types other than 1.
        if (type == 1) {
            TbSdk.getInstance().handWashingRemind(start, end, interval, mWristbandManager);
        }
    }

    /**
     * Type 3 does nothing here. Type 5 queues task 12 with an interval of 0.
     */
    public void dnd(Calendar start, Calendar end) {
        switch (type) {
            case 1:
                TbSdk.getInstance().dnd(start, end, mWristbandManager);
                break;
            case 2:
                FissionSdk2.getInstance().dnd(start, end);
                break;

            case 4:
                CoolHotSdk.getInstance().dnd(start, end);
                break;
            case 5:
                mBleMessageQueue.addTask(12, "勿扰模式", "", start, end, 0, false);
                break;

            case 6:
                CRPSdk.getInstance().dnd(mCRPBleConnection, start, end);
                break;
        }
    }

    /**
     * 心率测试
     *
     * @param start    开始时间
     * @param end      结束时间
     * @param interval 间隔时间
     */
    public void healthMonitor(Calendar start, Calendar end, int interval) {
        // Type 6 receives only the connection; the window and the interval are not passed on.
        switch (type) {
            case 1:
                TbSdk.getInstance().healthMonitor(start, end, interval, mWristbandManager);
                break;

            case 2:
                FissionSdk2.getInstance().healthMonitor(start, end, interval);
                break;

            case 3:
                ZhSdk.getInstance().healthMonitor(mZhBraceletService, start, end, interval);
                break;

            case 4:
                CoolHotSdk.getInstance().healthMonitor(start, end, interval);
                break;
            case 5:
                mBleMessageQueue.addTask(13, "开启心率测试", "", start, end, interval, false);
                break;
            case 6:
                CRPSdk.getInstance().healthMonitor(mCRPBleConnection);
                break;
        }
    }

    /**
     * 设置心率警报
     *
     * @param isOpen     开关
     * @param heartValue 心率值
     */
    public void heartRateWarning(boolean isOpen, int heartValue) {
        // Only types 1 and 2 send the warning; other types ignore the call.
        switch (type) {
            case 1:
                TbSdk.getInstance().heartRateWarning(isOpen, heartValue, mWristbandManager);
                break;
            case 2:
                FissionSdk2.getInstance().heartRateWarning(isOpen, heartValue);
                break;
        }
    }

    /**
     * 抬腕亮屏开关
     *
     * @param start 开始时间
     * @param end   结束时间
     */
    public void wristLighting(Calendar start, Calendar end) {
        // Type 3 sets its switch state with the window and true. Type 5 queues user-info task 2,
        // the same task setUserInfo() queues.
        switch (type) {
            case 1:
                TbSdk.getInstance().wristLighting(start, end, mWristbandManager);
                break;

            case 2:
                FissionSdk2.getInstance().wristLighting(start, end);
                break;

            case 3:
                ZhSdk.getInstance().setSwitchState(mZhBraceletService, mContext, start, end, true);
                break;

            case 4:
                CoolHotSdk.getInstance().wristLighting(start, end);
                break;
            case 5:
                mBleMessageQueue.addTask(2, "设置用户信息", false);
                break;
            case 6:
                CRPSdk.getInstance().wristLighting(mCRPBleConnection, start, end);
                break;
        }
    }

    /**
     * 恢复出厂设置
     */
    public void restoreFactory(Callback callback) {
        // Each of the six types hands callback to its own helper. Type 6 also passes the
        // connection.
        switch (type) {
            case 1:
                TbSdk.getInstance().restoreFactory(callback, mWristbandManager);
                break;
            case 2:
                FissionSdk2.getInstance().restoreFactory(callback);
                break;

            case 3:
                ZhSdk.getInstance().restoreFactory(mZhBraceletService, callback);
                break;

            case 4:
                CoolHotSdk.getInstance().restoreFactory(callback);
                break;
            case 5:
                UTESdk.getInstance().restoreFactory(callback);
                break;
            case 6:
                CRPSdk.getInstance().restoreFactory(mCRPBleConnection, callback);
                break;
        }
    }

    /**
     * 同步时间
     */
    public void setTime() {
        // Only types 4 and 6 send the time here. Type 6 calls the connection directly, so it needs
        // an open connection.
        switch (type) {
            case 4:
                CoolHotSdk.getInstance().setTime();
                break;
            case 6:
                mCRPBleConnection.syncTime();
                break;
        }
    }

    /**
     * 设备语言
     */
    public void setLanguage(Context context) {
        // Type 4 calls CoolHotSdk.otherSetting() instead of a language-specific call. Type 5
        // queues task 20.
        switch (type) {
            case 1:
                TbSdk.getInstance().setLanguage(context, mWristbandManager);
                break;
            case 2:
                FissionSdk2.getInstance().setLanguage();
                break;

            case 3:
                ZhSdk.getInstance().setLanguage(mZhBraceletService);
                break;

            case 4:
                CoolHotSdk.getInstance().otherSetting();
                break;
            case 5:
                mBleMessageQueue.addTask(20, "设置语言", false);
                break;
            case 6:
                CRPSdk.getInstance().setLanguage(mCRPBleConnection);
                break;
        }
    }

    /**
     * 同步天气
     *
     * @param temp          当前温度
     * @param tempMax       最高温度
     * @param tempMin       最低温度
     * @param climate       天气代码
     * @param city          当前城市名称
     * @param forecastBeans 天气预报数据
     */
    public void setWeather(int temp, int tempMax, int tempMin, int climate, String city, List<WeatherEntity.ForecastBean> forecastBeans) {
        // Type 1 sends only while connected and when the watch reports weather support. Type 5
        // sends only when GetFunctionList reports function 8192. Types 3 and 4 do nothing. Types 1
        // and 6 stamp the data with the current time.
        switch (type) {
            case 1:
                if (mWristbandManager != null && mWristbandManager.isConnected()) {
                    if (mWristbandManager.getWristbandConfig().getWristbandVersion().isWeatherEnabled()) {
                        TbSdk.getInstance().setWeather(mWristbandManager, city, System.currentTimeMillis(), temp, tempMax, tempMin, climate, forecastBeans);
                    }
                }
                break;
            case 2:
                FissionSdk2.getInstance().setWeather(temp, tempMax, tempMin, climate, city, forecastBeans);
                break;
            case 5:
                if (GetFunctionList.isSupportFunction(mContext, 8192)) {
                    mBleMessageQueue.addTask(17, "同步天气", city, temp, tempMax, tempMin, climate, forecastBeans, false);
                } else {
                    LogUtils.d("clx", "--------手环不支持7天天气");
                }
                break;
            case 6:
                CRPSdk.getInstance().setWeather(mCRPBleConnection, city, System.currentTimeMillis(), temp, tempMax, tempMin, climate, forecastBeans);
                break;
        }
    }

    /**
     * 其他设置
     */
    public void otherSetting(Context context) {
        // Type 1 rebuilds the function config from preferences. Flag 0 follows wear hand == 1,
        // flag 1 is off, flag 2 is on for 12-hour style, flag 3 when the label equals
        // R.string.public_british, flag 4 when not centigrade, and flag 7 follows the target
        // reminder. strengthenTest() switches flag 1, so this call turns it off again.
        switch (type) {
            case 1:
                if (mWristbandManager.isConnected()) {
                    FunctionConfig functionConfig = mWristbandManager.getWristbandConfig().getFunctionConfig();
                    functionConfig.setFlagEnable(0, SharedPreferencesUtil.getInstance().getUserWearHand() == 1);
                    functionConfig.setFlagEnable(1, false);
                    functionConfig.setFlagEnable(2, !SharedPreferencesUtil.getInstance().is24TimeStyle());
                    functionConfig.setFlagEnable(3, StringUtils.equals(context.getString(R.string.public_british), SharedPreferencesUtil.getInstance().getLabel()));
                    functionConfig.setFlagEnable(4, !SharedPreferencesUtil.getInstance().isCentigradeUnit());
                    functionConfig.setFlagEnable(7, SharedPreferencesUtil.getInstance().isTargetReminder());
                    mWristbandManager.setFunctionConfig(functionConfig)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(() -> {
                                LogUtils.d("其他设置成功");
                            }, throwable -> {
                                LogUtils.e("其他设置失败");
                            });
                }
                break;
            case 2:
                FissionSdk2.getInstance().otherSetting();
                break;
            case 3:
                ZhSdk.getInstance().setSwitchState(mZhBraceletService, mContext, null, null, false);
                break;
            case 4:
                CoolHotSdk.getInstance().otherSetting();
                break;
            case 5:
                // Type 5 queues three tasks in turn: 25, 24, and user-info task 2.
                mBleMessageQueue.addTask(25, "打开来电拒接", false);
                mBleMessageQueue.addTask(24, "同步单位", false);
                mBleMessageQueue.addTask(2, "设置用户信息", false);
                break;
            case 6:
                CRPSdk.getInstance().otherSetting(mCRPBleConnection, context);
                break;
        }
    }

    /**
     * Changes only flag 1 of the type 1 function config and writes the whole config back. It does
     * nothing when not connected.
     */
    public void strengthenTest(boolean isOpen) {
        if (type != 1 || !mWristbandManager.isConnected()) {
            return;
        }
        FunctionConfig functionConfig = mWristbandManager.getWristbandConfig().getFunctionConfig();
        functionConfig.setFlagEnable(1, isOpen);
        mWristbandManager.setFunctionConfig(functionConfig)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    LogUtils.d("加强测试成功");
                }, throwable -> {
                    LogUtils.e("加强监测设置失败");
                });
    }

    /**
     * 同步生理周期
     */
    public void womenHealthy(Calendar startTime, int menstruationDay, int intervalDay, int trendIndicator) {
        // The reminder time goes out as minutes after midnight, so a stored time of 20:30 gives 20
        // × 60 + 30 = 1230.
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(SharedPreferencesUtil.getInstance().getMenstrualRemindTime());
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);

        switch (type) {
            case 1:
                if (mWristbandManager != null && mWristbandManager.isConnected()) {
                    if (mWristbandManager.getWristbandConfig().getWristbandVersion().isWomenHealthyEnabled()) {

                        WomenHealthyConfig womenHealthyConfig = new WomenHealthyConfig();
                        // Mode is trendIndicator plus one, so 0 becomes 1. Advance, pregnancy
                        // reminder type and reminder time are set only when the menstrual reminder
                        // is on.
                        womenHealthyConfig.setMode(trendIndicator + 1);
                        womenHealthyConfig.setMenstruationLatest(startTime.getTime());
                        womenHealthyConfig.setMenstruationDuration(menstruationDay);
                        womenHealthyConfig.setMenstruationCycle(intervalDay);

                        SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance();

                        if (instance.isMenstrualRemind()) {
                            womenHealthyConfig.setMenstruationAdvance(instance.getMenstrualAdvance());
                            womenHealthyConfig.setPregnancyRemindType(instance.getPregnancyRemindType());
                            womenHealthyConfig.setRemindTime(hour * 60 + minute);
                        }

                        mWristbandManager.setWomenHealthyConfig(womenHealthyConfig)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(() -> {
                                    LogUtils.d("女性健康设置成功");
                                }, throwable -> {
                                    LogUtils.d("女性健康设置失败");
                                });
                    }
                }
                break;
            case 5:
                // Type 5 sends the start as the string form of DateUtil.getTimeId(startTime), plus
                // the two day counts.
                mBleMessageQueue.addTask(38, "同步生理周期", String.valueOf(DateUtil.getTimeId(startTime)), menstruationDay, intervalDay, false);
                break;
            case 6:
                CRPSdk.getInstance().setWomenHealthy(mCRPBleConnection, startTime, menstruationDay, intervalDay, trendIndicator);
                break;

            case 2:
                SharedPreferencesUtil instance = SharedPreferencesUtil.getInstance();
                int advance = instance.getMenstrualAdvance();
                // Inside this case, the local type holds the pregnancy reminder type and hides the
                // SDK type field.
                int type = instance.getPregnancyRemindType();
                LogUtils.d("clx", "是否提醒：" + instance.isMenstrualRemind());
                FissionSdk2.getInstance().setFemalePhysiology(
                        startTime,
                        menstruationDay,
                        intervalDay,
                        trendIndicator,
                        advance,
                        type,
                        hour * 60 + minute,
                        instance.isMenstrualRemind());
                break;

            case 3:
                ZhSdk.getInstance().setPhysiologicalCycleInfo(
                        mZhBraceletService,
                        startTime,
                        menstruationDay,
                        intervalDay);
                break;

        }
    }

    /**
     * 发送表盘布局
     *
     * @param dialCustomEntity 布局model
     */
    public void sendDialLayout(DialCustomEntity dialCustomEntity) {
        // Only types 3, 5 and 6 do anything. Type 5 queues task 31 and does not use
        // dialCustomEntity.
        switch (type) {
            case 5:
                mBleMessageQueue.addTask(31, "准备自定义表盘", true);
                break;
            case 3:
                ZhSdk.getInstance().sendDialLayout(dialCustomEntity);
                break;
            case 6:
                CRPSdk.getInstance().sendDialLayout(mCRPBleConnection, dialCustomEntity);
                break;

        }
    }

    /**
     * 开始制作表盘
     *
     * @param sourceFile       表盘文件
     * @param dialCustomEntity 表盘信息
     */
    public void startCreateDial(Context context, File sourceFile, DialCustomEntity dialCustomEntity) {
        // Type 3 loads the file's bytes into the entity before handing it on. Type 4 queues task
        // 22 only while connected; otherwise it posts a disconnected failure.
        switch (type) {
            case 1:
                TbSdk.getInstance().startCreateDial(mWristbandManager, context, sourceFile, dialCustomEntity);
                break;
            case 2:
                FissionSdk2.getInstance().startCreateDial(dialCustomEntity);
                break;
            case 3:
                dialCustomEntity.setData(LinWearUtil.getBytes(sourceFile.getAbsolutePath()));
                ZhSdk.getInstance().startCreateDial(dialCustomEntity);
                break;
            case 4:
                if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
                    mBleMessageQueue.addTask(22, "自定义表盘升级", sourceFile.getAbsolutePath(), dialCustomEntity, false, true);
                } else {
                    EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, R.string.public_sync_dial_fail_disconnect));
                }
                break;
            case 5:
                try {
                    // Type 5 unzips into the external downloads directory and uses the first
                    // extracted entry as the dial folder. A sync is queued only when the stored
                    // battery level is above 30. When isSync() is false, progress 203 is posted.
                    // An IOException is printed and progress 201 is posted.
                    List<File> list = (List<File>) ZipUtils.unzipFile(sourceFile, new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), ""));
                    PicUtils.getInstance().setFolderDial(list.get(0).getAbsolutePath());

                    if (dialCustomEntity.isSync()) {
                        int bleBatteryValue = SPUtil.getInstance(context).getBleBatteryValue();
                        if (bleBatteryValue > 30) {
                            mBleMessageQueue.addTask(22, "自定义表盘升级", sourceFile.getAbsolutePath(), dialCustomEntity, false, true);
                        } else {
                            EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, R.string.public_battery_low));
                        }
                    } else {
                        EventBus.getDefault().post(new ProgressEvent(1, C.SET_BG_CODE, 0));
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, R.string.public_please_try_again_later));
                }
                break;
            case 6:
                CRPSdk.getInstance().startCreateDial(mCRPBleConnection, dialCustomEntity);
                break;
        }
    }

    /**
     * 开始升级
     *
     * @param sourceFile
     * @param upgradeDial 升级类型
     */
    public void startDfu(Context context, File sourceFile, int upgradeDial) {
        // upgradeDial selects the job. For type 2, 3 pushes sport data and other values start DFU.
        // For types 3, 4 and 5, 2 means firmware. For type 6, any value except 2 syncs a dial.
        // Failures post ProgressEvent with upgradeDial as the event id.
        switch (type) {
            case 1:
                if (mWristbandManager.isConnected()) {
                    TbSdk.getInstance().startDfu(context, sourceFile.getAbsolutePath(), upgradeDial);
                } else {
                    EventBus.getDefault().post(new ProgressEvent(upgradeDial, C.FAIL_CODE, R.string.public_device_disconnected));
                }
                break;
            case 2:
                if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
                    if (upgradeDial == 3) {
                        FissionSdk2.getInstance().pushSportData(sourceFile);
                    } else {
                        FissionSdk2.getInstance().readyStartDfu(sourceFile, upgradeDial);
                    }
                } else {
                    EventBus.getDefault().post(new ProgressEvent(upgradeDial, C.FAIL_CODE, R.string.public_device_disconnected));
                }
                break;

            case 5:
                switch (upgradeDial) {
                    case 1:
                        // A dial transfer needs battery above 30: 31 queues task 19, and 30 posts
                        // the low-battery failure. Values other than 1 and 2 do nothing for type
                        // 5.
                        int bleBatteryValue = SPUtil.getInstance(context).getBleBatteryValue();
                        if (bleBatteryValue > 30) {
                            mBleMessageQueue.addTask(19, "开始表盘升级", sourceFile.getAbsolutePath(), false, true);
                        } else {
                            EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, R.string.public_battery_low));
                        }
                        break;
                    case 2:
                        // Type 5 firmware goes straight to UTESdk with the Updates instance
                        // instead of through the queue.
                        UTESdk.getInstance().startDfu(Updates.getInstance(mContext), context, sourceFile.toString(), true);
                        break;
                }

                break;

            case 4:
                if (upgradeDial == 2) {
                    // Type 4 firmware (2) is queued even while not connected. A dial transfer
                    // needs C.CONNECTED.
                    mBleMessageQueue.addTask(23, "开始固件升级", sourceFile.getAbsolutePath(), true, true);
                } else if (SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED) {
                    mBleMessageQueue.addTask(19, "开始表盘升级", sourceFile.getAbsolutePath(), false, true);
                } else {
                    EventBus.getDefault().post(new ProgressEvent(upgradeDial, C.FAIL_CODE, R.string.public_device_disconnected));
                }
                break;

            case 3:
                // A null bracelet service posts no event and starts nothing.
                if (mZhBraceletService != null) {
                    if (mZhBraceletService.getBleConnectState()) {
                        ZhSdk.getInstance().startDfu(mZhBraceletService, context, sourceFile.getAbsolutePath(), upgradeDial == 2);
                    } else {
                        EventBus.getDefault().post(new ProgressEvent(upgradeDial, C.FAIL_CODE, R.string.public_device_disconnected));
                    }
                }
                break;

            case 6:
                if (upgradeDial != 2) {
                    CRPSdk.getInstance().syncDial(mCRPBleConnection, sourceFile);
                }
                break;
        }
    }

    /**
     * 获取表盘信息
     */
    public void getDeviceId() {
        // Stores the dial LCD value. Type 1 asks the watch and also stores the tool version;
        // errors in that request are ignored. Types 2 and 5 store the fixed strings "7" and "10".
        switch (type) {
            case 1:
                if (mWristbandManager != null) {
                    mDialInfoDisposable = mWristbandManager.requestDialBinInfo()
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(dialBinInfo -> {
                                LogUtils.d("clx", "----------dialBinInfo.getToolVersion():" + dialBinInfo.getToolVersion());
                                SharedPreferencesUtil.getInstance().setDialLcd(String.valueOf(dialBinInfo.getLcd()));
                                SharedPreferencesUtil.getInstance().setDialVersion(dialBinInfo.getToolVersion());
                            }, throwable -> {

                            });
                }
                break;
            case 2:
                SharedPreferencesUtil.getInstance().setDialLcd("7");
                break;
            case 5:
                SharedPreferencesUtil.getInstance().setDialLcd("10");
                break;
            case 3:
                String code = SharedPreferencesUtil.getInstance().getDeviceNum();
                if (StringUtils.equals(code, "10083")) {

                } else if (StringUtils.equals(code, "10109")) {

                } else {

                }
                break;
        }
    }

    /**
     * Cancels a type 1 dial info request that has not finished.
     */
    public void dialInfoDispose() {
        if (mDialInfoDisposable != null) {
            mDialInfoDisposable.dispose();
        }
    }


    /**
     * 当前系统音量
     *
     * @param currentVolume
     * @param maxVolume
     */
    public void currentVolume(int currentVolume, int maxVolume) {
        // Type 5 only. The volume is sent as a truncated percentage, so 7 of 15 gives 46.
        if (type == 5) {
            mBleMessageQueue.addTask(36, "同步音量信息", false, "", (int) ((float) currentVolume / maxVolume * 100), false);
        }
    }

    /**
     * 同步音乐数据
     */
    public void currentMusicInfo(boolean isPlay, String musicName, int currentVolume, int maxVolume) {
        // Nothing is sent unless the state is C.CONNECTED. Types 2, 3 and 6 get the raw volume,
        // and type 3 also gets the maximum. Type 5 gets a percentage. Types 1 and 4 send nothing.
        if (SharedPreferencesUtil.getInstance().getConnectState() != C.CONNECTED) {
            return;
        }
        int volume;
        switch (type) {
            case 6:
                if (mCRPBleConnection == null) {
                    return;
                }
                CRPSdk.getInstance().nowMusicInfo(mCRPBleConnection, isPlay, musicName, currentVolume);
                break;

            case 2:
                FissionSdk2.getInstance().nowMusicInfo(isPlay, musicName, currentVolume);
                break;

            case 3:
                ZhSdk.getInstance().nowMusicInfo(mZhBraceletService, isPlay, musicName, currentVolume, maxVolume);
                break;

            case 4:
                break;

            case 5:
                volume = (int) ((float) currentVolume / maxVolume * 100);
                LogUtils.d("clx", "streamVolume:" + currentVolume + "streamMaxVolume:" + maxVolume + "percent:" + volume);
                mBleMessageQueue.addTask(37, "同步音乐信息", isPlay, musicName, volume, false);
                break;
        }
    }

    /**
     * 提醒模式（省电模式，长时关屏模式）
     */
    public void reminderMode() {
        if (type == 4) {
            CoolHotSdk.getInstance().reminderMode();
        }
    }

    /**
     * 提醒次数
     *
     * @param num 1~5
     */
    public void reminderNum(int num) {
        if (type == 5) {
            mBleMessageQueue.addTask(21, "震动次数", num, true);
        }
    }

    /**
     * 亮屏时长
     */
    public void screenTime() {
        // Type 5 queues task 26, type 2 sets the wrist time, and other types ignore the call.
        if (type == 5) {
            mBleMessageQueue.addTask(26, "亮屏时长", false);
        } else if (type == 2) {
            FissionSdk2.getInstance().setWristTime();
        }
    }

    public void stopVibration() {
        if (type == 5) {
            mBleMessageQueue.addTask(27, "接听or挂断电话，停止震动", true);
        }
    }

    /**
     * 设置用药提醒
     *
     * @param isOpen
     * @param startTime
     * @param endTime
     * @param inTime
     */
    public void takeMedicineRemind(boolean isOpen, Calendar startTime, Calendar endTime, int inTime) {
        // Calls ZhSdk whatever the SDK type is, passing mZhBraceletService as it stands.
        ZhSdk.getInstance().takeMedicineRemind(mZhBraceletService, isOpen, startTime, endTime, inTime);
    }

    /**
     * 设置会议提醒
     *
     * @param isOpen
     * @param time
     */
    public void meetingRemind(boolean isOpen, Calendar time) {
        // Like takeMedicineRemind(), this does not check the SDK type.
        ZhSdk.getInstance().meetingRemind(mZhBraceletService, isOpen, time);
    }

    /**
     * Moves the type 5 queue to its next task. The call is ignored for other types, or before
     * init() has created the queue.
     */
    public void taskNext() {
        if (type == 5 && mBleMessageQueue != null) {
            mBleMessageQueue.next();
        }
    }


    private void resetBleTask() {
    }

    /**
     * Looks up the config row for project, and a missing row counts as supported. The type
     * parameter hides the field: 1 returns getIsSupportBp(), 2 getIsSupportSpo(), 3
     * getIsSupportMenstrual(), and any other value false.
     */
    public boolean isSupportConfig(String project, int type) {
        CommonConfigEntityDao commonConfigEntityDao = DbManager.getDaoSession().getCommonConfigEntityDao();
        CommonConfigEntity unique = commonConfigEntityDao.queryBuilder()
                .where(CommonConfigEntityDao.Properties.AdapterNum.eq(project))
                .build()
                .unique();
        if (unique == null) {
            return true;
        } else {
            if (type == 1) {
                return unique.getIsSupportBp();
            } else if (type == 2) {
                return unique.getIsSupportSpo();
            } else if (type == 3) {
                return unique.getIsSupportMenstrual();
            }
            return false;
        }
    }

    /**
     * The stored SDK type for project, or 1 when no config row exists.
     */
    public int getSdkType(String project) {
        CommonConfigEntityDao commonConfigEntityDao = DbManager.getDaoSession().getCommonConfigEntityDao();
        CommonConfigEntity unique = commonConfigEntityDao.queryBuilder()
                .where(CommonConfigEntityDao.Properties.AdapterNum.eq(project))
                .build()
                .unique();
        return unique != null ? unique.getSdkType() : 1;
    }

    /**
     * Type 1 only, while connected: calls setDialComponents(0, null) and only logs the result.
     */
    public void setDialComponents() {
        if (type == 1) {
            if (mWristbandManager.isConnected()) {
                mWristbandManager.setDialComponents(0, null)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(() -> {
                            LogUtils.d("设置组件成功");
                        }, throwable -> {
                            LogUtils.d("设置组件失败");
                        });
            }
        }
    }

    public void queryBandCurrentDisplaySports() {
        if (type == 5) {
            mBleMessageQueue.addTask(34, "查询手环当然运动", false);
        }
    }

    public void setBandDisplaySportList(List<Integer> list) {
        if (type == 5) {
            mBleMessageQueue.addTask(35, "设置手环运动", list, false);
        }
    }

    /**
     * Type 2 only: turns the FissionSdk2 stream on or off with isOpen.
     */
    public void realTimeSteps(boolean isOpen) {
        if (type == 2) {
            FissionSdk2.getInstance().controlStream(isOpen);
        }
    }

    /**
     * Type 2 only: starts or stops the SDK's work check.
     */
    public void isStartWork(boolean isStrat) {
        if (type == 2) {
            if (isStrat) {
                FissionSdkBleManage.getInstance().startCheckWork();
            } else {
                FissionSdkBleManage.getInstance().stopCheckWork();
            }
        }
    }

}
