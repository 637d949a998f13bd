package com.vellario.wear.sdk.ifs;

/**
 * Messages the watch sends on its own (find phone, camera, calls, music, GPS, function switches).
 */
public interface ReceiveMsgListener extends BaseCallback {
    void onFindPhoneCallBack();

    void onGiveUpFindPhoneCallBack();

    void onTakePhotoCallback();

    void onTakePhoneCallback(int action);

    void OnVolumeControl(int currentVolume, int maxVolume);

    void OnMusicControl(int control);

    void gpsSuccess(boolean open);

    void fssSuccess(int step, int sleep);
}
