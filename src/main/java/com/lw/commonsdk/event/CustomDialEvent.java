package com.lw.commonsdk.event;

import android.graphics.Bitmap;

/**
 * A picture chosen for the custom watch face background.
 */
public class CustomDialEvent {
    private Bitmap bitmap;

    public CustomDialEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
