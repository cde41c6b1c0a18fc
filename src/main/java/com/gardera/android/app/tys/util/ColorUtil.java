package com.gardera.android.app.tys.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;

/**
 * Colour helpers for the theme-driven screens.
 */
public class ColorUtil {

    /**
     * The colour that the context's theme gives the attribute, or 0 when it gives none.
     */
    @ColorInt
    public static int resolveColor(Context context, @AttrRes int attr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Light when the perceived brightness is past one half.
     */
    public static boolean isColorLight(@ColorInt int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color)
                + 0.114 * Color.blue(color)) / 255;
        return darkness < 0.5;
    }

    /**
     * Text for a light background is dark, and the other way round.
     */
    @ColorInt
    public static int getPrimaryTextColor(Context context, boolean dark) {
        return ContextCompat.getColor(context, dark
                ? android.support.v7.appcompat.R.color.primary_text_default_material_light
                : android.support.v7.appcompat.R.color.primary_text_default_material_dark);
    }

    @ColorInt
    public static int getSecondaryTextColor(Context context, boolean dark) {
        return ContextCompat.getColor(context, dark
                ? android.support.v7.appcompat.R.color.secondary_text_default_material_light
                : android.support.v7.appcompat.R.color.secondary_text_default_material_dark);
    }
}
