// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): one blood-oxygen reading, on
// a day (yyyyMMdd) at a minute of that day.
package com.yc.pedometer.info;

public class OxygenInfo {
    private String mStartDate;
    private int mTime;
    private int mOxygenValue;

    public OxygenInfo(String startDate, int time, int oxygenValue) {
        mStartDate = startDate;
        mTime = time;
        mOxygenValue = oxygenValue;
    }

    public String getStartDate() {
        return mStartDate;
    }

    public int getTime() {
        return mTime;
    }

    public int getOxygenValue() {
        return mOxygenValue;
    }
}
