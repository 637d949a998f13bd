/*
 * Plain data holder for one sample of a sport record, linked to its SportEntity only through
 * sportId and stored by SportDetailsEntityDao.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One sample of a sport record; sportId is the SportEntity id.
 */
@Entity
public class SportDetailsEntity {

    /**
     * Null until inserted; SportDetailsEntityDao.updateKeyAfterInsert then stores the generated id
     * here.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Nullable; a sample whose sportId is null, or matches no SportEntity id, is never returned by
     * SportEntity.getSportDetails.
     */
    private Long sportId;
    /**
     * Stored in a REAL column; a float passes through double without change, so it reads back
     * equal.
     */
    private float calories;
    private float distance;
    private int pace;
    private int heartRate;
    private int steps;

    /**
     * Arguments follow field order; pace, heartRate and steps are adjacent ints, so swapping two
     * of them still compiles.
     */
    public SportDetailsEntity(Long id, Long sportId, float calories, float distance, int pace,
            int heartRate, int steps) {
        this.id = id;
        this.sportId = sportId;
        this.calories = calories;
        this.distance = distance;
        this.pace = pace;
        this.heartRate = heartRate;
        this.steps = steps;
    }

    public SportDetailsEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSportId() {
        return sportId;
    }

    public void setSportId(Long sportId) {
        this.sportId = sportId;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
