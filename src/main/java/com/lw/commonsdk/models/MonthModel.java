package com.lw.commonsdk.models;

/**
 * A month in the month picker; after marks a month still to come.
 */
public class MonthModel {
    private int year;
    private int month;
    private boolean select;
    private boolean after;

    public MonthModel(int year, int month, boolean select, boolean after) {
        this.year = year;
        this.month = month;
        this.select = select;
        this.after = after;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isAfter() {
        return after;
    }
}
