// Stand-in for Android-PickerView's wheel (com.contrarywind, not served): a plain vertical list of
// items with the current one in the middle; a drag moves it and reports the new current item.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WheelView extends View {
    /** The items a wheel shows. */
    public interface WheelAdapter<T> {
        int getItemsCount();

        T getItem(int index);

        int indexOf(T item);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private WheelAdapter<?> mAdapter;
    private OnItemSelectedListener mListener;
    private int mCurrentItem;
    private boolean mCyclic = true;
    private int mVisibleCount = 7;
    private float mLineSpacingMultiplier = 1.6f;
    private int mTextColorOut = Color.GRAY;
    private int mTextColorCenter = Color.BLACK;
    private int mDividerColor = Color.LTGRAY;
    private boolean mCenterLabel = true;
    private String mLabel;
    private float mDownY;
    private int mDownItem;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return mAdapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int index) {
        mCurrentItem = index;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setItemsVisibleCount(int count) {
        mVisibleCount = count;
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
    }

    public void setTypeface(Typeface typeface) {
        mPaint.setTypeface(typeface);
    }

    /** Text size in px. */
    public void setTextSize(float size) {
        mPaint.setTextSize(size);
    }

    public void isCenterLabel(boolean centerLabel) {
        mCenterLabel = centerLabel;
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    public float getItemHeight() {
        return mPaint.getTextSize() * mLineSpacingMultiplier;
    }

    public int getItemsVisibleCount() {
        return mVisibleCount;
    }

    /** The text drawn offset rows from the middle (0: the current item, with its label), or null where none shows. */
    public String getShownText(int offset) {
        int index = mCurrentItem + offset;
        if (count() == 0 || Math.abs(offset) > mVisibleCount / 2 || !mCyclic && (index < 0 || index >= count())) return null;
        String text = String.valueOf(mAdapter.getItem(wrap(index)));
        return offset == 0 && mLabel != null && mCenterLabel ? text + mLabel : text;
    }

    private int wrap(int index) {
        int n = count();
        if (n == 0) return 0;
        return mCyclic ? ((index % n) + n) % n : Math.max(0, Math.min(n - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (getItemHeight() * mVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownItem = mCurrentItem;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The current item jumps a whole row for each item height dragged and stops where
                // the finger lifts; Android-PickerView's wheel scrolls smoothly and keeps flinging
                // after release.
                mCurrentItem = wrap(mDownItem - Math.round((event.getY() - mDownY) / getItemHeight()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                mCurrentItem = wrap(mDownItem - Math.round((event.getY() - mDownY) / getItemHeight()));
                invalidate();
                if (mListener != null) mListener.onItemSelected(mCurrentItem);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count() == 0) return;
        float h = getItemHeight();
        float centerY = getHeight() / 2f;
        int half = mVisibleCount / 2;
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, mPaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, mPaint);
        // Rows are drawn flat, all at one size, whereas Android-PickerView draws them as a curved
        // wheel that shrinks toward the edges.
        for (int offset = -half; offset <= half; offset++) {
            String text = getShownText(offset);
            if (text == null) continue;
            mPaint.setColor(offset == 0 ? mTextColorCenter : mTextColorOut);
            canvas.drawText(text, getWidth() / 2f, centerY + offset * h + mPaint.getTextSize() / 3f, mPaint);
        }
    }
}
