package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.SleepRecord;
import com.vellario.wear.sdk.ifs.BaseBigDataCallback;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.FsLogUtil;

/**
 * 实时睡眠状态记录 (8117), read as BigDataParseManage.parseCurSleepRecord does. A record with an
 * impossible status or time is reported to the task's OnError instead of being delivered.
 */
public class ParseCurSleepRecord {
    public static void parse(byte[] src) {
        BaseBigDataCallback callBack = BigDataTaskUtil.getBaseCallback(BaseBigDataCallback.class);
        try {
            SleepRecord sleepRecord = BigDataParseManage.getInstance().parseCurSleepRecord(src);
            if (callBack != null) {
                callBack.OnCurSleepRecordCallback(sleepRecord);
            }
        } catch (IllegalArgumentException e) {
            FsLogUtil.e(e.getMessage());
            if (callBack != null) {
                callBack.OnError(e.getMessage());
            }
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(src.length);
        }
    }
}
