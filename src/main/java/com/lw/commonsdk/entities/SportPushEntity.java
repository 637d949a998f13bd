/*
 * Describes one sport mode offered for pushing: its type number, name, and icon and bin download
 * addresses. It also has a select flag, the only field with a setter here.
 */
package com.lw.commonsdk.entities;

/**
 * A sport mode that can be pushed to the watch.
 */
public class SportPushEntity {
    private int sportType;
    private String sportName;
    private String appIconUrl;
    private String binUrl;
    /**
     * Starts false until setSelect changes it.
     */
    private boolean select;

    public int getSportType() {
        return sportType;
    }

    public String getSportName() {
        return sportName;
    }

    public String getAppIconUrl() {
        return appIconUrl;
    }

    public String getBinUrl() {
        return binUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
