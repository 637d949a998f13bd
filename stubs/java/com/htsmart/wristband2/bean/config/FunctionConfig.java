// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): switches of watch functions (flag index 0 wear on right hand, 1 12-hour time, ...).
package com.htsmart.wristband2.bean.config;

public class FunctionConfig {
    private int mFlags;

    public void setFlagEnable(int flag, boolean enable) {
        mFlags = enable ? mFlags | (1 << flag) : mFlags & ~(1 << flag);
    }

    public boolean isFlagEnable(int flag) {
        return (mFlags & (1 << flag)) != 0;
    }
}
