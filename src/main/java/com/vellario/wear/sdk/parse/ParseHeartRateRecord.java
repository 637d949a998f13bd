package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.HeartRateRecord;
import com.vellario.wear.sdk.ifs.BaseBigDataCallback;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * 心率记录 (8180): the record layout is the one BigDataParseManage reads for the v2 link; the result goes
 * to the callback of the big-data task in progress.
 */
public class ParseHeartRateRecord {
    public static void parse(byte[] src) {
        List<HeartRateRecord> result = BigDataParseManage.getInstance().parseHeartRateRecord(src);
        BaseBigDataCallback callBack = BigDataTaskUtil.getBaseCallback(BaseBigDataCallback.class);
        if (callBack != null) {
            callBack.OnHeartRateRecord(result);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(src.length);
        }
    }
}
