/*
 * Describes one alarm slot: which slot it is, whether it is on and valid, the week-day code, date
 * and time parts, alert count and interval settings, a vibration type, and a text remark. The only
 * constructor fills five fields: index, the validity flag, the on flag, the week code and a long
 * time value. Every other field keeps its default of 0, false or null until a setter runs. Getters
 * and setters pass values through with no range checks, and toString lists them all.
 */
package com.vellario.wear.sdk.bean;

public class FissionAlarm {
    private int bodyVersion;
    private int index; // 第几个闹钟
    /**
     * This flag is kept apart from open. The constructor's active argument sets open, not this
     * field, so it stays false until setAlarmActive is called.
     */
    private boolean alarmActive;
    private int type;
    private boolean open;
    private int alarmState; // 响铃之后是否需要再次提醒
    private boolean alarmDelayAlert;
    /**
     * Stored as a plain int with no decoding here; getWeekCode returns whatever code the caller
     * passed.
     */
    private int weekCode;  //周代码，表示一周的哪几天
    private int model;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int alertCount;
    private int alertedCount;
    private int alertIntervalTime;
    /**
     * Set separately from remark, and nothing here keeps it equal to the remark's length, so the
     * two can disagree if only one is updated.
     */
    private int remarkLength;
    private int shakeType;
    /**
     * Null until setRemark is called, in which case toString prints the text null between the
     * quotes.
     */
    private String remark;

    /**
     * An int flag rather than a boolean, filled from the constructor's valied argument.
     */
    private int isvalied;       //是否有效

    /**
     * A long filled by the constructor, separate from the year, month, day, hour and minute
     * fields, which the constructor leaves at zero.
     */
    private long times ;

    /**
     * Maps alarmId to index and active to open. A call such as new FissionAlarm(2, 1, true, t, w)
     * gives index 2, isvalied 1, open true, alarmActive false, and hour and minute 0.
     */
    public FissionAlarm(int alarmId, int valied, boolean active, long times, int week) {
        this.index = alarmId;
        this.isvalied = valied;
        this.open = active;
        this.weekCode = week;
        this.times = times;
    }
    public int getBodyVersion() {
        return bodyVersion;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isAlarmActive() {
        return alarmActive;
    }

    public void setAlarmActive(boolean alarmActive) {
        this.alarmActive = alarmActive;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isOpen() {
        return open;
    }
    public long getTimes() {
        return times;
    }

    public void setTimes(long times) {
        this.times = times;
    }
    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    public boolean isAlarmDelayAlert() {
        return alarmDelayAlert;
    }

    public void setAlarmDelayAlert(boolean alarmDelayAlert) {
        this.alarmDelayAlert = alarmDelayAlert;
    }

    public int getWeekCode() {
        return weekCode;
    }

    public void setWeekCode(int weekCode) {
        this.weekCode = weekCode;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getAlertCount() {
        return alertCount;
    }

    public void setAlertCount(int alertCount) {
        this.alertCount = alertCount;
    }

    public int getAlertedCount() {
        return alertedCount;
    }

    public void setAlertedCount(int alertedCount) {
        this.alertedCount = alertedCount;
    }

    public int getAlertIntervalTime() {
        return alertIntervalTime;
    }

    public void setAlertIntervalTime(int alertIntervalTime) {
        this.alertIntervalTime = alertIntervalTime;
    }

    public int getRemarkLength() {
        return remarkLength;
    }

    public void setRemarkLength(int remarkLength) {
        this.remarkLength = remarkLength;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getShakeType() {
        return shakeType;
    }

    public void setShakeType(int shakeType) {
        this.shakeType = shakeType;
    }

    public int getIsvalied() {
        return isvalied;
    }

    public void setIsvalied(int isvalied) {
        this.isvalied = isvalied;
    }

    @Override
    public String toString() {
        // Lists every field, including those the constructor never sets, so an alarm built only
        // through the constructor shows default zeros, false values and a null remark.
        return "FissionAlarm{" +
                "bodyVersion=" + bodyVersion +
                ", index=" + index +
                ", alarmActive=" + alarmActive +
                ", type=" + type +
                ", open=" + open +
                ", alarmState=" + alarmState +
                ", alarmDelayAlert=" + alarmDelayAlert +
                ", weekCode=" + weekCode +
                ", model=" + model +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", alertCount=" + alertCount +
                ", alertedCount=" + alertedCount +
                ", alertIntervalTime=" + alertIntervalTime +
                ", remarkLength=" + remarkLength +
                ", shakeType=" + shakeType +
                ", remark='" + remark + '\'' +
                ", isvalied=" + isvalied +
                ", times=" + times +
                '}';
    }
}
