// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): one sample of a sport session.
package com.htsmart.wristband2.bean.data;

public class SportItem {
    private int mDuration;
    private int mSteps;
    private float mDistance;
    private float mCalories;
    private int mHeartRate;

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int value) {
        mDuration = value;
    }

    public int getSteps() {
        return mSteps;
    }

    public void setSteps(int value) {
        mSteps = value;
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

    public int getHeartRate() {
        return mHeartRate;
    }

    public void setHeartRate(int value) {
        mHeartRate = value;
    }
}
