// Stand-in for the Baidu face SDK (not served by any registry): its asset file reader.
package com.baidu.idl.face.platform.utils;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /** Reads a whole file from the assets as UTF-8 text. */
    public static String readAssetFileUtf8String(AssetManager assetManager, String fileName) throws IOException {
        InputStream in = assetManager.open(fileName);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), "UTF-8");
        } finally {
            in.close();
        }
    }
}
