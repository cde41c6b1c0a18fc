/*
 * Hosts a two-tab login screen where the user signs in with a phone number or an email, plus a
 * button that opens SignUpActivity. Each tab fragment checks its input, shows a progress dialog
 * and sends a LoginBody through the Retrofit service. When the reply comes back, it hides the
 * dialog and passes the response to its parse method. A successful login stores the returned user
 * data and the password flag through PreferenceUtil. It then opens PasswordActivity when the
 * account has a password, or OtpVerificationActivity otherwise.
 */
package com.gardera.android.app.tys.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.LoginResponse;
import com.gardera.android.app.tys.models.send.LoginBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.ui.fragment.base.AbsBaseFragment;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;
import com.gardera.android.app.tys.widgets.ScrollDisabledViewpager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseLoginActivity extends AbsBaseActivity {

    /**
     * Intent extra keys put on the intents the tabs start. EXTRA_LOGIN is set only on the OTP
     * intent, always to true. EXTRA_IS_EMAIL carries the server's isEmail value on both intents.
     */
    public static final String EXTRA_LOGIN = "extra_login";
    public static final String EXTRA_IS_EMAIL = "extra_is_email";

    @BindView(R.id.pager)
    ScrollDisabledViewpager mPager;
    @BindView(R.id.tab_layout_login)
    TabLayout mTabLayoutLogin;
    @BindView(R.id.activity_login)
    CoordinatorLayout mActivityLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // The layout must be inflated before binding, or the required-view lookups fail.
        ButterKnife.bind(this);

        // Pages come from PackageListActivity's adapter, filled with a titled phone tab and then
        // an email tab.
        PackageListActivity.PackageListAdapter packageListAdapter = new PackageListActivity.PackageListAdapter(getSupportFragmentManager());

        packageListAdapter.addFragment("Phone", new PhoneNumberFragment());
        packageListAdapter.addFragment("Email", new EmailFragment());

        mPager.setAdapter(packageListAdapter);

        // setupWithViewPager builds the tabs from the adapter's pages and keeps tab selection and
        // pager position in step, so it runs after the adapter is set.
        mTabLayoutLogin.setupWithViewPager(mPager);

    }

    @OnClick(R.id.btn_sign_up)
    public void onClick() {
        startActivity(new Intent(this, SignUpActivity.class));
    }

    public static class PhoneNumberFragment extends AbsBaseFragment {

        private static final String TAG = "PhoneNumberFragment";
        @BindView(R.id.edit_text_mobile_number)
        TextInputEditText mEditTextMobileNumber;
        @BindView(R.id.text_input_number)
        TextInputLayout mTextInputNumber;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_phone_number_login, container, false);

            ButterKnife.bind(this, view);

            return view;
        }


        @OnClick(R.id.next)
        public void onClick() {
            // The input is trimmed, so a value of only spaces counts as empty. No other format
            // check happens before the request.
            String number = mEditTextMobileNumber.getText().toString().trim();

            if (TextUtils.isEmpty(number)) {
                // An empty number is reported both as an inline error on the input layout and as a
                // toast, and no request is sent.
                mTextInputNumber.setErrorEnabled(true);
                mTextInputNumber.setError("Enter number!");
                Toast.makeText(getContext(), "Enter number!", Toast.LENGTH_SHORT).show();

            } else {
                // The dialog shown here is dismissed by hideDialog in both callbacks below.
                ViewUtils.getInstance().showDialog(getActivity(), "Checking number...").show();

                // The second LoginBody argument is false in this phone tab and true in the email
                // tab. Both tabs call the same loginUSer endpoint.
                LoginBody loginBody = new LoginBody(number, false);

                Call<LoginResponse> req = RetrofitClient.getInstance().getRetrofitService().loginUSer(loginBody);

                // Runs asynchronously. Retrofit on Android delivers these callbacks on the main
                // thread, so showing toasts and starting activities here is allowed while the tab
                // still has its view.
                req.enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // The dialog is hidden before the view check, so it is dismissed even when
                        // the fragment's view is already destroyed. After that, nothing touches
                        // the UI without a view.
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        parseMobileLogin(response);
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        t.printStackTrace();
                        // A cancelled call gets no toast. Other failures show a message built by
                        // getReadableError.
                        if (!call.isCanceled())
                            Toast.makeText(getActivity(), getReadableError(t), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }


        /**
         * Chooses the next screen from the reply. A non-2xx HTTP status shows the status message.
         * A 2xx reply whose isSuccess is false shows the server's message. Otherwise getUserData
         * is stored as the user number, the password flag is stored, and isPassword picks
         * PasswordActivity or OtpVerificationActivity. For example, a 2xx reply with isSuccess
         * true and isPassword false stores the number and opens the OTP screen with EXTRA_LOGIN
         * true.
         */
        private void parseMobileLogin(Response<LoginResponse> response) {
            if (response.isSuccessful()) {
                LoginResponse loginResponse = response.body();

                Log.d(TAG, "parseMobileLogin: " + response.body().toString());
                if (loginResponse.isSuccess()) {
                    PreferenceUtil.getInstance(getContext()).setUserNumber(loginResponse.getUserData());
                    PreferenceUtil.getInstance(getContext()).setShowPasswordSet(loginResponse.isPassword());
                    if (loginResponse.isPassword()) {
                        startActivity(new Intent(getContext(), PasswordActivity.class).putExtra(EXTRA_IS_EMAIL, loginResponse.isEmail()));

                    } else {
                        startActivity(new Intent(getContext(), OtpVerificationActivity.class)
                                .putExtra(EXTRA_LOGIN, true).putExtra(EXTRA_IS_EMAIL, loginResponse.isEmail()));
                    }

                } else {
                    Toast.makeText(getContext(), loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
            }
        }


    }

    public static class EmailFragment extends AbsBaseFragment {

        private static final String TAG = "EmailFragment";
        @BindView(R.id.edit_text_email)
        TextInputEditText mEditTextEmail;
        @BindView(R.id.text_input_email)
        TextInputLayout mTextInputEmail;

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_email_login, container, false);

            ButterKnife.bind(this, view);

            return view;
        }


        @OnClick(R.id.next)
        public void onClick() {
            // The checks run in order. Empty input gets only a toast, a value failing
            // Patterns.EMAIL_ADDRESS gets only an inline error, and only a matching address is
            // sent.
            String email = mEditTextEmail.getText().toString().trim();

            if (TextUtils.isEmpty(email)) {
                Toast.makeText(getContext(), "Enter email", Toast.LENGTH_SHORT).show();
            } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                mTextInputEmail.setErrorEnabled(true);
                mTextInputEmail.setError("Enter valid email");
            } else {
                ViewUtils.getInstance().showDialog(getActivity(), "Checking email...").show();

                LoginBody loginBody = new LoginBody(email, true);

                Call<LoginResponse> req = RetrofitClient.getInstance().getRetrofitService().loginUSer(loginBody);

                // Callbacks are handled as in the phone tab: the dialog is hidden first, then the
                // view is checked before any UI work.
                req.enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        parseEmailLogin(response);
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        t.printStackTrace();
                        Log.d(TAG, "onFailure: " + t.getLocalizedMessage());

                        if (!call.isCanceled())
                            Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();

                    }
                });

            }
        }


        /**
         * Works like parseMobileLogin but stores getUserData as the user email. For example, a 2xx
         * reply with isSuccess and isPassword both true stores the email and opens
         * PasswordActivity, with EXTRA_IS_EMAIL taken from the reply rather than from the tab.
         */
        private void parseEmailLogin(Response<LoginResponse> response) {
            if (response.isSuccessful()) {
                LoginResponse loginResponse = response.body();

                Log.d(TAG, "parseEmailLogin: " + response.body().toString());
                if (loginResponse.isSuccess()) {
                    PreferenceUtil.getInstance(getContext()).setUserEmail(loginResponse.getUserData());
                    PreferenceUtil.getInstance(getContext()).setShowPasswordSet(loginResponse.isPassword());
                    if (loginResponse.isPassword()) {
                        startActivity(new Intent(getContext(), PasswordActivity.class).putExtra(EXTRA_IS_EMAIL, loginResponse.isEmail()));

                    } else {
                        startActivity(new Intent(getContext(), OtpVerificationActivity.class).putExtra(EXTRA_LOGIN, true).putExtra(EXTRA_IS_EMAIL, loginResponse.isEmail()));
                    }

                } else {
                    Toast.makeText(getContext(), loginResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
            }
        }


    }


}
