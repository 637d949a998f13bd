/*
 * Holds one firmware offer as read from the server: its name, inner and outer version strings,
 * download address, force flag and release notes. The class offers only getters, so nothing here
 * changes an offer after it is filled.
 */
package com.lw.commonsdk.entities;

/**
 * Firmware offered for the watch. isForce 0 means the update may be skipped.
 */
public class OtaEntity {
    private String otaName;
    private String otaVersion;
    private String outerOtaVersion;
    private String otaUrl;
    /**
     * If nothing sets it, the int default 0 applies.
     */
    private int isForce;
    private String updateInfo;

    public String getOtaName() {
        return otaName;
    }

    public String getOtaVersion() {
        return otaVersion;
    }

    public String getOuterOtaVersion() {
        return outerOtaVersion;
    }

    public String getOtaUrl() {
        return otaUrl;
    }

    public int getIsForce() {
        return isForce;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }
}
