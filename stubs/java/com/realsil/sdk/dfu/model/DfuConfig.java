// Stand-in for the Realtek DFU SDK (com.realsil.sdk, not served by Maven): only the members FissionSdkBleManage and FissionSdk2 call.
package com.realsil.sdk.dfu.model;

import java.util.ArrayList;
import java.util.List;

/** Settings of one firmware upgrade. */
public class DfuConfig {
    private boolean automaticActiveEnabled;
    private boolean breakpointResumeEnabled;
    private boolean batteryCheckEnabled;
    private boolean versionCheckEnabled;
    private boolean icCheckEnabled;
    private boolean sectionSizeCheckEnabled;
    private boolean throughputEnabled;
    private boolean mtuUpdateEnabled;
    private boolean waitActiveCmdAckEnabled;
    private boolean conParamUpdateLatencyEnabled;
    private boolean waitDisconnectWhenEnterOtaMode;
    private boolean flowControlEnabled;
    private int channelType;
    private int logLevel;
    private int otaWorkMode;
    private int protocolType;
    private int lowBatteryThreshold;
    private int batteryLevelFormat;
    private int versionCheckMode;
    private int latencyTimeout;
    private int handoverTimeout;
    private int phy;
    private int flowControlInterval;
    private int fileIndicator;
    private String address;
    private String filePath;
    private String fileSuffix;
    private byte[] secretKey;
    private ConnectionParameters connectionParameters;
    private final List<Integer> errorActions = new ArrayList<>();
    private final List<Integer> completeActions = new ArrayList<>();

    public void setAutomaticActiveEnabled(boolean v) {
        automaticActiveEnabled = v;
    }

    public void setBreakpointResumeEnabled(boolean v) {
        breakpointResumeEnabled = v;
    }

    public void setBatteryCheckEnabled(boolean v) {
        batteryCheckEnabled = v;
    }

    public void setVersionCheckEnabled(boolean v) {
        versionCheckEnabled = v;
    }

    public void setIcCheckEnabled(boolean v) {
        icCheckEnabled = v;
    }

    public void setSectionSizeCheckEnabled(boolean v) {
        sectionSizeCheckEnabled = v;
    }

    public void setThroughputEnabled(boolean v) {
        throughputEnabled = v;
    }

    public void setMtuUpdateEnabled(boolean v) {
        mtuUpdateEnabled = v;
    }

    public void setWaitActiveCmdAckEnabled(boolean v) {
        waitActiveCmdAckEnabled = v;
    }

    public void setConParamUpdateLatencyEnabled(boolean v) {
        conParamUpdateLatencyEnabled = v;
    }

    public void setWaitDisconnectWhenEnterOtaMode(boolean v) {
        waitDisconnectWhenEnterOtaMode = v;
    }

    public void setFlowControlEnabled(boolean v) {
        flowControlEnabled = v;
    }

    public void setChannelType(int v) {
        channelType = v;
    }

    public void setLogLevel(int v) {
        logLevel = v;
    }

    public void setOtaWorkMode(int v) {
        otaWorkMode = v;
    }

    public void setProtocolType(int v) {
        protocolType = v;
    }

    public void setLowBatteryThreshold(int v) {
        lowBatteryThreshold = v;
    }

    public void setBatteryLevelFormat(int v) {
        batteryLevelFormat = v;
    }

    public void setVersionCheckMode(int v) {
        versionCheckMode = v;
    }

    public void setLatencyTimeout(int v) {
        latencyTimeout = v;
    }

    public void setHandoverTimeout(int v) {
        handoverTimeout = v;
    }

    public void setPhy(int v) {
        phy = v;
    }

    public void setFlowControlInterval(int v) {
        flowControlInterval = v;
    }

    public void setFileIndicator(int v) {
        fileIndicator = v;
    }

    public void setAddress(String v) {
        address = v;
    }

    public String getAddress() {
        return address;
    }

    public void setFilePath(String v) {
        filePath = v;
    }

    public void setFileSuffix(String v) {
        fileSuffix = v;
    }

    public int getOtaWorkMode() {
        return otaWorkMode;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setSecretKey(byte[] secretKey) {
        this.secretKey = secretKey;
    }

    public void setConnectionParameters(ConnectionParameters connectionParameters) {
        this.connectionParameters = connectionParameters;
    }

    public void addErrorAction(int action) {
        errorActions.add(action);
    }

    public void removeCompleteAction(int action) {
        completeActions.remove(Integer.valueOf(action));
    }
}
