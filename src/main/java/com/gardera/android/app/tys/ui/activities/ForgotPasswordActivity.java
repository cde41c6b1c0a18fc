/*
 * Runs a two-step password reset screen. sendMail checks the typed email's format and posts it to
 * the forgotPassword endpoint. When the reply's status is true, the email input and its submit
 * button are hidden and the new-password section and its own submit button are shown. setPassword
 * then checks the two password fields and posts them, together with the email still held in the
 * step-one field, to resetPassword. All three buttons reach onClick through ButterKnife. Each
 * request shows a ViewUtils progress dialog that every callback path hides again.
 */
package com.gardera.android.app.tys.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.transition.TransitionManager;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.ForgotPassword;
import com.gardera.android.app.tys.models.schedule.ScheduleTestResponse;
import com.gardera.android.app.tys.models.send.ChangePasswordBody;
import com.gardera.android.app.tys.models.send.ResendOtpBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.util.ViewUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends AbsBaseActivity {

    /**
     * Log tag used when printing the reset response body in setPassword.
     */
    private static final String TAG = "ForgotPasswordActivity";
    @BindView(R.id.button_cancel)
    AppCompatButton mButtonCancel;
    @BindView(R.id.button_submit_password)
    AppCompatButton mButtonSubmitPassword;
    @BindView(R.id.button_submit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.edit_text_email)
    TextInputEditText mEditTextEmail;
    @BindView(R.id.text_input_email)
    TextInputLayout mTextInputEmail;
    @BindView(R.id.edit_text_new_password)
    TextInputEditText mEditTextNewPassword;
    @BindView(R.id.text_input_new_password)
    TextInputLayout mTextInputNewPassword;
    @BindView(R.id.edit_text_confirm_password)
    TextInputEditText mEditTextConfirmPassword;
    @BindView(R.id.text_input_confirm_password)
    TextInputLayout mTextInputConfirmPassword;
    /**
     * Container of the new-password and confirm-password inputs. sendMail's success branch makes
     * it visible.
     */
    @BindView(R.id.linear_layout_set_password)
    LinearLayout mLinearLayoutSetPassword;
    /**
     * Root passed to beginDelayedTransition in onClick.
     */
    @BindView(R.id.frame_layout_input)
    FrameLayout mFrameLayoutInput;
    @BindView(R.id.activity_forgot_password)
    CoordinatorLayout mActivityForgotPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must run after setContentView: binding looks each id up in the inflated layout and fails
        // if a required view is absent.
        ButterKnife.bind(this);
    }

    /**
     * finishAfterTransition exists only from API 21 (LOLLIPOP), so older devices fall back to a
     * plain finish(). The view argument is not read.
     */
    public void cancel(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @OnClick({R.id.button_cancel, R.id.button_submit_password, R.id.button_submit})
    public void onClick(View view) {
        // Runs before the switch for every button, including cancel. It animates layout changes in
        // the input frame that happen before the next frame is drawn.
        TransitionManager.beginDelayedTransition(mFrameLayoutInput);
        // An id other than the three bound buttons falls through and does nothing beyond the
        // transition started above.
        switch (view.getId()) {
            case R.id.button_cancel:
                cancel(view);
                break;
            case R.id.button_submit_password:
                setPassword();
                break;
            case R.id.button_submit:
                sendMail();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true, marking the home item as consumed. Other items take the superclass's
        // answer.
        boolean ret = true;
        switch (item.getItemId()) {
            // The toolbar's home item closes the screen the same way cancel does.
            case android.R.id.home:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    /**
     * Step two: validates the two passwords locally, then sends the reset request. The email comes
     * from the step-one field, which keeps its text after being hidden.
     */
    private void setPassword() {
        // Values are trimmed, so input made only of spaces counts as empty, and "abc " matches
        // "abc".
        String newPassword = mEditTextNewPassword.getText().toString().trim();
        String confirmPassword = mEditTextConfirmPassword.getText().toString().trim();
        String email = mEditTextEmail.getText().toString().trim();

        // Any empty field stops here with a toast and no network call.
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(this, "Please enter fields!", Toast.LENGTH_SHORT).show();
            return;
        }
        // String.equals is case-sensitive: "Secret" and "secret" are rejected as a mismatch.
        if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(this, getString(R.string.profile_passwords_do_not_match), Toast.LENGTH_SHORT).show();
            return;
        }
        Call<ScheduleTestResponse> call = RetrofitClient.getInstance().getRetrofitService().resetPassword(
                new ChangePasswordBody(false, email, newPassword, confirmPassword));
        // The dialog opens before enqueue and closes at the start of both onResponse and
        // onFailure, so it never stays open after the call ends.
        ViewUtils.getInstance().showDialog(this, "Resting password...").show();
        call.enqueue(new Callback<ScheduleTestResponse>() {
            @Override
            public void onResponse(Call<ScheduleTestResponse> call, Response<ScheduleTestResponse> response) {
                ViewUtils.getInstance().hideDialog();
                // isSuccessful is true only for HTTP 200–299. Any other code shows the HTTP reason
                // phrase from response.message() instead of reading the body.
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());

                    // The server's own status flag decides the outcome inside a 2xx reply: true
                    // prompts the user to log in, and false shows the server's message. The
                    // activity stays open either way.
                    if (response.body().isStatus()) {
                        Toast.makeText(ForgotPasswordActivity.this, "Login to continue!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ForgotPasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ForgotPasswordActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ScheduleTestResponse> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                // A cancelled call stays silent. Other failures are turned into text by
                // getReadableError, inherited from AbsBaseActivity.
                if (!call.isCanceled()) {
                    Toast.makeText(ForgotPasswordActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Step one: checks that the email is present and well formed, then asks the server to start
     * the reset.
     */
    private void sendMail() {
        String mail = mEditTextEmail.getText().toString().trim();
        if (TextUtils.isEmpty(mail)) {
            Toast.makeText(this, "Please enter mail!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
            Toast.makeText(this, "Please enter valid email!", Toast.LENGTH_SHORT).show();
            return;
        }
        ViewUtils.getInstance().showDialog(this, "Sending mail...").show();
        Call<ForgotPassword> call = RetrofitClient.getInstance().getRetrofitService().forgotPassword(new ResendOtpBody(mail));
        call.enqueue(new Callback<ForgotPassword>() {
            @Override
            public void onResponse(Call<ForgotPassword> call, Response<ForgotPassword> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    // The status flag here sits inside the nested getForgotPasswordResult object,
                    // not on the response body itself.
                    if (response.body().getForgotPasswordResult().isStatus()) {
                        // Swaps the visible step: the email input and its button go, and the
                        // password section and its button appear. The email's text is kept for
                        // setPassword.
                        mTextInputEmail.setVisibility(View.GONE);
                        mLinearLayoutSetPassword.setVisibility(View.VISIBLE);
                        mButtonSubmit.setVisibility(View.GONE);
                        mButtonSubmitPassword.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(ForgotPasswordActivity.this, response.body().getForgotPasswordResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ForgotPasswordActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ForgotPassword> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                if (!call.isCanceled()) {
                    Toast.makeText(ForgotPasswordActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
