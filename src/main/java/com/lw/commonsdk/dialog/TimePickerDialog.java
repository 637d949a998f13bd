/*
 * Builds the picker in onCreate with TimePickerBuilder, drawing it into this dialog's own
 * fl_content frame and presetting it to the given calendar and text size. The sure button calls
 * returnData, which fires the builder's select listener. That listener passes the date's epoch
 * milliseconds to the callback and dismisses. Cancel dismisses without reporting.
 */
package com.lw.commonsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lw.commonsdk.R;
import com.lw.commonsdk.interfaces.Callback;

import java.util.Calendar;
import java.util.List;

/**
 * Bottom dialog with a title and time wheels. wheels holds six 0/1 flags (year, month, day, hour,
 * minute, second) and labels the six wheels' units; "OK" reports the picked time to the callback's
 * renderStarEndTime.
 */
public class TimePickerDialog extends Dialog {

    private final String mTitle;
    private final Calendar mCalendar;
    private final int mTextSize;
    /**
     * Must hold at least six entries. Only a value of exactly 1 turns a wheel on.
     */
    private final List<Integer> mWheels;
    /**
     * Must hold at least six labels, read by index 0 to 5 in wheel order.
     */
    private final List<String> mLabels;
    private Callback mCallback;
    private TimePickerView mPickerView;

    public TimePickerDialog(@NonNull Context context, String title, Calendar calendar, int type, int textSize,
                            List<Integer> wheels, List<String> labels) {
        super(context);
        mTitle = title;
        mCalendar = calendar;
        mTextSize = textSize;
        mWheels = wheels;
        mLabels = labels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_wheel);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        // Turns the flags into the boolean mask setType expects. For example, wheels [1,1,1,0,0,0]
        // shows only year, month and day.
        boolean[] type = new boolean[6];
        for (int i = 0; i < 6; i++) {
            type[i] = mWheels.get(i) == 1;
        }
        // With no callback, OK still closes the dialog without reporting anything.
        mPickerView = new TimePickerBuilder(getContext(), (date, v) -> {
            if (mCallback != null) {
                mCallback.renderStarEndTime(date.getTime());
            }
            dismiss();
        }).setLayoutRes(R.layout.public_pickerview_custom_time, v -> {
        }).setType(type)
                .setDate(mCalendar)
                .setContentTextSize(mTextSize)
                .setLabel(mLabels.get(0), mLabels.get(1), mLabels.get(2), mLabels.get(3), mLabels.get(4), mLabels.get(5))
                .setDecorView((FrameLayout) findViewById(R.id.fl_content))
                .build();
        // Runs after build, so the wheels appear inside fl_content.
        mPickerView.show(null);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // returnData reads the wheels and invokes the select listener given to the builder, which
        // does the reporting and the dismissing.
        findViewById(R.id.tv_sure).setOnClickListener(v -> mPickerView.returnData());
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
