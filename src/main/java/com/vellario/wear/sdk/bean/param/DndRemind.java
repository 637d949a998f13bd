/*
 * Holds the do-not-disturb window and its on/off flag. Both times are stored as given, with no
 * check that they fall inside a day or in order.
 */
package com.vellario.wear.sdk.bean.param;

/**
 * 勿扰参数 (0206/0306).
 */
public class DndRemind {
    private int startTime; // minutes since midnight
    private int endTime; // minutes since midnight
    private boolean enable;

    /**
     * Leaves the window at 0 to 0 and disabled.
     */
    public DndRemind() {
    }

    /**
     * Arguments follow field order; for example 1320 and 420 give a window from 22:00 to 07:00.
     */
    public DndRemind(int startTime, int endTime, boolean enable) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.enable = enable;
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

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        return "DndRemind{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", enable=" + enable +
                '}';
    }
}
