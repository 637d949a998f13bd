// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): helpers.
package com.htsmart.wristband2.utils;

import android.content.Context;

import java.util.Locale;

public final class Utils {
    private Utils() {
    }

    /** The watch's language code for the phone language: 0 Chinese, 1 English, 2 other. */
    public static int getSystemLanguageType(Context context) {
        String language = context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        return Locale.CHINESE.getLanguage().equals(language) ? 0 : Locale.ENGLISH.getLanguage().equals(language) ? 1 : 2;
    }
}
