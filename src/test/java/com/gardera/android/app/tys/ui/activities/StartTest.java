/*
 * Checks the first screens a logged-out user sees: the splash's delayed hand-off to the landing
 * page, the landing page's one-time intro, and the intro slides storing the is_app_intro_shown
 * flag. setIntroShown writes that flag directly, so a test can start from the intro already seen.
 * The button helper finds a button by its visible text anywhere under a view, which is how the
 * intro's Go button is reached.
 */
package com.gardera.android.app.tys.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.StubServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * J1 logged out, J2 and J3: the splash, the landing page and the intro.
 */
public class StartTest extends StubServerTest {

    /**
     * commit rather than apply writes the flag before returning, so an activity started right
     * after reads it.
     */
    private static void setIntroShown() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_app_intro_shown", true).commit();
    }

    @Test
    public void splashWithoutLoginOpensLandingPage() {
        SplashActivity splash = start(SplashActivity.class);
        // Nothing starts at once; the landing page appears only after 1300 ms of idle time, with
        // the splash finishing, so the hand-off waits on a delay of at most that length.
        assertNull(nextStarted(splash));
        idle(1300);
        assertEquals(LandingPageActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void landingShowsIntroUntilSeenAndOffersLoginAndSignUp() {
        LandingPageActivity first = start(LandingPageActivity.class);
        // With no flag stored, the landing page opens the intro straight away.
        assertEquals(AppIntroActivity.class.getName(), nextStarted(first).getComponent().getClassName());

        setIntroShown();
        LandingPageActivity landing = start(LandingPageActivity.class);
        // Once the flag is set, a new landing page starts nothing on its own and waits for one of
        // its two buttons.
        assertNull(nextStarted(landing));
        click(landing, R.id.button_login);
        assertEquals(ChooseLoginActivity.class.getName(), nextStarted(landing).getComponent().getClassName());
        click(landing, R.id.button_sign_up);
        assertEquals(SignUpActivity.class.getName(), nextStarted(landing).getComponent().getClassName());
    }

    @Test
    public void introCtaOnSecondSlideStoresShownFlag() {
        AppIntroActivity intro = start(AppIntroActivity.class);
        View root = intro.findViewById(android.R.id.content);
        assertEquals("Create and take test", ((TextView) intro.findViewById(android.R.id.title)).getText().toString());

        // The first slide's call-to-action only moves on.
        button(root, "Go").performClick();
        // The first Go only moves to the second slide and leaves the flag false, so it is the
        // second slide's Go that stores it.
        assertEquals("Schedule tests", ((TextView) intro.findViewById(android.R.id.title)).getText().toString());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(intro).getBoolean("is_app_intro_shown", false));

        button(root, "Go").performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(intro).getBoolean("is_app_intro_shown", false));
    }

    /**
     * Depth-first search that checks a view before its children, and the children in index order;
     * it returns the first Button whose text equals text exactly, or null when no view matches.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
