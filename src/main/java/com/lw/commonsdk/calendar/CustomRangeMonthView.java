/*
 * Draws each day cell of a RangeMonthView: the selection band, the day number and, for a day that
 * has a scheme, a dot under the number.
 */
package com.lw.commonsdk.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;
import com.lw.commonsdk.R;

/**
 * Month view of the range pickers: the selected days form one band (round at the range's ends),
 * their numbers in white; a day with records carries a dot.
 */
public class CustomRangeMonthView extends RangeMonthView {

    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomRangeMonthView(Context context) {
        super(context);
        mSelectedPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDrawDay(Canvas canvas, Calendar day, RectF cell, boolean selected,
                             boolean selectedPre, boolean selectedNext, Calendar scheme) {
        // The circle radius comes from the smaller cell side: a 100 by 80 cell gives 80 / 2.5 =
        // 32.
        float radius = Math.min(cell.width(), cell.height()) / 2.5f;
        float cx = cell.centerX();
        float cy = cell.centerY();
        if (selected) {
            // The band runs to the cell edge on each side whose neighbour is also selected and
            // stops at the centre otherwise, where the circle rounds the end; a lone selected day
            // is just the circle.
            canvas.drawRect(selectedPre ? cell.left : cx, cy - radius, selectedNext ? cell.right : cx, cy + radius, mSelectedPaint);
            canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        }
        mTextPaint.setTextSize(cell.height() / 3f);
        mTextPaint.setColor(selected ? 0xFFFFFFFF : 0xFF333333);
        // The baseline sits a third of the text size below centre, which roughly centres the
        // digits vertically.
        canvas.drawText(String.valueOf(day.getDay()), cx, cy + mTextPaint.getTextSize() / 3f, mTextPaint);
        if (scheme != null) {
            // The dot is white on a selected day; otherwise it takes the scheme colour, or a fixed
            // red when that colour is 0.
            mSchemePaint.setColor(selected ? 0xFFFFFFFF : scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : 0xFFE53935);
            canvas.drawCircle(cx, cy + radius * 0.75f, cell.height() / 16f, mSchemePaint);
        }
    }
}
