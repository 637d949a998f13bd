/*
 * Shows the drink-water screen for hand-washing reminders by overriding its title and the five
 * preference hooks. Loading, picking, time validation and the keep button all stay in
 * DrinkWaterActivity, which calls these overrides. Each getter reads the hand-washing fields of
 * the shared preferences instance that the parent sets in initialize.
 */
package com.lw.module_device.activity;

import com.lw.commonsdk.sdk.SdkManager;
import com.lw.module_device.R;

import java.util.Calendar;

/**
 * 勤洗手提醒: the drink-water screen over the hand-washing settings.
 */
public class HandWashingActivity extends DrinkWaterActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_hand_washing_remind;
    }

    @Override
    protected boolean isOpen() {
        return mSharedPreferencesUtil.isHandWashingRemind();
    }

    @Override
    protected long getStart() {
        return mSharedPreferencesUtil.getHandWashingStart();
    }

    @Override
    protected long getEnd() {
        return mSharedPreferencesUtil.getHandWashingEnd();
    }

    @Override
    protected int getInterval() {
        return mSharedPreferencesUtil.getHandWashingInterval();
    }

    @Override
    protected void save(boolean open, Calendar start, Calendar end, int interval) {
        // Unlike the parent's store call, this one takes no string argument. The order is the
        // same: switch and period first, then interval, then the watch command through
        // handWashingRemind.
        mSharedPreferencesUtil.setHandWashingRemind(open, start.getTimeInMillis(), end.getTimeInMillis());
        mSharedPreferencesUtil.setHandWashingInterval(interval);
        SdkManager.getInstance().handWashingRemind(start, end, interval);
    }
}
