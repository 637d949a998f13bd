/*
 * Stores one batch of readings as two lists, spList and utc, alongside header ints. getTime and
 * getUtc apply DateUtil.getOffset() when read, while the stored values and toString stay raw.
 */
package com.vellario.wear.sdk.bean;

import com.vellario.wear.sdk.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class Spo2Record {
    private int time;

    private int bodyVersion;

    private int week;
    private int number;
    private int length;
    private int type;

    private int keepData;

    /**
     * Nothing checks that spList and utc have the same size or that either matches length or
     * number.
     */
    private List<Integer> spList;
    private List<Long> utc;

    public int getTime() {
        return time - DateUtil.getOffset();
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getKeepData() {
        return keepData;
    }

    public void setKeepData(int keepData) {
        this.keepData = keepData;
    }

    public int getBodyVersion() {
        return bodyVersion;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this record.
     */
    public List<Integer> getSpList() {
        return spList;
    }

    /**
     * Builds a new list on each call and subtracts the offset from every element, so edits to the
     * result never reach the stored list. With stored values [1000, 1060] and an offset of 300 it
     * returns [700, 760]. utc must first be set to a non-null list with no null elements, or the
     * loop or its unboxing throws NullPointerException.
     */
    public List<Long> getUtc() {
        List<Long> list = new ArrayList<>();
        for (Long l : utc) {
            list.add(l - DateUtil.getOffset());
        }
        return list;
    }

    public void setUtc(List<Long> utc) {
        this.utc = utc;
    }

    public void setSpList(List<Integer> spList) {
        this.spList = spList;
    }

    @Override
    public String toString() {
        return "Spo2Record{" +
                "time=" + time +
                ", bodyVersion=" + bodyVersion +
                ", week=" + week +
                ", number=" + number +
                ", length=" + length +
                ", type=" + type +
                ", keepData=" + keepData +
                ", spList=" + spList +
                ", utc=" + utc +
                '}';
    }
}
