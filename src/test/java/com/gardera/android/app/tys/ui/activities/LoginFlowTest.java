/*
 * Drives sign-up, OTP verification, login by phone or email, password login and password reset
 * through the real screens under Robolectric. The server's side effects, such as OTPs and mails,
 * are captured from its console output with printed and printedOtp. Users are created either
 * through the screens or straight through the API (signUp, service()). Replies are asynchronous,
 * so each flow waits with waitFor, waitForToast or waitForNextStarted before checking the next
 * started Intent. On success it also checks the login stored in PreferenceUtil.
 */
package com.gardera.android.app.tys.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.StubServerTest;
import com.gardera.android.app.tys.models.RegisterResponse;
import com.gardera.android.app.tys.models.send.ChangePasswordBody;
import com.gardera.android.app.tys.models.send.RegisterBody;
import com.gardera.android.app.tys.models.send.ResendOtpBody;
import com.gardera.android.app.tys.network.RetrofitService;
import com.gardera.android.app.tys.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * J4 sign up with OTP, J5 log in by phone or email, J6 forgot password, and their error
 * branches, through the screens against the stub server. OTPs and mails are read from the
 * server's console output.
 */
public class LoginFlowTest extends StubServerTest {

    /** A signed-up user without a password, made through the sign-up calls; returns the email. */
    private static String signedUp(String mobile) throws Exception {
        // The user is created through the API rather than the screens, with the email built from
        // the mobile so each stays unique.
        return signUp(mobile, mobile + "@login.test", "Asha").getEmail();
    }

    private static CharSequence error(Activity a, int id) {
        // Returns null when the input layout shows no error.
        return ((TextInputLayout) a.findViewById(id)).getError();
    }

    /** The view of the login tab of the given class (the pager makes both tabs at once). */
    private static View tab(ChooseLoginActivity a, Class<? extends Fragment> tabClass) {
        // idle() first lets the pager's fragment transactions commit. Without it getFragments may
        // not yet hold the tabs.
        idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tabClass.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + tabClass.getSimpleName());
    }

    /** Types the value into the tab and taps next; returns the screen it opened, or null. */
    private static Intent loginTab(String value, boolean email) throws Exception {
        // Each call starts a new login screen, so earlier screens' started Intents are not read
        // here.
        final ChooseLoginActivity a = start(ChooseLoginActivity.class);
        View tab = tab(a, email ? ChooseLoginActivity.EmailFragment.class : ChooseLoginActivity.PhoneNumberFragment.class);
        type(tab, email ? R.id.edit_text_email : R.id.edit_text_mobile_number, value);
        // Reset so that a toast left over from an earlier step cannot end the wait at once.
        ShadowToast.reset();
        assertTrue(tab.findViewById(R.id.next).performClick());
        // A one-slot array lets the lambda store the Intent, since lambdas capture only
        // effectively final locals. The wait ends on either a started screen or a toast, so null
        // means a toast was shown instead.
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(a)) != null || latestToast() != null);
        return next[0];
    }

    private static void assertLoggedIn(Intent main) {
        // Success means MainActivity was opened and a login flag and non-empty user id were
        // stored.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        PreferenceUtil prefs = PreferenceUtil.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        assertTrue(prefs.getUserLogin());
        assertNotEquals("", prefs.getUserId());
    }

    @Test
    public void signUpVerifiesThePrintedOtpAfterAResend() throws Exception {
        String mobile = newMobile();
        SignUpActivity signUp = start(SignUpActivity.class);
        View root = signUp.getWindow().getDecorView();
        type(root, R.id.edit_text_name, "Ravi Kumar");
        type(root, R.id.edit_text_number, mobile);
        type(root, R.id.edit_text_email, "ravi" + mobile + "@login.test");
        Intent[] otpScreen = new Intent[1];
        // printedOtp returns the OTP the server prints for this mobile while the lambda runs. The
        // lambda hands the OTP screen's Intent out through the array.
        String first = printedOtp(mobile, () -> {
            click(signUp, R.id.button_register);
            return otpScreen[0] = waitForNextStarted(signUp);
        });
        assertEquals("OTP sent to " + mobile, latestToast());

        OtpVerificationActivity otp = start(OtpVerificationActivity.class, otpScreen[0]);
        // The resend prints a new code, and only that newer code is typed. The check that it
        // differs shows a fresh OTP was issued.
        String resent = printedOtp(mobile, () -> {
            click(otp, R.id.button_resend_otp);
            waitForToast("OTP sent successfully!");
            return null;
        });
        assertNotEquals(first, resent);
        type(otp.getWindow().getDecorView(), R.id.edit_text_otp, resent);
        click(otp, R.id.button_otp_verification);
        assertLoggedIn(waitForNextStarted(otp));
        assertEquals("Ravi Kumar", PreferenceUtil.getInstance(otp).getUserName());
    }

    @Test
    public void signUpShowsEachInputErrorAndRefusesAWrongOtp() throws Exception {
        SignUpActivity signUp = start(SignUpActivity.class);
        View root = signUp.getWindow().getDecorView();
        type(root, R.id.edit_text_name, "Ravi");
        type(root, R.id.edit_text_email, "ravi@login.test");
        // With the number missing, a toast is shown. Each later bad field is reported as an error
        // on its input layout instead.
        click(signUp, R.id.button_register);
        assertEquals("Please enter all fields!", latestToast());

        type(root, R.id.edit_text_number, "not a number");
        click(signUp, R.id.button_register);
        assertEquals("Enter valid mobile number", error(signUp, R.id.text_input_number));

        type(root, R.id.edit_text_number, newMobile());
        type(root, R.id.edit_text_email, "ravi.login.test");
        click(signUp, R.id.button_register);
        assertEquals("Enter valid email", error(signUp, R.id.text_input_email));
        // After the failed checks, no screen has been started.
        assertNull(nextStarted(signUp));

        // A pending sign-up, as the screen leaves it, then a code that is not the printed one.
        String mobile = newMobile();
        RegisterResponse[] reply = new RegisterResponse[1];
        // execute() makes the registration call synchronously. Storing the reply afterwards leaves
        // preferences as the sign-up screen would before the OTP step.
        String printed = printedOtp(mobile, () -> reply[0] = service()
                .registerUser(new RegisterBody(mobile + "@login.test", mobile, "Ravi")).execute().body());
        PreferenceUtil.getInstance(signUp).setRegisterUserInfo(reply[0]);
        OtpVerificationActivity otp = start(OtpVerificationActivity.class);
        click(otp, R.id.button_otp_verification);
        assertEquals("Enter OTP please!", latestToast());
        // The typed code is "000000" unless that was the printed one, in which case it is
        // "111111", so it never matches the printed code.
        type(otp.getWindow().getDecorView(), R.id.edit_text_otp, printed.equals("000000") ? "111111" : "000000");
        click(otp, R.id.button_otp_verification);
        waitForToast("Invalid OTP");
        assertNull(nextStarted(otp));
    }

    @Test
    public void logInByPhoneAndByEmailWithoutPasswordGoesThroughOtp() throws Exception {
        String mobile = newMobile();
        String email = signedUp(mobile);

        Intent[] otpScreen = new Intent[1];
        // A user with no password who logs in by phone is sent to the OTP screen with EXTRA_LOGIN
        // set.
        String first = printedOtp(mobile, () -> otpScreen[0] = loginTab(mobile, false));
        assertEquals(OtpVerificationActivity.class.getName(), otpScreen[0].getComponent().getClassName());
        assertTrue(otpScreen[0].getBooleanExtra(ChooseLoginActivity.EXTRA_LOGIN, false));
        OtpVerificationActivity otp = start(OtpVerificationActivity.class, otpScreen[0]);
        String resent = printedOtp(mobile, () -> {
            click(otp, R.id.button_resend_otp);
            // A resend in the login flow shows "OTP sent to <mobile>", unlike the sign-up screen's
            // resend toast.
            waitForToast("OTP sent to " + mobile);
            return null;
        });
        assertNotEquals(first, resent);
        type(otp.getWindow().getDecorView(), R.id.edit_text_otp, resent);
        click(otp, R.id.button_otp_verification);
        assertLoggedIn(waitForNextStarted(otp));

        // The email login prints its OTP keyed by the email and marks the screen with
        // EXTRA_IS_EMAIL.
        String emailOtp = printedOtp(email, () -> otpScreen[0] = loginTab(email, true));
        assertTrue(otpScreen[0].getBooleanExtra(ChooseLoginActivity.EXTRA_IS_EMAIL, false));
        OtpVerificationActivity byEmail = start(OtpVerificationActivity.class, otpScreen[0]);
        type(byEmail.getWindow().getDecorView(), R.id.edit_text_otp, emailOtp);
        click(byEmail, R.id.button_otp_verification);
        assertLoggedIn(waitForNextStarted(byEmail));
    }

    @Test
    public void forgotPasswordStoresTheNewPasswordThatThenLogsIn() throws Exception {
        String email = signedUp(newMobile());
        PasswordActivity password = start(PasswordActivity.class);
        ArrayList<View> link = new ArrayList<>();
        // The link is found by its visible text. get(0) throws if no view carries it.
        password.getWindow().getDecorView().findViewsWithText(link, "Forgot password?", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(link.get(0).performClick());
        Intent forgotScreen = nextStarted(password);
        assertEquals(ForgotPasswordActivity.class.getName(), forgotScreen.getComponent().getClassName());

        final ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, forgotScreen);
        View root = forgot.getWindow().getDecorView();
        type(root, R.id.edit_text_email, email);
        // The mail is captured while the screen waits for the new-password button to show, which
        // marks that the server answered.
        String mail = printed(() -> {
            click(forgot, R.id.button_submit);
            waitFor(() -> forgot.findViewById(R.id.button_submit_password).getVisibility() == View.VISIBLE);
            return null;
        });
        assertTrue(mail.contains("Mail to " + email));
        type(root, R.id.edit_text_new_password, "secret12");
        type(root, R.id.edit_text_confirm_password, "secret12");
        click(forgot, R.id.button_submit_password);
        waitForToast("Login to continue!");

        // With a password now stored, the email tab goes to PasswordActivity instead of the OTP
        // screen.
        Intent passwordScreen = loginTab(email, true);
        assertEquals(PasswordActivity.class.getName(), passwordScreen.getComponent().getClassName());
        password = start(PasswordActivity.class, passwordScreen);
        type(password.getWindow().getDecorView(), R.id.edit_text_password, "secret12");
        click(password, R.id.button_password_login);
        assertLoggedIn(waitForNextStarted(password));
    }

    @Test
    public void loginRefusesBadInputUnknownUserAndWrongPassword() throws Exception {
        // An empty number starts no screen and gives the "Enter number!" toast.
        assertNull(loginTab("", false));
        assertEquals("Enter number!", latestToast());
        ChooseLoginActivity login = start(ChooseLoginActivity.class);
        View emailTab = tab(login, ChooseLoginActivity.EmailFragment.class);
        type(emailTab, R.id.edit_text_email, "not-an-email");
        // The email check runs on tap without a server call, so the error can be read at once.
        emailTab.findViewById(R.id.next).performClick();
        assertEquals("Enter valid email", ((TextInputLayout) emailTab.findViewById(R.id.text_input_email)).getError());

        // A fresh, never-registered number gets the "User not registered, please sign up" toast.
        assertNull(loginTab(newMobile(), false));
        assertEquals("User not registered, please sign up", latestToast());

        // A user with a password, logging in by phone, types a wrong one.
        String mobile = newMobile();
        String email = signedUp(mobile);
        RetrofitService service = service();
        // The password "right1" is set through the forgot and reset calls, so the phone login goes
        // to the password screen.
        service.forgotPassword(new ResendOtpBody(email)).execute();
        service.resetPassword(new ChangePasswordBody(false, email, "right1", "right1")).execute();
        Intent passwordScreen = loginTab(mobile, false);
        assertEquals(PasswordActivity.class.getName(), passwordScreen.getComponent().getClassName());
        PasswordActivity password = start(PasswordActivity.class, passwordScreen);
        type(password.getWindow().getDecorView(), R.id.edit_text_password, "wrong1");
        click(password, R.id.button_password_login);
        // A wrong password gives the "Invalid password" toast and opens no screen.
        waitForToast("Invalid password");
        assertNull(nextStarted(password));
    }

    /** Each tab: next tapped, then the screen left before the server answers; the reply is dropped. */
    @Test
    public void leavingTheLoginTabsBeforeTheServerAnswers() throws Exception {
        String mobile = newMobile();
        String email = signedUp(mobile);
        // The false pass runs the phone tab and the true pass the email tab.
        for (boolean byEmail : new boolean[]{false, true}) {
            ActivityController<ChooseLoginActivity> login = Robolectric.buildActivity(ChooseLoginActivity.class).setup();
            View tab = tab(login.get(), byEmail ? ChooseLoginActivity.EmailFragment.class : ChooseLoginActivity.PhoneNumberFragment.class);
            type(tab, byEmail ? R.id.edit_text_email : R.id.edit_text_mobile_number, byEmail ? email : mobile);
            assertTrue(tab.findViewById(R.id.next).performClick());
            // The activity is destroyed right after the tap, before any reply is handled.
            login.pause().stop().destroy();
            // The condition is already true, so waitFor returns on its first check. The assertion
            // then confirms no screen was started from the destroyed activity.
            waitFor(() -> true);
            assertNull(nextStarted(login.get()));
        }
    }
}
