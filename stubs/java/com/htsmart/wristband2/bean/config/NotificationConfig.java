// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): which notification kinds the watch shows (one flag per kind).
package com.htsmart.wristband2.bean.config;

public class NotificationConfig {
    private int mFlags;

    public void setFlagEnable(int flag, boolean enable) {
        mFlags = enable ? mFlags | (1 << flag) : mFlags & ~(1 << flag);
    }

    public boolean isFlagEnable(int flag) {
        return (mFlags & (1 << flag)) != 0;
    }
}
