// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): the sports the watch shows in
// its menu, as a list of sport mode numbers.
package com.yc.pedometer.info;

import java.util.ArrayList;
import java.util.List;

public class SportsModesInfo110 {
    private final List<Integer> mDisplayList;

    public SportsModesInfo110(List<Integer> displayList) {
        mDisplayList = new ArrayList<>(displayList);
    }

    public List<Integer> getDisplayList() {
        return mDisplayList;
    }
}
