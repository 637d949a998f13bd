/*
 * Sets up process-wide state when the app starts: preferences, routing, the database, a BLE
 * client, the wristband SDK chosen by a stored type, file logging and crash capture, an RxJava
 * error handler, a call-state listener and a system-settings observer. The instance is kept in a
 * static field, so other code reaches it and its BLE client through static getters. A bracelet
 * service is bound on request through openBleService, and its connection callbacks fill and clear
 * a static reference that getZhBraceletService returns. Call-state changes are recorded as the
 * last caller number and, when call reminders are on, forwarded to SdkManager.
 */
package com.lw.commonsdk;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$linwear;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.htsmart.wristband2.exceptions.WristbandException;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.receiver.SettingsContentObserver;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DeviceUuidFactory;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.polidea.rxandroidble2.LogOptions;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.exceptions.BleException;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeoutException;

/**
 * Implements the crash listener so that CrashUtils.init(this) in onCreate sends each crash to
 * onCrash.
 */
public class LinWearApplication extends Application implements CrashUtils.OnCrashListener {

    /**
     * Set in onCreate, so it is null until the application has been created and static callers
     * must not run before that.
     */
    public static LinWearApplication sInstance;
    public static IWXAPI sWXApi;
    /**
     * Static so getZhBraceletService works without an instance; only mServiceConnection writes it,
     * and it is null until the first bind completes and again after a disconnect.
     */
    private static ZhBraceletService zhBraceletService;
    /**
     * Last number delivered by any call-state change, stored even when reminders are off or the
     * number is empty.
     */
    private String callerNumber;
    private PhoneStateListener phoneStateListener;
    private RxBleClient mRxBleClient;
    private SettingsContentObserver mSettingsContentObserver;
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(android.R.color.white);//全局设置主题颜色
            return new MaterialHeader(context);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        // Preferences are initialized first because the SDK type and the log file prefix below are
        // read from them.
        SharedPreferencesUtil.getInstance().init(this);
        // Must be set before initARouter and DeviceUuidFactory, which both take sInstance.
        sInstance = this;

        LoadedApkHuaWei.hookHuaWeiVerifier(this);
        DisplayUtil.init( getApplicationContext());

        initARouter();
        //初始化数据库
        DbManager.init(this);
        DeviceUuidFactory.randomUUID(sInstance);

        // The client is held per application instance and handed out through getRxBleClient.
        mRxBleClient = RxBleClient.create(this);
        RxBleClient.updateLogOptions(new LogOptions.Builder()
                .setLogLevel(Integer.MAX_VALUE)
                .setMacAddressLogSetting(2)
                .setUuidsLogSetting(2)
                .setShouldLogAttributeValues(true)
                .build());
        int sdk = SharedPreferencesUtil.getInstance().getSdkType();
        // Only stored SDK types 1, 2, 4 and 6 initialize SdkManager here; any other value, for
        // example 0 or 3, skips it.
        if (sdk == 1 || sdk == 4 || sdk == 6|| sdk == 2) {
            SdkManager.getInstance().init(sInstance, sdk);
        }

        // Logs go only to files, kept for 3 days, with the current user id as file name prefix;
        // this is set up before CrashUtils so entries written by onCrash use the same settings.
        LogUtils.getConfig().setConsoleSwitch(false);
        LogUtils.getConfig().setLog2FileSwitch(true);
        LogUtils.getConfig().setSaveDays(3);
        LogUtils.getConfig().setFilePrefix(SharedPreferencesUtil.getInstance().getUserId());
        // Passing this registers the class as the crash listener.
        CrashUtils.init(this);


        initializeRxJavaException();
        initializeSDK();
        initPhoneStateListener();
        registerVolumeChangeReceiver();
    }

    /**
     * Installs a global RxJava error handler: an UndeliverableException whose cause is a
     * BleException is dropped, and any other error is wrapped in a new Exception and thrown from
     * the handler. The try/catch guards only the registration call, not errors thrown later inside
     * the handler.
     */
    private void initializeRxJavaException() {
        try {
            RxJavaPlugins.setErrorHandler(error -> {
                // undeliverable BLE errors are ignored
                if (error instanceof UndeliverableException && error.getCause() instanceof BleException) {
                    return;
                }
                throw new Exception(error);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Consumer<Throwable> rxJavaPluginsErrorHandler() {
        return new FcRxJavaPluginsErrorHandler(rxJavaPluginsIgnoreExceptions());
    }

    private Set<Class<? extends Throwable>> rxJavaPluginsIgnoreExceptions() {
        final Set<Class<? extends Throwable>> exceptions = new HashSet<>(4);
        exceptions.add(BleException.class);
        exceptions.add(WristbandException.class);
        exceptions.add(TimeoutException.class);
        exceptions.add(InterruptedException.class);
        return exceptions;
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    private void initARouter() {
        ARouter$$Root$$linwear.register(sInstance);
        ARouter.init(sInstance);
    }

    private void initializeSDK() {
        sWXApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        sWXApi.registerApp("YOUR_WX_APP_ID");
        FirebaseAnalytics.getInstance(this);

    }

    public static LinWearApplication getInstance() {
        return sInstance;
    }

    public static ZhBraceletService getZhBraceletService() {
        return zhBraceletService;
    }

    /**
     * Binding is asynchronous, so this returns whatever the static reference holds at call time,
     * which is null on the first call until onServiceConnected has run; later calls to
     * getZhBraceletService see the service once connected.
     */
    public ZhBraceletService openBleService() {
        Intent bindIntent = new Intent(this, ZhBraceletService.class);
        bindService(bindIntent, mServiceConnection, BIND_AUTO_CREATE);
        return getZhBraceletService();
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LogUtils.d("clx", "----断开连接");
            zhBraceletService = null;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast assumes the binder is the service's in-process LocalBinder.
            ZhBraceletService.LocalBinder binder = (ZhBraceletService.LocalBinder) iBinder;
            zhBraceletService = binder.getService();
            LogUtils.d("clx", "----初始化完成");
        }
    };

    @Override
    public void onCrash(CrashUtils.CrashInfo crashInfo) {
        // Writes the crash details to the log file configured in onCreate.
        LogUtils.file("Crash info", crashInfo.toString());
    }

    public static RxBleClient getRxBleClient(Context context) {
        // Goes through the application context, so any Context of this app works; the cast throws
        // ClassCastException if the application object is not a LinWearApplication.
        LinWearApplication application = (LinWearApplication) context.getApplicationContext();
        return application.mRxBleClient;
    }


    /**
     * Any exception while creating or registering the listener is printed, and call states are
     * then not observed.
     */
    private void initPhoneStateListener(){
        try {
            phoneStateListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    super.onCallStateChanged(state, phoneNumber);
                    // Stored before the reminder check, so getCallerNumber reflects the latest
                    // state change whatever the settings.
                    callerNumber=phoneNumber;
                    // Forwards only when call reminders are enabled and the number is non-empty;
                    // ringing passes 101, while off-hook and idle both pass 102.
                    if(SharedPreferencesUtil.getInstance().isCallRemind() && !StringUtils.isEmpty(phoneNumber)) {
                        switch (state) {
                            case TelephonyManager.CALL_STATE_RINGING://响铃状态
                                LogUtils.d("wl", "电话响铃:"+phoneNumber);
                                SdkManager.getInstance().readContacts(phoneNumber, true, 101, "");
                                break;
                            case TelephonyManager.CALL_STATE_OFFHOOK://通话状态
                                LogUtils.d("wl", "正在通话...");
                                SdkManager.getInstance().readContacts(phoneNumber, true, 102, "");
                                break;
                            case TelephonyManager.CALL_STATE_IDLE: //空闲状态
                                LogUtils.d("wl", "电话挂断...");
                                SdkManager.getInstance().readContacts(phoneNumber, true, 102, "");
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getCallerNumber() {
        return callerNumber;
    }

    private void registerVolumeChangeReceiver() {
        // The Handler is created on the thread running onCreate, so observer callbacks are posted
        // there; with notifyForDescendants set to true, a change to any Settings.System entry is
        // reported.
        mSettingsContentObserver = new SettingsContentObserver( LinWearApplication.this, new Handler());
        getApplicationContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true,
                mSettingsContentObserver);
    }


}
