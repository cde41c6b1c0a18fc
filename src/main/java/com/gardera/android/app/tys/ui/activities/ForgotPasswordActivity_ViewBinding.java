/*
 * Connects a ForgotPasswordActivity's view fields to the views under a root and attaches click
 * handling. Each required id is looked up, cast to the field's type, and stored on the target. The
 * cancel, submit-password and submit buttons get a DebouncingOnClickListener that passes the
 * clicked view to the target's onClick. unbind reverses this once: it nulls every field, detaches
 * the three listeners and drops the target. Calling it a second time throws.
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
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a later unbind call fail fast.
   */
  private ForgotPasswordActivity target;

  /**
   * The three button views are kept here only so unbind can remove their listeners.
   */
  private View buttonCancelView;

  private View buttonSubmitPasswordView;

  private View buttonSubmitView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Uses the activity window's decor view as the root, so any id inside the content view can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is missing, naming the field and
    // method in its message. castView throws if the view is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'mButtonCancel' and method 'onClick'");
    target.mButtonCancel = Utils.castView(view, R.id.button_cancel, "field 'mButtonCancel'", AppCompatButton.class);
    buttonCancelView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has finished
    // being handled. The surviving click reaches the target's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit_password, "field 'mButtonSubmitPassword' and method 'onClick'");
    target.mButtonSubmitPassword = Utils.castView(view, R.id.button_submit_password, "field 'mButtonSubmitPassword'", AppCompatButton.class);
    buttonSubmitPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mButtonSubmit' and method 'onClick'");
    target.mButtonSubmit = Utils.castView(view, R.id.button_submit, "field 'mButtonSubmit'", AppCompatButton.class);
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining fields have no click handler, so lookup and type check happen in one
    // findRequiredViewAsType call.
    target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.edit_text_email, "field 'mEditTextEmail'", TextInputEditText.class);
    target.mTextInputEmail = Utils.findRequiredViewAsType(source, R.id.text_input_email, "field 'mTextInputEmail'", TextInputLayout.class);
    target.mEditTextNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_new_password, "field 'mEditTextNewPassword'", TextInputEditText.class);
    target.mTextInputNewPassword = Utils.findRequiredViewAsType(source, R.id.text_input_new_password, "field 'mTextInputNewPassword'", TextInputLayout.class);
    target.mEditTextConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_text_confirm_password, "field 'mEditTextConfirmPassword'", TextInputEditText.class);
    target.mTextInputConfirmPassword = Utils.findRequiredViewAsType(source, R.id.text_input_confirm_password, "field 'mTextInputConfirmPassword'", TextInputLayout.class);
    target.mLinearLayoutSetPassword = Utils.findRequiredViewAsType(source, R.id.linear_layout_set_password, "field 'mLinearLayoutSetPassword'", LinearLayout.class);
    target.mFrameLayoutInput = Utils.findRequiredViewAsType(source, R.id.frame_layout_input, "field 'mFrameLayoutInput'", FrameLayout.class);
    target.mActivityForgotPassword = Utils.findRequiredViewAsType(source, R.id.activity_forgot_password, "field 'mActivityForgotPassword'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // The target is read into a local and then cleared, so a second unbind sees null and throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls only the target's references; the views themselves and their layout are untouched.
    target.mButtonCancel = null;
    target.mButtonSubmitPassword = null;
    target.mButtonSubmit = null;
    target.mEditTextEmail = null;
    target.mTextInputEmail = null;
    target.mEditTextNewPassword = null;
    target.mTextInputNewPassword = null;
    target.mEditTextConfirmPassword = null;
    target.mTextInputConfirmPassword = null;
    target.mLinearLayoutSetPassword = null;
    target.mFrameLayoutInput = null;
    target.mActivityForgotPassword = null;

    // Removes each listener so a button view no longer refers to the activity through its
    // anonymous handler, then drops the stored view.
    buttonCancelView.setOnClickListener(null);
    buttonCancelView = null;
    buttonSubmitPasswordView.setOnClickListener(null);
    buttonSubmitPasswordView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
  }
}
