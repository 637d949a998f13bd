/*
 * Holds one day's summary: steps, calories, distance, heart rate, blood oxygen, sport and intense
 * time, deep and light sleep, blood pressure and eyeTime. All sixteen values are set in one
 * constructor and read through getters. Only the time is transformed on read, where getTime shifts
 * the stored value by DateUtil.getOffset(). toString prints the stored value unchanged.
 */
package com.vellario.wear.sdk.bean;

import com.vellario.wear.sdk.util.DateUtil;

public class DaysReport {
    /**
     * Kept as passed in; only getTime applies the offset, so this field and the getter's result
     * differ by that offset.
     */
    private int time;
    private int bodyVersion;
    private int step;
    private int calorie;
    private int distance;
    private int avgHR;
    /**
     * High, low and average heart rate are stored independently, and nothing checks that low <=
     * avg <= high.
     */
    private int highHR;
    private int lowHR;
    private int avgBloodOxygen;
    private int sportTime;
    private int intenseTime;
    private int deepSleepTime;
    private int lightSleepTime;
    /**
     * The two blood pressure values are neither ordered against each other nor range checked.
     */
    private int highBloodPressure;
    private int lowBloodPressure;
    private int eyeTime;

    /**
     * Every argument is an int matched by position only, so swapping two of them compiles and
     * silently stores values in the wrong fields. Keep callers in exactly the order of this
     * parameter list.
     */
    public DaysReport(int time, int bodyVersion, int step, int calorie, int distance, int avgHR, int highHR, int lowHR, int avgBloodOxygen, int sportTime, int intenseTime, int deepSleepTime, int lightSleepTime, int highBloodPressure, int lowBloodPressure, int eyeTime) {
        this.time = time;
        this.bodyVersion = bodyVersion;
        this.step = step;
        this.calorie = calorie;
        this.distance = distance;
        this.avgHR = avgHR;
        this.highHR = highHR;
        this.lowHR = lowHR;
        this.avgBloodOxygen = avgBloodOxygen;
        this.sportTime = sportTime;
        this.intenseTime = intenseTime;
        this.deepSleepTime = deepSleepTime;
        this.lightSleepTime = lightSleepTime;
        this.highBloodPressure = highBloodPressure;
        this.lowBloodPressure = lowBloodPressure;
        this.eyeTime = eyeTime;
    }

    public int getTime() {
        // Subtracts the offset on every call, so an offset that changes between reads changes the
        // result; with time 10000 and an offset of 3600 this returns 6400.
        return time - DateUtil.getOffset();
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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getAvgHR() {
        return avgHR;
    }

    public void setAvgHR(int avgHR) {
        this.avgHR = avgHR;
    }

    public int getHighHR() {
        return highHR;
    }

    public void setHighHR(int highHR) {
        this.highHR = highHR;
    }

    public int getLowHR() {
        return lowHR;
    }

    public void setLowHR(int lowHR) {
        this.lowHR = lowHR;
    }

    public int getAvgBloodOxygen() {
        return avgBloodOxygen;
    }

    public void setAvgBloodOxygen(int avgBloodOxygen) {
        this.avgBloodOxygen = avgBloodOxygen;
    }

    public int getSportTime() {
        return sportTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public int getIntenseTime() {
        return intenseTime;
    }

    public void setIntenseTime(int intenseTime) {
        this.intenseTime = intenseTime;
    }

    public int getDeepSleepTime() {
        return deepSleepTime;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public int getLightSleepTime() {
        return lightSleepTime;
    }

    public void setLightSleepTime(int lightSleepTime) {
        this.lightSleepTime = lightSleepTime;
    }

    public int getHighBloodPressure() {
        return highBloodPressure;
    }

    public void setHighBloodPressure(int highBloodPressure) {
        this.highBloodPressure = highBloodPressure;
    }

    public int getLowBloodPressure() {
        return lowBloodPressure;
    }

    public void setLowBloodPressure(int lowBloodPressure) {
        this.lowBloodPressure = lowBloodPressure;
    }

    public int getEyeTime() {
        return eyeTime;
    }

    public void setEyeTime(int eyeTime) {
        this.eyeTime = eyeTime;
    }

    @Override
    public String toString() {
        // Prints the raw time field, not getTime(), so a logged time differs from the getter's
        // value by the offset. With time 10000 and offset 3600 it shows 10000 while getTime()
        // returns 6400.
        return "DaysReport{" +
                "time=" + time +
                ", bodyVersion=" + bodyVersion +
                ", step=" + step +
                ", calorie=" + calorie +
                ", distance=" + distance +
                ", avgHR=" + avgHR +
                ", highHR=" + highHR +
                ", lowHR=" + lowHR +
                ", avgBloodOxygen=" + avgBloodOxygen +
                ", sportTime=" + sportTime +
                ", intenseTime=" + intenseTime +
                ", deepSleepTime=" + deepSleepTime +
                ", lightSleepTime=" + lightSleepTime +
                ", highBloodPressure=" + highBloodPressure +
                ", lowBloodPressure=" + lowBloodPressure +
                ", eyeTime=" + eyeTime +
                '}';
    }
}
