/*
 * Sets up process-wide state once at startup: the shared image loader, the base URL that every
 * network request joins with its path, and the image cache folder, which is created on disk if it
 * is absent.
 */
package app.ui;

import android.app.Application;

import com.cmstop.cloud.base.AppConfig;
import com.cmstop.ctmediacloud.CTMediaCloudRequest;
import com.nostra13.universalimageloader.core.*;
import com.xjmty.kzdqrmtzx.R;

import java.io.File;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        CTMediaCloudRequest.baseUrl = getString(R.string.server_url);
        AppConfig.IMAGE_FLODER_PATH = getExternalCacheDir() + "/images/";
        new File(AppConfig.IMAGE_FLODER_PATH).mkdirs();
    }
}
