/*
 * Plain greenDAO entity for a watch totals record: a timestamp, steps, distance, calorie, average
 * heart rate, deep and light sleep, plus the firm, name and MAC of the device. It has only fields,
 * two constructors and getters and setters, with no logic of its own.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The watch's running totals of a day; distance and calorie are kept 1000 times larger.
 */
@Entity
public class WatchTotalEntity {

    /**
     * autoincrement = true makes greenDAO declare the key column AUTOINCREMENT, so SQLite never
     * reuses a deleted row's id, and a null id gets the next key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private long time;
    private int steps;
    private float distance;
    private float calorie;
    private int avgHeartRate;
    /**
     * Deep and light sleep are long, unlike the int step and heart-rate counts.
     */
    private long deepSleep;
    private long lightSleep;
    private int deviceFirm;
    private String deviceName;
    private String deviceMac;

    /**
     * Parameters run in field declaration order, so code that builds the entity from a row must
     * pass the values in exactly this order.
     */
    public WatchTotalEntity(Long id, long time, int steps, float distance, float calorie,
            int avgHeartRate, long deepSleep, long lightSleep, int deviceFirm, String deviceName,
            String deviceMac) {
        this.id = id;
        this.time = time;
        this.steps = steps;
        this.distance = distance;
        this.calorie = calorie;
        this.avgHeartRate = avgHeartRate;
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    /**
     * Leaves id and the strings null and all numbers zero; fill it through the setters.
     */
    public WatchTotalEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalorie() {
        return calorie;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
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

    public int getDeviceFirm() {
        return deviceFirm;
    }

    public void setDeviceFirm(int deviceFirm) {
        this.deviceFirm = deviceFirm;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }
}
