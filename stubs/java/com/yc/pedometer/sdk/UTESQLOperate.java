// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, watch type 5, not served): the SDK's store
// of what the watch synced. The stand-in watch records no health data, so every day is empty.
package com.yc.pedometer.sdk;

import android.content.Context;

import com.yc.pedometer.info.BPVOneDayInfo;
import com.yc.pedometer.info.OxygenInfo;
import com.yc.pedometer.info.Rate24HourDayInfo;
import com.yc.pedometer.info.SleepTimeInfo;
import com.yc.pedometer.info.SportsModesInfo;
import com.yc.pedometer.info.StepInfo;
import com.yc.pedometer.info.StepOneDayAllInfo;

import java.util.ArrayList;
import java.util.List;

public class UTESQLOperate {
    private static UTESQLOperate sInstance;

    public static synchronized UTESQLOperate getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new UTESQLOperate();
        }
        return sInstance;
    }

    /** The step total of a day (yyyyMMdd), or null when none was synced. */
    public StepInfo queryStepInfo(String calendar) {
        return null;
    }

    public List<StepOneDayAllInfo> queryRunWalkAllDay() {
        return new ArrayList<>();
    }

    public List<SportsModesInfo> querySportsModes(String calendar) {
        return new ArrayList<>();
    }

    /** The sleep of the night ending on a day, or null when none was synced. */
    public SleepTimeInfo querySleepInfo(String calendar) {
        return null;
    }

    public List<OxygenInfo> queryOxygenDate(String calendar) {
        return new ArrayList<>();
    }

    public List<BPVOneDayInfo> queryBloodPressureOneDayInfo(String calendar) {
        return new ArrayList<>();
    }

    public List<Rate24HourDayInfo> query24HourRateAllInfo() {
        return new ArrayList<>();
    }
}
