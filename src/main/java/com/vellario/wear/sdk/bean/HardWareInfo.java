/*
 * Collects device identity and version details: a tag, MAC address, hardware, firmware and
 * protocol versions, name, serial, update time, adapter number, an int device id and a long body
 * version. There is no explicit constructor, so an instance starts with null strings and zero
 * numbers and is filled through setters. Nothing here parses or validates the strings, and
 * toString quotes each one.
 */
package com.vellario.wear.sdk.bean;

public class HardWareInfo {
    /**
     * A long here, while the other beans in this package that carry a body version hold it as an
     * int.
     */
    private long bodyVersion;

    private String hardWareTag;  //硬件标识

    private String deviceMac;    //MAC地址

    private String hardwareVersion; //硬件版本号

    private String firmwareVersion;  //固件版本号

    private String agreementVersion;   //协议版本号

    private String deviceName;       //设备名称

    private String sn;

    /**
     * Held as a String rather than a number, so any conversion to a time value is left to the code
     * that reads it.
     */
    private String updateTime;          //更新时间戳

    private String adapterNum;  //适配号

    /**
     * The only int field. It defaults to 0, which cannot be told apart from an id of 0 that was
     * set on purpose.
     */
    private int deviceId;

    public long getBodyVersion() {
        return bodyVersion;
    }

    public void setBodyVersion(long bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public String getHardWareTag() {
        return hardWareTag;
    }

    public void setHardWareTag(String hardWareTag) {
        this.hardWareTag = hardWareTag;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getAgreementVersion() {
        return agreementVersion;
    }

    public void setAgreementVersion(String agreementVersion) {
        this.agreementVersion = agreementVersion;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getAdapterNum() {
        return adapterNum;
    }

    public void setAdapterNum(String adapterNum) {
        this.adapterNum = adapterNum;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        // Wraps each String in single quotes, so an unset field prints as null inside the quotes.
        return "HardWareInfo{" +
                "bodyVersion=" + bodyVersion +
                ", hardWareTag='" + hardWareTag + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", hardwareVersion='" + hardwareVersion + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", agreementVersion='" + agreementVersion + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", sn='" + sn + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", adapterNum='" + adapterNum + '\'' +
                ", deviceId=" + deviceId +
                '}';
    }
}
