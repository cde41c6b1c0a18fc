/*
 * A button click reads both password fields and trims them, rejects the request if either is
 * empty, and sends a SetPasswordBody with the stored headers. The two values are never compared
 * here, so deciding whether they match is left to the server's reply. On a true status the screen
 * stores a flag through setShowPasswordSet(true) and closes; otherwise it shows the message and
 * stays open.
 */
package com.gardera.android.app.tys.ui.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.schedule.ScheduleTestResponse;
import com.gardera.android.app.tys.models.send.SetPasswordBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sets a first password for a user who logged in by OTP only; after that the drawer offers
 * change-password instead.
 */
public class SetPasswordActivity extends AbsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        findViewById(R.id.button_set_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPassword();
            }
        });
    }

    /**
     * Views are looked up by id on each call, with no binding library.
     */
    private void setPassword() {
        String newPassword = ((EditText) findViewById(R.id.edit_text_new_password)).getText().toString().trim();
        String confirmPassword = ((EditText) findViewById(R.id.edit_text_confirm_password)).getText().toString().trim();
        // Both fields must be non-empty after trimming; a mismatch between them is not caught
        // here.
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(this, "Please enter fields!", Toast.LENGTH_SHORT).show();
            return;
        }
        ViewUtils.getInstance().showDialog(this, "Setting password...").show();
        RetrofitClient.getInstance().getRetrofitService().setPassword(getHeaders(),
                new SetPasswordBody(newPassword, confirmPassword)).enqueue(new Callback<ScheduleTestResponse>() {
            @Override
            public void onResponse(@NonNull Call<ScheduleTestResponse> call, @NonNull Response<ScheduleTestResponse> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful() && response.body() != null) {
                    // The message is shown before the status check, so the user sees it whatever
                    // the outcome.
                    Toast.makeText(SetPasswordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    if (response.body().isStatus()) {
                        // The flag is written before finish and only on a true status, so a
                        // refused request leaves it unchanged.
                        PreferenceUtil.getInstance(SetPasswordActivity.this).setShowPasswordSet(true);
                        finish();
                    }
                } else {
                    Toast.makeText(SetPasswordActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ScheduleTestResponse> call, @NonNull Throwable t) {
                ViewUtils.getInstance().hideDialog();
                // A cancelled call shows nothing.
                if (!call.isCanceled()) {
                    Toast.makeText(SetPasswordActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
