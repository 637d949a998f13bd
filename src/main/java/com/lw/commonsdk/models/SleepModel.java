/*
 * Holds sleep data in two shapes. The five-argument constructor sets a single segment with type,
 * state, start and end time and percentage. The summary durations (total, deep, light, wake,
 * eye-movement, raw, nap and night total) are set only through setters. There is no logic, and
 * values are stored exactly as given.
 */
package com.lw.commonsdk.models;

public class SleepModel {

    private int type;//类型
    /**
     * A plain float with no range check, so whether it holds a fraction or a value from 0 to 100
     * is left to the caller.
     */
    private float percentage;//百分比
    private long startTime;//开始时间
    private long endTime;//结束时间

    private int sleepState;//标记类型

    /**
     * Nothing computes this from the stage fields below, or checks that they add up to it.
     */
    private long totalSleep;//总睡眠时间(总测量时间)
    private long deepSleep;//深睡
    private long lightSleep;//浅睡
    private long wakeSleep;//清醒
    private long eyeMovement;//眼动
    private long sleepTime;//原生睡眠时间
    private long napTime;//午睡时间
    private long nightTotalSleep;//夜晚睡眠时长总时间

    /**
     * Leaves every field at zero, for callers that fill the summary fields through setters.
     */
    public SleepModel() {
    }

    /**
     * The argument order differs from the field order: percentage comes last, after sleepState.
     * The summary duration fields stay at zero.
     */
    public SleepModel(int type, long startTime, long endTime, int sleepState, float percentage) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sleepState = sleepState;
        this.percentage = percentage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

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

    public long getTotalSleep() {
        return totalSleep;
    }

    public void setTotalSleep(long totalSleep) {
        this.totalSleep = totalSleep;
    }

    public long getDeepSleep() {
        return deepSleep;
    }

    public void setDeepSleep(long deepSleep) {
        this.deepSleep = deepSleep;
    }

    public long getLightSleep() {
        return lightSleep;
    }

    public void setLightSleep(long lightSleep) {
        this.lightSleep = lightSleep;
    }

    public long getWakeSleep() {
        return wakeSleep;
    }

    public void setWakeSleep(long wakeSleep) {
        this.wakeSleep = wakeSleep;
    }

    public long getEyeMovement() {
        return eyeMovement;
    }

    public void setEyeMovement(long eyeMovement) {
        this.eyeMovement = eyeMovement;
    }

    public int getSleepState() {
        return sleepState;
    }

    public void setSleepState(int sleepState) {
        this.sleepState = sleepState;
    }

    public long getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    public long getNapTime() {
        return napTime;
    }

    public void setNapTime(long napTime) {
        this.napTime = napTime;
    }

    public long getNightTotalSleep() {
        return nightTotalSleep;
    }

    public void setNightTotalSleep(long nightTotalSleep) {
        this.nightTotalSleep = nightTotalSleep;
    }
}
