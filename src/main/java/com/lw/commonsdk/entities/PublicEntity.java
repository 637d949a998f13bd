package com.lw.commonsdk.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a settings-style list (PublicAdapter): an icon, a title and its value (notes).
 * isSwitch: 0 value with arrow, 1 switch only, 2 switch and value, 3 value without arrow.
 * itemType 0 is a plain row, 1 a row with a divider above it.
 */
public class PublicEntity implements MultiItemEntity {
    private int id;
    private long time;
    private int icon;
    private String title;
    private String notes;
    private int isSwitch;
    private boolean isOpen;
    private int itemType;
    private int unreadMsg;

    public PublicEntity(int icon, String title, String notes, int isSwitch, boolean isOpen, int itemType) {
        this.icon = icon;
        this.title = title;
        this.notes = notes;
        this.isSwitch = isSwitch;
        this.isOpen = isOpen;
        this.itemType = itemType;
    }

    public PublicEntity(int id, int icon, String title, String notes, int isSwitch, boolean isOpen, int itemType) {
        this(icon, title, notes, isSwitch, isOpen, itemType);
        this.id = id;
    }

    /**
     * A row for a stored record: id is the record's key, time when it was taken.
     */
    public PublicEntity(long id, long time, int icon, String title, String notes, int isSwitch, boolean isOpen, int itemType) {
        this((int) id, icon, title, notes, isSwitch, isOpen, itemType);
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public int getIcon() {
        return icon;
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

    public int getIsSwitch() {
        return isSwitch;
    }

    public void setIsSwitch(int isSwitch) {
        this.isSwitch = isSwitch;
    }

    public boolean getIsOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
