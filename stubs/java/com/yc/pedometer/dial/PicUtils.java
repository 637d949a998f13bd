// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): builds a custom dial. The
// dial's folder, type and path status are kept; changeDialBackgroundAndColor draws the time plainly
// in the chosen colour over a copy of the background; dealWithCustomDialData keeps the image as PNG
// bytes, which syncCustomDialData then sends to the watch.
package com.yc.pedometer.dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.yc.pedometer.sdk.WriteCommandToBLE;

import java.io.ByteArrayOutputStream;

public class PicUtils {
    private static PicUtils sInstance;

    private String mFolderDial;
    private String mDialType;
    private int mPathStatus;
    private byte[] mCustomDialData;

    public static synchronized PicUtils getInstance() {
        if (sInstance == null) {
            sInstance = new PicUtils();
        }
        return sInstance;
    }

    public void setFolderDial(String folder) {
        mFolderDial = folder;
    }

    public void setDialType(String dialType) {
        mDialType = dialType;
    }

    public void setPathStatus(int pathStatus) {
        mPathStatus = pathStatus;
    }

    /** A copy of background with the time drawn in color (white when the colour is not changed). */
    public Bitmap changeDialBackgroundAndColor(Context context, Bitmap background, boolean isFontColorChange, int color) {
        Bitmap bitmap = background.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(isFontColorChange ? color : Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(bitmap.getHeight() / 5f);
        new Canvas(bitmap).drawText("10:08", bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, paint);
        return bitmap;
    }

    /** Prepares the custom dial from its image; false when there is none. */
    public boolean dealWithCustomDialData(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            mCustomDialData = null;
            return false;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        mCustomDialData = out.toByteArray();
        return true;
    }

    /** Sends the prepared custom dial to the watch, once; false when none is prepared. */
    public boolean syncCustomDialData(Context context) {
        byte[] data = mCustomDialData;
        if (data == null) {
            return false;
        }
        mCustomDialData = null;
        WriteCommandToBLE.getInstance(context).sendOnlineDialData(data);
        return true;
    }
}
