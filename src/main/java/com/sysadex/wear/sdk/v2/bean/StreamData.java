package com.sysadex.wear.sdk.v2.bean;

/**
 * One FM (TXRX-6) stream frame after its 4-byte header: reserve 0..1, type 2, mode 3, then
 * step, distance and calorie as 4-byte values (low byte first) at 4, 8 and 12.
 */
public class StreamData {
    private int reserve;
    private int type;
    private int mode;
    private int step;
    private int distance;
    private int calorie;

    public StreamData(int reserve, int type, int mode, int step, int distance, int calorie) {
        this.reserve = reserve;
        this.type = type;
        this.mode = mode;
        this.step = step;
        this.distance = distance;
        this.calorie = calorie;
    }

    public int getReserve() {
        return reserve;
    }

    public int getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public int getStep() {
        return step;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalorie() {
        return calorie;
    }

    @Override
    public String toString() {
        return "StreamData{reserve=" + reserve + ", type=" + type + ", mode=" + mode + ", step=" + step
                + ", distance=" + distance + ", calorie=" + calorie + '}';
    }
}
