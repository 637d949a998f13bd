// Stand-in for the YC/UTE pedometer SDK (com.yc.pedometer, not served): reads a dial bin file.
package com.yc.pedometer.dial;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class Rgb {
    private static Rgb sInstance;

    public static synchronized Rgb getInstance() {
        if (sInstance == null) {
            sInstance = new Rgb();
        }
        return sInstance;
    }

    public byte[] readBinToByte(Context context, String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }
}
