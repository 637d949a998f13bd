/*
 * Carries one hourly activity record as five plain int values that are set one by one through
 * setters and read back through getters. Nothing is derived or checked here, and toString prints
 * every field in declaration order for logging.
 */
package com.vellario.wear.sdk.bean;

/**
 * 整点活动统计: one 52-byte record of reply 8111.
 */
public class HoursReport {
    /**
     * The unit and epoch are not fixed by this class; it stores whatever the setter gets.
     */
    private int time;
    private int bodyVersion;
    private int step;
    private int distance;
    private int calorie;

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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    /**
     * Emits the fields in the same order they are declared.
     */
    @Override
    public String toString() {
        return "HoursReport{" +
                "time=" + time +
                ", bodyVersion=" + bodyVersion +
                ", step=" + step +
                ", distance=" + distance +
                ", calorie=" + calorie +
                '}';
    }
}
