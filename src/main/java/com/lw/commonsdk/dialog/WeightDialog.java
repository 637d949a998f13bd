/*
 * Fills two non-cyclic wheels from the given lists at the given start indexes. On OK it joins the
 * two picked strings with a dot and appends the weight label read from SharedPreferencesUtil.
 * Cancel dismisses without reporting, and OK dismisses whether or not a callback is set.
 */
package com.lw.commonsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.lw.commonsdk.R;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * Picks a weight on two wheels, whole part and decimal; OK hands the weight with the user's
 * weight unit (e.g. "65.5kg") to the callback's renderContent.
 */
public class WeightDialog extends Dialog {
    /**
     * Whole-part strings. The picked one goes before the dot.
     */
    private final List<String> mVector;
    /**
     * Decimal-part strings. The picked one goes after the dot.
     */
    private final List<String> mDecimal;
    private final String mTitle;
    /**
     * Start positions. Each must be a valid index into its own list.
     */
    private final int mIndexOfVector;
    private final int mIndexOfDecimal;
    private final int mTextSize;
    private Callback mCallback;

    public WeightDialog(Context context, List<String> vector, List<String> decimal, String title,
                        int indexOfVector, int indexOfDecimal, int textSize) {
        super(context);
        mVector = vector;
        mDecimal = decimal;
        mTitle = title;
        mIndexOfVector = indexOfVector;
        mIndexOfDecimal = indexOfDecimal;
        mTextSize = textSize;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog_weight);
        ((TextView) findViewById(R.id.tv_title)).setText(mTitle);
        WheelView vector = findViewById(R.id.wheel_vector);
        WheelView decimal = findViewById(R.id.wheel_decimal);
        vector.setAdapter(new ArrayWheelAdapter<>(mVector));
        vector.setCyclic(false);
        vector.setTextSize(mTextSize);
        // Set after setAdapter so the index refers to the loaded list.
        vector.setCurrentItem(mIndexOfVector);
        decimal.setAdapter(new ArrayWheelAdapter<>(mDecimal));
        decimal.setCyclic(false);
        decimal.setTextSize(mTextSize);
        decimal.setCurrentItem(mIndexOfDecimal);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (mCallback != null) {
                // Example: vector item "65", decimal item "5" and label "kg" give "65.5kg". The
                // label is read at tap time, so it follows the unit stored at that moment.
                mCallback.renderContent(mVector.get(vector.getCurrentItem()) + "." + mDecimal.get(decimal.getCurrentItem())
                        + SharedPreferencesUtil.getInstance().getLabelWeight());
            }
            dismiss();
        });
    }
}
