/*
 * Holds one sleep summary as plain fields filled by setters: the window, durations per stage,
 * blood-oxygen and heart-rate extremes, and a validity flag. No value is computed from another,
 * and no setter checks its range. toString lists all fourteen fields for logging.
 */
package com.vellario.wear.sdk.bean;

/**
 * 睡眠统计报告: one 32-byte record of reply 8112.
 */
public class SleepReport {
    private int time;
    private int bodyVersion;
    private int startTime;
    private int endTime;
    /**
     * Only this duration is marked as minutes; the units of the stage totals and of
     * eyeMovementTime are not given here.
     */
    private int totalTime; // minutes
    /**
     * Nothing here makes totalSoberTime, totalLightTime and totalDeepTime add up to totalTime.
     */
    private int totalSoberTime;
    private int totalLightTime;
    private int totalDeepTime;
    /**
     * No setter keeps this at or above minBloodOxygen, so a caller reading the pair must not
     * assume any order between them.
     */
    private int maxBloodOxygen;
    private int minBloodOxygen;
    /**
     * As with the oxygen pair, nothing keeps maxHR at or above minHR.
     */
    private int maxHR;
    private int minHR;
    /**
     * Defaults to false on a new instance, so a record whose flag was never set reads the same as
     * one marked not valid.
     */
    private boolean effectivity;
    private int eyeMovementTime;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getBodyVersion() {
        return bodyVersion;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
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

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTotalSoberTime() {
        return totalSoberTime;
    }

    public void setTotalSoberTime(int totalSoberTime) {
        this.totalSoberTime = totalSoberTime;
    }

    public int getTotalLightTime() {
        return totalLightTime;
    }

    public void setTotalLightTime(int totalLightTime) {
        this.totalLightTime = totalLightTime;
    }

    public int getTotalDeepTime() {
        return totalDeepTime;
    }

    public void setTotalDeepTime(int totalDeepTime) {
        this.totalDeepTime = totalDeepTime;
    }

    public int getMaxBloodOxygen() {
        return maxBloodOxygen;
    }

    public void setMaxBloodOxygen(int maxBloodOxygen) {
        this.maxBloodOxygen = maxBloodOxygen;
    }

    public int getMinBloodOxygen() {
        return minBloodOxygen;
    }

    public void setMinBloodOxygen(int minBloodOxygen) {
        this.minBloodOxygen = minBloodOxygen;
    }

    public int getMaxHR() {
        return maxHR;
    }

    public void setMaxHR(int maxHR) {
        this.maxHR = maxHR;
    }

    public int getMinHR() {
        return minHR;
    }

    public void setMinHR(int minHR) {
        this.minHR = minHR;
    }

    public boolean isEffectivity() {
        return effectivity;
    }

    public void setEffectivity(boolean effectivity) {
        this.effectivity = effectivity;
    }

    public int getEyeMovementTime() {
        return eyeMovementTime;
    }

    public void setEyeMovementTime(int eyeMovementTime) {
        this.eyeMovementTime = eyeMovementTime;
    }

    /**
     * A value that was never set shows as 0 or false, the same as a real zero.
     */
    @Override
    public String toString() {
        return "SleepReport{" +
                "time=" + time +
                ", bodyVersion=" + bodyVersion +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", totalTime=" + totalTime +
                ", totalSoberTime=" + totalSoberTime +
                ", totalLightTime=" + totalLightTime +
                ", totalDeepTime=" + totalDeepTime +
                ", maxBloodOxygen=" + maxBloodOxygen +
                ", minBloodOxygen=" + minBloodOxygen +
                ", maxHR=" + maxHR +
                ", minHR=" + minHR +
                ", effectivity=" + effectivity +
                ", eyeMovementTime=" + eyeMovementTime +
                '}';
    }
}
