/*
 * Keeps one BLE link to a wearable through RxAndroidBle, runs outgoing commands one at a time, and
 * hands parsed replies to the SDK's registered listeners. connectBleDevice builds a shared
 * connection observable and starts a chain of notification setups: TXRX-4, then TXRX-6, then
 * TXRX-2, and then either a bind (BDQ) or an MTU command. addBleCmdTask puts tasks in a priority
 * queue, and executeBleCmdTask sends one at a time while isTaskWorking is true. A write success
 * starts a timeout timer, and a reply through the ParseDataListener callbacks cancels it and calls
 * nextBleCmdTask. Reconnects come from a DISCONNECTED state, Bluetooth turning on, or a 30 s
 * alarm, and run only while the stored last_mac_address is non-empty.
 */
package com.sysadex.wear.sdk.v2.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.bean.BleCmdTask;
import com.sysadex.wear.sdk.v2.bean.ControlGpsSportInfo;
import com.sysadex.wear.sdk.v2.bean.DeviceBattery;
import com.sysadex.wear.sdk.v2.bean.DeviceVersion;
import com.sysadex.wear.sdk.v2.bean.FssStatus;
import com.sysadex.wear.sdk.v2.bean.MusicConfig;
import com.sysadex.wear.sdk.v2.bean.StreamData;
import com.sysadex.wear.sdk.v2.callback.BaseCmdResultListener;
import com.sysadex.wear.sdk.v2.callback.BleConnectListener;
import com.sysadex.wear.sdk.v2.callback.BleMtuListener;
import com.sysadex.wear.sdk.v2.callback.BleScanResultListener;
import com.sysadex.wear.sdk.v2.callback.FissionAtCmdResultListener;
import com.sysadex.wear.sdk.v2.callback.FissionBigDataCmdResultListener;
import com.sysadex.wear.sdk.v2.callback.FissionFmDataResultListener;
import com.sysadex.wear.sdk.v2.config.BleComConfig;
import com.sysadex.wear.sdk.v2.config.ConfigCacheUtils;
import com.sysadex.wear.sdk.v2.parse.AtParseManage;
import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.sysadex.wear.sdk.v2.parse.FmParseManage;
import com.sysadex.wear.sdk.v2.parse.ParseDataListener;
import com.sysadex.wear.sdk.v2.utils.FissionLogUtils;
import com.jakewharton.rx.ReplayingShare;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.vellario.wear.sdk.bean.HardWareInfo;
import com.vellario.wear.sdk.bean.HrDetectPara;
import com.vellario.wear.sdk.bean.HrWarnPara;
import com.vellario.wear.sdk.bean.MeasureInfo;
import com.vellario.wear.sdk.bean.SedentaryBean;
import com.vellario.wear.sdk.bean.SleepRecord;
import com.vellario.wear.sdk.bean.UserInfo;
import com.vellario.wear.sdk.bean.param.CommunicatGps;
import com.vellario.wear.sdk.bean.param.DkWaterRemind;
import com.vellario.wear.sdk.bean.param.DndRemind;
import com.vellario.wear.sdk.bean.param.FemalePhysiology;
import com.vellario.wear.sdk.bean.param.HrRateLevel;
import com.vellario.wear.sdk.bean.param.LiftWristPara;
import com.vellario.wear.sdk.bean.param.SportsTargetPara;
import com.vellario.wear.sdk.parse.CMDHelper;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.service.BleConfig;
import com.vellario.wear.sdk.util.RxTimerUtil;
import com.vellario.wear.sdk.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.PriorityBlockingQueue;

/***
 * 蓝牙通讯
 */
public class BleComService extends Service implements ParseDataListener {

    /**
     * The same action string builds the PendingIntent in startWork and the filter for
     * alarmReceiver; if the two differ, alarms never reach the receiver.
     */
    private static final String ALARM_ACTION = "CHECK_BLE_CONNECT_ACTION"; // 定时闹钟唤醒广播
    /**
     * Read in onStartCommand; an intent with any other action leaves the service as it is.
     */
    public static final String START_CHECK_BLE_CONNECT_ACTION = "START_CHECK_BLE_CONNECT_ACTION"; // 启动检测蓝牙连接状态定时任务
    public static final String STOP_CHECK_BLE_CONNECT_ACTION = "STOP_CHECK_BLE_CONNECT_ACTION"; // 停止检测蓝牙连接状态定时任务
    /**
     * 30000 ms. On API 19 and above each alarm fires once and alarmReceiver arms the next one this
     * far ahead; below API 19 startWork uses it as the period of a repeating alarm.
     */
    private final static int TIME_INTERVAL = 30 * 1000; // 闹钟唤醒频率-30s

    /**
     * Replaced on each connectBleDevice call. isConnected and isConnecting read the library's
     * state from it and both return false while it is still null.
     */
    private RxBleDevice bleDevice;
    /**
     * Every write and notification subscription is built on this shared observable. It completes
     * once disconnectTriggerSubject emits, so any later write through firstOrError fails and goes
     * to onWriteFailure.
     */
    private Observable<RxBleConnection> connectionObservable;
    private Disposable stateDisposable;// 订阅设备连接状态改变状态
    private Disposable lastStateDisposable; // 断开后保留的上次连接状态订阅，下次连接时释放
    private Disposable connectionDisposable; // 订阅设备连接
    /**
     * Kept apart from the composite so the big-data timeout handler can remove exactly this
     * subscription and put a fresh TXRX-2 subscription in its place.
     */
    private Disposable notification2Disposable; // 大数据通知订阅
    /**
     * One subject serves the whole service life. PublishSubject does not replay, so an earlier
     * disconnect does not end a connection observable built later by prepareConnectionObservable.
     */
    private PublishSubject<Boolean> disconnectTriggerSubject = PublishSubject.create(); // 断开器
    /**
     * clear() in onDestroy disposes everything added so far but leaves the composite usable,
     * unlike dispose().
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable(); // 放订阅事件的集合
    private BleConnectListener mBleConnectListener; // 蓝牙连接回调
    private BleComConfig mBleComConfig; // 蓝牙连接通讯配置

    /**
     * Holds the UUID of the latest getCharacteristic call. notificationHasBeenSetUp reads it to
     * choose the next step, so the setup steps must run one after another.
     */
    private String mCharacteristicUuid; // 当前获取的特征值
    /**
     * Set by executeBleCmdTask and cleared by resetBleCmdTask. Write callbacks for split packets,
     * big-data bodies and parse errors act on this field instead of on a task passed to them.
     */
    private BleCmdTask curBleCmdTask;   // 执行当前指令任务
    /**
     * Set only by sendAtCmd. onWriteFailure compares it with BDQ to report a bind failure, so it
     * keeps the last AT id even while a big-data task runs.
     */
    private String mCmdId = "";         // 执行当前指令Id

    /**
     * The address given to connectBleDevice. On CONNECTED it is written to last_mac_address, which
     * reconnectDevice reads back.
     */
    private String macAddress = "";     // 当前连接设备Mac地址
    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;
    /**
     * Keyed by the task id as text, which is the enqueue time in ms. An entry leaves the map on a
     * matching reply, when its timer fires, or in resetBleCmdTask.
     */
    private HashMap<String, RxTimerUtil> mAtCmdMap = new HashMap<>(); // AT定时管理类-保证指令超时处理
    private HashMap<String, RxTimerUtil> mBigDataCmdMap = new HashMap<>(); // 大数据定时管理类-保证指令超时处理
    /**
     * With no comparator, PriorityBlockingQueue orders tasks by BleCmdTask's own ordering.
     * addBleCmdTask sets each task's priority from the config map.
     */
    private PriorityBlockingQueue<BleCmdTask> priorityBlockingQueue = new PriorityBlockingQueue<>(); // 任务队列
    /**
     * True from the start of a send until nextBleCmdTask, resetBleCmdTask or checkBleCmdTaskState
     * clears it. While it is true executeBleCmdTask takes nothing from the queue, so only one
     * command is in flight.
     */
    private boolean isTaskWorking = false; // 任务队列状态

    /**
     * Together with packageIndex and splitDataList this is the state of a single split send. Only
     * one split send runs at a time because isTaskWorking blocks the queue, and
     * resetSplitPacketsTask restores all three.
     */
    private int totalPackages = 0; // 总分包数
    private int packageIndex = 0; // 当前发送的分包索引
    private List<byte[]> splitDataList = null; // 分包数据集
    /**
     * connectBleDevice returns early when called less than 3000 ms after the previous attempt.
     */
    private long lastConnectTimes = 0L; // 最后一次连接时间，避免频繁连接

    /**
     * stopWork unregisters alarmReceiver only while this is true. Unregistering a receiver that
     * was never registered throws IllegalArgumentException.
     */
    private boolean isStartWork = false; // 是否开启定时任务
    /**
     * Updated from ESS replies. When true, a successful bind sends ESS again through
     * recoverGpsSports.
     */
    private boolean isStartGpsSports = false;//是否启动gps运动
    /**
     * The last ESS reply. recoverGpsSports reads its sport type, and it is set in the same case
     * that sets isStartGpsSports to true.
     */
    private ControlGpsSportInfo curControlGpsSportInfo;//当前gps运动数据
    // 定时闹钟唤醒广播
    private BroadcastReceiver alarmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The next alarm is armed before the link is checked. On API 19 and above exact alarms
            // fire only once, so without this step the check would stop after its first run; below
            // API 19 neither branch runs because startWork set a repeating alarm.
            FissionLogUtils.d("wl", "定时闹钟唤醒成功");
            /* 执行定时任务 */
            if (Build.VERSION.SDK_INT >= 23) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TIME_INTERVAL, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= 19) {
                alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + TIME_INTERVAL, pendingIntent);
            }
            // reconnectDevice has its own gates (deliberate disconnect, 3.5 s interval, Bluetooth
            // off, DFU), so a firing alarm starts an attempt only when those gates allow one.
            if (!isConnected()) {
                reconnectDevice();
            }
        }
    };

    // 监听蓝牙状态-关闭和开启
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // 蓝牙状态改变广播
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_ON: // 蓝牙已经打开
                            FissionLogUtils.d("wl", "蓝牙打开");
                            // Turning Bluetooth on starts a reconnect attempt. Turning it off only
                            // logs; queue cleanup comes from the connection state subscription,
                            // not from here.
                            reconnectDevice();
                            break;
                        case BluetoothAdapter.STATE_OFF: // 蓝牙已经关闭
                            FissionLogUtils.d("wl", "蓝牙关闭");
                            break;
                    }
                    break;
            }
        }
    };
    /**
     * A local binder that gives bound clients this service instance, so they call its public
     * methods directly within the same process.
     */
    private BleComBinder mBinder = new BleComBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and unregistered in onDestroy, so Bluetooth on and off events are heard
        // for the whole life of the service.
        registerBluetoothReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base return value is used on every path, so restart behavior is the Service default.
        // A null intent or an empty action does nothing else.
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return super.onStartCommand(intent, flags, startId);
        }
        if (BleComService.START_CHECK_BLE_CONNECT_ACTION.equals(intent.getAction())) {
            startWork();
        } else if (BleComService.STOP_CHECK_BLE_CONNECT_ACTION.equals(intent.getAction())) {
            stopWork();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class BleComBinder extends android.os.Binder {
        public BleComService getBleScanService() {
            return BleComService.this;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The state subscriptions are not in the composite, so each is disposed on its own. With
        // every subscriber of the shared connection gone after clear(), RxAndroidBle closes the
        // GATT link.
        if (stateDisposable != null) {
            stateDisposable.dispose();
        }
        if (lastStateDisposable != null) {
            lastStateDisposable.dispose();
        }
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        stopWork(); // 停止定时任务
        unregisterBluetoothReceiver(); // 取消监听蓝牙
    }

    // 获取蓝牙连接配置
    public BleComConfig getBleComConfig() {
        return mBleComConfig;
    }

    /**
     * 连接蓝牙设备
     *
     * @param macAddress   蓝牙设备Mac地址
     * @param bleComConfig 蓝牙通讯配置
     * @param autoConnect  是否自动连接
     * @param listener     连接状态回调
     */
    public synchronized void connectBleDevice(String macAddress, BleComConfig bleComConfig, boolean autoConnect, BleConnectListener listener) {
        // The fields are stored before the early returns. A call rejected because a connect is in
        // progress, or because it came within 3 s, still replaces the MAC, listener and config
        // that later reconnects use.
        this.macAddress = macAddress;
        this.mBleConnectListener = listener;
        if (bleComConfig == null) {
            bleComConfig = new BleComConfig();
        }
        this.mBleComConfig = bleComConfig;
        this.autoConnect = autoConnect;
        // The local mtu field takes the config value; BleConfig's MTU, which sets packet size,
        // changes only when an MTU reply arrives.
        mtu = bleComConfig.getMtu(); // 设置默认最大可传输单位字节
        if (isConnecting()) {
            return;
        }
        long currTimes = System.currentTimeMillis();
        long intervalConnectTimes = currTimes - lastConnectTimes;
        // Example: an attempt at t=10000 followed by a call at t=12500 gives 2500 < 3000, so the
        // second call returns and no connection is made.
        if (intervalConnectTimes < 3000) {
            return;
        }
        // An existing link is torn down first. That also clears last_mac_address and the queue;
        // the address is stored again when the new link reports CONNECTED.
        if (isConnected()) {
            disconnectBleDevice();
        }
        RxBleClient rxBleClient = FissionSdkBleManage.getInstance().getRxBleClient();
        bleDevice = rxBleClient.getBleDevice(macAddress);
        lastConnectTimes = System.currentTimeMillis(); // 记录最后一次连接时间
        // A new state subscription is made only when none exists. After disconnectBleDevice moved
        // the old one into lastStateDisposable, this disposes the old one and subscribes to the
        // new bleDevice.
        if (stateDisposable == null) {
            if (lastStateDisposable != null) {
                lastStateDisposable.dispose();
                lastStateDisposable = null;
            }
            Observable<RxBleConnection.RxBleConnectionState> receiver = bleDevice.observeConnectionStateChanges().observeOn(AndroidSchedulers.mainThread());
            // With auto-reconnect, states pass through onConnectionStateChange, which forwards
            // them to the listener and handles reconnect and queue reset. Otherwise the listener
            // gets them directly and a DISCONNECTED state starts neither.
            if (mBleComConfig.isAutoReconnect()) {
                stateDisposable = receiver.subscribe(rxBleConnectionState -> onConnectionStateChange(rxBleConnectionState));
            } else {
                stateDisposable = receiver.subscribe(listener::onConnectionStateChange);
            }
        }
        // 准备蓝牙设备连接可观察对象
        connectionObservable = prepareConnectionObservable();
        // establishConnection is cold, so this first subscription is what opens the link. Finding
        // TXRX-4 starts the notification chain that ends in bind or MTU.
        compositeDisposable.add(getCharacteristic("c2e6ffb4-e966-1000-8000-bef9c223df6a")); // TXRX-4
    }

    // 断开连接,连接事件需要与界面生命周期绑定
    public synchronized void disconnectBleDevice() {
        // An empty stored address makes isActiveDisconnect true. reconnectDevice then returns at
        // once, including the call that the coming DISCONNECTED state would make.
        SPUtils.getInstance().put("last_mac_address", ""); // 手动主动断开，清空上一次连接Mac地址，避免重连
        // takeUntil ends every subscriber of the current connection observable; with no
        // subscribers left the link closes.
        disconnectTriggerSubject.onNext(true); // 触发断开连接
        // The old subscription is kept until the next connect subscribes again, so this link's
        // DISCONNECTED state still reaches the listener.
        if (stateDisposable != null) {
            if (lastStateDisposable != null) {
                lastStateDisposable.dispose();
            }
            lastStateDisposable = stateDisposable;
        }
        stateDisposable = null; // 将连接状态订阅设置为空，再触发重连时重新赋值
        // Pending tasks and their timers go with the link, so no timeout reported later belongs to
        // the dropped link.
        resetBleCmdTask(); // 清空指令队列
    }

    private boolean isConnected() {
        // Reads the library's current state, not a cached flag; null bleDevice before the first
        // connect gives false.
        return bleDevice != null && bleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTED;
    }

    private boolean isConnecting() {
        return bleDevice != null && bleDevice.getConnectionState() == RxBleConnection.RxBleConnectionState.CONNECTING;
    }

    // 是否自动连接
    private boolean autoConnect = false;
    // 设置MTU
    private int mtu = 514;

    // 设置最大可传输单位字节
    public void setMtu(int mtu, BleMtuListener listener) {
        // Asks for the MTU over GATT directly, outside the command queue. take(1) ends the
        // subscription after the first result. Without a listener the result is stored in the
        // config by onMtuReceived, and an error goes to onConnectionFailure, which also starts a
        // reconnect. connectBleDevice must have run first so connectionObservable exists.
        Disposable disposable = connectionObservable
                .flatMapSingle(rxBleConnection -> rxBleConnection.requestMtu(mtu))
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener != null ? listener::onMtuReceived : this::onMtuReceived,
                        this::onConnectionFailure);
        compositeDisposable.add(disposable);
    }

    // 设置MTU
    public void setMtu() {
        // Queues an AT MTU command; its reply is handled in the MTU case of parseAtResult.
        addBleCmdTask("MTU", CMDHelper.getMtu(), 0);
    }

    // 设置MTU
    public void setMtu(int mtu) {
        // The hex text of this exact command is put in the no-timeout map. onWriteAtSuccess checks
        // only whether a key is present, so the entry's false value still skips the timer, and the
        // queue moves on as soon as the write succeeds.
        mBleComConfig.getCmdNeedTimeoutMap().put(StringUtil.bytesToHexStr(CMDHelper.getMTUBytes(mtu)), false); // 设置MTU不需要超时处理
        addBleCmdTask("MTU", CMDHelper.getMTUBytes(mtu), 0);
    }

    private void dispose() {
        connectionDisposable = null;
    }

    // 连接失败
    private void onConnectionFailure(Throwable throwable) {
        // Error handler for characteristic discovery and the MTU request: the listener hears of
        // the failure first, then reconnectDevice decides whether to try again.
        FissionLogUtils.d("wl", "Connection error: " + throwable);
        if (isListener()) {
            mBleConnectListener.onConnectionFailure(throwable);
        }
        reconnectDevice(); // 重连设备
    }

    // 接收连接
    private void onConnectionReceived(RxBleConnection connection) {
        FissionLogUtils.d("wl", "Connection received");
        // TXRX-4
        compositeDisposable.add(getCharacteristic("c2e6ffb4-e966-1000-8000-bef9c223df6a"));
    }

    // 连接完成
    private void onConnectionFinished() {
    }

    // 准备蓝牙设备连接可观察对象
    private Observable<RxBleConnection> prepareConnectionObservable() {
        // establishConnection(false) connects directly rather than waiting in the background.
        // ReplayingShare keeps the latest RxBleConnection, so each later firstOrError write uses
        // the open link instead of opening a second one.
        return bleDevice.establishConnection(false)
                .takeUntil(disconnectTriggerSubject) // 断开器
                .compose(ReplayingShare.instance()); // 共享同一个连接
    }

    // 获取特征值服务
    private synchronized Disposable getCharacteristic(String characteristicUuid) {
        // Service discovery runs on the shared connection, then the UUID is looked up. A missing
        // characteristic errors into onConnectionFailure and a reconnect. A UUID not listed in the
        // switch is found but gets no notification.
        mCharacteristicUuid = characteristicUuid;
        return connectionObservable
                .flatMapSingle(RxBleConnection::discoverServices)
                .flatMapSingle(rxBleDeviceServices -> rxBleDeviceServices.getCharacteristic(UUID.fromString(characteristicUuid)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(characteristic -> {
                        FissionLogUtils.d("wl", "特征值服务获取成功：" + characteristicUuid);
                        switch (characteristicUuid) {
                            case "c2e6ffb2-e966-1000-8000-bef9c223df6a": // TXRX-2 通用大数据
                                notification2Disposable = setUpNotification2();
                                compositeDisposable.add(notification2Disposable);
                                break;
                            case "c2e6ffb4-e966-1000-8000-bef9c223df6a": // TXRX-4 通用指令
                                compositeDisposable.add(setUpNotification4());
                                break;
                            case "c2e6ffb6-e966-1000-8000-bef9c223df6a": // TXRX-6 FM数据
                                compositeDisposable.add(setUpNotification6());
                                break;
                        }
                }, this::onConnectionFailure, this::onConnectionFinished); // 连接失败和完成
    }

    /**
     * Only when connected; otherwise null is returned and no TXRX-2 notification is set up.
     * setupNotification emits its inner observable once, when notifications are on, so doOnNext
     * advances the chain once before any data arrives.
     */
    private synchronized Disposable setUpNotification2() {
        // 开启设备通知服务
        if (isConnected()) {
            return connectionObservable
                    .flatMap(rxBleConnection -> rxBleConnection.setupNotification(UUID.fromString("c2e6ffb2-e966-1000-8000-bef9c223df6a")))
                    .doOnNext(notificationObservable -> notificationHasBeenSetUp())
                    .flatMap(notificationObservable -> notificationObservable)
                    .observeOn(AndroidSchedulers.mainThread())
                    // 当接收到蓝牙设备返回数据时
                    .subscribe(this::onNotificationReceived2, this::onNotificationSetupFailure);
        }
        return null;
    }
    /**
     * The same TXRX-2 subscription as setUpNotification2, but the setup hook only logs. A
     * re-registration after repeated timeouts therefore does not run the chain again or send a
     * second bind.
     */
    private synchronized Disposable resetUpNotification2() {
        // 开启设备通知服务
        if (isConnected()) {
            return connectionObservable
                    .flatMap(rxBleConnection -> rxBleConnection.setupNotification(UUID.fromString("c2e6ffb2-e966-1000-8000-bef9c223df6a")))
                    .doOnNext(notificationObservable -> resetNotificationSuccess())
                    .flatMap(notificationObservable -> notificationObservable)
                    .observeOn(AndroidSchedulers.mainThread())
                    // 当接收到蓝牙设备返回数据时
                    .subscribe(this::onNotificationReceived2, this::onNotificationSetupFailure);
        }
        return null;
    }
    /**
     * TXRX-4 carries AT replies. Its setup success fetches TXRX-6 next through
     * notificationHasBeenSetUp.
     */
    private synchronized Disposable setUpNotification4() {
        // 开启设备通知服务
        if (isConnected()) {
            return connectionObservable
                    .flatMap(rxBleConnection -> rxBleConnection.setupNotification(UUID.fromString("c2e6ffb4-e966-1000-8000-bef9c223df6a")))
                    .doOnNext(notificationObservable -> notificationHasBeenSetUp())
                    .flatMap(notificationObservable -> notificationObservable)
                    .observeOn(AndroidSchedulers.mainThread())
                    // 当接收到蓝牙设备返回数据时
                    .subscribe(this::onNotificationReceived4, this::onNotificationSetupFailure);
        }
        return null;
    }

    /**
     * TXRX-6 carries FM stream data. Its setup success fetches TXRX-2 next.
     */
    private synchronized Disposable setUpNotification6() {
        // 开启设备通知服务
        if (isConnected()) {
            return connectionObservable
                    .flatMap(rxBleConnection -> rxBleConnection.setupNotification(UUID.fromString("c2e6ffb6-e966-1000-8000-bef9c223df6a")))
                    .doOnNext(notificationObservable -> notificationHasBeenSetUp())
                    .flatMap(notificationObservable -> notificationObservable)
                    .observeOn(AndroidSchedulers.mainThread())
                    // 当接收到蓝牙设备返回数据时
                    .subscribe(this::onNotificationReceived6, this::onNotificationSetupFailure);
        }
        return null;
    }

    // 设备通知服务开启成功
    private synchronized void notificationHasBeenSetUp() {
        // The chain runs TXRX-4, then TXRX-6, then TXRX-2, then bind or MTU. The step is picked
        // from the UUID requested most recently, so the order holds only if each step finishes
        // before the next getCharacteristic call.
        if (mCharacteristicUuid.equals("c2e6ffb4-e966-1000-8000-bef9c223df6a")) { // 普通指令通道完成以后，获取FM通道
            compositeDisposable.add(getCharacteristic("c2e6ffb6-e966-1000-8000-bef9c223df6a"));
        } else if (mCharacteristicUuid.equals("c2e6ffb6-e966-1000-8000-bef9c223df6a")) { // FM数据通道完成以后，获取大数据通道
            compositeDisposable.add(getCharacteristic("c2e6ffb2-e966-1000-8000-bef9c223df6a"));
        } else if (mCharacteristicUuid.equals("c2e6ffb2-e966-1000-8000-bef9c223df6a")) { // 大数据通道获取完成后, 发送绑定指令
            // With binding on, BDQ is queued with the bind keys and the result comes back in
            // parseAtResult. With binding off, bind success is reported at once with an empty
            // second argument and an MTU query is queued.
            if (mBleComConfig.isBind()) {
                if (isListener()) {
                    mBleConnectListener.onBinding();
                }
                addBleCmdTask("BDQ", CMDHelper.getSetBDQBytes(mBleComConfig.getBindKeys()), 0);
            } else {
                if (isListener()) {
                    mBleConnectListener.onBindSucceeded(macAddress, "");
                }
                setMtu(); // 设置最大可传输单位字节
            }
        }
    }
    private void resetNotificationSuccess(){
        LogUtils.d("wl", "重新设置大数据通知服务成功");
    }
    private void onNotificationReceived2(byte[] bytes) {
        // The whole packet, header included, goes to BigDataParseManage. It calls back into this
        // listener through parseBigDataResult, receivingBigData or parseError.
        FissionLogUtils.d("wl", "device-> app notify2: " + StringUtil.bytesToHexStr(bytes));
        BigDataParseManage.getInstance().parseResultData(bytes, this);
    }
    private void onNotificationReceived4(byte[] bytes) {
        FissionLogUtils.d("wl", "device-> app notify4: " + StringUtil.bytesToHexStr(bytes));
        // 解析时需要将之前的3个字节进行剔除
        int length = bytes.length;
        if (length < 3) {
            return;
        }
        byte[] atBytes = new byte[length - 3];
        System.arraycopy(bytes, 3, atBytes, 0, length - 3);
        String atData = new String(atBytes).trim();
        // 调用解析类
        AtParseManage.getInstance().parse(atData, this);
    }

    private void onNotificationReceived6(byte[] bytes) {
        FissionLogUtils.d("wl", "device-> app notify6: " + StringUtil.bytesToHexStr(bytes));
        // 解析时需要将之前的4个字节进行剔除
        int length = bytes.length;
        if (length < 4) {
            return;
        }
        byte[] atBytes = new byte[length - 4];
        System.arraycopy(bytes, 4, atBytes, 0, length - 4);
        FmParseManage.getInstance().parse(atBytes, this);
    }
    private void onNotificationSetupFailure(Throwable throwable) {
        // A failed notification setup goes the same way as a connection error: the listener is
        // told, then reconnectDevice applies its gates.
        LogUtils.d("wl", "---onNotificationSetupFailure--" + throwable);
        if (isListener()) {
            mBleConnectListener.onConnectionFailure(throwable);
        }
        reconnectDevice(); // 重连设备
    }

    // 设置最大可传输单位字节
    private void onMtuReceived(Integer mtu) {
        // Stores the MTU in the config. That config is cached only on the next CONNECTED state.
        FissionLogUtils.d("wl", "MTU received: " + mtu);
        // 保存最大传输单位
        mBleComConfig.setMtu(mtu);
    }

    // 发送AT指令-同步执行
    public synchronized void sendAtCmd(BleCmdTask bleCmdTask) {
        // Normally reached through executeBleCmdTask. Returning while disconnected leaves
        // isTaskWorking as it was.
        if (!isConnected()) {
            return;
        }
        mCmdId = bleCmdTask.getCmdId();
        String send = StringUtil.bytesToHexStr(bleCmdTask.getCmdData());
        FissionLogUtils.d("wl", "----sendAtCmd---" + send);
        // Set before the write starts, so any executeBleCmdTask call made during the write finds
        // the queue busy.
        isTaskWorking = true;
        // BleConfig's MTU is the value from the latest MTU reply. Example with MTU 20: a 15-byte
        // command is one write to the command characteristic; a 45-byte one is split into 20, 20
        // and 5 bytes, each sent after the previous write succeeds.
        if (bleCmdTask.getCmdData().length <= BleConfig.getMTU()) {
            Disposable disposable = connectionObservable
                    .firstOrError()
                    // 写入指令特征值
                    .flatMap(rxBleConnection ->
                            rxBleConnection.writeCharacteristic(
                                    UUID.fromString("c2e6ffb3-e966-1000-8000-bef9c223df6a"),
                                    bleCmdTask.getCmdData()
                            ))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> onWriteAtSuccess(bleCmdTask),
                            throwable -> onWriteFailure(bleCmdTask, throwable));
            compositeDisposable.add(disposable);
        } else {
            // 解决分包发送问题
            splitLargePackets(bleCmdTask.getCmdData());
            // Type 0 sends the packets to the command characteristic and ends through the AT
            // success path.
            sendSplitPacketsData(0);
        }
    }

    // 发送大数据指令-同步执行
    public synchronized void sendBigDataCmd(BleCmdTask bleCmdTask) {
        // Big-data commands go to the big-data characteristic, and isTaskWorking is raised before
        // any write.
        if (!isConnected()) {
            return;
        }
        FissionLogUtils.d("wl", bleCmdTask.getTaskId() + ",优先级：" + bleCmdTask.getPriority() + "----sendBigDataCmd---" + StringUtil.bytesToHexStr(bleCmdTask.getCmdData()));
        isTaskWorking = true;
        // 判断是否需要将大数据拆分请求
        byte[] cmdHead = new byte[20];
        // Example: a 50-byte command sends its first 20 bytes as the header and, once that write
        // succeeds, the other 30 as the body. A command of 20 bytes or fewer skips the header
        // write and is sent whole as the body.
        if (bleCmdTask.getCmdData().length > 20) {
            System.arraycopy(bleCmdTask.getCmdData(), 0, cmdHead, 0, cmdHead.length);
            byte[] cmdBody = new byte[bleCmdTask.getCmdData().length - 20];
            System.arraycopy(bleCmdTask.getCmdData(), 20, cmdBody, 0, bleCmdTask.getCmdData().length - 20);
            sendBigDataCmdHead(bleCmdTask.getCmdId(), cmdHead, cmdBody);
        } else {
            sendBigDataCmdBody(bleCmdTask.getCmdId(), bleCmdTask.getCmdData());
        }
    }

    // 发送大数据指令请求头
    private void sendBigDataCmdHead(String cmdId, byte[] cmdHead, byte[] cmdBody) {
        FissionLogUtils.d("wl", "大数据指令请求头：" + StringUtil.bytesToHexStr(cmdHead));
        FissionLogUtils.d("wl", "大数据指令请求体：" + StringUtil.bytesToHexStr(cmdBody));
        // Only the header is written here. onWriteBigDataHeadSuccess sends the body, so the two
        // writes never overlap.
        Disposable disposable = connectionObservable
                .firstOrError()
                // 写入大数据特征值
                .flatMap(rxBleConnection ->
                        rxBleConnection.writeCharacteristic(
                                UUID.fromString("c2e6ffb1-e966-1000-8000-bef9c223df6a"),
                                cmdHead
                        ))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> onWriteBigDataHeadSuccess(cmdId, cmdBody),
                        throwable -> onWriteFailure(curBleCmdTask, throwable));
        compositeDisposable.add(disposable);
    }

    // 发送大数据指令请求体
    private void sendBigDataCmdBody(String cmdId, byte[] cmdBody) {
        // The body goes in one write when it fits the MTU, or else in split packets of type 1.
        // Completion and failure act on curBleCmdTask, so that field must still hold the task
        // being sent.
        if (cmdBody.length <= BleConfig.getMTU()) {
            Disposable disposable = connectionObservable
                    .firstOrError()
                    // 写入大数据特征值
                    .flatMap(rxBleConnection ->
                            rxBleConnection.writeCharacteristic(
                                    UUID.fromString("c2e6ffb1-e966-1000-8000-bef9c223df6a"),
                                    cmdBody
                            ))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> onWriteBigDataSuccess(curBleCmdTask),
                            throwable -> onWriteFailure(curBleCmdTask, throwable));
            compositeDisposable.add(disposable);
        } else {
            // 解决分包发送问题
            splitLargePackets(cmdBody);
            sendSplitPacketsData(1);
        }
    }

    // 使用长包发送指令
    private void longWriteData(byte[] data) {
        Disposable disposable = connectionObservable
                .flatMap(connection -> connection.createNewLongWriteBuilder()
                        .setCharacteristicUuid(UUID.fromString("c2e6ffb1-e966-1000-8000-bef9c223df6a"))
                        .setBytes(data)
                        .setMaxBatchSize(BleConfig.getMTU())
                        .build())
                .subscribe(status -> onWriteBigDataSuccess(curBleCmdTask), throwable -> onWriteFailure(curBleCmdTask, throwable));
        compositeDisposable.add(disposable);
    }

    // 分包逻辑
    private void splitLargePackets(byte[] data) {
        // 初始化
        splitDataList = new ArrayList<>();
        // 分包数量
        if (data.length % BleConfig.getMTU() == 0) {
            // Packet count is the ceiling of length / MTU. Example with MTU 20: 45 bytes gives 45
            // % 20 = 5, so 2 + 1 = 3 packets; 40 bytes gives exactly 2. Callers split only data
            // longer than the MTU, so there are always at least two packets.
            totalPackages = data.length / BleConfig.getMTU();
        } else {
            totalPackages = data.length / BleConfig.getMTU() + 1;
        }
        for (int index = 0; index < totalPackages; index++) {
            // 确定每个分包数据长度
            byte[] splitData;
            if (index != (totalPackages - 1)) {
                splitData = new byte[BleConfig.getMTU()];
            } else {
                // The last packet holds the remainder; for 45 bytes at MTU 20 that is 45 - 20 * 2
                // = 5 bytes.
                splitData = new byte[data.length - (BleConfig.getMTU() * index)];
            }
            // 提取分包数据
            System.arraycopy(data, BleConfig.getMTU() * index, splitData, 0, splitData.length);
            splitDataList.add(splitData);
        }
    }
    // 循环发送分包
    private void sendSplitPacketsData(int cmdType) {
        Disposable disposable;
        // Type 1 writes to the big-data characteristic and any other type to the command
        // characteristic. The packet is read at packageIndex when the write is made, so packets go
        // out one at a time in order.
        if (cmdType == 1) {
            disposable = connectionObservable
                    .firstOrError()
                    // 写入大数据特征值
                    .flatMap(rxBleConnection ->
                            rxBleConnection.writeCharacteristic(
                                    UUID.fromString("c2e6ffb1-e966-1000-8000-bef9c223df6a"),
                                    splitDataList.get(packageIndex)
                            ))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> onWriteSplitDataSuccess(cmdType),
                            throwable -> onWriteSplitDataFailure(throwable));
        } else {
            disposable = connectionObservable
                    .firstOrError()
                    // 写入指令特征值
                    .flatMap(rxBleConnection ->
                            rxBleConnection.writeCharacteristic(
                                    UUID.fromString("c2e6ffb3-e966-1000-8000-bef9c223df6a"),
                                    splitDataList.get(packageIndex)
                            ))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> onWriteSplitDataSuccess(cmdType),
                            throwable -> onWriteSplitDataFailure(throwable));
        }
        compositeDisposable.add(disposable);
    }
    private void onWriteSplitDataSuccess(int cmdType) {
        // Example with 3 packets: the writes succeed at index 0, 1 and 2, the count reaches 3, and
        // the split state is cleared before the command's completion runs.
        packageIndex++;
        // After the last packet the split state is cleared and completion goes through the
        // success path of the command's type: the AT path for type 0, the big-data path
        // otherwise.
        if (packageIndex == totalPackages) {
            resetSplitPacketsTask();
            if (cmdType == 0) {
                onWriteAtSuccess(curBleCmdTask);
            } else {
                onWriteBigDataSuccess(curBleCmdTask);
            }
        } else {
            sendSplitPacketsData(cmdType);
        }
    }
    private void onWriteSplitDataFailure(Throwable throwable) {
        // After any packet fails, the rest are not sent and the whole command fails through
        // onWriteFailure; packets already written stay written.
        resetSplitPacketsTask();
        onWriteFailure(curBleCmdTask, throwable);
    }
    private void resetSplitPacketsTask() {
        totalPackages = 0;
        packageIndex = 0;
        splitDataList = null;
    }

    // 发送AT指令成功-普通指令
    private void onWriteAtSuccess(BleCmdTask bleCmdTask) {
        // A write success only means the bytes reached the device. The command stays in flight
        // until its reply, its timeout, or the stuck check in addBleCmdTask.
        FissionLogUtils.d("wl", "AT发送指令成功");
        List<BaseCmdResultListener> baseCmdResultListeners = FissionSdkBleManage.getInstance().getBaseCmdResultListeners();
        for (BaseCmdResultListener listener : baseCmdResultListeners) {
            if (listener instanceof FissionAtCmdResultListener) {
                listener.sendSuccess(bleCmdTask.getCmdId());
            }
        }
        // 需要超时判断
        if (mBleComConfig.getCmdNeedTimeoutMap().get(StringUtil.bytesToHexStr(bleCmdTask.getCmdData())) == null) {
            // 启动发送指令超时判断
            RxTimerUtil rxTimerUtil = new RxTimerUtil();
            // The timer is stored under the task id so parseAtResult can cancel it on a matching
            // reply. BDQ waits 20000 ms; other commands wait the config timeout. When it fires, AT
            // listeners get onResultTimeout, the entry is removed and the queue moves on.
            mAtCmdMap.put(String.valueOf(bleCmdTask.getTaskId()), rxTimerUtil);
            int timeout = mBleComConfig.getTimeout();
            if ("BDQ".equals(bleCmdTask.getCmdId())) {
                timeout = 20 * 1000;
            }
            rxTimerUtil.timer(timeout, new RxTimerUtil.RxAction() {
                @Override
                public void action(long number) {
                    // 向上返回超时
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            listener.onResultTimeout(bleCmdTask.getCmdId());
                        }
                    }
                    mAtCmdMap.remove(String.valueOf(bleCmdTask.getTaskId()));
                    // 中断任务，处理下一条指令
                    nextBleCmdTask();
                }
            });
        } else {
            // The command's hex text is in the no-timeout map, so no reply is awaited and the next
            // task starts right after the write.
            nextBleCmdTask();
        }
    }
    // 大数据超时次数
    private int bigDataOutTimeCount = 0;
    // 大数据发送指令成功
    private void onWriteBigDataSuccess(BleCmdTask bleCmdTask) {
        try {
            FissionLogUtils.d("wl", "大数据发送指令成功");
            List<BaseCmdResultListener> baseCmdResultListeners = FissionSdkBleManage.getInstance().getBaseCmdResultListeners();
            for (BaseCmdResultListener listener : baseCmdResultListeners) {
                if (listener instanceof FissionBigDataCmdResultListener) {
                    listener.sendSuccess(bleCmdTask.getCmdId());
                }
            }
            // 需要超时判断
            if (mBleComConfig.getCmdNeedTimeoutMap().get(StringUtil.bytesToHexStr(bleCmdTask.getCmdData())) == null) {
                // 启动发送指令超时判断
                RxTimerUtil rxTimerUtil = new RxTimerUtil();
                // receivingBigData cancels this timer when the first data packet of the reply
                // arrives, not when the reply is complete.
                mBigDataCmdMap.put(String.valueOf(bleCmdTask.getTaskId()), rxTimerUtil);
                int timeout = mBleComConfig.getTimeout();
                rxTimerUtil.timer(timeout, new RxTimerUtil.RxAction() {
                    @Override
                    public void action(long number) {
                        // Example: the first three timeouts only raise the count; the fourth
                        // (count 4 > 3) removes the old TXRX-2 subscription, which
                        // CompositeDisposable.remove also disposes, subscribes again, and sets the
                        // count to 0.
                        bigDataOutTimeCount++;
                        // 监听超时次数，重新注册监听
                        if (bigDataOutTimeCount > 3) {
                            if (notification2Disposable != null) {
                                compositeDisposable.remove(notification2Disposable);
                            }
                            notification2Disposable = resetUpNotification2();
                            if (notification2Disposable != null) {
                                compositeDisposable.add(notification2Disposable);
                            }
                            bigDataOutTimeCount = 0;
                            LogUtils.d("wl", "-------重新设置大数据通知服务-------");
                        }
                        // 向上返回超时
                        for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                            if (listener instanceof FissionBigDataCmdResultListener) {
                                listener.onResultTimeout(bleCmdTask.getCmdId());
                            }
                        }
                        mBigDataCmdMap.remove(String.valueOf(bleCmdTask.getTaskId()));
                        // 中断任务，处理下一条指令
                        if (priorityBlockingQueue.size() == 0 && isHighCh) {
                            isTaskWorking = false;
                            setSwitchHighCh(false);
                        } else {
                            nextBleCmdTask();
                        }
                    }
                });
            } else {
                nextBleCmdTask();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 大数据发送指令请求头成功
    private void onWriteBigDataHeadSuccess(String cmdId, byte[] cmdBody) {
        FissionLogUtils.d("wl", "大数据指令请求头发送成功");
        // 发送大数据请求体
        sendBigDataCmdBody(cmdId, cmdBody);
    }

    // 发送指令失败
    private void onWriteFailure(BleCmdTask bleCmdTask, Throwable throwable) {
        FissionLogUtils.d("wl", "发送指令失败：" + throwable);
        try {
            // The check uses the last AT id sent, not the failed task's id; a failed BDQ is
            // reported to the connect listener as bind failure 404.
            if ("BDQ".equals(mCmdId)) {
                if (isListener()) {
                    mBleConnectListener.onBindFailed(404);
                }
            }
            // The failure goes only to listeners of the task's type. An exception here, for
            // example from a null task, is logged, and the queue still moves on.
            if (bleCmdTask.getCmdType() == 0) { // AT指令
                List<BaseCmdResultListener> baseCmdResultListeners = FissionSdkBleManage.getInstance().getBaseCmdResultListeners();
                for (BaseCmdResultListener listener : baseCmdResultListeners) {
                    if (listener instanceof FissionAtCmdResultListener) {
                        listener.sendFail(bleCmdTask.getCmdId());
                    }
                }
            } else { // 大数据指令
                List<BaseCmdResultListener> baseCmdResultListeners = FissionSdkBleManage.getInstance().getBaseCmdResultListeners();
                for (BaseCmdResultListener listener : baseCmdResultListeners) {
                    if (listener instanceof FissionBigDataCmdResultListener) {
                        listener.sendFail(bleCmdTask.getCmdId());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 中断任务，处理下一条指令
        nextBleCmdTask();
    }

    // 设置高通道传输 false-关闭 true-开启
    private void setSwitchHighCh(boolean isOpen) {
        // Queued as an AT CCS command. Its reply sets isHighCh in parseAtResult.
        addBleCmdTask("CCS", CMDHelper.getSetCCSBytes(isOpen), 0);
    }

    // 设置手机系统
    public void setPhoneSystem(String phoneSystem) {
        // Queued as an AT SPS command; the bind success path sends it with AND.
        addBleCmdTask("SPS", CMDHelper.getPhoneSystem(phoneSystem), 0);
    }

    // 是否处于高通道传输模式
    private boolean isHighCh;
    // 成功解析AT结果
    @Override
    public <T> void parseAtResult(String cmdId, T t) {
        // Only the reply to the current task's AT command cancels its timer and advances the
        // queue; a message that the device sends on its own, such as music control, leaves the
        // command in flight. Cases that return instead of breaking skip the nextBleCmdTask call at
        // the end. After such a case the queue is released only by a later reply, a parse error,
        // or the stuck check in addBleCmdTask.
        boolean isReply = curBleCmdTask != null && new String(curBleCmdTask.getCmdData()).startsWith("AT+" + cmdId.toUpperCase());
        try {
            // 收到结果-取消超时处理
            if (isReply && mAtCmdMap.get(String.valueOf(curBleCmdTask.getTaskId())) != null) {
                mAtCmdMap.get(String.valueOf(curBleCmdTask.getTaskId())).cancelTimer();
                mAtCmdMap.remove(String.valueOf(curBleCmdTask.getTaskId()));
            }
            switch (cmdId.toUpperCase()) {
                case "BDQ": // 发送绑定密钥请求，根据返回值判断绑定结果-失败-断开
                    // Results 1, 5 and 6 count as bind success, which queues an MTU query, the
                    // phone system AND, and a GPS sport resume if one was active. Any other result
                    // disconnects first, clearing the stored address and the queue so no reconnect
                    // follows, then reports the code.
                    int result = (Integer) t;
                    if (result == 1 || result == 5 || result == 6) {
                        if (isListener()) {
                            mBleConnectListener.onBindSucceeded(macAddress, "");
                        }
                        // 设置最大可传输单位字节
                        setMtu();
                        // 发送系统类型
                        String phoneSystem = "AND";
                        setPhoneSystem(phoneSystem);
                        if (isStartGpsSports) {
                            recoverGpsSports();
                        }
                    } else {
                        disconnectBleDevice();
                        if (isListener()) {
                            mBleConnectListener.onBindFailed(result);
                        }
                    }
                    break;
                case "MTU": // 设置/读取蓝牙连接最大可传输单位字节
                    // The reported MTU sets BleConfig's value, which decides when commands are
                    // split, and then queues a set command for the same value marked no-timeout.
                    // An empty reply changes nothing. A non-numeric reply throws
                    // NumberFormatException, which is caught, and the queue still advances.
                    String mtu = (String) t;
                    if (!TextUtils.isEmpty(mtu)) {
                        int mtuInt = Integer.parseInt(mtu);
                        BleConfig.setMTU(mtuInt);
                        BleConfig.setIsMTU(true);
                        setMtu(mtuInt);
                    }
                    break;
                case "GSV": // 获取设备版本
                    DeviceVersion deviceVersion = (DeviceVersion) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).getDeviceVersion(deviceVersion);
                        }
                    }
                    break;
                case "GBS": // 读取电池电量信息
                    DeviceBattery deviceBattery = (DeviceBattery) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).getDeviceBattery(deviceBattery);
                        }
                    }
                    break;
                case "GPV": // 读取协议版本
                    String protoVer = (String) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).getProtocolVersion(protoVer);
                        }
                    }
                    break;
                case "GUT": // 获取手环时间
                    String utcTime = (String) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).getTimes(utcTime);
                        }
                    }
                    break;
                case "GTZ": // 获取设备时区
                    String timeZone = (String) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).getTimezone(timeZone);
                        }
                    }
                    break;
                case "STZ": // 设置设备时区
                    String settingResult = (String) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setTimezone(settingResult);
                        }
                    }
                    break;
                case "SUT": // 设置当前 UTC 时间
                    String settingResult2 = (String) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setTimes(settingResult2);
                        }
                    }
                    break;
                case "GRH": // 获取静息心率值
                    String restingHeartRate = (String) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).getRestingHeartRate(restingHeartRate);
                        }
                    }
                    break;
                case "SHM": // 设置时间格式 12/24
                    boolean isTF = (Boolean) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setTimeFormat(isTF);
                        }
                    }
                    break;
                case "SLG": // 设置设备语言
                    String languageResult = (String) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setLanguage(Integer.parseInt(languageResult));
                        }
                    }
                    break;
                case "SDU": // 设置单位制
                    String unitResult = (String) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setUnit(Integer.parseInt(unitResult));
                        }
                    }
                    break;
                case "SMI": // 高心率预警值
                    String hrWarn = (String) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setHeartRateHighTips(hrWarn);
                        }
                    }
                    break;
                case "CVS": // 控制震动开关
                    boolean openVxsSuccess = (Boolean) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setSwitchVibration(openVxsSuccess);
                        }
                    }
                    break;
                case "CWS": // 控制抬手亮屏开关
                    boolean openLsSuccess = (Boolean) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setSwitchWBScreen(openLsSuccess);
                        }
                    }
                    break;
                case "CPM": // 控制拍照模式的开关
                    boolean openPsSuccess = (Boolean) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setSwitchPhotoMode(openPsSuccess);
                        }
                    }
                    break;
                case "CCS": // 控制高通道传输模式开关
                    // Once this reply sets isHighCh, the big-data task held back in
                    // executeBleCmdTask passes the high-mode check on its next turn.
                    isHighCh = (Boolean) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setSwitchHighCh(isHighCh);
                        }
                    }
                    break;
                case "TFD": // 寻找设备
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).findDevice();
                        }
                    }
                    break;
                case "TFP": // 寻找手机
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).findPhone();
                        }
                    }
                    return;
                case "DFP": // 停止寻找手机
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).cancelFindPhone();
                        }
                    }
                    return;
                case "RST": // 重启设备
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).rebootDevice();
                        }
                    }
                    break;
                case "RES": // 恢复出厂
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).resetDevice();
                        }
                    }
                    break;
                case "OFF": // 关机
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).shutdown();
                        }
                    }
                    break;
                case "CSC": // 查看设备光学安全性
                    String oss = (String) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).safetyConfirmation(oss);
                        }
                    }
                    break;
                case "AUT": // 开启/关闭自检模式
                    boolean openAtSuccess = (Boolean) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setSwitchSelfInspectionMode(openAtSuccess);
                        }
                    }
                    break;
                case "CLU": // 清空用户数据
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).clearUserInfo();
                        }
                    }
                    break;
                case "CLS": // 清空运动数据
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).clearSportData();
                        }
                    }
                    break;
                case "JMP": // 界面跳转
                    String page = (String) t;
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setPageSkip(page);
                        }
                    }
                    break;
                case "MCS": // 音乐控制
                    MusicConfig musicConfig = (MusicConfig) t;
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            // Operation type 0 goes to setMusicVolume, 1 to setMusicControl, and
                            // any other value to setMusicProgress.
                            if (musicConfig.getOperationType() == 0) {
                                ((FissionAtCmdResultListener) listener).setMusicVolume(musicConfig);
                                FissionLogUtils.d("wl", "音乐控制-设置音量：" + musicConfig.toString());
                            } else if (musicConfig.getOperationType() == 1) {
                                ((FissionAtCmdResultListener) listener).setMusicControl(musicConfig);
                                FissionLogUtils.d("wl", "音乐控制-状态：" + musicConfig.toString());
                            } else {
                                ((FissionAtCmdResultListener) listener).setMusicProgress(musicConfig);
                                FissionLogUtils.d("wl", "音乐控制-进度：" + musicConfig.toString());
                            }
                        }
                    }
                    break;
                case "CDC": // 通知设备断开连接
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).notifyDeviceDisconnect();
                        }
                    }
                    break;
                case "SUM": // 通知设备进行OTA升级
                    String otaSuccess = (String) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).checkOTA(otaSuccess);
                        }
                    }
                    break;
                case "GBT": // 获取屏幕常亮状态
                    // 向上返回
                    String screenKeepGrt = (String) t;
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).getScreenKeep(screenKeepGrt);
                        }
                    }
                    break;
                case "SBT": // 设置屏幕常亮
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setScreenKeep();
                        }
                    }
                    break;
                case "GAI": // 获取当前未使用的闹钟ID
                    // 向上返回
                    String alarmId = (String) t;
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).getNotUsingAlarmId(alarmId);
                        }
                    }
                    break;
                case "CFD": // 原始数据流
                    String msg = (String) t;
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setDataStream(msg);
                        }
                    }
                    break;
                case "CHD": // 高频心率开关设置
                    boolean avtive = (Boolean) t;
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).switchHrRate(avtive);
                        }
                    }
                    break;
                case "STU": // 设置温标单位
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setTemType();
                        }
                    }
                    break;
                case "PCC": // 进行来电切换
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).changeCallByPhone();
                        }
                    }
                    break;
                case "DCC": // 控制接听电话
                    String answerPhone = (String) t;
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).onTakePhoneCallback(Integer.parseInt(answerPhone));
                        }
                    }
                    return;
                case "TTP": // 远程拍照
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).onTakePhotoCallback();
                        }
                    }
                    return;
                case "GPS": // 设备GPS是否成功
                    boolean gpsSuccess = (Boolean) t;
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).gpsSuccess(gpsSuccess);
                        }
                    }
                    return;
                case "FSS": // 设置运动状态
                    FssStatus fssStatus = (FssStatus) t;
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).fssSuccess(fssStatus);
                        }
                    }
                    return;
                case "SPS": // 发送手机系统类型
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).setPhoneSystem();
                        }
                    }
                    break;
                case "ESS": // 控制gps运动
                    ControlGpsSportInfo controlGpsSportInfo = (ControlGpsSportInfo) t;
                    curControlGpsSportInfo = controlGpsSportInfo;
                    // Sport state 0 or result 13 marks the GPS sport inactive; anything else marks
                    // it active, so a later bind resumes it. Result 0 goes to
                    // replyControlGpsSportResult and returns without advancing; other results go
                    // to controlGpsSportStatus and advance.
                    if (controlGpsSportInfo.getSportState() == 0 || controlGpsSportInfo.getResult() == 13) {
                        isStartGpsSports = false;
                    } else {
                        isStartGpsSports = true;
                    }
                    if (controlGpsSportInfo.getResult() == 0) {
                        for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                            if (listener instanceof FissionAtCmdResultListener) {
                                ((FissionAtCmdResultListener) listener).replyControlGpsSportResult(controlGpsSportInfo);
                            }
                        }
                        return;
                    } else {
                        for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                            if (listener instanceof FissionAtCmdResultListener) {
                                ((FissionAtCmdResultListener) listener).controlGpsSportStatus(controlGpsSportInfo);
                            }
                        }
                    }
                    break;
                case "ICM": // 设备快捷回复消息
                    String quickReplyResult = (String) t;
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).quickReply(Integer.parseInt(quickReplyResult));
                        }
                    }
                    return;
                case "GUV": // 设备UI固件版本
                    String uiVersion = (String) t;
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).getUiVersion(uiVersion);
                        }
                    }
                    break;
                case "SUI": // 设备UI固件升级通知
                    String notifyUiMsg = (String) t;
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionAtCmdResultListener) {
                            ((FissionAtCmdResultListener) listener).notifyUpdateUi(notifyUiMsg);
                        }
                    }
                    break;
                default:
                    // An unknown id returns before the advance step even when it matches the
                    // current task, so that task waits for its timer or the stuck check.
                    return;
            }
        } catch (NumberFormatException numberFormatException) {
            numberFormatException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // AT指令-执行下一个指令
        if (isReply) {
            nextBleCmdTask();
        }
    }

    // 成功解析BIGDATA结果
    @Override
    public <T> void parseBigDataResult(String cmdId, T t) {
        try {
            // Unlike the AT path there is no reply match here: any recognized big-data result ends
            // the current command. Its timer is cancelled earlier in receivingBigData.
            switch (cmdId.toUpperCase()) {
                case "0402": // 天气获取通知
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).setWeather();
                        }
                    }
                    break;
                case "0101": // 查询硬件参数
                    HardWareInfo hardWareInfo = (HardWareInfo) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getHardwareInfo(hardWareInfo);
                        }
                    }
                    break;
                case "0102": // 查询测量值
                    MeasureInfo measureInfo = (MeasureInfo) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getMeasureInfo(measureInfo);
                        }
                    }
                    break;
                case "0110": // 读取当天数据
                    List daysReports = (List) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getDaysReport(daysReports);
                        }
                    }
                    break;
                case "0111": // 读取小时数据
                    List hoursReports = (List) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getHoursReport(hoursReports);
                        }
                    }
                    break;
                case "0112": // 读取睡眠数据
                    List sleepReports = (List) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getSleepReport(sleepReports);
                        }
                    }
                    break;
                case "0113": // 运动与睡眠离散数据
                    List sleepRecordList = (List) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getSleepRecord(sleepRecordList);
                        }
                    }
                    break;
                case "0117": // 读取当前睡眠数据
                    SleepRecord sleepRecord = (SleepRecord) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getCurSleepRecord(sleepRecord);
                        }
                    }
                    break;
                case "0116": // 读取当前睡眠报告
                    SleepRecord curSleepReport = (SleepRecord) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getCurSleepReport(curSleepReport);
                        }
                    }
                    break;
                case "0118": // 手动测量数据
                    List handMeasureInfos = (List) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getHandMeasureInfo(handMeasureInfos);
                        }
                    }
                    break;
                case "0114": // 运动列表
                    List exerciseList = (List) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getExerciseList(exerciseList);
                        }
                    }
                    break;
                case "0115": // 读取运动数据
                    List exerciseReportList = (List) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getExerciseReport(exerciseReportList);
                        }
                    }
                    break;
                case "0180": // 心率记录
                    List heartRateRecords = (List) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getHeartRateRecord(heartRateRecords);
                        }
                    }
                    break;
                case "0181": // 计步记录
                    List stepsRecords = (List) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getStepsRecord(stepsRecords);
                        }
                    }
                    break;
                case "0182": // 血氧记录
                    List spo2Records = (List) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getSpo2Record(spo2Records);
                        }
                    }
                    break;
                case "0183": // 血压记录
                    List bloodPressureRecords = (List) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getBloodPressureRecord(bloodPressureRecords);
                        }
                    }
                    break;
                case "0184": // 运动详情
                    List exerciseDetailRecords = (List) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getExerciseDetail(exerciseDetailRecords);
                        }
                    }
                    break;
                case "0185": // gps运动详情
                    List exrciseGpsRecords = (List) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getExprGpsDetail(exrciseGpsRecords);
                        }
                    }
                    break;
                case "0350": // 设置快捷回复
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).setQuickReplyData();
                        }
                    }
                    break;
                case "0250": // 获取快捷回复
                    List quickReplyDataList = (List) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getQuickReplyData(quickReplyDataList);
                        }
                    }
                    break;
                case "0200": // 查询用户信息
                    UserInfo userInfo = (UserInfo) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getUserInfo(userInfo);
                        }
                    }
                    break;
                case "0201": // 闹钟
                    List alarmInfos = (List) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getAlarm(alarmInfos);
                        }
                    }
                    break;
                case "0203": // 查询久坐参数
                    SedentaryBean sedentaryBean = (SedentaryBean) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getSedentaryPara(sedentaryBean);
                        }
                    }
                    break;
                case "0204": // 查询心率等级参数
                    HrRateLevel hrRateLevel = (HrRateLevel) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getHrRateLevelPara(hrRateLevel);
                        }
                    }
                    break;
                case "0205": // 查询喝水提醒参数
                    DkWaterRemind dkWaterRemind = (DkWaterRemind) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getDrinkWaterPara(dkWaterRemind);
                        }
                    }
                    break;
                case "0206": // 免打扰勿扰
                    DndRemind dndRemind = (DndRemind) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getDndPara(dndRemind);
                        }
                    }
                    break;
                case "0207": // 心率检测参数
                    HrDetectPara hrDetectPara = (HrDetectPara) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getHrDetectPara(hrDetectPara);
                        }
                    }
                    break;
                case "0208": // 抬腕亮屏设置
                    LiftWristPara liftWristPara = (LiftWristPara) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getLiftWristPara(liftWristPara);
                        }
                    }
                    break;
                case "0209": // 目标设置
                    SportsTargetPara sportsTargetPara = (SportsTargetPara) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getTargetSet(sportsTargetPara);
                        }
                    }
                    break;
                case "020A": // 女性生理
                    FemalePhysiology femalePhysiology = (FemalePhysiology) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getFemalePhysiology(femalePhysiology);
                        }
                    }
                    break;
                case "020B": // 查询心率预警返回
                    HrWarnPara hrWarnPara = (HrWarnPara) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getHrWarnPara(hrWarnPara);
                        }
                    }
                    break;
                case "02A0": // GPS通讯指令
                    CommunicatGps communicatGps = (CommunicatGps) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).sendGpsCommand(communicatGps);
                        }
                    }
                    break;
                case "02F2": // 查询埋点文件
                    String bdqPath = (String) t;
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).getBuriedData(bdqPath);
                        }
                    }
                    break;
                case "03F0": // 表盘数据流-进度误差，误差可能为负
                case "03F1": // 表盘数据流-进度误差，误差可能为负
                case "03E0": // 表盘数据流-进度误差，误差可能为负
                    float progress = (Float) t;
                    int status = 0;
                    // A negative progress value is reported as status -1 with progress 0.
                    // Otherwise status is 0 and the cast truncates, so 37.8 becomes 37.
                    if (progress < 0) {
                        status = -1;
                        progress = 0;
                    }
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).onUpdateDialProgress(status, (int) progress);
                        }
                    }
                    break;
                case "0300": // 设置用户信息
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).setUserInfo();
                        }
                    }
                    break;
                case "0301": // 设置闹钟
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).setAlarmInfos();
                        }
                    }
                    break;
                case "0303": // 设置久坐参数
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).setSedentaryPara();
                        }
                    }
                    break;
                case "0304": // 设置心率等级参数
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).setHrlevAlgoPara();
                        }
                    }
                    break;
                case "030B": // 设置心率预警参数
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).setHrWarnPara();
                        }
                    }
                    break;
                case "0305": // 设置喝水提醒参数
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).setDrinkWaterPara();
                        }
                    }
                    break;
                case "0306": // 设置免打扰参数
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).setDndPara();
                        }
                    }
                    break;
                case "0307": // 设置心率检测参数
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).setHrDetectPara();
                        }
                    }
                    break;
                case "0308": // 抬腕亮屏设置
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).setLiftWristPara();
                        }
                    }
                    break;
                case "0309": // 目标设置参数
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).setTargetSet();
                        }
                    }
                    break;
                case "030A": // 设置女性生理参数
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).setFemalePhysiology();
                        }
                    }
                    break;
                case "0401": // 推送透传消息
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).pushAppNotification();
                        }
                    }
                    break;
                case "0403": // 接打电话
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).incomingCall();
                        }
                    }
                    break;
                case "0404": // 音乐控制
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).sendMusicInfo();
                        }
                    }
                    break;
                case "0405": // 天气详情
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).setWeatherDetail();
                        }
                    }
                    break;
                case "0406": // 获取定位信息
                    // 向上返回
                    for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
                        if (listener instanceof FissionBigDataCmdResultListener) {
                            ((FissionBigDataCmdResultListener) listener).setLocationInfo();
                        }
                    }
                    break;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Once the last queued big-data task finishes while high-channel mode is on, a CCS off
        // command is queued instead of just advancing. Example: queue empty and isHighCh true
        // leads to one CCS off task; queue non-empty leads to the next task.
        if (priorityBlockingQueue.size() == 0 && isHighCh) {
            isTaskWorking = false;
            setSwitchHighCh(false);
        } else {
            // 大数据指令-执行下一个指令
            nextBleCmdTask();
        }
    }

    // FM数据解析
    @Override
    public <T> void parseFmResult(T t) {
        // FM stream data goes only to FM listeners and never touches the queue, since it arrives
        // without a request.
        StreamData streamData = (StreamData) t;
        // 向上返回
        for (BaseCmdResultListener listener : FissionSdkBleManage.getInstance().getBaseCmdResultListeners()) {
            if (listener instanceof FissionFmDataResultListener) {
                ((FissionFmDataResultListener) listener).readStreamDataSuccess(streamData);
            }
        }
    }

    // 接收大数据数据包-当从设备端接收到数据时，取消超时判断
    @Override
    public void receivingBigData() {
        // Cancels the current big-data timer on the first incoming packet. After that the command
        // ends only on a parsed result, a parse error, or the stuck check in addBleCmdTask.
        if (curBleCmdTask != null && mBigDataCmdMap.get(String.valueOf(curBleCmdTask.getTaskId())) != null) {
            mBigDataCmdMap.get(String.valueOf(curBleCmdTask.getTaskId())).cancelTimer();
            mBigDataCmdMap.remove(String.valueOf(curBleCmdTask.getTaskId()));
        }
    }

    // 解析结果异常
    @Override
    public void parseError(Exception e) {
        FissionLogUtils.d("wl", "指令返回数据解析异常：" + e.toString());
        try {
            // The error goes to listeners matching the current task's type. A null current task
            // throws inside the try and is only logged, and the queue still advances.
            if (curBleCmdTask.getCmdType() == 0) {
                List<BaseCmdResultListener> baseCmdResultListeners = FissionSdkBleManage.getInstance().getBaseCmdResultListeners();
                for (BaseCmdResultListener listener : baseCmdResultListeners) {
                    if (listener instanceof FissionAtCmdResultListener) {
                        listener.onResultError(e.toString());
                    }
                }
            } else {
                List<BaseCmdResultListener> baseCmdResultListeners = FissionSdkBleManage.getInstance().getBaseCmdResultListeners();
                for (BaseCmdResultListener listener : baseCmdResultListeners) {
                    if (listener instanceof FissionBigDataCmdResultListener) {
                        listener.onResultError(e.toString());
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // 中断任务，处理下一条指令
        nextBleCmdTask();
    }

    // 判断是否设置监听
    private boolean isListener() {
        return mBleConnectListener != null;
    }

    // 添加任务
    public void addBleCmdTask(String cmdId, byte[] cmdData, int cmdType) {
        // Tasks added while disconnected or during DFU are dropped without any callback.
        if (!isConnected()) {
            return;
        }
        // DFU升级中不添加指令
        if (FissionSdkBleManage.getInstance().isDfu()) {
            return;
        }
        try {
            // May clear a stuck isTaskWorking flag so the new task can run. The 10 ms sleep blocks
            // the calling thread, which keeps ms-based task ids distinct for calls made back to
            // back on one thread.
            checkBleCmdTaskState(); // 检测队列是否阻塞
            Thread.sleep(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BleCmdTask bleCmdTask = new BleCmdTask();
        bleCmdTask.setTaskId(System.currentTimeMillis());
        bleCmdTask.setCmdId(cmdId);
        bleCmdTask.setCmdData(cmdData);
        bleCmdTask.setCmdType(cmdType);
        // Priority comes from the config map by command id and defaults to 0. executeBleCmdTask
        // runs the task at once if nothing is in flight.
        int priority = 0;
        Map<String, Integer> cmdPriorityMap = mBleComConfig.getCmdPriorityMap();
        if (cmdPriorityMap.get(cmdId) != null) {
            priority = cmdPriorityMap.get(cmdId);
        }
        bleCmdTask.setPriority(priority);
        priorityBlockingQueue.add(bleCmdTask);
        executeBleCmdTask();
    }
    // 添加任务
    public void addBleCmdTask(String cmdId, byte[] cmdData, int cmdType, long startTime, long endTime) {
        // Same as the other overload, but also stores a start and end time. executeBleCmdTask
        // copies them into BigDataTaskUtil before a big-data send.
        if (!isConnected()) {
            return;
        }
        // DFU升级中不添加指令
        if (FissionSdkBleManage.getInstance().isDfu()) {
            return;
        }
        try {
            checkBleCmdTaskState(); // 检测队列是否阻塞
            Thread.sleep(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        BleCmdTask bleCmdTask = new BleCmdTask();
        bleCmdTask.setTaskId(System.currentTimeMillis());
        bleCmdTask.setCmdId(cmdId);
        bleCmdTask.setCmdData(cmdData);
        bleCmdTask.setCmdType(cmdType);
        bleCmdTask.setStartTime(startTime);
        bleCmdTask.setEndTime(endTime);
        int priority = 0;
        Map<String, Integer> cmdPriorityMap = mBleComConfig.getCmdPriorityMap();
        if (cmdPriorityMap.get(cmdId) != null) {
            priority = cmdPriorityMap.get(cmdId);
        }
        bleCmdTask.setPriority(priority);
        priorityBlockingQueue.add(bleCmdTask);
        executeBleCmdTask();
    }

    // 执行任务
    private synchronized void executeBleCmdTask() {
        // synchronized, so the CCS insertion below can call back into this method on the same
        // thread.
        FissionLogUtils.d("wl", "执行队列任务数量：" + priorityBlockingQueue.size() + ", 当前状态：" + isTaskWorking);
        if (!isConnected()) {
            return;
        }
        // DFU升级中不执行指令
        if (FissionSdkBleManage.getInstance().isDfu()) {
            return;
        }
        // An empty queue or a command in flight means nothing to do; nextBleCmdTask calls this
        // again after clearing the flag.
        if (priorityBlockingQueue.size() == 0 || isTaskWorking) {
            return;
        }
        // 取出队头
        curBleCmdTask = priorityBlockingQueue.remove();
        // The stuck check in addBleCmdTask measures elapsed time from this stamp.
        curBleCmdTask.setExecutionTime(System.currentTimeMillis());
        // Type 0 goes to the command characteristic and type 1 to the big-data characteristic. A
        // task of any other type is removed and dropped without setting isTaskWorking. A type 1
        // task marked true in the high-mode map while isHighCh is false is held back while a CCS
        // on command is added, and is then put back into the queue. The task runs again once the
        // CCS reply sets isHighCh and advances the queue.
        if (curBleCmdTask.getCmdType() == 0) {
            sendAtCmd(curBleCmdTask);
        } else if (curBleCmdTask.getCmdType() == 1) {
            // 处理大数据高通道传输
            if (!isHighCh && mBleComConfig.getCmdHighModeMap().get(curBleCmdTask.getCmdId()) != null && mBleComConfig.getCmdHighModeMap().get(curBleCmdTask.getCmdId())) {
                // 执行高通道传输, 重新排队处理
                BleCmdTask highModeTask = curBleCmdTask;
                // This queues CCS on and calls back into executeBleCmdTask. With isTaskWorking
                // still false, CCS is taken and sent right away, before the held task returns to
                // the queue on the next line, so CCS never waits behind it.
                setSwitchHighCh(true);
                priorityBlockingQueue.add(highModeTask);
            } else {
                // The task's time range goes into static fields of BigDataTaskUtil before the
                // send.
                BigDataTaskUtil.startTime = curBleCmdTask.getStartTime();
                BigDataTaskUtil.endTime = curBleCmdTask.getEndTime();
                // 发送大数据指令
                sendBigDataCmd(curBleCmdTask);
            }
        }
    }

    // 下一个任务
    private void nextBleCmdTask() {
        // Every completion path, whether reply, timeout, failure or parse error, calls this to
        // clear the flag and try the next task.
        isTaskWorking = false;
        executeBleCmdTask();
    }

    // 清空任务队列
    public void resetBleCmdTask() {
        // The timers in both maps are cancelled before the maps are cleared, so none of them
        // reports a timeout or calls nextBleCmdTask afterwards.
        priorityBlockingQueue.clear(); // 中断任务队列
        // Clearing the current task and the flag together leaves the queue idle, so the next
        // addBleCmdTask starts at once.
        curBleCmdTask = null;
        isTaskWorking = false;
        for (RxTimerUtil timer : mAtCmdMap.values()) {
            timer.cancelTimer();
        }
        for (RxTimerUtil timer : mBigDataCmdMap.values()) {
            timer.cancelTimer();
        }
        mAtCmdMap.clear();
        mBigDataCmdMap.clear();
        FissionLogUtils.d("wl", "清空蓝牙任务队列");
    }

    /**
     * 连接状态变化回调
     *
     * @param rxBleConnectionState 连接状态
     */
    private void onConnectionStateChange(RxBleConnection.RxBleConnectionState rxBleConnectionState) {
        // Used only when auto-reconnect is on. The listener hears every state first, then
        // CONNECTED and DISCONNECTED get extra handling; other states are only forwarded.
        if (rxBleConnectionState == null) {
            return;
        }
        if (isListener()) {
            mBleConnectListener.onConnectionStateChange(rxBleConnectionState);
        }
        switch (rxBleConnectionState) {
            case CONNECTED:
                // 记录最后连接Mac
                SPUtils.getInstance().put("last_mac_address", macAddress);
                // 缓存通讯配置
                ConfigCacheUtils.setBleComConfig(mBleComConfig);
                // 重置重连配置
                resetReconnectConfig();
                break;
            case DISCONNECTED:
                // The queue is cleared before the reconnect attempt, so tasks from the old link
                // never run on the new one.
                resetBleCmdTask(); // 清空指令队列
                reconnectDevice();
                break;
        }
    }

    /**
     * These counters drive reconnect backoff and the choice between a direct connect and a scan.
     * resetReconnectConfig zeroes all of them on CONNECTED.
     */
    private int searchCount = 0; // 搜索到设备次数
    private int noSearchCount = 0; // 连续没有搜索到设备次数
    private int retryCount = 0; // 连接失败重试次数
    private boolean isSearched = false;
    private int reconnectInterval = 0; // 重连间隔时间
    private long lastReconnectTime = 0; // 上次重连时间
    public synchronized void reconnectDevice() {
        // The gates run in order: deliberate disconnect, interval, Bluetooth off, DFU. Any one of
        // them stops the attempt before a timer is started.
        if (isActiveDisconnect()) {
            return; // 主动断开，无需重连
        }
        // Example: with an interval of 3500 ms, a call 2000 ms after the last attempt returns. The
        // interval starts at 0, so the first call passes.
        if (System.currentTimeMillis() - lastReconnectTime < reconnectInterval) {
            return;
        }
        if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return; // 蓝牙不可用
        }
        if (FissionSdkBleManage.getInstance().isDfu()) {
            return;// Dfu升级中
        }
        // The address is read now, before the delay, and the timer uses this value.
        String lastMac = SPUtils.getInstance().getString("last_mac_address");
        if (mBleComConfig == null) { // 获取BleComConfig最后一次蓝牙连接配置档案
            // After a restart the config field is null, so the copy cached on the last CONNECTED
            // state is loaded.
            this.mBleComConfig = ConfigCacheUtils.getBleComConfig();
            FissionLogUtils.d("wl", "蓝牙连接通讯配置文件从缓存中获取：" + mBleComConfig.toString());
        }
        // 连续多次未搜索到设备时，按重试次数延长重连间隔
        if (noSearchCount >= 5) {
            // Example: after 5 scans in a row with no match and retryCount 2, the wait is 3500 * 3
            // = 10500 ms; otherwise it stays 3500 ms.
            reconnectInterval = 3500 * (retryCount + 1); // 重连间隔时长
        } else {
            reconnectInterval = 3500;
        }
        FissionLogUtils.d("reconnect", "重连间隔时间：" + reconnectInterval);
        lastReconnectTime = System.currentTimeMillis();
        // 开始等待，准备重连
        new RxTimerUtil().timer(reconnectInterval, new RxTimerUtil.RxAction() {
            @Override
            public void action(long number) {
                // Attempts with retryCount 0 through 6, seven in all, connect directly without
                // scanning; the count rises after each call.
                if (retryCount <= 6) {
                    connectBleDevice(lastMac, mBleComConfig, false, mBleConnectListener);
                    retryCount++;
                    FissionLogUtils.d("reconnect", "普通重连");
                    return;
                }
                // 搜索到设备10次后，重置重连配置
                if (searchCount == 10) {
                    resetReconnectConfig();
                    connectBleDevice(lastMac, mBleComConfig, false, mBleConnectListener);
                    retryCount++;
                    FissionLogUtils.d("reconnect", "提示用户重启, 重置配置之后继续重连");
                    return;
                }
                // Past the direct attempts a scan looks for the device. The flag lets onScanFinish
                // tell whether any result matched.
                isSearched = false; // 是否搜索到目标设备
                scanTargetMac = lastMac;
                // The scan listener is created once and reused by every later scan. It matches
                // scanTargetMac, which is updated before each scan.
                if (bleScanResultListener == null) {
                    bleScanResultListener = new BleScanResultListener() {
                        @Override
                        public void onScanResult(ScanResult result) {
                            // On a match, retryCount and noSearchCount return to 0 and searchCount
                            // rises. The scan stops and a connect follows after 1500 ms, so later
                            // reconnects start again with direct attempts.
                            if (result != null && result.getBleDevice().getMacAddress().equals(scanTargetMac)) {
                                isSearched = true;
                                noSearchCount = 0;
                                retryCount = 0;
                                searchCount++;
                                // 停止搜索
                                FissionSdkBleManage.getInstance().stopScanBleDevices();
                                // 搜索到以后，开始连接
                                RxTimerUtil rxTimerUtil = new RxTimerUtil();
                                rxTimerUtil.timer(1500, new RxTimerUtil.RxAction() {
                                    @Override
                                    public void action(long number) {
                                        connectBleDevice(scanTargetMac, mBleComConfig, false, mBleConnectListener);
                                        retryCount++;
                                        FissionLogUtils.d("reconnect", "搜索到设备时重连");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onScanFailure(Throwable e) {
                        }

                        @Override
                        public void onScanFinish() {
                            // With no match the scan still ends in a connect after 1500 ms.
                            // retryCount goes back to 0 and noSearchCount rises, which lengthens
                            // later waits once it reaches 5.
                            if (!isSearched) {
                                retryCount = 0;
                                noSearchCount++;
                                // 搜索完毕后，直接开始连接
                                RxTimerUtil rxTimerUtil = new RxTimerUtil();
                                rxTimerUtil.timer(1500, new RxTimerUtil.RxAction() {
                                    @Override
                                    public void action(long number) {
                                        connectBleDevice(scanTargetMac, mBleComConfig, false, mBleConnectListener);
                                        retryCount++;
                                        FissionLogUtils.d("reconnect", "未搜索到设备时，直连");
                                    }
                                });
                            }
                        }
                    };
                }
                // 扫描设备，在结果中匹配Mac地址
                FissionSdkBleManage.getInstance()
                        .scanBleDevices(
                                bleScanResultListener,
                                null,
                                new ScanSettings.Builder()
                                        // 低延迟扫描，更快发现设备，但功耗更高
                                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                                        .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                                        .build(),
                                new ScanFilter.Builder()
                                        .build()
                        );
            }
        });
    }
    // 监听重连回调
    private BleScanResultListener bleScanResultListener;
    /**
     * Set before each scan so the shared listener matches the current target.
     */
    private String scanTargetMac = ""; // 扫描重连目标Mac地址
    /**
     * Zeroing reconnectInterval and lastReconnectTime lets the next reconnectDevice call pass the
     * interval gate at once.
     */
    private void resetReconnectConfig() {
        searchCount = 0;
        noSearchCount = 0;
        retryCount = 0;
        isSearched = false;
        reconnectInterval = 0;
        lastReconnectTime = 0;
    }
    // 是否是主动断开连接
    private boolean isActiveDisconnect() {
        // A null or empty stored address, which disconnectBleDevice writes, counts as a deliberate
        // disconnect.
        String mac = SPUtils.getInstance().getString("last_mac_address");
        if (TextUtils.isEmpty(mac)) {
            return true;
        }
        return false;
    }
    /**
     * 开启定时检测蓝牙状态服务
     */
    public void startWork() {
        // 定时闹钟唤醒服务，检测蓝牙连接状态
        IntentFilter intentFilter = new IntentFilter(ALARM_ACTION);
        // The receiver is registered before the first alarm is armed. That alarm is set for the
        // current elapsed time, so it fires almost at once, and alarmReceiver then re-arms every
        // 30 s. If anything throws, isStartWork stays false.
        try {
            registerReceiver(alarmReceiver, intentFilter);
            alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            // pendingIntent指向闹钟唤醒广播
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From API 31 a PendingIntent needs a mutability flag, so FLAG_IMMUTABLE is used
                // there and FLAG_UPDATE_CURRENT on older versions.
                pendingIntent = PendingIntent.getBroadcast(this, 0,
                        new Intent(ALARM_ACTION), PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(this, 0,
                        new Intent(ALARM_ACTION), PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // AlarmManager.ELAPSED_REALTIME_WAKEUP，使用相对开机时间来计算
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setExactAndAllowWhileIdle still fires in Doze; API 19 to 22 uses setExact, and
                // older versions use a repeating alarm with the 30 s period.
                alarmManager.setExactAndAllowWhileIdle( // Doze模式生效
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime(),
                        pendingIntent);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime(),
                        pendingIntent);
            } else {
                alarmManager.setRepeating( // 周期性唤醒
                        AlarmManager.ELAPSED_REALTIME_WAKEUP,
                        SystemClock.elapsedRealtime(),
                        TIME_INTERVAL,
                        pendingIntent);
            }
            isStartWork = true;
            FissionLogUtils.d("wl", "开启闹钟定时任务");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 停止定时检测蓝牙状态服务
     */
    public void stopWork() {
        try {
            // Works only after a successful startWork. It unregisters the receiver, cancels the
            // alarm and clears the flag, so a second call does nothing.
            if (isStartWork) {
                if (alarmReceiver != null) {
                    unregisterReceiver(alarmReceiver);
                }
                if (pendingIntent != null) {
                    alarmManager.cancel(pendingIntent);
                }
                isStartWork = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FissionLogUtils.d("wl", "停止闹钟定时任务");
    }

    // 检查是否阻塞
    private void checkBleCmdTaskState() {
        // The queue counts as stuck when a non-BDQ task has run longer than the timeout plus 2000
        // ms; with a 10000 ms timeout that means more than 12000 ms. BDQ is left to its own 20 s
        // timer. Only the flag is cleared, and the old task gets no further handling here.
        if (!isTaskWorking) {
            return;
        }
        // 检测到队列已经阻塞-重置任务队列状态
        if (curBleCmdTask != null
                && !curBleCmdTask.getCmdId().equals("BDQ")
                && curBleCmdTask.getExecutionTime() != 0
                && System.currentTimeMillis() - curBleCmdTask.getExecutionTime() > mBleComConfig.getTimeout() + 2 * 1000) {
            FissionLogUtils.d("wl", "检查发现任务队列已经阻塞, 处理阻塞");
            isTaskWorking = false;
        }
    }

    // 注册蓝牙监听，实现蓝牙状态监听
    private void registerBluetoothReceiver() {
        // Listens only for Bluetooth on and off. A registration error is logged and the service
        // runs without that trigger.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED); // 监听蓝牙开关
            registerReceiver(bluetoothReceiver, intentFilter); // 注册监听
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // 销毁蓝牙监听
    private void unregisterBluetoothReceiver() {
        try {
            // Any exception, such as one for a receiver that was never registered, is caught and
            // logged so onDestroy continues.
            this.unregisterReceiver(bluetoothReceiver); // 取消监听
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void recoverGpsSports() {
        // Resends ESS with the last reported sport type and the value 3. It depends on
        // curControlGpsSportInfo, which the ESS case sets whenever it marks a sport active.
        addBleCmdTask("ESS", CMDHelper.getSetEssBytes(curControlGpsSportInfo.getSportType(), 3), 0);
    }
}
