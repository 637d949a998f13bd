package com.vellario.wear.sdk.ifs;

/**
 * Queued with the MCS volume command; the watch's answer arrives through ReceiveMsgListener.
 */
public interface OnMusicVolumeCallback extends BaseCallback {
}
