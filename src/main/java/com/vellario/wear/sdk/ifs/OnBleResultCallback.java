package com.vellario.wear.sdk.ifs;

/**
 * Traffic monitor: raw replies as hex text and the byte counts sent and received.
 */
public interface OnBleResultCallback {
    void success(String msg);

    void addReceiverLength(int length);

    void addSendLength(int length);
}
