/*
 * Signals a profile change; the single flag tells receivers whether to reload it.
 */
package com.lw.commonsdk.event;

/**
 * The user's profile changed.
 */
public class UserInfoEvent {
    private boolean refresh;

    public UserInfoEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
