// Stand-in for uCrop (not served): the request the app builds, the result codes and the cropped
// image's address that a crop screen hands back. There is no crop screen here: start() hands the
// source image back as the result, uncropped.
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;

public class UCrop {
    private final Uri mSource;
    private final Uri mDestination;

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private UCrop(Uri source, Uri destination) {
        mSource = source;
        mDestination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        return this;
    }

    /** Copies the source to the destination and delivers it as the crop screen's result. */
    public void start(android.app.Activity activity) {
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(mSource);
             java.io.OutputStream out = activity.getContentResolver().openOutputStream(mDestination)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (java.io.IOException | RuntimeException e) {
            return;
        }
        activity.startActivityForResult(new Intent().putExtra(EXTRA_OUTPUT_URI, mDestination), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }
}
