/*
 * Decodes a buffer of fixed 32-byte sleep-summary records into SleepReport objects, keeping only
 * those whose timestamp falls inside the BigDataTaskUtil start/end window. It then hands the whole
 * list to the registered BigDataCallBack and reports the raw byte count to
 * AnyWear.onBleResultCallback. Every field is read with NumberUtil.parseNumberHighEnd at a fixed
 * offset inside its record.
 */
package com.vellario.wear.sdk.parse;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.SleepReport;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class ParseSleepReport {
    public static void parse(byte[] src) {
        // Integer division drops any trailing partial record: a 70-byte buffer gives 2 records at
        // offsets 0 and 32, and bytes 64 to 69 are ignored. A buffer under 32 bytes yields an
        // empty list, which is still delivered.
        int len = src.length / 32;
        List<SleepReport> sleepReports = new ArrayList<>();
        for (int i = 0; i < len; i++) {

            int offset = i * 32;

            int time = NumberUtil.parseNumberHighEnd(src, offset, offset + 4);
            // Both bounds are inclusive, and records outside the window are skipped without
            // creating a report.
            if (time >= BigDataTaskUtil.startTime && time <= BigDataTaskUtil.endTime) {
                SleepReport report = new SleepReport();
                report.setTime(time);
                // Only the byte at offset 4 is read here; bytes 5 to 7 are not decoded.
                report.setBodyVersion(NumberUtil.parseNumberHighEnd(src, offset + 4, offset + 5));
                report.setStartTime(NumberUtil.parseNumberHighEnd(src, offset + 8, offset + 12));
                report.setEndTime(NumberUtil.parseNumberHighEnd(src, offset + 12, offset + 16));
                report.setTotalTime(NumberUtil.parseNumberHighEnd(src, offset + 16, offset + 18));
                report.setTotalSoberTime(NumberUtil.parseNumberHighEnd(src, offset + 18, offset + 20));
                report.setTotalLightTime(NumberUtil.parseNumberHighEnd(src, offset + 20, offset + 22));
                report.setTotalDeepTime(NumberUtil.parseNumberHighEnd(src, offset + 22, offset + 24));
                report.setMaxBloodOxygen(NumberUtil.parseNumberHighEnd(src, offset + 24, offset + 25));
                report.setMinBloodOxygen(NumberUtil.parseNumberHighEnd(src, offset + 25, offset + 26));
                report.setMaxHR(NumberUtil.parseNumberHighEnd(src, offset + 26, offset + 27));
                report.setMinHR(NumberUtil.parseNumberHighEnd(src, offset + 27, offset + 28));
                // Any value other than exactly 1 in byte 28 counts as not effective, and byte 29
                // is skipped.
                report.setEffectivity(NumberUtil.parseNumberHighEnd(src, offset + 28, offset + 29) == 1);
                report.setEyeMovementTime(NumberUtil.parseNumberHighEnd(src, offset + 30, offset + 32));
                sleepReports.add(report);
            }
        }

        BigDataCallBack callBack = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (callBack != null) {
            callBack.OnSleepReport(sleepReports);
        }
        if (AnyWear.onBleResultCallback != null) {
            // Reports the full buffer length, including trailing bytes that were not decoded.
            AnyWear.onBleResultCallback.addReceiverLength(src.length);
        }
    }
}
