package com.lw.commonsdk.models;

import java.util.Locale;

/**
 * A language offered in the language list.
 */
public class LanguageModel {
    /** Each name that the language list shows, with its language tag. */
    private static final String[][] TAGS = {{"English", "en"}, {"한국어", "ko"}, {"日本語", "ja"},
            {"Deutsch", "de"}, {"Español", "es"}, {"Français", "fr"}, {"Italiano", "it"}, {"Portugues", "pt"},
            {"العربية", "ar"}, {"हिन्दी", "hi"}, {"Polski", "pl"}, {"P\u0443\u0441\u0441\u043a\u0438\u0439", "ru"},
            {"Nederlands", "nl"}, {"Türk dili", "tr"}, {"Orang indonesia", "id"}, {"Česky", "cs"},
            {"\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea", "he"}, {"Slovenština", "sk"}, {"Maďarština", "hu"},
            {"Română", "ro"}, {"中文简体", "zh-CN"}, {"中文繁體", "zh-TW"}};
    private String language;
    private boolean select;

    public LanguageModel(String language, boolean select) {
        this.language = language;
        this.select = select;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /** The language's locale, or null for a name the list does not hold. */
    public Locale getLocale() {
        for (String[] tag : TAGS) {
            if (tag[0].equals(language)) {
                return Locale.forLanguageTag(tag[1]);
            }
        }
        return null;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
