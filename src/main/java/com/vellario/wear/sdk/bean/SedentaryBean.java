/*
 * Groups one reminder setting, an enable switch plus four int values, built either empty or all at
 * once through the five-argument constructor. It is read back or changed through plain accessors.
 * No value is checked, so a startTime above endTime, or a zero durTime, is kept as given.
 */
package com.vellario.wear.sdk.bean;

public class SedentaryBean {

    private boolean enable;
    private int startTime;
    private int endTime;
    private int durTime;
    private int targetStep;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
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

    public int getDurTime() {
        return durTime;
    }

    public void setDurTime(int durTime) {
        this.durTime = durTime;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    /**
     * Arguments go in declaration order. The four ints are adjacent, so swapping startTime and
     * endTime still compiles and is stored without complaint.
     */
    public SedentaryBean(boolean enable, int startTime, int endTime, int durTime, int targetStep) {
        this.enable = enable;
        this.startTime = startTime;
        this.endTime = endTime;
        this.durTime = durTime;
        this.targetStep = targetStep;
    }

    /**
     * Leaves enable false and every int 0 until the setters are called.
     */
    public SedentaryBean() {
    }

    @Override
    public String toString() {
        return "SedentaryBean{" +
                "enable=" + enable +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", durTime=" + durTime +
                ", targetStep=" + targetStep +
                '}';
    }
}
