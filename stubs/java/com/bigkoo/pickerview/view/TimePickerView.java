// Stand-in for Android-PickerView (com.bigkoo, not served): a time picker shown inside a given
// parent view. Its layout holds WheelViews with the ids year, month, day, hour, min and second (those
// present and switched on by the type are used); returnData reports the picked time.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface CustomListener {
        void customLayout(View v);
    }

    private static final String[] IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder mOptions;
    private final Calendar mDate = Calendar.getInstance();
    private final WheelView[] mWheels = new WheelView[6];
    private final int[] mFirst = new int[6];
    private View mContentView;
    private View mClickView;
    private boolean mShowing;
    private boolean mKeyBackCancelable = true;

    public TimePickerView(TimePickerBuilder options) {
        mOptions = options;
        if (options.date != null) mDate.setTimeInMillis(options.date.getTimeInMillis());
        Context context = options.context;
        // Without a layout resource no view is made and show adds nothing, whereas the library
        // inflates its own default layout.
        if (options.layoutRes != 0) {
            mContentView = LayoutInflater.from(context).inflate(options.layoutRes, options.decorView, false);
            for (int i = 0; i < 6; i++) {
                int id = context.getResources().getIdentifier(IDS[i], "id", context.getPackageName());
                View wheel = id == 0 ? null : mContentView.findViewById(id);
                if (wheel instanceof WheelView && options.type[i]) {
                    mWheels[i] = (WheelView) wheel;
                    setUpWheel(i);
                } else if (wheel != null) {
                    wheel.setVisibility(View.GONE);
                }
            }
            if (options.customListener != null) options.customListener.customLayout(mContentView);
        }
    }

    private void setUpWheel(int i) {
        int min;
        int max;
        if (i == 0) {
            min = mOptions.startDate != null ? mOptions.startDate.get(Calendar.YEAR) : 1900;
            max = mOptions.endDate != null ? mOptions.endDate.get(Calendar.YEAR) : 2100;
        } else {
            // The day wheel always offers 1 to 31 and the range dates bound only the year, whereas
            // the library fits days to the month and limits months and days by the range.
            min = i == 2 ? 1 : 0;
            max = i == 1 ? 11 : i == 2 ? 31 : i == 3 ? 23 : 59;
        }
        List<String> items = new ArrayList<>();
        for (int v = min; v <= max; v++) {
            items.add(String.valueOf(i == 1 ? v + 1 : v));
        }
        mFirst[i] = min;
        WheelView wheel = mWheels[i];
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCyclic(mOptions.cyclic);
        wheel.setItemsVisibleCount(mOptions.itemsVisibleCount);
        wheel.setTextColorCenter(mOptions.textColorCenter);
        wheel.setTextColorOut(mOptions.textColorOut);
        wheel.setDividerColor(mOptions.dividerColor);
        wheel.setLabel(mOptions.labels[i]);
        wheel.setCurrentItem(Math.max(0, mDate.get(FIELDS[i]) - min));
    }

    /** Adds the picker to the parent view; v is handed back in onTimeSelect. */
    public void show(View v) {
        mClickView = v;
        // No outside-touch or back-key dismissal is wired up, whatever outSideCancelable and
        // setKeyBackCancelable say, unlike the library.
        if (!mShowing && mContentView != null && mOptions.decorView != null) {
            mOptions.decorView.addView(mContentView);
        }
        mShowing = true;
    }

    public void dismiss() {
        if (mShowing && mContentView != null && mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        mShowing = false;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void setKeyBackCancelable(boolean cancelable) {
        mKeyBackCancelable = cancelable;
    }

    public boolean isKeyBackCancelable() {
        return mKeyBackCancelable;
    }

    /** Reads the wheels into the date and reports it to the listener. */
    public void returnData() {
        Calendar picked = (Calendar) mDate.clone();
        // the day goes last, clamped to the picked month's length
        int day = mWheels[2] != null ? mFirst[2] + mWheels[2].getCurrentItem() : picked.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null && i != 2) {
                picked.set(FIELDS[i], mFirst[i] + mWheels[i].getCurrentItem());
            }
        }
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (mOptions.timeSelectListener != null) {
            mOptions.timeSelectListener.onTimeSelect(picked.getTime(), mClickView);
        }
    }
}
