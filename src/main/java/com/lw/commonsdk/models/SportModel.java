/*
 * Holds one sport record as the sport screens read it, filled field by field through setters after
 * the no-argument constructor. type, returned as the item type, tells a multi-type adapter whether
 * to draw a record or the empty row. The remaining fields hold the record's totals, the per-record
 * lists of heart rate, pace, cadence and calories, and the time spent in five heart-rate zones.
 * The setters store what they are given; the lists are kept as the same references, not copied.
 */
package com.lw.commonsdk.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A sport record as the sport screens show it. type 1 is a record, 2 the empty row. time is
 * the start (ms), duration in seconds, distance in the user's unit, speed per hour, the heart-rate
 * zone times in minutes.
 */
public class SportModel implements MultiItemEntity {
    /**
     * A Long, so a record can be without an id.
     */
    private Long id;
    /**
     * 1 for a record, 2 for the empty row; getItemType returns it, so it also selects the layout.
     */
    private int type;
    /**
     * The kind of sport, apart from type, which only chooses the list row.
     */
    private int sportType;
    private String sportName;
    private int icon;
    private int iconBg;
    private long time;
    /**
     * In seconds, while time is in milliseconds.
     */
    private int duration;
    private float distance;
    private float calories;
    private float speed;
    private int steps;
    private int avgHeartRate;
    private int avgCadence;
    /**
     * The lists are held by reference, so later changes to a list passed in show here too.
     */
    private List<Integer> heartRate;
    private List<Integer> pace;
    private List<Integer> cadence;
    private List<Float> calorieList;
    /**
     * This and the next four fields hold the minutes spent in each heart-rate zone, from warm-up
     * up to anaerobic.
     */
    private int warmUpEsTime;
    private int fatBurningTime;
    private int aerobicEnduranceTime;
    private int highAerobicEnduranceTime;
    private int anaerobicTime;

    /**
     * Leaves every number zero and every reference null until the setters run.
     */
    public SportModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns type, so a record and the empty row get different layouts.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIconBg() {
        return iconBg;
    }

    public void setIconBg(int iconBg) {
        this.iconBg = iconBg;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getAvgCadence() {
        return avgCadence;
    }

    public void setAvgCadence(int avgCadence) {
        this.avgCadence = avgCadence;
    }

    public List<Integer> getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(List<Integer> heartRate) {
        this.heartRate = heartRate;
    }

    public List<Integer> getPace() {
        return pace;
    }

    public void setPace(List<Integer> pace) {
        this.pace = pace;
    }

    public List<Integer> getCadence() {
        return cadence;
    }

    public void setCadence(List<Integer> cadence) {
        this.cadence = cadence;
    }

    public List<Float> getCalorieList() {
        return calorieList;
    }

    public void setCalorieList(List<Float> calorieList) {
        this.calorieList = calorieList;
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
}
