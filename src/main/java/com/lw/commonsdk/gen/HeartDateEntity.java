/*
 * Holds one heart rate sample as a plain object that HeartDateEntityDao stores in
 * HEART_DATE_ENTITY, one field per column.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One heart rate sample in bpm.
 */
@Entity
public class HeartDateEntity {

    /**
     * Null until inserted; the DAO then writes the generated row id back through setId.
     */
    @Id(autoincrement = true)
    private Long id;
    private long time;
    private int heartDateNum;
    private int deviceFirm;
    private String deviceName;
    private String deviceMac;

    /**
     * Argument order matches the column order HeartDateEntityDao reads, so readEntity can pass
     * cursor values straight through.
     */
    public HeartDateEntity(Long id, long time, int heartDateNum, int deviceFirm, String deviceName,
            String deviceMac) {
        this.id = id;
        this.time = time;
        this.heartDateNum = heartDateNum;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    /**
     * Leaves id and both strings null and the numbers 0; the DAO's in-place readEntity fills
     * instances like this one.
     */
    public HeartDateEntity() {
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

    public int getHeartDateNum() {
        return heartDateNum;
    }

    public void setHeartDateNum(int heartDateNum) {
        this.heartDateNum = heartDateNum;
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
