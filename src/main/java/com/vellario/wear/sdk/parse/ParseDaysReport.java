package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.DaysReport;
import com.vellario.wear.sdk.ifs.BaseBigDataCallback;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * 每日活动统计 (8110): the record layout is the one BigDataParseManage reads for the v2 link; the result goes
 * to the callback of the big-data task in progress.
 */
public class ParseDaysReport {
    public static void parse(byte[] src) {
        List<DaysReport> result = BigDataParseManage.getInstance().parseDaysReport(src);
        BaseBigDataCallback callBack = BigDataTaskUtil.getBaseCallback(BaseBigDataCallback.class);
        if (callBack != null) {
            callBack.OnDaysReportCallback(result);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(src.length);
        }
    }
}
