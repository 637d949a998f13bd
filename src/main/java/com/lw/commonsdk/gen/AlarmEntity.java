/*
 * greenDAO entity for one stored alarm. AlarmEntityDao uses the all-argument constructor when
 * reading a row; the empty constructor lets callers build an alarm with setters.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An alarm as the app keeps it: time of day, remind type (0 single, 1 every day, 2 working days,
 * 3 custom), custom weekdays as "1,3,0", the shown weekday text and the on/off switch.
 */
@Entity
public class AlarmEntity {

    /**
     * Boxed Long so a new alarm can have no id; left null on insert, the database assigns the next
     * key and the DAO writes it back here.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Stored as a long in the NOT NULL TIME column; the class does not restrict it to a single
     * day.
     */
    private long time;
    private int remindType;
    /**
     * Only meaningful for remind type 3; the class does not check that the two agree.
     */
    private String weekIndex;
    private String week;
    /**
     * Saved as 1 or 0 in the OPEN column.
     */
    private boolean open;

    public AlarmEntity(Long id, long time, int remindType, String weekIndex, String week,
            boolean open) {
        this.id = id;
        this.time = time;
        this.remindType = remindType;
        this.weekIndex = weekIndex;
        this.week = week;
        this.open = open;
    }

    public AlarmEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getRemindType() {
        return remindType;
    }

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public String getWeekIndex() {
        return weekIndex;
    }

    public void setWeekIndex(String weekIndex) {
        this.weekIndex = weekIndex;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
