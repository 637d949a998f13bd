/*
 * Mutable holder for one music message, filled through setters after parsing. Only the field group
 * that operationType selects carries data, and the other fields keep their default of 0. toString
 * prints all six fields for logging.
 */
package com.sysadex.wear.sdk.v2.bean;

/**
 * MCS message. operationType 0 volume (currentVolume/maxVolume), 1 control (state),
 * 2 progress (progress/duration).
 */
public class MusicConfig {
    /**
     * Tells the reader which field group to look at; a value other than 0, 1 or 2 selects no group
     * here.
     */
    private int operationType;
    private int currentVolume;
    private int maxVolume;
    /**
     * Used only when operationType is 1.
     */
    private int state;
    /**
     * progress and duration form a pair that is read when operationType is 2; no unit is fixed in
     * this class.
     */
    private int progress;
    private int duration;

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getCurrentVolume() {
        return currentVolume;
    }

    public void setCurrentVolume(int currentVolume) {
        this.currentVolume = currentVolume;
    }

    public int getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(int maxVolume) {
        this.maxVolume = maxVolume;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "MusicConfig{operationType=" + operationType + ", currentVolume=" + currentVolume
                + ", maxVolume=" + maxVolume + ", state=" + state + ", progress=" + progress
                + ", duration=" + duration + '}';
    }
}
