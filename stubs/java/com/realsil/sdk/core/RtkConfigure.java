// Stand-in for the Realtek DFU SDK (com.realsil.sdk, not served by Maven): only the members FissionSdkBleManage and FissionSdk2 call.
package com.realsil.sdk.core;

public class RtkConfigure {
    private final String logTag;

    private RtkConfigure(Builder builder) {
        this.logTag = builder.logTag;
    }

    public String getLogTag() {
        return logTag;
    }

    public static class Builder {
        private String logTag;

        public Builder logTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public RtkConfigure build() {
            return new RtkConfigure(this);
        }
    }
}
