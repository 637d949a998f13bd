// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): one day's step total as
// UTESQLOperate stores it.
package com.yc.pedometer.info;

public class StepInfo {
    public float calories;
    private int mStep;
    private float mDistance;

    public StepInfo(int step, float distance, float calories) {
        mStep = step;
        mDistance = distance;
        this.calories = calories;
    }

    public int getStep() {
        return mStep;
    }

    public float getDistance() {
        return mDistance;
    }
}
