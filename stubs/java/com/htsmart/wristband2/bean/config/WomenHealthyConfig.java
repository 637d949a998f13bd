// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): the menstrual cycle settings.
package com.htsmart.wristband2.bean.config;

/**
 * Plain holder of the cycle settings; the menstruation-advance getter and setter use the
 * mRemindAdvance field, and the latest date is stored as given.
 */
public class WomenHealthyConfig {
    private int mMode;
    private int mRemindTime;
    private int mRemindAdvance;
    private int mPregnancyRemindType;
    private int mMenstruationDuration;
    private int mMenstruationCycle;
    private java.util.Date mMenstruationLatest;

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

    public int getMenstruationAdvance() {
        return mRemindAdvance;
    }

    public void setMenstruationAdvance(int value) {
        mRemindAdvance = value;
    }

    public int getPregnancyRemindType() {
        return mPregnancyRemindType;
    }

    public void setPregnancyRemindType(int value) {
        mPregnancyRemindType = value;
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
}
