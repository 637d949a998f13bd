// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): one day's steps hour by hour.
package com.yc.pedometer.info;

import java.util.ArrayList;
import java.util.List;

public class StepOneDayAllInfo {
    private String mCalendar;
    private final List<StepOneHourInfo> mStepOneHourArrayInfo = new ArrayList<>();

    /** The day as yyyyMMdd. */
    public String getCalendar() {
        return mCalendar;
    }

    public StepOneDayAllInfo(String calendar) {
        mCalendar = calendar;
    }

    public List<StepOneHourInfo> getStepOneHourArrayInfo() {
        return mStepOneHourArrayInfo;
    }
}
