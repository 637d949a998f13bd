/*
 * Declares the cache key string for the communication module configuration.
 */
package com.sysadex.wear.sdk.v2.constant;

public interface CacheDoubleKey {
    //通讯管理模块配置信息
    String CD_KEY_BLE_COM_CONFIG = "ble_com_config";
}
