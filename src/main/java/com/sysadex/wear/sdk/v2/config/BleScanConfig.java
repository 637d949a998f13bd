/*
 * Holds the scan settings: whether scanning runs continuously, and the scan duration, 6000 by
 * default, that is used when it does not.
 */
package com.sysadex.wear.sdk.v2.config;

public class BleScanConfig {
    private boolean isContinuousScan = false;//是否启动连续扫描
    private int scanDuration = 6000;//无连续扫描时，扫描时长

    public boolean isContinuousScan() {
        return isContinuousScan;
    }

    public void setContinuousScan(boolean continuousScan) {
        isContinuousScan = continuousScan;
    }

    public int getScanDuration() {
        return scanDuration;
    }

    public void setScanDuration(int scanDuration) {
        this.scanDuration = scanDuration;
    }
}
