/*
 * Lists the sports of the selected day. load attaches the adapter and asks the shared presenter
 * for the day at the activity's calendar time. The presenter's callback hands the list straight to
 * the adapter.
 */
package com.lw.module_home.activity;

import com.lw.commonsdk.models.SportModel;
import com.lw.module_home.R;
import com.lw.module_home.adapter.MotionAdapter;

import java.util.List;

/**
 * The day's sports, newest first.
 */
public class MotionActivity extends HomeDetailActivity {
    private final MotionAdapter mAdapter = new MotionAdapter();

    @Override
    protected int getTitleRes() {
        return R.string.public_sport;
    }

    @Override
    protected void load() {
        mRecyclerView.setAdapter(mAdapter);
        // The request is keyed by the selected day's time in milliseconds, taken from mCalendar.
        mRequestPresenter.getSportData(mCalendar.getTimeInMillis());
    }

    @Override
    public void renderSportData(List<SportModel> list) {
        mAdapter.setList(list);
    }
}
