package com.gardera.android.app.tys.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;

/**
 * The logged-out entry: shows the intro until it has been marked as seen, and offers log in and
 * sign up.
 */
public class LandingPageActivity extends AbsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_page);
        ButterKnife.bind(this);
        // AppIntroActivity stores this key when a call-to-action on slides 2 to 5 is pressed.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_app_intro_shown", false)) {
            startActivity(new Intent(this, AppIntroActivity.class));
        }
    }

    @OnClick({R.id.button_login, R.id.button_sign_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_login:
                startActivity(new Intent(this, ChooseLoginActivity.class));
                break;
            case R.id.button_sign_up:
                startActivity(new Intent(this, SignUpActivity.class));
                break;
        }
    }
}
