// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): one sport record (times as
// yyyyMMddHHmm, all heart rates as a hex string), or, in a display-list reply, the sports shown.
package com.yc.pedometer.info;

public class SportsModesInfo {
    private String mStartDateTime;
    private String mEndDateTime;
    private int mCurrentSportsModes;
    private float mBleSportsDistance;
    private float mBleSportsCalories;
    private int mBleStepCount;
    private int mDuration;
    private int mBleAverageRate;
    private String mBleAllRate = "";
    private SportsModesInfo110 mSportsModesInfo110;

    public SportsModesInfo() {
    }

    public SportsModesInfo(String startDateTime, String endDateTime, int currentSportsModes, float distance, float calories,
                           int steps, int duration, int averageRate, String allRate) {
        mStartDateTime = startDateTime;
        mEndDateTime = endDateTime;
        mCurrentSportsModes = currentSportsModes;
        mBleSportsDistance = distance;
        mBleSportsCalories = calories;
        mBleStepCount = steps;
        mDuration = duration;
        mBleAverageRate = averageRate;
        mBleAllRate = allRate;
    }

    public SportsModesInfo(SportsModesInfo110 sportsModesInfo110) {
        mSportsModesInfo110 = sportsModesInfo110;
    }

    public String getStartDateTime() {
        return mStartDateTime;
    }

    public String getEndDateTime() {
        return mEndDateTime;
    }

    public int getCurrentSportsModes() {
        return mCurrentSportsModes;
    }

    public float getBleSportsDistance() {
        return mBleSportsDistance;
    }

    public float getBleSportsCalories() {
        return mBleSportsCalories;
    }

    public int getBleStepCount() {
        return mBleStepCount;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getBleAverageRate() {
        return mBleAverageRate;
    }

    public String getBleAllRate() {
        return mBleAllRate;
    }

    public SportsModesInfo110 getSportsModesInfo110() {
        return mSportsModesInfo110;
    }
}
