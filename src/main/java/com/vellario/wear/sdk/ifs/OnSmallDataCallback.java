package com.vellario.wear.sdk.ifs;

/**
 * Result of a short command; each reply uses the one method that fits its payload.
 */
public interface OnSmallDataCallback extends BaseCallback {
    void OnEmptyResult();

    void OnBooleanResult(boolean result);

    void OnStringResult(String result);

    void OnIntegerResult(int result);

    void OnLongResult(long result);
}
