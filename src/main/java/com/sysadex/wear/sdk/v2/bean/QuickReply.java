package com.sysadex.wear.sdk.v2.bean;

/**
 * One quick-reply text stored on the watch (100-byte record: number, length, text from +4).
 */
public class QuickReply {
    private int number;
    private String content;

    public QuickReply(int number, String content) {
        this.number = number;
        this.content = content;
    }

    public int getNumber() {
        return number;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "QuickReply{number=" + number + ", content='" + content + "'}";
    }
}
