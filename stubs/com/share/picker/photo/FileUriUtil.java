// Stand-in for the picker library (com.share.picker.photo): copies a picked image's stream into a file of the app's cache.
package com.share.picker.photo;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUriUtil {

    /**
     * Writes the stream to fileName in the cache directory and answers the file's path, or null when the stream is
     * missing or cannot be copied. The stream is closed. The uri names the source only.
     */
    public static String InputStream2File(Context context, InputStream inputStream, String fileName, Uri uri) {
        if (inputStream == null) return null;
        File file = new File(context.getCacheDir(), fileName);
        try {
            OutputStream outputStream = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
            } finally {
                outputStream.close();
                inputStream.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
