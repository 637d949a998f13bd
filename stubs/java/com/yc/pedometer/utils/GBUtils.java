// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): byte helpers.
package com.yc.pedometer.utils;

import android.content.Context;

public class GBUtils {
    private static GBUtils sInstance;

    public static synchronized GBUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GBUtils();
        }
        return sInstance;
    }

    /** "0A1F" gives {0x0A, 0x1F}; null or empty gives no bytes, an odd last digit is dropped. */
    public byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return new byte[0];
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
