package com.lw.commonsdk.event;

/**
 * Alarm list change. State 0 added, 1 updated, 2 deleted (id is the row), 3 the watch switched
 * the alarm at position on or off (open 1/0), 4 reload the whole list.
 */
public class AlarmEvent {
    private Long id;
    private int position;
    private int state;
    private int open;

    public AlarmEvent(int state) {
        this.state = state;
    }

    public AlarmEvent(Long id, int state) {
        this.id = id;
        this.state = state;
    }

    public AlarmEvent(Long id, int position, int state, int open) {
        this.id = id;
        this.position = position;
        this.state = state;
        this.open = open;
    }

    public Long getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public int getState() {
        return state;
    }

    public int getOpen() {
        return open;
    }
}
