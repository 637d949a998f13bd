/*
 * Request to refresh one screen part, chosen by type. Which extra fields mean anything depends on
 * the constructor used; fields a constructor does not set keep their defaults of false or 0.
 */
package com.lw.commonsdk.event;

/**
 * Asks screens to refresh a part (C.REFRESH_*). Battery events (7) carry charging and percentage,
 * unread-message events (11) carry the unread flag or count.
 */
public class RefreshEvent {
    private int type;
    private boolean refresh;
    private boolean charging;
    private int percentage;
    private int unMsgNum;

    public RefreshEvent(int type, boolean refresh) {
        this.type = type;
        this.refresh = refresh;
    }

    /**
     * For counts: unMsgNum holds the number, while charging and percentage stay false and 0.
     */
    public RefreshEvent(int type, boolean refresh, int unMsgNum) {
        this.type = type;
        this.refresh = refresh;
        this.unMsgNum = unMsgNum;
    }

    /**
     * For battery state; unMsgNum stays 0 here.
     */
    public RefreshEvent(int type, boolean refresh, boolean charging, int percentage) {
        this.type = type;
        this.refresh = refresh;
        this.charging = charging;
        this.percentage = percentage;
    }

    public int getType() {
        return type;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isCharging() {
        return charging;
    }

    public int getPercentage() {
        return percentage;
    }

    public int getUnMsgNum() {
        return unMsgNum;
    }
}
