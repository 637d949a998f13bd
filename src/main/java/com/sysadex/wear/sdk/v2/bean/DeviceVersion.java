/*
 * Pairs the file version and UI version strings of a version reply. Both are fixed at construction
 * and are stored exactly as the caller passes them, including null, and toString quotes them for
 * logs.
 */
package com.sysadex.wear.sdk.v2.bean;

/**
 * GSV reply "fileVersion,uiVersion".
 */
public class DeviceVersion {
    private String fileVersion;
    private String uiVersion;

    public DeviceVersion(String fileVersion, String uiVersion) {
        this.fileVersion = fileVersion;
        this.uiVersion = uiVersion;
    }

    public String getFileVersion() {
        return fileVersion;
    }

    public String getUiVersion() {
        return uiVersion;
    }

    @Override
    public String toString() {
        return "DeviceVersion{fileVersion='" + fileVersion + "', uiVersion='" + uiVersion + "'}";
    }
}
