// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): turns synced raw blocks into
// records. The stand-in watch stores no records, so each parse gives none.
package com.htsmart.wristband2.packet;

import com.htsmart.wristband2.WristbandManager;
import com.htsmart.wristband2.bean.data.BloodPressureData;
import com.htsmart.wristband2.bean.data.HeartRateData;
import com.htsmart.wristband2.bean.data.OxygenData;
import com.htsmart.wristband2.bean.data.SleepData;
import com.htsmart.wristband2.bean.data.SportData;
import com.htsmart.wristband2.bean.data.StepData;
import com.htsmart.wristband2.bean.data.TodayTotalData;

import java.util.ArrayList;
import java.util.List;

public final class SyncDataParser {
    private SyncDataParser() {
    }

    public static List<StepData> parserStepData(List<byte[]> datas, WristbandManager.WristbandConfig config) {
        return new ArrayList<>();
    }

    public static List<SportData> parserSportData(List<byte[]> datas, WristbandManager.WristbandConfig config) {
        return new ArrayList<>();
    }

    public static List<SleepData> parserSleepData(List<byte[]> datas, WristbandManager.WristbandConfig config) {
        return new ArrayList<>();
    }

    public static List<HeartRateData> parserHeartRateData(List<byte[]> datas) {
        return new ArrayList<>();
    }

    public static List<BloodPressureData> parserBloodPressureData(List<byte[]> datas) {
        return new ArrayList<>();
    }

    public static List<OxygenData> parserOxygenData(List<byte[]> datas) {
        return new ArrayList<>();
    }

    /** Null: no totals stored. */
    public static TodayTotalData parserTotalData(List<byte[]> datas) {
        return null;
    }
}
