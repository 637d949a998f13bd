/*
 * Decodes one sports-target settings block into a SportsTargetPara holding four on/off switches
 * and four target values. It passes the result to BigDataCallBack.OnSportTarget and then reports
 * the byte count. The layout is fixed, so the buffer must hold at least 24 bytes.
 */
package com.vellario.wear.sdk.parse;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.param.SportsTargetPara;
import com.vellario.wear.sdk.ifs.BigDataCallBack;
import com.vellario.wear.sdk.service.BigDataTaskUtil;
import com.vellario.wear.sdk.util.NumberUtil;

public class ParseTargetSet {
    public static void parse(byte[] src) {
        // Each switch is on only when its byte is exactly 0x01; any other value, including 0x02,
        // reads as off.
        boolean isStep = src[0] == 0x01;
        boolean isCalorie = src[1] == 0x01;
        boolean isDistance = src[2] == 0x01;
        boolean isExercise = src[3] == 0x01;

        // Bytes 4 to 7 are not read; the four targets are consecutive four-byte values starting at
        // offset 8.
        int step = NumberUtil.parseNumberHighEnd(src, 8, 12);
        int calorie = NumberUtil.parseNumberHighEnd(src, 12, 16);
        int distance = NumberUtil.parseNumberHighEnd(src, 16, 20);
        int exTime = NumberUtil.parseNumberHighEnd(src, 20, 24);

        SportsTargetPara sportsTargetPara = new SportsTargetPara();
        sportsTargetPara.setStep(isStep);
        sportsTargetPara.setCalorie(isCalorie);
        sportsTargetPara.setDistance(isDistance);
        sportsTargetPara.setExercise(isExercise);

        sportsTargetPara.setTargetStep(step);
        sportsTargetPara.setTargetCalorie(calorie);
        sportsTargetPara.setTargetDistance(distance);
        sportsTargetPara.setTargetExTime(exTime);

        BigDataCallBack callBack = BigDataTaskUtil.getBaseCallback(BigDataCallBack.class);
        if (callBack != null) {
            callBack.OnSportTarget(sportsTargetPara);
        }

        if (AnyWear.onBleResultCallback != null) {
            AnyWear.onBleResultCallback.addReceiverLength(src.length);
        }
    }
}
