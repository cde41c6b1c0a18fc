/*
 * Applies the user's appearance settings to each activity before its views exist: night mode from
 * the "is_dark" preference, a theme from the "accent_color" preference, and status-bar icon
 * contrast chosen from the theme's primary dark color. All of it runs in onCreate before
 * super.onCreate, because a theme set later would not reach the window and views the base class
 * creates. Status-bar styling reads the theme chosen just before it, so the order of those two
 * calls matters.
 */
package com.gardera.android.app.tys.ui.activities.base;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.TypedValue;
import android.view.View;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.util.ColorUtil;

public abstract class AbsThemeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        Resources.Theme theme = this.getTheme();
        TypedValue attributeBackground = new TypedValue();

        // Night mode changes only when the current theme defines colorLine; if the attribute does
        // not resolve, the local night mode is left as it was.
        if (theme.resolveAttribute(R.attr.colorLine, attributeBackground, true)) {
            // A missing preference reads as false, which gives the light mode.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_dark", false)) {
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                attributeBackground.data = ContextCompat.getColor(this, R.color.material_light_white);
            } else {
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                attributeBackground.data = ContextCompat.getColor(this, R.color.material_grey_700);
            }
        }

        setTheme(getThemeFromString());
        // Runs after setTheme, so the color it resolves comes from the chosen accent theme rather
        // than the manifest default.
        setToolbarColor();
        super.onCreate(savedInstanceState);
    }

    private void setToolbarColor() {
        final int color = ColorUtil.resolveColor(this, R.attr.colorPrimaryDark);
        final boolean isLight = ColorUtil.isColorLight(color);
        final View decorView = getWindow().getDecorView();
        // The light status-bar flag exists from API 23. Below that level nothing changes.
        // setSystemUiVisibility replaces all flags at once, so a dark color also clears any flags
        // set earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isLight) {
                // A light status bar gets dark icons so that they stay readable.
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(0);
            }
        }
    }

    private int getThemeFromString() {
        // When the preference is missing, the empty default matches no case, and so does any
        // unlisted name; both fall through to the base AppTheme.
        String colorTheme = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("accent_color", "");
        switch (colorTheme) {
            case "deep_purple":
                return R.style.AppTheme_DeepPurple;
            case "indigo":
                return R.style.AppTheme_Indigo;
            case "blue":
                return R.style.AppTheme_Blue;
            case "light_blue":
                return R.style.AppTheme_LightBlue;
            case "cyan":
                return R.style.AppTheme_Cyan;
            case "teal":
                return R.style.AppTheme_Teal;
            case "green":
                return R.style.AppTheme_Green;
            case "light_green":
                return R.style.AppTheme_LightGreen;
            case "lime":
                return R.style.AppTheme_Lime;
            case "yellow":
                return R.style.AppTheme_Yellow;
            case "amber":
                return R.style.AppTheme_Amber;
            case "orange":
                return R.style.AppTheme_Orange;
            case "deep_orange":
                return R.style.AppTheme_DeepOrange;
            case "red":
                return R.style.AppTheme_Red;
            case "pink":
                return R.style.AppTheme_Pink;
            case "purple":
                return R.style.AppTheme_Purple;
        }
        return R.style.AppTheme;
    }
}
