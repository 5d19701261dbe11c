/*
 * Reads and writes app settings in the private "settings" preferences file: the push list state
 * and the theme color.
 */
package com.cmstop.cloud.base;

import android.content.*;
import android.graphics.Color;

import com.xjmty.kzdqrmtzx.R;

public class SharePreferenceHelper {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void setPushListReaded(Context context, boolean readed) {
        preferences(context).edit().putBoolean("push_list_readed", readed).apply();
    }

    public static boolean getPushListReaded(Context context) {
        return preferences(context).getBoolean("push_list_readed", false);
    }

    public static void setPushListStartDate(Context context, long seconds) {
        preferences(context).edit().putLong("push_list_start_date", seconds).apply();
    }

    public static void setThemeColor(Context context, String color) {
        // The color is stored as a parsed int; for example, "#FF0000" becomes 0xFFFF0000. A string
        // that Color.parseColor can't read throws IllegalArgumentException.
        preferences(context).edit().putInt("theme_color", Color.parseColor(color)).apply();
    }

    public static int getThemeColor(Context context) {
        // Until a color is saved, the color_3487E5 resource color is returned.
        return preferences(context).getInt("theme_color", context.getResources().getColor(R.color.color_3487E5));
    }
}
