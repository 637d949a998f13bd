package com.lw.commonsdk.event;

/**
 * Watch connection state: C.CONNECTED (1), C.DISCONNECT (2) or 0 while not connected.
 */
public class ConnectedStateEvent {
    private int state;

    public ConnectedStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
