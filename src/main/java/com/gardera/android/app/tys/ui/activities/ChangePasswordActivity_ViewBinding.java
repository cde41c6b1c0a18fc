/*
 * Binds ChangePasswordActivity's annotated view fields and its click handler to views found by id,
 * and releases them again in unbind. One constructor searches the activity's window decor view,
 * and the other accepts any root view. unbind may run only once; after it, the activity's fields
 * are null and the button no longer refers to the activity.
 */
package com.gardera.android.app.tys.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * Kept so that unbind can detach the click listener, which holds a reference to the activity.
   */
  private View viewButtonPasswordLogin;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the source
    // layout or the view has another type, so a layout mismatch shows up at bind time.
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'mEditTextPassword'", TextInputEditText.class);
    target.mTextInputPassword = Utils.findRequiredViewAsType(source, R.id.text_input_password, "field 'mTextInputPassword'", TextInputLayout.class);
    target.mEditTextNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_new_password, "field 'mEditTextNewPassword'", TextInputEditText.class);
    target.mTextInputNewPassword = Utils.findRequiredViewAsType(source, R.id.text_input_new_password, "field 'mTextInputNewPassword'", TextInputLayout.class);
    target.mEditTextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_confirm_password, "field 'mEditTextConfirmPassword'", TextInputEditText.class);
    target.mTextInputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.text_input_confirm_password, "field 'mTextInputConfirmPassword'", TextInputLayout.class);
    target.mActivityChangePassword = Utils.findRequiredViewAsType(source, R.id.activity_change_password, "field 'mActivityChangePassword'", CoordinatorLayout.class);
    View view = Utils.findRequiredView(source, R.id.button_password_login, "method 'onClick'");
    viewButtonPasswordLogin = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap runs
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call fail at the check above instead of
    // repeating the cleanup.
    this.target = null;

    target.mEditTextPassword = null;
    target.mTextInputPassword = null;
    target.mEditTextNewPassword = null;
    target.mTextInputNewPassword = null;
    target.mEditTextConfirmPassword = null;
    target.mTextInputConfirmPassword = null;
    target.mActivityChangePassword = null;

    viewButtonPasswordLogin.setOnClickListener(null);
    viewButtonPasswordLogin = null;
  }
}
