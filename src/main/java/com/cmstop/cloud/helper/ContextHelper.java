/*
 * Keeps the application context rather than the caller's, so a passed activity isn't held by the
 * static field.
 */
package com.cmstop.cloud.helper;

import android.content.Context;

public class ContextHelper {
    private static Context context;

    public static void setup(Context context, int type, boolean isDebug, boolean isInit) {
        ContextHelper.context = context.getApplicationContext();
    }
}
