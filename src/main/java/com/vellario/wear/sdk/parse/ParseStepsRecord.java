/*
 * Decodes 256-byte step records into StepsRecord objects, each record being a 16-byte header
 * followed by four-byte counts, with one timestamp per kept count. The list goes to
 * OnStepsRecordCallback.success before the byte count is reported. Window and header checks are
 * made per sample, so every record is added, possibly with empty lists.
 */
package com.vellario.wear.sdk.parse;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.StepsRecord;
import com.vellario.wear.sdk.ifs.OnStepsRecordCallback;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class ParseStepsRecord {
    public static void parse(byte[] src) {

        int len = src.length / 256;

        List<StepsRecord> stepRecords = new ArrayList<>();
        for (int i = 0; i < len; i++) {
            StepsRecord stepsRecord = new StepsRecord();

            int offset = i * 256;
            int time = NumberUtil.parseNumberHighEnd(src, offset, offset + 4);
            stepsRecord.setTime(time);
            stepsRecord.setBodyVersion(NumberUtil.parseNumberHighEnd(src, offset + 4, offset + 8));
            stepsRecord.setWeek(NumberUtil.parseNumberHighEnd(src, offset + 8, offset + 10) * 60);
            // Timestamp cursor for the current slot; it starts at the record time and advances by
            // the stored step, which is the header value times 60.
            long week = time;
            stepsRecord.setNumber(NumberUtil.parseNumberHighEnd(src, offset + 10, offset + 12));
            int length = NumberUtil.parseNumberHighEnd(src, offset + 12, offset + 14);
            stepsRecord.setType(NumberUtil.parseNumberHighEnd(src, offset + 14, offset + 15));

            List<Integer> integers = new ArrayList<>();
            List<Long> utcTimes = new ArrayList<>();

            // Caps the loop at 60, the number of four-byte values that fit after the 16-byte
            // header.
            int count = Math.min(stepsRecord.getNumber(), (256 - 16) / 4);
            for (int j = 0; j < count; j++) {
                // A sample is kept only when its timestamp is inside the inclusive window, the
                // length field is not 65535 and the header count is positive. Byte 15 of the
                // header is not decoded.
                if (week >= BigDataTaskUtil.startTime && week <= BigDataTaskUtil.endTime
                        && length != 65535 && stepsRecord.getNumber() > 0) {
                    int offsetTemp = offset + 16 + j * 4;
                    integers.add(NumberUtil.parseNumberHighEnd(src, offsetTemp, offsetTemp + 4));
                    utcTimes.add(week);
                }
                // Advances for every slot so timestamps stay tied to slot position: with a step of
                // 60 and record time T, slot 2 falls at T+120.
                week += stepsRecord.getWeek();
            }

            stepsRecord.setSteps(integers);
            stepsRecord.setUtcTime(utcTimes);
            stepRecords.add(stepsRecord);
        }

        OnStepsRecordCallback callBack = BigDataTaskUtil.getBaseCallback(OnStepsRecordCallback.class);
        if (callBack != null) {
            callBack.success(stepRecords);
        }

        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(src.length);
        }

    }
}
