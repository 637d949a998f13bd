// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): the song shown on the watch
// (play status 1 playing, 2 paused; volume in percent; title).
package com.yc.pedometer.utils;

public class MusicPushInfo {
    private int mPlayStatus;
    private int mVolumePer;
    private String mSongName;

    public void setPlayStatus(int playStatus) {
        mPlayStatus = playStatus;
    }

    public void setVolumePer(int volumePer) {
        mVolumePer = volumePer;
    }

    public void setSongName(String songName) {
        mSongName = songName;
    }
}
