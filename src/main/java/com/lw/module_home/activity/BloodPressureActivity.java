/*
 * A list-only detail screen. HomeDetailActivity gets no fragment from it, so it calls load for the
 * shown day. load attaches the adapter and requests that day's readings. renderBloodPressureData
 * then either shows the empty text or fills the list.
 */
package com.lw.module_home.activity;

import android.view.View;

import com.lw.commonsdk.models.PublicListModel;
import com.lw.module_home.R;
import com.lw.module_home.adapter.BloodPressureAdapter;

import java.util.List;

/**
 * The day's blood pressure readings, systolic over diastolic.
 */
public class BloodPressureActivity extends HomeDetailActivity {
    /**
     * A single adapter for the activity's lifetime. load reattaches this same instance each time
     * the day changes.
     */
    private final BloodPressureAdapter mAdapter = new BloodPressureAdapter();

    @Override
    protected int getTitleRes() {
        return R.string.public_blood_pressure;
    }

    @Override
    protected void load() {
        mRecyclerView.setAdapter(mAdapter);
        // The presenter is asked with the exact moment of mCalendar and chooses the day from it.
        mRequestPresenter.getBloodPressureData(mCalendar.getTimeInMillis());
    }

    @Override
    public void renderBloodPressureData(List<PublicListModel> entities) {
        // One model of type 2 stands for a day without readings.
        boolean empty = entities.size() == 1 && entities.get(0).getType() == 2;
        mTvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Null is passed when there are no readings, so rows from an earlier day do not stay under
        // the empty text.
        mAdapter.setList(empty ? null : entities);
    }
}
