/*
 * Declares the preference key for the most recent Bluetooth address.
 */
package com.sysadex.wear.sdk.v2.constant;

public interface SpKey {
    //最新的一个蓝牙地址
    String LAST_MAC = "last_mac_address";
}
