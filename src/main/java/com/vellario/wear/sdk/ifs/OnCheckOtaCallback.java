/*
 * Reports the OTA type as a String on success, or failure through OnError.
 */
package com.vellario.wear.sdk.ifs;

public interface OnCheckOtaCallback extends BaseCallback {
    void success(String otaType);
}
