/*
 * Holds one manual measurement: a timestamp, heart rate, blood oxygen, and systolic and diastolic
 * pressure. Values are stored as given. Only the timestamp getter adjusts its value on read, and
 * toString shows the stored timestamp.
 */
package com.vellario.wear.sdk.bean;

import com.vellario.wear.sdk.util.DateUtil;

public class HandMeasureInfoBean {
    private long utcTime;//时间戳
    private int hr;//心率
    private int blood;//血氧
    private int realSysBp;//血压(高压)
    private int realDiaBp;//血压(低压)

    /**
     * Leaves every value at zero, to be filled through the setters.
     */
    public HandMeasureInfoBean() {
    }

    public HandMeasureInfoBean(long utcTime, int hr, int blood, int realSysBp, int realDiaBp) {
        this.utcTime = utcTime;
        this.hr = hr;
        this.blood = blood;
        this.realSysBp = realSysBp;
        this.realDiaBp = realDiaBp;
    }

    public long getUtcTime() {
        // Subtracts DateUtil.getOffset() from the stored long on each read. A bean that was never
        // set returns 0 minus that offset.
        return utcTime-DateUtil.getOffset();
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getBlood() {
        return blood;
    }

    public void setBlood(int blood) {
        this.blood = blood;
    }

    public int getRealSysBp() {
        return realSysBp;
    }

    public void setRealSysBp(int realSysBp) {
        this.realSysBp = realSysBp;
    }

    public int getRealDiaBp() {
        return realDiaBp;
    }

    public void setRealDiaBp(int realDiaBp) {
        this.realDiaBp = realDiaBp;
    }

    @Override
    public String toString() {
        return "HandMeasureInfoBean{" +
                "utcTime=" + utcTime +
                ", hr=" + hr +
                ", blood=" + blood +
                ", realSysBp=" + realSysBp +
                ", realDiaBp=" + realDiaBp +
                '}';
    }
}
