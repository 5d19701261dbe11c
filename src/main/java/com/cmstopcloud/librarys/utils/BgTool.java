/*
 * Sets a text view's text from a string resource and its color to the saved theme color.
 */
package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.widget.TextView;

import com.cmstop.cloud.base.SharePreferenceHelper;

public class BgTool {

    public static void setTextColorAndIcon(Context context, TextView textView, int iconRes) {
        textView.setText(iconRes);
        textView.setTextColor(SharePreferenceHelper.getThemeColor(context));
    }
}
