/*
 * Stored settings-list row that doubles as an item for the multi-type list adapter through
 * MultiItemEntity: getItemType returns the stored type, so the layout of each row comes straight
 * from its database value.
 */
package com.lw.commonsdk.gen;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * One row of the device tab's settings list: the id picks the row's icon and title, type its
 * layout (0 public_item, 1 public_item_decoration), isSwitch 1 shows a switch set by isOpen.
 */
@Entity
public class DeviceEntity implements MultiItemEntity {

    @Id
    private Long id;
    private int notes;
    private String notesStr;
    private int isSwitch;
    private boolean isOpen;
    private int type;

    /** Unread message count shown as a dot; not stored. */
    @Transient
    private int unreadMsg;

    public DeviceEntity(Long id, int notes, String notesStr, int isSwitch, boolean isOpen,
            int type) {
        this.id = id;
        this.notes = notes;
        this.notesStr = notesStr;
        this.isSwitch = isSwitch;
        this.isOpen = isOpen;
        this.type = type;
    }

    public DeviceEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNotes() {
        return notes;
    }

    public void setNotes(int notes) {
        this.notes = notes;
    }

    public String getNotesStr() {
        return notesStr;
    }

    public void setNotesStr(String notesStr) {
        this.notesStr = notesStr;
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

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A freshly loaded object has 0 here, since the field is not stored; it has to be set again
     * each time rows are read.
     */
    public int getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(int unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    /**
     * Returns the same type field the layouts are keyed on, so changing type on a stored row
     * changes which layout it is drawn with.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
