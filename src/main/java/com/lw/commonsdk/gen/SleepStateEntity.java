/*
 * Plain data holder for one sleep segment, tied to its SleepEntity only through sleepId and stored
 * by SleepStateEntityDao.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One segment of a sleep record. The id is the segment's start time. Status: 1 deep, 2 light,
 * 3 awake, 4 eye movement, 5 nap.
 */
@Entity
public class SleepStateEntity {

    /**
     * Has no autoincrement flag; as it is also the primary key, two segments with the same start
     * time cannot both be stored as separate rows.
     */
    @Id
    private Long id;
    /**
     * Nullable; a segment whose sleepId is null, or matches no SleepEntity id, is never returned
     * by SleepEntity.getState.
     */
    private Long sleepId;
    private int status;
    private long startTime;
    private long endTime;

    public SleepStateEntity(Long id, Long sleepId, int status, long startTime, long endTime) {
        this.id = id;
        this.sleepId = sleepId;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public SleepStateEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSleepId() {
        return sleepId;
    }

    public void setSleepId(Long sleepId) {
        this.sleepId = sleepId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
