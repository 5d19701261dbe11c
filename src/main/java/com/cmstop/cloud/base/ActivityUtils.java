/*
 * Helpers that open screens and show a permission dialog for the views and fragments.
 */
package com.cmstop.cloud.base;

import android.app.Activity;
import android.content.*;
import android.os.Bundle;

import com.cmstop.cloud.activities.*;
import com.cmstop.cloud.entities.NewItem;
import com.cmstop.cloud.listener.LoginType;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.xjmty.kzdqrmtzx.R;

public class ActivityUtils {

    public static boolean isLogin(Context context) {
        return AccountUtils.isLogin(context);
    }

    /**
     * Opens the login screen; the type argument does not change the intent.
     */
    public static void startLoginActivity(Activity activity, LoginType type) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Shows an OK/No dialog with default styling. Clicks go only to the listener, which must
     * dismiss the dialog itself.
     */
    public static void showPermDialog(Activity activity, int messageRes, DialogUtils.OnAlertDialogListener listener) {
        DialogUtils.getInstance(activity).showFiveAlertDialog(messageRes, R.string.ok, R.string.no, null, listener);
    }

    public static void startNewsDetailActivity(Context context, Intent intent, Bundle bundle, NewItem item,
                                               boolean isShareVisi) {
        // The item's url and title are put after the bundle, so they replace any same-named keys
        // in it.
        context.startActivity(intent.setClass(context, LinkActivity.class).putExtras(bundle).putExtra("url", item.getUrl())
                .putExtra("title", item.getTitle()));
    }
}
