/*
 * Connects the app to a smartwatch through the FissionSdkBleManage BLE SDK. Outgoing methods turn
 * settings stored in SharedPreferencesUtil into SDK parameter objects, and three inner listener
 * classes handle the watch's replies: they store health records through the DbManager DAOs and
 * publish results as EventBus events. init must run first, because it creates the listener
 * objects, the refresh lists and every DAO; receiveMessage then registers the listeners with the
 * SDK. syncData sends one history request per record type, each starting after the newest stored
 * row. The replies arrive asynchronously, and the blood pressure reply, or a 40-second timer,
 * posts the SyncDataEvent that ends the sync. Fields such as mResultBattery, mSyncType and the
 * device identity carry state from a request to the callbacks that answer it.
 */
package com.lw.commonsdk.sdk;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.sysadex.wear.sdk.v2.FissionSdkBleManage;
import com.sysadex.wear.sdk.v2.bean.DeviceBattery;
import com.sysadex.wear.sdk.v2.bean.FssStatus;
import com.sysadex.wear.sdk.v2.bean.MusicConfig;
import com.sysadex.wear.sdk.v2.bean.StreamData;
import com.sysadex.wear.sdk.v2.callback.BleConnectListener;
import com.sysadex.wear.sdk.v2.callback.FissionAtCmdResultListener;
import com.sysadex.wear.sdk.v2.callback.FissionBigDataCmdResultListener;
import com.sysadex.wear.sdk.v2.callback.FissionFmDataResultListener;
import com.sysadex.wear.sdk.v2.config.BleComConfig;
import com.lw.commonsdk.C;
import com.lw.commonsdk.R;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.event.AlarmEvent;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.event.HealthDataEvent;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.ReceiveEvent;
import com.lw.commonsdk.event.RefreshEvent;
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
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StepsUtil;
import com.polidea.rxandroidble2.RxBleConnection;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.AppMessageBean;
import com.vellario.wear.sdk.bean.BloodPressureRecord;
import com.vellario.wear.sdk.bean.ExerciseDetail;
import com.vellario.wear.sdk.bean.ExerciseDetailRecord;
import com.vellario.wear.sdk.bean.ExerciseReport;
import com.vellario.wear.sdk.bean.FissionAlarm;
import com.vellario.wear.sdk.bean.HandMeasureInfoBean;
import com.vellario.wear.sdk.bean.HardWareInfo;
import com.vellario.wear.sdk.bean.HeartRateRecord;
import com.vellario.wear.sdk.bean.HrDetectPara;
import com.vellario.wear.sdk.bean.MeasureInfo;
import com.vellario.wear.sdk.bean.SedentaryBean;
import com.vellario.wear.sdk.bean.SleepRecord;
import com.vellario.wear.sdk.bean.Spo2Record;
import com.vellario.wear.sdk.bean.StepsRecord;
import com.vellario.wear.sdk.bean.UserInfo;
import com.vellario.wear.sdk.bean.param.DkWaterRemind;
import com.vellario.wear.sdk.bean.param.DndRemind;
import com.vellario.wear.sdk.bean.param.FemalePhysiology;
import com.vellario.wear.sdk.bean.param.FissionMusicInfo;
import com.vellario.wear.sdk.bean.param.LiftWristPara;
import com.vellario.wear.sdk.bean.param.SportsTargetPara;
import com.vellario.wear.sdk.bean.param.WeatherParam;
import com.vellario.wear.sdk.constant.FissionEnum;
import com.vellario.wear.sdk.util.FissionDialUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Reached through getInstance as one shared instance. The outgoing methods and the inner listeners
 * read and write the same fields, so a value set by one call, such as mSyncType or the device
 * identity, is still in place when a later callback reads it.
 */
public class FissionSdk2 {

    /**
     * mResultBattery holds the last battery percentage, written by getDeviceBattery and by fss
     * type 16. startCreateDial needs more than 20 and readyStartDfu more than 29. It starts at 0,
     * so both refuse until the watch has reported a level. mSyncType tags the transfer that is
     * running, so the progress and failure events in onUpdateDialProgress and cmdIdResult carry
     * the right type.
     */
    private int mResultBattery, mSyncType;
    /**
     * Public and static, so callers can read it directly, but it stays null until getInstance has
     * been called once.
     */
    public static FissionSdk2 mFissionSdk;
    /**
     * The seven DAOs are assigned only in init. syncData and the record callbacks dereference
     * them, so they must not run before init.
     */
    private StepEntityDao mStepEntityDao;
    private SportEntityDao mSportEntityDao;
    private HeartDateEntityDao mHeartDateEntityDao;
    private SleepEntityDao mSleepEntityDao;
    private SleepStateEntityDao mSleepStateEntityDao;
    private BloodOxygenEntityDao mBloodOxygenEntityDao;
    private BloodPressureEntityDao mBloodPressureEntityDao;
    /**
     * The Context passed to init. It is used to build the dial binary, to read the colour resource
     * and to start DFU.
     */
    private Context mContext;
    /**
     * Timestamp of the last WatchTotalEntity save. It starts at 0, so the first step update after
     * process start always writes a row.
     */
    private long mLastCTime;
    /**
     * Lists handed to SyncDataEvent. Each one is cleared and refilled before it is posted, so the
     * same list object is reused and never grows across syncs.
     */
    private List<Integer> mRefreshData, mRefreshSportData;
    /**
     * The 40-second fallback timer started by syncData. refreshData disposes it once the blood
     * pressure reply has been handled.
     */
    private Disposable mDisposable;
    private String mPath;//升级文件路径
    /**
     * Set by restoreFactory and called from AtCmdResultListener.resetDevice when the watch
     * confirms the reset.
     */
    private Callback mCallback;
    /**
     * Device identity written into every stored record. syncData replaces these values, so records
     * handled later carry the firm, name and MAC of the most recent syncData call. Before that
     * they are 0 and empty strings.
     */
    private int mDeviceFirm = 0;
    private String mDeviceName = "", mDeviceMac = "";
    /**
     * Created in init, registered by receiveMessage and unregistered by removeListener. A
     * reference is kept so the same instances can be removed later.
     */
    private AtCmdResultListener mAtCmdResultListener;
    private BigDataCmdResultListener mBigDataCmdResultListener;
    private FmDataResultListener mFmDataResultListener;

    /**
     * Lazily creates the shared instance. The second null check inside the lock stops two threads
     * that both passed the first check from each creating an instance.
     */
    public static FissionSdk2 getInstance() {
        if (mFissionSdk == null) {
            synchronized (FissionSdk2.class) {
                if (mFissionSdk == null) {
                    mFissionSdk = new FissionSdk2();
                }
            }
        }
        return mFissionSdk;
    }

    /**
     * 初始化
     * */
    public void init(Context context) {
        // Must run before receiveMessage, syncData or any callback, because it sets every field
        // those paths dereference.
        this.mContext = context;
        mRefreshData = new ArrayList<>();
        mRefreshSportData = new ArrayList<>();
        // The SDK is initialised before the old listeners are removed and the new ones are
        // created.
        FissionSdkBleManage.getInstance().initFissionSdk(context);
        // The listeners of an earlier init are removed first, so a second bind does not add a second set.
        removeListener();
        // These new listeners are not registered yet. receiveMessage has to be called to attach
        // them.
        mAtCmdResultListener = new AtCmdResultListener();
        mBigDataCmdResultListener = new BigDataCmdResultListener();
        mFmDataResultListener = new FmDataResultListener();
        // All DAOs come from the shared DbManager session, so records written here are visible to
        // the rest of the app through the same session.
        mStepEntityDao = DbManager.getDaoSession().getStepEntityDao();
        mSportEntityDao = DbManager.getDaoSession().getSportEntityDao();
        mHeartDateEntityDao = DbManager.getDaoSession().getHeartDateEntityDao();
        mSleepEntityDao = DbManager.getDaoSession().getSleepEntityDao();
        mSleepStateEntityDao = DbManager.getDaoSession().getSleepStateEntityDao();
        mBloodOxygenEntityDao = DbManager.getDaoSession().getBloodOxygenEntityDao();
        mBloodPressureEntityDao = DbManager.getDaoSession().getBloodPressureEntityDao();
    }

    /**
     * 添加消息接收监听
     * */
    public void receiveMessage() {
        // Registers the three listeners created by init. Called before init, it would pass null
        // fields.
        FissionSdkBleManage.getInstance().addCmdResultListener(mAtCmdResultListener);
        FissionSdkBleManage.getInstance().addCmdResultListener(mBigDataCmdResultListener);
        FissionSdkBleManage.getInstance().addCmdResultListener(mFmDataResultListener);
    }

    /**
     * 移除消息接收监听
     * */
    public void removeListener() {
        // Acts only when all three listeners exist. On the first init the fields are still null,
        // so nothing is removed.
        if (mAtCmdResultListener != null && mBigDataCmdResultListener != null && mFmDataResultListener != null) {
            FissionSdkBleManage.getInstance().removeCmdResultListener(mAtCmdResultListener);
            FissionSdkBleManage.getInstance().removeCmdResultListener(mBigDataCmdResultListener);
            FissionSdkBleManage.getInstance().removeCmdResultListener(mFmDataResultListener);
        }
    }

    //刷新数据类型
    private void refreshData() {
        // Disposing the syncData timer stops its empty SyncDataEvent(0) from following this real
        // result. On the first call mDisposable can still be null, hence the check.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // The list is cleared first so that repeated syncs post exactly these five codes, with no
        // duplicates.
        mRefreshData.clear();
        mRefreshData.add(0);
        mRefreshData.add(2);
        mRefreshData.add(3);
        mRefreshData.add(5);
        mRefreshData.add(6);
        LogUtils.d("刷新数据成功");
        EventBus.getDefault().post(new SyncDataEvent(1, mRefreshData));
    }

    /**
     * 连接蓝牙设备
     * */
    public void connectDevice(String address, boolean goScanBle) {
        // Chooses how to bind. When the saved connect name equals "LW22", the stored key is
        // cleared and the connection runs unbound. Otherwise a key is created only when none is
        // stored: a random number from 0 to 9999 is passed to AnyWear.bindDevice, and "key,result"
        // is saved. For example, key 4821 is stored as "4821," followed by the returned number. A
        // saved key is reused on later connections until it is cleared.
        BleComConfig bleComConfig = new BleComConfig();
        if (StringUtils.equals("LW22", SharedPreferencesUtil.getInstance().getConnectName())) {
            SharedPreferencesUtil.getInstance().setFissionKey("");
        } else {
            if (StringUtils.isEmpty(SharedPreferencesUtil.getInstance().getFissionKey())) {
                int key = new SecureRandom().nextInt(10000);
                int factRet = AnyWear.bindDevice(key, address);
                SharedPreferencesUtil.getInstance().setFissionKey(key + "," + factRet);
            }
        }
        // The bind flag is true exactly when a key string is stored, so the "LW22" path always
        // connects with bind off.
        bleComConfig.setBind(!StringUtils.isEmpty(SharedPreferencesUtil.getInstance().getFissionKey()));
        bleComConfig.setBindKeys(SharedPreferencesUtil.getInstance().getFissionKey());
        LogUtils.d("clx","开始连接-------");
        // State mapping in the listener below: DISCONNECTED and onConnectionFailure send
        // C.DISCONNECT, CONNECTING and onBinding send 3, and only onBindSucceeded sends
        // C.CONNECTED. A raw CONNECTED link state is only logged, so the app is marked connected
        // only after binding.
        FissionSdkBleManage.getInstance().connectBleDevice(address, bleComConfig,false, new BleConnectListener() {

            @Override
            public void onConnectionStateChange(RxBleConnection.RxBleConnectionState newState) {
                LogUtils.d("clx","连接状态:" + newState);
                if (newState == RxBleConnection.RxBleConnectionState.DISCONNECTED) {
                    SdkManager.getInstance().initConnectionState(C.DISCONNECT);
                } else if (newState == RxBleConnection.RxBleConnectionState.CONNECTING) {
                    SdkManager.getInstance().initConnectionState(3);
                }
            }

            @Override
            public void onConnectionFailure(Throwable t) {
                LogUtils.d("clx","onConnectionFailure：" + t);
                SdkManager.getInstance().initConnectionState(C.DISCONNECT);
            }

            @Override
            public void onBinding() {
                LogUtils.d("clx","onBinding");
                SdkManager.getInstance().initConnectionState(3);
            }

            @Override
            public void onBindSucceeded(String address, String name) {
                SdkManager.getInstance().initConnectionState(C.CONNECTED);
            }

            @Override
            public void onBindFailed(int flag) {
                LogUtils.d("clx","onBindFailed：" + flag);
                // Clearing the key means the next connectDevice creates a new key and calls
                // bindDevice again, unless the "LW22" path applies.
                SharedPreferencesUtil.getInstance().setFissionKey("");
                FissionSdkBleManage.getInstance().disconnectBleDevice();
                SdkManager.getInstance().initConnectionState(C.DISCONNECT);
            }
        });
    }

    /**
     * 健康监测
     * startTime：开始时间，endTime：结束时间，cycle：间隔分钟
     * */
    public void healthMonitor(Calendar startTime, Calendar endTime, int cycle) {
        // Each Calendar is reduced to minutes since midnight, and its date is ignored. For
        // example, 08:30 gives 510. The end is sent one minute later than read: 22:00 gives 1321.
        // The on/off flag comes from preferences, not from a parameter.
        HrDetectPara para = new HrDetectPara(startTime.get(Calendar.HOUR_OF_DAY) * 60 + startTime.get(Calendar.MINUTE),
                endTime.get(Calendar.HOUR_OF_DAY) * 60 + endTime.get(Calendar.MINUTE) + 1,
                cycle, SharedPreferencesUtil.getInstance().isHealthRemind());
        FissionSdkBleManage.getInstance().setHrDetectPara(para);
    }

    /**
     * 设置心率报警
     * state：开关(true：开，false：关)
     * value：报警值，关闭时发送0
     * */
    public void heartRateWarning(boolean state, int value) {
        // The switch is not sent on its own. Turning the warning off is expressed only by sending
        // 0 as the threshold.
        FissionSdkBleManage.getInstance().setHeartRateHighTips(1, state ? value : 0);
    }

    /**
     * 久坐提醒
     * startTime：开始时间，endTime：结束时间
     * cycle：间隔分钟
     * */
    public void sitRemind(Calendar startTime, Calendar endTime, int cycle) {
        // The on/off flag is read from preferences. Start and end are minutes since midnight with
        // no +1, unlike healthMonitor, and the trailing 100 is passed as it stands.
        SedentaryBean para = new SedentaryBean(SharedPreferencesUtil.getInstance().isSitting(),
                startTime.get(Calendar.HOUR_OF_DAY) * 60 + startTime.get(Calendar.MINUTE),
                endTime.get(Calendar.HOUR_OF_DAY) * 60 + endTime.get(Calendar.MINUTE), cycle, 100);
        FissionSdkBleManage.getInstance().setSedentaryPara(para);
    }

    /**
     * 喝水提醒
     * startTime：开始时间，endTime：结束时间
     * cycle：间隔分钟
     * */
    public void drinkWaterRemind(Calendar startTime, Calendar endTime, int cycle) {
        // Same minutes-since-midnight conversion as sitRemind, for example 07:00 to 420. The
        // switch comes from the drink-water preference.
        DkWaterRemind para = new DkWaterRemind(startTime.get(Calendar.HOUR_OF_DAY) * 60 + startTime.get(Calendar.MINUTE),
                endTime.get(Calendar.HOUR_OF_DAY) * 60 + endTime.get(Calendar.MINUTE),
                cycle, SharedPreferencesUtil.getInstance().isDrinkWaterRemind());
        FissionSdkBleManage.getInstance().setDrinkWaterPara(para);
    }

    /**
     * 勿扰模式
     * startTime：开始时间，endTime：结束时间
     * */
    public void dnd(Calendar startTime, Calendar endTime) {
        // Start and end in minutes since midnight plus the saved do-not-disturb switch. Only hour
        // and minute of each Calendar are used.
        DndRemind para = new DndRemind(startTime.get(Calendar.HOUR_OF_DAY) * 60 + startTime.get(Calendar.MINUTE),
                endTime.get(Calendar.HOUR_OF_DAY) * 60 + endTime.get(Calendar.MINUTE), SharedPreferencesUtil.getInstance().isDndRemind());
        FissionSdkBleManage.getInstance().setDndPara(para);
    }

    /**
     * 抬腕亮屏
     * startTime：开始时间，endTime：结束时间
     * */
    public void wristLighting(Calendar startTime, Calendar endTime) {
        // Same conversion for the raise-to-wake window. The switch is the saved wrist-light
        // preference.
        LiftWristPara para = new LiftWristPara(startTime.get(Calendar.HOUR_OF_DAY) * 60 + startTime.get(Calendar.MINUTE),
                endTime.get(Calendar.HOUR_OF_DAY) * 60 + endTime.get(Calendar.MINUTE), SharedPreferencesUtil.getInstance().isWristLight());
        FissionSdkBleManage.getInstance().setLiftWristPara(para);
    }

    /**
     * 设置用户信息
     * */
    public void setUserInfo(String name, int height, int weight, int sex, int age, int target) {
        // The sex value is inverted for the watch: app value 0 is sent as 1, and any other value,
        // such as 1 or 2, is sent as 0.
        UserInfo userInfo = new UserInfo(1, name, height, weight, (sex == 0) ? 1 : 0, age, target);
        FissionSdkBleManage.getInstance().setUserInfo(userInfo);
    }

    /**
     * 设置其他信息
     * */
    public void otherSetting() {
        // Sends the temperature unit, the time format and the distance unit, then the sport
        // targets. The unit is 1 only when the saved label is exactly "km", and any other value
        // sends 0.
        FissionSdkBleManage.getInstance().setTemType(SharedPreferencesUtil.getInstance().isCentigradeUnit());
        FissionSdkBleManage.getInstance().setTimeFormat(SharedPreferencesUtil.getInstance().is24TimeStyle());
        FissionSdkBleManage.getInstance().setUnit(StringUtils.equals("km", SharedPreferencesUtil.getInstance().getLabelDistance()) ? 1 : 0);
        setTarget();
    }

    /**
     * 设置运动目标
     * */
    public void setTarget() {
        // One saved flag switches the first three target reminders, and the fourth is always on.
        // The distance target is multiplied by 1000, so a saved 5 is sent as 5000. The trailing 60
        // is passed as it stands.
        boolean isTarget = SharedPreferencesUtil.getInstance().isTargetReminder();
        SportsTargetPara para = new SportsTargetPara(isTarget, isTarget, isTarget, true,
                SharedPreferencesUtil.getInstance().getUserFlagStep(), SharedPreferencesUtil.getInstance().getUserFlagCal(),
                SharedPreferencesUtil.getInstance().getUserFlagDistance() * 1000, 60);
        FissionSdkBleManage.getInstance().setTargetSet(para);
    }

    /**
     * 获取设备电量
     * */
    public void requestBattery() {
        // The answer arrives asynchronously in AtCmdResultListener.getDeviceBattery, which updates
        // mResultBattery.
        FissionSdkBleManage.getInstance().getDeviceBattery();
    }

    /**
     * 同步手表系统数据（步数、运动、心率、睡眠、血氧、血压）
     * */
    public void syncData(int firmIndex, String deviceName, String deviceMac) {
        // Stored before any request, because every record callback stamps rows with these fields.
        mDeviceFirm = firmIndex;
        mDeviceName = deviceName;
        mDeviceMac = deviceMac;
        // The reply arrives in getMeasureInfo, which forwards the day totals to onStepChanged.
        FissionSdkBleManage.getInstance().getMeasureInfo();
        // All history requests share this end time in epoch seconds.
        long endTime = System.currentTimeMillis() / 1000;
        //步数
        long tempTime = 0;
        // The newest step row by Id sets the start. Unlike heart rate, the start is not advanced
        // by one second, so the hour of the newest row is asked for again and replaced on insert.
        // With an empty table the start is 0, which requests everything.
        StepEntity stepEntity = mStepEntityDao.queryBuilder().orderDesc(StepEntityDao.Properties.Id).limit(1).build().unique();
        if (stepEntity != null) {
            tempTime = stepEntity.getTime() / 1000;
        }
        LogUtils.d("请求计步时间:" + DateUtil.format(tempTime * 1000, 11));
        if (endTime > tempTime) {
            FissionSdkBleManage.getInstance().getStepsRecord(tempTime, endTime);
        }
        //运动
        int startTime = 0;
        SportEntity sportEntity = mSportEntityDao.queryBuilder().orderDesc(SportEntityDao.Properties.Id).limit(1).build().unique();
        if (sportEntity != null) {
            // The next exercise is asked for from the end of the newest stored one: its start in
            // seconds plus its duration, shifted by the SDK's offset. For example, a start of
            // 1,700,000,000 s and a duration of 1800 give 1,700,001,800 plus the offset. The end
            // time is shifted by the same offset.
            startTime = (int) ((sportEntity.getTime() / 1000) + sportEntity.getDuration());
            startTime = startTime + com.vellario.wear.sdk.util.DateUtil.getOffset();
        }
        LogUtils.d("请求运动时间:" + DateUtil.format(startTime * 1000L, 11));
        long sportEndTime = System.currentTimeMillis() / 1000 + com.vellario.wear.sdk.util.DateUtil.getOffset();
        if (sportEndTime > startTime) {
            FissionSdkBleManage.getInstance().getExerciseReport(startTime, sportEndTime);
        }
        //心率
        tempTime = 0;
        HeartDateEntity heartDateEntity = mHeartDateEntityDao.queryBuilder().orderDesc(HeartDateEntityDao.Properties.Id).limit(1).build().unique();
        if (heartDateEntity != null) {
            // One second is added so the newest stored heart rate sample is not requested again.
            tempTime = (heartDateEntity.getTime() / 1000) + 1;
        }
        LogUtils.d("请求心率时间:" + DateUtil.format(tempTime * 1000, 11));
        if (endTime > tempTime) {
            FissionSdkBleManage.getInstance().getHeartRateRecord(tempTime, endTime);
        }
        //睡眠
        tempTime = 0;
        // Sleep is ordered by Time, not Id, so the latest night is found even when rows were
        // inserted out of order.
        SleepEntity sleepEntity = mSleepEntityDao.queryBuilder().orderDesc(SleepEntityDao.Properties.Time).limit(1).build().unique();
        if (sleepEntity != null) {
            tempTime = (sleepEntity.getTime()) / 1000;
        }
        // The current night is requested on every sync, whatever is stored. getCurSleepRecord
        // deletes and rewrites that night's rows.
        FissionSdkBleManage.getInstance().getCurSleepRecord();
        LogUtils.d("请求睡眠时间:" + DateUtil.format(tempTime * 1000, 11));
        if (endTime > tempTime) {
            FissionSdkBleManage.getInstance().getSleepRecord(tempTime + 1, endTime);
        }

        //血氧
        tempTime = 0;
        BloodOxygenEntity bloodOxygenEntity = mBloodOxygenEntityDao.queryBuilder().orderDesc(BloodOxygenEntityDao.Properties.Id).limit(1).build().unique();
        if (bloodOxygenEntity != null) {
            tempTime = (bloodOxygenEntity.getTime() / 1000) + 1;
        }
        LogUtils.d("请求血氧时间:" + DateUtil.format(tempTime * 1000, 11));
        if (endTime > tempTime) {
            // Both the automatic and the manual oxygen readings are requested with the same range,
            // and both replies write into the blood oxygen table.
            FissionSdkBleManage.getInstance().getSpo2Record(tempTime, endTime);
            FissionSdkBleManage.getInstance().getHandMeasureInfo(tempTime, endTime);
        }

        //血压
        tempTime = 0;
        BloodPressureEntity bloodPressureEntity = mBloodPressureEntityDao.queryBuilder().orderDesc(BloodPressureEntityDao.Properties.Id).limit(1).build().unique();
        if (bloodPressureEntity != null) {
            tempTime = bloodPressureEntity.getTime() / 1000 + 1;
        }
        LogUtils.d("请求血压时间:" + DateUtil.format(tempTime * 1000, 11));
        // The blood pressure reply is the only callback that calls refreshData, which marks the
        // sync as complete.
        if (endTime > tempTime) {
            FissionSdkBleManage.getInstance().getBloodPressureRecord(tempTime, endTime);
        }
        LogUtils.d("请求数据结束时间:" + DateUtil.format(endTime * 1000, 11));
        // Fallback end of sync: after 40 s an empty SyncDataEvent(0) is posted on the main thread
        // unless refreshData disposed the timer first. Errors from the timer are swallowed.
        mDisposable = Flowable.timer(40 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> EventBus.getDefault().post(new SyncDataEvent(0, new ArrayList<>())), throwable -> {
                });
    }

    /**
     * 闹钟同步
     * */
    public void updateAlarm() {
        // Sends five alarm slots when there are five or fewer alarms, and every alarm when there
        // are more.
        List<FissionAlarm> alarmInfoList = new ArrayList<>();
        List<AlarmEntity> alarmList = DbManager.getDaoSession().getAlarmEntityDao().loadAll();
        String controlData = "00000000";
        if (alarmList.size() > 0) {
            for (int i = 0; i < alarmList.size(); i++) {
                AlarmEntity alarmEntity = alarmList.get(i);
                // The week index string is a comma list of days 0 to 6. Day d sets character 7-d,
                // so day 0 is the lowest bit. For example, "1,3" gives "00001010", which is 10.
                // Any entry that is not an integer makes parseInt throw.
                if (!StringUtils.isEmpty(alarmEntity.getWeekIndex())) {
                    char[] weekStatus = "00000000".toCharArray();
                    String[] weeks = alarmEntity.getWeekIndex().split(",");
                    controlData = "00000000";
                    for (String value : weeks) {
                        // Values outside 0 to 6 match no case and set no bit, but the string is
                        // still rebuilt.
                        int week = Integer.parseInt(value);
                        switch (week) {
                            case 0:
                                weekStatus[7] = '1';
                                break;
                            case 1:
                                weekStatus[6] = '1';
                                break;
                            case 2:
                                weekStatus[5] = '1';
                                break;
                            case 3:
                                weekStatus[4] = '1';
                                break;
                            case 4:
                                weekStatus[3] = '1';
                                break;
                            case 5:
                                weekStatus[2] = '1';
                                break;
                            case 6:
                                weekStatus[1] = '1';
                                break;
                        }
                        // Arrays.toString gives "[0, 0, ...]". The regex removes the brackets,
                        // spaces and commas, leaving the eight digits that are parsed in base 2.
                        controlData = Arrays.toString(weekStatus);
                        controlData = controlData.replaceAll("[\\[\\]\\s,]", "");
                    }
                    LogUtils.d("clx", "weekStatus：" + Arrays.toString(weekStatus) + "\n" + Integer.valueOf(controlData, 2) + "\n" + controlData);
                } else {
                    // An alarm with no weekdays gets "10000000", which is 128, the only pattern
                    // that sets the leading bit.
                    controlData = "10000000";
                }
                // The slot id is the alarm's position in the loaded list, and the second argument
                // is 1 for real alarms and 0 for padding.
                FissionAlarm alarmInfo = new FissionAlarm(i, 1, alarmEntity.getOpen(), alarmEntity.getTime(), Integer.valueOf(controlData, 2));
                alarmInfoList.add(alarmInfo);
            }
            // Padding slots are numbered downward from 4 and sent switched off. For example, two
            // alarms use ids 0 and 1, and the padding takes 4, 3 and 2.
            int num = 5 - alarmList.size();
            if (num > 0) {
                for (int i = 0; i < num; i++) {
                    FissionAlarm alarmInfo = new FissionAlarm(5 - i - 1, 0, false, 0, Integer.valueOf(controlData, 2));
                    alarmInfoList.add(alarmInfo);
                }
            }
        } else {
            // With no alarms, five empty, switched-off slots with ids 0 to 4 and a zero mask are
            // sent.
            for (int i = 0; i < 5; i++) {
                FissionAlarm alarmInfo = new FissionAlarm(i, 0, false, 0, Integer.valueOf("00000000", 2));
                alarmInfoList.add(alarmInfo);
            }
        }
        FissionSdkBleManage.getInstance().setAlarmInfos(alarmInfoList);
    }

    /**
     * 查找设备
     * */
    public void findDevice() {
        FissionSdkBleManage.getInstance().findDevice();
    }

    /**
     * 拍照命令
     * */
    public void takePicture(boolean is) {
        FissionSdkBleManage.getInstance().setSwitchPhotoMode(is);
    }

    /**
     * 发送推送到手表
     * */
    public void sendNotification(int sort, String content, String name) {
        // Maps the app's notification codes to the SDK's message types. Codes not listed, such as
        // 17 or 20, pass through unchanged.
        int msgType = sort;
        switch (sort) {
            case 1:
                msgType = 2;
                // Only code 1 prefixes the sender. For example, name "Ann" and content "hi" become
                // "Ann:hi" with type 2.
                content = name + ":" + content;
                break;
            case 2:
                msgType = 3;
                break;
            case 3:
                msgType = 4;
                break;
            case 4:
                msgType = 6;
                break;
            case 5:
                msgType = 5;
                break;
            case 6:
                msgType = 8;
                break;
            case 7:
                msgType = 10;
                break;
            case 8:
                msgType = 7;
                break;
            case 9:
                msgType = 9;
                break;
            case 10:
                msgType = 13;
                break;
            case 11:
                msgType = 12;
                break;
            case 12:
                msgType = 14;
                break;
            case 13:
                msgType = 15;
                break;
            case 14:
                msgType = 11;
                break;
            case 15:
                msgType = 16;
                break;
            case 16:
                msgType = 42;
                break;
            case 18:
                msgType = 28;
                break;
            case 19:
                msgType = 45;
                break;
            case 21:
                msgType = 0;
                break;
            case 103:
                msgType = 33;
                break;
        }
        // The mapping always runs, but nothing is pushed while the notification preference is off.
        // The contact name is always the fixed "WECHAT" string, whatever the code.
        if (SharedPreferencesUtil.getInstance().isNotificationRemind()) {
            AppMessageBean appMessageBean = new AppMessageBean();
            appMessageBean.setMsgTime(System.currentTimeMillis() / 1000);
            appMessageBean.setMsgType(msgType);
            appMessageBean.setMsgContent(content);
            appMessageBean.setContactName("WECHAT");
            FissionSdkBleManage.getInstance().pushAppNotification(appMessageBean);
        }
    }

    /**
     * 来电通知
     * */
    public void callNotification(String call, int isComing, String callPhone) {
        // 101 sends an incoming call stamped with the current epoch seconds, 102 is forwarded
        // unchanged to changeCallByPhone, and any other value is ignored.
        switch (isComing) {
            case 101:
                FissionSdkBleManage.getInstance().incomingCall((int) (System.currentTimeMillis() / 1000), call, callPhone);
                break;
            case 102:
                FissionSdkBleManage.getInstance().changeCallByPhone(102);
                break;
        }
    }

    /**
     *
     * 恢复出厂设置
     * */
    public void restoreFactory(Callback callback) {
        // The callback is stored until the watch confirms in AtCmdResultListener.resetDevice. A
        // second call before that replaces the first callback.
        this.mCallback = callback;
        FissionSdkBleManage.getInstance().resetDevice();
    }

    /**
     * 设置手表语言
     * */
    public void setLanguage() {
        // Converts the app's language type to the SDK's language code through FissionEnum before
        // sending.
        int language = FissionEnum.getFissionLg(LinWearUtil.getLanguageType());
        FissionSdkBleManage.getInstance().setLanguage(language);
    }

    /**
     * 设置天气
     */
    public void setWeather(int nowTemperature, int highestTemperature, int lowestTemperature, int weatherType, String address, List<WeatherEntity.ForecastBean> forecast) {
        List<WeatherParam> wList = new ArrayList<>();
        WeatherParam todayWeather = new WeatherParam();
        todayWeather.setWeather(1);
        todayWeather.setMaximumTemperature(1);
        todayWeather.setLowestTemperature(1);
        todayWeather.setIndex(0);
        wList.add(todayWeather);
        // Forecast codes are converted by getWeatherCode, so an unknown code is sent as 255.
        for (int i = 0; i < forecast.size(); i++) {
            WeatherEntity.ForecastBean bean = forecast.get(i);
            WeatherParam param = new WeatherParam();
            param.setWeather(getWeatherCode(bean.getCode()));
            param.setMaximumTemperature(bean.getTemp_high());
            param.setLowestTemperature(bean.getTemp_low());
            param.setIndex(i);
            wList.add(param);
        }
        // With the leading entry the list is one longer than the forecast. When it has more than
        // seven entries, the entry at position 7 is removed: a seven-day forecast gives eight
        // entries, which drop to seven.
        if (wList.size() > 7) {
            wList.remove(7);
        }
        FissionSdkBleManage.getInstance().setWeather(wList);
        // The current conditions go in a separate call. Their weather code is mapped by
        // FissionEnum using the saved connect name.
        FissionSdkBleManage.getInstance().setSingleWeather(nowTemperature, highestTemperature, lowestTemperature, FissionEnum.getWeatherCode(weatherType, SharedPreferencesUtil.getInstance().getConnectName()), address);
    }

    /**
     * 设置女性生理
     * */
    public void setFemalePhysiology(Calendar time, int length, int remind, int casePhysiology, int menstrualAdvance, int pregnantRemind, int pregnantEarly, boolean earlyRemind) {
        // casePhysiology 0, 1 and 2 become 1, 2 and 3. Any other value leaves type at 0.
        int type = 0;
        switch (casePhysiology) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
        }
        FemalePhysiology para = new FemalePhysiology(type, menstrualAdvance, length, remind, time, pregnantRemind, pregnantEarly, earlyRemind);
        FissionSdkBleManage.getInstance().setFemalePhysiology(para);
    }

    /**
     * 开始同步表盘
     * */
    public void startCreateDial(DialCustomEntity dialCustomEntity) {
        // mSyncType is set to 4 before the battery check, so onUpdateDialProgress later reports
        // dial progress and dial failure messages.
        mSyncType = 4;
        // More than 20 percent is needed: 20 is refused and 21 is accepted. Before any battery
        // report the value is 0, so the dial is refused.
        if (mResultBattery > 20) {
            FissionDialUtil.DialModel model = new FissionDialUtil.DialModel();
            model.setBackgroundImage(dialCustomEntity.getBgBitmap());
            model.setDialWidth(dialCustomEntity.getWidth());
            model.setDialHeight(dialCustomEntity.getHeight());
            model.setPreviewImage(dialCustomEntity.getBgBitmap());
            // A colour of 0 is treated as unset and falls back to the white resource colour.
            if (dialCustomEntity.getColor() != 0) {
                model.setDialStyleColor(dialCustomEntity.getColor());
            } else {
                model.setDialStyleColor(mContext.getResources().getColor(R.color.public_white));
            }
            model.setDialPosition(dialCustomEntity.getTimePosition());
            model.setPreImageWidth(dialCustomEntity.getThumWidth());
            model.setPreImageHeight(dialCustomEntity.getThumHeight());
            byte[] dialData = FissionDialUtil.getDiaInfoBinData(mContext, model);
            LogUtils.d("自定义表盘：" + dialData);
            // The same background bitmap serves as the preview. Transfer progress comes back
            // through onUpdateDialProgress.
            FissionSdkBleManage.getInstance().startDial(dialData, 1);
        } else {
            EventBus.getDefault().post(new ProgressEvent(4, C.FAIL_CODE, R.string.public_battery_low));
        }
    }

    /**
     * 代码推送运动数据
     * @param file 代码运动数据文件
     * */
    public void pushSportData(File file) {
        // No battery check is made here, unlike the dial path. With mSyncType 3,
        // onUpdateDialProgress reports the sport failure string.
        mSyncType = 3;
        byte[] sportData = FissionDialUtil.getDataByPath(mContext, file.getAbsolutePath());
        FissionSdkBleManage.getInstance().startDial(sportData, 2);
    }

    /**
     * 开始同步资源文件
     * */
    public void readyStartDfu(File file, int syncType) {
        // mSyncType is set before the check, so the low-battery event carries the requested type.
        mSyncType = syncType;
        // More than 29 percent is needed. A charging-level report from fss type 16 with status 1
        // sets exactly 29, which is refused here.
        if (mResultBattery > 29) {
            mPath = file.getAbsolutePath();
            // mSyncType 2 starts DFU in mode 0, and every other type in mode 1. The callback's
            // events are always tagged with type 2, whatever syncType was.
            FissionSdkBleManage.getInstance().startDfu(mContext, mPath, mSyncType == 2 ? 0 : 1, new DfuAdapter.DfuHelperCallback() {
                @Override
                public void onStateChanged(int state) {
                    super.onStateChanged(state);
                }

                @Override
                public void onTargetInfoChanged(OtaDeviceInfo info) {
                    super.onTargetInfoChanged(info);
                }

                @Override
                public void onError(int type, int errCode) {
                    super.onError(type, errCode);
                    EventBus.getDefault().post(new ProgressEvent(2, C.FAIL_CODE, R.string.public_sync_fail));
                    LogUtils.e("clx", "---------onError：" + type);
                }

                @Override
                public void onProcessStateChanged(int state, Throughput throughput) {
                    super.onProcessStateChanged(state, throughput);
                    // Only this process state posts success. Other states pass through to the
                    // adapter without an event.
                    if (state == 0x102) {
                        EventBus.getDefault().post(new ProgressEvent(2, C.SUCCESS_CODE, 0));
                    }
                }

                @Override
                public void onProgressChanged(DfuProgressInfo progressInfo) {
                    super.onProgressChanged(progressInfo);
                    LogUtils.e("clx", "---------DfuProgressInfo：" + progressInfo.getProgress());
                    EventBus.getDefault().post(new ProgressEvent(2, C.LOADING_CODE, progressInfo.getProgress()));
                }
            });
        } else {
            // Sync type 1 gets the general low-battery message, and every other type gets the
            // DFU-specific one.
            int error = syncType != 1 ? R.string.public_dfu_error_low_battery : R.string.public_battery_low;
            EventBus.getDefault().post(new ProgressEvent(mSyncType, C.FAIL_CODE, error));
        }
    }

    /**
     * Returns the path of the last DFU that passed the battery check, or null if none did.
     */
    public String getPath() {
        return mPath;
    }

    /**
     * 当前音乐信息
     * */
    public void nowMusicInfo(boolean inMusic, String title, int currentVolume) {
        // Only the title is put into the music info that is sent.
        FissionMusicInfo info = new FissionMusicInfo();
        info.setMusicName(title);
        FissionSdkBleManage.getInstance().sendMusicInfo(info);
    }

    public void setWristTime() {
        // Sends the saved screen-on duration.
        FissionSdkBleManage.getInstance().setScreenKeep(SharedPreferencesUtil.getInstance().getScreenTime());
    }

    /**
     * 实时计步
     * */
    public void controlStream(boolean is) {
        // Enabling sends 1000 only while the phone screen is on. With the screen off it sends 0,
        // the same value as disabling. Readings arrive in
        // FmDataResultListener.readStreamDataSuccess.
        if (is) {
            FissionSdkBleManage.getInstance().setDataStream(LinWearUtil.isScreenOn() ? 1000 : 0);
        } else {
            FissionSdkBleManage.getInstance().setDataStream(0);
        }
    }

    /**
     * AT命令回调
     * */
    private class AtCmdResultListener extends FissionAtCmdResultListener {
        /**
         * The three send outcomes pass a success, failure or timeout label to cmdIdResult. Only
         * the success label is compared there, so failure and timeout are handled alike.
         */
        @Override
        public void sendSuccess(String cmdId) {
            cmdIdResult(cmdId, "成功");
        }

        @Override
        public void sendFail(String cmdId) {
            cmdIdResult(cmdId, "失败");
        }

        @Override
        public void onResultTimeout(String cmdId) {
            cmdIdResult(cmdId, "超时");
        }

        @Override
        public void onResultError(String errorMsg) {
            LogUtils.d(errorMsg);
        }

        /**
         * Status 2 counts as charging. The level is stored in mResultBattery, which gates the dial
         * and DFU transfers, and is posted as RefreshEvent 7.
         */
        @Override
        public void getDeviceBattery(DeviceBattery deviceBattery) {
            // 充电
            boolean isCharge = deviceBattery.getStatus() == 2;
            // 电量
            mResultBattery = deviceBattery.getBattery();
            LogUtils.d("电量：" + mResultBattery + "是否充电中：" + isCharge);
            EventBus.getDefault().post(new RefreshEvent(7, true, isCharge, mResultBattery));
        }

        @Override
        public void findDevice() {
            LogUtils.d("查找设备成功");
        }

        @Override
        public void checkOTA(String otaType) {
            LogUtils.d("开始固件升级");
        }

        @Override
        public void findPhone() {
            LinWearUtil.findPhone();
        }

        @Override
        public void cancelFindPhone() {
            LinWearUtil.cancelFindPhone();
        }

        @Override
        public void setMusicVolume(MusicConfig musicInfo) {
            // A volume value of 1 maps to control 6, and any other value to control 7.
            if (musicInfo.getCurrentVolume() == 1) {
                LinWearUtil.musicControl(6);
            } else {
                LinWearUtil.musicControl(7);
            }
        }

        @Override
        public void setMusicControl(MusicConfig musicInfo) {
            // States 0 and 1 share control 3. State 2 and unlisted states are ignored.
            switch (musicInfo.getState()) {
                case 0:
                case 1:
                    LinWearUtil.musicControl(3);
                    break;
                case 3:
                    LinWearUtil.musicControl(4);
                    break;
                case 4:
                    LinWearUtil.musicControl(5);
                    break;
            }
        }

        @Override
        public void onTakePhoneCallback(int callStatus) {
            // Only status 0 ends the call. Other call statuses are ignored.
            if (callStatus == 0) {//挂断电话
                LinWearUtil.endCall();
            }
        }

        @Override
        public void onTakePhotoCallback() {//遥控拍照
            EventBus.getDefault().post(new ReceiveEvent(8));
        }

        @Override
        public void resetDevice() {
            // Expects restoreFactory to have stored mCallback before the watch reports a reset.
            super.resetDevice();
            mCallback.onSuccess();
        }

        @Override
        public void gpsSuccess(boolean open) { }

        @Override
        public void fssSuccess(FssStatus fssStatus) {
            // The watch pushes setting changes here: fssType selects the setting and fssStatus
            // carries its value. Types not listed are ignored.
            LogUtils.d("clx", "fssStatus1：" + fssStatus.toString());
            int type = fssStatus.getFssType();
            int status = fssStatus.getFssStatus();
            switch (type) {
                case 17://音乐
                    if (status == 1) {
                        LinWearUtil.musicControl(9);
                    }
                    break;
                case 15://拍照
                    // The capture screen opens only while the app is in the foreground. Otherwise
                    // the request is dropped.
                    if (status == 1 && AppUtils.isAppForeground()) {
                        ARouter.getInstance().build("/device/DeviceTakePicture").navigation();
                    }
                    break;
                case 16://电量
                    boolean isCharger = false;
                    switch (status) {
                        case 0:
                            break;
                        case 1:
                            // Status 1 forces the level to 29, which still allows a dial (needs
                            // more than 20) but blocks DFU (needs more than 29). Status 3 sets
                            // 100, status 2 only marks charging, and status 0 keeps the last
                            // level.
                            mResultBattery = 29;
                            break;
                        case 2:
                            isCharger = true;
                            break;
                        case 3:
                            mResultBattery = 100;
                            break;
                    }
                    EventBus.getDefault().post(new RefreshEvent(7, true, isCharger, mResultBattery));
                    break;
                case 4://闹钟
                case 5:
                case 6:
                case 7:
                case 8:
                    // Types 4 to 8 address alarm slots 0 to 4 through type - 4. For example, type
                    // 6 updates slot 2.
                    EventBus.getDefault().post(new AlarmEvent(1L, type - 4, 3, status));
                    break;
                case 3: //勿扰模式
                    SharedPreferencesUtil.getInstance().setDndRemind(status == 1);
                    EventBus.getDefault().post(new DeviceEvent(6, status));
                    break;
                case 19://抬腕亮屏
                    int is = status == 1 ? 1 : 0;
                    EventBus.getDefault().post(new DeviceEvent(8, is));
                    SharedPreferencesUtil.getInstance().setWristLight(status == 1);
                    break;
                case 20:
                    // Type 20 posts its status directly as the battery value in RefreshEvent 7,
                    // with charging false, and does not change mResultBattery.
                    EventBus.getDefault().post(new RefreshEvent(7, true, false, status));
                    break;
                case 24: //静音
                    LinWearUtil.silentSwitch(status == 1);
                    break;
                case 10: //运动目标
                    SharedPreferencesUtil.getInstance().setTargetReminder(status == 1);
                    EventBus.getDefault().post(new DeviceEvent(16, status == 1 ? 1 : 0));
                    break;
                case 13: //运动心率提醒
                    // Any non-zero status counts as on here, whereas the other switches treat only
                    // 1 as on.
                    SharedPreferencesUtil.getInstance().setSportHeartRateReminder(status != 0);
                    EventBus.getDefault().post(new DeviceEvent(15, status != 0 ? 1 : 0));
                    break;
                case 21:
                    // Only the switch changes. The stored start and end times are written back
                    // unchanged.
                    SharedPreferencesUtil.getInstance().setDrinkWaterRemind(status == 1, "", SharedPreferencesUtil.getInstance().getDrinkWaterStart(), SharedPreferencesUtil.getInstance().getDrinkWaterEnd());
                    EventBus.getDefault().post(new DeviceEvent(5, status == 1 ? 1 : 0));
                    break;
                case 22:
                    SharedPreferencesUtil.getInstance().setSitting(status == 1);
                    EventBus.getDefault().post(new DeviceEvent(4, status == 1 ? 1 : 0));
                    break;
            }
        }
    }

    /**
     * 大数据命令回调
     * */
    private class BigDataCmdResultListener extends FissionBigDataCmdResultListener {

        /**
         * Reports from the latest getExerciseReport that are waiting for their detail replies. It
         * is cleared when the next report list arrives, so entries still pending from an earlier
         * list are dropped.
         */
        private List<SportEntity> mSportEntities = new ArrayList<>();

        @Override
        public void sendSuccess(String cmdId) {
            cmdIdResult(cmdId, "成功");
        }

        @Override
        public void sendFail(String cmdId) {
            cmdIdResult(cmdId, "失败");
        }

        @Override
        public void onResultTimeout(String cmdId) {
            cmdIdResult(cmdId, "超时");
        }

        @Override
        public void onResultError(String errorMsg) {
            LogUtils.d(errorMsg);
        }

        /**
         * 获取硬件信息
         * */
        @Override
        public void getHardwareInfo(HardWareInfo hardWareInfo) {
            // On every hardware reply the watch clock and time zone are reset, and the adapter
            // number and firmware version are saved before the three refresh events are posted.
            // cmdIdResult calls getHardwareInfo again whenever the "0101" send does not succeed.
            FissionSdkBleManage.getInstance().setTimes();
            FissionSdkBleManage.getInstance().setTimezone(com.vellario.wear.sdk.util.DateUtil.getOffsetZone());
            SharedPreferencesUtil.getInstance().setDeviceNum(hardWareInfo.getAdapterNum());
            SharedPreferencesUtil.getInstance().setDeviceVersion(hardWareInfo.getFirmwareVersion());
            EventBus.getDefault().post(new RefreshEvent(5, true));
            EventBus.getDefault().post(new RefreshEvent(6, true));
            EventBus.getDefault().post(new RefreshEvent(4, true));
        }

        /**
         * 获取当前测量信息
         * */
        @Override
        public void getMeasureInfo(MeasureInfo measureInfo) {
            // Calories are scaled by 1000 here and divided by 1000 again in onStepChanged, so the
            // event shows the original value, for example 250 becomes 250000 and then 250.0.
            // WatchTotalEntity stores the scaled value.
            int calories = measureInfo.getCalorie() * 1000;
            int distance = measureInfo.getDistance();
            onStepChanged(measureInfo.getStep(), distance, calories);
        }

        /**
         * 获取计步记录
         * */
        @Override
        public void getStepsRecord(List<StepsRecord> list) {
            List<StepEntity> stepList = new ArrayList<>();
            // A null reply writes nothing.
            if (list == null) {
                return;
            }
            //记录之前的总步数
            int lastTotalStep = 0;
            // Watch samples are cumulative for the day. The baseline is the sum of the already
            // stored rows with DeviceFirm 2 between hour 0 and hour 24 of the first sample's day,
            // so only the growth beyond what is stored is written.
            if (list.size() > 0 && list.get(0).getUtcTime().size() > 0) {
                Long startLongTime = (list.get(0).getUtcTime().get(0) * 1000);
                List<StepEntity> stepEntityList = mStepEntityDao.queryBuilder().where(StepEntityDao.Properties.DeviceFirm.eq(2)).where(StepEntityDao.Properties.Time.between(DateUtil.getHourTime(startLongTime, 0), DateUtil.getHourTime(startLongTime, 24))).build().list();
                for (StepEntity step : stepEntityList) {
                    lastTotalStep += step.getStep();
                }
                LogUtils.d("分时步数，数据库总步数：" + lastTotalStep);
            }
            for (StepsRecord record : list) {
                // Each stored row is the difference from the previous sample, and lastTotalStep
                // carries over across records. The loop stops before the last sample of each
                // record, so that slot is not written. For example, a baseline of 1000 and samples
                // 1200, 1500, 1500, 1800 store 200 and 300; the third sample adds nothing and the
                // fourth is not visited.
                for (int i = 0; i < record.getUtcTime().size() - 1; ++i) {
                    Integer step = record.getSteps().get(i);
                    long date = record.getUtcTime().get(i) * 1000L;
                    // Zero or negative differences are skipped, but the baseline still moves to
                    // the new sample on the next step.
                    if ((step - lastTotalStep) > 0) {
                        float km = StepsUtil.step2Km(step - lastTotalStep);
                        float cal = StepsUtil.km2Calories(km);
                        StepEntity stepEntity = new StepEntity(date, date, step - lastTotalStep, km, cal, mDeviceFirm, mDeviceName, mDeviceMac);
                        stepList.add(stepEntity);
                    }
                    lastTotalStep = record.getSteps().get(i);
                }
            }
            if (stepList.size() > 0) {
                // All new rows are written in one transaction, and a row that already exists is
                // replaced, so asking for the same hour again does not duplicate it.
                mStepEntityDao.insertOrReplaceInTx(stepList);
            }
        }

        /**
         * 获取运动报告
         * */
        @Override
        public void getExerciseReport(List<ExerciseReport> list) {
            List<Integer> stampEndTimes = new ArrayList<>();
            SportEntity newSport = mSportEntityDao.queryBuilder().orderDesc(SportEntityDao.Properties.Id).limit(1).build().unique();
            long newTime = 0;
            if (newSport != null) {
                newTime = newSport.getTime() / 1000;
                newSport.getDuration();
            }
            if (list == null) {
                return;
            }
            // The list is reset for each report reply. getExerciseDetail later takes items from
            // its head.
            mSportEntities.clear();
            for (ExerciseReport record : list) {
                long stamp = (long) record.getUtcTime();
                SportEntity entity = new SportEntity();
                // The id is the begin time in seconds, so a report synced again replaces its
                // earlier row when it is written. The stored time is the same moment in
                // milliseconds.
                entity.setId((long) record.getBeginTime());
                long lon = record.getBeginTime() * 1000L;
                stampEndTimes.add(record.getEndTime());
                entity.setTime(lon);
                entity.setCalories(record.getTotalCalorie());
                entity.setSteps(record.getTotalStep());
                // Metres become kilometres, for example 5230 becomes 5.23. Distance stays 0 unless
                // the model's case below copies km in.
                float km = (float) record.getTotalDistance() / 1000F;
                entity.setDistance(0);
                entity.setDuration(record.getTotalTime());
                entity.setAvgHeartRate(record.getAvgHR());
                entity.setAvgCadence(record.getAvgStride());
                entity.setDeviceFirm(mDeviceFirm);
                entity.setDeviceName(mDeviceName);
                entity.setDeviceMac(mDeviceMac);
                entity.setAerobicEnduranceTime(record.getAerobicEnduranceTime());
                entity.setHighAerobicEnduranceTime(record.getHighAerobicEnduranceTime());
                entity.setAnaerobicTime(record.getAnaerobicTime());
                entity.setWarmUpEsTime(record.getWarmUpEsTime());
                entity.setFatBurningTime(record.getFatBurningTime());
                // sp starts as the watch model, so a model without a case keeps its own number as
                // the type.
                int sp = record.getModel();

                if (record.getTotalDistance() == 0) {
                    entity.setDistance(0);
                }
                entity.setType(sp);
                // 手表运动类型转换为本地运动类型，部分类型带距离
                switch (record.getModel()) {
                    // For example, model 0 becomes type 3 and keeps its distance, while model 3
                    // becomes type 2 with distance 0.
                    case 1:
                        sp = 1;
                        entity.setDistance(km);
                        break;
                    case 0:
                        sp = 3;
                        entity.setDistance(km);
                        break;
                    case 2:
                        sp = 4;
                        entity.setDistance(km);
                        break;
                    case 3:
                        sp = 2;
                        break;
                    case 4:
                        sp = 10;
                        entity.setDistance(km);
                        break;
                    case 5:
                        sp = 6;
                        break;
                    case 6:
                        sp = 5;
                        entity.setDistance(km);
                        break;
                    case 8:
                        sp = 15;
                        entity.setDistance(km);
                        break;
                    case 9:
                        sp = 14;
                        entity.setDistance(km);
                        break;
                    case 11:
                    case 38:
                        sp = 31;
                        entity.setDistance(km);
                        break;
                    case 13:
                        sp = 17;
                        break;
                    case 14:
                        sp = 16;
                        break;
                    case 15:
                        sp = 18;
                        break;
                    case 17:
                        sp = 13;
                        break;
                    case 18:
                        sp = 22;
                        entity.setDistance(km);
                        break;
                    case 19:
                        sp = 11;
                        break;
                    case 20:
                        sp = 7;
                        break;
                    case 21:
                        sp = 19;
                        break;
                    case 22:
                        sp = 8;
                        break;
                    case 23:
                        sp = 21;
                        break;
                    case 24:
                        sp = 12;
                        break;
                    case 25:
                        sp = 9;
                        break;
                    case 28:
                        sp = 23;
                        break;
                    case 31:
                        sp = 24;
                        entity.setDistance(km);
                        break;
                    case 32:
                        sp = 25;
                        entity.setDistance(km);
                        break;
                    case 33:
                        sp = 26;
                        break;
                    case 34:
                        sp = 27;
                        entity.setDistance(km);
                        break;
                    case 35:
                        sp = 28;
                        break;
                    case 36:
                        sp = 29;
                        break;
                    case 37:
                        sp = 30;
                        break;
                    case 39:
                        sp = 32;
                        entity.setDistance(km);
                        break;
                    case 40:
                        sp = 33;
                        break;
                    case 41:
                        sp = 34;
                        break;
                    case 42:
                        sp = 35;
                        break;
                    case 43:
                        sp = 36;
                        break;
                    case 44:
                        sp = 37;
                        break;
                    case 45:
                        sp = 38;
                        entity.setDistance(km);
                        break;
                    case 46:
                        sp = 39;
                        entity.setDistance(km);
                        break;
                    case 47:
                        sp = 40;
                        break;
                    case 48:
                        sp = 41;
                        break;
                    case 49:
                        sp = 42;
                        entity.setDistance(km);
                        break;
                    case 50:
                        sp = 43;
                        break;
                    case 51:
                        sp = 44;
                        break;
                    case 52:
                        sp = 45;
                        break;
                    case 53:
                        sp = 46;
                        break;
                    case 54:
                        sp = 47;
                        break;
                    case 55:
                        sp = 48;
                        break;
                    case 56:
                        sp = 49;
                        break;
                    case 57:
                        sp = 50;
                        break;
                    case 58:
                        sp = 51;
                        break;
                    case 59:
                        sp = 52;
                        break;
                    case 60:
                        sp = 53;
                        break;
                    case 61:
                        sp = 54;
                        break;
                    case 62:
                        sp = 55;
                        break;
                    case 63:
                        sp = 56;
                        break;
                    case 64:
                        sp = 57;
                        break;
                    case 65:
                        sp = 58;
                        entity.setDistance(km);
                        break;
                    case 66:
                        sp = 59;
                        break;
                    case 67:
                        sp = 60;
                        entity.setDistance(km);
                        break;
                    case 68:
                        sp = 61;
                        break;
                    case 69:
                        sp = 20;
                        break;
                    case 70:
                        sp = 62;
                        break;
                    case 71:
                        sp = 63;
                        break;
                    case 72:
                        sp = 64;
                        break;
                    case 73:
                        sp = 65;
                        break;
                    case 74:
                        sp = 66;
                        break;
                    case 75:
                        sp = 67;
                        break;
                    case 76:
                        sp = 68;
                        entity.setDistance(km);
                        break;
                    case 77:
                        sp = 69;
                        break;
                    case 78:
                        sp = 70;
                        break;
                    case 79:
                        sp = 71;
                        break;
                    case 80:
                        sp = 72;
                        entity.setDistance(km);
                        break;
                    case 81:
                        sp = 73;
                        break;
                    case 82:
                        sp = 74;
                        break;
                    case 83:
                        sp = 75;
                        break;
                    case 84:
                        sp = 76;
                        break;
                    case 85:
                        sp = 77;
                        break;
                    case 86:
                        sp = 78;
                        break;
                    case 87:
                        sp = 79;
                        break;
                    case 88:
                        sp = 80;
                        break;
                    case 89:
                        sp = 81;
                        break;
                    case 90:
                        sp = 82;
                        break;
                    case 91:
                        sp = 83;
                        break;
                    case 92:
                        sp = 84;
                        entity.setDistance(km);
                        break;
                    case 93:
                        sp = 85;
                        break;
                    case 94:
                        sp = 86;
                        break;
                    case 95:
                        sp = 87;
                        break;
                    case 96:
                        sp = 88;
                        break;
                    case 97:
                        sp = 89;
                        break;
                    case 98:
                        sp = 90;
                        break;
                    case 99:
                        sp = 91;
                        break;
                    case 100:
                        sp = 92;
                        break;
                    case 101:
                        sp = 93;
                        break;
                    case 102:
                        sp = 94;
                        break;
                    case 103:
                        sp = 95;
                        break;
                    case 104:
                        sp = 96;
                        break;
                    case 106:
                        sp = 97;
                        entity.setDistance(km);
                        break;
                    case 107:
                        sp = 98;
                        break;
                    case 108:
                        sp = 99;
                        break;
                    case 109:
                        sp = 100;
                        break;
                    case 110:
                        sp = 101;
                        break;
                    case 111:
                        sp = 102;
                        break;
                    case 112:
                        sp = 103;
                        break;
                    case 113:
                        sp = 104;
                        entity.setDistance(km);
                        break;
                    case 114:
                        sp = 105;
                        break;
                    case 115:
                        sp = 106;
                        break;
                    case 116:
                        sp = 107;
                        break;
                    case 117:
                        sp = 108;
                        break;
                    case 118:
                        sp = 109;
                        break;
                    case 119:
                        sp = 110;
                        break;
                    case 120:
                        sp = 111;
                        break;
                    case 121:
                        sp = 112;
                        break;
                    case 122:
                        sp = 113;
                        break;
                    case 123:
                        sp = 114;
                        break;
                    case 124:
                        sp = 115;
                        break;
                    case 125:
                        sp = 116;
                        entity.setDistance(km);
                        break;

                    default:
                        break;
                }
                // Replaces the raw model set earlier with the mapped type.
                entity.setType(sp);
                mSportEntities.add(entity);
            }
            if (mSportEntities.size() > 0) {
                // One detail request is sent per report, in list order and shifted by the SDK
                // offset. The loop stops at the first report whose start is not before its end, so
                // no later report gets a detail request either.
                for (int i = 0; i < mSportEntities.size(); ++i) {
                    long sp = mSportEntities.get(i).getTime() / 1000 + com.vellario.wear.sdk.util.DateUtil.getOffset();
                    long spEnd = stampEndTimes.get(i) + com.vellario.wear.sdk.util.DateUtil.getOffset();
                    if (sp >= spEnd) {
                        break;
                    }
                    FissionSdkBleManage.getInstance().getExerciseDetail(sp, spEnd);
                }
            }
        }

        /**
         * 获取运动详情
         * */
        @Override
        public void getExerciseDetail(List<ExerciseDetail> list) {
            // A null reply returns before the head of mSportEntities is removed.
            super.getExerciseDetail(list);
            if (list == null) {
                return;
            }
            List<SportDetailsEntity> detailsList = new ArrayList<>();
            // Detail replies are matched to reports by position. The head of mSportEntities is
            // taken as the exercise this detail list belongs to, and it is removed once this reply
            // is handled. Replies therefore have to arrive in the same order as the requests
            // sent from getExerciseReport. A reply with no detail rows also removes the head.
            // The report row itself is written here, not in getExerciseReport.
            SportEntity entity = mSportEntities.get(0);
            // The returned row id links every detail row below to this exercise.
            long newId = mSportEntityDao.insertOrReplace(entity);
            for (ExerciseDetail exerciseRecord : list) {
                for (ExerciseDetailRecord record : exerciseRecord.getExerciseDetailRecords()) {
                    long stamp = record.getUtcTime();
                    // DecimalFormat uses root locale symbols, so the decimal separator is always a
                    // dot. The fallback uses integer division, which gives whole kilometres. For
                    // example, 1234 m becomes 1.23, or 1 in the fallback.
                    DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
                    // Calories are stored as received. Only the distance is converted.
                    int kcal = record.getCalorie();
                    float km;
                    try {
                        km = Float.parseFloat((decimalFormat.format(record.getDistance() / 1000.00)));
                    } catch (Exception e) {
                        km = Float.parseFloat(String.valueOf(record.getDistance() / 1000));
                    }
                    detailsList.add(new SportDetailsEntity(stamp, newId, kcal, km, record.getPace(), record.getHeartRate(), record.getSteps()));
                }
            }
            // The sport refresh event is posted only when detail rows were written.
            if (detailsList.size() > 0) {
                mRefreshSportData.clear();
                DbManager.getDaoSession().getSportDetailsEntityDao().insertOrReplaceInTx(detailsList);
                mRefreshSportData.add(1);
                EventBus.getDefault().post(new SyncDataEvent(1, mRefreshSportData));
            }
            // Removed for every reply, with or without detail rows. This keeps the head aligned
            // with the next pending request.
            mSportEntities.remove(0);
        }

        /**
         * 获取心率记录
         * */
        @Override
        public void getHeartRateRecord(List<HeartRateRecord> list) {
            // A null reply writes nothing.
            if (list == null) {
                return;
            }
            // flagTime starts one millisecond after the newest stored sample and then advances to
            // each kept sample. Samples at or before it, including ones that arrive out of order,
            // are dropped. For example, a newest sample at 1,000,000 ms drops a sample at that
            // time and keeps one at 1,060,000.
            HeartDateEntity entity = mHeartDateEntityDao.queryBuilder().orderDesc(HeartDateEntityDao.Properties.Id).limit(1).build().unique();
            long flagTime = 0;
            if (entity != null) {
                flagTime = entity.getTime() + 1;
            }
            List<HeartDateEntity> heartList = new ArrayList<>();
            for (HeartRateRecord heartRateRecord : list) {
                for (int i = 0; i < heartRateRecord.getHrList().size(); i++) {
                    // HrListTime and HrList are parallel lists read with the same index. Times are
                    // epoch seconds converted to milliseconds.
                    long longTime = heartRateRecord.getHrListTime().get(i) * 1000L;
                    if (longTime > flagTime) {
                        // An exact-time lookup skips samples already in the table. flagTime still
                        // advances past a skipped sample.
                        if (mHeartDateEntityDao.queryBuilder().where(HeartDateEntityDao.Properties.Time.eq(longTime)).build().unique() == null) {
                            heartList.add(new HeartDateEntity(null, longTime, heartRateRecord.getHrList().get(i), mDeviceFirm, mDeviceName, mDeviceMac));
                        }
                        flagTime = longTime;
                    }
                }
            }
            if (heartList.size() > 0) {
                mHeartDateEntityDao.saveInTx(heartList);
            }
        }

        /**
         * 获取睡眠记录(当前对于的时间范围内的睡眠数据)
         * */
        @Override
        public void getCurSleepRecord(SleepRecord sleepRecord) {
            // A null reply writes nothing.
            if (sleepRecord == null) {
                return;
            }
            long stamp = sleepRecord.getStartTime();
            long utc = (sleepRecord.getUtcTime() * 1000L);
            stamp = stamp * 1000L;
            // The night window is a day long and starts at 21:30, because 1800000 ms is 30
            // minutes. Past the getTodayZero(1) boundary, the window runs from today 21:30 to
            // tomorrow 21:30 and the record is dated getTodayZero(2). Otherwise it runs from
            // yesterday 21:30 to today 21:30. Rows in the window are deleted before the night is
            // written again.
            if (System.currentTimeMillis() > com.vellario.wear.sdk.util.DateUtil.getTodayZero(1)) {
                utc = com.vellario.wear.sdk.util.DateUtil.getTodayZero(2);
                long start = DateUtil.getHourTime(System.currentTimeMillis(), 21) + 1800000L;
                long end = DateUtil.getHourTime(System.currentTimeMillis() + 24 * 60 * 60 * 1000, 21) + 1800000L;
                List<SleepEntity> sleepEntityList = mSleepEntityDao.queryBuilder().where(SleepEntityDao.Properties.Time.between(start, end)).build().list();
                mSleepEntityDao.deleteInTx(sleepEntityList);
            } else {
                long start = DateUtil.getHourTime(System.currentTimeMillis() - 24 * 60 * 60 * 1000, 21) + 1800000L;
                long end = DateUtil.getHourTime(System.currentTimeMillis(), 21) + 1800000L;
                List<SleepEntity> sleepEntityList = mSleepEntityDao.queryBuilder().where(SleepEntityDao.Properties.Time.between(start, end)).build().list();
                mSleepEntityDao.deleteInTx(sleepEntityList);
            }
            SleepEntity entity = new SleepEntity(null, utc, mDeviceFirm, mDeviceName, mDeviceMac);
            // The new night's row id links its state segments.
            long sleepId = mSleepEntityDao.insertOrReplace(entity);
            SleepStateEntityDao stateEntityDao = DbManager.getDaoSession().getSleepStateEntityDao();
            long flagTime = 0;
            SleepStateEntity sleepStateEntity = stateEntityDao.queryBuilder().orderDesc(SleepStateEntityDao.Properties.Id).limit(1).build().unique();
            if (sleepStateEntity != null) {
                flagTime = sleepStateEntity.getEndTime();
            }
            List<SleepStateEntity> stateList = new ArrayList<>();
            // 未识别的状态沿用上一段的状态与时长
            int state = 0;
            long duration = 0L;
            // Segments are chained: each one starts where the previous one ended, and the first
            // starts at the record's start time. Watch statuses 0 to 5 become states 3, 2, 1, 4, 5
            // and 6.
            for (int i = 0; i < sleepRecord.getDetails().size(); i++) {
                SleepRecord.Detail detail = sleepRecord.getDetails().get(i);
                switch (detail.getStatus()) {
                    case 0:
                        state = 3;
                        break;
                    case 1:
                        state = 2;
                        break;
                    case 2:
                        state = 1;
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 5;
                        break;
                    case 5:
                        state = 6;
                        break;
                }
                long sTime = stamp;
                // State 3 at the first or last position keeps the previous duration instead of its
                // own. At the first position that is 0, so the segment is empty. For example,
                // status-0 segments of 30, 60 and 10 minutes around a status-2 segment of 60
                // minutes give lengths 0, 60 and 60 minutes.
                if (state == 3) {
                    if (i != 0 && i != sleepRecord.getDetails().size() - 1) {
                        duration = detail.getTime() * 60 * 1000;
                    }
                } else {
                    duration = detail.getTime() * 60 * 1000;
                }
                long eTime = sTime + duration;
                // State 6 segments are not stored, but they still move the start of the next
                // segment.
                if (state != 6) {
                    stateList.add(new SleepStateEntity(sTime, sleepId, state, sTime, eTime));
                }
                stamp = eTime;
            }
            if (stateList.size() > 0) {
                stateEntityDao.insertOrReplaceInTx(stateList);
            }
        }

        /**
         * 获取睡眠记录(以整天为单位的睡眠数据)
         * */
        @Override
        public void getSleepRecord(List<SleepRecord> list) {
            // A null reply writes nothing.
            if (list == null) {
                return;
            }
            // The end time of the newest state segment by Id is the cut-off. A whole record is
            // skipped when its start is not after it.
            SleepStateEntity sleepStateEntity = mSleepStateEntityDao.queryBuilder().orderDesc(SleepStateEntityDao.Properties.Id).limit(1).build().unique();
            long flagTime = 0;
            if (sleepStateEntity != null) {
                flagTime = sleepStateEntity.getEndTime();
            }
            List<SleepStateEntity> sleepStateEntities = new ArrayList<>();
            // 未识别的状态沿用上一段的状态
            int sleepState = 0;
            for (SleepRecord sleepRecord : list) {
                long stamp = sleepRecord.getStartTime();
                stamp = stamp * 1000L;
                if (stamp <= flagTime) {
                    continue;
                }
                // Each new record gets its own sleep row, dated from the record's UTC time, and
                // its id links that record's segments.
                SleepEntity entity = new SleepEntity(null, sleepRecord.getUtcTime() * 1000L, mDeviceFirm, mDeviceName, mDeviceMac);
                long sleepId = mSleepEntityDao.insertOrReplace(entity);
                for (SleepRecord.Detail detail : sleepRecord.getDetails()) {
                    // Detail times are minutes, for example 45 becomes 2,700,000 ms. Unlike
                    // getCurSleepRecord, every segment is stored, including state 6, and no
                    // duration is carried over. The last state persists into the next detail and
                    // record.
                    long time = detail.getTime() * 60 * 1000L;
                    switch (detail.getStatus()) {
                        case 0:
                            sleepState = 3;
                            break;
                        case 1:
                            sleepState = 2;
                            break;
                        case 2:
                            sleepState = 1;
                            break;
                        case 3:
                            sleepState = 4;
                            break;
                        case 4:
                            sleepState = 5;
                            break;
                        case 5:
                            sleepState = 6;
                            break;
                    }
                    sleepStateEntities.add(new SleepStateEntity(stamp, sleepId, sleepState, stamp, stamp + time));
                    stamp = stamp + time;
                }
            }
            if (sleepStateEntities.size() > 0) {
                mSleepStateEntityDao.insertOrReplaceInTx(sleepStateEntities);
            }
        }

        /**
         * 获取血氧记录
         * */
        @Override
        public void getSpo2Record(List<Spo2Record> list) {
            // A null reply writes nothing.
            if (list == null) {
                return;
            }
            List<BloodOxygenEntity> bloodOxygenList = new ArrayList<>();
            // Same rule as heart rate: samples must be later than the newest stored time plus one
            // millisecond and later than the previous kept sample. Utc and SpList are read with
            // the same index.
            BloodOxygenEntity lastBloodOxygen = mBloodOxygenEntityDao.queryBuilder().orderDesc(BloodOxygenEntityDao.Properties.Id).limit(1).build().unique();
            long flagTime = 0;
            if (lastBloodOxygen != null) {
                flagTime = lastBloodOxygen.getTime() + 1;
            }
            for (Spo2Record record : list) {
                for (int i = 0; i < record.getSpList().size(); i++) {
                    long longTime = record.getUtc().get(i) * 1000L;
                    if (longTime > flagTime) {
                        if (mBloodOxygenEntityDao.queryBuilder().where(BloodOxygenEntityDao.Properties.Time.eq(longTime)).build().unique() == null) {
                            bloodOxygenList.add(new BloodOxygenEntity(null, longTime, record.getSpList().get(i), mDeviceFirm, mDeviceName, mDeviceMac));
                        }
                        flagTime = longTime;
                    }
                }
            }
            if (bloodOxygenList.size() > 0) {
                mBloodOxygenEntityDao.saveInTx(bloodOxygenList);
            }
        }

        /**
         * 获取血压记录
         * */
        @Override
        public void getBloodPressureRecord(List<BloodPressureRecord> list) {
            // A null reply still calls refreshData, so the sync finishes even with nothing to
            // store.
            if (list == null) {
                refreshData();
                return;
            }
            List<BloodPressureEntity> bloodPressureEntityList = new ArrayList<>();
            BloodPressureEntity lastBloodPressure = mBloodPressureEntityDao.queryBuilder().orderDesc(BloodPressureEntityDao.Properties.Id).limit(1).build().unique();
            long flagBloodPressureTime = 0;
            if (lastBloodPressure != null) {
                // Readings must be later than the newest stored one and than the previous kept
                // reading. An exact-time match already in the table is skipped.
                flagBloodPressureTime = lastBloodPressure.getTime() + 1;
            }
            for (BloodPressureRecord bloodPressureRecord : list) {
                for (BloodPressureRecord.Detail detail : bloodPressureRecord.getDetails()) {
                    long longTime = detail.getUtc() * 1000L;
                    if (longTime > flagBloodPressureTime) {
                        if (mBloodPressureEntityDao.queryBuilder().where(BloodPressureEntityDao.Properties.Time.eq(longTime)).build().unique() == null) {
                            bloodPressureEntityList.add(new BloodPressureEntity(null, longTime, detail.getPbMin(), detail.getPbMax(), mDeviceFirm, mDeviceName, mDeviceMac));
                        }
                        flagBloodPressureTime = longTime;
                    }
                }
            }
            if (bloodPressureEntityList.size() > 0) {
                mBloodPressureEntityDao.saveInTx(bloodPressureEntityList);
            }
            // Called after saving, whether or not any rows were new. It cancels the sync timer and
            // posts the refresh event.
            refreshData();
        }

        /**
         * 获取手动测量信息
         *
         * @param list
         */
        @Override
        public void getHandMeasureInfo(List<HandMeasureInfoBean> list) {
            // A null reply writes nothing.
            if (list == null) {
                return;
            }
            List<BloodOxygenEntity> bloodOxygenList = new ArrayList<>();
            // The cut-off comes from the same blood oxygen table that getSpo2Record writes. If
            // that reply is saved first, manual readings older than its newest sample are skipped.
            BloodOxygenEntity lastBloodOxygen = mBloodOxygenEntityDao.queryBuilder().orderDesc(BloodOxygenEntityDao.Properties.Id).limit(1).build().unique();
            long flagTime = 0;
            if (lastBloodOxygen != null) {
                flagTime = lastBloodOxygen.getTime() + 1;
            }
            for (HandMeasureInfoBean bloodOxygenRecord : list) {
                long longTime = bloodOxygenRecord.getUtcTime() * 1000L;
                if (longTime > flagTime) {
                    if (mBloodOxygenEntityDao.queryBuilder().where(BloodOxygenEntityDao.Properties.Time.eq(longTime)).build().unique() == null) {
                        bloodOxygenList.add(new BloodOxygenEntity(null, longTime, bloodOxygenRecord.getBlood(), mDeviceFirm, mDeviceName, mDeviceMac));
                    }
                    flagTime = longTime;
                }
            }
            if (bloodOxygenList.size() > 0) {
                mBloodOxygenEntityDao.saveInTx(bloodOxygenList);
            }
        }

        @Override
        public void onUpdateDialProgress(int state, int progress) {
            // State -1 means failure. The message depends on mSyncType: 4 gives the dial message,
            // and any other value gives the sport message. Below 100 percent a loading event is
            // posted, and at 100 or more a success event with 0.
            LogUtils.d("state：" + state + "progress：" + progress);
            int string = mSyncType == 4 ? R.string.public_sync_dial_fail : R.string.public_sync_sport_fail;
            if (state == -1) {
                EventBus.getDefault().post(new ProgressEvent(mSyncType, C.FAIL_CODE, string));
            } else {
                if (progress < 100) {
                    EventBus.getDefault().post(new ProgressEvent(mSyncType, C.LOADING_CODE, progress));
                } else {
                    EventBus.getDefault().post(new ProgressEvent(mSyncType, C.SUCCESS_CODE, 0));
                }
            }
        }
    }

    /**
     * FM回调
     * */
    private class FmDataResultListener extends FissionFmDataResultListener {
        @Override
        public void sendSuccess(String cmdId) {
            // Only the stream command's send outcome is logged here. The data itself comes in
            // readStreamDataSuccess.
            LogUtils.d("开启实时步数成功");
        }

        @Override
        public void sendFail(String cmdId) {
            LogUtils.d("实时步数开启失败");
        }

        @Override
        public void onResultTimeout(String cmdId) {
            LogUtils.d("实时步数开启超时");
        }

        @Override
        public void onResultError(String errorMsg) {
            LogUtils.d(errorMsg);
        }

        @Override
        public void readStreamDataSuccess(StreamData streamData) {
            // Calories are scaled by 1000, as in getMeasureInfo, because onStepChanged divides by
            // 1000. Distance is passed through unchanged.
            onStepChanged(streamData.getStep(), streamData.getDistance(), streamData.getCalorie() * 1000);
        }

        @Override
        public void readStreamDataFail(String msg) {
            LogUtils.d(msg);
        }
    }

    //指令发送回调
    private void cmdIdResult(String cmdId, String status) {
        // Maps each command id to a log line. Only "SUM" and "0101" do more, and ids not listed
        // are ignored.
        switch (cmdId) {
            case "CPM":
                LogUtils.d("发送打开or关闭拍照：" + status);
                break;
            case "GSV":
                LogUtils.d("发送获取电量：" + status);
                break;
            case "PCC":
                LogUtils.d("发送挂断电话：" + status);
                break;
            case "RES":
                LogUtils.d("发送恢复出厂设置：" + status);
                break;
            case "SLG":
                LogUtils.d("发送设置语言：" + status);
                break;
            case "SMI":
                LogUtils.d("发送心率预警：" + status);
                break;
            case "SUM":
                // Any status other than success posts a failure tagged with the current mSyncType.
                // The dial message is used only when mSyncType is 1.
                if (!StringUtils.equals("成功", status)) {
                    int messageError = mSyncType != 1 ? R.string.public_sync_fail : R.string.public_sync_dial_fail;
                    EventBus.getDefault().post(new ProgressEvent(mSyncType, C.FAIL_CODE, messageError));
                }
                LogUtils.d("发送OTA请求：" + status);
                break;
            case "TFD":
                LogUtils.d("发送查找设备：" + status);
                break;
            case "0101":
                // Each failed or timed-out hardware-info send requests hardware info again.
                if (!StringUtils.equals("成功", status)) {
                    FissionSdkBleManage.getInstance().getHardwareInfo();
                }
                LogUtils.d("发送设备信息：" + status);
                break;
            case "0102":
                LogUtils.d("发送获取当日活动：" + status);
                break;
            case "0113":
                LogUtils.d("发送获取睡眠记录：" + status);
                break;
            case "0115":
                LogUtils.d("发送获取运动列表：" + status);
                break;
            case "0117":
                LogUtils.d("发送获取实时睡眠：" + status);
                break;
            case "0118":
                LogUtils.d("发送获取手动测量记录：" + status);
                break;
            case "0180":
                LogUtils.d("发送获取心率：" + status);
                break;
            case "0181":
                LogUtils.d("发送获取计步记录：" + status);
                break;
            case "0182":
                LogUtils.d("发送获取血氧记录：" + status);
                break;
            case "0183":
                LogUtils.d("发送获取血压记录：" + status);
                break;
            case "0184":
                LogUtils.d("发送获取运动详情：" + status);
                break;
            case "0300":
                LogUtils.d("发送个人信息：" + status);
                break;
            case "0301":
                LogUtils.d("发送设置闹钟：" + status);
                break;
            case "0303":
                LogUtils.d("发送久坐提醒：" + status);
                break;
            case "0305":
                LogUtils.d("发送喝水提醒：" + status);
                break;
            case "0306":
                LogUtils.d("发送勿扰模式：" + status);
                break;
            case "0307":
                LogUtils.d("发送健康监测：" + status);
                break;
            case "0308":
                LogUtils.d("发送抬腕亮屏：" + status);
                break;
            case "0309":
                LogUtils.d("发送运动目标：" + status);
                break;
            case "030A":
                LogUtils.d("发送设置生理周期：" + status);
                break;
            case "0401":
                LogUtils.d("发送通知消息：" + status);
                break;
            case "0402":
                LogUtils.d("发送天气预报：" + status);
                break;
            case "0403":
                LogUtils.d("发送来电通知：" + status);
                break;
            case "0404":
                LogUtils.d("发送设置音乐：" + status);
                break;
            case "0405":
                LogUtils.d("发送今天天气：" + status);
                break;
            default:
                break;
        }
    }

    /**
     * 计步改变监听
     * 该方法内是计步、大数据回调同时都会调用的
     * */
    private void onStepChanged(int step, float distance, float calories) {
        // The day totals are posted as HealthDataEvent type 0, with calories and distance divided
        // by 1000. For example, step 5000, distance 3200 and calories 250000 give 3.2 and 250. The
        // step count is also saved to preferences on every call.
        HealthDataEvent healthDataEvent = new HealthDataEvent();
        healthDataEvent.setType(0);
        healthDataEvent.setTotalStep(step);
        healthDataEvent.setTotalCalorie((float) calories / 1000f);
        healthDataEvent.setTotalDistance(distance / 1000.0);
        EventBus.getDefault().post(healthDataEvent);
        SharedPreferencesUtil.getInstance().setNowStep(step);
        long time = System.currentTimeMillis();
        // A WatchTotalEntity row is saved only when at least 300000 ms (five minutes) have passed.
        // The gap is measured from the previous save, because mLastCTime is updated only when a
        // row is saved.
        if (time - mLastCTime >= 300000) {
            // The row keeps the unscaled distance and the scaled calories that were passed in. A
            // null id lets save insert a new row.
            WatchTotalEntity watchEntity = new WatchTotalEntity();
            watchEntity.setId(null);
            watchEntity.setTime(time);
            watchEntity.setSteps(step);
            watchEntity.setCalorie(calories);
            watchEntity.setDistance(distance);
            DbManager.getDaoSession().getWatchTotalEntityDao().save(watchEntity);
            mLastCTime = time;
        }
    }

    /**
     * 获取天气代码
     * 255: 错误天气
     */
    private int getWeatherCode(int code) {
        // Several codes collapse into one: 0 and 1 give 0, 7 to 9 give 5, and 12 and 13 give 16.
        // For example, 8 becomes 5.
        int weatherCode = 255;
        switch (code) {
            case 0:
            case 1:
                weatherCode = 0;
                break;
            case 2:
                weatherCode = 1;
                break;
            case 3:
                weatherCode = 3;
                break;
            case 4:
                weatherCode = 11;
                break;
            case 5:
                weatherCode = 7;
                break;
            case 6:
                weatherCode = 4;
                break;
            case 7:
            case 8:
            case 9:
                weatherCode = 5;
                break;
            case 10:
                weatherCode = 13;
                break;
            case 11:
                weatherCode = 15;
                break;
            case 12:
            case 13:
                weatherCode = 16;
                break;
            case 14:
                weatherCode = 10;
                break;
            case 15:
                weatherCode = 14;
                break;

            default:
                break;
        }
        return weatherCode;
    }
}
