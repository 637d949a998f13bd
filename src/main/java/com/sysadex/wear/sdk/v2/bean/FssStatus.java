package com.sysadex.wear.sdk.v2.bean;

/**
 * FSS message "type,status": which watch function changed (e.g. 3 do-not-disturb, 16 battery)
 * and its new state.
 */
public class FssStatus {
    private int fssType;
    private int fssStatus;

    public FssStatus(int fssType, int fssStatus) {
        this.fssType = fssType;
        this.fssStatus = fssStatus;
    }

    public int getFssType() {
        return fssType;
    }

    public int getFssStatus() {
        return fssStatus;
    }

    @Override
    public String toString() {
        return "FssStatus{fssType=" + fssType + ", fssStatus=" + fssStatus + '}';
    }
}
