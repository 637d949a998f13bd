// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): the watch's firmware version and
// features. The stand-in watch starts at V1.0, takes the version of the firmware file it is sent, and has every feature.
package com.htsmart.wristband2.bean;

public class WristbandVersion {
    private String mApp = "10";

    public String getProject() {
        return "0001";
    }

    /** Firmware version digits, e.g. "10" for V1.0. */
    public String getApp() {
        return mApp;
    }

    public void setApp(String value) {
        mApp = value;
    }

    public boolean isExtStepExtra() {
        return true;
    }

    public boolean isExtNotDisturb() {
        return true;
    }

    public boolean isExtWarnHeartRate() {
        return true;
    }

    public boolean isExtHandWashingReminder() {
        return true;
    }

    public boolean isExtAncsAppleMusicZoomTikTokTelephoneMissed() {
        return true;
    }

    public boolean isWeatherEnabled() {
        return true;
    }

    public boolean isWomenHealthyEnabled() {
        return true;
    }
}
