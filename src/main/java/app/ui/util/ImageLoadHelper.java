/*
 * Shows the image at a URL in a view through the shared image loader, using the given display
 * options.
 */
package app.ui.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.*;

public class ImageLoadHelper {

    public static void loadImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
}
