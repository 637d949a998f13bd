/*
 * Connects the app to the wristband SDK in both directions. syncData pulls stored records from the
 * band and parses each block by its data type. For most kinds it drops records no newer than the
 * latest saved row, writes the rest to greenDAO tables and then posts a SyncDataEvent. Setter
 * methods turn two Calendar values into minutes of the day, add on/off switches read from
 * SharedPreferences and push the SDK config; getter methods read config back, store the switches
 * and post DeviceEvent codes. receiveMessage routes watch commands to phone actions, and
 * startCreateDial builds a dial file and flashes it through startDfu, which reports through
 * ProgressEvent.
 */
package com.lw.commonsdk.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.htsmart.wristband2.WristbandManager;
import com.htsmart.wristband2.bean.WristbandAlarm;
import com.htsmart.wristband2.bean.WristbandNotification;
import com.htsmart.wristband2.bean.WristbandVersion;
import com.htsmart.wristband2.bean.config.DrinkWaterConfig;
import com.htsmart.wristband2.bean.config.HandWashingReminderConfig;
import com.htsmart.wristband2.bean.config.HealthyConfig;
import com.htsmart.wristband2.bean.config.NotDisturbConfig;
import com.htsmart.wristband2.bean.config.SedentaryConfig;
import com.htsmart.wristband2.bean.config.TurnWristLightingConfig;
import com.htsmart.wristband2.bean.config.WarnHeartRateConfig;
import com.htsmart.wristband2.bean.data.BloodPressureData;
import com.htsmart.wristband2.bean.data.HeartRateData;
import com.htsmart.wristband2.bean.data.OxygenData;
import com.htsmart.wristband2.bean.data.SleepData;
import com.htsmart.wristband2.bean.data.SleepItemData;
import com.htsmart.wristband2.bean.data.SportData;
import com.htsmart.wristband2.bean.data.SportItem;
import com.htsmart.wristband2.bean.data.StepData;
import com.htsmart.wristband2.bean.data.TodayTotalData;
import com.htsmart.wristband2.bean.weather.WeatherForecast;
import com.htsmart.wristband2.bean.weather.WeatherToday;
import com.htsmart.wristband2.dfu.DfuCallback;
import com.htsmart.wristband2.dfu.DfuManager;
import com.htsmart.wristband2.dial.DialDrawer;
import com.htsmart.wristband2.dial.DialWriter;
import com.htsmart.wristband2.packet.SyncDataParser;
import com.htsmart.wristband2.utils.Utils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.R;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.event.AlarmEvent;
import com.lw.commonsdk.event.DeviceEvent;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.event.ReceiveEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.AlarmEntity;
import com.lw.commonsdk.gen.AlarmEntityDao;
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
import com.lw.commonsdk.gen.SportDetailsEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.SportEntityDao;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.WatchTotalEntity;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StepsUtil;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the RxJava subscriptions and the reusable notification object that the methods share.
 * Every public method takes the WristbandManager as a parameter instead of keeping one, so the
 * caller decides which band each call talks to.
 */
public class TbSdk {
    /**
     * Set by updateAlarm and cancelled by dispose(); each updateAlarm call overwrites it with the
     * newest subscription.
     */
    private Disposable mUpdateAlarmDisposable;
    /**
     * Set by getAlarm each time it asks the band for its alarm list.
     */
    private Disposable mRequestAlarmDisposable;
    /**
     * Holds the watch-message subscription made by receiveMessage; dispose() cancels it.
     */
    private Disposable mReceiveInfoDisposable;

    /**
     * Created lazily by the first sendNotification call and then reused, so each call overwrites
     * its fields before sending.
     */
    private WristbandNotification mWristbandNotification;
    private Disposable mNotificationDisposable;

    /**
     * Only one connection-state listener is kept: addConnectorListener disposes the earlier one
     * before storing the new subscription here.
     */
    private Disposable mStateDisposable;
    /**
     * Assigned from the dial-building chain in startCreateDial and passed into DialWriter.execute
     * inside that same chain.
     */
    private Disposable mCreateDialDisposable;


    /**
     * Lazily created by getInstance and shared by every caller.
     */
    private static TbSdk mTbSdk;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static TbSdk getInstance() {
        if (mTbSdk == null) {
            synchronized (TbSdk.class) {
                if (mTbSdk == null) {
                    mTbSdk = new TbSdk();
                }
            }
        }
        return mTbSdk;

    }

    /**
     * 同步数据
     */
    public void syncData(WristbandManager mWristbandManager, int firmwareNo, String deviceName, String address) {
        // Collects an app-side code for each block kind handled: 1 for sport, 2 heart rate, 3
        // sleep, 6 blood pressure, 5 oxygen and 0 for the daily total; step blocks add nothing.
        // The same list goes into both the success and the failure event, so after an error it
        // holds only the kinds handled before that error. A kind that arrives in two blocks is
        // added twice.
        List<Integer> dataType = new ArrayList<>();//指定同步数据类型的集合
        // Each raw block is handled on the io scheduler. With delayError true, an error from the
        // band is passed on only after the blocks already queued have been processed. Every block
        // maps to an already-completed Completable, so all the parsing and database work runs
        // synchronously inside the lambda. Any exception thrown there ends the whole sync through
        // the error branch.
        mWristbandManager.syncData()
                .observeOn(Schedulers.io(), true)
                .flatMapCompletable(mSyncDataRaw -> {
                    ///解析同步过来的数据
                    long latestSportTime = 0;
                    SportEntityDao sportEntityDao;
                    LogUtils.d("clx", "syncDataRaw:" + mSyncDataRaw.getDataType());
                    // Step blocks. Unlike the other kinds they are not filtered by the newest
                    // saved time; every parsed record is written with insertOrReplace.
                    if ((int) mSyncDataRaw.getDataType() == 1) {
                        LogUtils.d("分时步数");
                        List<StepData> stepDataList = SyncDataParser.parserStepData(mSyncDataRaw.getDatas(), mSyncDataRaw.getConfig());
                        if (stepDataList != null && stepDataList.size() > 0) {
                            // When the band version reports extra step data, distance and calories
                            // are copied from each record. Otherwise they are worked out on the
                            // phone from the step count.
                            boolean isExtra = mSyncDataRaw.getConfig().getWristbandVersion().isExtStepExtra();
                            if (isExtra) {
                                for (StepData item : stepDataList) {
                                    // The record timestamp is passed as both of the first two
                                    // constructor arguments, along with the firmware number,
                                    // device name and address of the band that supplied it.
                                    DbManager.getDaoSession().getStepEntityDao().insertOrReplace(new StepEntity(item.getTimeStamp(), item.getTimeStamp(),
                                            item.getStep(), item.getDistance(), item.getCalories(), firmwareNo, deviceName, address));
                                }
                            } else {//提取额外数据开关没有开启的时候的步数数据处理
                                SharedPreferencesUtil.getInstance().getUserHeight();//身高
                                StepsUtil.getStepLength();//步长
                                SharedPreferencesUtil.getInstance().getUserWeight();//体重
                                for (StepData item : stepDataList) {
                                    // Distance comes from the steps and the stride, and calories from that distance and the weight.
                                    float distance = StepsUtil.step2Km(item.getStep());
                                    DbManager.getDaoSession().getStepEntityDao().insertOrReplace(new StepEntity(item.getTimeStamp(), item.getTimeStamp(), item.getStep(), distance, StepsUtil.km2Calories(distance),
                                            firmwareNo, deviceName, address));
                                }
                            }
                        }

                    } else if (mSyncDataRaw.getDataType() == 16) {//运动数据
                        // Sport blocks. Each new record becomes one SportEntity row plus one
                        // SportDetailsEntity row per SportItem, linked by the sport row id.
                        dataType.add(1);
                        List<SportData> sportDataList = SyncDataParser.parserSportData(mSyncDataRaw.getDatas(), mSyncDataRaw.getConfig());
                        sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
                        // Only the newest sport row by Time is read. A record is skipped when its
                        // timestamp is at or below that time; for example, with a stored newest
                        // time of 1000, records at 900 and 1000 are skipped and one at 1100 is
                        // written.
                        SportEntity sportEntity = sportEntityDao.queryBuilder().orderDesc(SportEntityDao.Properties.Time).limit(1).build().unique();
                        if (sportEntity != null) {
                            latestSportTime = sportEntity.getTime();//获取最新运动数据的时间,避免数据添加重复
                        }
                        // A null parse result leaves the block with nothing to write, but the type
                        // code has already been added above.
                        if (sportDataList != null) {
                            for (SportData item : sportDataList) {
                                if (item.getTimeStamp() <= latestSportTime) {
                                    continue;
                                }
                                SportEntity entity = new SportEntity();
                                // A null id makes insertOrReplace create a new row, and greenDAO
                                // returns the new row id.
                                entity.setId(null);
                                LogUtils.d("clx", "-----运动类型：" + item.getSportType());
                                // Distance starts at 0, and only the cases that call setDistance
                                // copy the band's value. This keeps distance empty for sports
                                // where it does not apply.
                                entity.setDistance(0);
                                //手表运动类型转换为应用运动类型,部分类型记录距离
                                switch (item.getSportType()) {
                                    // Band sport codes are mapped to app sport types. The band
                                    // codes listed step by 4 from 1 to 461, but some steps are
                                    // skipped (for example 61, 85 and 101), and those fall to the
                                    // default case. For example, band code 5 becomes type 15 with
                                    // the band's distance, while band code 1 becomes type 17 with
                                    // distance 0.
                                    case 1: {
                                        entity.setType(17);
                                    }
                                    break;
                                    case 5: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(15);
                                    }
                                    break;
                                    case 9: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(14);
                                    }
                                    break;
                                    case 13: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(3);
                                    }
                                    break;
                                    case 17: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(4);

                                    }
                                    break;
                                    case 21: {
                                        entity.setType(5);
                                    }
                                    break;
                                    case 25: {
                                        entity.setType(6);
                                    }
                                    break;
                                    case 29: {
                                        entity.setType(13);
                                    }
                                    break;
                                    case 33: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(10);
                                    }
                                    break;
                                    case 37: {
                                        entity.setType(7);
                                    }
                                    break;
                                    case 41: {
                                        entity.setType(8);
                                    }
                                    break;
                                    case 45: {
                                        entity.setType(11);
                                    }
                                    break;
                                    case 49: {
                                        entity.setType(9);
                                    }
                                    break;
                                    case 53: {
                                        entity.setType(19);
                                    }
                                    break;
                                    case 57: {
                                        entity.setType(28);
                                    }
                                    break;
                                    case 65: {
                                        entity.setType(18);
                                    }
                                    break;
                                    case 69: {
                                        entity.setType(40);
                                    }
                                    break;
                                    case 73: {
                                        entity.setType(20);
                                    }
                                    break;
                                    case 77: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(72);
                                    }
                                    break;
                                    case 81: {
                                        entity.setType(12);
                                    }
                                    break;
                                    case 89: {
                                        entity.setType(21);
                                    }
                                    break;
                                    case 93: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(24);
                                    }
                                    break;
                                    case 97: {
                                        entity.setType(16);
                                    }
                                    break;
                                    case 105: {
                                        entity.setType(41);
                                    }
                                    break;
                                    case 109: {
                                        entity.setType(92);
                                    }
                                    break;
                                    case 113: {
                                        entity.setType(73);
                                    }
                                    break;
                                    case 117: {
                                        entity.setType(114);
                                    }
                                    break;
                                    case 121: {
                                        entity.setType(95);
                                    }
                                    break;
                                    case 125: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(22);
                                    }
                                    break;
                                    case 129: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(104);
                                    }
                                    break;
                                    case 133: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(39);
                                    }
                                    break;
                                    case 137: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(27);
                                    }
                                    break;
                                    case 141: {
                                        entity.setType(98);
                                    }
                                    break;
                                    case 145: {
                                        entity.setType(96);
                                    }
                                    break;
                                    case 149: {
                                        entity.setType(88);
                                    }
                                    break;
                                    case 153: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(32);
                                    }
                                    break;
                                    case 157: {
                                        entity.setType(33);
                                    }
                                    break;
                                    case 161: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(38);
                                    }
                                    break;
                                    case 165: {
                                        entity.setType(45);
                                    }
                                    break;
                                    case 169: {
                                        entity.setType(46);
                                    }
                                    break;
                                    case 173: {
                                        entity.setType(47);
                                    }
                                    break;
                                    case 177: {
                                        entity.setType(48);
                                    }
                                    break;
                                    case 181: {
                                        entity.setType(49);
                                    }
                                    break;
                                    case 185: {
                                        entity.setType(50);
                                    }
                                    break;
                                    case 189: {
                                        entity.setType(53);
                                    }
                                    break;
                                    case 193: {
                                        entity.setType(54);
                                    }
                                    break;
                                    case 197: {
                                        entity.setType(55);
                                    }
                                    break;
                                    case 201: {
                                        entity.setType(56);
                                    }
                                    break;
                                    case 205: {
                                        entity.setType(57);
                                    }
                                    break;
                                    case 209: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(58);
                                    }
                                    break;
                                    case 213: {
                                        entity.setType(62);
                                    }
                                    break;
                                    case 217: {
                                        entity.setType(63);
                                    }
                                    break;
                                    case 221: {
                                        entity.setType(64);
                                    }
                                    break;
                                    case 225: {
                                        entity.setType(66);
                                    }
                                    break;
                                    case 229: {
                                        entity.setType(70);
                                    }
                                    break;
                                    case 233: {
                                        entity.setType(71);
                                    }
                                    break;
                                    case 237: {
                                        entity.setType(75);
                                    }
                                    break;
                                    case 241: {
                                        entity.setType(78);
                                    }
                                    break;
                                    case 245: {
                                        entity.setType(79);
                                    }
                                    break;
                                    case 249: {
                                        entity.setType(80);
                                    }
                                    break;
                                    case 253: {
                                        entity.setType(81);
                                    }
                                    break;
                                    case 257: {
                                        entity.setType(82);
                                    }
                                    break;
                                    case 261: {
                                        entity.setType(83);
                                    }
                                    break;
                                    case 265: {
                                        entity.setType(87);
                                    }
                                    break;
                                    case 269: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(60);
                                    }
                                    break;
                                    case 273: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(68);
                                    }
                                    break;
                                    case 277: {
                                        entity.setType(85);
                                    }
                                    break;
                                    case 281: {
                                        entity.setType(94);
                                    }
                                    break;
                                    case 285: {
                                        entity.setType(30);
                                    }
                                    break;
                                    case 289: {
                                        entity.setType(36);
                                    }
                                    break;
                                    case 293: {
                                        entity.setType(44);
                                    }
                                    break;
                                    case 297: {
                                        entity.setType(52);
                                    }
                                    break;
                                    case 301: {
                                        entity.setType(61);
                                    }
                                    break;
                                    case 305: {
                                        entity.setType(69);
                                    }
                                    break;
                                    case 309: {
                                        entity.setType(77);
                                    }
                                    break;
                                    case 313: {
                                        entity.setType(86);
                                    }
                                    break;
                                    case 317: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(25);
                                    }
                                    break;
                                    case 321: {
                                        entity.setType(23);
                                    }
                                    break;
                                    case 325: {
                                        entity.setType(34);
                                    }
                                    break;
                                    case 329: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(42);
                                    }
                                    break;
                                    case 333: {
                                        entity.setType(59);
                                    }
                                    break;
                                    case 337: {
                                        entity.setType(67);
                                    }
                                    break;
                                    case 341: {
                                        entity.setType(76);
                                    }
                                    break;
                                    case 345: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(84);
                                    }
                                    break;
                                    case 349: {
                                        entity.setType(89);
                                    }
                                    break;
                                    case 353: {
                                        entity.setType(90);
                                    }
                                    break;
                                    case 357: {
                                        entity.setType(91);
                                    }
                                    break;
                                    case 361: {
                                        entity.setType(93);
                                    }
                                    break;
                                    case 365: {
                                        entity.setType(51);
                                    }
                                    break;
                                    case 369: {
                                        entity.setType(26);
                                    }
                                    break;
                                    case 373: {
                                        entity.setType(29);
                                    }
                                    break;
                                    case 377: {
                                        entity.setType(35);
                                    }
                                    break;
                                    case 381: {
                                        entity.setType(43);
                                    }
                                    break;
                                    case 385: {
                                        entity.setType(37);
                                    }
                                    break;
                                    case 389: {
                                        entity.setType(99);
                                    }
                                    break;
                                    case 393: {
                                        entity.setType(100);
                                    }
                                    break;
                                    case 397: {
                                        entity.setType(101);
                                    }
                                    break;
                                    case 401: {
                                        entity.setType(102);
                                    }
                                    break;
                                    case 405: {
                                        entity.setType(103);
                                    }
                                    break;
                                    case 409: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(97);
                                    }
                                    break;
                                    case 413: {
                                        entity.setType(105);
                                    }
                                    break;
                                    case 417: {
                                        entity.setType(106);
                                    }
                                    break;
                                    case 421: {
                                        entity.setType(107);
                                    }
                                    break;
                                    case 425: {
                                        entity.setType(108);
                                    }
                                    break;
                                    case 429: {
                                        entity.setType(109);
                                    }
                                    break;
                                    case 433: {
                                        entity.setType(110);
                                    }
                                    break;
                                    case 437: {
                                        entity.setType(111);
                                    }
                                    break;
                                    case 441: {
                                        entity.setType(112);
                                    }
                                    break;
                                    case 445: {
                                        entity.setType(113);
                                    }
                                    break;
                                    case 449: {
                                        entity.setType(74);
                                    }
                                    break;
                                    case 453: {
                                        entity.setType(65);
                                    }
                                    break;
                                    case 457: {
                                        entity.setType(115);
                                    }
                                    break;
                                    case 461: {
                                        entity.setDistance(item.getDistance());
                                        entity.setType(116);
                                    }
                                    break;
                                    // Any band code not listed above, including the skipped steps
                                    // and codes above 461, is stored as app type 1 with distance
                                    // left at 0.
                                    default: {
                                        entity.setType(1);
                                    }
                                    break;
                                }
                                // Time, calories, steps and duration are copied for every sport
                                // type, after the switch has set the type and distance.
                                entity.setTime(item.getTimeStamp());
                                LogUtils.d("getDistance:" + item.getDistance());
                                entity.setCalories(item.getCalories());
                                entity.setSteps(item.getSteps());
                                entity.setDuration(item.getDuration());
                                // The row is inserted first so that its generated id can link the
                                // detail rows. The zone totals are not known yet, so the same
                                // entity is written again further down once they have been
                                // counted.
                                Long sportId = sportEntityDao.insertOrReplace(entity);//获取添加后的该条数据id,为子表使用
                                //运动详情数据
                                int warmUpEsTime = 0;//热身有氧时间
                                int anaerobicTime = 0;//无氧时间
                                int aerobicTime = 0;//有氧时间
                                int fatTime = 0;//燃脂时间
                                int highAerobicTime = 0;//高强度有氧时间
                                List<SportDetailsEntity> sportDetailsEntityList = new ArrayList<>();
                                //个人年龄
                                long currentTime = System.currentTimeMillis() / 1000;
                                long userInfoBirth = currentTime - SharedPreferencesUtil.getInstance().getUserBirthday();
                                int curYear = DateUtil.getCurYear(System.currentTimeMillis());
                                int userYear = DateUtil.getCurYear(userInfoBirth * 1000);
                                // Worked example: if the stored value spans 30 years of seconds,
                                // the derived year is 30 below the current one, so ageYearInt is
                                // 30 and maxHrInt is 220 − 30 = 190.
                                int ageYearInt = curYear - userYear;//获取用户近期年龄
                                int maxHrInt = 220 - ageYearInt;
                                List<SportItem> items = item.getItems();
                                // Each item with a heart rate above 0 is counted in exactly one
                                // zone, based on its share of maxHrInt. With maxHrInt 190 the
                                // bounds are 114, 133, 152 and 171, so a rate of 140 counts as
                                // aerobic, 120 as fat burning and 175 as high aerobic. Items with
                                // rate 0 are counted in no zone but still get a detail row.
                                for (SportItem one : items) {
                                    //数据库实体类添加数据
                                    if (one.getHeartRate() > 0) {
                                        //获取运动心率占比区间数据
                                        if (one.getHeartRate() < (maxHrInt * 0.6)) {
                                            warmUpEsTime++;//热身
                                        }
                                        if (one.getHeartRate() >= (maxHrInt * 0.6) && one.getHeartRate() < (maxHrInt * 0.7)) {
                                            fatTime++;//燃脂
                                        }
                                        if (one.getHeartRate() >= (maxHrInt * 0.7) && one.getHeartRate() < (maxHrInt * 0.8)) {
                                            aerobicTime++;//有氧
                                        }
                                        if (one.getHeartRate() >= (maxHrInt * 0.8) && one.getHeartRate() < (maxHrInt * 0.9)) {
                                            anaerobicTime++;//无氧
                                        }
                                        if (one.getHeartRate() >= (maxHrInt * 0.9)) {
                                            highAerobicTime++;//高强度有氧
                                        }
                                    }
                                    // Each detail row gets a null id so the database assigns one,
                                    // and it refers to its sport through sportId.
                                    sportDetailsEntityList.add(new SportDetailsEntity(null, sportId, one.getCalories(), one.getDistance(), one.getDuration(), one.getHeartRate(), one.getSteps()));
                                }
                                LogUtils.d("获取区间" + warmUpEsTime, "fatTime" + fatTime, "aerobicTime" + aerobicTime, "highAerobicTime" + highAerobicTime, "anaerobicTime" + anaerobicTime);
                                entity.setWarmUpEsTime(warmUpEsTime);
                                entity.setFatBurningTime(fatTime);
                                entity.setAerobicEnduranceTime(aerobicTime);
                                entity.setAnaerobicTime(anaerobicTime);
                                entity.setHighAerobicEnduranceTime(highAerobicTime);
                                // Writes the zone counts onto the sport row inserted above, using
                                // the same entity object.
                                sportEntityDao.insertOrReplace(entity);//更新添加入库数据详情
                                // All detail rows for this sport are written in one transaction.
                                DbManager.getDaoSession().getSportDetailsEntityDao().saveInTx(sportDetailsEntityList);//添加当前运动对应运动详情数据
                            }
                        }
                    } else if (mSyncDataRaw.getDataType() == 3) {//心率数据
                        // Heart-rate blocks are parsed without the band config, unlike the step,
                        // sport and sleep blocks.
                        dataType.add(2);
                        List<HeartRateData> heartRateDataList = SyncDataParser.parserHeartRateData(mSyncDataRaw.getDatas());
                        HeartDateEntityDao heartDateEntityDao = DbManager.getDaoSession().getHeartDateEntityDao();
                        // The newest heart-rate row by Time is the cut-off; records at or before
                        // it are treated as already saved.
                        HeartDateEntity lastOne = heartDateEntityDao.queryBuilder().orderDesc(HeartDateEntityDao.Properties.Time).limit(1).build().unique();
                        long lastTime = 0;
                        if (lastOne != null) {
                            lastTime = lastOne.getTime();
                        }
                        List<HeartDateEntity> heartDateEntityList = new ArrayList<>();
                        if (heartRateDataList != null && heartRateDataList.size() > 0) {
                            LogUtils.d("心率数据");
                            for (HeartRateData item : heartRateDataList) {
                                if (item.getTimeStamp() <= lastTime) {
                                    //避免数据重复添加
                                    continue;
                                }
                                heartDateEntityList.add(new HeartDateEntity(null, item.getTimeStamp(), item.getHeartRate(), firmwareNo, deviceName, address));
                            }
                        }
                        // The batch is written only when at least one record passed the time
                        // filter.
                        if (heartDateEntityList.size() > 0) {
                            heartDateEntityDao.saveInTx(heartDateEntityList);
                        }
                    } else if (mSyncDataRaw.getDataType() == 2) {//睡眠数据
                        // Sleep blocks. One SleepEntity per night record, then one
                        // SleepStateEntity per stage linked through the new sleep row id.
                        List<SleepData> sleepDataList = SyncDataParser.parserSleepData(mSyncDataRaw.getDatas(), mSyncDataRaw.getConfig());
                        SleepEntityDao sleepEntityDao = DbManager.getDaoSession().getSleepEntityDao();
                        SleepEntity lastOne = sleepEntityDao.queryBuilder().orderDesc(SleepEntityDao.Properties.Time).limit(1).build().unique();
                        long latestSleepTime = 0;
                        if (lastOne != null) {
                            latestSleepTime = lastOne.getTime();
                        }
                        // The type code is added after the newest-row query, so a failure in that
                        // query reports the sync without sleep in the list.
                        dataType.add(3);
                        if (sleepDataList != null && sleepDataList.size() > 0) {
                            for (SleepData item : sleepDataList) {
                                LogUtils.d("clx", "睡眠数据生成时间：" + DateUtil.format(item.getTimeStamp(), 1) + "\n" + "数据库最后一条数据时间：" + DateUtil.format(latestSleepTime, 1));
                                if (item.getTimeStamp() <= latestSleepTime) {
                                    //避免数据重复添加
                                    continue;
                                }
                                // A null id lets the database assign the key, which
                                // insertOrReplace returns as sleepId for the stage rows.
                                SleepEntity sleepEntity = new SleepEntity(null, item.getTimeStamp(), firmwareNo, deviceName, address);
                                Long sleepId = DbManager.getDaoSession().getSleepEntityDao().insertOrReplace(sleepEntity);
                                List<SleepItemData> itemList = item.getItems();
                                for (SleepItemData one : itemList) {
                                    LogUtils.d("clx", "睡眠开始时间：" + DateUtil.format(one.getStartTime(), 1) + "\n" + "睡眠结束时间：" + DateUtil.format(one.getEndTime(), 1) + "\n" + "睡眠状态：" + one.getStatus());
                                    // Each stage keeps its status and its start and end times; its
                                    // start time is also passed as the first constructor argument.
                                    DbManager.getDaoSession().getSleepStateEntityDao().insertOrReplace(new SleepStateEntity(one.getStartTime(), sleepId, one.getStatus(), one.getStartTime(), one.getEndTime()));
                                }

                            }
                        }
                    } else if (mSyncDataRaw.getDataType() == 5) {//血压数据
                        // Blood-pressure blocks.
                        dataType.add(6);
                        List<BloodPressureData> bloodPressureDataList = SyncDataParser.parserBloodPressureData(mSyncDataRaw.getDatas());
                        BloodPressureEntityDao bloodPressureEntityDao = DbManager.getDaoSession().getBloodPressureEntityDao();
                        // The cut-off row is picked by the highest Id rather than by Time, so its
                        // time is the latest only when rows were stored in time order.
                        BloodPressureEntity lastOne = bloodPressureEntityDao.queryBuilder().orderDesc(BloodPressureEntityDao.Properties.Id).limit(1).build().unique();
                        long latestBloodPBTime = 0;
                        if (lastOne != null) {
                            latestBloodPBTime = lastOne.getTime();
                        }
                        List<BloodPressureEntity> bloodPressureEntityList = new ArrayList<>();
                        if (bloodPressureDataList != null && bloodPressureDataList.size() > 0) {
                            LogUtils.d("血压数据");
                            for (BloodPressureData item : bloodPressureDataList) {
                                if (item.getTimeStamp() <= latestBloodPBTime) {
                                    //避免数据重复添加
                                    continue;
                                }
                                // Values are passed in the constructor's own order, diastolic
                                // before systolic, as the parser returned them.
                                bloodPressureEntityList.add(new BloodPressureEntity(null, item.getTimeStamp(), item.getDbp(), item.getSbp(), firmwareNo, deviceName, address));
                            }
                            // Called even when every record was filtered out, in which case the
                            // transaction writes nothing.
                            bloodPressureEntityDao.saveInTx(bloodPressureEntityList);
                        }
                    } else if (mSyncDataRaw.getDataType() == 4) {//血氧数据
                        // Blood-oxygen blocks are handled like blood pressure, with the cut-off
                        // row also chosen by the highest Id.
                        List<OxygenData> oxygenDataList = SyncDataParser.parserOxygenData(mSyncDataRaw.getDatas());
                        BloodOxygenEntityDao bloodOEntityDao = DbManager.getDaoSession().getBloodOxygenEntityDao();
                        BloodOxygenEntity lastOne = bloodOEntityDao.queryBuilder().orderDesc(BloodOxygenEntityDao.Properties.Id).limit(1).build().unique();
                        long latestBloodOXTime = 0;
                        if (lastOne != null) {
                            latestBloodOXTime = lastOne.getTime();
                        }
                        List<BloodOxygenEntity> bloodOxygenEntityList = new ArrayList<>();
                        dataType.add(5);
                        if (oxygenDataList != null && oxygenDataList.size() > 0) {
                            LogUtils.d("血氧数据");
                            for (OxygenData item : oxygenDataList) {
                                if (item.getTimeStamp() <= latestBloodOXTime) {
                                    //避免数据重复添加
                                    continue;
                                }
                                bloodOxygenEntityList.add(new BloodOxygenEntity(null, item.getTimeStamp(), item.getOxygen(), firmwareNo, deviceName, address));
                            }
                            bloodOEntityDao.saveInTx(bloodOxygenEntityList);
                        }

                    } else if (mSyncDataRaw.getDataType() == -1) {//总数据
                        // The daily total block has no duplicate check: each sync that includes
                        // one adds a new WatchTotalEntity row.
                        dataType.add(0);
                        LogUtils.d("总数据");
                        TodayTotalData todayTotalData = SyncDataParser.parserTotalData(mSyncDataRaw.getDatas());
                        if (todayTotalData != null) {
                            LogUtils.d("Distance:" + todayTotalData.getDistance() + "Calorie：" + todayTotalData.getCalorie());
                            WatchTotalEntity watchTotalEntity = new WatchTotalEntity();
                            watchTotalEntity.setId(null);
                            watchTotalEntity.setTime(todayTotalData.getTimeStamp());
                            watchTotalEntity.setSteps(todayTotalData.getStep());
                            watchTotalEntity.setCalorie(todayTotalData.getCalorie());
                            watchTotalEntity.setDistance(todayTotalData.getDistance());
                            watchTotalEntity.setAvgHeartRate(todayTotalData.getHeartRate());
                            watchTotalEntity.setDeepSleep(todayTotalData.getDeepSleep());
                            watchTotalEntity.setLightSleep(todayTotalData.getLightSleep());
                            // The band's step total is also kept in preferences, so other code can
                            // read today's steps without a database query.
                            SharedPreferencesUtil.getInstance().setNowStep(watchTotalEntity.getSteps());
                            DbManager.getDaoSession().getWatchTotalEntityDao().save(watchTotalEntity);
                        }

                    }

                    // Each block completes right away once its work is done, so the next block is
                    // handled only after this one has been saved.
                    return Completable.complete();
                })
                .subscribe(() -> {
                    // There is no observeOn after the io scheduler, so both events are posted from
                    // that background thread.
                    EventBus.getDefault().post(new SyncDataEvent(1, dataType));
                    LogUtils.d("同步数据成功...");
                }, e -> {
                    // Status 0 marks a failed sync; the list still holds the kinds saved before
                    // the error, and those rows stay in the database.
                    EventBus.getDefault().post(new SyncDataEvent(0, dataType));
                    LogUtils.d("同步数据失败" + e.toString() + e.getMessage());
                });

    }

    /**
     * 更新闹钟设置列表
     */
    public void updateAlarm(WristbandManager mWristbandManager) {
        // Rebuilds the band's whole alarm list from every row in the alarm table, so alarms
        // missing from the table are not sent.
        List<WristbandAlarm> mAlarms = new ArrayList<>();
        List<AlarmEntity> alarmEntityList = DbManager.getDaoSession().getAlarmEntityDao().loadAll();
        for (AlarmEntity item : alarmEntityList) {//遍历闹钟数据库进行设置
            WristbandAlarm alarm = new WristbandAlarm();
            // The Long id is converted through its text. A null id becomes "null", and an id
            // outside the int range fails to parse; either throws NumberFormatException.
            alarm.setAlarmId(Integer.parseInt(String.valueOf(item.getId())));//闹钟id
            alarm.setEnable(item.getOpen());//是否打开
            int weekInt = 0;
            // weekIndex is a comma list of app day numbers. 0 goes to band index 6 and any other
            // number n goes to index n−1, so "1,3,0" sets indices 0, 2 and 6. An empty or null
            // value leaves repeat at 0.
            if (!StringUtils.isEmpty(item.getWeekIndex())) {
                String[] weekString = item.getWeekIndex().split(",");
                for (int i = 0; i < weekString.length; i++) {
                    weekInt = WristbandAlarm.setRepeatEnableIndex(weekInt, Integer.parseInt(weekString[i]) == 0 ? 6 : Integer.parseInt(weekString[i]) - 1, true);

                }
                LogUtils.d(weekInt);
            }
            alarm.setRepeat(weekInt);
            // Calendar.MONTH is zero-based and is passed on as-is. getAlarm passes the band's
            // month straight back into Calendar.set, so a value written here is read back the same
            // way.
            Calendar date = DateUtil.getDate(item.getTime());
            alarm.setYear(date.get(Calendar.YEAR));//闹钟的年份,
            alarm.setMonth(date.get(Calendar.MONTH));//闹钟的月份
            alarm.setDay(date.get(Calendar.DAY_OF_MONTH));//天
            alarm.setHour(date.get(Calendar.HOUR_OF_DAY));//小时
            alarm.setMinute(date.get(Calendar.MINUTE));//分钟
            mAlarms.add(alarm);
            LogUtils.d("设置的闹钟时间：" + DateUtil.format(date.getTimeInMillis(), 1));

        }
        // On success the UI gets DeviceEvent 17 on the main thread; a failure is only logged, and
        // the table keeps the alarms that were not sent.
        mUpdateAlarmDisposable = mWristbandManager.setAlarmList(mAlarms)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    EventBus.getDefault().post(new DeviceEvent(17, 0));
                    LogUtils.d("更新闹钟成功");
                }, e -> LogUtils.e("更新闹钟失败...."));
    }

    /**
     * 获取闹钟数据并保存数据库
     */
    public void getAlarm(Context mContext, WristbandManager mWristbandManager) {
        // Filled inside the success callback. Ids are assigned as list.size() + 1, so saved alarms
        // are numbered 1 to n in the order the band returns them.
        List<AlarmEntity> list = new ArrayList<>();//当前闹钟实体对象列表
        mRequestAlarmDisposable = mWristbandManager.requestAlarmList()//手环近期闹钟数据集合
                .doOnSubscribe(disposable -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wristbandAlarms -> {
                    AlarmEntityDao alarmEntityDao = DbManager.getDaoSession().getAlarmEntityDao();
                    // The band's list replaces the table completely, so alarms that exist only in
                    // the app are lost.
                    alarmEntityDao.deleteAll();//先清空数据库闹钟数据
                    for (WristbandAlarm item : wristbandAlarms) {
                        Calendar calendar = Calendar.getInstance();//当前年月日
                        StringBuilder stringBuilder = new StringBuilder(), strDate = new StringBuilder();
                        // Inverse of the mapping in updateAlarm: band index 6 becomes app day 0
                        // and index i becomes i+1. Indices 0, 2 and 6 give "1,3,0", while indices
                        // 0 and 2 give "1,3,". The trailing comma is harmless because String.split
                        // drops trailing empty parts when updateAlarm reads the value back.
                        for (int i = 0; i < 7; i++) {
                            LogUtils.d("i=：" + i + "\n当前数字：" + item.getRepeat() + "\n是否打开" + WristbandAlarm.isRepeatEnableIndex(item.getRepeat(), i));
                            if (WristbandAlarm.isRepeatEnableIndex(item.getRepeat(), i)) {
                                stringBuilder.append(i == 6 ? String.valueOf(0) : (i + 1) + ",");//近期闹钟重复时间数据拼接处理
                                // Builds the readable repeat text from the same app day numbers,
                                // separated by spaces.
                                strDate.append(DateUtil.getWeek(mContext, (i == 6 ? 0 : i + 1))).append(" ");//近期闹钟重复时间文本拼接处理
                            }
                        }//提取闹钟时间数据对象

                        // The Calendar starts from the current moment, and set() replaces only
                        // year to minute. The stored time therefore still carries the current
                        // seconds and milliseconds.
                        calendar.set(item.getYear(), item.getMonth(), item.getDay(), item.getHour(), item.getMinute());
                        long time = calendar.getTimeInMillis();
                        int open = item.getRepeat();
                        int type = 1;
                        // The alarm type is picked from the raw repeat value: 0 gives type 0, 31
                        // gives type 2, 127 gives type 1 and any other value gives type 3.
                        switch (open) {
                            case 0:
                                type = 0;
                                break;
                            case 31:
                                type = 2;
                                break;
                            case 127:
                                type = 1;
                                break;
                            default:
                                type = 3;
                        }
                        list.add(new AlarmEntity((long) (list.size() + 1), time, type, stringBuilder.toString(), strDate.toString(), item.isEnable()));//保存闹钟实体数据
                    }
                    if (list.size() == 0) {
                        alarmEntityDao.deleteAll();

                    } else {
                        alarmEntityDao.insertInTx(list);//保存闹钟实体数据
                    }
                    // The same two events are posted on success and on failure, so screens waiting
                    // for the alarm list refresh either way.
                    EventBus.getDefault().post(new AlarmEvent(4));
                    EventBus.getDefault().post(new DeviceEvent(17, 0));
                }, throwable -> {
                    EventBus.getDefault().post(new AlarmEvent(4));
                    EventBus.getDefault().post(new DeviceEvent(17, 0));
                    LogUtils.e("获取闹钟失败:" + throwable.getMessage());

                });
    }


    /**
     * 销毁当前注册资源
     */
    public void dispose() {
        // Cancels only the alarm-update and watch-message subscriptions; the other subscriptions
        // made by this class are left running.
        if (mUpdateAlarmDisposable != null) {//销毁当前注册资源
            mUpdateAlarmDisposable.dispose();
        }
        if (mReceiveInfoDisposable != null) {
            mReceiveInfoDisposable.dispose();
        }
    }


    /**
     * 推送消息通知
     */
    public void sendNotification(int msgType, String msg, String title, WristbandManager mWristbandManager) {
        // Fields are reused across calls. The name is set only for msgType 1 (from title) and 103
        // (from msg), and a msgType missing from the switch sends whatever type the object last
        // had.
        if (mWristbandNotification == null) {
            mWristbandNotification = new WristbandNotification();
        }
        // Maps app message types to band notification type bytes. For example, 1 sends type 4 with
        // the title as name, 10 and 12 both send type 17, and 103 sends type 25 with the message
        // also used as name.
        switch (msgType) {
            case 1: {

                mWristbandNotification.setName(title);
                mWristbandNotification.setType((byte) 4);
            }
            break;
            case 2: {

                mWristbandNotification.setType((byte) 6);
            }
            break;
            case 3: {

                mWristbandNotification.setType((byte) 5);
            }
            break;
            case 4: {
                mWristbandNotification.setType((byte) 8);
            }
            break;
            case 5: {

                mWristbandNotification.setType((byte) 7);
            }
            break;
            case 6: {

                mWristbandNotification.setType((byte) 12);
            }
            break;
            case 7: {

                mWristbandNotification.setType((byte) 10);
            }
            break;
            case 8: {

                mWristbandNotification.setType((byte) 9);
            }
            break;
            case 9: {

                mWristbandNotification.setType((byte) 13);
            }
            break;
            case 10:
            case 12: {

                mWristbandNotification.setType((byte) 17);
            }
            break;
            case 11: {

                mWristbandNotification.setType((byte) 16);
            }
            break;
            case 13: {
                mWristbandNotification.setType((byte) 14);
            }
            break;
            case 14: {
                mWristbandNotification.setType((byte) 21);
            }
            break;
            case 15: {
                mWristbandNotification.setType((byte) 19);
            }
            break;
            case 16: {
                mWristbandNotification.setType((byte) 34);
            }
            break;
            case 17: {
                mWristbandNotification.setType((byte) 33);
            }
            break;
            case 18: {
                mWristbandNotification.setType((byte) 15);
            }
            break;
            case 19: {
                mWristbandNotification.setType((byte) 18);
            }
            break;
            case 21: {

                mWristbandNotification.setType((byte) -1);
            }
            break;
            case 101: {

                mWristbandNotification.setType((byte) 1);
                break;
            }
            case 102: {

                mWristbandNotification.setType((byte) 3);
                break;
            }
            case 103: {

                mWristbandNotification.setName(msg);
                mWristbandNotification.setType((byte) 25);
            }
            break;
        }
        // The message text becomes the content for every type.
        mWristbandNotification.setContent(msg);
        // Sent only when the band is connected and the user's notification switch is on; otherwise
        // the object is updated but nothing leaves the phone.
        if (mWristbandManager.isConnected() && SharedPreferencesUtil.getInstance().isNotificationRemind()) {
            mNotificationDisposable = mWristbandManager.sendWristbandNotification(mWristbandNotification)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                        LogUtils.d("通知推送成功-类型：" + msgType);
                    }, throwable -> {
                        LogUtils.d("通知栏消息 推送失败");
                    });
        }

    }


    /**
     * 久坐提醒
     */
    public void sitRemind(Calendar startTime, Calendar endTime, int interTime, WristbandManager mWristbandManager) {
        if (mWristbandManager.isConnected()) {
            SedentaryConfig sedentaryConfig = new SedentaryConfig();
            // Hours and minutes are turned into minutes since midnight, so 13:30 becomes 13 × 60 +
            // 30 = 810; days and seconds are ignored.
            sedentaryConfig.setStart(startTime.get(Calendar.HOUR_OF_DAY) * 60 + startTime.get(Calendar.MINUTE));//开始时间和结束时间，单位为分钟
            sedentaryConfig.setEnd(endTime.get(Calendar.HOUR_OF_DAY) * 60 + endTime.get(Calendar.MINUTE));
            boolean lunchBreak = SharedPreferencesUtil.getInstance().isLunchBreakRemind();//午休提醒
            boolean isSit = SharedPreferencesUtil.getInstance().isSitting();
            // The quiet period is on only when both the sitting reminder and the lunch-break
            // switch are on; with sitting off it is always off.
            sedentaryConfig.setNotDisturbEnable(isSit && lunchBreak);//久坐提醒勿扰是否使能，true：使能
            sedentaryConfig.setEnable(isSit);//久坐提醒是否使能，true：使能
            sedentaryConfig.setInterval(interTime);//久坐间隔时间
            mWristbandManager.setSedentaryConfig(sedentaryConfig)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtils.d("久坐提醒成功"),
                            e -> LogUtils.e("久坐提醒失败"));
        }
    }

    /**
     * 请求久坐提醒
     */
    public void getSitRemind(WristbandManager mWristbandManager) {
        if (mWristbandManager.isConnected()) {
            mWristbandManager.requestWristbandConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(wristbandConfig -> {
                        // Only the enable flag is copied back to preferences; the band's start,
                        // end and interval are not stored. DeviceEvent 4 carries 1 or 0 for the
                        // UI, and errors are dropped silently.
                        SedentaryConfig sedentaryConfig = wristbandConfig.getSedentaryConfig();
                        SharedPreferencesUtil.getInstance().setSitting(sedentaryConfig.isEnable());
                        EventBus.getDefault().post(new DeviceEvent(4, sedentaryConfig.isEnable() ? 1 : 0));
                    }, throwable -> {

                    });
        }
    }


    /**
     * 设置喝水提醒
     */
    public void drinkWaterRemind(Calendar startTime, Calendar endTime, int interTime, WristbandManager mWristbandManager) {
        // Sent only when connected. The interval is passed through unchanged, and the enable flag
        // comes from preferences rather than from a parameter.
        if (mWristbandManager.isConnected()) {
            DrinkWaterConfig drinkWaterConfig = new DrinkWaterConfig();
            drinkWaterConfig.setStart(startTime.get(Calendar.HOUR_OF_DAY) * 60 + startTime.get(Calendar.MINUTE));//开始时间和结束时间，单位为分钟
            drinkWaterConfig.setEnd(endTime.get(Calendar.HOUR_OF_DAY) * 60 + endTime.get(Calendar.MINUTE));
            drinkWaterConfig.setInterval(interTime);
            LogUtils.d("clx","喝水间隔时间："+interTime);
            drinkWaterConfig.setEnable(SharedPreferencesUtil.getInstance().isDrinkWaterRemind());//喝水提醒是否使能，true：使能
            mWristbandManager.setDrinkWaterConfig(drinkWaterConfig)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtils.d("喝水提醒成功"),
                            e -> LogUtils.e("喝水提醒失败"));

        }
    }

    /**
     * 获取喝水提醒功能
     */
    public void getDrinkWaterRemind(WristbandManager mWristbandManager) {
        if (mWristbandManager.isConnected()) {
            mWristbandManager.requestWristbandConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(wristbandConfig -> {
                        DrinkWaterConfig drinkWaterConfig = wristbandConfig.getDrinkWaterConfig();
                        // Stores the band's on/off state while keeping the start and end already
                        // saved in preferences. An empty string is passed for the second value.
                        SharedPreferencesUtil.getInstance().setDrinkWaterRemind(drinkWaterConfig.isEnable(), "", SharedPreferencesUtil.getInstance().getDrinkWaterStart(), SharedPreferencesUtil.getInstance().getDrinkWaterEnd());
                        // DeviceEvent 5 tells the UI the drink-water state, 1 for on and 0 for
                        // off.
                        EventBus.getDefault().post(new DeviceEvent(5, drinkWaterConfig.isEnable() ? 1 : 0));

                    }, throwable -> {

                    });
        }
    }


    /**
     * 洗手提醒
     */
    public void handWashingRemind(Calendar startTime, Calendar endTime, int interTime, WristbandManager mWristbandManager) {
        // Needs both a connection and a band version that reports hand-washing support; otherwise
        // the call does nothing. isHandWashingRemind exposes the same support test.
        if (mWristbandManager.isConnected() && mWristbandManager.getWristbandConfig().getWristbandVersion().isExtHandWashingReminder()) {
            HandWashingReminderConfig handWashingReminderConfig = new HandWashingReminderConfig();
            handWashingReminderConfig.setStart(startTime.get(Calendar.HOUR_OF_DAY) * 60 + startTime.get(Calendar.MINUTE));//开始时间和结束时间，单位为分钟
            handWashingReminderConfig.setEnd(endTime.get(Calendar.HOUR_OF_DAY) * 60 + endTime.get(Calendar.MINUTE));
            handWashingReminderConfig.setInterval(interTime);//设置间隔时间
            handWashingReminderConfig.setEnable(SharedPreferencesUtil.getInstance().isHandWashingRemind());//洗手提醒是否使能，true：使能
            mWristbandManager.setHandWashingReminderConfig(handWashingReminderConfig)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtils.d("洗手提醒设置成功"),
                            e -> LogUtils.e("洗手提醒设置失败"));
        }
    }

    /**
     * 勿扰
     */
    public void dnd(Calendar startTime, Calendar endTime, WristbandManager mWristbandManager) {
        if (mWristbandManager.isConnected() && mWristbandManager.getWristbandConfig().getWristbandVersion().isExtNotDisturb()) {
            NotDisturbConfig notDisturbConfig = new NotDisturbConfig();
            // All-day mode is always switched off here, so only the timed period set by the user's
            // switch is used.
            notDisturbConfig.setEnableAllDay(false);//全天勿扰是否使能
            notDisturbConfig.setEnablePeriodTime(SharedPreferencesUtil.getInstance().isDndRemind());//分时段勿扰是否使能
            notDisturbConfig.setStart(startTime.get(Calendar.HOUR_OF_DAY) * 60 + startTime.get(Calendar.MINUTE));//分时段勿扰开始时间，单位为分钟
            notDisturbConfig.setEnd(endTime.get(Calendar.HOUR_OF_DAY) * 60 + endTime.get(Calendar.MINUTE));//分时段勿扰结束时间，单位为分钟
            mWristbandManager.setNotDisturbConfig(notDisturbConfig)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtils.d("勿扰模式成功"),
                            e -> LogUtils.d("勿扰模式失败"));
        }
    }

    /**
     * 获取勿扰模式设置
     */
    public void getDnd(WristbandManager mWristbandManager) {
        // The version is read before the connection test, so getWristbandConfig is called even
        // when the band is disconnected.
        WristbandVersion wristbandVersion = mWristbandManager.getWristbandConfig().getWristbandVersion();
        if (mWristbandManager.isConnected() && wristbandVersion.isExtNotDisturb()) {
            mWristbandManager.requestNotDisturbConfig()
                    .subscribe((notDisturbConfig, throwable) -> {
                        if (notDisturbConfig == null) {
                            return;
                        }
                        int isDnd = 0;
                        // Reported as on if either all-day or timed mode is enabled on the band,
                        // although dnd() itself only ever enables the timed mode.
                        if (notDisturbConfig.isEnableAllDay() || notDisturbConfig.isEnablePeriodTime()) {
                            isDnd = 1;
                        }
                        SharedPreferencesUtil.getInstance().setDndRemind(isDnd == 1);
                        EventBus.getDefault().post(new DeviceEvent(6, isDnd));
                    });
        }
    }


    /**
     * 血压心率等健康检测以及检测间隔
     */
    public void healthMonitor(Calendar startTime, Calendar endTime, int interTime, WristbandManager mWristbandManager) {
        // Builds the health-check window in minutes of the day, for example 08:00 to 22:00 becomes
        // 480 to 1320. The interval is passed through unchanged.
        HealthyConfig healthyConfig = new HealthyConfig();
        healthyConfig.setStart(startTime.get(Calendar.HOUR_OF_DAY) * 60 + startTime.get(Calendar.MINUTE));//开始时间和结束时间，单位为分钟
        healthyConfig.setEnd(endTime.get(Calendar.HOUR_OF_DAY) * 60 + endTime.get(Calendar.MINUTE));
        healthyConfig.setEnable(SharedPreferencesUtil.getInstance().isHealthRemind());//健康检测的使能，true：使能
        healthyConfig.setInterval(interTime);//健康检测的间隔时间
        mWristbandManager.setHealthyConfig(healthyConfig)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> LogUtils.d("健康检测成功：" + SharedPreferencesUtil.getInstance().isHealthRemind()),
                        e -> LogUtils.e("心率检测失败" + e.toString()));

    }

    /**
     * 抬腕亮屏
     */
    public void wristLighting(Calendar startTime, Calendar endTime, WristbandManager mWristbandManager) {
        // Same minutes-of-day conversion as the other setters; only the start, end and the user's
        // on/off switch are sent.
        if (mWristbandManager.isConnected()) {
            TurnWristLightingConfig turnWristLightingConfig = new TurnWristLightingConfig();
            turnWristLightingConfig.setStart(startTime.get(Calendar.HOUR_OF_DAY) * 60 + startTime.get(Calendar.MINUTE));//开始时间和结束时间，单位为分钟
            turnWristLightingConfig.setEnd(endTime.get(Calendar.HOUR_OF_DAY) * 60 + endTime.get(Calendar.MINUTE));
            turnWristLightingConfig.setEnable(SharedPreferencesUtil.getInstance().isWristLight());//抬腕亮屏的使能，true：使能
            mWristbandManager.setTurnWristLightingConfig(turnWristLightingConfig)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtils.d("抬腕亮屏成功"),
                            e -> LogUtils.e("抬腕亮屏成功失败"));
        }
    }

    /**
     * 获取抬腕亮屏设置
     */
    public void getWristLighting(WristbandManager mWristbandManager) {
        if (mWristbandManager.isConnected()) {
            mWristbandManager.requestWristbandConfig()
                    .subscribe((wristbandConfig, throwable) -> {
                        if (wristbandConfig == null) {
                            return;
                        }
                        TurnWristLightingConfig turnWristLightingConfig = wristbandConfig.getTurnWristLightingConfig();
                        SharedPreferencesUtil.getInstance().setWristLight(turnWristLightingConfig.isEnable());
                        EventBus.getDefault().post(new DeviceEvent(8, turnWristLightingConfig.isEnable() ? 1 : 0));
                    });
        }
    }

    /**
     * 恢复出厂
     */
    public void restoreFactory(Callback callback, WristbandManager mWristbandManager) {
        // When the band is not connected neither callback method is called, so the caller gets no
        // answer at all.
        if (mWristbandManager.isConnected()) {
            mWristbandManager.resetWristband()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback::onSuccess,
                            e -> callback.onFail());
        }
    }

    /**
     * 手环语言设置
     */
    public void setLanguage(Context mContext, WristbandManager mWristbandManager) {
        if (mWristbandManager.isConnected()) {
            // The language type is worked out from the phone's system language through the SDK's
            // helper, so the band follows the phone's current locale.
            mWristbandManager.setLanguage(Utils.getSystemLanguageType(mContext))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtils.d("语言设置成功" + LanguageUtils.getSystemLanguage()),
                            e -> LogUtils.e("语言设置失败"));
        }

    }

    /**
     * 接受设备端信息
     */
    public void receiveMessage(Context mContext, WristbandManager mWristbandManager) {
        LogUtils.d("clx", "------------监听设备信息");
        // Each number from the band triggers one phone-side action; numbers not listed are
        // ignored. The subscription is kept so that dispose() can stop listening.
        mReceiveInfoDisposable = mWristbandManager.observerWristbandMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    LogUtils.d("clx", "接收手表信息：" + message);
                    switch (message) {
                        case 1://查找手机
                            LinWearUtil.findPhone();
                            break;
                        case 2://挂断电话
                            LinWearUtil.endCall();
                            break;
                        case 3://在线同步
                            EventBus.getDefault().post(new ReceiveEvent(8));
                            break;
                        case 4://拍照
                            // The camera screen opens only while the app is in the foreground, so
                            // a shutter command from the band does nothing while the app is in the
                            // background.
                            if (AppUtils.isAppForeground()) {
                                ARouter.getInstance().build("/device/DeviceTakePicture").navigation();
                            }
                            break;
                        case 5://短息提醒
                            EventBus.getDefault().post(new ReceiveEvent(12));
                            break;
                        case 21://同步手环其他信息
                            // Refreshes four settings from the band; each of these posts its own
                            // DeviceEvent when it succeeds, and each skips the request if the band
                            // is disconnected.
                            getSitRemind(mWristbandManager);
                            getDrinkWaterRemind(mWristbandManager);
                            getOtherSetting(mWristbandManager);
                            getHeartRateWarning(mWristbandManager);
                            break;
                        case 22://同步闹钟
                            getAlarm(mContext, mWristbandManager);
                            break;
                        case 12://音乐暂停
                            // Band music codes map to different app control codes: 12 pause → 5,
                            // 11 previous → 3, 13 next → 4, 15 volume up → 7, 14 volume down → 6.
                            LinWearUtil.musicControl(5);
                            break;
                        case 11://音乐上一首
                            LinWearUtil.musicControl(3);
                            break;
                        case 13://音乐下一首
                            LinWearUtil.musicControl(4);
                            break;
                        case 15://音量+
                            LinWearUtil.musicControl(7);
                            break;
                        case 14://音量-
                            LinWearUtil.musicControl(6);
                            break;
                        case 16://静音
                            LinWearUtil.silentSwitch(true);
                            break;
                        default:
                            break;
                    }

                });
    }

    /**
     * 设置用户信息
     */
    public void setUserInfo(WristbandManager mWristbandManager, boolean sex, int age, float height, float weight) {
        // Sex, age, height and weight are sent in that order; the call does nothing when
        // disconnected, and failures are only logged.
        if (mWristbandManager.isConnected()) {
            mWristbandManager.setUserInfo(sex, age, height, weight)//性别，年龄，身高，体重
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtils.d("设置用户信息成功"),
                            e -> LogUtils.e("设置用户信息失败"));
        }
    }

    /**
     * 设置运动目标
     */
    public void setExerciseTarget(WristbandManager mWristbandManager, int step, int kil, int cal) {
        if (mWristbandManager.isConnected()) {
            // The step, distance and calorie targets are sent as given, with no unit conversion
            // here.
            mWristbandManager.setExerciseTarget(step, kil, cal)//步数，距离，消耗卡路里
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtils.d("设置运动目标成功"),
                            e -> LogUtils.e("设置运动目标失败"));
        }
    }

    /**
     * 查找设备
     */
    public void findDevice(WristbandManager mWristbandManager) {
        if (mWristbandManager.isConnected()) {
            mWristbandManager.findWristband()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> LogUtils.d("查找设备成功"),
                            e -> LogUtils.e("查找设备失败"));
        }
    }

    /**
     * 拍照
     */
    public void takePicture(WristbandManager mWristbandManager, boolean isTake) {
        if (mWristbandManager.isConnected()) {
            // true asks the band to enter camera mode and false to leave it; both outcomes are
            // only logged.
            mWristbandManager.setCameraStatus(isTake)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {
                                LogUtils.d(isTake ? "进入拍照成功" : "退出拍照");
                            },
                            throwable -> LogUtils.d("进入拍照失败"));
        }
    }

    /**
     * Flashes a firmware or dial file and reports back through ProgressEvent tagged with the given
     * type. type == 2 is passed as the second start argument; startCreateDial calls this with type
     * 1. A new DfuManager is made on every call. An exception while creating, initialising or
     * starting it is only logged, and no failure event is posted.
     */
    public void startDfu(Context mContext, String path, int type) {
        try {
            DfuManager dfuManager;
            dfuManager = new DfuManager(mContext);
            dfuManager.setDfuCallback(new DfuCallback() {
                @Override
                public void onError(int i, int i1) {
                    // Maps the error category i and detail i1 to a message. For example, i = 1 and
                    // i1 = 3 give the file-format message, and i = 2 with i1 = 5 gives the
                    // enter-DFU message. Pairs not listed keep the unknown message, such as i = 2
                    // with i1 = 0, and any category above 4 gives the sync-failure message.
                    int error = R.string.public_unknown;
                    if (i == 0) {
                        if (i1 == 0) {
                            error = R.string.public_ble_not_support;
                        } else if (i1 == 1) {
                            error = R.string.public_bt_not_open;
                        }
                    } else if (i == 1) {
                        if (i1 == 0 || i1 == 3) {
                            error = R.string.public_dfu_error_file_format;
                        } else if (i1 == 1) {
                            error = R.string.public_dfu_error_file_not_exist;
                        } else if (i1 == 4) {
                            error = R.string.public_dfu_error_file_download;
                        }
                    } else if (i == 2) {
                        if (i1 == 2) {
                            error = R.string.public_dfu_error_low_battery;
                        } else if (i1 == 3) {
                            error = R.string.public_device_disconnected;
                        } else if (i1 != 0) {
                            error = R.string.public_dfu_error_enter_dfu_failed;
                        }
                    } else if (i == 3) {
                        if (i1 == 0) {
                            error = R.string.public_dfu_error_scan_failed;
                        } else if (i1 == 1) {
                            error = R.string.public_dfu_error_device_not_found;
                        }
                    } else if (i == 4) {
                        // Both of these detail codes show the same service-not-ready message.
                        if (i1 == 2147483646) {
                            error = R.string.public_dfu_error_service_not_ready;
                        } else if (i1 == 2147483645) {
                            error = R.string.public_dfu_error_service_not_ready;
                        }
                    } else {
                        error = R.string.public_sync_fail;
                    }
                    //重新连接设备
                    SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
                    // The band is reconnected first, using the address saved in preferences.
                    // Listeners then get FAIL_CODE with the chosen string resource id as the
                    // value.
                    EventBus.getDefault().post(new ProgressEvent(type, C.FAIL_CODE, error));
                    LogUtils.d("clx", "----onError:" + i + "onError:" + i1);
                }

                @Override
                public void onStateChanged(int i, boolean b) {
                    LogUtils.d("clx", "----onStateChanged:" + i + "onStateChanged:" + b);
                }

                @Override
                public void onProgressChanged(int i) {
                    LogUtils.d("clx", "升级进度：" + i);
                    // Each progress step is posted as LOADING_CODE with the percentage.
                    EventBus.getDefault().post(new ProgressEvent(type, C.LOADING_CODE, i));
                }

                @Override
                public void onSuccess() {
                    //重新连接设备
                    SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
                    // A final 100% step is posted before SUCCESS_CODE, so a progress bar reaches
                    // the end even if the SDK's last report was lower.
                    EventBus.getDefault().post(new ProgressEvent(type, C.LOADING_CODE, 100));
                    EventBus.getDefault().post(new ProgressEvent(type, C.SUCCESS_CODE, 0));
                    LogUtils.d("clx", "----onSuccess");
                }
            });
            dfuManager.init();
            dfuManager.start(path, type == 2);
        } catch (Exception e) {
            LogUtils.d("clx", "固件升级异常：" + e.getMessage());
        }
    }

    /**
     * 自定义表盘
     */
    public void startCreateDial(WristbandManager mWristbandManager, Context mContext, File file, DialCustomEntity customEntity) {
        if (mWristbandManager.isConnected()) {
            // Zips the dial file path with the two prepared bitmaps, builds a DialWriter from
            // them, writes the dial on the io scheduler and hands the resulting file to startDfu.
            mCreateDialDisposable = Single.zip(
                            //表盘文件生成路径
                            Single.just(file != null && file.exists() ? file.getAbsolutePath() : null),
                            prepareBitmaps(mContext, customEntity),
                            (filePath, pair) -> {
                                File dialFile = new File(filePath);
                                // This flag, passed last to DialWriter, is true when the saved
                                // connect name does not contain that text.
                                boolean dizoWatch2 = !SharedPreferencesUtil.getInstance().getConnectName().contains("DIZO Watch 2");
                                // pair[0] is the background bitmap and pair[1] the preview, in the
                                // order prepareBitmaps builds its array.
                                DialWriter writer = new DialWriter(dialFile, pair[0], pair[1], customEntity.getPosition(), dizoWatch2);
                                // The working copy is a file with a temp_ prefix in the same
                                // folder as the target dial file.
                                writer.setCopyFile(new File(dialFile.getParent(), "temp_" + dialFile.getName()));
                                writer.setAutoScalePreview(true);
                                return writer;
                            }
                    )
                    .map(writer -> writer.execute(mCreateDialDisposable))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(file1 -> {
                        LogUtils.d("clx", "------开始自定义表盘升级");
                        // The written dial file is flashed with type 1, so its progress and result
                        // events use the same type as the failure event below.
                        getInstance().startDfu(mContext, file1.getAbsolutePath(), 1);
                    }, e -> {
                        LogUtils.d("clx", "------自定义表盘升级失败" + e.toString());
                        // Any error while loading images or writing the dial reports failure with
                        // type 1 and the sync-failure message.
                        EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, R.string.public_sync_fail));
                    });
        } else {
            // When disconnected it starts a reconnect and reports failure at once, without
            // attempting the dial.
            SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
            EventBus.getDefault().post(new ProgressEvent(1, C.FAIL_CODE, R.string.public_sync_dial_fail_disconnect));

        }

    }

    /**
     * Both images are loaded, then combined into a two-element array: the shaped background first
     * and the preview second. The preview draws the style image over the background at the
     * entity's position and uses the shape's width and height. Work runs on the computation
     * scheduler.
     */
    private Single<Bitmap[]> prepareBitmaps(Context context, DialCustomEntity customEntity) {

        return Single.zip(
                glideLoadBitmap(context, customEntity.getBackgroundUri()),
                glideLoadBitmap(context, customEntity.getStyleUri()),
                (bkgBitmap, stylePreview) -> new Bitmap[]{
                        DialDrawer.createDialBackground(bkgBitmap, customEntity.getShape(), customEntity.getScaleType()),
                        DialDrawer.createDialPreview(bkgBitmap, stylePreview, customEntity.getShape(),
                                customEntity.getScaleType(), customEntity.getPosition(), 800,
                                customEntity.getShape().width(), customEntity.getShape().height())
                })
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Wraps a single Glide load in a Single: success emits the bitmap. A failed load signals an
     * error through tryOnError, which does not throw if the Single has already been disposed.
     */
    private Single<Bitmap> glideLoadBitmap(Context context, Uri uri) {
        return Single.create(emitter -> GlideApp
                .with(context)
                .asBitmap()
                .load(uri)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        emitter.onSuccess(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        emitter.tryOnError(new Exception());
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                })
        );
    }

    /**
     * 洗手提醒设置支持
     */
    public boolean isHandWashingRemind(WristbandManager wristbandManager) {
        // Reads the same support flag that handWashingRemind checks before it sends anything.
        return wristbandManager.getWristbandConfig().getWristbandVersion().isExtHandWashingReminder();
    }

    /**
     * 设置天气
     *
     * @param curCity        当前城市名
     * @param timeStamp      天气获取时间
     * @param curTemp        当前温度
     * @param highTemp       最高气温
     * @param lowTemp        最低气温
     * @param weatherCode    当前天气
     * @param forecastBeans 未来天气
     */
    public void setWeather(WristbandManager wristbandManager, String curCity, long timeStamp, int curTemp, int highTemp, int lowTemp, int weatherCode, List<WeatherEntity.ForecastBean> forecastBeans) {
        // Today's weather and each forecast day get their codes translated through getCode; the
        // temperatures are passed unchanged.
        WeatherToday weatherToday = new WeatherToday();
        weatherToday.setWeatherCode(getCode(weatherCode));
        weatherToday.setCurrentTemperature(curTemp);
        weatherToday.setHighTemperature(highTemp);
        weatherToday.setLowTemperature(lowTemp);
        List<WeatherForecast> forecastList = new ArrayList<>();
        // A null forecast list sends an empty forecast, so the band still gets today's weather.
        if (forecastBeans != null) {
            for (WeatherEntity.ForecastBean item : forecastBeans) {
                WeatherForecast weatherForecast = new WeatherForecast();
                weatherForecast.setWeatherCode(getCode(item.getCode()));
                weatherForecast.setHighTemperature(item.getTemp_high());
                weatherForecast.setLowTemperature(item.getTemp_low());
                forecastList.add(weatherForecast);
            }
        }
        // Unlike most setters here, this one does not check the connection first; a failure is
        // only logged.
        wristbandManager.setWeather(curCity, timeStamp, weatherToday, forecastList)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> LogUtils.d("天气设置成功"),
                        throwable -> LogUtils.e("天气设置失败"));
    }

    /**
     * 获取电量
     */
    public void requestBattery(WristbandManager wristbandManager) {
        if (wristbandManager.isConnected()) {
            // RefreshEvent 7 carries true, the charging flag and the percentage; failures are only
            // logged.
            wristbandManager.requestBattery().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(batteryStatus -> {
                        EventBus.getDefault().post(new RefreshEvent(7, true, batteryStatus.isCharging(), batteryStatus.getPercentage()));
                        LogUtils.d("电量：" + batteryStatus.getPercentage() + "\n" + "是否充电中：" + batteryStatus.isCharging());
                    }, throwable -> LogUtils.e("请求电量失败"));
        }

    }

    /**
     * 监听设备连接情况
     */
    public void addConnectorListener(WristbandManager wristbandManager) {
        // Disposes any earlier listener so that repeated calls never stack several connection
        // observers.
        if (mStateDisposable != null) {
            mStateDisposable.dispose();
        }
        mStateDisposable = wristbandManager.observerConnectionState()
                .subscribe(connectionState -> {
                    // CONNECTING is reported as 3, and CONNECTED and DISCONNECTED through their
                    // constants. Other states are ignored; with no observeOn, SdkManager is
                    // updated on whatever thread the SDK emits on.
                    switch (connectionState) {
                        case CONNECTING: {
                            SdkManager.getInstance().initConnectionState(3);
                        }
                        break;

                        case CONNECTED:
                            SdkManager.getInstance().initConnectionState(C.CONNECTED);
                            break;
                        case DISCONNECTED:
                            SdkManager.getInstance().initConnectionState(C.DISCONNECT);
                            break;
                        default:
                            break;
                    }
                }, throwable -> LogUtils.e("throwable:" + throwable));
    }

    /**
     * 心率预警设置
     *
     * @param enable 是够使能
     * @param value  预警设置心率
     */
    public void heartRateWarning(boolean enable, int value, WristbandManager wristbandManager) {
        // Needs both a connection and a band version that supports heart-rate warnings. Only the
        // dynamic switch and its threshold value are set on the new config.
        WristbandVersion wristbandVersion = wristbandManager.getWristbandConfig().getWristbandVersion();
        if (wristbandManager.isConnected() && wristbandVersion.isExtWarnHeartRate()) {
            WarnHeartRateConfig warnHeartRateConfig = new WarnHeartRateConfig();
            warnHeartRateConfig.setDynamicEnable(enable);
            warnHeartRateConfig.setDynamicValue(value);
            wristbandManager.setWarnHeartRateConfig(warnHeartRateConfig)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(() -> {
                LogUtils.d("clx", "心率预警设置成功");
            }, throwable -> LogUtils.d("clx", "心率预警设失败"));
        }
    }

    /**
     * 获取其他设置（目前只有目标达成提醒）
     */
    public void getOtherSetting(WristbandManager wristbandManager) {
        if (wristbandManager.isConnected()) {
            wristbandManager.requestWristbandConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(wristbandConfig -> {
                        // Function flag 7 is read as the goal-reached reminder; it is saved to
                        // preferences and posted as DeviceEvent 16 with 1 or 0.
                        int isRemind = wristbandConfig.getFunctionConfig().isFlagEnable(7) ? 1 : 0;
                        SharedPreferencesUtil.getInstance().setTargetReminder(isRemind == 1);
                        EventBus.getDefault().post(new DeviceEvent(16, isRemind));
                    }, throwable -> {

                    });
        }
    }

    /**
     * 获取心率预警设置
     */
    public void getHeartRateWarning(WristbandManager wristbandManager) {
        // Sends the request only when the band supports heart-rate warnings. The dynamic switch is
        // stored in preferences and posted as DeviceEvent 15; errors are ignored.
        WristbandVersion wristbandVersion = wristbandManager.getWristbandConfig().getWristbandVersion();
        if (wristbandManager.isConnected() && wristbandVersion.isExtWarnHeartRate()) {
            wristbandManager.requestWarnHeartRateConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(config -> {
                        SharedPreferencesUtil.getInstance().setSportHeartRateReminder(config.isDynamicEnable());
                        EventBus.getDefault().post(new DeviceEvent(15, config.isDynamicEnable() ? 1 : 0));
                    }, throwable -> {

                    });
        }
    }

    /**
     * Translates an app weather code into the band's code. Codes 1 to 6 stay the same, 7 to 9 all
     * become 7, 10 becomes 8, 11 becomes 9, 12 and 13 become 10, 14 becomes 11 and 15 becomes 12.
     * For example, 8 maps to 7.
     */
    private int getCode(int i) {
        int weatherCode = 0;
        switch (i) {
            case 1:
                weatherCode = 1;
                break;
            case 2:
                weatherCode = 2;
                break;
            case 3:
                weatherCode = 3;
                break;
            case 4:
                weatherCode = 4;
                break;
            case 5:
                weatherCode = 5;
                break;
            case 6:
                weatherCode = 6;
                break;
            case 7:
            case 8:
            case 9:
                weatherCode = 7;
                break;
            case 10:
                weatherCode = 8;
                break;
            case 11:
                weatherCode = 9;
                break;
            case 12:
            case 13:
                weatherCode = 10;
                break;
            case 14:
                weatherCode = 11;
                break;
            case 15:
                weatherCode = 12;
                break;
        }
        // Any code outside 1 to 15, including 0 and negative values, is sent as 0.
        return weatherCode;

    }
}
