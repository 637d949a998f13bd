/*
 * Plain greenDAO entity holding one step record: a timestamp, a step count, distance, calories and
 * the firm, name and MAC of the device it came from. StepEntityDao reads and writes it through
 * these getters and setters and the all-field constructor.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * Steps counted in one time slot; the id is the slot's time.
 */
@Entity
public class StepEntity {

    @Id
    private Long id;
    private long time;
    private int step;
    private float distance;
    private float calories;
    private int deviceFirm;
    private String deviceName;
    private String deviceMac;

    /**
     * Parameters follow the column order StepEntityDao.readEntity passes them in; reordering them
     * breaks that call.
     */
    public StepEntity(Long id, long time, int step, float distance, float calories, int deviceFirm,
            String deviceName, String deviceMac) {
        this.id = id;
        this.time = time;
        this.step = step;
        this.distance = distance;
        this.calories = calories;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    /**
     * Leaves id and the strings null and every number zero.
     */
    public StepEntity() {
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

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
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
