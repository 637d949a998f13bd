// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): day strings as the SDK keys
// its records, yyyyMMdd.
package com.yc.pedometer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CalendarUtils {

    /** The day that lies offset days from today (0 today, -1 yesterday), as yyyyMMdd. */
    public static String getCalendar(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }
}
