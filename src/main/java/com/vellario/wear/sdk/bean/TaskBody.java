/*
 * Holds one queued command as its outgoing bytes, the callback that gets its result or OnError,
 * and a start and end bound. The queue fills these through setters and reads them back through
 * getters.
 */
package com.vellario.wear.sdk.bean;

import com.vellario.wear.sdk.ifs.BaseCallback;

/**
 * One queued big-data command of BigDataTaskUtil: its bytes, callback and the record window.
 */
public class TaskBody {
    private BaseCallback callback;
    /**
     * setData stores the caller's array reference itself, so later changes to that array show up
     * here.
     */
    private byte[] data;
    /**
     * Both bounds are long and start at 0 until they are set.
     */
    private long startTime;
    private long endTime;

    public BaseCallback getCallback() {
        return callback;
    }

    public void setCallback(BaseCallback callback) {
        this.callback = callback;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

}
