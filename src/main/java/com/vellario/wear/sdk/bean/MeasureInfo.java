/*
 * Holds one snapshot of measurement values as plain fields that are filled through setters, read
 * back through getters and rendered whole by toString for logging. No method here computes or
 * checks anything: each getter returns exactly what its setter last stored. A field that was never
 * set reads as 0, or 0.0 for gpsSpeed, so a zero cannot be told apart from a missing value.
 * Related groups, such as the heart-rate sum, count, average, maximum and minimum, sit side by
 * side but stay in step only if whoever fills the object keeps them so.
 */
package com.vellario.wear.sdk.bean;

/**
 * Every setter writes its field directly with no synchronization, so an instance shared across
 * threads needs outside coordination.
 */
public class MeasureInfo {
    private int dayActivityNumber;
    private int sumSittingTime;
    private int bodyVersion;
    private int step;

    private int calorie;

    private int distance;

    private int sumDistance;
    /**
     * sumHR and hrNumber have no link to avgHR. If a caller derives the average itself with int
     * division, 215 / 3 gives 71, and an hrNumber of 0 makes that division throw
     * ArithmeticException, so the count must be checked first.
     */
    private int sumHR;
    private int hrNumber;
    private int avgHR;
    private int hr;

    /**
     * hrLevel is a separate int with no relation to hr enforced here; changing hr leaves hrLevel
     * as it was.
     */
    private int hrLevel;

    /**
     * maxHR and minHR are not compared with each other or with hr, so a minHR above maxHR is
     * stored as given.
     */
    private int maxHR;
    private int minHR;

    /**
     * The blood-oxygen sum, count and average follow the same unlinked pattern as the heart-rate
     * group: setting sumBloodOxygen or bloodOxygenNumber does not update avgBloodOxygen.
     */
    private int sumBloodOxygen;
    private int bloodOxygenNumber;

    private int avgBloodOxygen;

    private int bloodOxygen;

    private int bloodOxygenLevel;

    /**
     * As with maxHR and minHR, nothing keeps bloodOxygen between minBloodOxygen and
     * maxBloodOxygen.
     */
    private int maxBloodOxygen;
    private int minBloodOxygen;
    private int reliability;
    private int batteryLevel;
    /**
     * The accessor names getSBP, setSBP, getDBP and setDBP mirror these capitalized field names
     * exactly, so renaming one side changes the property name that reflection-based tools derive
     * from it.
     */
    private int SBP;
    private int DBP;

    /**
     * sumSBP, sumDBP and bpNumber relate to avgSBP and avgDBP the way the heart-rate group does.
     * The averages are stored, not derived, so updating a sum or count leaves them unchanged.
     */
    private int sumSBP;
    private int sumDBP;
    private int bpNumber;

    private int avgSBP;
    private int avgDBP;
    /**
     * sumExerciseTime, sumViolentExerciseTime and dayExerciseTime are three independent ints;
     * nothing checks that one is no larger than another.
     */
    private int sumExerciseTime;
    private int sumViolentExerciseTime;

    //睡眠开始时间
    private int startSleepTime;
    //睡眠结束时间
    private int endSleepTime;
    //睡眠时间
    private int sleepTime;
    /**
     * These four sleep totals are independent of startSleepTime, endSleepTime and sleepTime, and
     * nothing checks that they add up to sleepTime.
     */
    private int sumSleepLatency;
    private int sumSleepAwakeTime;
    private int sumSleepDeepTime;
    private int sumSleepLightTime;

    private int sittingAvgStep;

    private int doneTargetStep;

    private int meditationTime;

    private int dayExerciseTime;

    /**
     * pace and gpsPace are separate ints, and neither is derived from gpsSpeed.
     */
    private int pace;

    private int gpsPace;
    /**
     * gpsSpeed is the only double in the class, so it keeps a fractional part that every other
     * field would drop.
     */
    private double gpsSpeed;

    public int getDayActivityNumber() {
        return dayActivityNumber;
    }

    public void setDayActivityNumber(int dayActivityNumber) {
        this.dayActivityNumber = dayActivityNumber;
    }

    public int getSumSittingTime() {
        return sumSittingTime;
    }

    public void setSumSittingTime(int sumSittingTime) {
        this.sumSittingTime = sumSittingTime;
    }

    public int getBodyVersion() {
        return bodyVersion;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public int getStep() {
        return step;
    }

    /**
     * Like every setter in this class, stores the argument with no range check or clamping, so a
     * negative step count is kept as given.
     */
    public void setStep(int step) {
        this.step = step;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getSumDistance() {
        return sumDistance;
    }

    public void setSumDistance(int sumDistance) {
        this.sumDistance = sumDistance;
    }

    public int getSumHR() {
        return sumHR;
    }

    public void setSumHR(int sumHR) {
        this.sumHR = sumHR;
    }

    public int getHrNumber() {
        return hrNumber;
    }

    public void setHrNumber(int hrNumber) {
        this.hrNumber = hrNumber;
    }

    public int getAvgHR() {
        return avgHR;
    }

    public void setAvgHR(int avgHR) {
        this.avgHR = avgHR;
    }

    public int getHr() {
        return hr;
    }

    public void setHr(int hr) {
        this.hr = hr;
    }

    public int getHrLevel() {
        return hrLevel;
    }

    public void setHrLevel(int hrLevel) {
        this.hrLevel = hrLevel;
    }

    public int getMaxHR() {
        return maxHR;
    }

    public void setMaxHR(int maxHR) {
        this.maxHR = maxHR;
    }

    public int getMinHR() {
        return minHR;
    }

    public void setMinHR(int minHR) {
        this.minHR = minHR;
    }

    public int getSumBloodOxygen() {
        return sumBloodOxygen;
    }

    public void setSumBloodOxygen(int sumBloodOxygen) {
        this.sumBloodOxygen = sumBloodOxygen;
    }

    public int getBloodOxygenNumber() {
        return bloodOxygenNumber;
    }

    public void setBloodOxygenNumber(int bloodOxygenNumber) {
        this.bloodOxygenNumber = bloodOxygenNumber;
    }

    public int getAvgBloodOxygen() {
        return avgBloodOxygen;
    }

    public void setAvgBloodOxygen(int avgBloodOxygen) {
        this.avgBloodOxygen = avgBloodOxygen;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public void setBloodOxygen(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public int getBloodOxygenLevel() {
        return bloodOxygenLevel;
    }

    public void setBloodOxygenLevel(int bloodOxygenLevel) {
        this.bloodOxygenLevel = bloodOxygenLevel;
    }

    public int getMaxBloodOxygen() {
        return maxBloodOxygen;
    }

    public void setMaxBloodOxygen(int maxBloodOxygen) {
        this.maxBloodOxygen = maxBloodOxygen;
    }

    public int getMinBloodOxygen() {
        return minBloodOxygen;
    }

    public void setMinBloodOxygen(int minBloodOxygen) {
        this.minBloodOxygen = minBloodOxygen;
    }

    public int getReliability() {
        return reliability;
    }

    public void setReliability(int reliability) {
        this.reliability = reliability;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getSBP() {
        return SBP;
    }

    public void setSBP(int SBP) {
        this.SBP = SBP;
    }

    public int getDBP() {
        return DBP;
    }

    public void setDBP(int DBP) {
        this.DBP = DBP;
    }

    public int getSumSBP() {
        return sumSBP;
    }

    public void setSumSBP(int sumSBP) {
        this.sumSBP = sumSBP;
    }

    public int getSumDBP() {
        return sumDBP;
    }

    public void setSumDBP(int sumDBP) {
        this.sumDBP = sumDBP;
    }

    public int getBpNumber() {
        return bpNumber;
    }

    public void setBpNumber(int bpNumber) {
        this.bpNumber = bpNumber;
    }

    public int getAvgSBP() {
        return avgSBP;
    }

    public void setAvgSBP(int avgSBP) {
        this.avgSBP = avgSBP;
    }

    public int getAvgDBP() {
        return avgDBP;
    }

    public void setAvgDBP(int avgDBP) {
        this.avgDBP = avgDBP;
    }

    public int getSumExerciseTime() {
        return sumExerciseTime;
    }

    public void setSumExerciseTime(int sumExerciseTime) {
        this.sumExerciseTime = sumExerciseTime;
    }

    public int getSumViolentExerciseTime() {
        return sumViolentExerciseTime;
    }

    public void setSumViolentExerciseTime(int sumViolentExerciseTime) {
        this.sumViolentExerciseTime = sumViolentExerciseTime;
    }

    /**
     * Returns the stored value unchanged. Unlike the time getters of SleepRecord, Spo2Record and
     * StepsRecord, no DateUtil offset is subtracted here.
     */
    public int getStartSleepTime() {
        return startSleepTime;
    }

    public void setStartSleepTime(int startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public int getEndSleepTime() {
        return endSleepTime;
    }

    public void setEndSleepTime(int endSleepTime) {
        this.endSleepTime = endSleepTime;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getSumSleepLatency() {
        return sumSleepLatency;
    }

    public void setSumSleepLatency(int sumSleepLatency) {
        this.sumSleepLatency = sumSleepLatency;
    }

    public int getSumSleepAwakeTime() {
        return sumSleepAwakeTime;
    }

    public void setSumSleepAwakeTime(int sumSleepAwakeTime) {
        this.sumSleepAwakeTime = sumSleepAwakeTime;
    }

    public int getSumSleepDeepTime() {
        return sumSleepDeepTime;
    }

    public void setSumSleepDeepTime(int sumSleepDeepTime) {
        this.sumSleepDeepTime = sumSleepDeepTime;
    }

    public int getSumSleepLightTime() {
        return sumSleepLightTime;
    }

    public void setSumSleepLightTime(int sumSleepLightTime) {
        this.sumSleepLightTime = sumSleepLightTime;
    }

    public int getSittingAvgStep() {
        return sittingAvgStep;
    }

    public void setSittingAvgStep(int sittingAvgStep) {
        this.sittingAvgStep = sittingAvgStep;
    }

    public int getDoneTargetStep() {
        return doneTargetStep;
    }

    public void setDoneTargetStep(int doneTargetStep) {
        this.doneTargetStep = doneTargetStep;
    }

    public int getMeditationTime() {
        return meditationTime;
    }

    public void setMeditationTime(int meditationTime) {
        this.meditationTime = meditationTime;
    }

    public int getDayExerciseTime() {
        return dayExerciseTime;
    }

    public void setDayExerciseTime(int dayExerciseTime) {
        this.dayExerciseTime = dayExerciseTime;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public int getGpsPace() {
        return gpsPace;
    }

    public void setGpsPace(int gpsPace) {
        this.gpsPace = gpsPace;
    }

    public double getGpsSpeed() {
        return gpsSpeed;
    }

    public void setGpsSpeed(double gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    @Override
    public String toString() {
        // Lists every field, but not in declaration order: bodyVersion comes first and
        // dayActivityNumber near the end. A newly added field has to be added here by hand, or it
        // will be missing from log output.
        return "MeasureInfo{" +
                "bodyVersion=" + bodyVersion +
                ", step=" + step +
                ", calorie=" + calorie +
                ", distance=" + distance +
                ", sumDistance=" + sumDistance +
                ", sumHR=" + sumHR +
                ", hrNumber=" + hrNumber +
                ", avgHR=" + avgHR +
                ", hr=" + hr +
                ", hrLevel=" + hrLevel +
                ", maxHR=" + maxHR +
                ", minHR=" + minHR +
                ", sumBloodOxygen=" + sumBloodOxygen +
                ", bloodOxygenNumber=" + bloodOxygenNumber +
                ", avgBloodOxygen=" + avgBloodOxygen +
                ", bloodOxygen=" + bloodOxygen +
                ", bloodOxygenLevel=" + bloodOxygenLevel +
                ", maxBloodOxygen=" + maxBloodOxygen +
                ", minBloodOxygen=" + minBloodOxygen +
                ", reliability=" + reliability +
                ", batteryLevel=" + batteryLevel +
                ", SBP=" + SBP +
                ", DBP=" + DBP +
                ", sumSBP=" + sumSBP +
                ", sumDBP=" + sumDBP +
                ", bpNumber=" + bpNumber +
                ", avgSBP=" + avgSBP +
                ", avgDBP=" + avgDBP +
                ", sumExerciseTime=" + sumExerciseTime +
                ", sumViolentExerciseTime=" + sumViolentExerciseTime +
                ", startSleepTime=" + startSleepTime +
                ", endSleepTime=" + endSleepTime +
                ", sleepTime=" + sleepTime +
                ", sumSleepLatency=" + sumSleepLatency +
                ", sumSleepAwakeTime=" + sumSleepAwakeTime +
                ", sumSleepDeepTime=" + sumSleepDeepTime +
                ", sumSleepLightTime=" + sumSleepLightTime +
                ", sumSittingTime=" + sumSittingTime +
                ", sittingAvgStep=" + sittingAvgStep +
                ", doneTargetStep=" + doneTargetStep +
                ", meditationTime=" + meditationTime +
                ", dayExerciseTime=" + dayExerciseTime +
                ", dayActivityNumber=" + dayActivityNumber +
                ", pace=" + pace +
                ", gpsPace=" + gpsPace +
                ", gpsSpeed=" + gpsSpeed +
                '}';
    }
}
