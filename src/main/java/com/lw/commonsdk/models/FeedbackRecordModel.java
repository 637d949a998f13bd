package com.lw.commonsdk.models;

/**
 * A feedback the user sent and its reply; createdAt and updatedAt are in seconds.
 */
public class FeedbackRecordModel {
    private int id;
    private String content;
    private String reply;
    private long createdAt;
    private long updatedAt;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
}
