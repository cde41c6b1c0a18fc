/*
 * Shows a launch screen whose logo grows and fades in over one second. After a further 200 ms it
 * opens the main screen if the stored login flag is set, or the landing page if not. Either way
 * the new screen starts with clear-top and new-task flags and the splash finishes. The animation
 * and mHandler are shared with onDestroy, which stops any routing still pending.
 */
package com.gardera.android.app.tys.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.util.PreferenceUtil;

public class SplashActivity extends AbsBaseActivity {

    @BindView(R.id.imageView)
    ImageView mImageView;
    /**
     * Holds the one delayed routing post, so that onDestroy can remove it.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_intro);
        ButterKnife.bind(SplashActivity.this);

        // The animation below runs from these zero values to full size and opacity.
        mImageView.setAlpha(0f);
        mImageView.setScaleX(0f);
        mImageView.setScaleY(0f);
        ViewCompat.animate(mImageView)
                .setDuration(1000)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setListener(new ViewPropertyAnimatorListener() {
                    // Left empty; routing depends on onAnimationEnd alone.
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // Waits 200 ms after the animation ends before leaving. mHandler uses the
                        // looper of the thread that made the activity; onDestroy removes the post.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The login flag is read when the post runs, not when the activity
                                // is created.
                                if (checkLogin()){
                                    silentLaunchMainActivity();
                                }
                                else {
                                    gotoLandingPage();
                                }
                            }
                        }, 200);
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                }).start();
    }

    @Override
    protected void onDestroy() {
        // A running animation would still end and post the routing; cancelling it may run
        // onAnimationEnd at once, so the post is removed after it. A splash left with Back opens
        // no next screen.
        ViewCompat.animate(mImageView).cancel();
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void gotoLandingPage(){
        // CLEAR_TOP removes any activities above an existing landing page in the task. finish()
        // then drops the splash, so Back never returns to it.
        startActivity(new Intent(SplashActivity.this, LandingPageActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    private void silentLaunchMainActivity(){
        startActivity(new Intent(SplashActivity.this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    /**
     * Returns the login flag kept by PreferenceUtil, which decides which screen follows the
     * splash.
     */
    private boolean checkLogin(){
        return PreferenceUtil.getInstance(SplashActivity.this).getUserLogin();
    }
}
