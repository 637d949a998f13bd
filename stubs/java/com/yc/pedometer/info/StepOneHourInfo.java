// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): the steps of one hour, keyed
// by the hour's end minute of the day.
package com.yc.pedometer.info;

public class StepOneHourInfo {
    private int mTime;
    private int mStep;

    public StepOneHourInfo(int time, int step) {
        mTime = time;
        mStep = step;
    }

    public int getTime() {
        return mTime;
    }

    public int getStep() {
        return mStep;
    }
}
