/*
 * Binds the number TextView of a RecyclerQuestionNumberLandAdapter.ViewHolder from its item view
 * by id, and unbind clears that field again. unbind works only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.gardera.android.app.tys.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class RecyclerQuestionNumberLandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecyclerQuestionNumberLandAdapter.ViewHolder target;

  @UiThread
  public RecyclerQuestionNumberLandAdapter$ViewHolder_ViewBinding(
      RecyclerQuestionNumberLandAdapter.ViewHolder target, View source) {
    this.target = target;

    // This lookup throws if the landscape item layout has no text_view_number view of type
    // TextView.
    target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.text_view_number, "field 'mTextViewNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerQuestionNumberLandAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field is released, so a repeated unbind fails at the null check
    // above.
    this.target = null;

    target.mTextViewNumber = null;
  }
}
