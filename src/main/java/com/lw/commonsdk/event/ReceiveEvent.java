package com.lw.commonsdk.event;

/**
 * A command the watch sent to the phone (C.RECEIVE_*).
 */
public class ReceiveEvent {
    private int type;

    public ReceiveEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
