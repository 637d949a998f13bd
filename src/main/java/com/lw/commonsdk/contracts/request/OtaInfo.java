package com.lw.commonsdk.contracts.request;

/**
 * Body of the OTA check, sent as JSON: {"adaptNum": ..., "lcd": ..., "version": ...}; version is the
 * watch's current firmware version.
 */
public class OtaInfo {
    private String adaptNum;
    private String lcd;
    private String version;

    public OtaInfo(String adaptNum, String lcd, String version) {
        this.adaptNum = adaptNum;
        this.lcd = lcd;
        this.version = version;
    }
}
