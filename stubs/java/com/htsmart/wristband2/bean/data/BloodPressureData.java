// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): one blood pressure reading.
package com.htsmart.wristband2.bean.data;

public class BloodPressureData {
    private long mTimeStamp;
    private int mSbp;
    private int mDbp;

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long value) {
        mTimeStamp = value;
    }

    public int getSbp() {
        return mSbp;
    }

    public void setSbp(int value) {
        mSbp = value;
    }

    public int getDbp() {
        return mDbp;
    }

    public void setDbp(int value) {
        mDbp = value;
    }
}
