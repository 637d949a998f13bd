/*
 * Holds one heart-rate record: a record time, body version, week code, count and length fields, a
 * type, a list of heart-rate values and a list of times. Both lists are stored as the references
 * passed in. Times are kept raw and shifted by DateUtil.getOffset() on read: getTime adjusts the
 * single time, and getHrListTime builds an adjusted copy of the time list.
 */
package com.vellario.wear.sdk.bean;

import com.vellario.wear.sdk.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class HeartRateRecord {
    private long time;
    /**
     * @return 心率记录时间
     */
    public long getTime() {
        // Subtracts the offset on every call, while toString prints the raw time.
        return time-DateUtil.getOffset();
    }

    private int bodyVersion;
    private long week; //周代码
    private int effectiveNumber; //哪一个分断中的对应运动类型的数量
    private int recordLength; //本条记录的长度
    private int type;

    private List<Integer> hrList;
    private List<Long> hrListTime;

    public List<Integer> getHrList() {
        return hrList;
    }

    public void setHrList(List<Integer> hrList) {
        this.hrList = hrList;
    }

    /**
     * Stores both lists by reference, so later changes the caller makes to them show up in this
     * record.
     */
    public HeartRateRecord(long m_Date, int m_Version, long m_Week, int m_Number, int m_Length, int m_Type, List<Integer> hrList, List<Long> hrListTime) {
        this.time = m_Date;
        this.bodyVersion = m_Version;
        this.week = m_Week;
        this.effectiveNumber = m_Number;
        this.recordLength = m_Length;
        this.type = m_Type;
        this.hrList = hrList;
        this.hrListTime = hrListTime;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getBodyVersion() {
        return bodyVersion;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public long getWeek() {
        return week;
    }

    public void setWeek(long week) {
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

    public List<Long> getHrListTime() {
        // Builds a new ArrayList on each call with every time reduced by the offset, leaving the
        // stored list untouched. For stored times 100 and 160 and an offset of 10, it returns 90
        // and 150. A null list or a null element throws NullPointerException during the loop.
        List<Long> list = new ArrayList<>();
        for (Long aLong : hrListTime) {
            list.add(aLong-DateUtil.getOffset());
        }
        return list;
    }

    public void setHrListTime(List<Long> hrListTime) {
        this.hrListTime = hrListTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "HeartRateRecord{" +
                "time=" + time +
                ", bodyVersion=" + bodyVersion +
                ", week=" + week +
                ", effectiveNumber=" + effectiveNumber +
                ", recordLength=" + recordLength +
                ", type=" + type +
                ", hrList=" + hrList +
                ", hrListTime=" + hrListTime +
                '}';
    }
}
