/*
 * Drives a calendar screen that shows menstrual or pregnancy status for the selected day. Each
 * selection copies the day into mCalendar and loads the MenstrualEntity keyed by
 * DateUtil.getTimeId of that day. recordState then fills the status texts, the symptom card and
 * the period start/end buttons from that record, or from earlier records and stored preferences
 * when the day has none. The presenter loads and saves data and returns calendar schemes through
 * renderMenstrualData. A MenstrualEvent swaps the legend, saves through the presenter and redraws
 * the selected day.
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.haibin.calendarview.CalendarView;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.event.MenstrualEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MenstrualEntity;
import com.lw.commonsdk.gen.MenstrualEntityDao;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.utils.StatusBarUtil;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.adapter.MenstrualAdapter;
import com.lw.module_home.contract.MenstrualContract;
import com.lw.module_home.model.MenstrualModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the presenter's view and as the calendar's select and month-change listener, so calendar
 * callbacks come back into this class.
 */
public class MenstrualCycleActivity extends BaseRequestActivity<MenstrualContract.Presenter> implements MenstrualContract.View, CalendarView.OnCalendarSelectListener, CalendarView.OnMonthChangeListener {

    @BindView(R2.id.mIvBack)
    ImageView mIvBack;
    @BindView(R2.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R2.id.mTvData)
    TextView mTvData;
    @BindView(R2.id.mTvPeriod)
    TextView mTvPeriod;
    @BindView(R2.id.mTvNowState)
    TextView mTvNowState;
    @BindView(R2.id.mTvCalendar)
    TextView mTvCalendar;
    @BindView(R2.id.mTvRecord)
    TextView mTvRecord;

    @BindView(R2.id.mPeriodStart)
    TextView mPeriodStart;
    @BindView(R2.id.mPeriodEnd)
    TextView mPeriodEnd;

    @BindView(R2.id.mIvAction)
    ImageView mIvAction;
    @BindView(R2.id.mMenstrualSetting)
    CardView mMenstrualSetting;
    @BindView(R2.id.mCalendarView)
    CalendarView mCalendarView;
    @BindView(R2.id.mCvSymptom)
    CardView mCvSymptom;
    @BindView(R2.id.mPainRecyclerView)
    RecyclerView mPainRecyclerView;
    @BindView(R2.id.mFlowRecyclerView)
    RecyclerView mFlowRecyclerView;
    @BindView(R2.id.mColourRecyclerView)
    RecyclerView mColourRecyclerView;
    @BindView(R2.id.mLinearLayout)
    LinearLayout mLinearLayout;
    /**
     * The three symptom adapters share one type; the category code given to each MenstrualModel (1
     * pain, 2 flow, 3 colour) tells their lists apart.
     */
    private MenstrualAdapter mPainMenstrualAdapter;
    private MenstrualAdapter mFlowMenstrualAdapter;
    private MenstrualAdapter mColorMenstrualAdapter;
    private MenstrualEntityDao mMenstrualEntityDao;
    /**
     * Holds the selected day; recordState overwrites it in place, and the click handlers read it
     * to find which day's record to update.
     */
    private Calendar mCalendar;
    /**
     * Tracks the month shown in the header and is only moved by onMonthChange.
     */
    private Calendar mCalendar2;
    /**
     * Captured once in initialize and compared by day key to decide whether the selected day is
     * today.
     */
    private Calendar mNowCalendar;
    /**
     * The probability tables are filled by addData and indexed from day counts in recordState, so
     * they must exist before the first recordState call.
     */
    private List<Integer> mPregnancyPro;
    private List<Integer> mPregnancyPro1;
    private List<Integer> mPregnancyPro2;
    private List<Integer> mPregnancyPro3;


    @BindView(R2.id.mTvRed)
    TextView mTvRed;
    @BindView(R2.id.mTvTransparentRed)
    TextView mTvTransparentRed;
    @BindView(R2.id.mTvSkyBlue)
    TextView mTvSkyBlue;
    @BindView(R2.id.mRelativeLayout)
    RelativeLayout mRelativeLayout;
    @BindView(R2.id.mTvToToday)
    TextView mTvToToday;

    @Override
    protected int getLayoutID() {
        return R.layout.home_layout_menstrual_cycle;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {

        // The DAO must be set before recordState and the click handlers run, since both load
        // records through it.
        mMenstrualEntityDao = DbManager.getDaoSession().getMenstrualEntityDao();

        StatusBarUtil.setStatusColor(this, ColorUtils.getColor(R.color.public_divider));
        mRelativeLayout.setBackgroundColor(ColorUtils.getColor(R.color.public_divider));
        mIvBack.setOnClickListener(view -> onBackPressed());
        mIvAction.setImageResource(R.mipmap.ic_linear_cycle);
        mMenstrualSetting.setOnClickListener(view -> startActivity(MenstrualSettingActivity.class));
        mIvAction.setVisibility(View.GONE);
        mTvTitle.setText(R.string.public_female_health);

        // Runs before recordState below, which reads these tables for trying-to-conceive days.
        addData();

        mCalendar = Calendar.getInstance();
        mCalendar2 = Calendar.getInstance();
        mNowCalendar = Calendar.getInstance();
        mNowCalendar.setTimeInMillis(System.currentTimeMillis());
        mCalendarView.setSelectSingleMode();
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnMonthChangeListener(this);

        // Formats with DateUtil pattern code 12, the same code onMonthChange uses, so the header
        // looks the same before and after paging.
        mTvCalendar.setText(DateUtil.format(mCalendar2.getTimeInMillis(), 12));
        // Fills the status panel for the calendar's initially selected day.
        recordState(mCalendarView.getSelectedCalendar());

        mPainMenstrualAdapter = new MenstrualAdapter();
        mPainRecyclerView.setAdapter(mPainMenstrualAdapter);
        mPainMenstrualAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Grades are 1-based, so tapping the first of the five items stores 1; the selected
            // day's record is reloaded by its key and updated in place.
            mPainMenstrualAdapter.refreshData(position + 1);
            MenstrualEntity load = mMenstrualEntityDao.load(DateUtil.getTimeId(mCalendar));
            load.setPainGrade(position + 1);
            mMenstrualEntityDao.update(load);

        });


        mFlowMenstrualAdapter = new MenstrualAdapter();
        mFlowRecyclerView.setAdapter(mFlowMenstrualAdapter);
        mFlowMenstrualAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Same flow as pain: a 1-based grade is written to the selected day's record.
            mFlowMenstrualAdapter.refreshData(position + 1);
            MenstrualEntity load = mMenstrualEntityDao.load(DateUtil.getTimeId(mCalendar));
            load.setFlowGrade(position + 1);
            mMenstrualEntityDao.update(load);

        });


        mColorMenstrualAdapter = new MenstrualAdapter();
        mColourRecyclerView.setAdapter(mColorMenstrualAdapter);
        mColorMenstrualAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Same flow as pain and flow, storing the colour grade.
            mColorMenstrualAdapter.refreshData(position + 1);
            MenstrualEntity load = mMenstrualEntityDao.load(DateUtil.getTimeId(mCalendar));
            load.setColorGrade(position + 1);
            mMenstrualEntityDao.update(load);

        });

        mLinearLayout.setOnClickListener(view -> {

            // The remarks screen gets the selected day's key, so remarks attach to the same record
            // the symptom pickers edit.
            startActivity(MenstrualRemarksActivity.newIntent(MenstrualCycleActivity.this, DateUtil.getTimeId(mCalendar)));
        });


        mPeriodStart.setOnClickListener(view -> {

            // The selected day is written as the latest period start before saveMenstrualData is
            // called, because that call receives only the activity and not a date.
            SharedPreferencesUtil.getInstance().setMenstrualLatest(mCalendarView.getSelectedCalendar().getTimeInMillis());

            mRequestPresenter.saveMenstrualData(MenstrualCycleActivity.this);
        });


        mPeriodEnd.setOnClickListener(view -> {
            // Unlike the start button, ending passes the selected day's time straight to the
            // presenter.
            mRequestPresenter.endMenstrual(this,mCalendarView.getSelectedCalendar().getTimeInMillis());
        });

        mTvToToday.setOnClickListener(view -> mCalendarView.scrollToCurrent());


        // Mode 2 shows the pregnancy legend; every other mode shows the period legend. eventBus
        // repeats this swap when the mode changes.
        if (SharedPreferencesUtil.getInstance().getMenstrualMode() != 2) {
            //经期红粉蓝
            mTvRed.setText(R.string.public_menstruation);
            mTvTransparentRed.setText(R.string.public_predicting_menstrual_period);
            mTvSkyBlue.setText(R.string.public_period_of_ovulation);

            mTvRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_round_red, 0, 0, 0);
            mTvTransparentRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_transparent_red, 0, 0, 0);
            mTvSkyBlue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_round_sky_blue, 0, 0, 0);
        } else {

            //孕期

            mTvRed.setText(R.string.public_pregnancy_early);
            mTvTransparentRed.setText(R.string.public_pregnancy_mid_period);
            mTvSkyBlue.setText(R.string.public_pregnancy_late);

            mTvRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_light_yellow, 0, 0, 0);
            mTvTransparentRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_moderate_yellow, 0, 0, 0);
            mTvSkyBlue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_severe_yellow, 0, 0, 0);

        }


        // Results come back through renderMenstrualData, which marks the calendar days.
        mRequestPresenter.getMenstrualRecord(this);
    }

    /**
     * Builds the pregnancy-probability tables used by recordState: three period-day values, ten
     * rising safe-period values, ten ovulation-window values and a falling list.
     */
    private void addData() {
        mPregnancyPro = new ArrayList<>();
        mPregnancyPro1 = new ArrayList<>();//第一天到第十天
        mPregnancyPro2 = new ArrayList<>();//排卵前后
        mPregnancyPro3 = new ArrayList<>();
        mPregnancyPro.add(3);//第一天
        mPregnancyPro.add(4);//第二天
        mPregnancyPro.add(2);//第三天
        // Yields the ten values 12, 14, … 30; index 9 (30) is the cap used for ten or more days.
        for (int i = 6; i < 16; i++) {
            mPregnancyPro1.add(i * 2);
        }
        // Ten entries indexed by the record's day count minus one; the sixth (day 6) holds the
        // peak of 90.
        mPregnancyPro2.add(35);//排卵前五天
        mPregnancyPro2.add(48);
        mPregnancyPro2.add(66);
        mPregnancyPro2.add(74);
        mPregnancyPro2.add(88);
        mPregnancyPro2.add(90);//排卵日
        mPregnancyPro2.add(87);
        mPregnancyPro2.add(72);
        mPregnancyPro2.add(51);
        mPregnancyPro2.add(43);
        // Yields fifteen values from 35 down to 7; recordState only reads indexes 0 to 9, so 17 is
        // the value at the cap.
        for (int i = 18; i > 3; i--) {
            mPregnancyPro3.add(i * 2 - 1);
        }
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Every selection, by click or by scrolling, redraws the panel for that day.
        recordState(calendar);
    }

    /**
     * Builds the whole status panel for one day. It branches on the stored record's mode, or on
     * the preferred mode when there is no record, and finally hides the symptom and button
     * controls for days past the cutoff. The helper methods it calls set button visibility, and
     * later steps may override it.
     */
    private void recordState(com.haibin.calendarview.Calendar calendar) {
        // Copying into the shared mCalendar keeps the click handlers and later queries on this
        // same day.
        mCalendar.setTimeInMillis(calendar.getTimeInMillis());
        // Comparing day keys rather than millis ignores the time of day.
        if (DateUtil.getTimeId(mCalendar) == DateUtil.getTimeId(mNowCalendar)) {
            mTvData.setText(getString(R.string.public_today));
            mTvToToday.setVisibility(View.GONE);
        } else {
            mTvData.setText(DateUtil.format(calendar.getTimeInMillis(), 9));
            mTvToToday.setVisibility(View.VISIBLE);
        }

        // The record id is the day key, so null means nothing is stored for this day.
        MenstrualEntity load = mMenstrualEntityDao.load(DateUtil.getTimeId(mCalendar));
        //获取数据并设置显示
        if (load != null) {
            switch (load.getMode()) {
                case 0:     //普通模式
                    mTvNowState.setText(getString(R.string.public_menstrual_state));
                    mTvPeriod.setText(getString(R.string.public_no_records));
                    switch (load.getType()) {
                        case 1:   //经期
                            // Only records on or after the latest stored period start get day
                            // counts; older ones keep the no-records text.
                            if (load.getTime() >= SharedPreferencesUtil.getInstance().getMenstrualLatest()) {
                                List<MenstrualEntity> menstrualDays = mMenstrualEntityDao.queryBuilder()
                                        .where(MenstrualEntityDao.Properties.Time.ge(SharedPreferencesUtil.getInstance().getMenstrualLatest()), MenstrualEntityDao.Properties.Type.eq(1)).list();

                                // Counts every type-1 record from the latest start onward, with no
                                // upper bound; for example 5 such records and days 2 show 2 and 3
                                // remaining.
                                mTvPeriod.setText(String.format(getString(R.string.public_s_day), load.getDays(), menstrualDays.size() - load.getDays()));
                                mTvNowState.setText(String.format(getString(R.string.public_day_2), load.getDays()));
                            }
                            break;
                        case 2: //排卵期
                            long menstrualLatest = SharedPreferencesUtil.getInstance().getMenstrualLatest();
                            int menstrualInterval = SharedPreferencesUtil.getInstance().getMenstrualInterval();
                            //相距天数
                            int daysInterval = DateUtil.getDaysInterval(menstrualLatest, load.getTime());
                            //第几次预测
                            int whichTime = daysInterval / menstrualInterval;
                            // Finds the predicted cycle window holding this day, e.g. interval 28
                            // and 40 days after the latest start give whichTime 1 and a window
                            // from day 28 up to day 56.
                            long firstTime = menstrualLatest+whichTime*menstrualInterval*24*60*60*1000L;//第一次预测时间
                            long secondTime = menstrualLatest+(whichTime+1)*menstrualInterval*24*60*60*1000L;//下一次预测时间
                            LogUtils.d("第几次预测："+"---》"+whichTime+"----相距天数："+"---》"+daysInterval+"-----第一次预测日期："+"----》"+firstTime+"-----------下一次预测时间："+"-------》"+secondTime);
                            if (load.getTime() >= SharedPreferencesUtil.getInstance().getMenstrualLatest()) {
                                //查询本次周期内的排卵期天数
                                List<MenstrualEntity> menstrualEntities = mMenstrualEntityDao.queryBuilder()
                                        .where(MenstrualEntityDao.Properties.Time.ge(firstTime),MenstrualEntityDao.Properties.Time.lt(secondTime),MenstrualEntityDao.Properties.Type.eq(2)).list();

                                    mTvPeriod.setText(String.format(getString(R.string.public_s_day), load.getDays(), menstrualEntities.size() - load.getDays()));
                                    mTvNowState.setText(String.format(getString(R.string.public_day_2), load.getDays()));
                            }

                            break;
                    }
                    // Runs after the texts are set, so it only decides the symptom card and the
                    // buttons.
                    initMenstruation(calendar);
                    break;
                case 1:     //备孕模式
                    if (load.getType() == 1 || load.getType() == 2) {
                        // Modulo binds before the minus, giving days 1, 2, 3 the indexes 0, 1, -1;
                        // -1 maps to index 2, so probabilities cycle 3, 4, 2.
                        int proDay = load.getDays() % 3-1;
                        mTvNowState.setText(String.format(getString(R.string.public_probability_of_pregnancy1), mPregnancyPro.get(proDay != -1 ? proDay : 2)) + "%");
                        mTvPeriod.setText(getString(R.string.public_in_the_menstrual_period));
                    } else {
                        // The record's day count is read as a 1-based position in the ten-day
                        // ovulation window, so it must be 1 to 10.
                        mTvNowState.setText(String.format(getString(R.string.public_probability_of_pregnancy2), mPregnancyPro2.get(load.getDays() - 1)) + "%");
                        mTvPeriod.setText(getString(R.string.public_in_the_ovulation_period));
                    }
                    initMenstruation(calendar);
                    break;
                case 2:     //孕期模式
                    // Pregnancy days never show symptom pickers; types 4, 5 and 6 select early,
                    // middle and late text.
                    mCvSymptom.setVisibility(View.GONE);
                    switch (load.getType()) {
                        case 4:
                            mTvNowState.setText(getString(R.string.public_pregnancy_early));
                            break;
                        case 5:
                            mTvNowState.setText(getString(R.string.public_pregnancy_mid_period));
                            break;
                        case 6:
                            mTvNowState.setText(getString(R.string.public_pregnancy_late));
                            break;
                    }
                    initPregnancy(load);
                    break;
            }
        } else {
            // With no record, changeMenstrual first sets the card and buttons from the nearest
            // earlier record; the mode branches below may then override them.
            changeMenstrual();
            switch (SharedPreferencesUtil.getInstance().getMenstrualMode()) {
                case 1:     //备孕模式
                    // Ids are day keys, so this lists records from earlier days, newest first; the
                    // head is the most recent one.
                    List<MenstrualEntity> menstrualEntities = mMenstrualEntityDao.queryBuilder().where(MenstrualEntityDao.Properties.Id.lt(DateUtil.getTimeId(mCalendar))).orderDesc(MenstrualEntityDao.Properties.Id).list();

                    if (menstrualEntities.size() > 0) {
                        MenstrualEntity entity = menstrualEntities.get(0);
                        int daysInterval = DateUtil.getDaysInterval(entity.getTime(), calendar.getTimeInMillis());
                        // Example: 3 days after a period record gives index 2, value 16; an
                        // interval of 0 gives -1, which falls back to index 9.
                        int proDay = daysInterval % 10 -1 ;
                        if (entity.getType() == 1 || entity.getType() == 2) {
                            // Ten or more days use the last table entry instead of wrapping with
                            // the modulo.
                            if (daysInterval >= 10) {
                                mTvNowState.setText(String.format(getString(R.string.public_probability_of_pregnancy3), mPregnancyPro1.get(9)) + "%");
                            } else {
                                mTvNowState.setText(String.format(getString(R.string.public_probability_of_pregnancy3), mPregnancyPro1.get(proDay != -1 ? proDay : 9)) + "%");
                            }
                            mTvPeriod.setText(getString(R.string.public_in_the_safety_period));
                        } else if (entity.getType() == 3) {
                            if (daysInterval >= 10) {
                                mTvNowState.setText(String.format(getString(R.string.public_probability_of_pregnancy3), mPregnancyPro3.get(9)) + "%");
                            } else {
                                mTvNowState.setText(String.format(getString(R.string.public_probability_of_pregnancy3), mPregnancyPro3.get(proDay != -1 ? proDay : 9)) + "%");
                            }
                            mTvPeriod.setText(getString(R.string.public_in_the_safety_period));
                        } else {
                            mTvNowState.setText(getString(R.string.public_pregnancy_state));
                            mTvPeriod.setText(getString(R.string.public_no_records));
                        }
                    } else {
                        mTvNowState.setText(getString(R.string.public_pregnancy_state));
                        mTvPeriod.setText(getString(R.string.public_no_records));
                    }

                    // When no record exists on or after this day, the placeholder texts replace
                    // any probability shown above.
                    if (mMenstrualEntityDao.queryBuilder().where(MenstrualEntityDao.Properties.Id.ge(DateUtil.getTimeId(mCalendar))).count() == 0) {

                        mTvNowState.setText(getString(R.string.public_pregnancy_state));
                        mTvPeriod.setText(getString(R.string.public_no_records));
                    }
                    // An interval of 0 to 4 from this day to the latest start offers the start
                    // button; 5 or more hides both; a negative value keeps what changeMenstrual
                    // set.
                    if (DateUtil.getDaysInterval(mCalendar.getTimeInMillis(), SharedPreferencesUtil.getInstance().getMenstrualLatest()) < 5 && DateUtil.getDaysInterval(mCalendar.getTimeInMillis(), SharedPreferencesUtil.getInstance().getMenstrualLatest()) >= 0) {
                        mPeriodStart.setVisibility(View.VISIBLE);
                        mPeriodEnd.setVisibility(View.GONE);
                    } else if (DateUtil.getDaysInterval(mCalendar.getTimeInMillis(), SharedPreferencesUtil.getInstance().getMenstrualLatest()) >= 5) {
                        mPeriodStart.setVisibility(View.GONE);
                        mPeriodEnd.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    mTvNowState.setText(getString(R.string.public_pregnancy_status));
                    mTvPeriod.setText(getString(R.string.public_no_records));
                    break;
                default:
                    if (DateUtil.getDaysInterval(mCalendar.getTimeInMillis(), SharedPreferencesUtil.getInstance().getMenstrualLatest()) < 5 && DateUtil.getDaysInterval(mCalendar.getTimeInMillis(), SharedPreferencesUtil.getInstance().getMenstrualLatest()) >= 0) {

                        // In the default mode the start button only appears once the table holds
                        // at least one record.
                        if (DbManager.getDaoSession().getMenstrualEntityDao().loadAll() == null || DbManager.getDaoSession().getMenstrualEntityDao().loadAll().size() == 0) {
                        } else {
                            mPeriodStart.setVisibility(View.VISIBLE);
                            mPeriodEnd.setVisibility(View.GONE);
                        }
                    } else if (DateUtil.getDaysInterval(mCalendar.getTimeInMillis(), SharedPreferencesUtil.getInstance().getMenstrualLatest()) >= 5) {
                        mPeriodStart.setVisibility(View.GONE);
                        mPeriodEnd.setVisibility(View.GONE);
                    }
                    mTvNowState.setText(getString(R.string.public_menstrual_state));
                    mTvPeriod.setText(getString(R.string.public_no_records));
                    break;
            }
        }

        //判断是否超过今天，是的话隐藏月经相关信息
        if (DateUtil.getDaysInterval(DateUtil.getHourTime(System.currentTimeMillis(), 24), calendar.getTimeInMillis()) > 0) {
            // This block runs after every branch, so for days past the cutoff it hides the
            // controls that the branches may have just shown.
            mCvSymptom.setVisibility(View.GONE);
            mTvRecord.setVisibility(View.VISIBLE);
            mPeriodStart.setVisibility(View.GONE);
            mPeriodEnd.setVisibility(View.GONE);

            mLinearLayout.setVisibility(View.GONE);


        } else {
            mTvRecord.setVisibility(View.GONE);

            mLinearLayout.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onMonthChange(int year, int month) {
        // The listener's month is 1-based while java.util.Calendar is 0-based; the day is fixed to
        // 1 only for the header.
        mCalendar2.set(year, month - 1, 1);
        mTvCalendar.setText(DateUtil.format(mCalendar2.getTimeInMillis(), 12));

    }

    @Override
    public void renderMenstrualData(Map<String, com.haibin.calendarview.Calendar> map) {
        // These schemes are what initMenstruation later reads through getScheme to spot period and
        // ovulation days.
        mCalendarView.setSchemeDate(map);
    }

    @Subscribe
    public void eventBus(MenstrualEvent event) {

        // Type 2 switches to pregnancy: it swaps the legend and computes a due date; any other
        // type restores the period legend and saves menstrual data.
        if (event.getType() == 2) {
            //孕期

            mTvRed.setText(R.string.public_pregnancy_early);
            mTvTransparentRed.setText(R.string.public_pregnancy_mid_period);
            mTvSkyBlue.setText(R.string.public_pregnancy_late);

            mTvRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_light_yellow, 0, 0, 0);
            mTvTransparentRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_moderate_yellow, 0, 0, 0);
            mTvSkyBlue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_severe_yellow, 0, 0, 0);

            long preProduction;
            // A stored due date (nonzero) always wins; otherwise an interval over 27 counts
            // interval + 252 days from now (30 gives 282) and a shorter one counts 280 days.
            if (event.getMenstrualInterval() > 27) {
                if (getDueDate() == 0) {
                    preProduction = System.currentTimeMillis() + ((event.getMenstrualInterval() + 252) * 24 * 60 * 60 * 1000L);
                } else {
                    preProduction = getDueDate();
                }

            } else {
                if (getDueDate() == 0) {
                    preProduction = System.currentTimeMillis() + 280 * 24 * 60 * 60 * 1000L;
                } else {
                    preProduction = getDueDate();
                }

            }
            // The event's latest period start and the computed due date are saved together.
            mRequestPresenter.savePregnancy(this, event.getMenstrualLatest(), preProduction);
        } else {
            mTvRed.setText(R.string.public_menstruation);
            mTvTransparentRed.setText(R.string.public_predicting_menstrual_period);
            mTvSkyBlue.setText(R.string.public_period_of_ovulation);

            mTvRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_round_red, 0, 0, 0);
            mTvTransparentRed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_transparent_red, 0, 0, 0);
            mTvSkyBlue.setCompoundDrawablesWithIntrinsicBounds(R.drawable.public_shape_round_sky_blue, 0, 0, 0);

            mRequestPresenter.saveMenstrualData(this);
        }
        // Redraws the selected day so the panel matches the new mode.
        recordState(mCalendarView.getSelectedCalendar());
    }

    private long getDueDate() {

        // A value of 0 is treated by callers as no stored due date.
        return SharedPreferencesUtil.getInstance().getDueDate();

    }

    /**
     * 初始化月经
     */
    private void initMenstruation(com.haibin.calendarview.Calendar calendar) {
        // Days after today never show the symptom card.
        if (DateUtil.getTimeId(mCalendar) > DateUtil.getTimeId(mNowCalendar)) {
            mCvSymptom.setVisibility(View.GONE);
        } else if (StringUtils.equals(calendar.getScheme(), getString(R.string.public_menstruation))) {
            mCvSymptom.setVisibility(View.VISIBLE);
            MenstrualEntity load = mMenstrualEntityDao.load(DateUtil.getTimeId(mCalendar));
            // Record days under 4 or over the interval plus 5 hide both buttons; otherwise the end
            // button appears only after the latest start, e.g. interval 28 and day 5 past the
            // start.
            if (load.getDays() < 4) {
                mPeriodStart.setVisibility(View.GONE);
                mPeriodEnd.setVisibility(View.GONE);
            } else if (load.getDays() > SharedPreferencesUtil.getInstance().getMenstrualInterval() + 5) {
                mPeriodStart.setVisibility(View.GONE);
                mPeriodEnd.setVisibility(View.GONE);
            } else if (
                    calendar.getTimeInMillis() > SharedPreferencesUtil.getInstance().getMenstrualLatest()) {
                mPeriodStart.setVisibility(View.GONE);
                mPeriodEnd.setVisibility(View.VISIBLE);
            } else {
                mPeriodStart.setVisibility(View.GONE);
                mPeriodEnd.setVisibility(View.GONE);
            }

            // Each category gets five items, which matches the 1 to 5 grades the click handlers
            // store.
            List<MenstrualModel> pain = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                pain.add(new MenstrualModel(1, i));
            }
            mPainMenstrualAdapter.setList(pain);
            // The stored grade marks the current choice; a pain grade of 3 highlights the third
            // item.
            mPainMenstrualAdapter.setGrade(load.getPainGrade());

            List<MenstrualModel> flow = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                flow.add(new MenstrualModel(2, i));
            }
            mFlowMenstrualAdapter.setList(flow);
            mFlowMenstrualAdapter.setGrade(load.getFlowGrade());

            List<MenstrualModel> color = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                color.add(new MenstrualModel(3, i));
            }
            mColorMenstrualAdapter.setList(color);
            mColorMenstrualAdapter.setGrade(load.getColorGrade());
        } else if (StringUtils.equals(calendar.getScheme(), getString(R.string.public_period_of_ovulation))) {
            // Ovulation days reuse the no-record logic, which also hides the symptom card.
            changeMenstrual();
        } else {
            mCvSymptom.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化孕期
     */
    private void initPregnancy(MenstrualEntity menstrualEntity) {
        // The latest stored period start is the reference for both the week count and the due-date
        // estimate.
        long menstrualLatest = SharedPreferencesUtil.getInstance().getMenstrualLatest();
        long time = menstrualEntity.getTime();

        if (SharedPreferencesUtil.getInstance().getPregnancyRemindType() == 0) {
            int intervalDay;
            if (time > menstrualLatest) {
                // The absolute day gap is used whichever date comes first.
                intervalDay = DateUtil.getDaysInterval(menstrualLatest, time);
            } else {
                intervalDay = DateUtil.getDaysInterval(time, menstrualLatest);
            }

            // Example: 17 days gives week 2, day 4, since 17 / 7 = 2 and 17 % 7 + 1 = 4.
            mTvPeriod.setText(getString(R.string.public_pregnant) + intervalDay / 7 + getString(R.string.public_week) + (intervalDay % 7 + 1) + getString(R.string.public_days));
        } else {
            long preProduction;
            int menstrualInterval = SharedPreferencesUtil.getInstance().getMenstrualInterval();
            // A stored due date takes priority. Otherwise intervals over 27 use a fixed 280 days
            // from the latest start. Shorter intervals use interval + 252, so 26 gives 278.
            if (getDueDate() != 0) {
                preProduction = getDueDate();
            } else if (menstrualInterval > 27) {
                preProduction = menstrualLatest + 280 * 24 * 60 * 60 * 1000L;
            } else {
                preProduction = menstrualLatest + ((menstrualInterval + 252) * 24 * 60 * 60 * 1000L);
            }

            // Days from this record to the due date; zero or negative values are shown as 0.
            int daysInterval = DateUtil.getDaysInterval(menstrualEntity.getTime(), preProduction);
            mTvPeriod.setText(getString(R.string.public_pre_production, daysInterval < 1 ? 0 : daysInterval));
        }
    }


    private void changeMenstrual() {
        // Hides the symptom card, then picks the newest earlier record that is not type 3, ordered
        // by time.
        mCvSymptom.setVisibility(View.GONE);
        List<MenstrualEntity> menstrualEntities = mMenstrualEntityDao.queryBuilder().where(MenstrualEntityDao.Properties.Id.lt(DateUtil.getTimeId(mCalendar)), MenstrualEntityDao.Properties.Type.notEq(3)).orderDesc(MenstrualEntityDao.Properties.Time).list();

        if (menstrualEntities.size() > 0) {
            MenstrualEntity entity = menstrualEntities.get(0);
            // The gap between the record's day count and the configured period length widens or
            // narrows the window; configured 5 and days 3 give -2, so the limit becomes 7 days.
            int days = entity.getDays() - SharedPreferencesUtil.getInstance().getMenstrualDays();

            // Inside that window the end button shows only after the latest start; outside it the
            // start button shows. With no earlier record the buttons keep their state.
            if ((DateUtil.getDaysInterval(menstrualEntities.get(0).getTime(), mCalendar.getTimeInMillis()) <= 5 - days)) {
                if (mCalendar.getTimeInMillis() > SharedPreferencesUtil.getInstance().getMenstrualLatest()) {
                    mPeriodStart.setVisibility(View.GONE);
                    mPeriodEnd.setVisibility(View.VISIBLE);
                } else {
                    mPeriodStart.setVisibility(View.GONE);
                    mPeriodEnd.setVisibility(View.GONE);
                }
            } else {
                mPeriodStart.setVisibility(View.VISIBLE);
                mPeriodEnd.setVisibility(View.GONE);
            }
        }
    }

}
