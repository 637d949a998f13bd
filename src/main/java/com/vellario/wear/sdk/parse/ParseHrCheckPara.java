package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.HrDetectPara;
import com.vellario.wear.sdk.ifs.BaseBigDataCallback;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

/**
 * 心率检测参数 (8207): the record layout is the one BigDataParseManage reads for the v2 link; the result goes
 * to the callback of the big-data task in progress.
 */
public class ParseHrCheckPara {
    public static void parse(byte[] src) {
        HrDetectPara result = BigDataParseManage.getInstance().parseHrDetectPara(src);
        BaseBigDataCallback callBack = BigDataTaskUtil.getBaseCallback(BaseBigDataCallback.class);
        if (callBack != null) {
            callBack.OnHrDetectPara(result);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(src.length);
        }
    }
}
