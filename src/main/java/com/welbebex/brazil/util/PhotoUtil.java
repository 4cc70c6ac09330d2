package com.welbebex.brazil.util;

import android.content.Context;
import android.net.Uri;

import com.welbebex.brazil.BrezzeApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Temporary copies of picked photos. They are kept in the cache folder "compress" until
 * deleteCompress is called.
 */
public class PhotoUtil {

    private static final String COMPRESS_DIR = "compress";

    /**
     * Copies the stream (already opened on uri) into the compress folder and closes it.
     *
     * @return the file's path, or null when the copy failed
     */
    public static String InputStream2File(Context context, InputStream inputStream, String fileName, Uri uri) {
        File dir = new File(context.getCacheDir(), COMPRESS_DIR);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Deletes every file in the compress folder. */
    public static void deleteCompress() {
        File[] files = new File(BrezzeApp.getAppContext().getCacheDir(), COMPRESS_DIR).listFiles();
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }
}
