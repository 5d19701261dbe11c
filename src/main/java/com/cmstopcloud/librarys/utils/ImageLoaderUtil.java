/*
 * Writes a bitmap to the app's image folder as name plus ".png", in lossless PNG, closing the
 * stream even when compressing throws.
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.cmstop.cloud.base.AppConfig;

import java.io.*;

public class ImageLoaderUtil {

    public static void saveBitmapToFile(Context context, Bitmap bitmap, String name) throws IOException {
        FileOutputStream out = new FileOutputStream(AppConfig.IMAGE_FLODER_PATH + name + ".png");
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
