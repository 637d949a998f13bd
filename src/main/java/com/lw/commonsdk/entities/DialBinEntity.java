package com.lw.commonsdk.entities;

/**
 * A custom watch face template file for one style.
 */
public class DialBinEntity {
    private String styleName;
    private String binUrl;

    public String getStyleName() {
        return styleName;
    }

    public String getBinUrl() {
        return binUrl;
    }
}
