// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): one notification pushed to the watch.
package com.htsmart.wristband2.bean;

public class WristbandNotification {
    private byte mType;
    private String mName;
    private String mContent;

    public byte getType() {
        return mType;
    }

    public void setType(byte value) {
        mType = value;
    }

    public String getName() {
        return mName;
    }

    public void setName(String value) {
        mName = value;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String value) {
        mContent = value;
    }
}
