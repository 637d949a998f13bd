/*
 * Checks both directions of the protocol. It checks the request bytes CMDHelper builds, and it
 * checks how BigDataParseManage and AtParseManage parse the watch's answers into a listener. A
 * big-data answer comes as a 20-byte head giving the command and body length, then body frames the
 * parser joins; an AT answer is text. Recorder keeps each result by command id and fails the test
 * on any parse error. T, le and frame are shared with RecordParsingRulesTest.
 */
package com.sysadex.wear.sdk.v2.parse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sysadex.wear.sdk.v2.bean.DeviceBattery;
import com.vellario.wear.sdk.bean.StepsRecord;
import com.vellario.wear.sdk.parse.CMDHelper;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK builds a request, then joins and parses the watch's framed answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkCommandRoundTripTest {
    /**
     * T is a Unix time in seconds, so samples one minute apart step it by 60.
     */
    static final long T = 1_700_000_000L;

    @Test
    public void stepsRequestAndFramedAnswer() {
        // Only the first eight bytes are checked: FF FF, 'B', 'G', 1, 0, then the command id 0181
        // as two bytes.
        byte[] request = CMDHelper.getBigDataBytesWithTime("0181", T, T + 3600);
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xFF, 'B', 'G', 1, 0, 0x01, (byte) 0x81},
                Arrays.copyOf(request, 8));
        // The parser keeps only samples inside this window, so it must cover T to T+120.
        BigDataTaskUtil.startTime = T;
        BigDataTaskUtil.endTime = T + 3600;

        // one 256-byte record: time, interval 1 min, 3 samples, values 100/200/300
        byte[] record = new byte[256];
        le(record, 0, 4, T);
        le(record, 8, 10, 1);
        le(record, 10, 12, 3);
        le(record, 12, 14, 12);
        for (int i = 0; i < 3; i++) {
            le(record, 16 + i * 4, 20 + i * 4, 100 * (i + 1));
        }
        byte[] head = new byte[20];
        head[0] = head[1] = (byte) 0xFF;
        head[6] = (byte) 0x81;
        head[7] = (byte) 0x81;
        head[8] = 0x01; // length 256, high byte first
        Recorder r = new Recorder();
        BigDataParseManage parser = BigDataParseManage.getInstance();
        // The head goes first so the parser expects 256 bytes. The record then arrives split 200 +
        // 56 across two frames and is checked once joined.
        parser.parseResultData(head, r);
        parser.parseResultData(frame(record, 0, 200), r);
        parser.parseResultData(frame(record, 200, 256), r);

        List<StepsRecord> steps = (List<StepsRecord>) r.big.get("0181");
        assertEquals(Arrays.asList(100, 200, 300), steps.get(0).getSteps());
        // Interval 1 gives T, T+60 and T+120, and step times carry no DateUtil offset.
        assertEquals(Arrays.asList(T, T + 60, T + 120), steps.get(0).getUtcTime());
    }

    @Test
    public void batteryAtAnswer() {
        // The request is the AT text ending in a NUL byte.
        assertEquals("AT+GBS?\0", new String(CMDHelper.getReadBatteryBytes()));
        Recorder r = new Recorder();
        AtParseManage.getInstance().parse("GBS:80,1", r);
        DeviceBattery battery = (DeviceBattery) r.at.get("GBS");
        assertEquals(80, battery.getBattery());
        assertEquals(1, battery.getStatus());
    }

    /**
     * Writes v little-endian into b[from, to), low byte first, and drops any higher bytes. For
     * example, 256 into two bytes gives 00 01, and 0xFFFF gives FF FF.
     */
    static void le(byte[] b, int from, int to, long v) {
        for (int i = from; i < to; i++, v >>= 8) {
            b[i] = (byte) v;
        }
    }

    /** A body frame: two leading bytes the parser skips, then the data. */
    static byte[] frame(byte[] src, int from, int to) {
        // The two leading bytes stay zero, so frame(record, 200, 256) is 58 bytes long.
        byte[] f = new byte[to - from + 2];
        System.arraycopy(src, from, f, 2, to - from);
        return f;
    }

    @Test
    public void anAcknowledgementWithoutBodyIsReportedOnce() {
        byte[] head = new byte[20];
        head[0] = head[1] = (byte) 0xFF;
        head[6] = (byte) 0x83; // 8300: the user info is taken, length 0
        int[] reports = {0};
        // This listener only counts result reports; errors still fail the test through Recorder's
        // parseError.
        BigDataParseManage.getInstance().parseResultData(head, new Recorder() {
            @Override
            public <T> void parseBigDataResult(String cmdId, T t) {
                reports[0]++;
            }
        });
        assertEquals(1, reports[0]);
    }

    /**
     * Keeps the latest result per command id, with AT and big-data results in separate maps; a
     * later result for the same id replaces the earlier one.
     */
    static class Recorder implements ParseDataListener {
        final Map<String, Object> at = new HashMap<>();
        final Map<String, Object> big = new HashMap<>();

        public <T> void parseAtResult(String cmdId, T t) {
            at.put(cmdId, t);
        }

        public <T> void parseBigDataResult(String cmdId, T t) {
            big.put(cmdId, t);
        }

        public <T> void parseFmResult(T t) {
        }

        public void receivingBigData() {
        }

        public void parseError(Exception e) {
            throw new AssertionError(e);
        }
    }
}
