// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): do-not-disturb, all day or in a period (minutes of the day).
package com.htsmart.wristband2.bean.config;

public class NotDisturbConfig {
    private boolean mEnableAllDay;
    private boolean mEnablePeriodTime;
    private int mStart;
    private int mEnd;

    public boolean isEnableAllDay() {
        return mEnableAllDay;
    }

    public void setEnableAllDay(boolean value) {
        mEnableAllDay = value;
    }

    public boolean isEnablePeriodTime() {
        return mEnablePeriodTime;
    }

    public void setEnablePeriodTime(boolean value) {
        mEnablePeriodTime = value;
    }

    public int getStart() {
        return mStart;
    }

    public void setStart(int value) {
        mStart = value;
    }

    public int getEnd() {
        return mEnd;
    }

    public void setEnd(int value) {
        mEnd = value;
    }
}
