/*
 * Holds SDK settings for debug logging, the log tag and two timeouts. You set values through the
 * chained methods of the nested Builder, then call builder() to copy them into a new
 * AnyWearConfig. After that copy the config and the builder are independent. The config stays
 * mutable through its public fields and setters.
 */
package com.vellario.wear.sdk;

public final class AnyWearConfig {
    public boolean isEnableDebug;//是否启用Debug模式，true为启动
    public String logTag;//日志缓冲区TAG
    public long connectOutTime;//蓝牙建立超时时间
    public int atOutTime;//接口超时时间
    /**
     * Reads each builder value once and keeps no reference to the builder, so one Builder can be
     * reused to make further configs.
     */
    public AnyWearConfig(Builder builder){
        this.isEnableDebug = builder.isEnableDebug;
        this.logTag = builder.logTag;
        this.connectOutTime = builder.connectOutTime;
        this.atOutTime = builder.atOutTime;
    }

    public boolean isEnableDebug() {
        return isEnableDebug;
    }

    public void setEnableDebug(boolean enableDebug) {
        isEnableDebug = enableDebug;
    }

    public String getLogTag() {
        return logTag;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    public long getConnectOutTime() {
        return connectOutTime;
    }

    public void setConnectOutTime(long connectOutTime) {
        this.connectOutTime = connectOutTime;
    }

    public int getAtOutTime() {
        return atOutTime;
    }

    public void setAtOutTime(int atOutTime) {
        this.atOutTime = atOutTime;
    }

    /**
     * Any value left unset keeps the Java default of false, null, 0 or 0L. Nothing checks ranges,
     * so a zero or negative timeout passes through unchanged.
     */
    public static class Builder {
        boolean isEnableDebug;
        String logTag;
        long connectOutTime;
        int atOutTime;
        public AnyWearConfig.Builder isEnableDebug(boolean isEnableDebug){
            this.isEnableDebug = isEnableDebug;
            return this;
        };
        public AnyWearConfig.Builder logTag(String logTag){
            this.logTag = logTag;
            return this;
        };
        public AnyWearConfig.Builder connectOutTime(long connectOutTime){
            this.connectOutTime = connectOutTime;
            return this;
        };
        public AnyWearConfig.Builder atOutTime(int atOutTime){
            this.atOutTime = atOutTime;
            return this;
        };

        /**
         * Each call returns a fresh config from the current builder values, so configs built
         * before a later change keep their old values.
         */
        public AnyWearConfig builder(){
            return new AnyWearConfig(this);
        }
    }

}
