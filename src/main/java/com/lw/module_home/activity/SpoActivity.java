/*
 * Fills in the detail screen for blood oxygen with its title, an SpoFragment for each date type
 * asked for, and calendar type 2.
 */
package com.lw.module_home.activity;

import androidx.fragment.app.Fragment;

import com.lw.module_home.R;
import com.lw.module_home.fragment.SpoFragment;

/**
 * Blood oxygen details by day, week and month.
 */
public class SpoActivity extends HomeDetailActivity {
    @Override
    protected int getTitleRes() {
        return R.string.public_spo;
    }

    @Override
    protected Fragment newFragment(int dateType) {
        // A new fragment is built on each call, with dateType passed through unchanged.
        return SpoFragment.newInstance(dateType);
    }

    @Override
    protected int getCalendarType() {
        return 2;
    }
}
