package com.lw.commonsdk.gen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A card of the home tab. Ids are fixed: 1 sport, 2 heart rate, 3 sleep, 4 weight, 5 blood oxygen,
 * 6 blood pressure, 7 menstrual cycle; the id is also the card's item type in the grid. sort
 * orders the cards, data and label are the shown value and unit.
 */
@Entity
public class MainCardEntity implements MultiItemEntity {

    @Id
    private Long id;
    private int sort;
    private long time;
    private int sportType;
    private String data;
    private String label;

    public MainCardEntity(Long id, int sort, long time, int sportType, String data, String label) {
        this.id = id;
        this.sort = sort;
        this.time = time;
        this.sportType = sportType;
        this.data = data;
        this.label = label;
    }

    public MainCardEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int getItemType() {
        return id == null ? 0 : id.intValue();
    }
}
