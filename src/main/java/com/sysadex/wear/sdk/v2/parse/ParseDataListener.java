package com.sysadex.wear.sdk.v2.parse;

/**
 * Receives what the AT, big-data and FM parsers make of the watch's notifications.
 */
public interface ParseDataListener {
    /**
     * @param cmdId the three-letter AT command, e.g. "GBS"
     */
    <T> void parseAtResult(String cmdId, T t);

    /**
     * @param cmdId the request id the reply answers, e.g. "0181" for reply 8181
     */
    <T> void parseBigDataResult(String cmdId, T t);

    <T> void parseFmResult(T t);

    /**
     * A big-data head frame arrived; the body follows.
     */
    void receivingBigData();

    void parseError(Exception e);
}
