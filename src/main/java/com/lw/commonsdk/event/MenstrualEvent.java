package com.lw.commonsdk.event;

/**
 * Menstrual settings saved: period length (days), cycle interval (days), start of the latest
 * period (ms) and the mode (C.MENSTRUATION, C.MENSTRUAL, C.PREGNANCY).
 */
public class MenstrualEvent {
    private int menstrualDays;
    private int menstrualInterval;
    private long menstrualLatest;
    private int type;

    public MenstrualEvent(int menstrualDays, int menstrualInterval, long menstrualLatest, int type) {
        this.menstrualDays = menstrualDays;
        this.menstrualInterval = menstrualInterval;
        this.menstrualLatest = menstrualLatest;
        this.type = type;
    }

    public int getMenstrualDays() {
        return menstrualDays;
    }

    public int getMenstrualInterval() {
        return menstrualInterval;
    }

    public long getMenstrualLatest() {
        return menstrualLatest;
    }

    public int getType() {
        return type;
    }
}
