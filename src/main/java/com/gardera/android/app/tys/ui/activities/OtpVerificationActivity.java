/*
 * Confirms a one-time code for either sign-up or login and, on success, stores the returned user
 * and opens MainActivity. onCreate binds the views, starts a 45-minute countdown that only logs,
 * and reads two intent flags: isLogin picks the sign-up or login endpoints, and isEmail picks
 * whether the login identifier is the saved email or the saved phone number. resendOtp and
 * verifyOtp are wired to the two buttons. Each builds a request body from values saved in
 * PreferenceUtil, shows a progress dialog and enqueues a Retrofit call. Its callbacks hide the
 * dialog and then either act on the reply or toast an error.
 */
package com.gardera.android.app.tys.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.LoginOtpResponse;
import com.gardera.android.app.tys.models.ResendOtpLoginResponse;
import com.gardera.android.app.tys.models.ResendOtpResponse;
import com.gardera.android.app.tys.models.SignUpResponse;
import com.gardera.android.app.tys.models.send.LoginOtpBody;
import com.gardera.android.app.tys.models.send.ResendOtpBody;
import com.gardera.android.app.tys.models.send.SignUpBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpVerificationActivity extends AbsBaseActivity {
    private static final String TAG = "OtpVerificationActivity";

    @BindView(R.id.button_otp_verification)
    Button mButtonOtpVerification;
    @BindView(R.id.edit_text_otp)
    TextInputEditText mEditTextOtp;
    @BindView(R.id.text_input_otp)
    TextInputLayout mTextInputOtp;
    @BindView(R.id.linear_layout_input)
    LinearLayout mLinearLayoutInput;
    @BindView(R.id.activity_otp_verification)
    CoordinatorLayout mActivityOtpVerification;
    @BindView(R.id.button_resend_otp)
    Button mButtonResendOtp;

    /**
     * Defaults to false, so an intent without extras takes the sign-up path in both resendOtp and
     * verifyOtp.
     */
    private boolean isLogin = false;
    /**
     * Only read on the login path; false, also the value when no extras arrive, selects the saved
     * phone number instead of the email.
     */
    private boolean isEmail;
    /**
     * Created in startTimer during onCreate and cancelled in onDestroy; nothing else reads it.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_otp_verfication);

        // Must run after setContentView so the binding can find the views by id, and before any
        // click can reach the annotated handlers.
        ButterKnife.bind(this);
        startTimer();

        // Extras are read after the timer starts; if there are none, both flags keep their
        // defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.isLogin = bundle.getBoolean(ChooseLoginActivity.EXTRA_LOGIN);
            this.isEmail = bundle.getBoolean(ChooseLoginActivity.EXTRA_IS_EMAIL);
        }
    }

    @Override
    protected void onDestroy() {
        // The 45-minute timer would otherwise go on ticking, and hold this screen, after it is gone.
        mTimer.cancel();
        super.onDestroy();
    }

    private void startTimer() {
        // Counts down 45 minutes (2,700,000 ms) with a tick every 1000 ms, and start() begins it
        // at once.
        mTimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(45), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into whole minutes and leftover seconds: for 125,500
                // ms, toMinutes gives 2, toSeconds gives 125, and 125 minus 120 leaves 5, logged
                // as "2 min: 5 sec".
                Log.d(TAG, "onTick: " + String.format(Locale.getDefault(), "%d min: %d sec",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                ));
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "onFinish: ");
            }
        }.start();
    }

    @OnClick(R.id.button_resend_otp)
    void resendOtp() {
        // Sign-up resend sends the saved number, email and name through the three-string
        // ResendOtpBody constructor; the login branch uses the (boolean, String) constructor
        // instead.
        if (!isLogin) {
            // The dialog stays up until a callback runs, and every callback calls hideDialog
            // first.
            ViewUtils.getInstance().showDialog(this, "Resending sign up otp...").show();
            Call<ResendOtpResponse> req = RetrofitClient.getInstance().getRetrofitService()
                    .resendOtp(new ResendOtpBody(PreferenceUtil.getInstance(this).getUserNumber(),
                            PreferenceUtil.getInstance(this).getUserEmail(), PreferenceUtil.getInstance(this).getUserName()));
            req.enqueue(new Callback<ResendOtpResponse>() {
                @Override
                public void onResponse(Call<ResendOtpResponse> call, Response<ResendOtpResponse> response) {
                    ViewUtils.getInstance().hideDialog();
                    // A 2xx reply with status false shows the server's message in place of the
                    // success toast.
                    if (response.isSuccessful()) {
                        if (response.body().isStatus()) {

                            // Clearing the field keeps a code typed for the old OTP from being
                            // sent against the new one.
                            mEditTextOtp.setText("");
                            Toast.makeText(OtpVerificationActivity.this, "OTP sent successfully!", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(OtpVerificationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        Log.d(TAG, "onResponse: " + response.body().toString());
                    } else {
                        // Non-2xx replies show only the HTTP reason phrase from
                        // response.message().
                        Toast.makeText(OtpVerificationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResendOtpResponse> call, Throwable t) {
                    ViewUtils.getInstance().hideDialog();
                    // A cancelled call fails without a toast; any other failure is shown through
                    // getReadableError(t).
                    if (!call.isCanceled()) {
                        Toast.makeText(OtpVerificationActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            ViewUtils.getInstance().showDialog(this, "Resending login otp...").show();

            // Sends the isEmail flag together with the matching saved value, the email when it is
            // true and the phone number when it is false, so flag and identifier agree.
            Call<ResendOtpLoginResponse> resendOtp = RetrofitClient.getInstance().getRetrofitService().resendOtpLogin(
                    new ResendOtpBody(isEmail, isEmail ?
                            PreferenceUtil.getInstance(OtpVerificationActivity.this).getUserEmail() :
                            PreferenceUtil.getInstance(OtpVerificationActivity.this).getUserNumber()));
            resendOtp.enqueue(new Callback<ResendOtpLoginResponse>() {
                @Override
                public void onResponse(Call<ResendOtpLoginResponse> call, Response<ResendOtpLoginResponse> response) {
                    ViewUtils.getInstance().hideDialog();
                    if (response.isSuccessful()) {
                        Log.d(TAG, "onResponse: " + response.body().toString());
                        // Both outcomes toast the server's message; only success also clears the
                        // entered code.
                        if (response.body().isSuccess()) {
                            mEditTextOtp.setText("");
                            Toast.makeText(OtpVerificationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(OtpVerificationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(OtpVerificationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResendOtpLoginResponse> call, Throwable t) {
                    ViewUtils.getInstance().hideDialog();
                    t.printStackTrace();
                    if (!call.isCanceled()) {
                        Toast.makeText(OtpVerificationActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

    }

    @OnClick(R.id.button_otp_verification)
    void verifyOtp(View view) {
        // Trimming first means a field holding only spaces counts as empty and sends no request.
        final String otp = mEditTextOtp.getText().toString().trim();
        if (TextUtils.isEmpty(otp)) {
            Toast.makeText(this, "Enter OTP please!", Toast.LENGTH_SHORT).show();
        } else {
            if (!isLogin) {
                ViewUtils.getInstance().showDialog(this, "Verifying sign up otp...").show();
                // Sign-up verification posts the saved number, email and name along with the
                // entered code.
                Call<SignUpResponse> call = RetrofitClient.getInstance().getRetrofitService().verifyOtp(
                        new SignUpBody(PreferenceUtil.getInstance(this).getUserNumber(), PreferenceUtil.getInstance(this).getUserEmail(),
                                PreferenceUtil.getInstance(this).getUserName(), otp));
                call.enqueue(new Callback<SignUpResponse>() {
                    @Override
                    public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                        ViewUtils.getInstance().hideDialog();
                        if (response.isSuccessful()) {
                            Log.d(TAG, "onResponse: " + response.body().toString());

                            if (response.body().isStatus()) {
                                // The returned SignUpResponse is stored as the user and
                                // setShowPasswordSet(false) is saved before MainActivity starts;
                                // this screen then finishes so back does not return to it.
                                PreferenceUtil.getInstance(OtpVerificationActivity.this).setRegisterUserInfo(response.body());
                                PreferenceUtil.getInstance(OtpVerificationActivity.this).setShowPasswordSet(false);
                                startActivity(new Intent(OtpVerificationActivity.this, MainActivity.class));
                                finish();
                            } else {
                                Toast.makeText(OtpVerificationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(OtpVerificationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SignUpResponse> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                        // The stack trace goes to the log, while the user sees getReadableError(t)
                        // from AbsBaseActivity.
                        t.printStackTrace();

                        if (!call.isCanceled()) {
                            Toast.makeText(OtpVerificationActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                ViewUtils.getInstance().showDialog(this, "Verifying login otp...").show();
                // The position of the boolean selects a different LoginOtpBody constructor:
                // (boolean, String, String) carries the saved email, and (String, boolean, String)
                // carries the saved phone number.
                Call<LoginOtpResponse> call = RetrofitClient.getInstance().getRetrofitService().loginWithOtp(isEmail ? new LoginOtpBody(isEmail, otp, PreferenceUtil.getInstance(OtpVerificationActivity.this).getUserEmail()) :
                        new LoginOtpBody(otp, isEmail, PreferenceUtil.getInstance(OtpVerificationActivity.this).getUserNumber()));
                // call.request() builds the outgoing request so its headers can be logged; it does
                // not send it, enqueue does.
                Log.d(TAG, "verifyOtp: " + call.request().headers());
                call.enqueue(new Callback<LoginOtpResponse>() {
                    @Override
                    public void onResponse(Call<LoginOtpResponse> call, Response<LoginOtpResponse> response) {
                        ViewUtils.getInstance().hideDialog();

                        if (response.isSuccessful()) {
                            Log.d(TAG, "onResponse: " + response.body().toString());
                            if (response.body().isSuccess()) {
                                PreferenceUtil.getInstance(OtpVerificationActivity.this).setRegisterUserInfo(response.body());
                                // NEW_TASK together with CLEAR_TASK starts MainActivity in a fresh
                                // task and removes the earlier activities, so back from the main
                                // screen cannot reach the login flow.
                                startActivity(new Intent(OtpVerificationActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                finish();
                            } else {
                                Toast.makeText(OtpVerificationActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(OtpVerificationActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<LoginOtpResponse> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                        t.printStackTrace();

                        if (!call.isCanceled()) {
                            Toast.makeText(OtpVerificationActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        }
    }
}
