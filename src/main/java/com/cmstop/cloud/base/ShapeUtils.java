package com.cmstop.cloud.base;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

public class ShapeUtils {

    public static GradientDrawable createCircleGradientDrawable(int width, int height, int[] colors,
                                                               GradientDrawable.Orientation orientation) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize((int) (width * density), (int) (height * density));
        return drawable;
    }
}
