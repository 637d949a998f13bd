// Stand-in for CalendarView's month view base class (com.haibin, not served): a CalendarView
// given a subclass with setMonthView has each day of the shown month drawn by it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

public abstract class RangeMonthView extends View {

    public RangeMonthView(Context context) {
        super(context);
    }

    /**
     * Draws one day into its cell. selectedPre and selectedNext tell whether the days before and
     * after it are selected too (a range); scheme is the day's mark, or null.
     */
    protected abstract void onDrawDay(Canvas canvas, Calendar day, RectF cell, boolean selected,
                                      boolean selectedPre, boolean selectedNext, Calendar scheme);
}
