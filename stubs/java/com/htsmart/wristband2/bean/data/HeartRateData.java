// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): one heart rate reading.
package com.htsmart.wristband2.bean.data;

public class HeartRateData {
    private long mTimeStamp;
    private int mHeartRate;

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long value) {
        mTimeStamp = value;
    }

    public int getHeartRate() {
        return mHeartRate;
    }

    public void setHeartRate(int value) {
        mHeartRate = value;
    }
}
