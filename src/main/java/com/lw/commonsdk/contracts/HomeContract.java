/*
 * Defines the home-screen contract: View is a set of no-op render callbacks, and Presenter reads
 * the local greenDAO tables, folds step, heart-rate, blood-oxygen, sleep, weight and
 * blood-pressure rows into per-hour, per-day or per-month buckets, and pushes the results to mView
 * through those callbacks. The step, heart-rate, sleep and blood-oxygen readers take a date type
 * of 0 (one day), 1 (week), 2 (month) or 3 (year) plus a timestamp, move the timestamp to the
 * period start through DateUtil, then query one bucket at a time. The presenter also builds
 * charts, calendar and picker popups, a greeting timer, a weather request and a watch-face
 * request, and keeps popup, selection and timer state in its fields between calls. All database
 * work runs synchronously on the caller's thread; only the weather, dial and timer paths go
 * through RxJava schedulers.
 */
package com.lw.commonsdk.contracts;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.contrarywind.view.WheelView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.gyf.cactus.Cactus;
import com.gyf.cactus.callback.CactusCallback;
import com.haibin.calendarview.CalendarView;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.R;
import com.lw.commonsdk.adapter.CalendarMonthAdapter;
import com.lw.commonsdk.adapter.DeviceListAdapter;
import com.lw.commonsdk.calendar.CustomRangeMonthView;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.dialog.TimePickerDialog;
import com.lw.commonsdk.dialog.WeightDialog;
import com.lw.commonsdk.dialog.WheelViewDialog;
import com.lw.commonsdk.entities.BaseListResponseEntity;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.BloodOxygenEntity;
import com.lw.commonsdk.gen.BloodOxygenEntityDao;
import com.lw.commonsdk.gen.BloodPressureEntity;
import com.lw.commonsdk.gen.BloodPressureEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.HeartDateEntity;
import com.lw.commonsdk.gen.HeartDateEntityDao;
import com.lw.commonsdk.gen.MainCardEntity;
import com.lw.commonsdk.gen.MainCardEntityDao;
import com.lw.commonsdk.gen.SleepEntity;
import com.lw.commonsdk.gen.SleepEntityDao;
import com.lw.commonsdk.gen.SleepStateEntity;
import com.lw.commonsdk.gen.SportDetailsEntity;
import com.lw.commonsdk.gen.SportEntity;
import com.lw.commonsdk.gen.SportEntityDao;
import com.lw.commonsdk.gen.StepEntity;
import com.lw.commonsdk.gen.StepEntityDao;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.gen.WatchTotalEntity;
import com.lw.commonsdk.gen.WatchTotalEntityDao;
import com.lw.commonsdk.gen.WeightEntity;
import com.lw.commonsdk.gen.WeightEntityDao;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.ChartDataModel;
import com.lw.commonsdk.models.DataRecordModel;
import com.lw.commonsdk.models.DeviceModel;
import com.lw.commonsdk.models.MonthModel;
import com.lw.commonsdk.models.PublicListModel;
import com.lw.commonsdk.models.SleepModel;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.models.StepsModel;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.RetryWithDelay;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.chart.XFormattedValue;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Groups the View callbacks with the Presenter that fills them from the database, dialogs and
 * network.
 */
public interface HomeContract {
    /**
     * Every callback has an empty default body, so a screen implements only the ones it needs and
     * the presenter can call any of them without checking what the view supports.
     */
    interface View extends RequestContract.View {

        /**
         * 获取到步数
         *
         * @param list
         */
        default void renderTodayStepsData(List<StepsModel> list, int totalSteps, float totalDistance, float calories, List<DataRecordModel> recordModels, boolean isShowProgress) {
        }

        /**
         * 获取到时间段的步数数据
         *
         * @param list
         * @param totalSteps
         */
        default void renderPeriodStepsData(List<StepsModel> list, int totalSteps, float totalCalories, List<DataRecordModel> recordModels) {
        }

        /**
         * 渲染不同界面的数据
         */
        default void renderListData(List<Float> list, List<DataRecordModel> recordModels, int mType) {
        }

        /**
         * 渲染范围
         *
         * @param chartDataModels
         * @param count
         * @param list
         */
        default void renderRangeData(List<ChartDataModel> chartDataModels, int count, List<DataRecordModel> list, int heartRate) {

        }

        /**
         * Receives the day's sleep segments (each carrying its share of the night span), one
         * device-record row when any segment survives trimming, and a summary SleepModel; for a
         * day with no segments the list and rows are empty and the summary holds only what its
         * no-argument constructor sets.
         */
        default void renderSleepData(List<SleepModel> arrayList, List<DataRecordModel> list, SleepModel item) {
        }

        /**
         * 渲染一天的天气
         *
         * @param s
         */
        default void renderWeather(String s, int todayWeatherPic, int temperature, boolean success) {
        }

        /**
         * 渲染日期
         *
         * @param l
         */
        default void renderDate(long l, int type) {
        }

        /**
         * Receives up to six weight rows, newest first, as built by getWeightData.
         */
        default void renderWeightData(List<PublicEntity> publicEntities) {
        }

        /**
         * Receives the timestamp chosen in a calendar popup: a week day (possibly replaced by the
         * remembered range time), a tapped single day, the first day of a chosen month, or the
         * passed Calendar with a chosen year written into it.
         */
        default void renderSelectTime(long timeInMillis) {
        }

        /**
         * Receives the watch type and MAC address of the device row tapped in the device-list
         * popup.
         */
        default void renderDeviceInfo(String watchType, String macAddress) {
        }

        /**
         * Receives the wheel value picked in menstrualSetting together with the type the caller
         * passed in, unchanged.
         */
        default void renderMenstrualDays(String day, int type) {
        }

        /**
         * Receives the greeting for the current hour band and the time of the next hour from
         * DateUtil.getNextHourTime.
         */
        default void renderGreetings(String content, long nextHour) {

        }

        /**
         * 渲染运动
         */
        default void renderSportData(List<SportModel> list) {
        }

        /**
         * Receives the time picked in setRemindTime's picker dialog.
         */
        default void renderRemindTime(long time) {
        }

        /**
         * Receives the weight row just saved; id is null for a newly inserted row and the edited
         * row's id otherwise, so the view can tell an insert from an edit.
         */
        default void renderNewAddWeightData(PublicEntity publicEntity, Long id) {

        }

        default void renderHeartRateData(List<PublicListModel> heartRateEntities) {
        }

        /**
         * Receives the list from the first page of watch faces requested by getDial, which asks
         * for at most 20 entries.
         */
        default void renderNewDial(List<WatchFaceEntity> list) {

        }

        /**
         * Receives one model per blood-pressure reading of the day, or a single placeholder with a
         * null time and kind 2 when the day has none.
         */
        default void renderBloodPressureData(List<PublicListModel> entities) {
        }

        default void renderOxyData(List<PublicListModel> entities) {
        }

        /**
         * Receives a home card right after it is saved; id equals the card's row Id: 1 workout, 2
         * heart rate, 3 sleep, 4 weight, 5 blood oxygen, 6 blood pressure, matching the getMain
         * methods below.
         */
        default void renderMainData(MainCardEntity entity, int id) {
        }

        default void renderMenstrualType(String menstrualType) {

        }
    }

    /**
     * Keeps state that outlives one call: the greeting timer, the week-range selection counters,
     * the single popup slot shared by the calendar and the device list, the popup header label,
     * and the picker column lists reused by both time pickers. No field is guarded by a lock.
     */
    class Presenter extends RequestContract.Presenter<View> {
        /**
         * Greeting timer subscription from downTime; getNowTime and weatherDisposable dispose it,
         * and each downTime call stores its new subscription here.
         */
        private Disposable mDisposable;
        /**
         * Counts onCalendarRangeSelect callbacks since the week calendar's listeners were last set
         * up; reset to 0 each time the default calendar branch builds its view.
         */
        private int mSelectCount;
        /**
         * Time of the third range callback; onCalendarSelect writes it into the passed Calendar
         * once mSelectCount exceeds 2.
         */
        private long mFirstTime;
        /**
         * True after any range callback has run; a later start-of-range callback clears it and
         * snaps the selection to that day's week. initCalendar resets it to false.
         */
        private boolean isSelect;
        /**
         * One popup slot: initCalendar and initDeviceList each overwrite it, and every listener
         * dismisses whatever popup it holds at the moment it fires.
         */
        private CustomPopupWindow mCustomPopupWindow;
        /**
         * Header text view of the day/week or month popup, rewritten as the user pages through
         * months or years.
         */
        private TextView mTextView;
        /**
         * Six 0/1 flags, one per picker column, passed to TimePickerDialog; setRemindTime and
         * menstrualLatest clear and refill the same list.
         */
        List<Integer> mList;
        /**
         * Six labels matching mList; both pickers fill it with empty strings.
         */
        List<String> mLabel;


        /**
         * Dispatches on date type: 0 builds 24 hourly buckets for one day, 1 seven daily buckets
         * from the week start, 2 one bucket per day of the month, 3 twelve monthly buckets. Any
         * other date type renders nothing. type 5 selects steps for the progress and average rows;
         * every other value selects calories.
         */
        public void getStepsData(int mDateType, long mTime, int type, boolean isShowProgress) {
            switch (mDateType) {
                case 0:
                    getTodayStepData(mTime, type, isShowProgress);
                    break;
                case 1:
                    getStepData(mTime, 7, mDateType, type);
                    break;
                case 2:
                    getStepData(mTime, DateUtil.getMonthDays(mTime), mDateType, type);
                    break;
                case 3:
                    getStepData(mTime, 12, mDateType, type);
                    break;
            }
        }

        /**
         * 获取今日步数
         */
        private void getTodayStepData(long mTime, int type, boolean isShowProgress) {
            WatchTotalEntityDao watchTotalEntityDao = DbManager.getDaoSession().getWatchTotalEntityDao();
            // limit(1) makes unique() return a single row even when several total rows fall inside
            // the day.
            WatchTotalEntity watchTotalEntity = watchTotalEntityDao.queryBuilder().where(WatchTotalEntityDao.Properties.Time.between(DateUtil.getHourTime(mTime, 0), DateUtil.getHourTime(mTime, 24))).limit(1).build().unique();
            // A zero row is inserted for any day asked for that has none, past days included. When
            // that day is today, the stored now-step is reset to 0 at the same time.
            if (watchTotalEntity == null) {
                watchTotalEntity = new WatchTotalEntity();
                // A null id makes greenDAO's save() insert a new row rather than update an
                // existing one.
                watchTotalEntity.setId(null);
                watchTotalEntity.setSteps(0);
                watchTotalEntity.setDistance(0);
                watchTotalEntity.setCalorie(0);
                watchTotalEntity.setDeepSleep(0L);
                watchTotalEntity.setLightSleep(0L);
                watchTotalEntity.setTime(mTime);
                watchTotalEntityDao.save(watchTotalEntity);
                if (DateUtil.isToday(mTime)) {
                    SharedPreferencesUtil.getInstance().setNowStep(watchTotalEntity.getSteps());
                }
            }
            StepEntityDao stepEntityDao = DbManager.getDaoSession().getStepEntityDao();
            List<StepsModel> list = new ArrayList<>();
            // Sums every step row inside each hour into one StepsModel per hour, 0 to 23. The
            // upper bound is one millisecond before the next hour, so with an inclusive between a
            // row stamped exactly on the hour lands only in the later bucket.
            for (int i = 0; i < 24; i++) {
                int step = 0;
                float distance = 0;
                float calories = 0;
                List<StepEntity> entities = stepEntityDao.queryBuilder().where(StepEntityDao.Properties.Time.between(DateUtil.getHourTime(mTime, i), DateUtil.getHourTime(mTime, i + 1) - 1)).list();
                for (StepEntity stepEntity : entities) {
                    step += stepEntity.getStep();
                    distance += stepEntity.getDistance();
                    calories += stepEntity.getCalories();
                }
                list.add(new StepsModel(i, step, distance, calories));
            }

            // Day totals start as the sum of the 24 hourly buckets; for today they can be replaced
            // below by the newest total row, and for sdk type 5 workouts are added on top.
            int totalSteps = 0;
            float totalDistance = 0;
            float totalCalories = 0;
            for (StepsModel stepsModel : list) {
                totalSteps += stepsModel.getStep();
                totalDistance += stepsModel.getDistance();
                totalCalories += stepsModel.getCalories();
            }

            if (DateUtil.isToday(mTime)) {
                Long startTime = DateUtil.getHourTime(mTime, 0);
                Long endTime = DateUtil.getHourTime(mTime, 24);
                // Queries again instead of reusing the row found above, ordering by Id descending
                // so the most recently inserted total row of today wins when several exist.
                watchTotalEntity = watchTotalEntityDao.queryBuilder()
                        .where(WatchTotalEntityDao.Properties.Time.between(startTime, endTime))
                        .orderDesc(WatchTotalEntityDao.Properties.Id)
                        .limit(1)
                        .build()
                        .unique();
                if (watchTotalEntity != null && (watchTotalEntity.getSteps() > 0 || watchTotalEntity.getDistance() > 0 || watchTotalEntity.getCalorie() > 0)) {
                    // For today the newest total row (highest Id) overrides the hourly sums. A row
                    // with no steps, distance or calories, such as the one the block above inserts
                    // when none was found, is passed over, so the hourly sums stay today's totals.
                    // sdk type 6 takes the step count from the stored now-step instead of the row.
                    totalSteps = SharedPreferencesUtil.getInstance().getSdkType() == 6 ? SharedPreferencesUtil.getInstance().getNowStep() : watchTotalEntity.getSteps();
                    // Total-row distance and calories are divided by 1000 before display, e.g. a
                    // stored distance of 3500 becomes 3.5 and a stored calorie value of 120000
                    // becomes 120; the hourly sums used otherwise are not scaled.
                    totalDistance = watchTotalEntity.getDistance() / 1000F;
                    totalCalories = watchTotalEntity.getCalorie() / 1000F;
                }
            }

            // For sdk type 5 the day's workout steps, distance and calories are added to whichever
            // totals were chosen above, for today and past days alike.
            if (SharedPreferencesUtil.getInstance().getSdkType() == 5) {
                //计算跑步步数
                List<SportEntity> sportEntityList = DbManager.getDaoSession().getSportEntityDao().queryBuilder()
                        .where(SportEntityDao.Properties.Time.between(DateUtil.getHourTime(mTime, 0), DateUtil.getHourTime(mTime, 24))).list();
                for (SportEntity sportEntity : sportEntityList) {
                    totalSteps += sportEntity.getSteps();
                    totalDistance += sportEntity.getDistance();
                    totalCalories += sportEntity.getCalories();
                }
            }


            List<DataRecordModel> models = new ArrayList<>();
            boolean isStep = false;
            // type 5 picks the step target and step labels; every other type uses the calorie
            // target and labels.
            if (type == 5) {
                isStep = true;
            }
            // Record rows are built only when there is some step or calorie total; with neither,
            // the view receives an empty record list.
            if (totalSteps > 0 || totalCalories > 0) {
                String[] titles = {StringUtils.getString(R.string.public_today_steps_target), StringUtils.getString(R.string.public_target_steps), StringUtils.getString(com.lw.commonres.R.string.public_target_distance), SharedPreferencesUtil.getInstance().getConnectName()};
                String[] title2 = {StringUtils.getString(com.lw.commonres.R.string.public_today_calorie_target), StringUtils.getString(com.lw.commonres.R.string.public_target_calorie)};
                String s = "";
                // Two rows: index 0 is the percent-of-target row with the progress flag on, index
                // 1 shows the target itself with its unit.
                for (int i = 0; i < 2; i++) {
                    DataRecordModel model = new DataRecordModel();
                    switch (i) {
                        case 0:
                            // Percent of target, e.g. 4500 steps against a 9000 target gives 50.0
                            // and shows "50"; 12000 steps gives 133.3 and is capped to 100. A
                            // positive total against a target of 0 divides to Infinity and is also
                            // capped. The int cast drops the fraction, so 66.7 shows "66". The
                            // String and parseDouble round trip only widens the value to double.
                            double progress = Double.parseDouble(String.valueOf(isStep ? totalSteps : totalCalories)) / Double.parseDouble(String.valueOf(isStep ? SharedPreferencesUtil.getInstance().getUserFlagStep() : SharedPreferencesUtil.getInstance().getUserFlagCal())) * 100;
                            if (progress > 100) {
                                progress = 100;
                            }
                            s = String.valueOf((int) progress);
                            break;
                        case 1:
                            s = isStep ? SharedPreferencesUtil.getInstance().getUserFlagStep() + StringUtils.getString(R.string.public_steps) : SharedPreferencesUtil.getInstance().getUserFlagCal() + "kcal";
                            break;
                    }
                    model.setTitle(isStep ? titles[i] : title2[i]);
                    model.setNotes(s);
                    model.setProgress(i == 0);
                    model.setType(0);
                    models.add(model);
                }
            }

            mView.renderTodayStepsData(list, totalSteps, totalDistance, totalCalories, models, isShowProgress);
        }

        /**
         * Builds one StepsModel per day (week or month) or per calendar month (year), indexed from
         * 0, plus one average row. Each bucket is [start, next start): ge on the lower bound and
         * lt on the upper, so a row on a boundary counts in one bucket only.
         */
        private void getStepData(long mTime, int mDays, int mDateType, int type) {
            StepEntityDao stepEntityDao = DbManager.getDaoSession().getStepEntityDao();
            List<StepsModel> list = new ArrayList<>();
            boolean isStep = false;
            String label = "";
            if (type == 5) {
                isStep = true;
            }
            // Moves mTime to the period start and picks the average label: 1 week, 3 year,
            // anything else the month.
            switch (mDateType) {
                case 1:
                    label = isStep ? StringUtils.getString(com.lw.commonres.R.string.public_week_avg_step) : StringUtils.getString(com.lw.commonres.R.string.public_week_avg_calorie);
                    mTime = DateUtil.getWeekStartTime(mTime);
                    break;
                case 3:
                    label = isStep ? StringUtils.getString(com.lw.commonres.R.string.public_year_avg_step) : StringUtils.getString(com.lw.commonres.R.string.public_year_avg_calorie);
                    mTime = DateUtil.getYearStartTime(mTime);
                    break;
                default:
                    mTime = DateUtil.getMonthStartTime(mTime);
                    label = isStep ? StringUtils.getString(com.lw.commonres.R.string.public_month_avg_step) : StringUtils.getString(com.lw.commonres.R.string.public_month_avg_calorie);
                    break;

            }
            int effectiveDays = 0;
            for (int i = 0; i < mDays; i++) {
                long time = mTime;
                // Advances to the next bucket start: year mode asks DateUtil for the end of month
                // i, other modes add 86,400,000 ms (24 hours), a product that still fits in int
                // arithmetic.
                mTime = mDateType == 3 ? DateUtil.getMonthEndTime(time, i) : mTime + 60 * 60 * 1000 * 24;
                List<StepEntity> entities = stepEntityDao.queryBuilder().where(StepEntityDao.Properties.Time.ge(time), StepEntityDao.Properties.Time.lt(mTime)).list();
                int step = 0;
                float calories = 0;
                float distance = 0;
                for (StepEntity stepEntity : entities) {
                    step += stepEntity.getStep();
                    calories += stepEntity.getCalories();
                    distance += stepEntity.getDistance();
                }
                // A bucket counts as effective only when its step sum is positive, in calorie mode
                // too.
                if (step > 0) {
                    effectiveDays++;
                }
                list.add(new StepsModel(i, step, distance, calories));
            }

            int totalSteps = 0;
            float totalCalories = 0;
            for (StepsModel stepsModel : list) {
                totalSteps += stepsModel.getStep();
                totalCalories += stepsModel.getCalories();
            }

            List<DataRecordModel> models = new ArrayList<>();
            if (totalSteps > 0 || totalCalories > 0) {
                DataRecordModel model = new DataRecordModel();
                model.setTitle(label);
                // Averages over effective buckets, e.g. a week with 21,000 steps spread over 3
                // days shows "7000"; Math.max keeps the divisor at 1 when calories exist but no
                // bucket had steps. Step mode uses int division; calorie mode divides floats and
                // then truncates.
                model.setNotes(((int) (isStep ? totalSteps / Math.max(effectiveDays, 1) : totalCalories / Math.max(effectiveDays, 1))) + (isStep ? StringUtils.getString(com.lw.commonres.R.string.public_step) : "kcal"));
                model.setProgress(false);
                model.setRightIcon(true);
                model.setType(0);
                models.add(model);
            }

            mView.renderPeriodStepsData(list, totalSteps, totalCalories, models);
        }

        /**
         * 获取首页运动卡片数据
         *
         * @param mMainCardEntityDao
         * @param decimalFormat
         */
        public void getMainSportData(MainCardEntityDao mMainCardEntityDao, DecimalFormat decimalFormat) {
            // The card row with Id 1 must already exist: it is changed field by field and saved,
            // never created here.
            MainCardEntity mainSportCardEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(1)).build().unique();
            // Only the newest workout by time feeds the card; with no workouts the card is saved
            // and rendered with its previous values.
            SportEntity lastSport = DbManager.getDaoSession().getSportEntityDao().queryBuilder().orderDesc(SportEntityDao.Properties.Time).limit(1).build().unique();
            if (lastSport != null) {
                // A workout with zero distance shows its calories with a kcal label; otherwise it
                // shows distance with the stored distance label.
                mainSportCardEntity.setLabel(lastSport.getDistance() == 0 ? "kcal" : SharedPreferencesUtil.getInstance().getLabelDistance());
                mainSportCardEntity.setTime(lastSport.getTime());
                float distance;
                if (StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km")) {
                    distance = lastSport.getDistance();
                } else {
                    // Any distance label other than "km" scales the distance by 62/100, e.g. 5.0
                    // becomes 3.1; the caller's decimalFormat then decides the shown digits.
                    distance = lastSport.getDistance() * 62 / 100.0F;
                }
                mainSportCardEntity.setData(decimalFormat.format(lastSport.getDistance() == 0 ? lastSport.getCalories() : distance));
                mainSportCardEntity.setSportType(lastSport.getType());
            }
            mMainCardEntityDao.save(mainSportCardEntity);
            mView.renderMainData(mainSportCardEntity, 1);
        }

        /**
         * 获取首页心率卡片数据
         *
         * @param mMainCardEntityDao
         */
        public void getMainHeartRateData(MainCardEntityDao mMainCardEntityDao) {
            // Card Id 2 must exist; with no heart readings it is saved and rendered with its
            // previous values, otherwise with the newest reading and a bpm label.
            MainCardEntity mainHeartCardEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(2)).build().unique();
            HeartDateEntity heartDateEntity = DbManager.getDaoSession().getHeartDateEntityDao().queryBuilder().orderDesc(HeartDateEntityDao.Properties.Time).limit(1).build().unique();
            if (heartDateEntity != null) {
                mainHeartCardEntity.setTime(heartDateEntity.getTime());
                mainHeartCardEntity.setData(String.valueOf(heartDateEntity.getHeartDateNum()));
                mainHeartCardEntity.setLabel("bpm");
            }
            mMainCardEntityDao.save(mainHeartCardEntity);
            LogUtils.d("dbg", "------mainHeartDateCardEntity" + mainHeartCardEntity.getId());
            mView.renderMainData(mainHeartCardEntity, 2);
        }

        /**
         * 获取最新睡眠数据
         *
         * @param mMainCardEntityDao
         */
        public void getMainSleepData(MainCardEntityDao mMainCardEntityDao) {
            // Card Id 3; sleep is summed over the calendar day of the newest sleep row, or over
            // today when there is no sleep row at all.
            MainCardEntity mainSleepCardEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(3)).build().unique();
            SleepEntityDao sleepEntityDao = DbManager.getDaoSession().getSleepEntityDao();
            SleepEntity sleepEntity = sleepEntityDao.queryBuilder().orderDesc(SleepEntityDao.Properties.Time).limit(1).build().unique();
            long time = sleepEntity != null ? sleepEntity.getTime() : System.currentTimeMillis();
            //获取数据
            List<SleepEntity> list = sleepEntityDao.queryBuilder().where(SleepEntityDao.Properties.Time.between(DateUtil.getHourTime(time, 0), DateUtil.getHourTime(time, 24))).build().list();
            //合并多条数据
            long totalTime = 0;
            long endTime = 0;
            // Adds every non-wake segment (status other than 3) of every record that day. endTime
            // is reassigned on each inner pass, so it ends as the end of the last segment of the
            // last record that has segments.
            for (SleepEntity sleep : list) {
                for (int i = 0; i < sleep.getState().size(); i++) {
                    endTime = sleep.getState().get(sleep.getState().size() - 1).getEndTime();
                    if (sleep.getState().get(i).getStatus() != 3) {
                        totalTime += (sleep.getState().get(i).getEndTime() - sleep.getState().get(i).getStartTime());
                    }
                }
            }
            mainSleepCardEntity.setId(3L);
            mainSleepCardEntity.setTime(endTime);
            // With no non-wake time the card shows "- -" with an empty label, while its time is
            // still set to endTime, which stays 0 when no segment was found.
            if (totalTime == 0) {
                mainSleepCardEntity.setData("- -");
                mainSleepCardEntity.setLabel("");
            } else {
                // Splits milliseconds into hours and minutes, e.g. 27,000,000 ms gives hour 7 and
                // minute 30, shown as "7 h 30"; 3,000,000 ms gives "50" because the hour part is
                // left out below one hour, and 300,000 ms gives "05" because minutes below 10 are
                // padded.
                long hour = totalTime / 1000 / (60 * 60);
                long minute = (totalTime - (hour * 60 * 60 * 1000)) / (60 * 1000);
                String data = "";
                if (hour >= 1) {
                    data += hour + " h ";
                }
                data += minute >= 10 ? minute : "0" + minute;
                mainSleepCardEntity.setData(data);
                mainSleepCardEntity.setLabel("m");
            }
            mMainCardEntityDao.save(mainSleepCardEntity);
            mView.renderMainData(mainSleepCardEntity, 3);

        }

        /**
         * 获取最新体重数据
         *
         * @param mMainCardEntityDao
         */
        public void getMainWeightData(MainCardEntityDao mMainCardEntityDao) {
            // Card Id 4. Weight strings are stored with the unit appended, and the unit is cut off
            // by the current label's length, e.g. "65.5kg" with label "kg" leaves "65.5". With no
            // weight row the card is reset to "- -", an empty label and time 0.
            MainCardEntity mainWeightCardEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(4)).build().unique();
            WeightEntity weightEntity = DbManager.getDaoSession().getWeightEntityDao().queryBuilder().orderDesc(WeightEntityDao.Properties.Time).limit(1).build().unique();
            if (weightEntity != null) {
                mainWeightCardEntity.setTime(weightEntity.getTime());
                mainWeightCardEntity.setData(weightEntity.getWeight().substring(0, weightEntity.getWeight().length() - SharedPreferencesUtil.getInstance().getLabelWeight().length()));
                mainWeightCardEntity.setLabel(SharedPreferencesUtil.getInstance().getLabelWeight());
            } else {
                mainWeightCardEntity.setTime(0L);
                mainWeightCardEntity.setData("- -");
                mainWeightCardEntity.setLabel("");
            }
            mMainCardEntityDao.save(mainWeightCardEntity);
            mView.renderMainData(mainWeightCardEntity, 4);
        }

        /**
         * 获取血氧最新数据
         *
         * @param mMainCardEntityDao
         */
        public void getMainSpoData(MainCardEntityDao mMainCardEntityDao) {
            // Card Id 5; with no blood-oxygen reading the previous card values are saved and
            // rendered again.
            MainCardEntity mainSpoCardEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(5)).build().unique();
            BloodOxygenEntity bloodOxygenEntity = DbManager.getDaoSession().getBloodOxygenEntityDao().queryBuilder().orderDesc(BloodOxygenEntityDao.Properties.Time).limit(1).build().unique();
            if (bloodOxygenEntity != null) {
                mainSpoCardEntity.setTime(bloodOxygenEntity.getTime());
                mainSpoCardEntity.setData(String.valueOf(bloodOxygenEntity.getOxygen()));
                mainSpoCardEntity.setLabel("%");
            }
            mMainCardEntityDao.save(mainSpoCardEntity);
            LogUtils.d("dbg", "------mainSpoEntity" + mainSpoCardEntity.getId());
            mView.renderMainData(mainSpoCardEntity, 5);
        }

        /**
         * 获取血压最新数据
         *
         * @param mMainCardEntityDao
         */
        public void getMainBpData(MainCardEntityDao mMainCardEntityDao) {
            // Card Id 6 shows the newest reading as sb then db, e.g. sb 120 and db 80 give
            // "120/80", with an mmHg label; with no reading the old values stay.
            MainCardEntity mainBpCardEntity = mMainCardEntityDao.queryBuilder().where(MainCardEntityDao.Properties.Id.eq(6)).build().unique();
            BloodPressureEntity bloodPressureEntity = DbManager.getDaoSession().getBloodPressureEntityDao().queryBuilder().orderDesc(BloodPressureEntityDao.Properties.Time).limit(1).build().unique();
            if (bloodPressureEntity != null) {
                mainBpCardEntity.setTime(bloodPressureEntity.getTime());
                mainBpCardEntity.setData(bloodPressureEntity.getSb() + "/" + bloodPressureEntity.getDb());
                mainBpCardEntity.setLabel("mmHg");
            }
            mMainCardEntityDao.save(mainBpCardEntity);
            mView.renderMainData(mainBpCardEntity, 6);
        }

        /**
         * 使用进度条date获取运动数据
         */
        public void getSportData(long mTime) {
            SportEntityDao sportEntityDao = DbManager.getDaoSession().getSportEntityDao();
            List<SportModel> list = new ArrayList<>();
            // Lists the day's workouts newest first and leaves out rows whose Gone flag is true.
            List<SportEntity> entities = sportEntityDao.queryBuilder().where(
                    SportEntityDao.Properties.Time.between(DateUtil.getHourTime(mTime, 0), DateUtil.getHourTime(mTime, 24)),
                    SportEntityDao.Properties.Gone.eq(false)
            ).orderDesc(SportEntityDao.Properties.Time).build().list();
            // Each workout becomes a type 1 model; a day without workouts gets one empty type 2
            // model instead, so the view never receives an empty list.
            if (entities.size() > 0) {
                for (SportEntity entity : entities) {
                    SportModel model = new SportModel();
                    model.setId(entity.getId());
                    model.setType(1);
                    model.setCalories(entity.getCalories());
                    float distance;
                    if (StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km")) {
                        distance = entity.getDistance();
                    } else {
                        distance = entity.getDistance() * 62 / 100.0F;
                    }
                    model.setDistance(distance);
                    model.setTime(entity.getTime());
                    model.setSportType(entity.getType());
                    model.setDuration(entity.getDuration());
                    // Speed uses the raw stored distance, not the label-scaled one: distance
                    // divided by duration times 3600, e.g. 5 over 1800 gives 10. Type 2 gets 0,
                    // and types outside 1 to 4 keep the model's default speed.
                    switch (entity.getType()) {
                        case 1:
                            model.setSpeed(entity.getDistance() / entity.getDuration() * 3600);
                            break;
                        case 2:
                            model.setSpeed(0.0F);
                            break;
                        case 3:
                        case 4:
                            model.setSpeed(entity.getDistance() / entity.getDuration() * 3600);
                            break;
                    }
                    List<Integer> heartRate = new ArrayList<>();
                    for (SportDetailsEntity details : entity.getSportDetails()) {
                        // Keeps only detail heart rates above 30, so zero and other low readings
                        // are dropped from the workout's list.
                        if (details.getHeartRate() > 30) {
                            heartRate.add(details.getHeartRate());
                        }
                    }
                    model.setHeartRate(heartRate);
                    list.add(model);
                }
            } else {
                SportModel model = new SportModel();
                model.setType(2);
                list.add(model);
            }
            mView.renderSportData(list);
        }

        /**
         * Same date-type dispatch as getStepsData; the day view starts at the day's hour 0, and
         * other date types render nothing.
         */
        public void getHeartRateData(long mTime, int mDateType) {
            switch (mDateType) {
                case 0:
                    getTodayHeartRateData(DateUtil.getHourTime(mTime, 0));
                    break;
                case 1:
                    getHeartRateData(mTime, 7, mDateType);
                    break;
                case 2:
                    getHeartRateData(mTime, DateUtil.getMonthDays(mTime), mDateType);
                    break;
                case 3:
                    getHeartRateData(mTime, 12, mDateType);
                    break;
            }
        }

        /**
         * Builds 144 slots for the day. Each slot takes the newest reading in its window and keeps
         * it only if above 30, else stores 0. The device name of the last kept reading becomes the
         * record title.
         */
        private void getTodayHeartRateData(Long mTime) {
            HeartDateEntityDao heartDateEntityDao = DbManager.getDaoSession().getHeartDateEntityDao();
            List<Float> list = new ArrayList<>();
            int rate;
            // Window width is 600,000 ms (10 minutes) normally, so 144 slots cover 24 hours. For
            // sdk type 1 the window is 1,199,000 ms, but the end-of-loop subtraction of 599,000
            // still moves each start by 600,000 ms, so windows overlap: slot 0 covers offsets [0,
            // 1,199,000) and slot 1 covers [600,000, 1,799,000).
            if (SharedPreferencesUtil.getInstance().getSdkType() == 1) {
                rate = 1199000;
            } else {
                rate = 1000 * 60 * 10;
            }
            String s = "";

            for (int i = 0; i < 144; i++) {
                long time1 = mTime;
                mTime = mTime + rate;
                HeartDateEntity data = heartDateEntityDao.queryBuilder().where(HeartDateEntityDao.Properties.Time.ge(time1), HeartDateEntityDao.Properties.Time.lt(mTime)).orderDesc(HeartDateEntityDao.Properties.Time).limit(1).build().unique();
                if (data != null && data.getHeartDateNum() > 30) {
                    list.add((float) data.getHeartDateNum());
                    s = data.getDeviceName();
                } else {
                    list.add(0F);
                }
                if (SharedPreferencesUtil.getInstance().getSdkType() == 1) {
                    mTime -= 1000 * 599;
                }
            }
            // Summary order is average, maximum, minimum, the order getModelList reads by index;
            // the zero-filled slots are handed to LinWearUtil as they are.
            List<Integer> heartRate = new ArrayList<>();
            final List<Float> list2 = new ArrayList<>(list);
            float maxNum = LinWearUtil.getMaxNum(list2);
            float minNum = LinWearUtil.getMinNum(list2);
            int avgNum = LinWearUtil.getAvgNum(list2);
            heartRate.add(avgNum);
            heartRate.add((int) maxNum);
            heartRate.add((int) minNum);

            List<DataRecordModel> models = new ArrayList<>();
            // Record rows appear only when the average is positive; mType 1 tells the view these
            // are heart-rate slots.
            if (avgNum > 0) {
                models = getModelList(0, "--", s, heartRate);
            }
            mView.renderListData(list, models, 1);

        }

        /**
         * Buckets every reading per day, or per month for date type 3, into ChartDataModel lists
         * with no value filter; num counts all readings in the period. The summary takes the
         * largest bucket maximum, the smallest bucket minimum and the average of bucket averages,
         * with one entry per bucket including empty ones.
         */
        private void getHeartRateData(long mTime, int mDays, int mDateType) {
            HeartDateEntityDao heartDateEntityDao = DbManager.getDaoSession().getHeartDateEntityDao();
            List<ChartDataModel> list = new ArrayList<>();
            int num = 0;
            String s = "";
            List<Float> maxList = new ArrayList<>();
            List<Float> minlist = new ArrayList<>();
            List<Float> avgList = new ArrayList<>();
            // Period start: date type 1 uses the week start, 3 the year start, anything else the
            // month start.
            mTime = mDateType == 1 ? DateUtil.getWeekStartTime(mTime) : mDateType == 3 ? DateUtil.getYearStartTime(mTime) : DateUtil.getMonthStartTime(mTime);
            for (int i = 0; i < mDays; i++) {
                long time = mTime;
                mTime = mDateType == 3 ? DateUtil.getMonthEndTime(time, i) : mTime + 60 * 60 * 1000 * 24;
                List<Float> lists2 = new ArrayList<>();
                List<HeartDateEntity> heartDateEntities = heartDateEntityDao.queryBuilder().where(HeartDateEntityDao.Properties.Time.ge(time), HeartDateEntityDao.Properties.Time.lt(mTime)).build().list();
                for (HeartDateEntity entity : heartDateEntities) {
                    num++;
                    s = entity.getDeviceName();
                    lists2.add((float) entity.getHeartDateNum());
                }
                maxList.add(LinWearUtil.getMaxNum(lists2));
                minlist.add(LinWearUtil.getMinNum(lists2));
                avgList.add((float) LinWearUtil.getAvgNum(lists2));
                list.add(new ChartDataModel(i, lists2));
            }
            List<Integer> heartRate = new ArrayList<>();
            int maxNum = (int) LinWearUtil.getMaxNum(maxList);
            int minNum = (int) LinWearUtil.getMinNum(minlist);
            int avgNum = LinWearUtil.getAvgNum(avgList);
            heartRate.add(avgNum);
            heartRate.add(maxNum);
            heartRate.add(minNum);
            List<DataRecordModel> models = new ArrayList<>();
            if (avgNum > 0) {
                models = getModelList(mDateType, "--", s, heartRate);
            }

            // num goes out as the count and the period average as the final argument.
            mView.renderRangeData(list, num, models, avgNum);
        }

        /**
         * Builds two rows: index 0 shows the device name (type 1), index 1 an overview (type 2)
         * with average, maximum and minimum read from heartRate at indexes 0, 1 and 2; a zero
         * value shows "--bpm". Date types other than 0, 1 and 3 get the month overview title.
         */
        private List<DataRecordModel> getModelList(int mDateType, String restingHeartRate, String s, List<Integer> heartRate) {
            List<DataRecordModel> list = new ArrayList<>();
            String[] title = {};
            switch (mDateType) {
                case 0:
                    title = new String[]{s, StringUtils.getString(com.lw.commonres.R.string.public_today_overview)};
                    break;
                case 1:
                    title = new String[]{s, StringUtils.getString(com.lw.commonres.R.string.public_week_overview)};
                    break;
                case 3:
                    title = new String[]{s, StringUtils.getString(com.lw.commonres.R.string.public_year_overview)};
                    break;
                default:
                    title = new String[]{s, StringUtils.getString(com.lw.commonres.R.string.public_month_overview)};
                    break;
            }
            for (int i = 0; i < title.length; i++) {
                DataRecordModel model = new DataRecordModel();
                model.setTitle(title[i]);
                model.setProgress(false);
                model.setRightIcon(false);
                switch (i) {
                    case 0:
                        model.setType(1);
                        break;
                    case 1:
                        model.setType(2);
                        List<PublicEntity> entities = new ArrayList<>();
                        String[] t = {StringUtils.getString(com.lw.commonres.R.string.public_average_heart_rate), StringUtils.getString(com.lw.commonres.R.string.public_max_heart_rate), StringUtils.getString(com.lw.commonres.R.string.public_min_heart_rate)};
                        for (int j = 0; j < t.length; j++) {
                            PublicEntity entity = new PublicEntity(-1, 0, t[j], heartRate.get(j) != 0 ? String.valueOf(heartRate.get(j)) + "bpm" : "--bpm", 0, false, 0);
                            entities.add(entity);
                        }
                        model.setEntityList(entities);
                        break;
                }
                list.add(model);
            }
            return list;
        }

        /**
         * The day view passes one millisecond after hour 0, which getTodaySleepData maps back to
         * that day's hour 0 and hour 24 bounds. The year view walks every day of each month
         * instead of querying month buckets.
         */
        public void getSleepData(long dateTime, int mDateType) {
            switch (mDateType) {
                case 0:
                    getTodaySleepData(DateUtil.getHourTime(dateTime, 0) + 1);
                    break;
                case 1:
                    getSleepData(dateTime, 7, mDateType);
                    break;
                case 2:
                    getSleepData(dateTime, DateUtil.getMonthDays(dateTime), mDateType);
                    break;
                case 3:
                    getSleepYearData(dateTime, 12, mDateType);
                    break;
            }
        }

        /**
         * Merges all sleep records of one day into one segment list, removes naps and outer wake,
         * and summarises what is left.
         */
        private void getTodaySleepData(Long mTime) {
            List<SleepEntity> list = DbManager.getDaoSession().getSleepEntityDao().
                    queryBuilder().where(SleepEntityDao.Properties.Time.between(DateUtil.getHourTime(mTime, 0), DateUtil.getHourTime(mTime, 24))).build().list();
            List<SleepModel> models = new ArrayList<>();
            List<DataRecordModel> dataRecordModels = new ArrayList<>();
            List<String> nameList = new ArrayList<>();
            List<String> macList = new ArrayList<>();
            SleepModel sleepModel = new SleepModel();
            List<SleepStateEntity> entities = new ArrayList<>();
            long napTime = 0;
            // Device names and MACs are collected per record and then de-duplicated in place by
            // LinWearUtil.
            for (SleepEntity data : list) {
                nameList.add(data.getDeviceName());
                macList.add(data.getDeviceMac());
                entities.addAll(data.getState());
            }
            LinWearUtil.removeDuplicate(nameList);
            LinWearUtil.removeDuplicate(macList);

            // Status 5 segments are summed as nap time first and removed next, so they neither
            // stretch the night span nor shield a trailing wake segment from the trimming that
            // follows.
            for (SleepStateEntity data : entities) {
                if (data.getStatus() == 5) {
                    napTime += (data.getEndTime() - data.getStartTime());
                }
            }

            Iterator<SleepStateEntity> iterator = entities.iterator();
            while (iterator.hasNext()) {
                SleepStateEntity next = iterator.next();
                if (next.getStatus() == 5) {
                    iterator.remove();
                }
            }
            //清除首尾的清醒状态
            Iterator<SleepStateEntity> it = entities.iterator();
            // Trims leading wake (status 3) segments, then reverses the list, trims again and
            // reverses back to drop trailing ones; wake in the middle stays. E.g. statuses
            // 3,3,2,1,3,2,3 become 2,1,3,2.
            boolean isFirst = true;
            while (it.hasNext()) {
                SleepStateEntity sleepStateEntity = it.next();
                if (sleepStateEntity.getStatus() == 3 && isFirst) {
                    it.remove();
                } else {
                    isFirst = false;
                }
            }
            Collections.reverse(entities);
            Iterator<SleepStateEntity> itq = entities.iterator();
            isFirst = true;
            while (itq.hasNext()) {
                SleepStateEntity sleepStateEntity = itq.next();
                if (sleepStateEntity.getStatus() == 3 && isFirst) {
                    itq.remove();
                } else {
                    isFirst = false;
                }
            }
            Collections.reverse(entities);
            // The night span runs from the first remaining segment's start to the last one's end;
            // each segment's value is its share of that span, e.g. a 90-minute segment in an
            // 8-hour span gives 0.1875.
            if (entities.size() > 0) {
                SleepStateEntity sleepStartEntity = entities.get(0);
                SleepStateEntity sleepEndEntity = entities.get(entities.size() - 1);
                long totalSleep = sleepEndEntity.getEndTime() - sleepStartEntity.getStartTime();
                sleepModel.setStartTime(sleepStartEntity.getStartTime());
                sleepModel.setEndTime(sleepEndEntity.getEndTime());
                long totalNightSleep = 0;
                long deepSleep = 0;
                long lightSleep = 0;
                long wakeSleep = 0;
                long eyeMovement = 0;
                for (int i = 0; i < entities.size(); i++) {
                    long duration = entities.get(i).getEndTime() - entities.get(i).getStartTime();
                    // Statuses 1, 2 and 4 add to night sleep as deep, light and eye movement;
                    // status 3 adds only to wake. Any other status is still charted but summed
                    // nowhere.
                    switch (entities.get(i).getStatus()) {
                        case 1:
                            totalNightSleep += duration;
                            deepSleep += duration;
                            break;
                        case 2:
                            totalNightSleep += duration;
                            lightSleep += duration;
                            break;
                        case 3:
                            wakeSleep += duration;
                            break;
                        case 4:
                            totalNightSleep += duration;
                            eyeMovement += duration;
                            break;
                    }

                    float value = ((float) duration) / ((float) totalSleep);
                    models.add(new SleepModel(entities.get(i).getStatus(), entities.get(i).getStartTime(), entities.get(i).getEndTime(), entities.get(i).getStatus(), value));
                }

                LogUtils.d("夜间睡眠总时间：" + DateUtil.getHourMinute2(totalNightSleep) + "\n" + "深睡：" + DateUtil.getHourMinute2(deepSleep) + "\n" + "浅睡：" +
                        DateUtil.getHourMinute2(lightSleep) + "\n" + "小睡总时长：" + DateUtil.getHourMinute2(napTime));

                // Total sleep is night sleep plus naps; wake is reported on its own and is in
                // neither total.
                sleepModel.setTotalSleep(totalNightSleep + napTime);
                sleepModel.setNightTotalSleep(totalNightSleep);
                sleepModel.setDeepSleep(deepSleep);
                sleepModel.setLightSleep(lightSleep);
                sleepModel.setWakeSleep(wakeSleep);
                sleepModel.setEyeMovement(eyeMovement);
                sleepModel.setNapTime(napTime);

                // One device row is added only when segments remain; its title is the first
                // collected name, or empty when there is none.
                DataRecordModel model = new DataRecordModel();
                String s = "";
                if (nameList.size() > 0) {
                    s = nameList.get(0);
                }
                model.setTitle(s);
                model.setDeviceName(nameList);
                model.setDeviceMac(macList);
                model.setType(1);
                dataRecordModels.add(model);
            }
            mView.renderSleepData(models, dataRecordModels, sleepModel);
        }

        /**
         * One ChartDataModel per day with deep, light, eye-movement and wake sums plus the trimmed
         * start and end. Unlike the day view, wake inside the trimmed span adds to totalSleep, and
         * no nap filtering is done.
         */
        private void getSleepData(long mTime, int mDays, int mDateType) {
            SleepEntityDao sleepEntityDao = DbManager.getDaoSession().getSleepEntityDao();
            List<ChartDataModel> list = new ArrayList<>();
            int effectiveDays = 0;
            long totalSleep = 0;
            List<DataRecordModel> models = new ArrayList<>();
            List<String> nameList = new ArrayList<>();
            List<String> macList = new ArrayList<>();
            mTime = mDateType == 1 ? DateUtil.getWeekStartTime(mTime) : mDateType == 3 ? DateUtil.getYearStartTime(mTime) : DateUtil.getMonthStartTime(mTime);
            for (int i = 0; i < mDays; i++) {
                ChartDataModel sleepModel = new ChartDataModel();
                sleepModel.setId(i);
                // Each day reads records in a 24-hour between window starting at mTime; mTime
                // moves forward by 24 hours only at the end of the loop body.
                List<SleepEntity> list2 = sleepEntityDao.queryBuilder().where(SleepEntityDao.Properties.Time.between(mTime, mTime + 60 * 60 * 1000 * 24)).build().list();
                List<SleepStateEntity> sleepStateEntities = new ArrayList<>();
                for (SleepEntity sleepEntity : list2) {
                    nameList.add(sleepEntity.getDeviceName());
                    macList.add(sleepEntity.getDeviceMac());
                    sleepStateEntities.addAll(sleepEntity.getState());
                }
                LinWearUtil.removeDuplicate(nameList);
                LinWearUtil.removeDuplicate(macList);

                //清除首尾的清醒状态
                Iterator<SleepStateEntity> it = sleepStateEntities.iterator();
                boolean isFirst = true;
                while (it.hasNext()) {
                    SleepStateEntity sleepStateEntity = it.next();
                    if (sleepStateEntity.getStatus() == 3 && isFirst) {
                        it.remove();
                    } else {
                        isFirst = false;
                    }
                }
                Collections.reverse(sleepStateEntities);
                Iterator<SleepStateEntity> itq = sleepStateEntities.iterator();
                isFirst = true;
                while (itq.hasNext()) {
                    SleepStateEntity sleepStateEntity = itq.next();
                    if (sleepStateEntity.getStatus() == 3 && isFirst) {
                        itq.remove();
                    } else {
                        isFirst = false;
                    }
                }
                Collections.reverse(sleepStateEntities);
                if (sleepStateEntities.size() > 0) {
                    long startTime = sleepStateEntities.get(0).getStartTime();
                    long endTime = sleepStateEntities.get(sleepStateEntities.size() - 1).getEndTime();

                    long deep = 0;
                    long light = 0;
                    long eye = 0;
                    long wake = 0;

                    for (SleepStateEntity sleepStateEntity : sleepStateEntities) {
                        long duration = sleepStateEntity.getEndTime() - sleepStateEntity.getStartTime();
                        switch (sleepStateEntity.getStatus()) {
                            case 1:
                                totalSleep += duration;
                                deep += duration;
                                break;
                            case 2:
                                totalSleep += duration;
                                light += duration;
                                break;
                            case 4:
                                totalSleep += duration;
                                eye += duration;
                                break;
                            case 3:
                                totalSleep += duration;
                                wake += duration;
                                break;
                        }
                    }
                    sleepModel.setDeepSleep(deep);
                    sleepModel.setLightSleep(light);
                    sleepModel.setEyeMovement(eye);
                    sleepModel.setWake(wake);
                    sleepModel.setStartSleepTime(startTime);
                    sleepModel.setEndSleepTime(endTime);
                    // Only days with segments left after trimming count toward the average and the
                    // device row.
                    effectiveDays++;
                } else {
                    sleepModel.setDeepSleep(0L);
                    sleepModel.setLightSleep(0L);
                    sleepModel.setEyeMovement(0L);
                    sleepModel.setWake(0L);
                }

                list.add(sleepModel);
                mTime = mTime + 60 * 60 * 1000 * 24;

            }
            if (effectiveDays > 0) {
                DataRecordModel model = new DataRecordModel();
                String s = "";
                if (nameList.size() > 0) {
                    s = nameList.get(0);
                }
                model.setTitle(s);
                model.setDeviceName(nameList);
                model.setDeviceMac(macList);
                model.setType(1);
                models.add(model);
            }
            // Average sleep per effective day in seconds, e.g. 57,600,000 ms over 2 days gives
            // 28,800; 0 when no day had data.
            mView.renderRangeData(list, effectiveDays, models, effectiveDays == 0 ? 0 : (int) (totalSleep / effectiveDays / 1000));
        }

        /**
         * Year view: for each of the 12 months, walks that month's days in 24-hour steps from the
         * year start, so startTime runs on continuously across months. Stage sums per month go to
         * the chart, while totalSleep adds each day's trimmed span (end minus start, wake
         * included) and effectiveDays counts days, giving an average per day rather than per
         * month.
         */
        private void getSleepYearData(long dateTime, int mDays, int mDateType) {
            SleepEntityDao sleepEntityDao = DbManager.getDaoSession().getSleepEntityDao();
            List<ChartDataModel> list = new ArrayList<>();
            int effectiveDays = 0;
            long totalSleep = 0;
            List<DataRecordModel> models = new ArrayList<>();
            long startTime = DateUtil.getYearStartTime(dateTime);
            List<String> nameList = new ArrayList<>();
            List<String> macList = new ArrayList<>();
            for (int i = 0; i < mDays; i++) {
                ChartDataModel sleepModel = new ChartDataModel();
                sleepModel.setId(i);
                long deepSleep = 0;
                long lightSleep = 0;
                long wakeSleep = 0;
                long eyeMovement = 0;
                // getMonthDays2 is evaluated again on every loop test with the same dateTime and
                // month index.
                for (int j = 0; j < DateUtil.getMonthDays2(dateTime, i); j++) {
                    long endTime = startTime + 60 * 60 * 1000 * 24;
                    List<SleepEntity> list2 = sleepEntityDao.queryBuilder().where(SleepEntityDao.Properties.Time.between(startTime, endTime)).build().list();
                    List<SleepStateEntity> sleepStateEntities = new ArrayList<>();
                    for (SleepEntity sleepEntity : list2) {
                        nameList.add(sleepEntity.getDeviceName());
                        macList.add(sleepEntity.getDeviceMac());
                        sleepStateEntities.addAll(sleepEntity.getState());
                    }
                    LinWearUtil.removeDuplicate(nameList);
                    LinWearUtil.removeDuplicate(macList);

                    //清除首尾的清醒状态
                    Iterator<SleepStateEntity> it = sleepStateEntities.iterator();
                    boolean isFirst = true;
                    while (it.hasNext()) {
                        SleepStateEntity sleepStateEntity = it.next();
                        if (sleepStateEntity.getStatus() == 3 && isFirst) {
                            it.remove();
                        } else {
                            isFirst = false;
                        }
                    }
                    Collections.reverse(sleepStateEntities);
                    Iterator<SleepStateEntity> itq = sleepStateEntities.iterator();
                    isFirst = true;
                    while (itq.hasNext()) {
                        SleepStateEntity sleepStateEntity = itq.next();
                        if (sleepStateEntity.getStatus() == 3 && isFirst) {
                            itq.remove();
                        } else {
                            isFirst = false;
                        }
                    }
                    Collections.reverse(sleepStateEntities);

                    if (sleepStateEntities.size() > 0) {
                        long sleepStartTime = sleepStateEntities.get(0).getStartTime();
                        long sleepEndTime = sleepStateEntities.get(sleepStateEntities.size() - 1).getEndTime();
                        // Unlike the week and month views, the day's span from first start to last
                        // end is added, not the sum of stage durations.
                        totalSleep += (sleepEndTime - sleepStartTime);
                        for (SleepStateEntity sleepStateEntity : sleepStateEntities) {
                            switch (sleepStateEntity.getStatus()) {
                                case 1:
                                    deepSleep += (sleepStateEntity.getEndTime() - sleepStateEntity.getStartTime());
                                    break;
                                case 2:
                                    lightSleep += (sleepStateEntity.getEndTime() - sleepStateEntity.getStartTime());
                                    break;
                                case 3:
                                    wakeSleep += (sleepStateEntity.getEndTime() - sleepStateEntity.getStartTime());
                                    break;
                                case 4:
                                    eyeMovement += (sleepStateEntity.getEndTime() - sleepStateEntity.getStartTime());
                                    break;
                            }
                        }
                        effectiveDays++;
                    }
                    startTime += 60 * 60 * 1000 * 24;
                }
                sleepModel.setDeepSleep(deepSleep);
                sleepModel.setLightSleep(lightSleep);
                sleepModel.setEyeMovement(eyeMovement);
                sleepModel.setWake(wakeSleep);
                list.add(sleepModel);
            }
            if (effectiveDays > 0) {
                DataRecordModel model = new DataRecordModel();
                String s = "";
                if (nameList.size() > 0) {
                    s = nameList.get(0);
                }
                model.setTitle(s);
                model.setDeviceName(nameList);
                model.setDeviceMac(macList);
                model.setType(1);
                models.add(model);
            }
            mView.renderRangeData(list, effectiveDays, models, effectiveDays == 0 ? 0 : (int) (totalSleep / effectiveDays / 1000));
        }

        /**
         * Shows the weight picker titled with the current weight unit. On confirm, a null id
         * inserts a new row stamped with the current time, and a non-null id updates that row with
         * the passed time. Either way a SyncDataEvent with [4] is posted and the row goes to
         * renderNewAddWeightData.
         */
        public void setWeightData(Context mContext, List<String> vector, List<String> decimal, int indexOfVector, int indexOfDecimal, Long id, long time) {
            final List<Integer> list = new ArrayList<>();
            WeightDialog weightDialog = new WeightDialog(mContext, vector, decimal,
                    mContext.getString(com.lw.commonres.R.string.public_please_input_now_weight) + "(" + SharedPreferencesUtil.getInstance().getLabelWeight() + ")",
                    indexOfVector, indexOfDecimal, 14);
            weightDialog.setCallback(new Callback() {
                @Override
                public void renderContent(String s) {
                    WeightEntity entity = new WeightEntity();
                    entity.setId(id);
                    entity.setWeight(s);
                    if (id == null) {
                        LogUtils.d("dbg", "-----保存新数据");
                        entity.setTime(System.currentTimeMillis());
                        DbManager.getDaoSession().getWeightEntityDao().save(entity);
                    } else {
                        LogUtils.d("dbg", "-----更新数据库数据");
                        entity.setTime(time);
                        DbManager.getDaoSession().getWeightEntityDao().update(entity);
                    }
                    // The list is captured by the callback and gains one more 4 each time the
                    // callback fires.
                    list.add(4);
                    EventBus.getDefault().post(new SyncDataEvent(1, list));
                    PublicEntity publicEntity = new PublicEntity(0, DateUtil.format(entity.getTime(), 5), entity.getWeight(), 0, false, 0);
                    mView.renderNewAddWeightData(publicEntity, id);
                }
            });
            weightDialog.show();
        }

        /**
         * Renders the six newest weight rows, newest first, and signals completion, or shows the
         * empty state with a no-record message; a SyncDataEvent with [4] is posted in both cases.
         */
        public void getWeightData(Context mContext) {
            final List<Integer> list = new ArrayList<>();
            WeightEntityDao weightEntityDao = DbManager.getDaoSession().getWeightEntityDao();
            List<WeightEntity> weightEntityList = weightEntityDao.queryBuilder().orderDesc(WeightEntityDao.Properties.Time).limit(6).list();
            List<PublicEntity> publicEntities = new ArrayList<>();
            if (weightEntityList != null && weightEntityList.size() > 0) {
                for (WeightEntity entity : weightEntityList) {
                    PublicEntity publicEntity = new PublicEntity(entity.getId(), entity.getTime(), 0, DateUtil.format(entity.getTime(), 5), entity.getWeight(), 0, false, 0);
                    publicEntities.add(publicEntity);
                }
                mView.renderWeightData(publicEntities);
                mView.complete();
            } else {
                mView.empty(mContext.getString(com.lw.commonres.R.string.public_not_weight_record));
            }
            list.add(4);
            EventBus.getDefault().post(new SyncDataEvent(1, list));
        }

        public void getBloodPressureData(long time) {
            // Lists every blood-pressure reading of the day in query order; PublicListModel
            // receives db before sb, kind 1 for data rows and 2 for the empty placeholder, with 3
            // as the last argument for both.
            List<BloodPressureEntity> bloodPressureEntities = DbManager.getDaoSession().getBloodPressureEntityDao().queryBuilder().where(BloodPressureEntityDao.Properties.Time.between(DateUtil.getHourTime(time, 0), DateUtil.getHourTime(time, 24))).build().list();
            List<PublicListModel> entities = new ArrayList<>();
            if (bloodPressureEntities != null && bloodPressureEntities.size() > 0) {
                for (BloodPressureEntity entity : bloodPressureEntities) {
                    PublicListModel model = new PublicListModel(entity.getTime(), entity.getDb(), entity.getSb(), 1, 3);
                    entities.add(model);
                }
            } else {
                //构造无数据条目（调用空布局）
                PublicListModel model = new PublicListModel(null, 0, 0, 2, 3);
                entities.add(model);
            }
            mView.renderBloodPressureData(entities);
        }

        /**
         * Same date-type dispatch as the heart-rate reader; the day view starts at hour 0, and
         * other date types render nothing.
         */
        public void getSpoData(long dateTime, int mDateType) {
            switch (mDateType) {
                case 0:
                    getTodaySpoData(DateUtil.getHourTime(dateTime, 0));
                    break;
                case 1:
                    getSpoData(dateTime, 7, mDateType);
                    break;
                case 2:
                    getSpoData(dateTime, DateUtil.getMonthDays(dateTime), mDateType);
                    break;
                case 3:
                    getSpoData(dateTime, 12, mDateType);
                    break;
            }
        }

        /**
         * 24 hourly slots; each takes the reading with the highest Id in its hour and keeps it
         * only if above 80, else stores 0. The last kept reading's device name becomes the record
         * title.
         */
        private void getTodaySpoData(Long mTime) {
            BloodOxygenEntityDao bloodOxygenEntityDao = DbManager.getDaoSession().getBloodOxygenEntityDao();
            List<Float> list = new ArrayList<>();
            String s = "";
            for (int i = 0; i < 24; i++) {
                long time1 = mTime;
                mTime = mTime + (60 * 60 * 1000);
                BloodOxygenEntity bloodOxygenEntity = bloodOxygenEntityDao.queryBuilder().where(
                        BloodOxygenEntityDao.Properties.Time.ge(time1),
                        BloodOxygenEntityDao.Properties.Time.lt(mTime))
                        .limit(1).orderDesc(BloodOxygenEntityDao.Properties.Id)
                        .build().unique();
                if (bloodOxygenEntity != null && bloodOxygenEntity.getOxygen() > 80) {
                    s = bloodOxygenEntity.getDeviceName();
                    String mac = bloodOxygenEntity.getDeviceMac();
                    list.add((float) bloodOxygenEntity.getOxygen());
                } else {
                    list.add(0F);
                }

            }
            // Summary order is average, maximum, minimum, which getSpoModelList reads by index.
            List<Integer> heartRate = new ArrayList<>();
            final List<Float> list2 = new ArrayList<>(list);
            final float maxNum = LinWearUtil.getMaxNum(list2);
            final float minNum = LinWearUtil.getMinNum(list2);
            int avgNum = LinWearUtil.getAvgNum(list2);
            heartRate.add(avgNum);
            heartRate.add((int) maxNum);
            heartRate.add((int) minNum);

            List<DataRecordModel> models = new ArrayList<>();
            if (avgNum > 0) {
                models = getSpoModelList(0, s, heartRate);
            }
            // mType 2 tells the view these are blood-oxygen slots.
            mView.renderListData(list, models, 2);
        }

        /**
         * Same bucketing and summary as the heart-rate range view, and likewise readings enter the
         * lists without a value filter.
         */
        private void getSpoData(long mTime, int mDays, int mDateType) {
            BloodOxygenEntityDao bloodOxygenEntityDao = DbManager.getDaoSession().getBloodOxygenEntityDao();
            List<ChartDataModel> list = new ArrayList<>();
            int num = 0;
            String s = "";
            List<Float> maxList = new ArrayList<>();
            List<Float> minlist = new ArrayList<>();
            List<Float> avgList = new ArrayList<>();
            Random r = new Random();
            mTime = mDateType == 1 ? DateUtil.getWeekStartTime(mTime) : mDateType == 3 ? DateUtil.getYearStartTime(mTime) : DateUtil.getMonthStartTime(mTime);
            for (int i = 0; i < mDays; i++) {
                long time = mTime;
                mTime = mDateType == 3 ? DateUtil.getMonthEndTime(time, i) : mTime + 60 * 60 * 1000 * 24;
                List<Float> lists2 = new ArrayList<>();
                List<BloodOxygenEntity> bloodOxygenEntities = bloodOxygenEntityDao.queryBuilder().where(
                        BloodOxygenEntityDao.Properties.Time.ge(time),
                        BloodOxygenEntityDao.Properties.Time.lt(mTime))
                        .build().list();
                for (BloodOxygenEntity entity : bloodOxygenEntities) {
                    num++;
                    s = entity.getDeviceName();
                    lists2.add((float) entity.getOxygen());
                }
                maxList.add(LinWearUtil.getMaxNum(lists2));
                minlist.add(LinWearUtil.getMinNum(lists2));
                avgList.add((float) LinWearUtil.getAvgNum(lists2));
                list.add(new ChartDataModel(i, lists2));

            }
            List<Integer> heartRate = new ArrayList<>();
            int maxNum = (int) LinWearUtil.getMaxNum(maxList);
            int minNum = (int) LinWearUtil.getMinNum(minlist);
            int avgNum = LinWearUtil.getAvgNum(avgList);
            heartRate.add(avgNum);
            heartRate.add(maxNum);
            heartRate.add(minNum);
            List<DataRecordModel> models = new ArrayList<>();
            if (avgNum > 0) {
                models = getSpoModelList(mDateType, s, heartRate);
            }
            // num is the count of all readings in the period and the period average fills the last
            // argument.
            mView.renderRangeData(list, num, models, avgNum);
        }

        /**
         * Same two-row layout as getModelList with blood-oxygen titles and a % unit; a zero value
         * shows "--%".
         */
        private List<DataRecordModel> getSpoModelList(int mDateType, String s, List<Integer> heartRate) {
            List<DataRecordModel> list = new ArrayList<>();
            String[] title = {};
            switch (mDateType) {
                case 0:
                    title = new String[]{s, StringUtils.getString(com.lw.commonres.R.string.public_today_overview)};
                    break;
                case 1:
                    title = new String[]{s, StringUtils.getString(com.lw.commonres.R.string.public_week_overview)};
                    break;
                case 3:
                    title = new String[]{s, StringUtils.getString(com.lw.commonres.R.string.public_year_overview)};
                    break;
                default:
                    title = new String[]{s, StringUtils.getString(com.lw.commonres.R.string.public_month_overview)};
                    break;
            }
            for (int i = 0; i < title.length; i++) {
                DataRecordModel model = new DataRecordModel();
                model.setTitle(title[i]);
                model.setProgress(false);
                model.setRightIcon(false);
                switch (i) {
                    case 0:
                        model.setType(1);
                        break;
                    case 1:
                        model.setType(2);
                        List<PublicEntity> entities = new ArrayList<>();
                        String[] t = {StringUtils.getString(com.lw.commonres.R.string.public_avg_spo), StringUtils.getString(com.lw.commonres.R.string.public_highest_spo), StringUtils.getString(com.lw.commonres.R.string.public_lowest_spo)};
                        for (int j = 0; j < t.length; j++) {
                            PublicEntity entity = new PublicEntity(-1, 0, t[j], heartRate.get(j) != 0 ? String.valueOf(heartRate.get(j)) + "%" : "--%", 0, false, 0);
                            entities.add(entity);
                        }
                        model.setEntityList(entities);
                        break;
                }
                list.add(model);
            }
            return list;
        }

        /**
         * Shows a wheel dialog and forwards the chosen string with the caller's type unchanged.
         */
        public void menstrualSetting(final Context context, List<String> strings, String title, String unit, int selected, final int type) {
            WheelViewDialog dialog = new WheelViewDialog(context, strings, title, unit, selected, type);
            dialog.setCallback(new Callback() {
                @Override
                public void renderContent(String s) {
                    mView.renderMenstrualDays(s, type);
                }
            });
            dialog.show();
        }

        /**
         * Fills six picker column flags, then shows a TimePickerDialog with dateType and 32 as its
         * extra argument. isShowYear gives 1,1,1,1,1,0; otherwise only columns 3 and 4 are on,
         * giving 0,0,0,1,1,0, or 0,0,0,1,0,0 when isGoneMin turns column 4 off.
         */
        public void setRemindTime(Context context, String title, Calendar calendar, int dateType, boolean isGoneMin, boolean isShowYear) {
            if (mList == null) {
                mList = new ArrayList<>();
                mLabel = new ArrayList<>();
            } else {
                mList.clear();
                mLabel.clear();
            }
            for (int i = 0; i < 6; i++) {
                if (isShowYear && i != 5) {
                    mList.add(1);
                } else {
                    if (i == 3 || i == 4) {
                        if (isGoneMin && i == 4) {
                            mList.add(0);
                        } else {
                            mList.add(1);
                        }
                    } else {
                        mList.add(0);
                    }
                }
                mLabel.add("");
            }

            TimePickerDialog timePickerDialog = new TimePickerDialog(context, title, calendar, dateType, 32, mList, mLabel);
            timePickerDialog.show();
            timePickerDialog.setCallback(new Callback() {
                @Override
                public void renderStarEndTime(long startTime) {
                    mView.renderRemindTime(startTime);
                }
            });
        }

        /**
         * Turns on columns 0 to 2 (flags 1,1,1,0,0,0). defaultCount 26 selects the last-period
         * title and any other value the due-date title; defaultCount is also passed to the dialog
         * and returned unchanged as renderDate's type.
         */
        public void menstrualLatest(Activity context, Calendar calendar, int defaultCount) {
            if (mList == null) {
                mList = new ArrayList<>();
                mLabel = new ArrayList<>();
            } else {
                mList.clear();
                mLabel.clear();
            }
            for (int i = 0; i < 6; i++) {
                if (i == 0 || i == 1 || i == 2) {
                    mList.add(1);
                } else {
                    mList.add(0);
                }
                mLabel.add("");
            }

            TimePickerDialog timePickerDialog;
            if (defaultCount == 26) {
                timePickerDialog = new TimePickerDialog(context, context.getString(com.lw.commonres.R.string.public_menstrual_latest), calendar, defaultCount, 20, mList, mLabel);
            } else {
                timePickerDialog = new TimePickerDialog(context, context.getString(com.lw.commonres.R.string.public_set_due_date), calendar, defaultCount, 20, mList, mLabel);
            }
            timePickerDialog.show();
            timePickerDialog.setCallback(new Callback() {
                @Override
                public void renderStarEndTime(long time) {
                    mView.renderDate(time, defaultCount);
                }
            });

        }


        /**
         * 获取年月显示文本（month 从 1 开始）
         */
        public String getDate(int year, int month) {
            // Months outside 2 to 12, such as 0 or 13, fall back to January. A Chinese locale puts
            // the year first with a full-width comma; others put the month first with an ASCII
            // comma.
            String nonCenterLabel = "";
            switch (month) {
                case 2:
                    nonCenterLabel = StringUtils.getString(com.lw.commonres.R.string.public_february);
                    break;
                case 3:
                    nonCenterLabel = StringUtils.getString(com.lw.commonres.R.string.public_march);
                    break;
                case 4:
                    nonCenterLabel = StringUtils.getString(com.lw.commonres.R.string.public_april);
                    break;
                case 5:
                    nonCenterLabel = StringUtils.getString(com.lw.commonres.R.string.public_may);
                    break;
                case 6:
                    nonCenterLabel = StringUtils.getString(com.lw.commonres.R.string.public_june);
                    break;
                case 7:
                    nonCenterLabel = StringUtils.getString(com.lw.commonres.R.string.public_july);
                    break;
                case 8:
                    nonCenterLabel = StringUtils.getString(com.lw.commonres.R.string.public_august);
                    break;
                case 9:
                    nonCenterLabel = StringUtils.getString(com.lw.commonres.R.string.public_september);
                    break;
                case 10:
                    nonCenterLabel = StringUtils.getString(com.lw.commonres.R.string.public_october);
                    break;
                case 11:
                    nonCenterLabel = StringUtils.getString(com.lw.commonres.R.string.public_november);
                    break;
                case 12:
                    nonCenterLabel = StringUtils.getString(com.lw.commonres.R.string.public_december);
                    break;
                default:
                    nonCenterLabel = StringUtils.getString(com.lw.commonres.R.string.public_january);
                    break;

            }
            if (DateUtil.isChinese()) {
                nonCenterLabel = year + "，" + nonCenterLabel;
            } else {
                nonCenterLabel = nonCenterLabel + "," + year;
            }
            return nonCenterLabel;
        }

        public void menstrualSettingItem() {

        }

        /**
         * Rebuilds the persistent notification text from the stored current and target steps, e.g.
         * 3333 of 10000 gives 33.33, floored to 33%; progress is capped at 100. All Cactus
         * settings are applied again and registered on the application instance on every call.
         */
        public void refreshNotification() {
            int p = SharedPreferencesUtil.getInstance().getNowStep();
            int userFlagStep = SharedPreferencesUtil.getInstance().getUserFlagStep();
            double progress = Double.parseDouble(String.valueOf(p)) / Double.parseDouble(String.valueOf(userFlagStep)) * 100;
            if (progress > 100) {
                progress = 100;
            }
            LogUtils.d("dbg", "当前步数：" + p + "目标步数：" + userFlagStep);
            Cactus.getInstance()
                    .isDebug(false)
                    .setChannelId("luoneng")
                    .setServiceId(100000010)
                    .setBackgroundMusicEnabled(false)
                    .hideNotification(false)
                    .hideNotificationAfterO(false)
                    .setOnePixEnabled(true)
                    .setChannelName("Example Wear")
                    .setTitle(StringUtils.getString(com.lw.commonres.R.string.public_app_name))
                    .setMusicEnabled(false)
                    .setContent(StringUtils.getString(com.lw.commonres.R.string.public_now_steps) + p + "," +
                            StringUtils.getString(com.lw.commonres.R.string.public_flag_steps) + userFlagStep + "," +
                            StringUtils.getString(com.lw.commonres.R.string.public_flag_complete) + "：" + ((int) (Math.floor(progress))) + "%")
                    .addCallback(new CactusCallback() {
                        @Override
                        public void doWork(int times) {
                        }

                        @Override
                        public void onScreen(boolean broadcast) {
                        }

                        @Override
                        public void exitApp() {
                        }

                        @Override
                        public void onStop() {
                        }
                    }).register(LinWearApplication.getInstance());
        }

        /**
         * Draws one of two bar layouts. If the first model's list is non-null, that list alone is
         * plotted as one bar per value; otherwise one stacked bar per model is built from deep,
         * light, eye-movement and wake. list must be non-empty, and with isShowSleep false the
         * first model's list must be non-null, since the x-axis size reads it.
         */
        public void initBarChart(BarChart barChart, final List<ChartDataModel> list, final int mDateType, boolean isGone, boolean isGoneY, boolean isShowSleep, boolean isTouch) {
            XFormattedValue value = new XFormattedValue();
            barChart.setTouchEnabled(isTouch);
            Legend legend = barChart.getLegend();
            legend.setEnabled(false);
            Description description = barChart.getDescription();
            description.setEnabled(false);
            barChart.setDoubleTapToZoomEnabled(false);
            barChart.setPinchZoom(false);
            barChart.setScaleEnabled(false);

            // Values above bars are turned off only when both axes are hidden.
            barChart.setDrawValueAboveBar(!(isGone && isGoneY));

            YAxis axisRight = barChart.getAxisRight();
            axisRight.setEnabled(false); // 右侧Y轴会失效,例如setDrawTopYLabelEntry(false);
            axisRight.setDrawTopYLabelEntry(false);

            YAxis axisLeft = barChart.getAxisLeft();
            axisLeft.setDrawLabels(!isShowSleep);
            axisLeft.setLabelCount(5, true);
            axisLeft.setTextSize(12f);
            axisLeft.setTextColor(isGoneY ? Color.TRANSPARENT : ColorUtils.getColor(com.lw.commonres.R.color.public_text_gray));
            // This grid colour is overwritten a few calls later by the isGoneY choice; the later
            // setter wins.
            axisLeft.setGridColor(Color.TRANSPARENT);
            axisLeft.setDrawAxisLine(false);
            axisLeft.setLabelCount(5);
            // Y starts at 0 so every bar grows from the axis.
            axisLeft.setAxisMinimum(0f);
            axisLeft.setGridColor(isGoneY ? Color.TRANSPARENT : Color.parseColor("#FFEBEBEB"));
            axisLeft.setGridLineWidth(0.5f);
            axisLeft.setAxisLineColor(Color.parseColor("#FFEBEBEB"));
            axisLeft.setAxisLineWidth(1f);
            axisLeft.enableGridDashedLine(5f, 10f, 20f);
            axisLeft.setDrawGridLines(true);

            XAxis xAxis = barChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(isGone ? Color.TRANSPARENT : ColorUtils.getColor(com.lw.commonres.R.color.public_text_gray));
            // X starts at -0.3 so the first bar at x 0 is not clipped: its half width is at most
            // 0.275 with the 0.55 bar width.
            xAxis.setAxisMinimum(-0.3f);
            xAxis.setAxisMaximum(isShowSleep ? list.size() : list.get(0).getList().size());
            xAxis.setTextSize(10f);
            xAxis.setLabelCount(isShowSleep ? list.size() : list.get(0).getList().size(), false);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);

            value.setDateType(mDateType);

            xAxis.setValueFormatter(value);

            List<BarEntry> yVals = new ArrayList<>();
            BarDataSet barDataSet;

            // The first model's list decides the mode for the whole chart; the other models' lists
            // are ignored in the single-series mode.
            if (list.get(0).getList() != null) {
                for (int i = 0; i < list.get(0).getList().size(); i++) {
                    yVals.add(new BarEntry(i, ((Float) list.get(0).getList().get(i)).floatValue()));
                }
                barDataSet = new BarDataSet(yVals, "");
                barDataSet.setColors(new int[]{ColorUtils.getColor(com.lw.commonres.R.color.public_colorPrimary)});
                barDataSet.setStackLabels(new String[]{"0"});
            } else {
                for (int i = 0; i < list.size(); i++) {
                    float deep = list.get(i).getDeepSleep();
                    float light = list.get(i).getLightSleep();
                    float eye = list.get(i).getEyeMovement();
                    float wake = list.get(i).getWake();
                    // Stack values go in the order deep, light, eye movement, wake, and setColors
                    // assigns colours in that same order.
                    float[] floats = {deep, light, eye, wake};
                    yVals.add(new BarEntry(i, floats));
                }
                barDataSet = new BarDataSet(yVals, "");
                barDataSet.setColors(
                        ColorUtils.getColor(com.lw.commonres.R.color.public_deep_sleep),
                        ColorUtils.getColor(com.lw.commonres.R.color.public_light_sleep),
                        ColorUtils.getColor(com.lw.commonres.R.color.public_eye_movement),
                        ColorUtils.getColor(com.lw.commonres.R.color.public_colorPrimary)
                );
                barDataSet.setStackLabels(new String[]{"3", "2", "1", "0"});
            }

            barDataSet.setDrawValues(false);
            barDataSet.setForm(Legend.LegendForm.SQUARE);
            barDataSet.setHighlightEnabled(true);
            // Highlighting stays enabled for taps while alpha 0 keeps the highlight invisible.
            barDataSet.setHighLightAlpha(0);

            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);
            BarData barData = new BarData(dataSets);
            // Week bars are 0.4 wide, all other date types 0.55.
            barData.setBarWidth(mDateType == 1 ? 0.4f : 0.55f);
            barChart.setData(barData);
            barChart.invalidate();
        }


        /**
         * Draws floatList as a filled cubic curve with the index as x. Y is fixed to 30 to 180, so
         * the zero slots from the day views lie below the visible range. isGone hides axis text
         * and turns off touch and drag.
         */
        public void initLineChart(LineChart mLineChartFloat, List<Float> floatList, int color, boolean isGone, final int mDateType, int labelCount) {
            XFormattedValue value = new XFormattedValue();

            mLineChartFloat.setTouchEnabled(!isGone);
            Legend legend2 = mLineChartFloat.getLegend();
            legend2.setEnabled(false);

            mLineChartFloat.setDragEnabled(!isGone);
            Description description2 = mLineChartFloat.getDescription();
            description2.setEnabled(false);

            mLineChartFloat.setDoubleTapToZoomEnabled(false);
            mLineChartFloat.setPinchZoom(false);
            mLineChartFloat.setScaleEnabled(false);

            YAxis axisRight = mLineChartFloat.getAxisRight();
            axisRight.setEnabled(false); // 右侧Y轴会失效
            axisRight.setDrawTopYLabelEntry(false);

            YAxis axisLeft = mLineChartFloat.getAxisLeft();
            axisLeft.setTextSize(12f);
            axisLeft.setTextColor(isGone ? Color.TRANSPARENT : ColorUtils.getColor(com.lw.commonres.R.color.public_text_gray));
            axisLeft.setLabelCount(5, true);
            axisLeft.setGridColor(Color.TRANSPARENT);
            axisLeft.setDrawAxisLine(false);
            axisLeft.setGridColor(Color.TRANSPARENT);
            axisLeft.setGridLineWidth(0.5f);
            axisLeft.setAxisLineColor(Color.TRANSPARENT);
            axisLeft.setAxisLineWidth(1f);
            axisLeft.enableGridDashedLine(5f, 10f, 20f);
            axisLeft.setDrawGridLines(true);
            axisLeft.setLabelCount(labelCount);
            axisLeft.setAxisMinimum(30f);
            axisLeft.setAxisMaximum(180f);

            XAxis xAxis = mLineChartFloat.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(isGone ? Color.TRANSPARENT : ColorUtils.getColor(com.lw.commonres.R.color.public_text_gray));
            xAxis.setTextSize(10f);
            // One forced x label per point; XFormattedValue receives the date type and point count
            // to format them.
            xAxis.setLabelCount(floatList.size(), true);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);
            xAxis.setGranularity(1f);

            value.setDateType(mDateType);
            value.setCount(floatList.size());

            xAxis.setValueFormatter(value);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(false);

            List<Entry> entries = new ArrayList<>();

            for (int i = 0; i < floatList.size(); i++) {
                float v = floatList.get(i);
                entries.add(new Entry(i, v));
            }

            LineDataSet set1 = new LineDataSet(entries, null);
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setDrawHighlightIndicators(false);
            set1.setDrawValues(false);
            set1.setCircleRadius(0F);
            set1.setFormSize(0F);
            set1.setValues(entries);
            set1.setForm(Legend.LegendForm.CIRCLE);
            set1.setColor(color);
            set1.setDrawCircles(false);
            //填充样式
            set1.setDrawFilled(true);
            // The fill fades from the line colour at the top to white at the bottom.
            GradientDrawable gradientDrawable1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{color, ColorUtils.getColor(com.lw.commonres.R.color.public_white)});
            set1.setFillDrawable(gradientDrawable1);
            //设置线
            LineData data = new LineData(set1);
            mLineChartFloat.setData(data);
            mLineChartFloat.invalidate();
        }

        /**
         * Builds and shows a date-picking popup whose layout depends on dateType: 2 a month-grid
         * pager, 3 a year wheel, anything else a CalendarView, with week-range selection when
         * dateType is 1. map is cleared and refilled with marked days for the given data type, and
         * the month and year choices write into the passed calendar.
         */
        public void initCalendar(Activity context, final Map<String, com.haibin.calendarview.Calendar> map, final Calendar calendar, final int dateType, final int type) {
            map.clear();
            isSelect = false;
            // calendar3 holds the current time; later years and months are disabled against it.
            final Calendar calendar3 = Calendar.getInstance();
            calendar3.setTimeInMillis(System.currentTimeMillis());
            // The day calendar layout is the default, and dateType 1 picks the same layout.
            int view = com.lw.commonres.R.layout.public_calendar_popup;
            switch (dateType) {
                case 1:
                    view = com.lw.commonres.R.layout.public_calendar_popup;
                    break;
                case 2:
                    view = com.lw.commonres.R.layout.public_calendar_month_popup;
                    break;
                case 3:
                    view = com.lw.commonres.R.layout.public_calendar_year_popup;
                    break;
            }
            int finalView = view;
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(context, finalView))
                    .customListener(contentView -> {
                        final ConstraintLayout rootView = (ConstraintLayout) contentView.findViewById(com.lw.commonres.R.id.constrain_root);
                        rootView.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                        switch (dateType) {
                            default:
                                mSelectCount = 0;
                                LinearLayout linearLayout = (LinearLayout) contentView.findViewById(com.lw.commonres.R.id.ll_root);
                                rootView.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                                // The empty listeners on the inner layouts consume taps on the
                                // content, so only taps on the surrounding root reach its dismiss
                                // listener.
                                linearLayout.setOnClickListener(v -> {

                                });
                                mTextView = contentView.findViewById(com.lw.commonres.R.id.tv_time);

                                CalendarView calendarView = (CalendarView) contentView.findViewById(com.lw.commonres.R.id.calendarView);
                                // Header shows the passed calendar's month; Calendar.MONTH is
                                // 0-based, so 1 is added for getDate.
                                mTextView.setText(getDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1));
                                calendarView.setDefaultMonthViewSelectDay();
                                calendarView.setOnMonthChangeListener((year, month) -> mTextView.setText(getDate(year, month)));
                                calendarView.setOnCalendarRangeSelectListener(new CalendarView.OnCalendarRangeSelectListener() {
                                    @Override
                                    public void onCalendarSelectOutOfRange(com.haibin.calendarview.Calendar calendar) {

                                    }

                                    @Override
                                    public void onSelectOutOfRange(com.haibin.calendarview.Calendar calendar, boolean isOutOfMaxRange) {

                                    }

                                    @Override
                                    public void onCalendarRangeSelect(com.haibin.calendarview.Calendar calendar, boolean isEnd) {
                                        // Every range callback is counted and the third one's day
                                        // is remembered. A start-of-range callback (isEnd false)
                                        // after any earlier callback re-selects the whole week of
                                        // that day; the first callback after the popup opens never
                                        // does, because initCalendar left isSelect false.
                                        mSelectCount++;
                                        if (mSelectCount == 3) {
                                            mFirstTime = calendar.getTimeInMillis();
                                        }
                                        if (!isEnd && isSelect) {
                                            isSelect = false;
                                            rangSelect(calendarView, calendar.getTimeInMillis());
                                        }
                                        isSelect = true;
                                    }
                                });
                                calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                                    @Override
                                    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar outCalendar) {

                                    }

                                    @Override
                                    public void onCalendarSelect(com.haibin.calendarview.Calendar selectCalendar, boolean isClick) {
                                        // Week popups report the passed calendar's time, replaced
                                        // by the remembered third-callback time once more than two
                                        // range callbacks occurred; other popups report the tapped
                                        // day. The popup closes after reporting.
                                        if (dateType == 1) {
                                            if (mSelectCount > 2) {
                                                calendar.setTimeInMillis(mFirstTime);
                                            }
                                            mView.renderSelectTime(calendar.getTimeInMillis());
                                        } else {
                                            mView.renderSelectTime(selectCalendar.getTimeInMillis());
                                        }

                                        if (mCustomPopupWindow != null) {
                                            mCustomPopupWindow.dismiss();
                                        }
                                    }
                                });
                                // Week popups open with the passed day's week selected; other
                                // popups use single selection scrolled to that day.
                                if (dateType == 1) {
                                    rangSelect(calendarView, calendar.getTimeInMillis());
                                } else {
                                    calendarView.setSelectSingleMode();
                                    calendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
                                }
                                // Marks the days that have data for this data type.
                                getAllData(calendarView, map, type);
                                break;
                            case 3:
                                RelativeLayout linearLayout2 = (RelativeLayout) contentView.findViewById(com.lw.commonres.R.id.rl_root);
                                WheelView wheelView = (WheelView) contentView.findViewById(com.lw.commonres.R.id.wheel_view);
                                linearLayout2.setOnClickListener(v -> {

                                });
                                List<String> list = new ArrayList<>();
                                int index = 0;
                                // The year wheel lists 151 years, 1900 to 2050, and starts on the
                                // passed calendar's year, or on 1900 when that year is outside the
                                // list.
                                for (int i = 0; i < 151; i++) {
                                    int year = 1900 + i;
                                    list.add(String.valueOf(year));
                                    if (year == calendar.get(Calendar.YEAR)) {
                                        index = i;
                                    }
                                }

                                Typeface typeface = Typeface.create("normal", com.lw.commonres.R.style.public_TextView_Black);

                                wheelView.setAdapter(new ArrayWheelAdapter<>(list));
                                wheelView.setCyclic(false);
                                wheelView.setCurrentItem(index);
                                wheelView.setItemsVisibleCount(5);
                                wheelView.setLineSpacingMultiplier(3);
                                wheelView.setTextColorOut(context.getResources().getColor(com.lw.commonres.R.color.public_text_gray));
                                wheelView.setTextColorCenter(context.getResources().getColor(com.lw.commonres.R.color.public_white));
                                wheelView.isCenterLabel(true);
                                wheelView.setDividerColor(Color.TRANSPARENT);
                                wheelView.setTypeface(typeface);

                                wheelView.setOnItemSelectedListener(index1 -> {
                                    // A year after the current one is ignored and leaves the popup
                                    // open; otherwise the popup closes, the year is written into
                                    // the passed calendar and it is reported.
                                    if (Integer.parseInt(list.get(index1)) > calendar3.get(Calendar.YEAR)) {
                                        return;
                                    }
                                    mCustomPopupWindow.dismiss();
                                    calendar.set(Calendar.YEAR, Integer.parseInt(list.get(index1)));
                                    mView.renderSelectTime(calendar.getTimeInMillis());
                                });
                                break;
                            case 2:
                                LinearLayout linearLayout3 = (LinearLayout) contentView.findViewById(com.lw.commonres.R.id.ll_root);
                                mTextView = contentView.findViewById(com.lw.commonres.R.id.tv_time);
                                linearLayout3.setOnClickListener(v -> {

                                });
                                mTextView.setText(String.valueOf(calendar.get(Calendar.YEAR)));
                                ViewPager viewPager = contentView.findViewById(com.lw.commonres.R.id.view_pager);
                                // Month popup: 150 pages, where page p is year 1900 + p, each
                                // showing a 4-column grid of 12 months.
                                viewPager.setAdapter(new PagerAdapter() {
                                    @Override
                                    public Object instantiateItem(ViewGroup container, int position) {
                                        CalendarMonthAdapter adapter = new CalendarMonthAdapter();
                                        RecyclerView recyclerView = new RecyclerView(context);
                                        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
                                        container.addView(recyclerView);
                                        recyclerView.setAdapter(adapter);
                                        boolean isAfter = false;
                                        // Months after the current month are marked isAfter; once
                                        // set the flag stays true for the remaining months of that
                                        // page. E.g. if the current month is 5 of this year,
                                        // months 6 to 12 of this year and every month of later
                                        // years are disabled.
                                        for (int j = 1; j <= 12; j++) {
                                            int year = position + 1900;
                                            if (year >= calendar3.get(Calendar.YEAR)) {
                                                if (year != calendar3.get(Calendar.YEAR)) {
                                                    isAfter = true;
                                                } else {
                                                    if (j > (calendar3.get(Calendar.MONTH) + 1)) {
                                                        isAfter = true;
                                                    }
                                                }
                                            }

                                            // This local isSelect shadows the field and only marks
                                            // the passed calendar's own year and month.
                                            boolean isSelect = false;
                                            if (calendar.get(Calendar.YEAR) == year && (calendar.get(Calendar.MONTH) + 1) == j) {
                                                isSelect = true;
                                            }
                                            adapter.addData(new MonthModel(year, j, isSelect, isAfter));
                                        }
                                        adapter.setOnItemClickListener((adapter1, view1, position1) -> {
                                            MonthModel adapterItem = adapter.getItem(position1);
                                            if (adapterItem.isAfter()) {
                                                return;
                                            }
                                            // The year comes from the page shown, the month from
                                            // the tapped item, and the day is set to 1 before
                                            // reporting.
                                            calendar.set(Calendar.YEAR, viewPager.getCurrentItem() + 1900);
                                            calendar.set(Calendar.MONTH, adapterItem.getMonth() - 1);
                                            calendar.set(Calendar.DATE, 1);
                                            mView.renderSelectTime(calendar.getTimeInMillis());
                                            mCustomPopupWindow.dismiss();
                                        });
                                        return recyclerView;
                                    }


                                    @Override
                                    public void destroyItem(ViewGroup container, int position, Object object) {
                                        container.removeView((android.view.View) object);
                                    }

                                    @Override
                                    public int getCount() {
                                        return 150;
                                    }

                                    @Override
                                    public boolean isViewFromObject(android.view.View view, Object object) {
                                        return view == object;
                                    }

                                });
                                // Opens on the calendar's year; the page listener keeps the header
                                // year in step with the visible page.
                                viewPager.setCurrentItem(calendar.get(Calendar.YEAR) - 1900);
                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        mTextView.setText(String.valueOf(position + 1900));
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });
                        }
                    }).isOutsideTouch(true)
                    .isWidthWrap(false)
                    .isHeightWrap(false).build();
            mCustomPopupWindow.show();
        }

        private void rangSelect(CalendarView calendarView, long today) {
            // Switches to the range month view and range mode before the week range is applied.
            calendarView.setMonthView(CustomRangeMonthView.class);
            calendarView.setSelectRangeMode();
            // c1 is one second after the week start, so its day is the week's first day. c2 is
            // 604,798,000 ms after c1, one second before 7 × 24 h after the week start, so its day
            // is the week's last day.
            long currentWeekTime = DateUtil.getWeekStartTime(today) + 1000;
            Calendar c1 = Calendar.getInstance();
            c1.setTimeInMillis(currentWeekTime);
            Calendar c2 = Calendar.getInstance();
            c2.setTimeInMillis(currentWeekTime + 604800000 - 2000);
            calendarView.setSelectCalendarRange(c1.get(Calendar.YEAR),
                    c1.get(Calendar.MONTH) + 1,
                    c1.get(Calendar.DAY_OF_MONTH),
                    c2.get(Calendar.YEAR),
                    c2.get(Calendar.MONTH) + 1,
                    c2.get(Calendar.DAY_OF_MONTH));
        }


        /**
         * Marks calendar days that have data, keyed by the scheme calendar's string so several
         * rows on one day collapse into one entry: types 5 and 6 use total rows and step rows with
         * positive steps, 4 sleep records, 1 heart readings, 2 blood-oxygen readings. Each case
         * loads its whole table; other types mark nothing.
         */
        public void getAllData(CalendarView calendarView, Map<String, com.haibin.calendarview.Calendar> map, int type) {
            Calendar calendar = Calendar.getInstance();
            switch (type) {
                case 5:
                case 6:
                    //查询手表总数据和APP记录的数据
                    List<WatchTotalEntity> watchTotalEntities = DbManager.getDaoSession().getWatchTotalEntityDao().loadAll();
                    List<StepEntity> stepEntities = DbManager.getDaoSession().getStepEntityDao().loadAll();
                    if (watchTotalEntities != null) {
                        for (WatchTotalEntity totalEntity : watchTotalEntities) {
                            calendar.setTimeInMillis(totalEntity.getTime());
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DATE);
                            if (totalEntity.getSteps() > 0) {
                                map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day));
                            }
                        }
                        // setSchemeDate is called after each table, so the view ends with the map
                        // merged from both step sources.
                        calendarView.setSchemeDate(map);
                    }

                    if (stepEntities != null) {
                        for (StepEntity stepEntity : stepEntities) {
                            calendar.setTimeInMillis(stepEntity.getTime());
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DATE);
                            if (stepEntity.getStep() > 0) {
                                map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day));
                            }
                        }
                        calendarView.setSchemeDate(map);
                    }

                    break;
                case 4:
                    List<SleepEntity> sleepEntities = DbManager.getDaoSession().getSleepEntityDao().loadAll();
                    if (sleepEntities != null) {
                        for (SleepEntity sleepEntity : sleepEntities) {
                            calendar.setTimeInMillis(sleepEntity.getTime());
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DATE);
                            //只标记21点前、且不全是清醒状态的睡眠记录
                            if (calendar.get(Calendar.HOUR_OF_DAY) < 21) {
                                // A record with no segments keeps isAllWake true and is left
                                // unmarked.
                                boolean isAllWake = true;
                                for (SleepStateEntity sleepStateEntity : sleepEntity.getState()) {
                                    if (sleepStateEntity.getStatus() != 3) {
                                        isAllWake = false;
                                    }
                                }
                                if (!isAllWake) {
                                    map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day));
                                }
                            }
                        }
                        calendarView.setSchemeDate(map);
                    }
                    break;
                case 1:
                    List<HeartDateEntity> heartDateEntities = DbManager.getDaoSession().getHeartDateEntityDao().loadAll();
                    if (heartDateEntities != null) {
                        for (HeartDateEntity heartDataEntity : heartDateEntities) {
                            calendar.setTimeInMillis(heartDataEntity.getTime());
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DATE);
                            map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day));
                        }
                        calendarView.setSchemeDate(map);
                    }

                    break;
                case 2:
                    List<BloodOxygenEntity> bloodOxygenEntities = DbManager.getDaoSession().getBloodOxygenEntityDao().loadAll();
                    if (bloodOxygenEntities != null) {
                        for (BloodOxygenEntity bloodOxygenEntity : bloodOxygenEntities) {
                            calendar.setTimeInMillis(bloodOxygenEntity.getTime());
                            int year = calendar.get(Calendar.YEAR);
                            int month = calendar.get(Calendar.MONTH) + 1;
                            int day = calendar.get(Calendar.DATE);
                            map.put(getSchemeCalendar(year, month, day).toString(), getSchemeCalendar(year, month, day));
                        }
                        calendarView.setSchemeDate(map);
                    }
                    break;
            }

        }

        /**
         * Builds a bare calendar-view date with only year, 1-based month and day set.
         */
        private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day) {
            com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(day);

            return calendar;
        }


        /**
         * Builds a device-list popup into mCustomPopupWindow, replacing whatever it held; this
         * method does not call show(). Tapping a row reports its watch type and MAC and leaves the
         * popup open.
         */
        public void initDeviceList(Activity context, List<DeviceModel> list) {
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(context, com.lw.commonres.R.layout.public_layout_round_recycler_view))
                    .customListener(contentView -> {
                        RecyclerView sex_recycler_view = (RecyclerView) contentView.findViewById(com.lw.commonres.R.id.recycler_view);
                        DeviceListAdapter deviceListAdapter = new DeviceListAdapter();
                        sex_recycler_view.setAdapter(deviceListAdapter);
                        deviceListAdapter.setList(list);
                        deviceListAdapter.setOnItemClickListener((adapter, view, position) -> {
                            DeviceModel item = (DeviceModel) adapter.getItem(position);
                            mView.renderDeviceInfo(item.getWatchType(), item.getMacAddress());
                        });
                    }).isOutsideTouch(true)
                    .isHeightWrap(false)
                    .isWidthWrap(false).build();
        }

        public void switchDevice() {

        }

        /**
         * Picks a greeting for the current hour: 23 to 2, 3 to 5, 6 to 7, 8 to 10, 11 to 12, 13 to
         * 16, 17 to 18 and 19 to 22 each have their own string. It disposes the pending timer
         * before rendering and passes the time of the next hour.
         */
        public void getNowTime() {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            String s = "";
            switch (hour) {
                case 0:
                case 1:
                case 2:
                case 23:
                    s = StringUtils.getString(com.lw.commonres.R.string.public_late_at_night);
                    break;
                case 3:
                case 4:
                case 5:
                    s = StringUtils.getString(com.lw.commonres.R.string.public_early_morning);
                    break;
                case 6:
                case 7:
                    s = StringUtils.getString(com.lw.commonres.R.string.public_morning);
                    break;
                case 8:
                case 9:
                case 10:
                    s = StringUtils.getString(com.lw.commonres.R.string.public_morning2);
                    break;
                case 11:
                case 12:
                    s = StringUtils.getString(com.lw.commonres.R.string.public_noon);
                    break;
                case 13:
                case 14:
                case 15:
                case 16:
                    s = StringUtils.getString(com.lw.commonres.R.string.public_afternoon);
                    break;
                case 17:
                case 18:
                    s = StringUtils.getString(com.lw.commonres.R.string.public_evening);
                    break;
                case 19:
                case 20:
                case 21:
                case 22:
                    s = StringUtils.getString(com.lw.commonres.R.string.public_night);
                    break;
            }
            if (mDisposable != null) {
                mDisposable.dispose();
            }
            mView.renderGreetings(s, DateUtil.getNextHourTime(calendar));
        }

        /**
         * If the delay is over 1000 ms the weather is fetched first. Then getNowTime runs once on
         * the main thread after l ms, and timer errors go to an empty handler.
         */
        public void downTime(long l, boolean b) {
            LogUtils.d("是否刷新天气：" + b);
            if (l > 1000) {
                getWeather(b);
            }
            mDisposable = Flowable.timer(l, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        getNowTime();
                    }, throwable -> {

                    });
        }

        /**
         * Cancels the pending greeting timer, if one was started.
         */
        public void weatherDisposable() {
            if (mDisposable != null) {
                mDisposable.dispose();
            }
        }


        /**
         * Fetches current weather for the stored longitude and latitude with RetryWithDelay(2, 1).
         * On success it maps the condition code to text and an icon and renders the city and
         * condition joined by a tab. When isSync is true it also sends current, high and low
         * temperature, the code and the forecast to the watch through SdkManager. Any error
         * renders the unknown state with temperature 0 and success false.
         */
        public void getWeather(boolean isSync) {
            RemoteDataStore.getInstance()
                    .getWeather(SharedPreferencesUtil.getInstance().getLng(), SharedPreferencesUtil.getInstance().getLat())
                    .retryWhen(new RetryWithDelay(2, 1))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseResponseEntity<WeatherEntity>>(this) {
                        @Override
                        public void successful(BaseResponseEntity<WeatherEntity> weatherEntityBaseResponseEntity) {
                            if (weatherEntityBaseResponseEntity.getExt() != null) {
                                int appMode = weatherEntityBaseResponseEntity.getExt().getAppMode();
                            }
                            // A non-null ext whose isDebug is not 1 turns on LogUtils' log-to-file
                            // switch.
                            if (weatherEntityBaseResponseEntity.getExt() != null && 1 != weatherEntityBaseResponseEntity.getExt().getIsDebug()) {
                                LogUtils.getConfig().setLog2FileSwitch(true);
                            }

                            String city = weatherEntityBaseResponseEntity.getData().getCurrent().getLocation_name();
                            String weatherStr = StringUtils.getString(com.lw.commonres.R.string.public_weather_unknown);
                            int weatherPic = com.lw.commonres.R.mipmap.ic_home_unknown;
                            int code = weatherEntityBaseResponseEntity.getData().getCurrent().getCode();
                            //天气状况
                            switch (code) {
                                case 0:
                                    weatherStr = StringUtils.getString(com.lw.commonres.R.string.public_sunny);
                                    weatherPic = com.lw.commonres.R.mipmap.ic_home_sunny;
                                    break;
                                case 1:
                                    weatherStr = StringUtils.getString(com.lw.commonres.R.string.public_sunny);
                                    weatherPic = com.lw.commonres.R.mipmap.ic_home_sunny;
                                    break;
                                case 2:
                                    weatherStr = StringUtils.getString(com.lw.commonres.R.string.public_partly_cloudy);
                                    weatherPic = com.lw.commonres.R.mipmap.ic_home_cloudy;
                                    break;
                                case 3:
                                    weatherStr = StringUtils.getString(com.lw.commonres.R.string.public_cloudy_day);
                                    weatherPic = com.lw.commonres.R.mipmap.ic_home_cloudyday;
                                    break;
                                case 4:
                                    weatherStr = StringUtils.getString(com.lw.commonres.R.string.public_shower);
                                    weatherPic = com.lw.commonres.R.mipmap.ic_home_shower;
                                    break;
                                case 5:
                                    weatherStr = StringUtils.getString(com.lw.commonres.R.string.public_thundershower);
                                    weatherPic = com.lw.commonres.R.mipmap.ic_home_thundershower;
                                    break;
                                case 6:
                                    weatherStr = StringUtils.getString(com.lw.commonres.R.string.public_light_rain);
                                    weatherPic = com.lw.commonres.R.mipmap.ic_home_lightrain;
                                    break;
                                case 7:
                                case 8:
                                case 9:
                                    weatherStr = StringUtils.getString(com.lw.commonres.R.string.public_heavy_rain);
                                    weatherPic = com.lw.commonres.R.mipmap.ic_home_moderaterain;
                                    break;
                                case 10:
                                    weatherStr = StringUtils.getString(com.lw.commonres.R.string.public_sleet);
                                    weatherPic = com.lw.commonres.R.mipmap.ic_home_sleet;
                                    break;
                                case 11:
                                    weatherStr = StringUtils.getString(com.lw.commonres.R.string.public_small_snow);
                                    weatherPic = com.lw.commonres.R.mipmap.ic_home_lightsnow;
                                    break;
                                case 12:
                                case 13:
                                    weatherStr = StringUtils.getString(com.lw.commonres.R.string.public_heavy_snow);
                                    weatherPic = com.lw.commonres.R.mipmap.ic_home_heavysnow;
                                    break;
                                case 14:
                                    weatherStr = StringUtils.getString(com.lw.commonres.R.string.public_sandstorm);
                                    weatherPic = com.lw.commonres.R.mipmap.ic_home_dust;
                                    break;
                                case 15:
                                    weatherStr = StringUtils.getString(com.lw.commonres.R.string.public_smog);
                                    weatherPic = com.lw.commonres.R.mipmap.ic_home_fog;
                                    break;
                            }
                            //渲染天气至首页
                            mView.renderWeather(city + "\t" + weatherStr, weatherPic, weatherEntityBaseResponseEntity.getData().getCurrent().getTemperature(), true);
                            LogUtils.d("weatherStr:" + weatherStr + "\n" + "isSyncWeather:" + isSync + "\n" + "Teperature:" + weatherEntityBaseResponseEntity.getData().getCurrent().getTemperature());
                            WeatherEntity weatherEntity = weatherEntityBaseResponseEntity.getData();
                            if (isSync) {
                                SdkManager.getInstance().setWeather(weatherEntity.getCurrent().getTemperature(), weatherEntity.getCurrent().getTemp_high(), weatherEntity.getCurrent().getTemp_low(), weatherEntity.getCurrent().getCode(), "", weatherEntity.getForecast());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.renderWeather(StringUtils.getString(com.lw.commonres.R.string.public_weather_unknown), com.lw.commonres.R.mipmap.ic_home_unknown, 0, false);
                        }
                    });
        }

        /**
         * Requests watch faces for the stored device number with classify type 1, page 1 and 20
         * per page. A JSONException only prints its trace, and the body is still sent with the
         * fields set before it.
         */
        public void getDial() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("adaptNum", SharedPreferencesUtil.getInstance().getDeviceNum());
                jsonObject.put("classifyType", 1);
                jsonObject.put("page", 1);
                jsonObject.put("pageSize", 20);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());

            // The response list is handed straight to renderNewDial.
            RemoteDataStore.getInstance().getDialClassify(body)
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(2, 1, true))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseListResponseEntity<WatchFaceEntity>>(this) {
                        @Override
                        public void successful(BaseListResponseEntity<WatchFaceEntity> watchFaceEntityBaseListResponseEntity) {
                            mView.renderNewDial(watchFaceEntityBaseListResponseEntity.getData().getList());
                        }
                    });
        }
    }


}
