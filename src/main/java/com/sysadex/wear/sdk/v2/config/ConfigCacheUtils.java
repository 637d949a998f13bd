package com.sysadex.wear.sdk.v2.config;

import com.blankj.utilcode.util.CacheDoubleUtils;
import com.sysadex.wear.sdk.v2.constant.CacheDoubleKey;

/**
 * Keeps the last connection's BleComConfig in memory and on disk, so a reconnect after the
 * service was recreated uses the same settings.
 */
public class ConfigCacheUtils {

    public static void setBleComConfig(BleComConfig bleComConfig) {
        if (bleComConfig == null) {
            return;
        }
        CacheDoubleUtils.getInstance().put(CacheDoubleKey.CD_KEY_BLE_COM_CONFIG, bleComConfig);
    }

    /**
     * Returns the cached config, or the defaults when none was stored.
     */
    public static BleComConfig getBleComConfig() {
        Object cached = CacheDoubleUtils.getInstance().getSerializable(CacheDoubleKey.CD_KEY_BLE_COM_CONFIG);
        if (cached instanceof BleComConfig) {
            return (BleComConfig) cached;
        }
        return new BleComConfig();
    }
}
