/*
 * Adds one WheelView, built in code, to the shared wheel layout's content frame. On OK it reads
 * the picked string, stores it through SharedPreferencesUtil as mType selects, and then hands the
 * value plus label to the callback. store runs before renderContent, so code reading the
 * preference inside that callback already sees the new value.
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

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.lw.commonsdk.C;
import com.lw.commonsdk.R;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * Bottom dialog with a title and one wheel of values with their unit label, starting at
 * currentItem; "OK" reports the chosen value with its label to the callback's renderContent, and
 * stores it first for the settings that the screens read back at saving (type: C.SIT_TIME,
 * C.SIT_NUM, C.TAKE_MEDICINE_TIME, C.HEART_RATE_LIMIT; 24 and 25 the menstrual period and cycle days).
 */
public class WheelViewDialog extends Dialog {

    private final List<String> mData;
    private final String mTitle;
    private final String mLabel;
    private final int mCurrentItem;
    /**
     * Selects which preference store writes. Any other value stores nothing but the value is still
     * reported.
     */
    private final int mType;
    private Callback mCallback;

    public WheelViewDialog(@NonNull Context context, List<String> data, String title, String label, int currentItem, int type) {
        super(context);
        mData = data;
        mTitle = title;
        mLabel = label;
        mCurrentItem = currentItem;
        mType = type;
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
        // Created here rather than taken from the layout, which only supplies the fl_content frame
        // it is added to.
        WheelView wheelView = new WheelView(getContext());
        wheelView.setAdapter(new ArrayWheelAdapter<>(mData));
        wheelView.setLabel(mLabel);
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(mCurrentItem);
        ((FrameLayout) findViewById(R.id.fl_content)).addView(wheelView);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // An empty list or a missing callback skips both storing and reporting, but the dialog
            // still closes.
            if (mCallback != null && !mData.isEmpty()) {
                String value = mData.get(wheelView.getCurrentItem());
                store(value);
                // Example: value "30" with label "min" reports "30min".
                mCallback.renderContent(value + mLabel);
            }
            dismiss();
        });
    }

    private void store(String value) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // Sit time and count are kept as strings. The other four types are parsed to int first, so
        // their lists must hold plain integers.
        switch (mType) {
            case C.SIT_TIME:
                sp.setSitTime(value);
                break;
            case C.SIT_NUM:
                sp.setSitNum(value);
                break;
            case C.TAKE_MEDICINE_TIME:
                sp.setTakeMedicineTime(Integer.parseInt(value));
                break;
            case C.HEART_RATE_LIMIT:
                sp.setHeartRateLimit(Integer.parseInt(value));
                break;
            case 24:
                sp.setMenstrualDays(Integer.parseInt(value));
                break;
            case 25:
                sp.setMenstrualInterval(Integer.parseInt(value));
                break;
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
