// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): steps in one period.
package com.htsmart.wristband2.bean.data;

public class StepData {
    private long mTimeStamp;
    private int mStep;
    private float mDistance;
    private float mCalories;

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long value) {
        mTimeStamp = value;
    }

    public int getStep() {
        return mStep;
    }

    public void setStep(int value) {
        mStep = value;
    }

    public float getDistance() {
        return mDistance;
    }

    public void setDistance(float value) {
        mDistance = value;
    }

    public float getCalories() {
        return mCalories;
    }

    public void setCalories(float value) {
        mCalories = value;
    }
}
