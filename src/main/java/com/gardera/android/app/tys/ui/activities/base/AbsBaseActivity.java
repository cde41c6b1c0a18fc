/*
 * Base activity on top of the theme base, used by screens such as the sign-up and splash
 * activities. It provides request headers built from stored user data, messages for network
 * failures, screenshots, a loading dialog fragment that cannot be cancelled, toolbar up-button
 * setup and a settings menu action. attachBaseContext wraps the context with Calligraphy before
 * the activity uses it. onDestroy hides the dialog held by ViewUtils before the activity goes
 * away.
 */
package com.gardera.android.app.tys.ui.activities.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.ui.activities.SettingsActivity;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;
import com.gardera.android.app.tys.widgets.GeometricProgressView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeoutException;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class AbsBaseActivity extends AbsThemeActivity {

    /**
     * Builds a new map on every call, reading the user id and email from PreferenceUtil at that
     * moment, so the values reflect the latest stored login.
     */
    protected HashMap<String, Object> getHeaders() {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Provider", "xiphias");
        headers.put("UserId", PreferenceUtil.getInstance(this).getUserId());
        headers.put("MobileOrEmail", PreferenceUtil.getInstance(this).getUserEmail());

        return headers;
    }

    @Override
    protected void onDestroy() {
        // The ViewUtils dialog can still be open when the activity is destroyed, for example while
        // a request is pending; hiding it here closes it along with the activity.
        ViewUtils.getInstance().hideDialog();
        super.onDestroy();
    }

    public String getReadableError(Throwable t) {
        // Checks run in order, and the first matching type wins. A java.net.SocketTimeoutException
        // is an IOException, so it gives "Network connection problem", not "Connection time out".
        // An Error matches none of the Exception checks and gets the last message.
        return t instanceof IOException ? "Network connection problem" :
                t instanceof TimeoutException ? "Connection time out" :
                        t instanceof IllegalStateException ? "Conversion error" :
                                t instanceof Exception ? "Something went wrong please try again!" :
                                        "Something wrong please try again!";
    }

    public Bitmap getScreenShot(View view) {
        View screenView = view.getRootView();
        // The drawing cache is on only for this capture; the bitmap is built from the cache before
        // it is turned off again.
        screenView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(screenView.getDrawingCache());
        screenView.setDrawingCacheEnabled(false);
        return bitmap;
    }

    //..... LOADER
    public static class ProgressDialogFragment extends DialogFragment {

        /**
         * This field is static, so the most recent newInstance call sets the title for every
         * instance. It is null when the fragment manager restores the fragment in a new process.
         */
        private static String title;
        /**
         * Built once for each fragment instance and returned again if onCreateDialog runs a second
         * time.
         */
        private MaterialDialog materialDialog;

        /**
         * No arguments bundle is set; the title goes only into the static field.
         */
        public static ProgressDialogFragment newInstance(String title) {
            ProgressDialogFragment.title = title;
            return new ProgressDialogFragment();
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (materialDialog == null) {
                final View dialogView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.dialog_loading, null, false);
                // A missing title, or one blank after trimming, keeps the title view hidden and
                // the angle count unchanged.
                if (title != null && !title.trim().isEmpty()) {
                    TextView titleTv = ButterKnife.findById(dialogView, R.id.title);
                    titleTv.setText(title);
                    titleTv.setVisibility(View.VISIBLE);
                    GeometricProgressView progressView = ButterKnife.findById(dialogView, R.id.progressBar2);
                    // nextInt(7) gives 0 to 6, so the view shows between 3 and 9 angles, for
                    // example 3 + 4 = 7. The count changes only when a title is shown.
                    progressView.setNumberOfAngles(3 + new Random().nextInt(7));
                }
                materialDialog = new MaterialDialog.Builder(getActivity())
                        .customView(dialogView, false)
                        .cancelable(false)
                        .build();
                // A transparent window background leaves only the custom loading view visible.
                if (materialDialog.getWindow() != null) {
                    materialDialog.getWindow()
                            .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            return materialDialog;
        }
    }

    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // The action bar can be null; the up arrow is then skipped and no error is raised.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Request code sent with the settings launch below; the settings result comes back to
     * onActivityResult with this code.
     */
    public static final int REQ_DARK_MODE = 9003;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so that views inflated by this activity get its font
        // handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The settings item opens SettingsActivity for a result and is reported as handled.
            // Any other item is passed to the superclass, whose return value is returned
            // unchanged.
            case R.id.action_settings:
                startActivityForResult(new Intent(this, SettingsActivity.class), REQ_DARK_MODE);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

}
