/*
 * Holds the heart-rate detection settings as a time window, the week value and an on/off flag. It
 * is built either empty or in one call, and every setter stores its value without checking.
 */
package com.vellario.wear.sdk.bean;

/**
 * 心率检测参数 (0207/0307).
 */
public class HrDetectPara {
    private int startTime; // minutes since midnight
    private int endTime; // minutes since midnight
    private int week; // measuring interval
    private boolean open;

    /**
     * Leaves both times and week at 0 and open at false.
     */
    public HrDetectPara() {
    }

    /**
     * Arguments follow field order. No check ensures startTime precedes endTime or that either
     * stays below 1440 minutes.
     */
    public HrDetectPara(int startTime, int endTime, int week, boolean open) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.week = week;
        this.open = open;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public String toString() {
        return "HrDetectPara{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", week=" + week +
                ", open=" + open +
                '}';
    }
}
