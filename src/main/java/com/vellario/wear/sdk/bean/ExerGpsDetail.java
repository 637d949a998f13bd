/*
 * Mutable holder for one decoded exercise GPS record: the head fields and a list of track points,
 * all filled through setters. Detail is a non-static inner class, so points are created as
 * record.new Detail() and each one keeps a reference to its record. toString prints the head
 * fields and every point.
 */
package com.vellario.wear.sdk.bean;

import java.util.List;

/**
 * 运动定位记录: one 736-byte record of reply 8185, a 16-byte head and up to 60 twelve-byte
 * points.
 */
public class ExerGpsDetail {
    /**
     * The head fields match BloodPressureRecord's: time, bodyVersion, week, number and type.
     */
    private int time;
    private int bodyVersion;
    /**
     * The name week is shared with the other record beans; this class gives it no meaning of its
     * own for GPS points.
     */
    private int week;
    /**
     * Nothing ties this to details.size().
     */
    private int number;
    private int type;
    /**
     * The record layout allows at most 60 points (16 + 60 x 12 = 736 bytes), but nothing here
     * enforces that limit.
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
        return "ExerGpsDetail{time=" + time + ", bodyVersion=" + bodyVersion + ", week=" + week
                + ", number=" + number + ", type=" + type + ", details=" + details + '}';
    }

    /**
     * One point: latitude and longitude as the watch's 4-byte integers, speed and state.
     */
    public class Detail {
        /**
         * Stored as an int, so any fraction of a degree depends on a scale factor the reader
         * applies; this class applies none.
         */
        private int latitude;
        private int longitude;
        /**
         * speed and state fill the rest of each 12-byte point after the two 4-byte coordinates,
         * which leaves 12 - 8 = 4 bytes for the two of them.
         */
        private int speed;
        private int state;

        public int getLatitude() {
            return latitude;
        }

        public void setLatitude(int latitude) {
            this.latitude = latitude;
        }

        public int getLongitude() {
            return longitude;
        }

        public void setLongitude(int longitude) {
            this.longitude = longitude;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return "Detail{latitude=" + latitude + ", longitude=" + longitude + ", speed=" + speed + ", state=" + state + '}';
        }
    }
}
