package com.vellario.wear.sdk.ifs;

/**
 * One FM stream frame (TXRX-6), fields in frame order.
 */
public interface OnStreamListener {
    void readStreamSuccess(int reserve, int type, int mode, int read, int length, int bytes);
}
