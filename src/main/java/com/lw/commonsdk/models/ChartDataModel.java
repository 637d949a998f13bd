/*
 * Holds one chart's data: an integer id, a list of Float values, per-stage sleep durations, and a
 * sleep start and end time. It is a plain data holder with no logic. Every getter returns the
 * stored value and every setter overwrites it without any check.
 */
package com.lw.commonsdk.models;

import java.util.List;

public class ChartDataModel {

    private int id;
    /**
     * Stored by reference in both the constructor and setList, so later changes to the caller's
     * list show through getList. It stays null when the no-argument constructor is used.
     */
    private List<Float> list;
    private long deepSleep;//深睡时间
    private long lightSleep;//里面浅睡
    private long eyeMovement;//眼动
    private long wake;//清醒
    /**
     * Nothing ties these times to the stage durations above, or checks that the end is not before
     * the start.
     */
    private long startSleepTime;
    private long endSleepTime;

    public ChartDataModel() {}

    public ChartDataModel(int id, List<Float> list) {
        this.id = id;
        this.list = list;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<Float> getList() {
        return list;
    }

    public void setList(List<Float> list) {
        this.list = list;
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

    public long getEyeMovement() {
        return eyeMovement;
    }

    public void setEyeMovement(long eyeMovement) {
        this.eyeMovement = eyeMovement;
    }

    public long getWake() {
        return wake;
    }

    public void setWake(long wake) {
        this.wake = wake;
    }

    public long getStartSleepTime() {
        return startSleepTime;
    }

    public void setStartSleepTime(long startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public long getEndSleepTime() {
        return endSleepTime;
    }

    public void setEndSleepTime(long endSleepTime) {
        this.endSleepTime = endSleepTime;
    }
}
