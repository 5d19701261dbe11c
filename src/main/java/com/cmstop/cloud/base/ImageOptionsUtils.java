/*
 * Builds display options for the shared image loader.
 */
package com.cmstop.cloud.base;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageOptionsUtils {

    public static DisplayImageOptions getOptions(int drawable) {
        // One drawable serves as the placeholder while loading, for an empty URI, and on failure.
        return new DisplayImageOptions.Builder().showImageOnLoading(drawable).showImageForEmptyUri(drawable)
                .showImageOnFail(drawable).build();
    }

    public static DisplayImageOptions getListOptions(int radius) {
        // The radius is in pixels and rounds the corners of the shown bitmap.
        return new DisplayImageOptions.Builder().displayer(new RoundedBitmapDisplayer(radius)).build();
    }
}
