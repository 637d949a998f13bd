package com.lw.commonsdk.event;

import java.util.List;

/**
 * End of a data sync: state C.SYNC_DATA_SUCCESS (1) or C.SYNC_DATA_FAIL (0), and the home cards
 * whose data changed.
 */
public class SyncDataEvent {
    private int state;
    private List<Integer> refreshCard;

    public SyncDataEvent(int state, List<Integer> refreshCard) {
        this.state = state;
        this.refreshCard = refreshCard;
    }

    public int getState() {
        return state;
    }

    public List<Integer> getRefreshCard() {
        return refreshCard;
    }
}
