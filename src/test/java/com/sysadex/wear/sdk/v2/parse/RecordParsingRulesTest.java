/*
 * Feeds hand-built byte buffers to the shared BigDataParseManage parser and checks the step, SpO2
 * and sleep rules. The parsers read their time window from static fields of BigDataTaskUtil. The
 * before-each method therefore resets it to T+60..T+120, and a test needing another window sets
 * its own. Buffers use T and the little-endian helper from SdkCommandRoundTripTest.
 */
package com.sysadex.wear.sdk.v2.parse;

import static com.sysadex.wear.sdk.v2.parse.SdkCommandRoundTripTest.T;
import static com.sysadex.wear.sdk.v2.parse.SdkCommandRoundTripTest.le;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vellario.wear.sdk.bean.SleepRecord;
import com.vellario.wear.sdk.bean.Spo2Record;
import com.vellario.wear.sdk.bean.StepsRecord;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The record rules the health sync rests on: time window, interval, invalid samples, strides.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordParsingRulesTest {
    private final BigDataParseManage parser = BigDataParseManage.getInstance();

    @Before
    public void window() {
        BigDataTaskUtil.startTime = T + 60;
        BigDataTaskUtil.endTime = T + 120;
    }

    @Test
    public void stepsKeepOnlyTheWindowAndSkipEmptyRecords() {
        // Builds two 256-byte records. Each has time T at offset 0, a 1-minute interval at 8, a
        // count of four at 10, and values 10 to 13 four bytes apart from offset 16.
        byte[] b = new byte[512];
        for (int r = 0; r < 2; r++) {
            le(b, r * 256, r * 256 + 4, T);
            le(b, r * 256 + 8, r * 256 + 10, 1);
            le(b, r * 256 + 10, r * 256 + 12, 4);
            for (int i = 0; i < 4; i++) {
                le(b, r * 256 + 16 + i * 4, r * 256 + 20 + i * 4, 10 + i);
            }
        }
        le(b, 256 + 12, 256 + 14, 0xFFFF); // second record marked as holding no steps
        List<StepsRecord> list = parser.parseStepsRecord(b);
        // The samples fall at T, T+60, T+120 and T+180, so the inclusive window T+60..T+120 keeps
        // only 11 and 12.
        assertEquals(Arrays.asList(11, 12), list.get(0).getSteps());
        assertEquals(Arrays.asList(T + 60, T + 120), list.get(0).getUtcTime());
        assertTrue(list.get(1).getSteps().isEmpty());
    }

    @Test
    public void spo2DropsZeroAnd255ButKeepsTheClock() {
        BigDataTaskUtil.startTime = T;
        BigDataTaskUtil.endTime = T + 3600;
        byte[] b = new byte[136];
        le(b, 0, 4, T);
        le(b, 8, 10, 5);
        le(b, 10, 12, 3);
        // SpO2 samples sit two bytes apart from offset 16, so slots 0, 1 and 2 hold 255, 0 and 97.
        b[16] = (byte) 255;
        b[18] = 0;
        b[20] = 97;
        List<Spo2Record> list = parser.parseSpo2Record(b);
        assertEquals(Arrays.asList(97), list.get(0).getSpList());
        // 97 keeps its own slot's time even though the slots before it were dropped: 2 × 5 min ×
        // 60 = T+600, less the DateUtil offset.
        assertEquals(Arrays.asList(T + 600 - DateUtil.getOffset()), list.get(0).getUtc());
    }

    @Test
    public void sleepRecordsUseTheVersionStrideAndSortByTime() {
        byte[] b = new byte[448]; // two version-0 records of 224 bytes
        le(b, 0, 4, T + 500);
        le(b, 224, 228, T);
        // Byte 23 is the detail count, here 2. Each detail takes four bytes from offset 24: a
        // status byte, then a little-endian time at +2.
        b[224 + 23] = 2;
        b[224 + 24] = 3; // deep
        le(b, 224 + 26, 224 + 28, 90);
        b[224 + 28] = 1;
        le(b, 224 + 30, 224 + 32, 45);
        List<SleepRecord> list = parser.parseSleepRecords(b);
        assertEquals(2, list.size());
        // The record stamped T sorts ahead of the one at T+500, though it lies second in the
        // buffer.
        assertEquals(T - DateUtil.getOffset(), list.get(0).getUtcTime());
        assertEquals(3, list.get(0).getDetails().get(0).getStatus());
        assertEquals(90, list.get(0).getDetails().get(0).getTime());
        assertEquals(45, list.get(0).getDetails().get(1).getTime());
    }

    @Test(expected = IllegalArgumentException.class)
    public void liveSleepRecordWithImpossibleStatusIsRejected() {
        // 28 bytes reach just past one detail: count 1 at byte 23 and status 9 at byte 24.
        byte[] b = new byte[28];
        b[23] = 1;
        b[24] = 9;
        parser.parseCurSleepRecord(b);
    }
}
