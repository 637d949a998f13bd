/*
 * Renders an activity's window at a quarter of its size into a new bitmap and softens it with a
 * separable box blur. One pass averages along rows into a second array, and the next averages that
 * result along columns back into the first array. The result is then written into the same bitmap.
 */
package com.lw.commonsdk.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * A blurred picture of an activity's current screen, for a dimmed background behind a guide.
 */
public class FastBlurUtility {

    /**
     * The screen scaled down 1:4 and box-blurred with radius (in scaled pixels).
     */
    public static Bitmap getBlurBackgroundDrawer(Activity activity, int radius) {
        View decor = activity.getWindow().getDecorView();
        // Width and height are divided by 4 and floored, with a floor of 1 so a view not yet
        // measured (size 0) still yields a valid bitmap; a 1080 by 1920 window gives 270 by 480.
        int width = Math.max(1, decor.getWidth() / 4);
        int height = Math.max(1, decor.getHeight() / 4);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(0.25f, 0.25f);
        decor.draw(canvas);
        return blur(bitmap, radius);
    }

    private static Bitmap blur(Bitmap bitmap, int radius) {
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        boxPass(pixels, out, w, h, radius, true);
        boxPass(out, pixels, w, h, radius, false);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends of a line, so n is smaller there; with r 2,
                // position 0 averages positions 0 to 2 only.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                out[index] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
