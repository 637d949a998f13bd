// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): lighting the screen on wrist turn (minutes of the day).
package com.htsmart.wristband2.bean.config;

public class TurnWristLightingConfig {
    private boolean mEnable;
    private int mStart;
    private int mEnd;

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
}
