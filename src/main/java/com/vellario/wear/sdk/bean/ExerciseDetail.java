/*
 * Groups one exercise session: a header of time, week, effectiveNumber, recordLength and type,
 * plus a list of ExerciseDetailRecord entries. The header time follows the same raw-in,
 * shifted-on-read rule as the other beans.
 */
package com.vellario.wear.sdk.bean;

import com.vellario.wear.sdk.util.DateUtil;

import java.util.List;

/**
 * 运动详情
 */
public class ExerciseDetail {
    private int time;
    private int bodyVersion;
    private int week;
    private int effectiveNumber;
    private int recordLength;
    private int type;
    /**
     * Held by reference: the constructor and setter store the caller's list and the getter hands
     * that same list back. Changes made through any of these are seen by every holder of the list.
     */
    private List<ExerciseDetailRecord> exerciseDetailRecords;

    /**
     * effectiveNumber and recordLength are not compared with the list size, and a null list is
     * stored as is.
     */
    public ExerciseDetail(int time, int bodyVersion, int week, int effectiveNumber, int recordLength, int type, List<ExerciseDetailRecord> exerciseDetailRecords) {
        this.time = time;
        this.bodyVersion = bodyVersion;
        this.week = week;
        this.effectiveNumber = effectiveNumber;
        this.recordLength = recordLength;
        this.type = type;
        this.exerciseDetailRecords = exerciseDetailRecords;
    }

    public List<ExerciseDetailRecord> getExerciseDetailRecords() {
        return exerciseDetailRecords;
    }

    public void setExerciseDetailRecords(List<ExerciseDetailRecord> exerciseDetailRecords) {
        this.exerciseDetailRecords = exerciseDetailRecords;
    }

    public int getTime() {
        // Only the session time is shifted here; each record's utcTime is shifted separately by
        // its own getter.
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

    public int getEffectiveNumber() {
        return effectiveNumber;
    }

    public void setEffectiveNumber(int effectiveNumber) {
        this.effectiveNumber = effectiveNumber;
    }

    public int getRecordLength() {
        return recordLength;
    }

    public void setRecordLength(int recordLength) {
        this.recordLength = recordLength;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Uses the raw time field and the list's toString, which renders each record through that
        // record's own toString.
        return "ExerciseDetail{" +
                "time=" + time +
                ", bodyVersion=" + bodyVersion +
                ", week=" + week +
                ", effectiveNumber=" + effectiveNumber +
                ", recordLength=" + recordLength +
                ", type=" + type +
                ", exerciseDetailRecords=" + exerciseDetailRecords +
                '}';
    }
}
