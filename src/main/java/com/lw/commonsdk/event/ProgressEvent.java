package com.lw.commonsdk.event;

/**
 * Progress of a transfer to the watch. type: 1 dial, 2 firmware, others as the sender names them.
 * code: C.READY_CODE, C.SUCCESS_CODE, C.FAIL_CODE, C.LOADING_CODE, C.SET_BG_CODE. content: the
 * percentage while loading, a string resource id (or 0) on failure.
 */
public class ProgressEvent {
    private int type;
    private int code;
    private int content;

    public ProgressEvent(int type, int code, int content) {
        this.type = type;
        this.code = code;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return code;
    }

    public int getContent() {
        return content;
    }
}
