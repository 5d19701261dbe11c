/*
 * Makes an oval gradient drawable from the given colors and direction; it takes its size from the
 * bounds it is drawn into.
 */
package com.cmstop.cloud.base;

import android.graphics.drawable.GradientDrawable;

public class ShapeUtils {

    public static GradientDrawable createCircleGradientDrawable(int width, int height, int[] colors,
                                                               GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }
}
