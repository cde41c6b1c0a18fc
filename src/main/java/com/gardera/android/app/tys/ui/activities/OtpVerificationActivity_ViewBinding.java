/*
 * Connects OtpVerificationActivity's annotated fields and click handlers to views in its layout,
 * and later disconnects them. ButterKnife.bind(this) in the activity reaches the one-argument
 * constructor, which passes the window's decor view as the root to search. Each required id must
 * exist with the declared type, or construction throws. unbind reverses the work and can run only
 * once.
 */
package com.gardera.android.app.tys.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class OtpVerificationActivity_ViewBinding implements Unbinder {
  private OtpVerificationActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was set on.
   */
  private View buttonOtpVerificationView;

  private View buttonResendOtpView;

  @UiThread
  public OtpVerificationActivity_ViewBinding(OtpVerificationActivity target) {
    // Searches from the decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtpVerificationActivity_ViewBinding(final OtpVerificationActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because one view serves both the field and the click
    // handler; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.button_otp_verification, "field 'mButtonOtpVerification' and method 'verifyOtp'");
    target.mButtonOtpVerification = Utils.castView(view, R.id.button_otp_verification, "field 'mButtonOtpVerification'", Button.class);
    buttonOtpVerificationView = view;
    // The debouncing listener ignores further taps until its re-enable runs on the main thread, so
    // a quick double tap normally reaches verifyOtp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyOtp(p0);
      }
    });
    target.mEditTextOtp = Utils.findRequiredViewAsType(source, R.id.edit_text_otp, "field 'mEditTextOtp'", TextInputEditText.class);
    target.mTextInputOtp = Utils.findRequiredViewAsType(source, R.id.text_input_otp, "field 'mTextInputOtp'", TextInputLayout.class);
    target.mLinearLayoutInput = Utils.findRequiredViewAsType(source, R.id.linear_layout_input, "field 'mLinearLayoutInput'", LinearLayout.class);
    target.mActivityOtpVerification = Utils.findRequiredViewAsType(source, R.id.activity_otp_verification, "field 'mActivityOtpVerification'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.button_resend_otp, "field 'mButtonResendOtp' and method 'resendOtp'");
    target.mButtonResendOtp = Utils.castView(view, R.id.button_resend_otp, "field 'mButtonResendOtp'", Button.class);
    buttonResendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendOtp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpVerificationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonOtpVerification = null;
    target.mEditTextOtp = null;
    target.mTextInputOtp = null;
    target.mLinearLayoutInput = null;
    target.mActivityOtpVerification = null;
    target.mButtonResendOtp = null;

    // Removing the listeners drops the anonymous classes that capture target, so the buttons no
    // longer reference the activity.
    buttonOtpVerificationView.setOnClickListener(null);
    buttonOtpVerificationView = null;
    buttonResendOtpView.setOnClickListener(null);
    buttonResendOtpView = null;
  }
}
