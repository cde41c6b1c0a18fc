/*
 * Shows one shared loading dialog at a time. showDialog builds it on first use from the loading
 * layout, makes its window background transparent and sizes it to its content. hideDialog
 * dismisses it and drops the reference, so the next call builds a fresh one.
 */
package com.gardera.android.app.tys.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.widgets.GeometricProgressView;

import java.util.Random;

public class ViewUtils {
    private static final ViewUtils ourInstance = new ViewUtils();
    /**
     * Null while no dialog exists. While it is set, showDialog returns it unchanged and ignores
     * the new context and title.
     */
    private MaterialDialog mMaterialDialog;

    private ViewUtils() {
    }

    public static ViewUtils getInstance() {
        return ourInstance;
    }

    public void hideDialog() {
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
            mMaterialDialog = null;
        }
    }

    public MaterialDialog showDialog(Context context, String title) {
        if (mMaterialDialog == null) {
            final View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);

            // The title view and the progress shape change only for a non-blank title; nextInt(7)
            // + 3 gives between 3 and 9 angles.
            if (!title.trim().isEmpty()) {
                final TextView titleView = ButterKnife.findById(dialogView, R.id.title);
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
                GeometricProgressView progressView = ButterKnife.findById(dialogView, R.id.progressBar2);
                progressView.setNumberOfAngles(new Random().nextInt(7) + 3);
            }

            // Not cancelable, so back presses and outside taps do not dismiss it. It is built here
            // but not shown.
            mMaterialDialog = new MaterialDialog.Builder(context)
                    .customView(dialogView, false)
                    .cancelable(false)
                    .build();

            if (mMaterialDialog.getWindow() != null) {
                mMaterialDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        keepDialog(mMaterialDialog);
        return mMaterialDialog;
    }

    /**
     * Copies the window's current attributes and overrides only the width and height, setting both
     * to WRAP_CONTENT.
     */
    private void keepDialog(MaterialDialog progressDialog) {
        if (progressDialog != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            if (progressDialog.getWindow() != null) {
                layoutParams.copyFrom(progressDialog.getWindow().getAttributes());
            }
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            progressDialog.getWindow().setAttributes(layoutParams);
        }
    }
}
