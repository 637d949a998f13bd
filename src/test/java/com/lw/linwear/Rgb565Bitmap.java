package com.lw.linwear;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLegacyBitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * The host's bitmaps (Robolectric's legacy graphics) copy only 4-byte pixels to a buffer. As a
 * phone does, an RGB_565 bitmap's pixels are copied as 2 bytes each (5 bits red, 6 green, 5
 * blue, low byte first), as the type-2 watch's custom face reads them (FissionDialUtil). Named in
 * robolectric.properties.
 */
@Implements(Bitmap.class)
public class Rgb565Bitmap extends ShadowLegacyBitmap {
    @RealObject
    private Bitmap mBitmap;

    @Implementation
    @Override
    protected void copyPixelsToBuffer(Buffer dst) {
        if (mBitmap.getConfig() != Bitmap.Config.RGB_565 || !(dst instanceof ByteBuffer)) {
            super.copyPixelsToBuffer(dst);
            return;
        }
        int[] pixels = new int[mBitmap.getWidth() * mBitmap.getHeight()];
        mBitmap.getPixels(pixels, 0, mBitmap.getWidth(), 0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        for (int pixel : pixels) {
            int value = (pixel >> 8 & 0xF800) | (pixel >> 5 & 0x07E0) | (pixel >> 3 & 0x001F);
            ((ByteBuffer) dst).put((byte) value).put((byte) (value >> 8));
        }
    }
}
