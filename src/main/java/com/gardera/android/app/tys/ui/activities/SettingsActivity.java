package com.gardera.android.app.tys.ui.activities;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;

/**
 * The day/night and accent choices, stored under the keys AbsThemeActivity reads ("is_dark",
 * "accent_color"). The caller restarts itself when this screen closes.
 */
public class SettingsActivity extends AbsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_settings);
        }
    }
}
