// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): a failure reported by the watch SDK.
package com.htsmart.wristband2.exceptions;

public class WristbandException extends RuntimeException {
    public WristbandException(String message) {
        super(message);
    }
}
