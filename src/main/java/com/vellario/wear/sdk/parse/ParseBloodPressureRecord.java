/*
 * Turns a blood-pressure reply into a list of records, gives it to the callback of the current
 * big-data task, and then adds the reply's length to the traffic monitor. Parsing happens before
 * the callback lookup, so an exception thrown by the parser escapes parse and skips both the
 * delivery and the byte count.
 */
package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.BloodPressureRecord;
import com.vellario.wear.sdk.ifs.BaseBigDataCallback;
import com.vellario.wear.sdk.ifs.OnBloodPressureRecordCallback;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * 血压记录 (8183), read as BigDataParseManage.parseBloodPressureRecord does. An
 * OnBloodPressureRecordCallback also gets success with the same list.
 */
public class ParseBloodPressureRecord {
    public static void parse(byte[] src) {
        List<BloodPressureRecord> result = BigDataParseManage.getInstance().parseBloodPressureRecord(src);
        // When this returns null, the parsed list is dropped, but the received bytes are still
        // counted below.
        BaseBigDataCallback callBack = BigDataTaskUtil.getBaseCallback(BaseBigDataCallback.class);
        if (callBack != null) {
            callBack.OnBloodPressureRecord(result);
            // This is a second, narrower delivery of the same list object, after
            // OnBloodPressureRecord, so a callback that implements both sees it twice.
            if (callBack instanceof OnBloodPressureRecordCallback) {
                ((OnBloodPressureRecordCallback) callBack).success(result);
            }
        }
        // The count runs whether or not a callback was found, and it uses the full reply length.
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(src.length);
        }
    }
}
