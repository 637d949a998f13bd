package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.HrWarnPara;
import com.vellario.wear.sdk.ifs.BaseBigDataCallback;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

/**
 * 心率异常提醒参数 (820B): the record layout is the one BigDataParseManage reads for the v2 link; the result goes
 * to the callback of the big-data task in progress.
 */
public class ParseHrWarnPara {
    public static void parse(byte[] src) {
        HrWarnPara result = BigDataParseManage.getInstance().parseHrWarnPara(src);
        BaseBigDataCallback callBack = BigDataTaskUtil.getBaseCallback(BaseBigDataCallback.class);
        if (callBack != null) {
            callBack.OnHrWarnPara(result);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(src.length);
        }
    }
}
