/*
 * Starts system screens from a fragment to get a picture: the camera writing into the app's image
 * folder, the gallery picker, and a crop screen. Each result comes back to that fragment's
 * onActivityResult under the request code given.
 */
package com.cmstopcloud.librarys.utils;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cmstop.cloud.base.AppConfig;

import java.io.File;

public class MediaUtils {

    public static void startCamera(Fragment fragment, int requestCode, String fileName) {
        // EXTRA_OUTPUT makes the camera save the full photo to this file; the name is appended to
        // the folder path unchanged.
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(AppConfig.IMAGE_FLODER_PATH + fileName))), requestCode);
    }

    public static void selectImageFromAlbum(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                requestCode);
    }

    public static void startUCrop(Fragment fragment, int requestCode, Uri source, Uri target, int aspectX,
                                  int aspectY, boolean scale) {
        // Uses the widely known but unofficial crop action; aspectX 1 and aspectY 1 ask for a
        // square, and the result is written to target.
        fragment.startActivityForResult(new Intent("com.android.camera.action.CROP").setDataAndType(source, "image/*")
                .putExtra("aspectX", aspectX).putExtra("aspectY", aspectY)
                .putExtra(MediaStore.EXTRA_OUTPUT, target), requestCode);
    }
}
