/*
 * Holds one weight entry as an id, a time and the weight text, for WeightEntityDao to store.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One weight entry; weight is the text entered, with its unit as suffix (e.g. "65.5kg").
 */
@Entity
public class WeightEntity {

    /**
     * Stays null until the row is inserted and SQLite assigns the id.
     */
    @Id(autoincrement = true)
    private Long id;
    private long time;
    private String weight;

    /**
     * Sets all three fields at once; WeightEntityDao.readEntity builds entities through it.
     */
    public WeightEntity(Long id, long time, String weight) {
        this.id = id;
        this.time = time;
        this.weight = weight;
    }

    /**
     * Leaves id and weight null and time zero.
     */
    public WeightEntity() {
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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
