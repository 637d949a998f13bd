// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): the watch's dial slot information.
package com.htsmart.wristband2.bean;

public class DialBinInfo {
    private int mLcd;
    private String mToolVersion;

    public int getLcd() {
        return mLcd;
    }

    public void setLcd(int value) {
        mLcd = value;
    }

    public String getToolVersion() {
        return mToolVersion;
    }

    public void setToolVersion(String value) {
        mToolVersion = value;
    }
}
