// Stand-in for the Realtek DFU SDK (com.realsil.sdk, not served by Maven): only the members FissionSdkBleManage and FissionSdk2 call.
package com.realsil.sdk.dfu.model;

public class ConnectionParameters {
    private int minInterval;
    private int maxInterval;
    private int latency;
    private int timeout;

    public static class Builder {
        private final ConnectionParameters p = new ConnectionParameters();

        public Builder minInterval(int v) {
            p.minInterval = v;
            return this;
        }

        public Builder maxInterval(int v) {
            p.maxInterval = v;
            return this;
        }

        public Builder latency(int v) {
            p.latency = v;
            return this;
        }

        public Builder timeout(int v) {
            p.timeout = v;
            return this;
        }

        public ConnectionParameters build() {
            return p;
        }
    }
}
