// Stand-in for CalendarView (com.haibin, not served): a plain month grid that shows one month, marks
// the days that have a scheme, and selects one day or a range of days by tap.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends View {
    /**
     * This stub has no range limits, so it never calls onCalendarOutOfRange or the range
     * listener's two out-of-range methods; CalendarView calls them for days outside its set range.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private OnCalendarSelectListener mSelectListener;
    private OnCalendarRangeSelectListener mRangeListener;
    private OnMonthChangeListener mMonthChangeListener;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    private Class<?> mMonthViewClass;
    private RangeMonthView mMonthView;
    private boolean mRangeMode;
    private Calendar mSelected = Calendar.of(java.util.Calendar.getInstance());
    private Calendar mRangeStart;
    private Calendar mRangeEnd;
    // the month shown
    private int mYear = mSelected.getYear();
    private int mMonth = mSelected.getMonth();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context) {
        super(context);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        mRangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    /** A RangeMonthView subclass draws the days from then on; other classes are kept only. */
    public void setMonthView(Class<?> cls) {
        mMonthViewClass = cls;
        mMonthView = null;
        if (cls != null && RangeMonthView.class.isAssignableFrom(cls)) {
            try {
                mMonthView = (RangeMonthView) cls.getConstructor(Context.class).newInstance(getContext());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        invalidate();
    }

    public void setSelectSingleMode() {
        mRangeMode = false;
        mRangeStart = null;
        mRangeEnd = null;
        invalidate();
    }

    public void setSelectRangeMode() {
        mRangeMode = true;
        invalidate();
    }

    /** Selects today in the shown month. */
    public void setDefaultMonthViewSelectDay() {
        mSelected = Calendar.of(java.util.Calendar.getInstance());
        invalidate();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    /** The days of the selected range, first to last; empty in single mode or while the range has no end. */
    public List<Calendar> getSelectCalendarRange() {
        List<Calendar> days = new ArrayList<>();
        if (mRangeMode && mRangeStart != null && mRangeEnd != null) {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTimeInMillis(mRangeStart.getTimeInMillis());
            for (; c.getTimeInMillis() <= mRangeEnd.getTimeInMillis(); c.add(java.util.Calendar.DAY_OF_MONTH, 1)) {
                days.add(Calendar.of(c));
            }
        }
        return days;
    }

    /** The year of the month shown. */
    public int getShownYear() {
        return mYear;
    }

    /** The month shown, 1 to 12. */
    public int getShownMonth() {
        return mMonth;
    }

    /** The centre of the cell that day of the shown month is drawn in (7 columns from Sunday, 6 rows). */
    public PointF getDayCentre(int dayOfMonth) {
        int cell = monthLayout()[0] + dayOfMonth - 1;
        return new PointF((cell % 7 + 0.5f) * getWidth() / 7f, (cell / 7 + 0.5f) * getHeight() / 6f);
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<>() : schemes;
        invalidate();
    }

    /**
     * Neither the select mode nor the order of the two days is checked; CalendarView ignores this
     * call outside range mode or when the end comes before the start.
     */
    public void setSelectCalendarRange(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay) {
        mRangeStart = day(startYear, startMonth, startDay);
        mRangeEnd = day(endYear, endMonth, endDay);
        if (mRangeListener != null) {
            mRangeListener.onCalendarRangeSelect(mRangeStart, false);
            mRangeListener.onCalendarRangeSelect(mRangeEnd, true);
        }
        showMonth(startYear, startMonth);
    }

    /** Shows the month of the given day and selects it (month 1 to 12). */
    public void scrollToCalendar(int year, int month, int day) {
        mSelected = day(year, month, day);
        showMonth(year, month);
        if (mSelectListener != null) mSelectListener.onCalendarSelect(mSelected, false);
    }

    public void scrollToCurrent() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        scrollToCalendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private void showMonth(int year, int month) {
        boolean changed = year != mYear || month != mMonth;
        mYear = year;
        mMonth = month;
        if (changed && mMonthChangeListener != null) mMonthChangeListener.onMonthChange(year, month);
        invalidate();
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    // first grid cell (0 = Sunday) and day count of the shown month
    private int[] monthLayout() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        return new int[]{c.get(java.util.Calendar.DAY_OF_WEEK) - 1, c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH)};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        // Only taps select; there is no swipe to another month as CalendarView offers, so the
        // shown month changes only through scrollToCalendar, scrollToCurrent or
        // setSelectCalendarRange.
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        int[] layout = monthLayout();
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 6f;
        int cell = (int) (event.getY() / cellH) * 7 + (int) (event.getX() / cellW);
        int dayOfMonth = cell - layout[0] + 1;
        if (dayOfMonth < 1 || dayOfMonth > layout[1]) {
            return true;
        }
        Calendar picked = day(mYear, mMonth, dayOfMonth);
        // the day's scheme (its mark) comes with it, as the library hands it on
        Calendar scheme = mSchemes.get(picked.toString());
        if (scheme != null) {
            picked.setScheme(scheme.getScheme());
            picked.setSchemeColor(scheme.getSchemeColor());
        }
        if (mRangeMode) {
            boolean isEnd = mRangeStart != null && mRangeEnd == null && picked.getTimeInMillis() >= mRangeStart.getTimeInMillis();
            if (isEnd) {
                mRangeEnd = picked;
            } else {
                mRangeStart = picked;
                mRangeEnd = null;
            }
            if (mRangeListener != null) mRangeListener.onCalendarRangeSelect(picked, isEnd);
        } else {
            mSelected = picked;
            if (mSelectListener != null) mSelectListener.onCalendarSelect(picked, true);
        }
        invalidate();
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private boolean isSelected(Calendar c) {
        long t = c.getTimeInMillis();
        return mRangeMode
                ? mRangeStart != null && t >= mRangeStart.getTimeInMillis() && t <= (mRangeEnd != null ? mRangeEnd : mRangeStart).getTimeInMillis()
                : c.equals(mSelected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] layout = monthLayout();
        float cellW = getWidth() / 7f;
        float cellH = getHeight() / 6f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(cellH / 3f);
        for (int d = 1; d <= layout[1]; d++) {
            PointF centre = getDayCentre(d);
            float cx = centre.x;
            float cy = centre.y;
            Calendar c = day(mYear, mMonth, d);
            boolean selected = isSelected(c);
            // A month view draws the whole cell through the single onDrawDay; the library's
            // RangeMonthView instead splits drawing into onDrawSelected, onDrawScheme and
            // onDrawText, each given the cell's x and y.
            if (mMonthView != null) {
                mMonthView.onDrawDay(canvas, c, new RectF(cx - cellW / 2, cy - cellH / 2, cx + cellW / 2, cy + cellH / 2), selected,
                        isSelected(day(mYear, mMonth, d - 1)), isSelected(day(mYear, mMonth, d + 1)), mSchemes.get(c.toString()));
                continue;
            }
            if (selected) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawCircle(cx, cy, Math.min(cellW, cellH) / 2.5f, mPaint);
            }
            mPaint.setColor(Color.BLACK);
            canvas.drawText(String.valueOf(d), cx, cy + mPaint.getTextSize() / 3f, mPaint);
            Calendar scheme = mSchemes.get(c.toString());
            if (scheme != null) {
                mPaint.setColor(scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : Color.RED);
                canvas.drawCircle(cx, cy + cellH / 3f, cellH / 16f, mPaint);
            }
        }
    }
}
