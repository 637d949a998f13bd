/*
 * Carries the fields that a multi-type list adapter reads for one row; which fields matter depends
 * on type. getItemType hands that same type to the adapter, so setting type also chooses the row's
 * layout.
 */
package com.lw.commonsdk.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lw.commonsdk.entities.PublicEntity;

import java.util.List;

/**
 * One row of a data record list under a chart. type: 0 text row (notes as a value or,
 * with progress, a percentage), 1 device row (deviceName/deviceMac), 2 a block of PublicEntity rows.
 */
public class DataRecordModel implements MultiItemEntity {
    private int type;
    private String title;
    private String notes;
    /**
     * When true, a text row shows notes as a percentage instead of as a plain value.
     */
    private boolean progress;
    private boolean rightIcon;
    /**
     * Only used by type 2 rows; the list is stored as given, not copied.
     */
    private List<PublicEntity> entityList;
    /**
     * Device names for type 1 rows, kept beside deviceMac as a separate list.
     */
    private List<String> deviceName;
    private List<String> deviceMac;

    public DataRecordModel() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public boolean isProgress() {
        return progress;
    }

    public void setProgress(boolean progress) {
        this.progress = progress;
    }

    public boolean isRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(boolean rightIcon) {
        this.rightIcon = rightIcon;
    }

    public List<PublicEntity> getEntityList() {
        return entityList;
    }

    public void setEntityList(List<PublicEntity> entityList) {
        this.entityList = entityList;
    }

    public List<String> getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(List<String> deviceName) {
        this.deviceName = deviceName;
    }

    public List<String> getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(List<String> deviceMac) {
        this.deviceMac = deviceMac;
    }

    /**
     * Returns type as is, so 0, 1 and 2 pick the text, device and block layouts.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
