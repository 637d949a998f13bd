package com.lw.commonsdk.utils;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;

import java.util.UUID;

/**
 * A random id for this installation, made once and kept in the settings; the guest login sends it
 * as the user's identity.
 */
public class DeviceUuidFactory {

    public static String randomUUID(Context context) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        String uuid = sp.getUUID();
        if (StringUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sp.setUUID(uuid);
        }
        return uuid;
    }
}
