/*
 * Fetches the signed-in member's theme color from the server, saves it, and shows a toast with the
 * outcome.
 */
package com.cmstop.cloud.helper;

import android.app.Activity;
import android.widget.Toast;

import com.cmstop.cloud.base.*;
import com.cmstop.ctmediacloud.CTMediaCloudRequest;
import com.cmstop.ctmediacloud.base.CmsSubscriber;
import com.google.gson.JsonObject;
import com.xjmty.kzdqrmtzx.R;

public class ThemeSyncHelper {

    public static void syncTheme(Activity activity) {
        // Needs a signed-in account for the member id. The callbacks arrive on the main thread, so
        // they show toasts directly.
        CTMediaCloudRequest.getInstance().requestMemberTheme(AccountUtils.getMemberId(activity), JsonObject.class,
                new CmsSubscriber<JsonObject>(activity) {
                    @Override
                    public void onSuccess(JsonObject theme) {
                        // Expects a JSON object with a string "color" key, which is saved through
                        // setThemeColor.
                        SharePreferenceHelper.setThemeColor(activity, theme.get("color").getAsString());
                        Toast.makeText(activity, R.string.theme_synced, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        Toast.makeText(activity, R.string.requestfail, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
