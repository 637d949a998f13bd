/*
 * Checks DateUtil's day, week and month bounds and its calendar-day differences against instants
 * built in the JVM's default time zone, so each expected value is a local wall-clock time rather
 * than a fixed epoch number.
 */
package com.lw.commonsdk.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class DateUtilTest {

    /**
     * Builds a local instant to the minute; clear() zeroes the seconds and milliseconds that
     * getInstance() would keep from now, so equal arguments give equal millis. Months are
     * zero-based, as the Calendar constants are.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    /**
     * The home screen queries a day as getHourTime(t, 0) .. getHourTime(t, 24): local midnight to
     * the next midnight, whatever the time of day t is.
     */
    @Test
    public void dayBoundsAreLocalMidnights() {
        long evening = at(2024, Calendar.MARCH, 5, 21, 40);
        assertEquals(at(2024, Calendar.MARCH, 5, 0, 0), DateUtil.getHourTime(evening, 0));
        assertEquals(at(2024, Calendar.MARCH, 6, 0, 0), DateUtil.getHourTime(evening, 24));
        assertEquals(at(2024, Calendar.MARCH, 5, 7, 0), DateUtil.getHourTime(evening, 7));
    }

    @Test
    public void daysIntervalCountsCalendarDays() {
        // A two-hour gap across midnight counts as one day and a 22-hour gap inside one day as
        // none, so the count follows dates, not elapsed hours.
        assertEquals(1, DateUtil.getDaysInterval(at(2024, Calendar.MARCH, 5, 23, 0), at(2024, Calendar.MARCH, 6, 1, 0)));
        assertEquals(0, DateUtil.getDaysInterval(at(2024, Calendar.MARCH, 5, 1, 0), at(2024, Calendar.MARCH, 5, 23, 0)));
        assertEquals(-28, DateUtil.getDaysInterval(at(2024, Calendar.MARCH, 1, 8, 0), at(2024, Calendar.FEBRUARY, 2, 8, 0)));
    }

    @Test
    public void periodStartsAndMonthLengths() {
        long t = at(2024, Calendar.FEBRUARY, 14, 10, 0); // a Wednesday
        // The expected week start is the Sunday three days before this Wednesday.
        assertEquals(at(2024, Calendar.FEBRUARY, 11, 0, 0), DateUtil.getWeekStartTime(t));
        assertEquals(at(2024, Calendar.FEBRUARY, 1, 0, 0), DateUtil.getMonthStartTime(t));
        assertEquals(29, DateUtil.getMonthDays(t));
        assertEquals(at(2024, Calendar.MARCH, 1, 0, 0) - 1, DateUtil.getMonthEndTime(t, Calendar.FEBRUARY));
    }
}
