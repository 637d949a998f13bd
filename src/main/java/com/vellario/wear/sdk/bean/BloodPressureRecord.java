/*
 * Mutable holder for one decoded blood-pressure record: the head fields and a list of readings,
 * filled through setters. Detail is a non-static inner class, so each reading is created through
 * an enclosing record, as in record.new Detail(), and it keeps a reference to that record.
 * toString also prints every Detail through its own toString.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

/**
 * 血压记录: one 136-byte record of reply 8183, a 16-byte head and up to 60 two-byte slots
 * (systolic, diastolic), one every week seconds from time.
 */
public class BloodPressureRecord {
    /**
     * Time of the first slot; slot i falls at time + i * week, so time 1000 and week 300 put slot
     * 2 at 1600.
     */
    private int time;
    private int bodyVersion;
    private int week; // seconds between slots
    /**
     * Stored apart from details, so nothing here makes it equal details.size().
     */
    private int number;
    private int type;
    /**
     * Null until setDetails is called; getDetails returns this same list, not a copy.
     */
    private List<Detail> details;

    public int getTime() {
        return time;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Detail> getDetails() {
        return details;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    @Override
    public String toString() {
        return "BloodPressureRecord{time=" + time + ", bodyVersion=" + bodyVersion + ", week=" + week
                + ", number=" + number + ", type=" + type + ", details=" + details + '}';
    }

    /**
     * One measurement: its time in seconds, systolic (pbMax) and diastolic (pbMin).
     */
    public class Detail {
        /**
         * Absolute seconds of this reading, held as a long, unlike the record's int time.
         */
        private long utc;
        /**
         * A reading normally has pbMax above pbMin, as in 120 over 80, but nothing here checks
         * that order.
         */
        private int pbMax;
        private int pbMin;

        public long getUtc() {
            return utc;
        }

        public void setUtc(long utc) {
            this.utc = utc;
        }

        public int getPbMax() {
            return pbMax;
        }

        public void setPbMax(int pbMax) {
            this.pbMax = pbMax;
        }

        public int getPbMin() {
            return pbMin;
        }

        public void setPbMin(int pbMin) {
            this.pbMin = pbMin;
        }

        @Override
        public String toString() {
            return "Detail{utc=" + utc + ", pbMax=" + pbMax + ", pbMin=" + pbMin + '}';
        }
    }
}
