/*
 * Carries one sport session's record as a mutable holder: session timestamps and totals, cadence,
 * speed and pace values, pause and status counters, and heart-rate readings with time spent in
 * each intensity band. Callers fill it through the setters in any order and read it back through
 * the getters. No method reads any field other than its own, so nothing is derived, validated or
 * kept consistent between fields. Every field starts at zero from the implicit no-argument
 * constructor, and toString prints all of them in declaration order.
 */
package com.vellario.wear.sdk.bean.param;

/**
 * No equals or hashCode is declared, so two instances holding identical values compare unequal and
 * act as distinct keys in hash-based collections.
 */
public class CommunicatGps {
    /**
     * Stored apart from startUtc and endUtc, and no method relates the three, so setting one never
     * moves the others.
     */
    private long utcTime;                   //utc日期
    private long sportId;                   // 运动Id
    private long startUtc;                  //开始运动的utc日期
    private long endUtc;                    //结束运动的utc日期
    /**
     * totalTime is not computed from endUtc minus startUtc: after setting start 1000 and end 1600,
     * totalTime keeps whatever was last set rather than 600, so a caller changing either bound
     * must also set this.
     */
    private long totalTime;                 // 运动时长
    private long totalStep;                 // 总步数
    private long totalCalorie;              // 总能量
    private long curDistance;               // 当前运动距离
    /**
     * The fields above are long and the ones from here down are int, so only the long ones hold
     * values beyond 2147483647; a larger long passed to an int setter needs a cast and wraps.
     */
    private int sportType;                  // 运动种类
    /**
     * Neither cadence nor speed pairs are checked against each other, so a maxCadence below
     * avgCadence, or maxSpeed below avgSpeed, is stored exactly as given.
     */
    private int maxCadence;                 //最大步频
    private int avgCadence;                 //平均步频
    private int repeatCircle;               //圈数
    private int maxSpeed;                   //最大速度
    private int avgSpeed;                   //平均速度
    private int curPace;                    //最近计算配速值
    /**
     * A plain int counter with no upper bound or overflow check, and no method increments it;
     * callers supply the whole count.
     */
    private int resetCount;                 // 运动暂停和重启的次数
    /**
     * Kept as a raw int; no constants in this class define which values or bits it may take.
     */
    private int sportStatus;                // 运动状态位
    /**
     * The zero default cannot be told apart from a real reading of 0, so a reader cannot tell an
     * unset minimum or maximum from a measured one.
     */
    private int watchMaxHr;                 //手表最大心率
    private int watchMinHr;                 //手表最小心率
    private int watchRealAvgHr;             //手表此次运动平均心率
    private int watchHrLimit;               //手表此次运动 超过阈值时间
    /**
     * The six band times from warmTime to anaerobicTime are independent ints; none is summed or
     * compared with totalTime, so their total may differ from it.
     */
    private int warmTime;                   //本次运动热身时间
    private int warmUpEsTime;               //本次运动热身预估时间
    private int fatBurningTime;             //本次运动燃脂时间
    private int aerobicEnduranceTime;       //本次运动心肺耐力时间
    private int highAerobicEnduranceTime;   //本次运动高强度耐力时间
    private int anaerobicTime;              //本次运动无氧时间
    private int watchRealHr;                 //本次运动实时心率

    public long getUtcTime() {
        return utcTime;
    }

    public void setUtcTime(long utcTime) {
        this.utcTime = utcTime;
    }

    public long getSportId() {
        return sportId;
    }

    public void setSportId(long sportId) {
        this.sportId = sportId;
    }

    public long getStartUtc() {
        return startUtc;
    }

    public void setStartUtc(long startUtc) {
        this.startUtc = startUtc;
    }

    public long getEndUtc() {
        return endUtc;
    }

    public void setEndUtc(long endUtc) {
        this.endUtc = endUtc;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public long getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(long totalStep) {
        this.totalStep = totalStep;
    }

    public long getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(long totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public long getCurDistance() {
        return curDistance;
    }

    public void setCurDistance(long curDistance) {
        this.curDistance = curDistance;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getMaxCadence() {
        return maxCadence;
    }

    public void setMaxCadence(int maxCadence) {
        this.maxCadence = maxCadence;
    }

    public int getAvgCadence() {
        return avgCadence;
    }

    public void setAvgCadence(int avgCadence) {
        this.avgCadence = avgCadence;
    }

    public int getRepeatCircle() {
        return repeatCircle;
    }

    public void setRepeatCircle(int repeatCircle) {
        this.repeatCircle = repeatCircle;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getCurPace() {
        return curPace;
    }

    public void setCurPace(int curPace) {
        this.curPace = curPace;
    }

    public int getResetCount() {
        return resetCount;
    }

    public void setResetCount(int resetCount) {
        this.resetCount = resetCount;
    }

    public int getSportStatus() {
        return sportStatus;
    }

    public void setSportStatus(int sportStatus) {
        this.sportStatus = sportStatus;
    }

    public int getWatchMaxHr() {
        return watchMaxHr;
    }

    public void setWatchMaxHr(int watchMaxHr) {
        this.watchMaxHr = watchMaxHr;
    }

    public int getWatchMinHr() {
        return watchMinHr;
    }

    public void setWatchMinHr(int watchMinHr) {
        this.watchMinHr = watchMinHr;
    }

    public int getWatchRealAvgHr() {
        return watchRealAvgHr;
    }

    public void setWatchRealAvgHr(int watchRealAvgHr) {
        this.watchRealAvgHr = watchRealAvgHr;
    }

    public int getWatchHrLimit() {
        return watchHrLimit;
    }

    public void setWatchHrLimit(int watchHrLimit) {
        this.watchHrLimit = watchHrLimit;
    }

    public int getWarmTime() {
        return warmTime;
    }

    public void setWarmTime(int warmTime) {
        this.warmTime = warmTime;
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

    public int getWatchRealHr() {
        return watchRealHr;
    }

    public void setWatchRealHr(int watchRealHr) {
        this.watchRealHr = watchRealHr;
    }

    /**
     * Lists every field by name in declaration order, and a new field appears only if added here
     * by hand; for example sportId 7 and sportType 2 print as "sportId=7" and "sportType=2".
     */
    @Override
    public String toString() {
        return "CommunicatGps{" +
                "utcTime=" + utcTime +
                ", sportId=" + sportId +
                ", startUtc=" + startUtc +
                ", endUtc=" + endUtc +
                ", totalTime=" + totalTime +
                ", totalStep=" + totalStep +
                ", totalCalorie=" + totalCalorie +
                ", curDistance=" + curDistance +
                ", sportType=" + sportType +
                ", maxCadence=" + maxCadence +
                ", avgCadence=" + avgCadence +
                ", repeatCircle=" + repeatCircle +
                ", maxSpeed=" + maxSpeed +
                ", avgSpeed=" + avgSpeed +
                ", curPace=" + curPace +
                ", resetCount=" + resetCount +
                ", sportStatus=" + sportStatus +
                ", watchMaxHr=" + watchMaxHr +
                ", watchMinHr=" + watchMinHr +
                ", watchRealAvgHr=" + watchRealAvgHr +
                ", watchHrLimit=" + watchHrLimit +
                ", warmTime=" + warmTime +
                ", warmUpEsTime=" + warmUpEsTime +
                ", fatBurningTime=" + fatBurningTime +
                ", aerobicEnduranceTime=" + aerobicEnduranceTime +
                ", highAerobicEnduranceTime=" + highAerobicEnduranceTime +
                ", anaerobicTime=" + anaerobicTime +
                ", watchRealHr=" + watchRealHr +
                '}';
    }
}
