/*
 * Holds the title of the current song as a single String, null until setMusicName is called.
 */
package com.vellario.wear.sdk.bean.param;

/**
 * 当前歌曲信息 (0404).
 */
public class FissionMusicInfo {
    private String musicName;

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    @Override
    public String toString() {
        return "FissionMusicInfo{" +
                "musicName=" + musicName +
                '}';
    }
}
