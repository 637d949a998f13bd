// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): the watch refused the bind (reason code).
package com.htsmart.wristband2.exceptions;

public class AuthenticatedException extends WristbandException {
    private final int mReason;

    public AuthenticatedException(int reason) {
        super("Authentication failed: " + reason);
        mReason = reason;
    }

    public int getReason() {
        return mReason;
    }
}
