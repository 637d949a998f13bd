/*
 * Draws a ring whose coloured arc stands for a percentage. setPercentage stores a clamped value
 * and redraws, while setData animates that value through repeated setPercentage calls. onDraw
 * derives the stroke width and ring bounds from the current size on each draw.
 */
package com.lw.commonsdk.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.lw.commonsdk.R;

/**
 * A ring that fills clockwise from the top to a percentage (0 to 100).
 */
public class CirclePercentView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPercentage;

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public float getPercentage() {
        return mPercentage;
    }

    public void setPercentage(float percentage) {
        mPercentage = Math.max(0, Math.min(100, percentage));
        invalidate();
    }

    /**
     * Fills to value of max over duration ms; a max of 0 fills nothing.
     */
    public void setData(float max, float value, long duration) {
        // For example, a max of 8000 and a value of 6000 give 6000 × 100 / 8000 = 75.
        float target = max <= 0 ? 0 : value * 100f / max;
        // The animation always starts from 0, not from the current percentage. A negative target
        // is left to setPercentage, which clamps it.
        ValueAnimator animator = ValueAnimator.ofFloat(0, Math.min(100, target));
        animator.setDuration(duration);
        animator.addUpdateListener(a -> setPercentage((float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, so a 200 × 200 view gets a 20 px ring.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the whole stroke inside the view, since a stroke is
        // centred on its path.
        mRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(getResources().getColor(R.color.public_colorPrimary));
        // An angle of -90 is the top. Each percent is 3.6 degrees, so 75 sweeps 270 degrees.
        canvas.drawArc(mRect, -90, mPercentage * 3.6f, false, mPaint);
    }
}
