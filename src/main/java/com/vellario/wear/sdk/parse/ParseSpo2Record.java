/*
 * Decodes 136-byte blood-oxygen records into Spo2Record objects, sorts them by record time and
 * passes them to BigDataCallBack.OnSpo2Record, then reports the byte count. Each record is a
 * 16-byte header followed by samples. Sample timestamps are built from the record time plus a
 * fixed step. The BigDataTaskUtil window is applied to each sample, not to the record as a whole.
 */
package com.vellario.wear.sdk.parse;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.Spo2Record;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.NumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ParseSpo2Record {
    boolean next = false;

    public static void parse(byte[] src) {

        int len = src.length / 136;

        final List<Spo2Record> Spo2Rds = new ArrayList<>();
        for (int i = 0; i < len; i++) {

            int offset = i * 136;

            Spo2Record bloodOxygen = new Spo2Record();

            int time = NumberUtil.parseNumberHighEnd(src, offset, offset + 4);
            bloodOxygen.setTime(NumberUtil.parseNumberHighEnd(src, offset, offset + 4));
            bloodOxygen.setBodyVersion(NumberUtil.parseNumberHighEnd(src, offset + 4, offset + 8));
            // The header value is multiplied by 60 to give the step between consecutive sample
            // timestamps; a value of 5 gives 300, so samples land at time, time+300, time+600.
            int week = NumberUtil.parseNumberHighEnd(src, offset + 8, offset + 10) * 60;
            bloodOxygen.setWeek(week);
            bloodOxygen.setNumber(NumberUtil.parseNumberHighEnd(src, offset + 10, offset + 12));
            bloodOxygen.setLength(NumberUtil.parseNumberHighEnd(src, offset + 12, offset + 14));
            bloodOxygen.setType(NumberUtil.parseNumberHighEnd(src, offset + 14, offset + 15));
            bloodOxygen.setKeepData(NumberUtil.parseNumberHighEnd(src, offset + 15, offset + 16));

            // The sample count from the header is capped at 60, the most that fit in the 120 bytes
            // after the header at two bytes each, so a large count cannot read past the record.
            int count = Math.min(bloodOxygen.getNumber(), (136 - 16) / 2);


            List<Integer> bps = new ArrayList<>();
            List<Long> bpUtcs = new ArrayList<>();
            long utcCount = time;
            for (int j = 0; j < count; j++) {
                if (utcCount >= BigDataTaskUtil.startTime && utcCount <= BigDataTaskUtil.endTime) {
                    // Each sample slot spans two bytes, but only the first byte of the pair is
                    // decoded.
                    int bloodOxy = NumberUtil.parseNumberHighEnd(src, offset + 16 + j * 2, offset + 16 + j * 2 + 1);
                    // 255 和 0 为无效值
                    if (bloodOxy != 255 && bloodOxy != 0) {
                        bps.add(bloodOxy);
                        bpUtcs.add(utcCount);
                    }
                }
                // The cursor advances for every slot, including skipped and out-of-window ones, so
                // each later timestamp stays tied to its slot index.
                utcCount = utcCount + week;
            }

            bloodOxygen.setSpList(bps);
            bloodOxygen.setUtc(bpUtcs);

            // Records are kept even when every sample was filtered out, leaving both lists empty.
            Spo2Rds.add(bloodOxygen);
        }


        // Sorts ascending by record time, so the callback sees records in time order whatever
        // their order in the buffer.
        Collections.sort(Spo2Rds, new Comparator<Spo2Record>() {
            @Override
            public int compare(Spo2Record o1, Spo2Record o2) {
                return o1.getTime() - o2.getTime();
            }
        });

        BigDataCallBack callBack = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (callBack != null) {
            callBack.OnSpo2Record(Spo2Rds);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(src.length);
        }
    }
}
