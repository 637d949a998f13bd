/*
 * Holds a device entry built either from a type and an image URL, or from a type, a MAC address
 * and a signal value. Each constructor leaves the fields it does not take at null or zero.
 */
package com.lw.commonsdk.models;

public class DeviceModel {

    private String watchType;
    private String deviceImageUrl;
    private String macAddress;
    private int signal;

    /**
     * macAddress stays null and signal stays 0 here, so callers of this form must not assume they
     * are set.
     */
    public DeviceModel(String watchType, String deviceImageUrl) {
        this.watchType = watchType;
        this.deviceImageUrl = deviceImageUrl;
    }

    /**
     * deviceImageUrl stays null here, and signal is stored as given with no range check.
     */
    public DeviceModel(String watchType, String macAddress, int signal) {
        this.watchType = watchType;
        this.macAddress = macAddress;
        this.signal = signal;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getWatchType() {
        return watchType;
    }

    public void setWatchType(String watchType) {
        this.watchType = watchType;
    }

    public int getSignal() {
        return signal;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public String getDeviceImageUrl() {
        return deviceImageUrl;
    }

    public void setDeviceImageUrl(String deviceImageUrl) {
        this.deviceImageUrl = deviceImageUrl;
    }
}
