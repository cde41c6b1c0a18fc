/*
 * Fills the QuestionFragment's question WebView, show-answers button, answer radio group, question
 * layout and answer image fields from its inflated view. Show-answers taps are forwarded to
 * toggleViews along with the tapped view. unbind clears those fields and the listener, and it
 * throws if called again.
 */
package com.gardera.android.app.tys.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

import worker8.com.github.radiogroupplus.RadioGroupPlus;

public class QuestionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and used to detect a repeated unbind.
   */
  private QuestionFragment target;

  /**
   * Kept so unbind can detach the listener this view receives.
   */
  private View showAnswersView;

  @UiThread
  public QuestionFragment_ViewBinding(final QuestionFragment target, View source) {
    this.target = target;

    View view;
    target.mWebViewQuestion = Utils.findRequiredViewAsType(source, R.id.web_view_question, "field 'mWebViewQuestion'", WebView.class);
    // One lookup supplies both the button field and the toggleViews listener; a missing id throws
    // with the quoted description.
    view = Utils.findRequiredView(source, R.id.button_show_answers, "field 'mButtonShowAnswers' and method 'toggleViews'");
    target.mButtonShowAnswers = Utils.castView(view, R.id.button_show_answers, "field 'mButtonShowAnswers'", Button.class);
    showAnswersView = view;
    // Taps that arrive before the previous click has been handled are dropped by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleViews(p0);
      }
    });
    target.mRadioGroupAnswers = Utils.findRequiredViewAsType(source, R.id.radio_group_answers, "field 'mRadioGroupAnswers'", RadioGroupPlus.class);
    target.mLinearLayoutQuestion = Utils.findRequiredViewAsType(source, R.id.linear_layout_question, "field 'mLinearLayoutQuestion'", LinearLayout.class);
    target.imageViewAnswer = Utils.findRequiredViewAsType(source, R.id.image_view_answer, "field 'imageViewAnswer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewQuestion = null;
    target.mButtonShowAnswers = null;
    target.mRadioGroupAnswers = null;
    target.mLinearLayoutQuestion = null;
    target.imageViewAnswer = null;

    // Detaching the listener stops the button from holding a reference to the fragment.
    showAnswersView.setOnClickListener(null);
    showAnswersView = null;
  }
}
