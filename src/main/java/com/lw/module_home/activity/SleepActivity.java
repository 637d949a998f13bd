/*
 * Fills in the detail screen for sleep with its title, a SleepFragment for each date type asked
 * for, and calendar type 4.
 */
package com.lw.module_home.activity;

import androidx.fragment.app.Fragment;

import com.lw.module_home.R;
import com.lw.module_home.fragment.SleepFragment;

/**
 * Sleep details by day, week and month.
 */
public class SleepActivity extends HomeDetailActivity {
    @Override
    protected int getTitleRes() {
        return R.string.public_sleep;
    }

    @Override
    protected Fragment newFragment(int dateType) {
        // A new fragment is built on each call, with dateType passed through unchanged.
        return SleepFragment.newInstance(dateType);
    }

    @Override
    protected int getCalendarType() {
        return 4;
    }
}
