/*
 * Routes each BLE notification to a decoder chosen by the characteristic UUID it arrived on. Text
 * commands go to AtParse and then BleUtil.finishResult. Stream headers are unpacked here and
 * forwarded to AnyWear.onStreamListener. Bulk data goes to BigDataParse along with the expected
 * result types. Before any routing, the packet is echoed as uppercase hex to
 * AnyWear.onBleResultCallback, and one parser of each kind is reused for every packet.
 */
package com.vellario.wear.sdk.parse;

import android.content.Context;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.util.BleUtil;
import com.vellario.wear.sdk.util.FsLogUtil;
import com.vellario.wear.sdk.util.NumberUtil;
import com.vellario.wear.sdk.util.StringUtil;

import java.util.ArrayList;

public class ResultParse implements AtCmd {

    /**
     * Held for the AT parser and BleUtil.finishResult, which both take a Context.
     */
    private Context context;
    private AtParse atParse;
    private BigDataParse bigDataParse;

    int totalLength = 0;

    public ResultParse(Context context) {
        this.context = context;
        atParse = new AtParse();
        bigDataParse = new BigDataParse();
    }

    /**
     * 按特征UUID分发收到的数据
     */
    public void parse(String UUID, ArrayList<Integer> resultType, byte[] src) {

        // A null or empty type list drops the packet before even the hex echo.
        if (resultType == null || resultType.size() == 0) {
            return;
        } else {
            if (com.vellario.wear.sdk.AnyWear.onBleResultCallback != null) {
                com.vellario.wear.sdk.AnyWear.onBleResultCallback.success(StringUtil.bytesToHexStr(src).toUpperCase());
            }
        }

        if ("c2e6ffb4-e966-1000-8000-bef9c223df6a".equals(UUID)) {
            // Drops a 3-byte prefix, so the packet must hold at least 3 bytes; the rest is decoded
            // with the platform default charset and trimmed.
            byte[] result = new byte[src.length - 3];
            System.arraycopy(src, 3, result, 0, result.length);
            String command = new String(result).trim();
            if (com.vellario.wear.sdk.AnyWear.onBleResultCallback != null) {
                com.vellario.wear.sdk.AnyWear.onBleResultCallback.success("收到AT结果：AT+" + command);
            }
            atParse.parse(context, command);

            // Runs only after the AT result has been handed to the parser.
            BleUtil.finishResult(context);
        } else if ("c2e6ffb6-e966-1000-8000-bef9c223df6a".equals(UUID)) {

            // Strips a 4-byte prefix that sits before the 16-byte stream header.
            byte[] result = new byte[src.length - 4];
            System.arraycopy(src, 4, result, 0, result.length);

            parseFM(result);

        } else if ("c2e6ffb2-e966-1000-8000-bef9c223df6a".equals(UUID)) {

            // Passes the whole packet, prefix included. Packets on any UUID not matched here get
            // only the hex echo.
            bigDataParse.parseResultData(src, resultType);
        }
    }


    private void parseFM(byte[] src) {
        int reserve = NumberUtil.parseNumberHighEnd(src, 0, 2);
        // Masking with 0xff turns the signed byte into a value from 0 to 255.
        int type = src[2] & 0xff;
        int mode = src[3] & 0xff;
        int read = NumberUtil.parseNumberHighEnd(src, 4, 8);
        int length = NumberUtil.parseNumberHighEnd(src, 8, 12);
        int bytes = NumberUtil.parseNumberHighEnd(src, 12, 16);

        FsLogUtil.e("流数据传递" + read);

        if (com.vellario.wear.sdk.AnyWear.onStreamListener != null) {
            // If no listener is set, the header is only logged and then dropped.
            com.vellario.wear.sdk.AnyWear.onStreamListener.readStreamSuccess(reserve, type, mode, read, length, bytes);
        } else {
            FsLogUtil.e("onStreamListener is NULL");
        }
    }
}
