package com.lw.commonsdk.event;

/**
 * A watch setting read back from the device: id names the setting, notes is its value (1 on, 0 off).
 */
public class DeviceEvent {
    private int id;
    private int notes;
    private String content;

    public DeviceEvent(int id, int notes) {
        this.id = id;
        this.notes = notes;
    }

    /**
     * content is the setting's shown value, e.g. "15s" for the screen time.
     */
    public DeviceEvent(int id, int notes, String content) {
        this(id, notes);
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public int getNotes() {
        return notes;
    }

    public String getContent() {
        return content;
    }
}
