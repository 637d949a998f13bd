/*
 * Holds one sample of an exercise as nine ints set together in the constructor, with getter and
 * setter pairs; only utcTime is changed on read.
 */
package com.vellario.wear.sdk.bean;

import com.vellario.wear.sdk.util.DateUtil;

public class ExerciseDetailRecord {
    private int utcTime;//时间
    private int pace;//配速
    private int frequency;//频率
    private int calorie;//卡路里
    private int steps;//步数
    private int distance;//距离
    private int heartRate;//心率
    private int stamina;//体力
    private int state;//状态

    /**
     * Fields are assigned in a different order than the parameters, which changes nothing. Callers
     * must still pass the nine ints in parameter order, since nothing else tells them apart.
     */
    public ExerciseDetailRecord(int utcTime, int pace, int frequency, int calorie, int steps, int distance, int heartRate, int stamina, int state) {
        this.pace = pace;
        this.utcTime = utcTime;
        this.frequency = frequency;
        this.calorie = calorie;
        this.steps = steps;
        this.distance = distance;
        this.heartRate = heartRate;
        this.stamina = stamina;
        this.state = state;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getStamina() {
        return stamina;
    }

    public void setStamina(int stamina) {
        this.stamina = stamina;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUtcTime() {
        // Despite its name, this value is shifted by DateUtil.getOffset() on read, unlike utcTime
        // in CurSleepReport. The two classes' utcTime values therefore differ by the offset and
        // cannot be compared directly.
        return utcTime - DateUtil.getOffset();
    }

    public void setUtcTime(int utcTime) {
        this.utcTime = utcTime;
    }

}
