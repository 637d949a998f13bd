package com.lw.commonsdk.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A horizontal ruler in tenths (one tenth per tick, a labelled whole value every ten), e.g. the
 * weight in kg.
 */
public class DecimalScaleRulerView extends ScaleRulerView {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private OnValueChangeListener mListener;

    public DecimalScaleRulerView(Context context) {
        this(context, null);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs, false, 0.1f);
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onValue(float value) {
        if (mListener != null) {
            mListener.onValueChange(value);
        }
    }
}
