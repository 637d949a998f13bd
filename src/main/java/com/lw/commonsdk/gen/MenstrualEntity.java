/*
 * Holds one menstrual calendar day as a plain object that MenstrualEntityDao stores in
 * MENSTRUAL_ENTITY, one field per column. Every field except id is a primitive, so a fresh
 * instance reads as 0 for each until set.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One day of the menstrual calendar, keyed by the day's time id.
 */
@Entity
public class MenstrualEntity {

    /**
     * No autoincrement: the caller sets the id before inserting, and the DAO binds it as the
     * primary key.
     */
    @Id
    private Long id;
    private long time;
    /**
     * type and mode are stored as plain ints, with no range checks in this class.
     */
    private int type;
    private int mode;
    private int days;
    /**
     * The three grade fields are plain ints with no limits applied here; whatever is set is
     * written as is.
     */
    private int painGrade;
    private int flowGrade;
    private int colorGrade;

    /**
     * Parameters follow the table's column order so the DAO's readEntity can pass cursor values
     * straight in.
     */
    public MenstrualEntity(Long id, long time, int type, int mode, int days, int painGrade,
            int flowGrade, int colorGrade) {
        this.id = id;
        this.time = time;
        this.type = type;
        this.mode = mode;
        this.days = days;
        this.painGrade = painGrade;
        this.flowGrade = flowGrade;
        this.colorGrade = colorGrade;
    }

    /**
     * Leaves id null and each number 0; the DAO's in-place readEntity fills such instances.
     */
    public MenstrualEntity() {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getPainGrade() {
        return painGrade;
    }

    public void setPainGrade(int painGrade) {
        this.painGrade = painGrade;
    }

    public int getFlowGrade() {
        return flowGrade;
    }

    public void setFlowGrade(int flowGrade) {
        this.flowGrade = flowGrade;
    }

    public int getColorGrade() {
        return colorGrade;
    }

    public void setColorGrade(int colorGrade) {
        this.colorGrade = colorGrade;
    }
}
