package com.lw.commonsdk.models;

/**
 * A language offered in the language list.
 */
public class LanguageModel {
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
