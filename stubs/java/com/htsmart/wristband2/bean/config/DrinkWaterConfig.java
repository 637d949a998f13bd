// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): the drink-water reminder (minutes of the day).
package com.htsmart.wristband2.bean.config;

public class DrinkWaterConfig {
    private boolean mEnable;
    private int mStart;
    private int mEnd;
    private int mInterval;

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean value) {
        mEnable = value;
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

    public int getInterval() {
        return mInterval;
    }

    public void setInterval(int value) {
        mInterval = value;
    }
}
