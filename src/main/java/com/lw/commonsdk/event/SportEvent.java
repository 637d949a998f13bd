package com.lw.commonsdk.event;

import java.util.List;

/**
 * The sport modes the watch currently displays.
 */
public class SportEvent {
    private List<Integer> displayList;

    public SportEvent(List<Integer> displayList) {
        this.displayList = displayList;
    }

    public List<Integer> getDisplayList() {
        return displayList;
    }
}
