/*
 * Carries heart-rate warning settings: an on/off switch, upper and lower heart-rate limits, a
 * duration limit, and a start and end time. It has no explicit constructor, so every value starts
 * as false or zero until set. No check keeps minHrWarn below maxHrWarn or startTime before
 * endTime.
 */
package com.vellario.wear.sdk.bean;

public class HrWarnPara {

    private boolean mainSwitch;         //心率预警主开关

    private int maxHrWarn;              //最大心率值
    private int minHrWarn;              //最小心率值
    private int limitTime;              //设置对应的连时间
    private long startTime;             //间隔时间开始的时间点
    private long endTime;               //间隔时间结束的时间点

    public boolean isMainSwitch() {
        return mainSwitch;
    }

    public void setMainSwitch(boolean mainSwitch) {
        this.mainSwitch = mainSwitch;
    }

    public int getMaxHrWarn() {
        return maxHrWarn;
    }

    public void setMaxHrWarn(int maxHrWarn) {
        this.maxHrWarn = maxHrWarn;
    }

    public int getMinHrWarn() {
        return minHrWarn;
    }

    public void setMinHrWarn(int minHrWarn) {
        this.minHrWarn = minHrWarn;
    }

    public int getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }

    /**
     * Returns the stored value as is; unlike the timestamp getters in the other beans, it does not
     * subtract DateUtil.getOffset().
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        return "HrWarnPara{" +
                "mainSwitch=" + mainSwitch +
                ", maxHrWarn=" + maxHrWarn +
                ", minHrWarn=" + minHrWarn +
                ", limitTime=" + limitTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }

}
