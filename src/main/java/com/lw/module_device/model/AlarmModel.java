package com.lw.module_device.model;

/**
 * One choice of the alarm repeat list (single, every day, working days, custom) and whether it
 * is the selected one.
 */
public class AlarmModel {
    private int id;
    private String week;
    private boolean select;

    public AlarmModel(int id, String week, boolean select) {
        this.id = id;
        this.week = week;
        this.select = select;
    }

    public String getWeek() {
        return week;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
