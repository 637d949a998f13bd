// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): one blood oxygen reading.
package com.htsmart.wristband2.bean.data;

public class OxygenData {
    private long mTimeStamp;
    private int mOxygen;

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long value) {
        mTimeStamp = value;
    }

    public int getOxygen() {
        return mOxygen;
    }

    public void setOxygen(int value) {
        mOxygen = value;
    }
}
