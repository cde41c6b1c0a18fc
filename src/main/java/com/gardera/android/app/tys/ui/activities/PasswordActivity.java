/*
 * Logs in with a password for an identifier saved earlier, either the email address or the phone
 * number, as chosen by the EXTRA_IS_EMAIL flag. loginWithPassword checks the entry, shows a
 * progress dialog and enqueues a Retrofit call. Its callbacks hide the dialog, then pass replies
 * to parseData, which stores the user and opens MainActivity in a fresh task on success.
 * forgotPassword opens ForgotPasswordActivity with a scene-transition animation.
 */
package com.gardera.android.app.tys.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.LoginPasswordResponse;
import com.gardera.android.app.tys.models.send.LoginPasswordBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordActivity extends AbsBaseActivity {
    private static final String TAG = "PasswordActivity";

    @BindView(R.id.button_password_login)
    AppCompatButton mButtonPasswordLogin;
    @BindView(R.id.edit_text_password)
    TextInputEditText mEditTextPassword;
    @BindView(R.id.text_input_password)
    TextInputLayout mTextInputPassword;
    @BindView(R.id.frame_layout_input)
    FrameLayout mFrameLayoutInput;
    @BindView(R.id.activity_otp_verification)
    CoordinatorLayout mActivityOtpVerification;

    /**
     * Stays false when the intent has no extras, which sends the saved phone number rather than
     * the email.
     */
    private boolean isEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isEmail = bundle.getBoolean(ChooseLoginActivity.EXTRA_IS_EMAIL);

            Log.d(TAG, "onCreate: " + isEmail);
        }
    }

    /**
     * makeSceneTransitionAnimation gets no shared elements, so the bundle only asks for the
     * window's enter and exit transitions between the two screens.
     */
    public void forgotPassword(View view) {
        Intent i = new Intent(PasswordActivity.this, ForgotPasswordActivity.class);
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this);
        startActivity(i, optionsCompat.toBundle());
    }


    @OnClick(R.id.button_password_login)
    void loginWithPassword(View view) {
        // Trimmed before the empty check, so spaces alone count as no password, and leading or
        // trailing spaces are not sent.
        String password = mEditTextPassword.getText().toString().trim();

        if (TextUtils.isEmpty(password)) {
            Toast.makeText(PasswordActivity.this, "Please enter password!", Toast.LENGTH_SHORT).show();
        } else {
            ViewUtils.getInstance().showDialog(PasswordActivity.this, "Checking password...").show();
            // LoginPasswordBody takes the identifier first, then the password, then the flag
            // saying which kind of identifier it is.
            Call<LoginPasswordResponse> req = RetrofitClient.getInstance().getRetrofitService().loginWithPassword(new LoginPasswordBody(isEmail ?
                    PreferenceUtil.getInstance(PasswordActivity.this).getUserEmail() : PreferenceUtil.getInstance(PasswordActivity.this).getUserNumber(), password, isEmail));
            req.enqueue(new Callback<LoginPasswordResponse>() {
                @Override
                public void onResponse(Call<LoginPasswordResponse> call, Response<LoginPasswordResponse> response) {
                    ViewUtils.getInstance().hideDialog();

                    parseData(response);
                }

                @Override
                public void onFailure(Call<LoginPasswordResponse> call, Throwable t) {
                    ViewUtils.getInstance().hideDialog();
                    t.printStackTrace();
                    // Cancelled calls fail without a toast; other failures show
                    // getReadableError(t) from AbsBaseActivity.
                    if (!call.isCanceled()) {
                        Toast.makeText(PasswordActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    /**
     * Called from onResponse after the dialog is hidden. A non-2xx status shows nothing, and a 2xx
     * reply with success false shows the server's message.
     */
    private void parseData(Response<LoginPasswordResponse> response) {
        if (response.isSuccessful()) {
            Log.d(TAG, "parseData: " + response.body().toString());

            if (response.body().isSuccess()) {
                PreferenceUtil.getInstance(PasswordActivity.this).setRegisterUserInfo(response.body());
                // NEW_TASK with CLEAR_TASK removes the login screens from the back stack, so back
                // from MainActivity does not return here.
                startActivity(new Intent(PasswordActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            } else {
                Toast.makeText(PasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }

        }
    }
}
