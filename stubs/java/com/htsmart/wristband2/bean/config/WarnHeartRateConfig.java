// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): the high heart rate warning.
package com.htsmart.wristband2.bean.config;

/**
 * Plain holder of two independent switch-and-threshold pairs, dynamic and static; setters store
 * values as given.
 */
public class WarnHeartRateConfig {
    private boolean mDynamicEnable;
    private int mDynamicValue;
    private boolean mStaticEnable;
    private int mStaticValue;

    public boolean isDynamicEnable() {
        return mDynamicEnable;
    }

    public void setDynamicEnable(boolean value) {
        mDynamicEnable = value;
    }

    public int getDynamicValue() {
        return mDynamicValue;
    }

    public void setDynamicValue(int value) {
        mDynamicValue = value;
    }

    public boolean isStaticEnable() {
        return mStaticEnable;
    }

    public void setStaticEnable(boolean value) {
        mStaticEnable = value;
    }

    public int getStaticValue() {
        return mStaticValue;
    }

    public void setStaticValue(int value) {
        mStaticValue = value;
    }
}
