// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): the menstrual cycle settings.
package com.htsmart.wristband2.bean.config;

public class WomenHealthyConfig {
    private int mMode;
    private int mRemindTime;
    private int mRemindAdvance;
    private int mMenstruationDuration;
    private int mMenstruationCycle;
    private java.util.Date mMenstruationLatest;
    private int mMenstruationAdvance;
    private int mPregnancyRemindType;

    public int getMode() {
        return mMode;
    }

    public void setMode(int value) {
        mMode = value;
    }

    public int getRemindTime() {
        return mRemindTime;
    }

    public void setRemindTime(int value) {
        mRemindTime = value;
    }

    public int getRemindAdvance() {
        return mRemindAdvance;
    }

    public void setRemindAdvance(int value) {
        mRemindAdvance = value;
    }

    public int getMenstruationDuration() {
        return mMenstruationDuration;
    }

    public void setMenstruationDuration(int value) {
        mMenstruationDuration = value;
    }

    public int getMenstruationCycle() {
        return mMenstruationCycle;
    }

    public void setMenstruationCycle(int value) {
        mMenstruationCycle = value;
    }

    public java.util.Date getMenstruationLatest() {
        return mMenstruationLatest;
    }

    public void setMenstruationLatest(java.util.Date value) {
        mMenstruationLatest = value;
    }

    public void setMenstruationAdvance(int value) {
        mMenstruationAdvance = value;
    }

    public void setPregnancyRemindType(int value) {
        mPregnancyRemindType = value;
    }
}
