/*
 * Connects ChooseLoginActivity.PhoneNumberFragment's mobile-number field, its input layout and its
 * next button to views under the fragment's inflated root, and releases them in unbind. Clicks go
 * through a debouncing listener that calls the fragment's onClick.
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

public class ChooseLoginActivity$PhoneNumberFragment_ViewBinding implements Unbinder {
  private ChooseLoginActivity.PhoneNumberFragment target;

  private View viewNext;

  @UiThread
  public ChooseLoginActivity$PhoneNumberFragment_ViewBinding(
      final ChooseLoginActivity.PhoneNumberFragment target, View source) {
    this.target = target;

    target.mEditTextMobileNumber = Utils.findRequiredViewAsType(source, R.id.edit_text_mobile_number, "field 'mEditTextMobileNumber'", TextInputEditText.class);
    target.mTextInputNumber = Utils.findRequiredViewAsType(source, R.id.text_input_number, "field 'mTextInputNumber'", TextInputLayout.class);
    // Looked up as a plain View because only its click listener is needed. The reference is kept
    // so that unbind can remove that listener.
    View view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    viewNext = view;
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
    ChooseLoginActivity.PhoneNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextMobileNumber = null;
    target.mTextInputNumber = null;

    // Removing the listener drops the view's reference to the fragment, so a view that outlives
    // the fragment does not keep it alive.
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
