/*
 * Draws a horizontal progress bar as a full light-grey track with the fill painted over it. The
 * two setters store the state and request a redraw.
 */
package com.lw.commonsdk.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal bar filled from the left to a percentage (0 to 100) in the progress colour.
 */
public class BarPercentView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mProgressColor = Color.DKGRAY;
    private float mPercentage;

    public BarPercentView(Context context) {
        this(context, null);
    }

    public BarPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressColor(int color) {
        mProgressColor = color;
        invalidate();
    }

    public void setPercentage(float percentage) {
        // Out-of-range input is clamped rather than rejected: 150 becomes 100 and -5 becomes 0.
        mPercentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // One paint is shared, so its colour is set again before each rectangle.
        mPaint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        mPaint.setColor(mProgressColor);
        // For a width of 200 px at 40, the fill ends at 200 × 40 / 100 = 80 px.
        canvas.drawRect(0, 0, getWidth() * mPercentage / 100f, getHeight(), mPaint);
    }
}
