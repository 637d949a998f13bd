/*
 * Holds the state of one custom watch face as plain mutable fields, each with a getter and a
 * setter. No method checks or derives anything, so callers keep the fields consistent with each
 * other. Until set, ints are 0, objects are null and sync is false. Bitmaps, URIs and the byte
 * array are kept as the same objects passed in.
 */
package com.lw.commonsdk.entities;

import android.graphics.Bitmap;
import android.net.Uri;

import com.htsmart.wristband2.dial.DialDrawer;

/**
 * Settings of a custom watch face: the screen (lcd, sizes), the chosen style, text colour and time
 * position, the pictures, the TB SDK drawing options, and the built file (data) once made.
 */
public class DialCustomEntity {
    /**
     * Screen identifier as a string. Nothing here parses it.
     */
    private String lcd;
    private String version;
    /**
     * Caller-chosen style value. No range is enforced.
     */
    private int style;
    private int timePosition;
    /**
     * The packed colour and its R, G and B parts below are set separately, so a caller changing
     * one must set the others to keep them in step.
     */
    private int color;
    private int colorR;
    private int colorG;
    private int colorB;
    /**
     * Full-size pixel dimensions, set independently of the thumbnail pair below.
     */
    private int width;
    private int height;
    /**
     * Thumbnail dimensions. Nothing ties them to width and height.
     */
    private int thumWidth;
    private int thumHeight;
    /**
     * Held in memory as given. This class never recycles or copies either bitmap.
     */
    private Bitmap bgBitmap;
    private Bitmap textBitmap;
    private Uri backgroundUri;
    private Uri styleUri;
    /**
     * The three DialDrawer options stay null until set, so readers must handle a missing value.
     */
    private DialDrawer.Shape shape;
    private DialDrawer.ScaleType scaleType;
    private DialDrawer.Position position;
    /**
     * Null until the face is built. getData returns this same array, so changes made to it show
     * through.
     */
    private byte[] data;
    /**
     * Caller-managed flag. Nothing in this class sets it.
     */
    private boolean sync;

    public String getLcd() {
        return lcd;
    }

    public void setLcd(String lcd) {
        this.lcd = lcd;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getTimePosition() {
        return timePosition;
    }

    public void setTimePosition(int timePosition) {
        this.timePosition = timePosition;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColorR() {
        return colorR;
    }

    public void setColorR(int colorR) {
        this.colorR = colorR;
    }

    public int getColorG() {
        return colorG;
    }

    public void setColorG(int colorG) {
        this.colorG = colorG;
    }

    public int getColorB() {
        return colorB;
    }

    public void setColorB(int colorB) {
        this.colorB = colorB;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getThumWidth() {
        return thumWidth;
    }

    public void setThumWidth(int thumWidth) {
        this.thumWidth = thumWidth;
    }

    public int getThumHeight() {
        return thumHeight;
    }

    public void setThumHeight(int thumHeight) {
        this.thumHeight = thumHeight;
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public void setBgBitmap(Bitmap bgBitmap) {
        this.bgBitmap = bgBitmap;
    }

    public Bitmap getTextBitmap() {
        return textBitmap;
    }

    public void setTextBitmap(Bitmap textBitmap) {
        this.textBitmap = textBitmap;
    }

    public Uri getBackgroundUri() {
        return backgroundUri;
    }

    public void setBackgroundUri(Uri backgroundUri) {
        this.backgroundUri = backgroundUri;
    }

    public Uri getStyleUri() {
        return styleUri;
    }

    public void setStyleUri(Uri styleUri) {
        this.styleUri = styleUri;
    }

    public DialDrawer.Shape getShape() {
        return shape;
    }

    public void setShape(DialDrawer.Shape shape) {
        this.shape = shape;
    }

    public DialDrawer.ScaleType getScaleType() {
        return scaleType;
    }

    public void setScaleType(DialDrawer.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public DialDrawer.Position getPosition() {
        return position;
    }

    public void setPosition(DialDrawer.Position position) {
        this.position = position;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }
}
