package com.lw.commonsdk.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Camera and crop files for avatars and custom watch face pictures.
 */
public class CameraPhotoHelper {

    /**
     * Where the camera writes the photo it takes.
     */
    public static File getThumbUri(Context context) {
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "photo");
        dir.mkdirs();
        return new File(dir, "thumb.jpg");
    }

    /**
     * Opens the crop screen for source at width x height; its result arrives in onActivityResult
     * with UCrop.REQUEST_CROP. circle marks a round watch or avatar (the crop stays square).
     */
    public static void cropImage(Activity activity, Uri source, int width, int height, boolean circle) {
        File dir = new File(activity.getCacheDir(), "crop");
        dir.mkdirs();
        Uri destination = Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
        UCrop.of(source, destination)
                .withAspectRatio(width, height)
                .withMaxResultSize(width, height)
                .start(activity);
    }
}
