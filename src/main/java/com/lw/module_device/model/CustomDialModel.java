package com.lw.module_device.model;

/**
 * One choice on the custom watch face screen: a colour swatch (a colour resource) or a setting
 * (a string resource with its index), and whether it is the selected one.
 */
public class CustomDialModel {
    private int color;
    private int title;
    private int position;
    private boolean select;

    public CustomDialModel(int color, boolean select) {
        this.color = color;
        this.select = select;
    }

    public CustomDialModel(int title, int position, boolean select) {
        this.title = title;
        this.position = position;
        this.select = select;
    }

    public int getColor() {
        return color;
    }

    public int getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
