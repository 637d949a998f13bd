/*
 * Reacts to settings changes by reading the media volume and sending it to the watch only when it
 * differs from the last value seen.
 */
package com.lw.commonsdk.receiver;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import com.lw.commonsdk.sdk.SdkManager;

/**
 * Watches system settings and passes a changed media volume on to the watch.
 */
public class SettingsContentObserver extends ContentObserver {

    private final AudioManager mAudioManager;
    private int mPreviousVolume;

    public SettingsContentObserver(Context context, Handler handler) {
        super(handler);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Starting from the current volume means the first change reported is a real one.
        mPreviousVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // onChange also fires for unrelated settings, so only a different volume goes on.
        if (volume != mPreviousVolume) {
            mPreviousVolume = volume;
            // Sends the volume with the stream maximum, e.g. 7 of 15.
            SdkManager.getInstance().currentVolume(volume, mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        }
    }
}
