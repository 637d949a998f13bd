/*
 * Fills in the detail screen for steps with its title, a StepsFragment for each date type asked
 * for, and calendar type 5.
 */
package com.lw.module_home.activity;

import androidx.fragment.app.Fragment;

import com.lw.module_home.R;
import com.lw.module_home.fragment.StepsFragment;

/**
 * Steps details by day, week and month.
 */
public class StepsActivity extends HomeDetailActivity {
    @Override
    protected int getTitleRes() {
        return R.string.public_steps;
    }

    @Override
    protected Fragment newFragment(int dateType) {
        // A new fragment is built on each call, with dateType passed through unchanged.
        return StepsFragment.newInstance(dateType);
    }

    @Override
    protected int getCalendarType() {
        return 5;
    }
}
