package com.lw.commonsdk.event;

/**
 * A watch setting read back from the device: id names the setting, notes is its value (1 on, 0 off).
 */
public class DeviceEvent {
    private int id;
    private int notes;

    public DeviceEvent(int id, int notes) {
        this.id = id;
        this.notes = notes;
    }

    public int getId() {
        return id;
    }

    public int getNotes() {
        return notes;
    }
}
