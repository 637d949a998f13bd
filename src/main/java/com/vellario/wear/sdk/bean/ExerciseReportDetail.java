package com.vellario.wear.sdk.bean;

/**
 * One of the 20 value pairs in an exercise report (bytes 44..203), both already scaled by 1000.
 * The protocol code gives the pair no names; distance and time are the likeliest reading.
 */
public class ExerciseReportDetail {
    private int distance;
    private int time;

    public ExerciseReportDetail() {
    }

    public ExerciseReportDetail(int distance, int time) {
        this.distance = distance;
        this.time = time;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "ExerciseReportDetail{" +
                "distance=" + distance +
                ", time=" + time +
                '}';
    }
}
