/*
 * Holds a menstrual-cycle and pregnancy reminder configuration: a mode, advance-notice days, a
 * duration, a cycle value, the last period start as a Calendar, a pregnancy reminder mode, a time
 * value and a device-side reminder switch. It can be built all at once with the eight-argument
 * constructor or empty and then filled by setters. Nothing is validated or derived, and toString
 * reports each field in declaration order.
 */
package com.vellario.wear.sdk.bean.param;

import java.util.Calendar;

public class FemalePhysiology {
    private int psyMode;
    private int periodAdvanceDay;
    private int durationDay;
    private int periodWeek;
    /**
     * These last four fields have package access, so any class in the same package can read or
     * change them directly, without going through the setters.
     */
    Calendar lastPeriodTime;
    int pregnancyReminderMode;
    long hourOfTime;
    boolean deviceRemind;

    public int getPsyMode() {
        return psyMode;
    }

    public void setPsyMode(int psyMode) {
        this.psyMode = psyMode;
    }

    public int getPeriodAdvanceDay() {
        return periodAdvanceDay;
    }

    public void setPeriodAdvanceDay(int periodAdvanceDay) {
        this.periodAdvanceDay = periodAdvanceDay;
    }

    public int getDurationDay() {
        return durationDay;
    }

    public void setDurationDay(int durationDay) {
        this.durationDay = durationDay;
    }

    public int getPeriodWeek() {
        return periodWeek;
    }

    public void setPeriodWeek(int periodWeek) {
        this.periodWeek = periodWeek;
    }

        /**
         * Returns the stored Calendar reference itself, the same object the setter or constructor
         * received, so any later change the caller makes to that Calendar also shows up here; a
         * null passed in stays null.
         */
        public Calendar getLastPeriodTime() {
        return lastPeriodTime;
    }

    public void setLastPeriodTime(Calendar lastPeriodTime) {
        this.lastPeriodTime = lastPeriodTime;
    }

    public int getPregnancyReminderMode() {
        return pregnancyReminderMode;
    }

    public void setPregnancyReminderMode(int pregnancyReminderMode) {
        this.pregnancyReminderMode = pregnancyReminderMode;
    }

    public long getHourOfTime() {
        return hourOfTime;
    }

    public void setHourOfTime(long hourOfTime) {
        this.hourOfTime = hourOfTime;
    }

    public boolean isDeviceRemind() {
        return deviceRemind;
    }

    public void setDeviceRemind(boolean deviceRemind) {
        this.deviceRemind = deviceRemind;
    }

    public FemalePhysiology(int psyMode, int periodAdvanceDay, int durationDay, int periodWeek, Calendar lastPeriodTime, int pregnancyReminderMode, long hourOfTime, boolean deviceRemind) {
        this.psyMode = psyMode;
        this.periodAdvanceDay = periodAdvanceDay;
        this.durationDay = durationDay;
        this.periodWeek = periodWeek;
        this.lastPeriodTime = lastPeriodTime;
        this.pregnancyReminderMode = pregnancyReminderMode;
        this.hourOfTime = hourOfTime;
        this.deviceRemind = deviceRemind;
    }

    /**
     * lastPeriodTime stays null until set, and toString then prints "lastPeriodTime=null" rather
     * than failing.
     */
    public FemalePhysiology(){}

    @Override
    public String toString() {
        return "FemalePhysiology{" +
                "psyMode=" + psyMode +
                ", periodAdvanceDay=" + periodAdvanceDay +
                ", durationDay=" + durationDay +
                ", periodWeek=" + periodWeek +
                ", lastPeriodTime=" + lastPeriodTime +
                ", pregnancyReminderMode=" + pregnancyReminderMode +
                ", hourOfTime=" + hourOfTime +
                ", deviceRemind=" + deviceRemind +
                '}';
    }
}
