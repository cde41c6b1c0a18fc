/*
 * Drives the profile and password screens under Robolectric and checks each step both on the
 * device (views, preferences, started intents, toasts) and on the server, through the same service
 * API with the logged-in headers. Each test first calls signUpAndLogIn(), which sets the shared
 * mobile and email fields that enterNumber and the assertions read later, so it must run before
 * them. The login helpers chain screens: they take the intent the previous activity started and
 * start that activity with it. The tests cover editing the profile and its picture, setting a
 * password after an OTP-only login, changing that password, and refusing a wrong old password or a
 * mismatched confirmation.
 */
package com.gardera.android.app.tys.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.StubServerTest;
import com.gardera.android.app.tys.models.ProfileResponse;
import com.gardera.android.app.tys.models.send.SetPasswordBody;
import com.gardera.android.app.tys.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

/**
 * J10 (profile load, save, picture) and J11 (set a password, log in with it, change it).
 */
public class ProfileAndPasswordTest extends StubServerTest {

    /**
     * Seeded from the clock modulo 100000 and bumped before each sign-up, so the emails built from
     * it differ within a run and most likely from earlier runs; being static, it keeps counting
     * across the tests in one JVM.
     */
    private static int next = (int) (System.currentTimeMillis() % 100000);
    /**
     * Both are null until signUpAndLogIn() runs, and enterNumber types this mobile, so every
     * helper below depends on that call coming first.
     */
    private String mobile, email;

    /** A fresh user, signed up and verified on the server and logged in on the device. */
    private void signUpAndLogIn() throws Exception {
        // Incrementing first makes this user's email, and the guardian email later built from
        // next, different from any made before in this run.
        next++;
        mobile = newMobile();
        email = "profile" + next + "@example.com";
        signUpAndLogIn(mobile, email, "Asha Rao");
    }

    /**
     * Reads the profile back from the server rather than from the screen, so a test can tell
     * whether a save actually reached the server.
     */
    private ProfileResponse.GetProfileResult serverProfile() throws Exception {
        return service().profile(headers()).execute().body().getGetProfileResult();
    }

    /**
     * Asserts that `from` started an activity of the expected class, then starts that class with
     * the very same intent so its extras carry over, and returns it typed as expected.
     */
    private static <T extends Activity> T startNext(Activity from, Class<T> expected) throws Exception {
        Intent intent = waitForNextStarted(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** Types the number on the login screen and returns the screen it opens (password or OTP). */
    private Activity enterNumber() throws Exception {
        ChooseLoginActivity login = start(ChooseLoginActivity.class);
        type(login, R.id.edit_text_mobile_number, mobile);
        click(login, R.id.next);
        Intent intent = waitForNextStarted(login);
        // The class is read from the intent because the next screen depends on the account: the
        // callers expect PasswordActivity once a password is set and OtpVerificationActivity
        // before that.
        return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /**
     * Works only once the user has a password, since otherwise the PasswordActivity assertion
     * fails; it ends by asserting that MainActivity was started, which shows the password was
     * accepted.
     */
    private void logInWithPassword(String password) throws Exception {
        Activity screen = enterNumber();
        assertEquals(PasswordActivity.class, screen.getClass());
        type(screen, R.id.edit_text_password, password);
        click(screen, R.id.button_password_login);
        startNext(screen, MainActivity.class);
    }

    @Test
    public void profileShowsServerDataSavesGuardianAndUploadsPicture() throws Exception {
        signUpAndLogIn();
        ProfileActivity profile = start(ProfileActivity.class);
        // The email only shows once the screen has loaded the profile, so the test waits for it
        // before it reads the name and number fields.
        waitFor(() -> email.equals(text(profile, R.id.edit_view_email)));
        assertEquals("Asha Rao", text(profile, R.id.tvName));
        assertEquals(mobile, text(profile, R.id.edit_view_number));

        type(profile, R.id.edit_text_view_father_name, "Ravi Rao");
        type(profile, R.id.edit_text_view_father_email, "ravi" + next + "@example.com");
        type(profile, R.id.edit_text_view_father_number, "9812345678");
        click(profile, R.id.btnSubmit);
        waitForToast("Profile updated successfully");
        // The guardian fields are checked on the server and in the local preferences, so both the
        // request and the stored local copy are covered.
        ProfileResponse.GetProfileResult saved = serverProfile();
        assertEquals("Ravi Rao", saved.getFatherName());
        assertEquals("ravi" + next + "@example.com", saved.getParentEmail());
        assertEquals("9812345678", saved.getParentMobile());
        assertEquals("Ravi Rao", PreferenceUtil.getInstance(profile).getUserFatherGuardianName());

        // The picture: tap it, the picker answers with a content Uri.
        assertNull(saved.getImage_url());
        click(profile, R.id.ivProfile);
        // Tapping the picture must launch an ACTION_GET_CONTENT picker for a result; the test
        // answers that request itself, standing in for a gallery app.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri picture = Uri.parse("content://com.example.gallery/pictures/" + next);
        // The shadow content resolver serves these four bytes for the Uri, so the activity can
        // open an image stream without any real file behind it.
        shadowOf(profile.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(new byte[]{1, 2, 3, 4}));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        waitForToast("Profile picture updated");
        // The image URL was null before the pick and is set only after the upload, so this shows
        // that the picked bytes were sent.
        assertTrue(serverProfile().getImage_url().contains("/images/user"));

        // The dashboard's buy path no longer warns about the profile.
        MainActivity main = start(MainActivity.class);
        // The click is made only once is_buyed_enable is true; with the profile and the picture
        // complete, the buy button then goes straight to FirstBuyPackageActivity.
        waitFor(() -> PreferenceManager.getDefaultSharedPreferences(main).getBoolean("is_buyed_enable", false));
        click(main, R.id.button_buy_package);
        assertEquals(FirstBuyPackageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void otpUserSetsPasswordLogsInWithItAndChangesIt() throws Exception {
        signUpAndLogIn();
        // Clearing the preferences logs the device out while the account stays on the server, so
        // the next login starts again from the number screen.
        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).clearAll();

        // OTP-only login: no password yet.
        Activity[] screen = new Activity[1];
        // A lambda cannot assign a local variable, so the one-element array carries the opened
        // screen out of it; the returned string is the OTP typed below.
        String printed = printedOtp(mobile, () -> screen[0] = enterNumber());
        Activity otp = screen[0];
        assertEquals(OtpVerificationActivity.class, otp.getClass());
        type(otp, R.id.edit_text_otp, printed);
        click(otp, R.id.button_otp_verification);
        startNext(otp, MainActivity.class);
        // An OTP-only login leaves the has-set-password flag false; the drawer checks further down
        // show the state after a password is set.
        assertFalse(PreferenceUtil.getInstance(otp).getUserHasSetPassword());

        SetPasswordActivity set = start(SetPasswordActivity.class);
        type(set, R.id.edit_text_new_password, "first-pass");
        type(set, R.id.edit_text_confirm_password, "first-pass");
        click(set, R.id.button_set_password);
        waitForToast("Password set successfully");
        // Success also closes the screen, so isFinishing shows the success path ran and not only
        // that the toast appeared.
        assertTrue(set.isFinishing());

        // The drawer now offers change-password; log out there.
        MainActivity main = start(MainActivity.class);
        NavigationView nav = main.findViewById(R.id.navigation_view);
        // After the password is set, the drawer hides set-password and shows change-password.
        assertFalse(nav.getMenu().findItem(R.id.nav_set_password).isVisible());
        assertTrue(nav.getMenu().findItem(R.id.nav_change_password).isVisible());
        // performIdentifierAction fires the logout item as a tap would, and idle(400) lets the
        // resulting work run before the test checks which screen was started.
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        idle(400);
        assertEquals(ChooseLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());

        // Logging in with the new password shows that the server stored it for this mobile.
        logInWithPassword("first-pass");

        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.edit_text_password, "first-pass");
        type(change, R.id.edit_text_new_password, "second-pass");
        type(change, R.id.edit_text_confirm_password, "second-pass");
        click(change, R.id.button_password_login);
        waitForToast("Password changed successfully");
        logInWithPassword("second-pass");
    }

    @Test
    public void changePasswordRefusesWrongOldPasswordAndMismatch() throws Exception {
        signUpAndLogIn();
        // Sets the password straight through the service, so the test starts from a known old
        // password without going through SetPasswordActivity.
        assertTrue(service().setPassword(headers(), new SetPasswordBody("right-pass", "right-pass")).execute().body().isStatus());

        ChangePasswordActivity change = start(ChangePasswordActivity.class);
        type(change, R.id.edit_text_password, "wrong-pass");
        type(change, R.id.edit_text_new_password, "new-pass");
        type(change, R.id.edit_text_confirm_password, "new-pass");
        click(change, R.id.button_password_login);
        waitForToast("Old password is wrong");
        // A wrong old password is refused through a toast, and the screen stays open for another
        // try.
        assertFalse(change.isFinishing());

        type(change, R.id.edit_text_password, "right-pass");
        // The new-password field still holds new-pass, so only the confirmation differs; this
        // mismatch appears as the field's error and no toast is awaited.
        type(change, R.id.edit_text_confirm_password, "other-pass");
        click(change, R.id.button_password_login);
        assertEquals("Passwords do not match",
                ((TextInputLayout) change.findViewById(R.id.text_input_confirm_password)).getError().toString());
        assertFalse(change.isFinishing());
        // The old password still stands.
        logInWithPassword("right-pass");
    }
}
