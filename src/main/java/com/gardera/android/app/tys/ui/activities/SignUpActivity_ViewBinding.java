/*
 * Connects SignUpActivity's annotated fields and its click handler to views found under a root
 * view. The constructor looks up each view by id and type and routes register-button clicks to
 * registerUser. unbind undoes all of it, and a second call throws.
 */
package com.gardera.android.app.tys.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  private View registerView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    // A required lookup fails with an error naming the field, given by the description string,
    // when the id is absent or the view has another type.
    target.mEditTextNumber = Utils.findRequiredViewAsType(source, R.id.edit_text_number, "field 'mEditTextNumber'", TextInputEditText.class);
    target.mTextInputNumber = Utils.findRequiredViewAsType(source, R.id.text_input_number, "field 'mTextInputNumber'", TextInputLayout.class);
    target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.edit_text_email, "field 'mEditTextEmail'", TextInputEditText.class);
    target.mTextInputEmail = Utils.findRequiredViewAsType(source, R.id.text_input_email, "field 'mTextInputEmail'", TextInputLayout.class);
    target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.edit_text_name, "field 'mEditTextName'", TextInputEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.button_register, "method 'registerUser'");
    registerView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not send two
    // registration requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerUser(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpActivity target = this.target;
    // target is cleared right after this check, so any later call to unbind takes this branch.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextNumber = null;
    target.mTextInputNumber = null;
    target.mEditTextEmail = null;
    target.mTextInputEmail = null;
    target.mEditTextName = null;

    // The button is kept in a field only so that its listener can be removed here.
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
