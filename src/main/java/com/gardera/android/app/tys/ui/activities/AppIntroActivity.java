/*
 * Builds a five-slide onboarding flow on the intro library's IntroActivity and records, in the
 * default shared preferences, that the intro has been seen. onCreate turns on the next, back and
 * call-to-action buttons, then adds the slides in the order the user pages through them. Slides
 * two to five attach a call-to-action listener that calls markIntroShown, which sets a boolean
 * flag.
 */
package com.gardera.android.app.tys.ui.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.heinrichreimersoftware.materialintro.app.IntroActivity;
import com.heinrichreimersoftware.materialintro.slide.SimpleSlide;
import com.gardera.android.app.tys.R;

public class AppIntroActivity extends IntroActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class sets up its views in onCreate, so this call has to come before the button
        // and slide setup.
        super.onCreate(savedInstanceState);


        setButtonCtaVisible(true);
        setButtonNextVisible(true);
        setButtonBackVisible(true);

        setButtonCtaTintMode(2);


        // The first slide is built without a call-to-action listener, so pressing its
        // call-to-action does not run markIntroShown. It uses the green palette, while the other
        // four share the grey one.
        addSlide(new SimpleSlide.Builder()
                .title("Create and take test")
                .description("Take test in mobile or your personal computer any where, any time")
                .image(R.drawable.img_test_taking)
                .background(R.color.material_green_accent_100)
                .backgroundDark(R.color.material_green_accent_200)
                .layout(R.layout.fragment_simple_slide_large_image)
                .build());

        // From here on, each slide's call-to-action calls markIntroShown to mark the intro as seen.
        addSlide(new SimpleSlide.Builder()
                .title("Schedule tests")
                .description("All your upcoming and previous schedule tests can be found in one place")
                .image(R.drawable.img_schedule_test)
                .background(R.color.material_grey_200)
                .backgroundDark(R.color.material_grey_400)
                .layout(R.layout.fragment_simple_slide_large_image)
                .buttonCtaClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        markIntroShown();
                    }
                })
                .build());
        addSlide(new SimpleSlide.Builder()
                .title("Remind")
                .description("We'll remind to take test before it's time")
                .image(R.drawable.img_will_remind_you)
                .background(R.color.material_grey_200)
                .backgroundDark(R.color.material_grey_400)
                .layout(R.layout.fragment_simple_slide_large_image)
                .buttonCtaClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        markIntroShown();
                    }
                })
                .build());
        addSlide(new SimpleSlide.Builder()
                .title("Achievements")
                .description("We we'll make you achieve your goals")
                .image(R.drawable.img_achieve_goals)
                .background(R.color.material_grey_200)
                .backgroundDark(R.color.material_grey_400)
                .layout(R.layout.fragment_simple_slide_large_image)
                .buttonCtaClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        markIntroShown();
                    }
                })
                .build());
        addSlide(new SimpleSlide.Builder()
                .title("Analytics")
                .description("All test analytics will be monitored and updated live")
                .image(R.drawable.img_test_analytics)
                .background(R.color.material_grey_200)
                .backgroundDark(R.color.material_grey_400)
                .layout(R.layout.fragment_simple_slide_large_image)
                .buttonCtaClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        markIntroShown();
                    }
                })
                .build());

    }

    /**
     * Stores true under the is_app_intro_shown key in the default shared preferences. apply()
     * updates the in-memory preferences at once and writes to disk in the background, so the click
     * handler does not block the main thread. Repeated calls from several slides only rewrite the
     * same value.
     */
    private void markIntroShown() {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("is_app_intro_shown", true).apply();

    }
}
