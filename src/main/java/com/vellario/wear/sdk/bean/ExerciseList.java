/*
 * Holds one exercise entry as five int fields: a record time, a body version, begin and end
 * timestamps, and a mode. Values are stored as given. Only getTime adjusts its value on the way
 * out, and toString prints the stored values.
 */
package com.vellario.wear.sdk.bean;

import com.vellario.wear.sdk.util.DateUtil;

public class ExerciseList {
    private int time;             //运动数据utc时间
    private int bodyVersion;
    private int beginTime;        //开始时间戳
    private int endTime;          //结束时间戳
    private int model;           //运动模式

    public ExerciseList(int time, int bodyVersion, int beginTime, int endTime, int model) {
        this.time = time;
        this.bodyVersion = bodyVersion;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.model = model;
    }

    public int getTime() {
        // Subtracts DateUtil.getOffset() on each read, while setTime stores its argument raw: with
        // a stored 1000 and an offset of 60 this returns 940. beginTime and endTime come back
        // without this adjustment.
        return time-DateUtil.getOffset();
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

    public int getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return "ExerciseList{" +
                "time=" + time +
                ", bodyVersion=" + bodyVersion +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", model=" + model +
                '}';
    }
}
