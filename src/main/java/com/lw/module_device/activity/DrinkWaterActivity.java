/*
 * Builds a reminder settings screen whose preference reads and writes all pass through five
 * protected hooks, so a subclass can point the same UI at other stored settings. initialize reads
 * the switch state, start, end and interval into fields and shows them as three list rows. Tapping
 * a row records its position and asks the presenter for a picker, whose result comes back through
 * renderStartEndTime or renderCustomData and updates both the field and that row's text. The keep
 * button passes the current values to save and closes the screen, while the back icon closes
 * without saving.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;
import com.lw.module_device.contract.RemindContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 喝水提醒: switch, start and end time (08:00 and 22:00 until saved) and interval in minutes
 * (60 until saved). Keep stores them and sends them to the watch. HandWashingActivity reuses it.
 */
public class DrinkWaterActivity extends BaseRequestActivity<RemindContract.Presenter> implements OnItemClickListener, RemindContract.View {

    /**
     * R2 ids are used because annotation values must be compile-time constants in a library
     * module; the binder looks up the same views by R.id.
     */
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_type)
    TextView mTvType;
    @BindView(R2.id.sw_switch)
    Switch mSwSwitch;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;

    /**
     * Protected so subclass hooks can read it; it is set at the start of initialize, so no hook
     * may run earlier.
     */
    protected SharedPreferencesUtil mSharedPreferencesUtil;
    private PublicAdapter mPublicAdapter;
    /**
     * Interval choices in minutes for the picker; the list has a fixed size, and its order gives
     * the index used as the picker's initial selection.
     */
    private final List<String> mData = Arrays.asList("30", "60", "90", "120");
    private Calendar mStartCalendar;
    private Calendar mEndCalendar;
    /**
     * Adapter position of the last tapped row. The render callbacks write back to this row, so it
     * must be set before a picker opens. Positions 0, 1 and 2 hold the start, end and interval
     * rows.
     */
    private int mSelectPosition;
    /**
     * Minutes between reminders. Only renderCustomData changes it, and the keep button and the
     * interval picker read it.
     */
    private int mInterval;

    protected int getTitleId() {
        return R.string.public_water_remind;
    }

    protected boolean isOpen() {
        return mSharedPreferencesUtil.isDrinkWaterRemind();
    }

    protected long getStart() {
        return mSharedPreferencesUtil.getDrinkWaterStart();
    }

    protected long getEnd() {
        return mSharedPreferencesUtil.getDrinkWaterEnd();
    }

    protected int getInterval() {
        return mSharedPreferencesUtil.getDrinkWaterInterval();
    }

    /** Stores the switch, period and interval, then sends them to the watch. */
    protected void save(boolean open, Calendar start, Calendar end, int interval) {
        // Times are stored as the full epoch milliseconds of each calendar, date included,
        // although only hour and minute are compared when a new time is picked.
        mSharedPreferencesUtil.setDrinkWaterRemind(open, "", start.getTimeInMillis(), end.getTimeInMillis());
        mSharedPreferencesUtil.setDrinkWaterInterval(interval);
        SdkManager.getInstance().drinkWaterRemind(start, end, interval);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_remind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Must come first, because isOpen, getStart, getEnd and getInterval, including any
        // subclass overrides, read this instance.
        mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(getTitleId());
        mTvType.setText(getTitleId());
        mSwSwitch.setChecked(isOpen());
        // A stored value of 0 means nothing was saved yet, so start falls back to today at 08:00
        // and end to today at 22:00.
        mStartCalendar = calendar(getStart(), 8);
        mEndCalendar = calendar(getEnd(), 22);
        mInterval = getInterval();
        // Saves whatever the switch and fields hold at tap time, then leaves the screen.
        mBtnKeep.setOnClickListener(v -> {
            save(mSwSwitch.isChecked(), mStartCalendar, mEndCalendar, mInterval);
            onBackPressed();
        });
        // Row ids 2, 3 and 4 are what onItemClick switches on. Adding them in this order puts
        // start, end and interval at positions 0, 1 and 2, which renderStartEndTime relies on.
        List<PublicEntity> rows = new ArrayList<>();
        rows.add(new PublicEntity(2, 0, getString(R.string.public_start_time), DateUtil.format(mStartCalendar.getTimeInMillis(), 6), 0, false, 0));
        rows.add(new PublicEntity(3, 0, getString(R.string.public_end_time), DateUtil.format(mEndCalendar.getTimeInMillis(), 6), 0, false, 0));
        // Shows the number followed by the minute label, for example 60 and the label;
        // renderCustomData strips that label to get the number back.
        rows.add(new PublicEntity(4, 0, getString(R.string.public_interval_time), mInterval + getString(R.string.public_minute), 0, false, 0));
        mPublicAdapter = new PublicAdapter();
        mRecyclerView.setAdapter(mPublicAdapter);
        mPublicAdapter.setList(rows);
        mPublicAdapter.setOnItemClickListener(this);
    }

    /** The stored time, or today at the given hour while none is stored (0). */
    private static Calendar calendar(long stored, int hour) {
        Calendar calendar = Calendar.getInstance();
        if (stored == 0) {
            // The five-field set leaves seconds and milliseconds at the current time's values. For
            // example, stored 0 and hour 22 gives today at 22:00 with the present seconds.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), hour, 0);
        } else {
            // Keeps the stored date as well, so a saved time may fall on an earlier day; only hour
            // and minute matter in later checks.
            calendar.setTimeInMillis(stored);
        }
        return calendar;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Recorded before the picker opens, so the render callback later knows which row and which
        // calendar to update.
        mSelectPosition = position;
        // Branches on the row id rather than the position; an id other than 2, 3 or 4 does
        // nothing.
        switch (mPublicAdapter.getItem(position).getId()) {
            case 2:
                mRequestPresenter.setStartEndTime(this, getString(R.string.public_start_time), mStartCalendar, C.DRINK_WATER_START, false, false);
                break;
            case 3:
                mRequestPresenter.setStartEndTime(this, getString(R.string.public_end_time), mEndCalendar, C.DRINK_WATER_END, false, false);
                break;
            case 4:
                // The current interval's index preselects the picker. A value missing from mData,
                // such as 45, gives indexOf -1, which is raised to 0, the 30-minute entry.
                mRequestPresenter.setCustomData(this, mData, getString(R.string.public_interval_time), getString(R.string.public_minute),
                        Math.max(0, mData.indexOf(String.valueOf(mInterval))), C.DRINK_WATER_TIME);
                break;
        }
    }

    @Override
    public void renderStartEndTime(long time) {
        // As on the other reminder screens, the start must be earlier than the end on the same day.
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(time);
        // Position 0 means the start row was tapped, so the picked time becomes the candidate
        // start and is checked against the current end. Otherwise it is the candidate end and is
        // checked against the current start.
        Calendar start = mSelectPosition == 0 ? picked : mStartCalendar;
        Calendar end = mSelectPosition == 0 ? mEndCalendar : picked;
        // Compares minutes since midnight and ignores dates. A start of 22:30 (1350) against an
        // end of 22:00 (1320) is rejected, and equal times are rejected too because the test is
        // >=.
        if (start.get(Calendar.HOUR_OF_DAY) * 60 + start.get(Calendar.MINUTE) >= end.get(Calendar.HOUR_OF_DAY) * 60 + end.get(Calendar.MINUTE)) {
            ToastUtils.showShort(mSelectPosition == 0 ? R.string.public_start_time_should_be_less_end_time
                    : R.string.public_end_time_should_be_greater_than_start_time);
            // On rejection both calendars and the row text keep their old values.
            return;
        }
        (mSelectPosition == 0 ? mStartCalendar : mEndCalendar).setTimeInMillis(time);
        setNotes(DateUtil.format(time, 6));
    }

    @Override
    public void renderCustomData(String data) {
        // Strips the minute label and parses the rest, so 90 followed by the label gives 90. Any
        // text that is not a whole number after stripping makes parseInt throw
        // NumberFormatException.
        mInterval = Integer.parseInt(data.replace(getString(R.string.public_minute), ""));
        setNotes(data);
    }

    private void setNotes(String notes) {
        // getItem returns the row object itself, and its notes are changed in place; setData then
        // redraws that position.
        PublicEntity entity = mPublicAdapter.getItem(mSelectPosition);
        entity.setNotes(notes);
        mPublicAdapter.setData(mSelectPosition, entity);
    }
}
