package com.lw.commonsdk.utils;

import android.content.Context;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates and times in the phone's time zone. Times are milliseconds unless a name says seconds.
 * Days run from local midnight to the next midnight; weeks start on Sunday (index 0).
 */
public class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Patterns for format(time, type); types not listed give "yyyy-MM-dd HH:mm:ss".
     */
    private static String pattern(int type) {
        switch (type) {
            case 4:
            case 9:
                return "MM-dd";
            case 5:
                return "yyyy-MM-dd";
            case 6:
                return "HH:mm";
            case 12:
            case 14:
                return "yyyy-MM";
            default:
                return "yyyy-MM-dd HH:mm:ss";
        }
    }

    public static String format(long time, int type) {
        return new SimpleDateFormat(pattern(type), Locale.getDefault()).format(new Date(time));
    }

    /**
     * The given hour of time's day: hour 0 is the day's first millisecond, 24 the next day's.
     */
    public static long getHourTime(long time, int hour) {
        Calendar calendar = dayStart(time);
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        return calendar.getTimeInMillis();
    }

    public static boolean isToday(long time) {
        return getHourTime(time, 0) == getHourTime(System.currentTimeMillis(), 0);
    }

    /**
     * Whole calendar days from start to end (negative when end is earlier), ignoring the clock
     * time: 23:00 to 01:00 the next day is 1.
     */
    public static int getDaysInterval(long start, long end) {
        return (int) Math.round((getHourTime(end, 0) - getHourTime(start, 0)) / (double) DAY);
    }

    public static long getWeekStartTime(long time) {
        Calendar calendar = dayStart(time);
        calendar.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - calendar.get(Calendar.DAY_OF_WEEK));
        return calendar.getTimeInMillis();
    }

    public static long getMonthStartTime(long time) {
        Calendar calendar = dayStart(time);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    public static long getYearStartTime(long time) {
        Calendar calendar = dayStart(time);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * The last millisecond of month (0 January .. 11 December) in time's year.
     */
    public static long getMonthEndTime(long time, int month) {
        Calendar calendar = dayStart(getYearStartTime(time));
        calendar.set(Calendar.MONTH, month);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    public static int getMonthDays(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Days in month (0 January .. 11 December) of time's year.
     */
    public static int getMonthDays2(long time, int month) {
        Calendar calendar = dayStart(getYearStartTime(time));
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getCurYear(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Month of time, 0 January .. 11 December.
     */
    public static int getCurMonth(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.MONTH);
    }

    public static boolean equalMonth(long time1, long time2) {
        return getCurYear(time1) == getCurYear(time2) && getCurMonth(time1) == getCurMonth(time2);
    }

    /**
     * Full years since birthday (ms) as of today.
     */
    public static int getAgeByBirthday(long birthday) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthday);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.MONTH) * 100 + birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return Math.max(age, 0);
    }

    public static Calendar getDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    /**
     * Label of the day-of-month chart position day (1-based).
     */
    public static String getDate(int day) {
        return String.valueOf(day);
    }

    /**
     * Label of the week chart position index (0 Sunday).
     */
    public static String getWeek2(int index) {
        return getChartX(1).get(((index % 7) + 7) % 7);
    }

    public static String getWeek(Context context, int index) {
        return getWeek2(index);
    }

    /**
     * Label of an hour chart position, e.g. 7 gives "07:00".
     */
    public static String getOnHour(int hour) {
        return String.format(Locale.US, "%02d:00", hour);
    }

    /**
     * The x axis labels of a chart by date type: 0 day (the hours 0, 6, 12, 18 and the day's end),
     * 1 week (the seven weekdays from Sunday), 2 month (days 6, 13, 20, 27), 3 year (twelve months).
     */
    public static List<String> getChartX(int dateType) {
        List<String> list = new ArrayList<>();
        switch (dateType) {
            case 0:
                list.add("00:00");
                list.add("06:00");
                list.add("12:00");
                list.add("18:00");
                list.add("23:59");
                break;
            case 1:
                String[] weekdays = DateFormatSymbols.getInstance().getShortWeekdays();
                for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {
                    list.add(weekdays[i]);
                }
                break;
            case 2:
                for (int day = 6; day <= 27; day += 7) {
                    list.add(String.valueOf(day));
                }
                break;
            case 3:
                String[] months = DateFormatSymbols.getInstance().getShortMonths();
                for (int i = 0; i < 12; i++) {
                    list.add(months[i]);
                }
                break;
        }
        return list;
    }

    /**
     * Repeat days for display: a list of weekday indexes such as "1,2,3" becomes their names;
     * any other text is already names and is only trimmed.
     */
    public static String getRepeatWeek(Context context, String week) {
        if (week == null) {
            return "";
        }
        String text = week.trim();
        if (!text.matches("[0-6](\\s*,\\s*[0-6])*,?")) {
            return text;
        }
        StringBuilder builder = new StringBuilder();
        for (String index : text.split(",")) {
            if (!index.trim().isEmpty()) {
                builder.append(getWeek(context, Integer.parseInt(index.trim()))).append(' ');
            }
        }
        return builder.toString().trim();
    }

    /**
     * Duration in ms as "7h30min".
     */
    public static String getHourMinute(long millis) {
        long minutes = millis / MINUTE;
        return minutes / 60 + "h" + minutes % 60 + "min";
    }

    /**
     * Clock time of a ms offset into a day, e.g. 8 hours gives "08:00".
     */
    public static String getHourMinute2(long millis) {
        long minutes = millis / MINUTE;
        return String.format(Locale.US, "%02d:%02d", minutes / 60 % 24, minutes % 60);
    }

    /**
     * Seconds as "01:05:09".
     */
    public static String getHourMinuteSecond(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String getHourMinuteSecond2(long seconds) {
        return getHourMinuteSecond(seconds);
    }

    public static String getCusTime(long seconds) {
        return getHourMinuteSecond(seconds);
    }

    /**
     * A pace in seconds as 5'09".
     */
    public static String getMinuteSecond(long seconds) {
        return String.format(Locale.US, "%d'%02d\"", seconds / 60, seconds % 60);
    }

    /**
     * Milliseconds from calendar to the next full hour.
     */
    public static long getNextHourTime(Calendar calendar) {
        Calendar next = (Calendar) calendar.clone();
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        next.add(Calendar.HOUR_OF_DAY, 1);
        return next.getTimeInMillis() - calendar.getTimeInMillis();
    }

    /**
     * Menstrual record id of a day: yyyyMMdd as a number.
     */
    public static long getTimeId(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000L + (calendar.get(Calendar.MONTH) + 1) * 100L
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A time as yyyyMMddHHmm.
     */
    public static String getTimeId(long time) {
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date(time));
    }

    /**
     * day (yyyyMMdd) plus minutes into it.
     */
    public static long dateToTimestamp2(String day, int minutes) {
        return parse("yyyyMMdd", day) + minutes * MINUTE;
    }

    /**
     * A time written as yyyyMMddHHmm.
     */
    public static long dateToTimestamp3(String time) {
        return parse("yyyyMMddHHmm", time);
    }

    public static long getTimeStamp(Date date) {
        return date.getTime();
    }

    /**
     * Local time without zone, as Strava's start_date_local wants it.
     */
    public static String getISODate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(time));
    }

    /**
     * The next time the clock shows date's hour and minute: today, or tomorrow if that has passed.
     */
    public static long getAlarmTimeStamp(Date date) {
        return getAlarmTimeStamp2(date.getTime());
    }

    public static long getAlarmTimeStamp2(long time) {
        Calendar alarm = Calendar.getInstance();
        alarm.setTimeInMillis(time);
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, alarm.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, alarm.get(Calendar.MINUTE));
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next.getTimeInMillis();
    }

    /**
     * A one-off alarm is over once its time has come.
     */
    public static boolean isCloseAlarm(long alarmTime, long now) {
        return alarmTime <= now;
    }

    public static boolean get24HourMode(Context context) {
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    private static Calendar dayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
