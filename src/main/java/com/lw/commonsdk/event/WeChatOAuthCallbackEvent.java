package com.lw.commonsdk.event;

/**
 * The authorisation code WeChat returned to the app.
 */
public class WeChatOAuthCallbackEvent {
    private String code;

    public WeChatOAuthCallbackEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
