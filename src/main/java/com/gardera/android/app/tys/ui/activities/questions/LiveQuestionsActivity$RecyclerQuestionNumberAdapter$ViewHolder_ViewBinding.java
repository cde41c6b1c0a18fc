/*
 * Binds the question-number holder's text view, found by id and type in the item view, when
 * constructed, and clears it on unbind. The lookup fails at construction if the layout lacks that
 * view. Unbind drops both the target and the field.
 */
package com.gardera.android.app.tys.ui.activities.questions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class LiveQuestionsActivity$RecyclerQuestionNumberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveQuestionsActivity.RecyclerQuestionNumberAdapter.ViewHolder target;

  @UiThread
  public LiveQuestionsActivity$RecyclerQuestionNumberAdapter$ViewHolder_ViewBinding(LiveQuestionsActivity.RecyclerQuestionNumberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTextViewNumber = Utils.findRequiredViewAsType(source, R.id.text_view_number, "field 'mTextViewNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveQuestionsActivity.RecyclerQuestionNumberAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // once only.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewNumber = null;
  }
}
