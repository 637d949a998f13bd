/*
 * Turns drags and flings along one axis into a scroll offset in px and draws the visible part of
 * the tick scale around a fixed centre mark. The offset is the only position state: initViewParam
 * derives it from a value, setOffset clamps it and then reports, and value() maps it back to the
 * nearest tick. A fling runs in the Scroller, and computeScroll feeds each frame through
 * setOffset, then snaps to a tick when it ends. onValue fires only when the snapped value differs
 * from the last one reported, so moves within half a tick stay silent.
 */
package com.lw.commonsdk.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * A ruler picker: ticks step apart in value, spacing apart on screen, a long tick with its label
 * every span ticks and a middle one halfway. Dragging or flinging moves the scale under the centre
 * mark; the value under it (snapped to a tick) is reported through onValue.
 */
abstract class ScaleRulerView extends View {
    /**
     * True measures along y and draws ticks from the left edge; false measures along x and draws
     * them from the top edge.
     */
    private final boolean mVertical;
    private final float mStep;
    private final Scroller mScroller;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fling thresholds in px per second; a release slower than mMinFling snaps instead of
     * flinging.
     */
    private final int mMinFling;
    private final int mMaxFling;
    /**
     * Obtained on the first touch event and recycled on up or cancel, so it exists only during a
     * gesture.
     */
    private VelocityTracker mVelocityTracker;

    private int mSpacing = 20;
    private int mLongLine = 64;
    private int mMiddleLine = 48;
    private int mShortLine = 28;
    private int mTextMargin = 18;
    private float mMin;
    private float mMax = 100;
    private int mSpan = 10;
    /** Scroll position: px from the minimum to the centre mark. */
    private float mOffset;
    private float mLastTouch;
    /**
     * NaN is unequal to every float, so the first report after construction or initViewParam
     * always reaches onValue.
     */
    private float mReported = Float.NaN;

    ScaleRulerView(Context context, AttributeSet attrs, boolean vertical, float step) {
        super(context, attrs);
        mVertical = vertical;
        mStep = step;
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mMinFling = configuration.getScaledMinimumFlingVelocity();
        mMaxFling = configuration.getScaledMaximumFlingVelocity();
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(3);
        mMarkPaint.setColor(Color.BLACK);
        mMarkPaint.setStrokeWidth(6);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(36);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sizes in px: tick spacing, long, middle and short tick length, label margin and text size. */
    public void setParam(int spacing, int longLine, int middleLine, int shortLine, int textMargin, int textSize) {
        // Spacing is a divisor in value(), onDraw and snap, so it is kept at 1 px or more.
        mSpacing = Math.max(1, spacing);
        mLongLine = longLine;
        mMiddleLine = middleLine;
        mShortLine = shortLine;
        mTextMargin = textMargin;
        mTextPaint.setTextSize(textSize);
        invalidate();
    }

    /** The shown value, its range, and ticks per labelled long tick. */
    public void initViewParam(float value, float min, float max, int span) {
        mMin = min;
        mMax = max;
        // mSpan is used as a modulus in onDraw, so it is floored at 1.
        mSpan = Math.max(1, span);
        mScroller.forceFinished(true);
        // The value is clamped first, e.g. value 65.3, min 30, step 0.1, spacing 20 gives 35.3 /
        // 0.1 * 20 = 7060 px. The fling is stopped first so computeScroll cannot overwrite this
        // offset.
        mOffset = (clamp(value) - min) / mStep * mSpacing;
        mReported = Float.NaN;
        report();
        invalidate();
    }

    protected abstract void onValue(float value);

    private float clamp(float value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    private float maxOffset() {
        return (mMax - mMin) / mStep * mSpacing;
    }

    private void setOffset(float offset) {
        // This one clamp bounds drag, fling and snap alike, so the centre mark never leaves
        // min..max.
        mOffset = Math.max(0, Math.min(maxOffset(), offset));
        report();
        invalidate();
    }

    /** The value at the nearest tick under the centre mark. */
    private float value() {
        long tick = Math.round(mOffset / mSpacing);
        // Rounding to one decimal removes float error from mMin + tick * mStep, e.g. a result just
        // under 65.3 becomes 65.3.
        return Math.round((mMin + tick * mStep) * 10) / 10f;
    }

    private void report() {
        float value = value();
        if (value != mReported) {
            mReported = value;
            onValue(value);
        }
    }

    private void snap() {
        // Moves to the nearest multiple of the spacing, e.g. offset 7071 with spacing 20 becomes
        // 354 ticks, 7080 px.
        setOffset(Math.round(mOffset / mSpacing) * (float) mSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int length = mVertical ? getHeight() : getWidth();
        float centre = length / 2f;
        // Only ticks within the view are drawn. Example: width 1080, centre 540, offset 7060,
        // spacing 20 gives first 326 and last 380, further limited to 0..count.
        long first = (long) Math.floor((mOffset - centre) / mSpacing);
        long last = (long) Math.ceil((mOffset + centre) / mSpacing);
        long count = Math.round((mMax - mMin) / mStep);
        for (long i = Math.max(0, first); i <= Math.min(count, last); i++) {
            float pos = centre + i * mSpacing - mOffset;
            // For example, span 10 gives long ticks at 0, 10 and 20 and middle ones at 5 and 15;
            // an odd span has no middle ticks.
            int line = i % mSpan == 0 ? mLongLine : (mSpan % 2 == 0 && i % (mSpan / 2) == 0) ? mMiddleLine : mShortLine;
            if (mVertical) {
                canvas.drawLine(0, pos, line, pos, mLinePaint);
            } else {
                canvas.drawLine(pos, 0, pos, line, mLinePaint);
            }
            if (i % mSpan == 0) {
                float label = Math.round((mMin + i * mStep) * 10) / 10f;
                // A whole label prints without ".0", e.g. 60.0 shows as "60" while 60.5 stays as
                // it is.
                String text = label == (int) label ? String.valueOf((int) label) : String.valueOf(label);
                if (mVertical) {
                    canvas.drawText(text, mLongLine + mTextMargin + mTextPaint.measureText(text) / 2, pos + mTextPaint.getTextSize() / 3, mTextPaint);
                } else {
                    canvas.drawText(text, pos, mLongLine + mTextMargin + mTextPaint.getTextSize(), mTextPaint);
                }
            }
        }
        if (mVertical) {
            canvas.drawLine(0, centre, mLongLine * 1.5f, centre, mMarkPaint);
        } else {
            canvas.drawLine(centre, 0, centre, mLongLine * 1.5f, mMarkPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float position = mVertical ? event.getY() : event.getX();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mLastTouch = position;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The scale follows the finger, so the offset drops by the finger's movement.
                setOffset(mOffset - (position - mLastTouch));
                mLastTouch = position;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is capped at mMaxFling; the tracker is released before either the fling
                // or the snap runs.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxFling);
                float velocity = mVertical ? mVelocityTracker.getYVelocity() : mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFling) {
                    // The fling runs in offset space, so the velocity is negated as in a drag.
                    mScroller.fling((int) mOffset, 0, (int) -velocity, 0, 0, (int) maxOffset(), 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    snap();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            setOffset(mScroller.getCurrX());
            if (mScroller.isFinished()) {
                // A finished fling lands between ticks, so it is snapped; until then each frame
                // posts the next.
                snap();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }
}
