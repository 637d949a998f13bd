/*
 * Receives AT command replies and device-initiated messages, ranging from version and battery
 * queries to music, GPS sport, photo and phone-call events. Values arrive already parsed: beans
 * for replies with several fields, and strings, ints or booleans for single values. Methods named
 * set..., find... or reset... are callbacks as well, so overriding them only reacts to a reply and
 * sends nothing to the device.
 */
package com.sysadex.wear.sdk.v2.callback;

import com.sysadex.wear.sdk.v2.bean.ControlGpsSportInfo;
import com.sysadex.wear.sdk.v2.bean.DeviceBattery;
import com.sysadex.wear.sdk.v2.bean.DeviceVersion;
import com.sysadex.wear.sdk.v2.bean.FssStatus;
import com.sysadex.wear.sdk.v2.bean.MusicConfig;

/**
 * Replies to AT commands and device-initiated AT messages. Every reply has an empty default, so
 * a subclass overrides only the ones it needs; the four send/result methods stay abstract.
 */
public abstract class FissionAtCmdResultListener implements BaseCmdResultListener {
    /**
     * Receives both version strings together in one DeviceVersion.
     */
    public void getDeviceVersion(DeviceVersion deviceVersion) {
    }

    public void getDeviceBattery(DeviceBattery deviceBattery) {
    }

    public void getProtocolVersion(String protocolVersion) {
    }

    public void getTimes(String utcTime) {
    }

    public void getTimezone(String timezone) {
    }

    /**
     * setTimezone and setTimes pass their result as an unparsed string, so the subclass has to
     * interpret it.
     */
    public void setTimezone(String result) {
    }

    public void setTimes(String result) {
    }

    public void getRestingHeartRate(String restingHeartRate) {
    }

    public void setTimeFormat(boolean is24) {
    }

    public void setLanguage(int language) {
    }

    public void setUnit(int unit) {
    }

    public void setHeartRateHighTips(String result) {
    }

    public void setSwitchVibration(boolean open) {
    }

    public void setSwitchWBScreen(boolean open) {
    }

    public void setSwitchPhotoMode(boolean open) {
    }

    public void setSwitchHighCh(boolean open) {
    }

    public void findDevice() {
    }

    public void findPhone() {
    }

    public void cancelFindPhone() {
    }

    public void rebootDevice() {
    }

    public void resetDevice() {
    }

    public void shutdown() {
    }

    public void safetyConfirmation(String result) {
    }

    public void setSwitchSelfInspectionMode(boolean open) {
    }

    public void clearUserInfo() {
    }

    public void clearSportData() {
    }

    public void setPageSkip(String page) {
    }

    /**
     * Each of the three music callbacks receives a MusicConfig; read only the field group that its
     * operationType selects.
     */
    public void setMusicVolume(MusicConfig musicConfig) {
    }

    public void setMusicControl(MusicConfig musicConfig) {
    }

    public void setMusicProgress(MusicConfig musicConfig) {
    }

    public void notifyDeviceDisconnect() {
    }

    public void checkOTA(String otaType) {
    }

    public void getScreenKeep(String screenKeep) {
    }

    public void setScreenKeep() {
    }

    public void getNotUsingAlarmId(String alarmId) {
    }

    public void setDataStream(String result) {
    }

    public void switchHrRate(boolean active) {
    }

    public void setTemType() {
    }

    public void changeCallByPhone() {
    }

    public void onTakePhoneCallback(int callStatus) {
    }

    public void onTakePhotoCallback() {
    }

    public void gpsSuccess(boolean open) {
    }

    /**
     * Delivers a device-initiated function change as an FssStatus carrying a type and a state.
     */
    public void fssSuccess(FssStatus fssStatus) {
    }

    public void setPhoneSystem() {
    }

    /**
     * Both GPS sport callbacks share ControlGpsSportInfo; a result of 0 may mean the message
     * carried only two fields.
     */
    public void replyControlGpsSportResult(ControlGpsSportInfo info) {
    }

    public void controlGpsSportStatus(ControlGpsSportInfo info) {
    }

    /**
     * Receives only an int index, unlike the big-data getQuickReplyData, which carries the stored
     * texts.
     */
    public void quickReply(int index) {
    }

    public void getUiVersion(String uiVersion) {
    }

    public void notifyUpdateUi(String result) {
    }
}
