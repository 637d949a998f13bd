/*
 * Runs Bluetooth LE scans as a bound Android service. Clients bind, take the service instance from
 * the binder, and call the scanBleDevices overloads, which all lead into the four-argument
 * version. That version stops any running scan and subscribes to the RxAndroidBle client's scan
 * stream on the main thread. Unless the config asks for a continuous scan, it also arms a timer
 * that ends the scan after the configured duration. The scan subscription field is the only scan
 * state: it is non-null while scanning and is cleared when a scan is stopped, when the stream ends
 * or when the service is destroyed.
 */
package com.sysadex.wear.sdk.v2.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.callback.BleScanResultListener;
import com.sysadex.wear.sdk.v2.config.BleScanConfig;
import com.sysadex.wear.sdk.v2.utils.FissionLogUtils;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;
import com.vellario.wear.sdk.util.RxTimerUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 类描述: 蓝牙扫描的service类
 */
public class BleScanService extends Service {

    // 扫描任务的Disposable对象
    private Disposable scanDisposable;

    // 计算搜索时长的定时器
    private RxTimerUtil rxTimerUtil;

    /**
     * Created once per service, so every bind returns this same binder.
     */
    private BleScanBinder mBinder = new BleScanBinder();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends any scan and pending timer so that neither outlives the service.
        stopScanBleDevices();
    }

    /**
     * 搜索蓝牙设备
     *
     * @param listener 搜索结果的回调对象
     * @param filters  额外的搜索条件
     */
    public void scanBleDevices(final BleScanResultListener listener,
                               BleScanConfig bleScanConfig,
                               ScanSettings scanSettings,
                               ScanFilter... filters) {

        // 如果蓝牙搜索配置对象为空，初始化一个新的配置对象
        if (bleScanConfig == null)
            bleScanConfig = new BleScanConfig();

        // 如果当前处于搜索状态，则停止当前的搜索任务，并取消定时器。
        if (isScanning()) {
            stopScanBleDevices();
        }
        // Cancelled even when no scan is running, because a timer left by an earlier timed scan
        // whose stream already ended could otherwise fire and stop this new scan.
        if (rxTimerUtil != null)
            rxTimerUtil.cancelTimer();

        // 开始搜索蓝牙设备流，设置observeOn为主线程，并在流最后进行收尾工作。
        scanDisposable = FissionSdkBleManage.getInstance().getRxBleClient().scanBleDevices(scanSettings, filters)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(this::dispose)
                .subscribe(listener != null ? listener::onScanResult : this::onScanResult,
                        listener != null ? listener::onScanFailure : this::onScanFailure
                );
        FissionLogUtils.d("wl", "开始Ble扫描");

        // 如果蓝牙搜索配置对象不是持续扫描,则在计算搜索时间后停止搜索，
        // 并通过监听器回调方法通知搜索结束。
        if (!bleScanConfig.isContinuousScan()) {
            // A fresh timer is made for each timed scan; the one it replaces was cancelled above.
            rxTimerUtil = new RxTimerUtil();
            rxTimerUtil.timer(bleScanConfig.getScanDuration(), new RxTimerUtil.RxAction() {
                @Override
                public void action(long number) {
                    // Stops first, then reports. onScanFinish fires only for a timed scan that has
                    // a listener, never when stopScanBleDevices is called directly.
                    stopScanBleDevices();
                    if (listener != null) {
                        listener.onScanFinish();
                        FissionLogUtils.d("reconnect", "扫描结束");
                    }
                }
            });
        }
    }

    /**
     * 搜索蓝牙设备
     *
     * @param filters 额外的搜索条件
     */
    public void scanBleDevices(ScanSettings scanSettings, ScanFilter... filters) {
        scanBleDevices(null, null, scanSettings, filters);
    }


    public void scanBleDevices(BleScanConfig bleScanConfig, ScanSettings scanSettings, ScanFilter... filters) {
        scanBleDevices(null, bleScanConfig, scanSettings, filters);
    }

    /**
     * 停止蓝牙设备的搜索
     */
    public void stopScanBleDevices() {
        if (rxTimerUtil != null)
            rxTimerUtil.cancelTimer();
        if (isScanning()) {
            scanDisposable.dispose();
            // Clears the field right away, so isScanning is false on return without relying on
            // doFinally.
            dispose();
            FissionLogUtils.d("wl", "结束Ble扫描");
        }
    }

    /**
     * 判断当前是否处于蓝牙设备搜索状态
     *
     * @return 如果处于搜索状态，则返回true，否则返回false
     */
    public boolean isScanning() {
        return scanDisposable != null;
    }

    private void dispose() {
        scanDisposable = null;
    }

    /**
     * Fallback handler used only when no listener was passed; it just logs the device's MAC
     * address.
     */
    private void onScanResult(ScanResult result) {
        FissionLogUtils.d("wl", "BleScanResultListener is null, onScanResult : " + result.getBleDevice().getMacAddress());
    }

    private void onScanFailure(Throwable throwable) {
        FissionLogUtils.d("wl", "BleScanResultListener is null, onScanFailure: " + throwable.toString());
    }

    /**
     * Lets a client bound in the same process reach this service object and call its methods
     * directly.
     */
    public class BleScanBinder extends Binder {

        public BleScanService getBleScanService() {
            return BleScanService.this;
        }
    }
}
