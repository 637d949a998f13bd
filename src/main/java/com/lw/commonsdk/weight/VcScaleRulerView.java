/*
 * Vertical ruler with a step of 1 that forwards each new snapped value to a listener, if one is
 * set; with no listener the value is dropped.
 */
package com.lw.commonsdk.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A vertical ruler of whole values (one per tick), e.g. the height in cm.
 */
public class VcScaleRulerView extends ScaleRulerView {

    /**
     * Receives each changed value, a whole number for this ruler.
     */
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private OnValueChangeListener mListener;

    public VcScaleRulerView(Context context) {
        this(context, null);
    }

    public VcScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs, true, 1f);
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
