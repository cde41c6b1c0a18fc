/*
 * Connects ChooseLoginActivity.EmailFragment's email field, its input layout and its next button
 * to views under the given root, and undoes that in unbind. Only the root-view constructor exists
 * because the fragment binds against the view it inflates in onCreateView.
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

public class ChooseLoginActivity$EmailFragment_ViewBinding implements Unbinder {
  private ChooseLoginActivity.EmailFragment target;

  private View viewNext;

  @UiThread
  public ChooseLoginActivity$EmailFragment_ViewBinding(final ChooseLoginActivity.EmailFragment target, View source) {
    this.target = target;

    target.mEditTextEmail = Utils.findRequiredViewAsType(source, R.id.edit_text_email, "field 'mEditTextEmail'", TextInputEditText.class);
    target.mTextInputEmail = Utils.findRequiredViewAsType(source, R.id.text_input_email, "field 'mTextInputEmail'", TextInputLayout.class);
    // The next id is searched only under this fragment's root, so the phone tab's button with the
    // same id is not picked up.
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
    ChooseLoginActivity.EmailFragment target = this.target;
    // A second unbind throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextEmail = null;
    target.mTextInputEmail = null;

    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
