// Stand-in for Cactus (com.gyf, not served), a keep-alive library. It only holds the settings
// (notification channel, title, content); register counts the registrations and reports each to the
// callbacks as one round of work. No service or notification is started.
package com.gyf.cactus;

import android.content.Context;

import com.gyf.cactus.callback.CactusCallback;

import java.util.ArrayList;
import java.util.List;

public final class Cactus {
    private static final Cactus INSTANCE = new Cactus();

    private final List<CactusCallback> mCallbacks = new ArrayList<>();
    private boolean mDebug;
    private String mChannelId;
    private String mChannelName;
    private int mServiceId;
    private String mTitle;
    private String mContent;
    private boolean mMusicEnabled;
    private boolean mBackgroundMusicEnabled;
    private boolean mHideNotification;
    private boolean mHideNotificationAfterO;
    private boolean mOnePixEnabled;
    private int mTimes;

    public static Cactus getInstance() {
        return INSTANCE;
    }

    public Cactus isDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public Cactus setChannelId(String channelId) {
        mChannelId = channelId;
        return this;
    }

    public Cactus setChannelName(String channelName) {
        mChannelName = channelName;
        return this;
    }

    public Cactus setServiceId(int serviceId) {
        mServiceId = serviceId;
        return this;
    }

    public Cactus setTitle(String title) {
        mTitle = title;
        return this;
    }

    public Cactus setContent(String content) {
        mContent = content;
        return this;
    }

    public Cactus setMusicEnabled(boolean enabled) {
        mMusicEnabled = enabled;
        return this;
    }

    public Cactus setBackgroundMusicEnabled(boolean enabled) {
        mBackgroundMusicEnabled = enabled;
        return this;
    }

    public Cactus hideNotification(boolean hide) {
        mHideNotification = hide;
        return this;
    }

    public Cactus hideNotificationAfterO(boolean hide) {
        mHideNotificationAfterO = hide;
        return this;
    }

    public Cactus setOnePixEnabled(boolean enabled) {
        mOnePixEnabled = enabled;
        return this;
    }

    public Cactus addCallback(CactusCallback callback) {
        if (!mCallbacks.contains(callback)) mCallbacks.add(callback);
        return this;
    }

    /**
     * The context is ignored; each callback's doWork runs at once on the calling thread with the
     * running count (1 on the first call, 2 on the second), where Cactus calls it from its started
     * service.
     */
    public void register(Context context) {
        mTimes++;
        for (CactusCallback callback : new ArrayList<>(mCallbacks)) {
            callback.doWork(mTimes);
        }
    }

    public String getContent() {
        return mContent;
    }
}
