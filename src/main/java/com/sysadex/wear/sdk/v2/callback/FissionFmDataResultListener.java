package com.sysadex.wear.sdk.v2.callback;

import com.sysadex.wear.sdk.v2.bean.StreamData;

/**
 * Receives the FM (TXRX-6) data stream. Subclasses override what they need.
 */
public abstract class FissionFmDataResultListener implements BaseCmdResultListener {
    public void readStreamDataSuccess(StreamData streamData) {
    }

    public void readStreamDataFail(String msg) {
    }
}
