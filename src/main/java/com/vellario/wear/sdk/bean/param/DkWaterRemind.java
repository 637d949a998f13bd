/*
 * Holds one water-drinking reminder setting, a start time, an end time, a weekday value and an
 * on/off switch, built either with the four-argument constructor or empty and filled through
 * setters.
 */
package com.vellario.wear.sdk.bean.param;

public class DkWaterRemind {
    private int startTime;
    /**
     * Nothing keeps endTime after startTime, so a window such as start 1200 and end 800 is stored
     * as given.
     */
    private int endTime;
    private int remindWeek;
    private boolean enable;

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

    public int getRemindWeek() {
        return remindWeek;
    }

    public void setRemindWeek(int remindWeek) {
        this.remindWeek = remindWeek;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public DkWaterRemind(int startTime, int endTime, int remindWeek, boolean enable) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.remindWeek = remindWeek;
        this.enable = enable;
    }

    /**
     * Leaves every int at 0 and enable false until the setters run.
     */
    public DkWaterRemind(){}

    @Override
    public String toString() {
        return "DkWaterRemind{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", remindWeek=" + remindWeek +
                ", enable=" + enable +
                '}';
    }
}
