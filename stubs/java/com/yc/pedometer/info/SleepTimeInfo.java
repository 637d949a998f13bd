// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): one night's sleep, a start
// minute and segments (minutes, state per segment).
package com.yc.pedometer.info;

public class SleepTimeInfo {
    private int mBeginTime;
    private int[] mDurationTimeArray = new int[0];
    private int[] mSleepStatueArray = new int[0];

    public SleepTimeInfo(int beginTime, int[] durationTimeArray, int[] sleepStatueArray) {
        mBeginTime = beginTime;
        mDurationTimeArray = durationTimeArray;
        mSleepStatueArray = sleepStatueArray;
    }

    public int getBeginTime() {
        return mBeginTime;
    }

    public int[] getDurationTimeArray() {
        return mDurationTimeArray;
    }

    public int[] getSleepStatueArray() {
        return mSleepStatueArray;
    }
}
