// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): one sleep phase (status 1 deep, 2 light, 3 awake).
package com.htsmart.wristband2.bean.data;

public class SleepItemData {
    private int mStatus;
    private long mStartTime;
    private long mEndTime;

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int value) {
        mStatus = value;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long value) {
        mStartTime = value;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long value) {
        mEndTime = value;
    }
}
