/*
 * Gives HomeDetailActivity the calorie title, a CalorieFragment for each date type (0 day, 1 week,
 * 2 month), and 6 as the type whose recorded days the calendar marks.
 */
package com.lw.module_home.activity;

import androidx.fragment.app.Fragment;

import com.lw.module_home.R;
import com.lw.module_home.fragment.CalorieFragment;

/**
 * Calorie details by day, week and month.
 */
public class CalorieActivity extends HomeDetailActivity {
    @Override
    protected int getTitleRes() {
        return R.string.public_kcal;
    }

    @Override
    protected Fragment newFragment(int dateType) {
        return CalorieFragment.newInstance(dateType);
    }

    @Override
    protected int getCalendarType() {
        return 6;
    }
}
