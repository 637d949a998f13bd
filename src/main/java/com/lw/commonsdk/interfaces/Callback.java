package com.lw.commonsdk.interfaces;

import com.lw.commonsdk.models.DeviceModel;

import java.util.List;

/**
 * One callback type shared by SDK calls and dialogs; each caller overrides the methods it needs.
 */
public interface Callback {

    default void onSuccess() {
    }

    default void onFail() {
    }

    /**
     * The watch refused the binding; states is the SDK's reason.
     */
    default void isRebinding(int states) {
    }

    /**
     * The devices found so far by a scan (the whole list each time).
     */
    default void onCompleteScan(List<DeviceModel> bleDevices) {
    }

    default void onClickAlbum() {
    }

    default void onClickPicture() {
    }

    default void renderContent(String content) {
    }

    default void renderStarEndTime(long time) {
    }

    default void renderWeek(String week) {
    }
}
