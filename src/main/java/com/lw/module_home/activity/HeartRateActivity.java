/*
 * Gives HomeDetailActivity the heart rate title, a HeartRateFragment for each of the date types 0,
 * 1 and 2, and calendar type 1 for the marked days.
 */
package com.lw.module_home.activity;

import androidx.fragment.app.Fragment;

import com.lw.module_home.R;
import com.lw.module_home.fragment.HeartRateFragment;

/**
 * Heart rate details by day, week and month.
 */
public class HeartRateActivity extends HomeDetailActivity {
    @Override
    protected int getTitleRes() {
        return R.string.home_heart_rate;
    }

    @Override
    protected Fragment newFragment(int dateType) {
        return HeartRateFragment.newInstance(dateType);
    }

    @Override
    protected int getCalendarType() {
        return 1;
    }
}
