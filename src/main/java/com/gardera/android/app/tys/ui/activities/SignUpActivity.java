/*
 * Collects an email, a mobile number and a full name from a sign-up form, checks them, and sends a
 * registration request. When the server accepts it, the returned user info is saved and the OTP
 * verification screen opens. Checks run in a fixed order and stop at the first failure: any empty
 * field shows a toast, then a bad number marks the number layout, then a bad email marks the email
 * layout. The loading dialog from ViewUtils is shown before the request, and both callbacks hide
 * it.
 */
package com.gardera.android.app.tys.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.RegisterResponse;
import com.gardera.android.app.tys.models.send.RegisterBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends AbsBaseActivity {

    private static final String TAG = "SignUpActivity";

    /**
     * Filled by ButterKnife.bind in onCreate, and set back to null when the binding is unbound, so
     * these fields are usable only between those two calls.
     */
    @BindView(R.id.edit_text_number) TextInputEditText mEditTextNumber;
    @BindView(R.id.text_input_number) TextInputLayout mTextInputNumber;
    @BindView(R.id.edit_text_email) TextInputEditText mEditTextEmail;
    @BindView(R.id.text_input_email) TextInputLayout mTextInputEmail;
    @BindView(R.id.edit_text_name) TextInputEditText mEditTextName;


    @OnClick(R.id.button_register)
    void registerUser(View view){
        // Trimming makes input of only spaces count as empty in the check below.
        String email = mEditTextEmail.getText().toString().trim();
        String mobile = mEditTextNumber.getText().toString().trim();
        String fullName = mEditTextName.getText().toString().trim();
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(fullName)){
            Toast.makeText(this, "Please enter all fields!", Toast.LENGTH_SHORT).show();
        }
        else {
            // The number is checked before the email, so when both are invalid only the number
            // error is shown on this click.
            if (!Patterns.PHONE.matcher(mobile).matches()){
                mTextInputNumber.setError("Enter valid mobile number");
            }
            else {
                if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                    mTextInputEmail.setError("Enter valid email");
                }
                else {
                    // Shown before the call is queued; onResponse and onFailure both hide it,
                    // whatever the outcome.
                    ViewUtils.getInstance().showDialog(this,"Registering...").show();
                    RegisterBody registerBody = new RegisterBody(email, mobile, fullName);
                    RetrofitClient.getInstance().getRetrofitService().registerUser(registerBody)
                            .enqueue(new Callback<RegisterResponse>() {
                                @Override
                                public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
                                    ViewUtils.getInstance().hideDialog();
                                    // isSuccessful covers 2xx codes only. A 2xx body can still
                                    // carry status false, and then the server's message is shown.
                                    // A non-2xx reply shows the HTTP reason phrase from
                                    // response.message() instead.
                                    if (response.isSuccessful()){
                                        Log.d(TAG, "onResponse: "+response.body().toString());
                                        if (response.body().isStatus()){
                                            Toast.makeText(SignUpActivity.this,
                                                    response.body().getMessage(),Toast.LENGTH_SHORT).show();
                                            // The user info is saved before the OTP screen starts.
                                            // This activity is not finished, so Back returns to
                                            // the form.
                                            PreferenceUtil.getInstance(SignUpActivity.this).setRegisterUserInfo(response.body());

                                            startActivity(new Intent(SignUpActivity.this,
                                                            OtpVerificationActivity.class),
                                                    ActivityOptionsCompat.makeSceneTransitionAnimation(SignUpActivity.this).toBundle());
                                        }
                                        else {
                                            Toast.makeText(SignUpActivity.this,
                                                    response.body().getMessage(),Toast.LENGTH_SHORT).show();
                                        }
                                    }else {
                                        Toast.makeText(SignUpActivity.this,
                                                response.message(),Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<RegisterResponse> call, Throwable t) {
                                    ViewUtils.getInstance().hideDialog();
                                    // A cancelled call gives no toast. Any other failure goes
                                    // through getReadableError, which picks a message by the
                                    // throwable's type.
                                    if (!call.isCanceled())
                                        Toast.makeText(SignUpActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Runs after setContentView because the bound views must already be in the content layout,
        // or the required lookups fail.
        ButterKnife.bind(this);
    }

}
