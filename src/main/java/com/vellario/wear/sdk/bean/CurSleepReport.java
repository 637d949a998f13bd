/*
 * Holds one sleep report as plain int fields with getter and setter pairs and no logic. It covers
 * start, end and total times, the awake, light and deep durations, and the highest and lowest
 * blood oxygen and heart rate. A new instance has every field at 0 until set, so isValidReport
 * starts out as not valid.
 */
package com.vellario.wear.sdk.bean;

public class CurSleepReport {
    private int utcTime;//pc时间
    private int bodyVersion;//身体版本
    private int startSleepTime;//开始睡觉时间
    private int endSleepTime;//结束时间
    /**
     * This is not derived from the start and end times or from the three phase durations; it is
     * stored as given, so these values can disagree.
     */
    private int totalSleepTime;//总数睡眠时间
    private int sleepWeekUp;//清醒时长
    private int sleepShallowly;//浅睡时长
    private int sleepDeep;//深睡时长
    private int sleepMaxSpo;//最大血氧值
    private int MinSleepSpo;//最低血氧值
    private int MaxSleepHr;//最大心率值
    private int MinSleepHr;//最低心率值
    private int isValidReport;//是否为有效报告，有效为1


    /**
     * Unlike the time getters of the other report beans here, this returns the stored value with
     * no DateUtil offset applied.
     */
    public int getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(int utcTime) {
        this.utcTime = utcTime;
    }

    public int getBodyVersion() {
        return bodyVersion;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public int getStartSleepTime() {
        return startSleepTime;
    }

    public void setStartSleepTime(int startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public int getEndSleepTime() {
        return endSleepTime;
    }

    public void setEndSleepTime(int endSleepTime) {
        this.endSleepTime = endSleepTime;
    }

    public int getTotalSleepTime() {
        return totalSleepTime;
    }

    public void setTotalSleepTime(int totalSleepTime) {
        this.totalSleepTime = totalSleepTime;
    }

    public int getSleepWeekUp() {
        return sleepWeekUp;
    }

    public void setSleepWeekUp(int sleepWeekUp) {
        this.sleepWeekUp = sleepWeekUp;
    }

    public int getSleepShallowly() {
        return sleepShallowly;
    }

    public void setSleepShallowly(int sleepShallowly) {
        this.sleepShallowly = sleepShallowly;
    }

    public int getSleepDeep() {
        return sleepDeep;
    }

    public void setSleepDeep(int sleepDeep) {
        this.sleepDeep = sleepDeep;
    }

    public int getSleepMaxSpo() {
        return sleepMaxSpo;
    }

    public void setSleepMaxSpo(int sleepMaxSpo) {
        this.sleepMaxSpo = sleepMaxSpo;
    }

    public int getMinSleepSpo() {
        return MinSleepSpo;
    }

    public void setMinSleepSpo(int minSleepSpo) {
        // The parameter differs from the capitalised field only by case, so this bare assignment
        // writes the field; the same holds for the two heart rate setters below.
        MinSleepSpo = minSleepSpo;
    }

    public int getMaxSleepHr() {
        return MaxSleepHr;
    }

    public void setMaxSleepHr(int maxSleepHr) {
        MaxSleepHr = maxSleepHr;
    }

    public int getMinSleepHr() {
        return MinSleepHr;
    }

    public void setMinSleepHr(int minSleepHr) {
        MinSleepHr = minSleepHr;
    }

    public int getIsValidReport() {
        return isValidReport;
    }

    public void setIsValidReport(int isValidReport) {
        this.isValidReport = isValidReport;
    }
}
