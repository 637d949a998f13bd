package com.lw.commonsdk.event;

/**
 * A date picked on a detail screen (ms); the data fragments reload for it.
 */
public class SelectTimeEvent {
    private long time;

    public SelectTimeEvent(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
