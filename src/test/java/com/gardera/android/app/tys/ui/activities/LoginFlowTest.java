package com.gardera.android.app.tys.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.StubServerTest;
import com.gardera.android.app.tys.models.RegisterResponse;
import com.gardera.android.app.tys.models.send.ChangePasswordBody;
import com.gardera.android.app.tys.models.send.RegisterBody;
import com.gardera.android.app.tys.models.send.ResendOtpBody;
import com.gardera.android.app.tys.models.send.SignUpBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.network.RetrofitService;
import com.gardera.android.app.tys.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * J4 sign up with OTP, J5 log in by phone or email, J6 forgot password, and their error
 * branches, through the screens against the stub server. OTPs and mails are read from the
 * server's console output.
 */
public class LoginFlowTest extends StubServerTest {

    private static final StringBuffer CONSOLE = new StringBuffer();
    private static long number = 7000000000L + System.nanoTime() % 900000000L;

    static {
        final PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                CONSOLE.append((char) b);
            }
        }, true));
    }

    private static String newNumber() {
        return String.valueOf(++number);
    }

    /** The last OTP the server printed for the given number or email. */
    private static String otpFor(String to) {
        Matcher m = Pattern.compile("OTP for " + Pattern.quote(to) + ": (\\d{6})").matcher(CONSOLE);
        String otp = null;
        while (m.find()) otp = m.group(1);
        return otp;
    }

    /** A signed-up user without a password, made through the sign-up calls. */
    private static String signedUp(String mobile) throws Exception {
        RetrofitService service = RetrofitClient.getInstance().getRetrofitService();
        String email = mobile + "@login.test";
        assertTrue(service.registerUser(new RegisterBody(email, mobile, "Asha")).execute().body().isStatus());
        assertTrue(service.verifyOtp(new SignUpBody(mobile, email, "Asha", otpFor(mobile))).execute().body().isStatus());
        return email;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static CharSequence error(Activity a, int id) {
        return ((TextInputLayout) a.findViewById(id)).getError();
    }

    /** The view of the login tab of the given class (the pager makes both tabs at once). */
    private static View tab(ChooseLoginActivity a, Class<? extends Fragment> tabClass) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tabClass.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + tabClass.getSimpleName());
    }

    /** Types the value into the tab and taps next; returns the screen it opened, or null. */
    private static Intent loginTab(String value, boolean email) throws Exception {
        final ChooseLoginActivity a = start(ChooseLoginActivity.class);
        View tab = tab(a, email ? ChooseLoginActivity.EmailFragment.class : ChooseLoginActivity.PhoneNumberFragment.class);
        type(tab, email ? R.id.edit_text_email : R.id.edit_text_mobile_number, value);
        ShadowToast.reset();
        assertTrue(tab.findViewById(R.id.next).performClick());
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(a)) != null || latestToast() != null);
        return next[0];
    }

    private static Intent waitForNext(final Activity a) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(a)) != null);
        return next[0];
    }

    private static void assertLoggedIn(Intent main) {
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        PreferenceUtil prefs = PreferenceUtil.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        assertTrue(prefs.getUserLogin());
        assertNotEquals("", prefs.getUserId());
    }

    @Test
    public void signUpVerifiesThePrintedOtpAfterAResend() throws Exception {
        String mobile = newNumber();
        SignUpActivity signUp = start(SignUpActivity.class);
        View root = signUp.getWindow().getDecorView();
        type(root, R.id.edit_text_name, "Ravi Kumar");
        type(root, R.id.edit_text_number, mobile);
        type(root, R.id.edit_text_email, "ravi" + mobile + "@login.test");
        click(signUp, R.id.button_register);
        Intent otpScreen = waitForNext(signUp);
        assertEquals("OTP sent to " + mobile, latestToast());
        String first = otpFor(mobile);

        OtpVerificationActivity otp = start(OtpVerificationActivity.class, otpScreen);
        click(otp, R.id.button_resend_otp);
        waitFor(() -> "OTP sent successfully!".equals(latestToast()));
        assertNotEquals(first, otpFor(mobile));
        type(otp.getWindow().getDecorView(), R.id.edit_text_otp, otpFor(mobile));
        click(otp, R.id.button_otp_verification);
        assertLoggedIn(waitForNext(otp));
        assertEquals("Ravi Kumar", PreferenceUtil.getInstance(otp).getUserName());
    }

    @Test
    public void signUpShowsEachInputErrorAndRefusesAWrongOtp() throws Exception {
        SignUpActivity signUp = start(SignUpActivity.class);
        View root = signUp.getWindow().getDecorView();
        type(root, R.id.edit_text_name, "Ravi");
        type(root, R.id.edit_text_email, "ravi@login.test");
        click(signUp, R.id.button_register);
        assertEquals("Please enter all fields!", latestToast());

        type(root, R.id.edit_text_number, "not a number");
        click(signUp, R.id.button_register);
        assertEquals("Enter valid mobile number", error(signUp, R.id.text_input_number));

        type(root, R.id.edit_text_number, newNumber());
        type(root, R.id.edit_text_email, "ravi.login.test");
        click(signUp, R.id.button_register);
        assertEquals("Enter valid email", error(signUp, R.id.text_input_email));
        assertNull(nextStarted(signUp));

        // A pending sign-up, as the screen leaves it, then a code that is not the printed one.
        String mobile = newNumber();
        RegisterResponse reply = RetrofitClient.getInstance().getRetrofitService()
                .registerUser(new RegisterBody(mobile + "@login.test", mobile, "Ravi")).execute().body();
        PreferenceUtil.getInstance(signUp).setRegisterUserInfo(reply);
        OtpVerificationActivity otp = start(OtpVerificationActivity.class);
        click(otp, R.id.button_otp_verification);
        assertEquals("Enter OTP please!", latestToast());
        type(otp.getWindow().getDecorView(), R.id.edit_text_otp, otpFor(mobile).equals("000000") ? "111111" : "000000");
        click(otp, R.id.button_otp_verification);
        waitFor(() -> "Invalid OTP".equals(latestToast()));
        assertNull(nextStarted(otp));
    }

    @Test
    public void logInByPhoneAndByEmailWithoutPasswordGoesThroughOtp() throws Exception {
        String mobile = newNumber();
        String email = signedUp(mobile);

        Intent otpScreen = loginTab(mobile, false);
        assertEquals(OtpVerificationActivity.class.getName(), otpScreen.getComponent().getClassName());
        assertTrue(otpScreen.getBooleanExtra(ChooseLoginActivity.EXTRA_LOGIN, false));
        String first = otpFor(mobile);
        OtpVerificationActivity otp = start(OtpVerificationActivity.class, otpScreen);
        click(otp, R.id.button_resend_otp);
        waitFor(() -> ("OTP sent to " + mobile).equals(latestToast()));
        assertNotEquals(first, otpFor(mobile));
        type(otp.getWindow().getDecorView(), R.id.edit_text_otp, otpFor(mobile));
        click(otp, R.id.button_otp_verification);
        assertLoggedIn(waitForNext(otp));

        otpScreen = loginTab(email, true);
        assertTrue(otpScreen.getBooleanExtra(ChooseLoginActivity.EXTRA_IS_EMAIL, false));
        otp = start(OtpVerificationActivity.class, otpScreen);
        type(otp.getWindow().getDecorView(), R.id.edit_text_otp, otpFor(email));
        click(otp, R.id.button_otp_verification);
        assertLoggedIn(waitForNext(otp));
    }

    @Test
    public void forgotPasswordStoresTheNewPasswordThatThenLogsIn() throws Exception {
        String email = signedUp(newNumber());
        PasswordActivity password = start(PasswordActivity.class);
        ArrayList<View> link = new ArrayList<>();
        password.getWindow().getDecorView().findViewsWithText(link, "Forgot password?", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(link.get(0).performClick());
        Intent forgotScreen = nextStarted(password);
        assertEquals(ForgotPasswordActivity.class.getName(), forgotScreen.getComponent().getClassName());

        final ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, forgotScreen);
        View root = forgot.getWindow().getDecorView();
        type(root, R.id.edit_text_email, email);
        click(forgot, R.id.button_submit);
        waitFor(() -> forgot.findViewById(R.id.button_submit_password).getVisibility() == View.VISIBLE);
        assertTrue(CONSOLE.toString().contains("Mail to " + email));
        type(root, R.id.edit_text_new_password, "secret12");
        type(root, R.id.edit_text_confirm_password, "secret12");
        click(forgot, R.id.button_submit_password);
        waitFor(() -> "Login to continue!".equals(latestToast()));

        Intent passwordScreen = loginTab(email, true);
        assertEquals(PasswordActivity.class.getName(), passwordScreen.getComponent().getClassName());
        password = start(PasswordActivity.class, passwordScreen);
        type(password.getWindow().getDecorView(), R.id.edit_text_password, "secret12");
        click(password, R.id.button_password_login);
        assertLoggedIn(waitForNext(password));
    }

    @Test
    public void loginRefusesBadInputUnknownUserAndWrongPassword() throws Exception {
        assertNull(loginTab("", false));
        assertEquals("Enter number!", latestToast());
        ChooseLoginActivity login = start(ChooseLoginActivity.class);
        View emailTab = tab(login, ChooseLoginActivity.EmailFragment.class);
        type(emailTab, R.id.edit_text_email, "not-an-email");
        emailTab.findViewById(R.id.next).performClick();
        assertEquals("Enter valid email", ((TextInputLayout) emailTab.findViewById(R.id.text_input_email)).getError());

        assertNull(loginTab(newNumber(), false));
        assertEquals("User not registered, please sign up", latestToast());

        // A user with a password, logging in by phone, types a wrong one.
        String mobile = newNumber();
        String email = signedUp(mobile);
        RetrofitService service = RetrofitClient.getInstance().getRetrofitService();
        service.forgotPassword(new ResendOtpBody(email)).execute();
        service.resetPassword(new ChangePasswordBody(false, email, "right1", "right1")).execute();
        Intent passwordScreen = loginTab(mobile, false);
        assertEquals(PasswordActivity.class.getName(), passwordScreen.getComponent().getClassName());
        PasswordActivity password = start(PasswordActivity.class, passwordScreen);
        type(password.getWindow().getDecorView(), R.id.edit_text_password, "wrong1");
        click(password, R.id.button_password_login);
        waitFor(() -> "Invalid password".equals(latestToast()));
        assertNull(nextStarted(password));
    }
}
