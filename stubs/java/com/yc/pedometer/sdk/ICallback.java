// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, watch type 5, not served): the callback
// through which the watch answers. OnResult carries a result code per command; OnDataResult a code
// with the bytes the watch sent; OnResultSportsModes the sport-mode replies.
package com.yc.pedometer.sdk;

import com.yc.pedometer.info.CustomTestStatusInfo;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;

public interface ICallback {
    void OnResult(boolean isSave, int requestCode);

    void OnDataResult(boolean isSave, int requestCode, byte[] results);

    void OnResultSportsModes(boolean isSave, int requestCode, int status, int count, SportsModesInfo sportsModesInfo);

    void onIbeaconWriteCallback(boolean isSave, int requestCode, int status, String value);

    void onQueryDialModeCallback(boolean isSave, int requestCode, int mode, int count);

    void onControlDialCallback(boolean isSave, int requestCode, int status);

    void onSportsTimeCallback(boolean isSave, String time, int requestCode, int status);

    void onCharacteristicWriteCallback(int status);

    void OnResultHeartRateHeadset(boolean isSave, int requestCode, int status, int value, HeartRateHeadsetSportModeInfo info);

    void OnResultCustomTestStatus(boolean isSave, int requestCode, CustomTestStatusInfo info);
}
