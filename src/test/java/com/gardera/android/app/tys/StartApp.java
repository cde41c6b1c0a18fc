/*
 * Launches SplashActivity under Robolectric and moves the main looper on by 1.5 seconds so delayed
 * routing can run. It then builds whatever activity the splash started and prints that class's
 * name along with the visible text in its view tree. If the splash started nothing, the splash
 * itself is printed. The stub server setup comes from StubServerTest.
 */
package com.gardera.android.app.tys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardera.android.app.tys.ui.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Not a test: the README's start command. It launches SplashActivity as the launcher does, runs
 * it until the splash has routed, then prints the screen it reached and the text it shows.
 */
public class StartApp extends StubServerTest {

    @Test
    public void start() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Only tasks falling due within these 1.5 seconds run; a splash that waits longer than
        // that is reported as the screen reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = splash;
        if (next != null) {
            try {
                // The next activity is built from the class named in the intent and receives that
                // same intent, so its extras reach it.
                screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        StringBuilder text = new StringBuilder();
        collectText(screen.getWindow().getDecorView(), text);
        System.out.println("Screen: " + screen.getClass().getSimpleName() + "\nText:" + text);
    }

    private static void collectText(View view, StringBuilder text) {
        // A view that is not visible hides its whole subtree, so its children are skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with no text are left out. Subclasses such as Button are TextViews, so their
        // labels are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
