/*
 * Mutable holder for one app notification sent to the watch: time, id, app type, contact name and
 * text, all filled through setters. toString prints every field for logs, and a null string
 * appears there as "null".
 */
package com.vellario.wear.sdk.bean;

/**
 * An app notification pushed to the watch (0401).
 */
public class AppMessageBean {
    /**
     * A millisecond value stored here would be 1000 times too large, so convert to seconds first.
     */
    private long msgTime; // seconds
    private long msgId;
    private int msgType; // app type on the watch
    /**
     * contactName and msgContent may be null as far as this class is concerned, and toString
     * handles that.
     */
    private String contactName;
    private String msgContent;

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    @Override
    public String toString() {
        return "AppMessageBean{" +
                "msgTime=" + msgTime +
                ", msgId=" + msgId +
                ", msgType=" + msgType +
                ", contactName=" + contactName +
                ", msgContent=" + msgContent +
                '}';
    }
}
