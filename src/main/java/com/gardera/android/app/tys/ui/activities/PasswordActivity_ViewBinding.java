/*
 * Binds PasswordActivity's five annotated views and sends clicks on the login button to
 * loginWithPassword, then undoes both in unbind. Only that button gets a listener in this class;
 * forgotPassword has no binding here.
 */
package com.gardera.android.app.tys.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class PasswordActivity_ViewBinding implements Unbinder {
  private PasswordActivity target;

  /**
   * Held so unbind can detach the listener from the exact view it was set on.
   */
  private View buttonPasswordLoginView;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordActivity_ViewBinding(final PasswordActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because one view serves both the field and the click
    // handler; castView then checks that it is an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.button_password_login, "field 'mButtonPasswordLogin' and method 'loginWithPassword'");
    target.mButtonPasswordLogin = Utils.castView(view, R.id.button_password_login, "field 'mButtonPasswordLogin'", AppCompatButton.class);
    buttonPasswordLoginView = view;
    // The debouncing listener ignores repeated taps until its re-enable runs on the main thread,
    // so a quick double tap normally starts a single login call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginWithPassword(p0);
      }
    });
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'mEditTextPassword'", TextInputEditText.class);
    target.mTextInputPassword = Utils.findRequiredViewAsType(source, R.id.text_input_password, "field 'mTextInputPassword'", TextInputLayout.class);
    target.mFrameLayoutInput = Utils.findRequiredViewAsType(source, R.id.frame_layout_input, "field 'mFrameLayoutInput'", FrameLayout.class);
    // The root of the password layout uses the id activity_otp_verification, and that view must be
    // a CoordinatorLayout.
    target.mActivityOtpVerification = Utils.findRequiredViewAsType(source, R.id.activity_otp_verification, "field 'mActivityOtpVerification'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonPasswordLogin = null;
    target.mEditTextPassword = null;
    target.mTextInputPassword = null;
    target.mFrameLayoutInput = null;
    target.mActivityOtpVerification = null;

    // Clearing the listener drops the anonymous class holding target, so the button no longer
    // keeps the activity alive.
    buttonPasswordLoginView.setOnClickListener(null);
    buttonPasswordLoginView = null;
  }
}
