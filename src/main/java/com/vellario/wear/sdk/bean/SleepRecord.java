/*
 * Holds one sleep record: header values, three timestamps and a list of Detail entries, each a
 * status plus a time. The getters for utcTime, startTime and endTime subtract DateUtil.getOffset()
 * on every call. Their setters and toString use the raw stored value, and every other getter
 * returns its field as stored.
 */
package com.vellario.wear.sdk.bean;

import com.vellario.wear.sdk.util.DateUtil;

import java.util.List;

public class SleepRecord {

    private int utcTime;
    private int bodyVersion;
    private boolean isNap;
    private int napStartPosition;
    private int startTime;
    private int endTime;
    private int deepTime;
    private int lightTime;
    private int eyeTime;
    private int number;
    /**
     * details is public as well as having a getter and setter, so it can be replaced directly. It
     * stays null until set, and toString then prints details=null.
     */
    public List<Detail> details;

    public int getLightTime() {
        return lightTime;
    }

    public void setLightTime(int lightTime) {
        this.lightTime = lightTime;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Subtracts at read time, so the result follows whatever DateUtil.getOffset() returns at that
     * moment. With 1000 stored and an offset of 300 this returns 700, while toString still shows
     * 1000. Passing an already adjusted value to the setter would apply the offset a second time.
     */
    public int getUtcTime() {
        return utcTime - DateUtil.getOffset();
    }

    public void setUtcTime(int utcTime) {
        this.utcTime = utcTime;
    }

    public int getBodyVersion() {
        return bodyVersion;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public int getStartTime() {
        return startTime - DateUtil.getOffset();
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime - DateUtil.getOffset();
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getDeepTime() {
        return deepTime;
    }

    public void setDeepTime(int deepTime) {
        this.deepTime = deepTime;
    }

    public int getEyeTime() {
        return eyeTime;
    }

    public void setEyeTime(int eyeTime) {
        this.eyeTime = eyeTime;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    /**
     * The field is named isNap, so this getter and setNap(boolean) carry the bean property nap.
     * setNap assigns without this. because its parameter name differs from the field.
     */
    public boolean isNap() {
        return isNap;
    }

    public void setNap(boolean nap) {
        isNap = nap;
    }

    public int getNapStartPosition() {
        return napStartPosition;
    }

    public void setNapStartPosition(int napStartPosition) {
        this.napStartPosition = napStartPosition;
    }

    @Override
    public String toString() {
        return "SleepRecord{" +
                "utcTime=" + utcTime +
                ", bodyVersion=" + bodyVersion +
                ", isNap=" + isNap +
                ", napStartPosition=" + napStartPosition +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", deepTime=" + deepTime +
                ", lightTime=" + lightTime +
                ", eyeTime=" + eyeTime +
                ", number=" + number +
                ", details=" + details +
                '}';
    }

    /**
     * Detail is an inner class, not a static one, so each instance needs an enclosing SleepRecord
     * and is created as record.new Detail(). Its fields are public, so the accessors add nothing
     * over direct access.
     */
    public class Detail {
        public int status;
        public int time;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        @Override
        public String toString() {
            return "Detail{" +
                    "status=" + status +
                    ", time=" + time +
                    '}';
        }
    }
}
