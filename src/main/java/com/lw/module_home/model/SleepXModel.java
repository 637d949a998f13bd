package com.lw.module_home.model;

/**
 * Maps the x of a sleep scatter point to the index of its sleep segment.
 */
public class SleepXModel {
    private int id;
    private int x;

    public SleepXModel(int id, int x) {
        this.id = id;
        this.x = x;
    }

    public int getId() {
        return id;
    }

    public int getX() {
        return x;
    }
}
