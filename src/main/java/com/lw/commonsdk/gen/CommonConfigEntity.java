/*
 * Plain data holder stored through CommonConfigEntityDao, whose createTable, bind order and full
 * constructor call follow these fields in order; the three boolean flags are kept in the table as
 * 0 or 1.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The server's configuration for one watch project (adapter number): which SDK drives it and which
 * health features it has. Also parsed from the app-config JSON, whose keys are these field names.
 */
@Entity
public class CommonConfigEntity {

    /**
     * Stays null until the object is inserted, after which the DAO writes the assigned row id
     * here; autoincrement stops SQLite from reusing a deleted row's id.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Not declared unique in the table, so two rows may carry the same adapter number.
     */
    private String adapterNum;
    private int sdkType;
    private boolean isSupportBp;
    private boolean isSupportSpo;
    private boolean isSupportMenstrual;

    /**
     * Full constructor in column order, which the DAO's readEntity uses to build an object
     * straight from a cursor row.
     */
    public CommonConfigEntity(Long id, String adapterNum, int sdkType, boolean isSupportBp,
            boolean isSupportSpo, boolean isSupportMenstrual) {
        this.id = id;
        this.adapterNum = adapterNum;
        this.sdkType = sdkType;
        this.isSupportBp = isSupportBp;
        this.isSupportSpo = isSupportSpo;
        this.isSupportMenstrual = isSupportMenstrual;
    }

    public CommonConfigEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAdapterNum() {
        return adapterNum;
    }

    public void setAdapterNum(String adapterNum) {
        this.adapterNum = adapterNum;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public boolean getIsSupportBp() {
        return isSupportBp;
    }

    public void setIsSupportBp(boolean isSupportBp) {
        this.isSupportBp = isSupportBp;
    }

    public boolean getIsSupportSpo() {
        return isSupportSpo;
    }

    public void setIsSupportSpo(boolean isSupportSpo) {
        this.isSupportSpo = isSupportSpo;
    }

    public boolean getIsSupportMenstrual() {
        return isSupportMenstrual;
    }

    public void setIsSupportMenstrual(boolean isSupportMenstrual) {
        this.isSupportMenstrual = isSupportMenstrual;
    }
}
