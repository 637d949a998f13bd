/*
 * Reports playback progress and duration as two ints, or failure through OnError.
 */
package com.vellario.wear.sdk.ifs;

public interface OnMusicProgressCallback extends BaseCallback {
    void success(int progress, int duration);
}
