package com.sysadex.wear.sdk.v2.parse;

import com.sysadex.wear.sdk.v2.bean.StreamData;
import com.vellario.wear.sdk.util.NumberUtil;

/**
 * 解析FM数据流 (TXRX-6). Same layout as the v1 ResultParse.parseFM: reserve 0..1, type 2, mode 3,
 * then three 4-byte values, low byte first as NumberUtil.parseNumberHighEnd reads them
 * (step, distance, calorie).
 */
public class FmParseManage {
    private static volatile FmParseManage fmParseManage;

    public static FmParseManage getInstance() {
        if (fmParseManage == null) {
            synchronized (FmParseManage.class) {
                if (fmParseManage == null) {
                    fmParseManage = new FmParseManage();
                }
            }
        }
        return fmParseManage;
    }

    /**
     * @param bytes the frame with its 4-byte header already removed
     */
    public void parse(byte[] bytes, ParseDataListener listener) {
        if (bytes == null || bytes.length < 16) {
            listener.parseError(new Exception("FM数据长度错误"));
            return;
        }
        int reserve = NumberUtil.parseNumberHighEnd(bytes, 0, 2);
        int type = bytes[2] & 0xFF;
        int mode = bytes[3] & 0xFF;
        int step = NumberUtil.parseNumberHighEnd(bytes, 4, 8);
        int distance = NumberUtil.parseNumberHighEnd(bytes, 8, 12);
        int calorie = NumberUtil.parseNumberHighEnd(bytes, 12, 16);
        listener.parseFmResult(new StreamData(reserve, type, mode, step, distance, calorie));
    }
}
