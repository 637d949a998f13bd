/*
 * Callback that receives an MTU value as a boxed Integer, so the type allows null.
 */
package com.sysadex.wear.sdk.v2.callback;

public interface BleMtuListener {
    void onMtuReceived(Integer mtu);
}
