/*
 * Mutable totals for today, built with the no-argument constructor and filled through setters;
 * type is set by the sender and not interpreted here.
 */
package com.lw.commonsdk.event;

/**
 * Today's live totals from the watch: steps, calories (kcal) and distance (km).
 */
public class HealthDataEvent {
    private int type;
    private int totalStep;
    private float totalCalorie;
    private float totalDistance;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }

    public float getTotalCalorie() {
        return totalCalorie;
    }

    public void setTotalCalorie(float totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    /**
     * Takes a double and narrows it to float, so a distance such as 3.14159265 km is kept as the
     * nearest float, about 3.1415927.
     */
    public void setTotalDistance(double totalDistance) {
        this.totalDistance = (float) totalDistance;
    }
}
