// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): one blood-pressure reading at
// a minute of the day.
package com.yc.pedometer.info;

public class BPVOneDayInfo {
    private int mBloodPressureTime;
    private int mLowBloodPressure;
    private int mHightBloodPressure;

    public BPVOneDayInfo(int bloodPressureTime, int lowBloodPressure, int hightBloodPressure) {
        mBloodPressureTime = bloodPressureTime;
        mLowBloodPressure = lowBloodPressure;
        mHightBloodPressure = hightBloodPressure;
    }

    public int getBloodPressureTime() {
        return mBloodPressureTime;
    }

    public int getLowBloodPressure() {
        return mLowBloodPressure;
    }

    public int getHightBloodPressure() {
        return mHightBloodPressure;
    }
}
