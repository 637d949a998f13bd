/*
 * greenDAO entity for one SpO2 reading and the watch that sent it. The DAO reads rows through the
 * all-argument constructor, and the empty constructor with setters builds a reading field by
 * field.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One blood oxygen (SpO2) reading in percent, with the watch it came from.
 */
@Entity
public class BloodOxygenEntity {

    /**
     * Null until the row is inserted; the database then assigns the key and the DAO writes it
     * back.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Stored as a long in the NOT NULL TIME column; the class applies no unit or range.
     */
    private long time;
    /**
     * Kept as given; no check against the 0 to 100 range happens here.
     */
    private int oxygen;
    private int deviceFirm;
    private String deviceName;
    /**
     * deviceName and deviceMac may be null and are then stored as NULL.
     */
    private String deviceMac;

    public BloodOxygenEntity(Long id, long time, int oxygen, int deviceFirm, String deviceName,
            String deviceMac) {
        this.id = id;
        this.time = time;
        this.oxygen = oxygen;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    public BloodOxygenEntity() {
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

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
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
