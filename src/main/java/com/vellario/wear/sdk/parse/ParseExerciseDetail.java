package com.vellario.wear.sdk.parse;

import com.sysadex.wear.sdk.v2.parse.BigDataParseManage;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.ExerciseDetail;
import com.vellario.wear.sdk.ifs.OnExerciseDetailCallback;
import com.vellario.wear.sdk.service.BigDataTaskUtil;

import java.util.List;

/**
 * 运动详情记录 (8184): the record layout is the one BigDataParseManage reads for the v2 link; the result goes
 * to the callback of the big-data task in progress.
 */
public class ParseExerciseDetail {
    public static void parse(byte[] src) {
        List<ExerciseDetail> result = BigDataParseManage.getInstance().parseExerciseDetail(src);
        OnExerciseDetailCallback callBack = BigDataTaskUtil.getBaseCallback(OnExerciseDetailCallback.class);
        if (callBack != null) {
            callBack.success(result);
        }
        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(src.length);
        }
    }
}
