// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): one sport session.
package com.htsmart.wristband2.bean.data;

public class SportData {
    private long mTimeStamp;
    private int mSportType;
    private int mDuration;
    private int mSteps;
    private float mDistance;
    private float mCalories;
    private java.util.List<SportItem> mItems;

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long value) {
        mTimeStamp = value;
    }

    public int getSportType() {
        return mSportType;
    }

    public void setSportType(int value) {
        mSportType = value;
    }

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

    public java.util.List<SportItem> getItems() {
        return mItems;
    }

    public void setItems(java.util.List<SportItem> value) {
        mItems = value;
    }
}
