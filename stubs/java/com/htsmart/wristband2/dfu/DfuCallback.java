// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): told how a firmware or dial upgrade goes.
package com.htsmart.wristband2.dfu;

public interface DfuCallback {
    void onError(int errorType, int errorCode);

    void onStateChanged(int state, boolean cancelable);

    void onProgressChanged(int progress);

    void onSuccess();
}
