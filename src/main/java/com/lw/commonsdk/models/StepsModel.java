package com.lw.commonsdk.models;

/**
 * Step totals of one slot of a chart (an hour, day or month, by index).
 */
public class StepsModel {
    private int index;
    private int step;
    private float distance;
    private float calories;

    public StepsModel(int index, int step, float distance, float calories) {
        this.index = index;
        this.step = step;
        this.distance = distance;
        this.calories = calories;
    }

    public int getIndex() {
        return index;
    }

    public int getStep() {
        return step;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalories() {
        return calories;
    }
}
