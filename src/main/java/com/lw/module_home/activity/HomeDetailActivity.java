/*
 * Keeps one Calendar as the shown moment and one date type, and every control goes through them.
 * The tabs call selectTab, the arrows call move, and both end in showDate. renderSelectTime stores
 * a new time, then either reloads the list or posts a SelectTimeEvent, choosing by whether the
 * RecyclerView is visible. Subclasses supply a title and either override newFragment or load.
 * initialize fixes the mode once by asking newFragment(0).
 */
package com.lw.module_home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.event.SelectTimeEvent;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_home.R;
import com.lw.module_home.R2;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * A detail screen of the home tab. With a fragment (newFragment) it shows the Day, Week and Month
 * tabs, each a fragment made with that date type (0, 1, 2); the arrows and the calendar move the
 * shown period, which reaches the fragment as a SelectTimeEvent. Without one it shows a list for
 * the day, which load fills.
 */
public abstract class HomeDetailActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View {
    /**
     * The shown moment. In week and month modes any time inside the period stands for the whole
     * period, and subclasses read it in load.
     */
    protected final Calendar mCalendar = Calendar.getInstance();
    /**
     * 0 means day, 1 week and 2 month. It stays 0 on list screens, so move and showDate work by
     * days there.
     */
    protected int mDateType;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_action)
    protected ImageView mIvAction;
    @BindView(R2.id.ll_tabs)
    LinearLayout mLlTabs;
    @BindView(R2.id.tv_day)
    TextView mTvDay;
    @BindView(R2.id.tv_week)
    TextView mTvWeek;
    @BindView(R2.id.tv_month)
    TextView mTvMonth;
    @BindView(R2.id.rl_date)
    protected RelativeLayout mRlDate;
    @BindView(R2.id.iv_previous)
    TextView mIvPrevious;
    @BindView(R2.id.tv_date)
    TextView mTvDate;
    @BindView(R2.id.iv_next)
    TextView mIvNext;
    @BindView(R2.id.tv_empty)
    protected TextView mTvEmpty;
    @BindView(R2.id.recyclerView)
    protected RecyclerView mRecyclerView;
    /**
     * The tabs in date-type order, so index i selects type i.
     */
    private TextView[] mTabs;
    /**
     * One map handed to every initCalendar call, so the marks persist between openings of the
     * calendar.
     */
    private final Map<String, com.haibin.calendarview.Calendar> mMarks = new HashMap<>();

    protected abstract int getTitleRes();

    /**
     * The fragment for a date type, or null for a list screen.
     */
    protected Fragment newFragment(int dateType) {
        // Returning a fragment for type 0 switches the screen into tab mode.
        return null;
    }

    /**
     * The data type whose recorded days the calendar marks (HomeContract.getAllData).
     */
    protected int getCalendarType() {
        return 0;
    }

    /**
     * Loads the list for the day of mCalendar.
     */
    protected void load() {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_detail;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(getTitleRes());
        mIvPrevious.setOnClickListener(v -> move(-1));
        mIvNext.setOnClickListener(v -> move(1));
        mTabs = new TextView[]{mTvDay, mTvWeek, mTvMonth};
        // newFragment(0) is called here only to detect the mode. The fragment it returns is
        // discarded, and selectTab(0) builds a new one.
        if (newFragment(0) == null) {
            mLlTabs.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            showDate();
            load();
            return;
        }
        for (int i = 0; i < mTabs.length; i++) {
            // Copied into an effectively final local so each lambda keeps its own index. The loop
            // variable i cannot be captured.
            int dateType = i;
            mTabs[i].setOnClickListener(v -> selectTab(dateType));
        }
        mIvAction.setImageResource(R.mipmap.ic_home_calendar);
        mIvAction.setVisibility(View.VISIBLE);
        // Passes the live calendar, date type and mark map, plus getCalendarType to choose which
        // data's days are marked.
        mIvAction.setOnClickListener(v -> mRequestPresenter.initCalendar(this, mMarks, mCalendar, mDateType, getCalendarType()));
        selectTab(0);
    }

    private void selectTab(int dateType) {
        mDateType = dateType;
        // Every tab switch resets to now, so changing tabs drops any period the user had moved to.
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == dateType);
        }
        // commitNow attaches the new fragment synchronously, before showDate runs and before this
        // method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, newFragment(dateType)).commitNow();
        showDate();
    }

    private void move(int step) {
        // Steps by the unit of the date type. For example, in week mode move(-1) from the 15th
        // lands on the 8th, and showDate labels the week that contains it.
        mCalendar.add(mDateType == 0 ? Calendar.DAY_OF_MONTH : mDateType == 1 ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, step);
        renderSelectTime(mCalendar.getTimeInMillis());
    }

    @Override
    public void renderSelectTime(long timeInMillis) {
        mCalendar.setTimeInMillis(timeInMillis);
        showDate();
        // Only the list path of initialize makes the RecyclerView visible, so its visibility
        // decides between calling load and posting the event.
        if (mRecyclerView.getVisibility() == View.VISIBLE) {
            load();
        } else {
            // Fragments learn the new time only through this event.
            EventBus.getDefault().post(new SelectTimeEvent(timeInMillis));
        }
    }

    private void showDate() {
        long time = mCalendar.getTimeInMillis();
        switch (mDateType) {
            case 1:
                long start = DateUtil.getWeekStartTime(time);
                // Labels seven days from the week start. The start plus six days of milliseconds
                // gives the last day, so a start on the 1st reads 1st ~ 7th in format 5.
                mTvDate.setText(DateUtil.format(start, 5) + " ~ " + DateUtil.format(start + 6 * 24 * 60 * 60 * 1000L, 5));
                break;
            case 2:
                // Calendar.MONTH counts from 0, hence the +1 before the presenter formats the year
                // and month.
                mTvDate.setText(mRequestPresenter.getDate(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH) + 1));
                break;
            default:
                // Day mode and every list screen show the today text for the current day, and a
                // format-5 date otherwise.
                mTvDate.setText(DateUtil.isToday(time) ? getString(R.string.public_today) : DateUtil.format(time, 5));
                break;
        }
    }
}
