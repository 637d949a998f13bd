// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): one reading of the all-day
// heart rate, on a day (yyyyMMdd) at a minute of that day.
package com.yc.pedometer.info;

public class Rate24HourDayInfo {
    private String mCalendar;
    private int mTime;
    private int mRate;

    public Rate24HourDayInfo(String calendar, int time, int rate) {
        mCalendar = calendar;
        mTime = time;
        mRate = rate;
    }

    public String getCalendar() {
        return mCalendar;
    }

    public int getTime() {
        return mTime;
    }

    public int getRate() {
        return mRate;
    }
}
