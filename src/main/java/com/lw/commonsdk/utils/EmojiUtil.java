/*
 * Filters a string code point by code point through one shared instance, dropping each code point
 * isEmoji matches and keeping the rest in order.
 */
package com.lw.commonsdk.utils;

/**
 * Removes characters the watch cannot show (emoji and other supplementary-plane symbols).
 */
public class EmojiUtil {

    private static final EmojiUtil INSTANCE = new EmojiUtil();

    public static EmojiUtil getInstance() {
        return INSTANCE;
    }

    public String filterEmoji(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        // Iterating code points rather than chars drops a supplementary symbol's surrogate pair
        // whole.
        text.codePoints().filter(c -> !isEmoji(c)).forEach(builder::appendCodePoint);
        return builder.toString();
    }

    private static boolean isEmoji(int codePoint) {
        return codePoint >= 0x10000
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D;
    }
}
