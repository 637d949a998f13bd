// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): today's totals.
package com.htsmart.wristband2.bean.data;

public class TodayTotalData {
    private long mTimeStamp;
    private int mStep;
    private float mDistance;
    private float mCalorie;
    private int mHeartRate;
    private int mDeepSleep;
    private int mLightSleep;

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

    public float getCalorie() {
        return mCalorie;
    }

    public void setCalorie(float value) {
        mCalorie = value;
    }

    public int getHeartRate() {
        return mHeartRate;
    }

    public void setHeartRate(int value) {
        mHeartRate = value;
    }

    public int getDeepSleep() {
        return mDeepSleep;
    }

    public void setDeepSleep(int value) {
        mDeepSleep = value;
    }

    public int getLightSleep() {
        return mLightSleep;
    }

    public void setLightSleep(int value) {
        mLightSleep = value;
    }
}
