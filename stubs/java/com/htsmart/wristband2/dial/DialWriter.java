// Stand-in for the HTSmart wristband SDK (com.htsmart.wristband2, not served): writes a custom dial file: a copy
// of the dial template with the background and preview images appended as PNG.
package com.htsmart.wristband2.dial;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.disposables.Disposable;

public class DialWriter {
    private final File mDialFile;
    private final Bitmap mBackground;
    private final Bitmap mPreview;
    private final DialDrawer.Position mPosition;
    private final boolean mCheckFormat;
    private File mCopyFile;
    private boolean mAutoScalePreview;

    public DialWriter(File dialFile, Bitmap background, Bitmap preview, DialDrawer.Position position, boolean checkFormat) {
        mDialFile = dialFile;
        mBackground = background;
        mPreview = preview;
        mPosition = position;
        mCheckFormat = checkFormat;
    }

    public void setCopyFile(File copyFile) {
        mCopyFile = copyFile;
    }

    public void setAutoScalePreview(boolean autoScale) {
        mAutoScalePreview = autoScale;
    }

    /** Writes the dial and returns the written file; stops early when the disposable is disposed. */
    public File execute(Disposable disposable) throws IOException {
        if (mDialFile == null || !mDialFile.isFile()) throw new IOException("Dial file not found: " + mDialFile);
        File out = mCopyFile != null ? mCopyFile : mDialFile;
        byte[] template;
        try (InputStream in = new FileInputStream(mDialFile)) {
            template = new byte[(int) mDialFile.length()];
            int read = 0;
            while (read < template.length) {
                int n = in.read(template, read, template.length - read);
                if (n < 0) break;
                read += n;
            }
        }
        try (OutputStream os = new FileOutputStream(out)) {
            os.write(template);
            if (disposable != null && disposable.isDisposed()) throw new IOException("Cancelled");
            mBackground.compress(Bitmap.CompressFormat.PNG, 100, os);
            mPreview.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }
}
