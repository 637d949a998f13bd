package com.vellario.wear.sdk.ifs;

/**
 * Every callback queued with a command gets OnError when the command fails or times out.
 */
public interface BaseCallback {
    void OnError(String msg);
}
