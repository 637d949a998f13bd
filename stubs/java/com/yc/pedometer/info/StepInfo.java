// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): one day's step total as
// UTESQLOperate stores it. The stand-in stores no records, so none is ever handed out.
package com.yc.pedometer.info;

public class StepInfo {
    public float calories;
    private int mStep;
    private float mDistance;

    public int getStep() {
        return mStep;
    }

    public float getDistance() {
        return mDistance;
    }
}
