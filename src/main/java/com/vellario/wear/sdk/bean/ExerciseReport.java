/*
 * Carries the summary of one exercise session: timing, totals for steps, calorie and distance,
 * heart-rate high, low and average, stride, speed, time spent in five heart-rate stages, and a
 * list of ExerciseReportDetail entries. It is filled either through the long constructor or
 * through the no-argument constructor followed by setters. The three timestamps are stored raw,
 * and each of their getters subtracts DateUtil.getOffset() on every read. toString prints the raw
 * stored values. All other fields pass through unchanged.
 */
package com.vellario.wear.sdk.bean;

import com.vellario.wear.sdk.util.DateUtil;

import java.util.List;

public class ExerciseReport {

    private int utcTime;                 //汇总数据utc时间
    private int bodyVersion;
    private int beginTime;               //开始运动的时间戳
    private int endTime;                 //运动结束的时间戳
    private int totalTime;               //运动总时间
    private int totalStep;               //运动总步数
    private int totalCalorie;            //运动总卡路里
    private int totalDistance;           //总距离
    private int totalTrackDistance;      //分段运动距离汇总
    private int model;                   //运动模式
    private int highHR;                  //最大心率
    private int lowHR;                   //最小心率
    private int avgHR;                   //平均心率
    private int maxStride;               //最大步幅
    private int avgStride;               //平均步幅
    private int sportCount;              //总共有多少跑步循环
    /**
     * Holds the reference given to the constructor or to setDetails, and getDetails hands back
     * that same list. It stays null after the no-argument constructor until it is set.
     */
    private List<ExerciseReportDetail> details;
    /**
     * Only the two speed fields here are float; the tracked and untracked averages below are int.
     */
    private float maxSpeed;              //最快速度
    private float avgSpeed;              //平均速度
    private int notTrackAvgSpeed;        //无轨迹的平均速度
    private int hasTrackAvgSpeed;        //有轨迹的平均速度
    private int repeatSportWeek;
    private int swingNumber;             //摆臂次数

    /**
     * The five stage times are stored exactly as given, and nothing here checks that they add up
     * to totalTime.
     */
    private int warmUpEsTime;       //预备阶段运动时间

    private int fatBurningTime;     //脂肪燃烧阶段运动时间

    private int aerobicEnduranceTime;      //有氧耐力阶段运动时间

    private int highAerobicEnduranceTime;  //高度有氧耐力阶段运动时间

    private int anaerobicTime;             //无氧耐力阶段运动时间

    /**
     * Leaves every int and float at zero and details at null. On an unfilled report, plain getters
     * return 0, and the three timestamp getters return 0 minus the offset.
     */
    public ExerciseReport() {
    }

    /**
     * Takes 28 values in a fixed order that differs from the field order: details comes after
     * swingNumber, and the five stage times come last, with aerobicEnduranceTime third among them.
     * Callers must match this order by position, because most arguments are int and swapping two
     * of them still compiles.
     */
    public ExerciseReport(int utcTime, int bodyVersion, int beginTime, int endTime, int totalTime,
                          int totalStep, int totalCalorie, int totalDistance, int totalTrackDistance, int model,
                          int highHR, int lowHR, int avgHR, int maxStride, int avgStride,
                          int sportCount, float maxSpeed, float avgSpeed, int notTrackAvgSpeed, int hasTrackAvgSpeed,
                          int repeatSportWeek, int swingNumber, List<ExerciseReportDetail> details,
                          int warmUpEsTime, int fatBurningTime, int aerobicEnduranceTime, int highAerobicEnduranceTime, int anaerobicTime) {
        this.utcTime = utcTime;
        this.bodyVersion = bodyVersion;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.totalTime = totalTime;
        this.totalStep = totalStep;
        this.totalCalorie = totalCalorie;
        this.totalDistance = totalDistance;
        this.totalTrackDistance = totalTrackDistance;
        this.model = model;
        this.highHR = highHR;
        this.lowHR = lowHR;
        this.avgHR = avgHR;
        this.maxStride = maxStride;
        this.avgStride = avgStride;
        this.sportCount = sportCount;
        this.maxSpeed = maxSpeed;
        this.avgSpeed = avgSpeed;
        this.notTrackAvgSpeed = notTrackAvgSpeed;
        this.hasTrackAvgSpeed = hasTrackAvgSpeed;
        this.repeatSportWeek = repeatSportWeek;
        this.swingNumber = swingNumber;
        this.details = details;
        this.warmUpEsTime = warmUpEsTime;
        this.fatBurningTime = fatBurningTime;
        // The assignments run in a different order from the parameters. This has no effect, since
        // each assignment writes its own field.
        this.highAerobicEnduranceTime = highAerobicEnduranceTime;
        this.anaerobicTime = anaerobicTime;
        this.aerobicEnduranceTime = aerobicEnduranceTime;
    }

    public int getWarmUpEsTime() {
        return warmUpEsTime;
    }

    public void setWarmUpEsTime(int warmUpEsTime) {
        this.warmUpEsTime = warmUpEsTime;
    }

    public int getFatBurningTime() {
        return fatBurningTime;
    }

    public void setFatBurningTime(int fatBurningTime) {
        this.fatBurningTime = fatBurningTime;
    }

    public int getAerobicEnduranceTime() {
        return aerobicEnduranceTime;
    }

    public void setAerobicEnduranceTime(int aerobicEnduranceTime) {
        this.aerobicEnduranceTime = aerobicEnduranceTime;
    }

    public int getHighAerobicEnduranceTime() {
        return highAerobicEnduranceTime;
    }

    public void setHighAerobicEnduranceTime(int highAerobicEnduranceTime) {
        this.highAerobicEnduranceTime = highAerobicEnduranceTime;
    }

    public int getAnaerobicTime() {
        return anaerobicTime;
    }

    public void setAnaerobicTime(int anaerobicTime) {
        this.anaerobicTime = anaerobicTime;
    }


    public List<ExerciseReportDetail> getDetails() {
        return details;
    }

    public void setDetails(List<ExerciseReportDetail> details) {
        this.details = details;
    }

    public int getUtcTime() {
        // Returns the stored value minus DateUtil.getOffset(), read fresh on each call: for a
        // stored 5000 and an offset of 100 this yields 4900. setUtcTime stores its argument
        // unadjusted, so feeding this result back through the setter stores 4900, and the next
        // read gives 4800.
        return utcTime-DateUtil.getOffset();
    }

    public void setUtcTime(int utcTime) {
        this.utcTime = utcTime;
    }

    public int getBodyVersion() {
        return bodyVersion;
    }

    public void setBodyVersion(int bodyVersion) {
        this.bodyVersion = bodyVersion;
    }

    public int getBeginTime() {
        // Applies the same adjustment as getUtcTime; unlike ExerciseList, beginTime is shifted
        // here as well.
        return beginTime-DateUtil.getOffset();
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    public int getEndTime() {
        // Because both ends are shifted by the same offset, getEndTime() minus getBeginTime()
        // equals the raw difference. Raw values of 1600 and 1000 give 600, as long as getOffset
        // returns the same value on both calls.
        return endTime-DateUtil.getOffset();
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * This is whatever value was set; it is not computed from beginTime and endTime.
     */
    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public int getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(int totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalTrackDistance() {
        return totalTrackDistance;
    }

    public void setTotalTrackDistance(int totalTrackDistance) {
        this.totalTrackDistance = totalTrackDistance;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public int getHighHR() {
        return highHR;
    }

    public void setHighHR(int highHR) {
        this.highHR = highHR;
    }

    public int getLowHR() {
        return lowHR;
    }

    public void setLowHR(int lowHR) {
        this.lowHR = lowHR;
    }

    public int getAvgHR() {
        return avgHR;
    }

    public void setAvgHR(int avgHR) {
        this.avgHR = avgHR;
    }

    public int getMaxStride() {
        return maxStride;
    }

    public void setMaxStride(int maxStride) {
        this.maxStride = maxStride;
    }

    public int getAvgStride() {
        return avgStride;
    }

    public void setAvgStride(int avgStride) {
        this.avgStride = avgStride;
    }

    public int getSportCount() {
        return sportCount;
    }

    public void setSportCount(int sportCount) {
        this.sportCount = sportCount;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    /**
     * The int field is widened to float on return, so the result is always a whole number, while
     * the setter takes an int.
     */
    public float getNotTrackAvgSpeed() {
        return notTrackAvgSpeed;
    }

    public void setNotTrackAvgSpeed(int notTrackAvgSpeed) {
        this.notTrackAvgSpeed = notTrackAvgSpeed;
    }

    /**
     * Uses the same int-to-float widening as getNotTrackAvgSpeed.
     */
    public float getHasTrackAvgSpeed() {
        return hasTrackAvgSpeed;
    }

    public void setHasTrackAvgSpeed(int hasTrackAvgSpeed) {
        this.hasTrackAvgSpeed = hasTrackAvgSpeed;
    }

    public int getRepeatSportWeek() {
        return repeatSportWeek;
    }

    public void setRepeatSportWeek(int repeatSportWeek) {
        this.repeatSportWeek = repeatSportWeek;
    }

    public int getSwingNumber() {
        return swingNumber;
    }

    public void setSwingNumber(int swingNumber) {
        this.swingNumber = swingNumber;
    }

    @Override
    public String toString() {
        // Prints the raw timestamps without the offset that the getters subtract. Details appear
        // through the list's own toString, or as null if the list was never set.
        return "ExerciseReport{" +
                "utcTime=" + utcTime +
                ", bodyVersion=" + bodyVersion +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", totalTime=" + totalTime +
                ", totalStep=" + totalStep +
                ", totalCalorie=" + totalCalorie +
                ", totalDistance=" + totalDistance +
                ", totalTrackDistance=" + totalTrackDistance +
                ", model=" + model +
                ", highHR=" + highHR +
                ", lowHR=" + lowHR +
                ", avgHR=" + avgHR +
                ", maxStride=" + maxStride +
                ", avgStride=" + avgStride +
                ", sportCount=" + sportCount +
                ", details=" + details +
                ", maxSpeed=" + maxSpeed +
                ", avgSpeed=" + avgSpeed +
                ", notTrackAvgSpeed=" + notTrackAvgSpeed +
                ", hasTrackAvgSpeed=" + hasTrackAvgSpeed +
                ", repeatSportWeek=" + repeatSportWeek +
                ", swingNumber=" + swingNumber +
                ", warmUpEsTime=" + warmUpEsTime +
                ", fatBurningTime=" + fatBurningTime +
                ", aerobicEnduranceTime=" + aerobicEnduranceTime +
                ", highAerobicEnduranceTime=" + highAerobicEnduranceTime +
                ", anaerobicTime=" + anaerobicTime +
                '}';
    }
}
