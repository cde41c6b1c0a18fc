/*
 * Password-change screen. On a tap it trims the three fields, requires all of them and a matching
 * confirmation, then shows a progress dialog and enqueues changePassword with the request headers.
 * The reply is reported in a toast, and the screen closes only when the server's status is true.
 * The dialog is hidden on every outcome, success or failure.
 */
package com.gardera.android.app.tys.ui.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.schedule.ScheduleTestResponse;
import com.gardera.android.app.tys.models.send.ChangePasswordBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.util.ViewUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the password: the old one, the new one and its confirmation go to change_password.
 */
public class ChangePasswordActivity extends AbsBaseActivity {

    @BindView(R.id.edit_text_password)
    TextInputEditText mEditTextPassword;
    @BindView(R.id.text_input_password)
    TextInputLayout mTextInputPassword;
    @BindView(R.id.edit_text_new_password)
    TextInputEditText mEditTextNewPassword;
    @BindView(R.id.text_input_new_password)
    TextInputLayout mTextInputNewPassword;
    @BindView(R.id.edit_text_confirm_password)
    TextInputEditText mEditTextConfirmPassword;
    @BindView(R.id.text_input_confirm_password)
    TextInputLayout mTextInputConfirmPassword;
    @BindView(R.id.activity_change_password)
    CoordinatorLayout mActivityChangePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView, since the @BindView fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.button_password_login)
    public void onClick() {
        // Trimming means a field of only spaces counts as empty and is rejected below.
        String oldPassword = mEditTextPassword.getText().toString().trim();
        String newPassword = mEditTextNewPassword.getText().toString().trim();
        String confirmPassword = mEditTextConfirmPassword.getText().toString().trim();
        // Clears a mismatch error left from an earlier tap, so it disappears once the entries
        // match.
        mTextInputConfirmPassword.setError(null);
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(this, "Please enter fields!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Compared after trimming, so a trailing space on one field alone does not cause a
        // mismatch.
        if (!newPassword.equals(confirmPassword)) {
            mTextInputConfirmPassword.setError(getString(R.string.profile_passwords_do_not_match));
            return;
        }
        ViewUtils.getInstance().showDialog(this, "Changing password...").show();
        // ChangePasswordBody takes the confirmation, the new password and the old password in that
        // order, the reverse of the screen's field order.
        RetrofitClient.getInstance().getRetrofitService().changePassword(getHeaders(),
                new ChangePasswordBody(confirmPassword, newPassword, oldPassword)).enqueue(new Callback<ScheduleTestResponse>() {
            @Override
            public void onResponse(@NonNull Call<ScheduleTestResponse> call, @NonNull Response<ScheduleTestResponse> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful() && response.body() != null) {
                    Toast.makeText(ChangePasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    // On a false status the message is still shown, but the screen stays open with
                    // the entries kept so the user can correct them.
                    if (response.body().isStatus()) {
                        finish();
                    }
                } else {
                    // On an HTTP error or an empty body, the status-line text is shown instead of
                    // a server message.
                    Toast.makeText(ChangePasswordActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ScheduleTestResponse> call, @NonNull Throwable t) {
                ViewUtils.getInstance().hideDialog();
                // A cancelled call gets no toast, but the dialog is still hidden first.
                if (!call.isCanceled()) {
                    Toast.makeText(ChangePasswordActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
