/*
 * Gives the MTU as a String rather than a number, or failure through OnError.
 */
package com.vellario.wear.sdk.ifs;

public interface OnMtuCallback extends BaseCallback {
    void success(String mtu);
}
