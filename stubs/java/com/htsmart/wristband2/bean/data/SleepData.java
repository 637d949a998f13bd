// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): one night of sleep.
package com.htsmart.wristband2.bean.data;

public class SleepData {
    private long mTimeStamp;
    private java.util.List<SleepItemData> mItems;

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public void setTimeStamp(long value) {
        mTimeStamp = value;
    }

    public java.util.List<SleepItemData> getItems() {
        return mItems;
    }

    public void setItems(java.util.List<SleepItemData> value) {
        mItems = value;
    }
}
