/*
 * Value built from a watch sport-control message: sport type, state and an optional result. It has
 * no setters, so the values are fixed at construction, and toString prints them for logs.
 */
package com.sysadex.wear.sdk.v2.bean;

/**
 * ESS message "sportType,sportState[,result]"; result stays 0 when the watch sends two fields.
 */
public class ControlGpsSportInfo {
    private int sportType;
    private int sportState;
    /**
     * When the message has no third field, 0 is stored here, so a missing result cannot be told
     * apart from a result of 0.
     */
    private int result;

    public ControlGpsSportInfo(int sportType, int sportState, int result) {
        this.sportType = sportType;
        this.sportState = sportState;
        this.result = result;
    }

    public int getSportType() {
        return sportType;
    }

    public int getSportState() {
        return sportState;
    }

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ControlGpsSportInfo{sportType=" + sportType + ", sportState=" + sportState + ", result=" + result + '}';
    }
}
