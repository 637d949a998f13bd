/*
 * greenDAO entity for one blood pressure reading and its source watch. The all-argument
 * constructor fills every field at once; the empty one relies on setters.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One blood pressure reading: db is the diastolic (low) and sb the systolic (high) value in mmHg.
 */
@Entity
public class BloodPressureEntity {

    /**
     * Boxed so it can be null before insert; the database assigns the autoincrement key.
     */
    @Id(autoincrement = true)
    private Long id;
    private long time;
    /**
     * The class does not check that the values agree, so a swapped pair such as db 120 and sb 80
     * is stored as given.
     */
    private int db;
    private int sb;
    private int deviceFirm;
    /**
     * With the empty constructor these two strings and the id start as null, while the int fields
     * start at 0.
     */
    private String deviceName;
    private String deviceMac;

    public BloodPressureEntity(Long id, long time, int db, int sb, int deviceFirm,
            String deviceName, String deviceMac) {
        this.id = id;
        this.time = time;
        this.db = db;
        this.sb = sb;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    public BloodPressureEntity() {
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

    public int getDb() {
        return db;
    }

    public void setDb(int db) {
        this.db = db;
    }

    public int getSb() {
        return sb;
    }

    public void setSb(int sb) {
        this.sb = sb;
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
