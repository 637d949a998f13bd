package com.sysadex.wear.sdk.v2.callback;

/**
 * Result of one queued command; BleComService reports to every registered listener of the
 * matching kind (AT, big data or FM).
 */
public interface BaseCmdResultListener {
    void sendSuccess(String cmdId);

    void sendFail(String cmdId);

    void onResultTimeout(String cmdId);

    void onResultError(String errorMsg);
}
