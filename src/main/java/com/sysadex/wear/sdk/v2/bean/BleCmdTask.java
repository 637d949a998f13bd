/*
 * Holds one command waiting in a send queue: its id, payload bytes, kind, priority and timestamps,
 * set by the caller through setters. Only compareTo has logic, so a priority queue of these tasks
 * yields the largest priority value first and, among equal priorities, the smallest taskId.
 */
package com.sysadex.wear.sdk.v2.bean;

/**
 * One queued command. cmdType 0 is an AT command, 1 a big-data command. The queue takes the
 * highest priority first (a larger value is more urgent) and, within a priority, the earliest task.
 */
public class BleCmdTask implements Comparable<BleCmdTask> {
    /**
     * Tie-breaker in compareTo; two tasks with the same priority and taskId compare as equal.
     */
    private long taskId;
    private String cmdId;
    private byte[] cmdData;
    private int cmdType;
    private int priority;
    private long startTime;
    private long endTime;
    private long executionTime;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public byte[] getCmdData() {
        return cmdData;
    }

    public void setCmdData(byte[] cmdData) {
        this.cmdData = cmdData;
    }

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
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

    public long getExecutionTime() {
        return executionTime;
    }

    public void setExecutionTime(long executionTime) {
        this.executionTime = executionTime;
    }

    /**
     * Returns a negative number when this task should leave the queue before o.
     */
    @Override
    public int compareTo(BleCmdTask o) {
        if (priority != o.priority) {
            // The arguments are reversed so that a larger priority sorts earlier. Priority 5
            // against 2 gives Integer.compare(2, 5) = -1, so the 5 task comes first.
            return Integer.compare(o.priority, priority);
        }
        // Equal priorities fall back to ascending taskId: ids 7 and 9 give -1, so task 7 runs
        // first. This is first-in-first-out only if ids are handed out in increasing order.
        return Long.compare(taskId, o.taskId);
    }
}
