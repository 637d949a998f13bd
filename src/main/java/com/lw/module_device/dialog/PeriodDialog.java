package com.lw.module_device.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.CheckBox;

import com.lw.commonsdk.interfaces.Callback;
import com.lw.module_device.R;

/**
 * Weekly repeat of a reminder: one box a day (index 0 is Sunday). The period it is given, the
 * day indices joined by commas, is checked at start; keeping hands the checked indices in the
 * same form ("0,2,") to the callback's renderWeek.
 */
public class PeriodDialog extends Dialog {
    private static final int[] BOXES = {R.id.checkbox1, R.id.checkbox2, R.id.checkbox3, R.id.checkbox4,
            R.id.checkbox5, R.id.checkbox6, R.id.checkbox7};
    private Callback mCallback;

    public PeriodDialog(Context context, String period, int type) {
        super(context);
        setContentView(R.layout.public_selector_custom_week);
        if (period != null) {
            for (String index : period.split(",")) {
                if (index.trim().matches("[0-6]")) {
                    ((CheckBox) findViewById(BOXES[Integer.parseInt(index.trim())])).setChecked(true);
                }
            }
        }
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_keep).setOnClickListener(v -> {
            StringBuilder week = new StringBuilder();
            for (int i = 0; i < BOXES.length; i++) {
                if (((CheckBox) findViewById(BOXES[i])).isChecked()) {
                    week.append(i).append(',');
                }
            }
            if (mCallback != null) {
                mCallback.renderWeek(week.toString());
            }
            dismiss();
        });
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }
}
