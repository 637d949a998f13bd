/*
 * Stores one batch of step counts as two lists, utcTime and steps, alongside header ints. Only
 * getTime subtracts DateUtil.getOffset() when read. Both lists come back as the stored references,
 * unadjusted.
 */
package com.vellario.wear.sdk.bean;

import com.vellario.wear.sdk.util.DateUtil;

import java.util.List;

public class StepsRecord {
    private int time;

    private int bodyVersion;

    private int week;
    private int number;
    private int length;
    private int type;
    /**
     * Nothing ties the size of utcTime to steps or to length, so callers pairing the two lists by
     * index must check that the sizes match.
     */
    private List<Long> utcTime;
    private List<Integer> steps;

    public int getTime() {
        return time - DateUtil.getOffset();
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

    public List<Integer> getSteps() {
        return steps;
    }


    /**
     * Returns the stored list as it is, with no offset subtracted, unlike getTime here and
     * Spo2Record.getUtc. It is null if never set, and changes made by the caller show up in this
     * record.
     */
    public List<Long> getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(List<Long> utcTime) {
        this.utcTime = utcTime;
    }

    public void setSteps(List<Integer> steps) {
        this.steps = steps;
    }

    @Override
    public String toString() {
        return "StepsRecord{" +
                "time=" + time +
                ", bodyVersion=" + bodyVersion +
                ", week=" + week +
                ", number=" + number +
                ", length=" + length +
                ", type=" + type +
                ", utcTime=" + utcTime +
                ", steps=" + steps +
                '}';
    }
}
