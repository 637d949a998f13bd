// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): draws custom dial images: the
// background cropped to the screen shape, and a preview with the time style placed on it.
package com.htsmart.wristband2.dial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;

public final class DialDrawer {
    public enum ScaleType {
        FIT_CENTER, CENTER_CROP
    }

    public enum Position {
        TOP, BOTTOM, LEFT, RIGHT
    }

    /** The watch screen: width, height, round or rectangular with corners. */
    public static final class Shape {
        private final int mWidth;
        private final int mHeight;
        private final boolean mRectangle;
        private int mCorners;

        private Shape(int width, int height, boolean rectangle) {
            mWidth = width;
            mHeight = height;
            mRectangle = rectangle;
        }

        /** Lcd codes: 0 240x240 round, 1 240x240, 2 320x385, 3 360x360 round, 4 240x280; other codes: null. */
        public static Shape createFromLcd(int lcd) {
            switch (lcd) {
                case 0:
                    return new Shape(240, 240, false);
                case 1:
                    return new Shape(240, 240, true);
                case 2:
                    return new Shape(320, 385, true);
                case 3:
                    return new Shape(360, 360, false);
                case 4:
                    return new Shape(240, 280, true);
                default:
                    return null;
            }
        }

        public int width() {
            return mWidth;
        }

        public int height() {
            return mHeight;
        }

        public boolean isShapeRectangle() {
            return mRectangle;
        }

        public void setCorners(int corners) {
            mCorners = corners;
        }

        public int corners() {
            return mCorners;
        }
    }

    private DialDrawer() {
    }

    public static Bitmap createDialBackground(Bitmap source, Shape shape, ScaleType scaleType) {
        Bitmap out = Bitmap.createBitmap(shape.width(), shape.height(), Bitmap.Config.ARGB_8888);
        float sx = (float) shape.width() / source.getWidth();
        float sy = (float) shape.height() / source.getHeight();
        float scale = scaleType == ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((shape.width() - source.getWidth() * scale) / 2f, (shape.height() - source.getHeight() * scale) / 2f);
        new Canvas(out).drawBitmap(source, matrix, null);
        return out;
    }

    /** The background with the style image placed at the position, scaled to previewWidth x previewHeight. */
    public static Bitmap createDialPreview(Bitmap background, Bitmap style, Shape shape, ScaleType scaleType, Position position,
                                           int styleBaseOnWidth, int previewWidth, int previewHeight) {
        Bitmap dial = createDialBackground(background, shape, scaleType);
        Canvas canvas = new Canvas(dial);
        float scale = (float) shape.width() / styleBaseOnWidth;
        int w = Math.max(1, (int) (style.getWidth() * scale));
        int h = Math.max(1, (int) (style.getHeight() * scale));
        int left = position == Position.LEFT ? 0 : position == Position.RIGHT ? shape.width() - w : (shape.width() - w) / 2;
        int top = position == Position.TOP ? 0 : position == Position.BOTTOM ? shape.height() - h : (shape.height() - h) / 2;
        canvas.drawBitmap(style, null, new Rect(left, top, left + w, top + h), null);
        return Bitmap.createScaledBitmap(dial, previewWidth, previewHeight, true);
    }
}
