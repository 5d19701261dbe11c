/*
 * Applies a fade-in and fade-out transition to the activity, whatever the type argument.
 */
package com.cmstopcloud.librarys.utils;

import android.app.Activity;

public class AnimationUtil {

    public static void setActivityAnimation(Activity activity, int type) {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
