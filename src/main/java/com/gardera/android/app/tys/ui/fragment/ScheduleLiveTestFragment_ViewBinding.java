/*
 * Connects a ScheduleLiveTestFragment to the views inside its inflated layout, then disconnects
 * them again, using ButterKnife's Unbinder contract. The constructor looks up each required view
 * by resource id, casts it, and stores it straight into the fragment's fields. It also attaches a
 * click listener to the schedule button that calls the fragment's no-argument onClick. Calling
 * unbind once afterwards sets those fragment fields back to null and removes the listener, so the
 * fragment's lifetime is no longer tied to the views.
 */
package com.gardera.android.app.tys.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class ScheduleLiveTestFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null here means the bindings were already cleared.
   */
  private ScheduleLiveTestFragment target;

  /**
   * The binding keeps its own reference to the button because unbind sets the fragment's copy to
   * null, but it still needs this view to remove the listener.
   */
  private View buttonScheduleTestView;

  /**
   * Must run on the main thread with source as the root of the fragment's layout; ButterKnife
   * throws if any id below is missing from that layout or has an unexpected widget type.
   */
  @UiThread
  public ScheduleLiveTestFragment_ViewBinding(final ScheduleLiveTestFragment target, View source) {
    this.target = target;

    View view;
    // The quoted string only names the field in the exception message when the lookup fails; it
    // has no effect on a successful lookup.
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    target.mRadioButtonSubject = Utils.findRequiredViewAsType(source, R.id.radio_button_subject, "field 'mRadioButtonSubject'", RadioButton.class);
    target.mRadioButtonTopic = Utils.findRequiredViewAsType(source, R.id.radio_button_topic, "field 'mRadioButtonTopic'", RadioButton.class);
    target.mRadioGroupType = Utils.findRequiredViewAsType(source, R.id.radio_group_type, "field 'mRadioGroupType'", RadioGroup.class);
    target.mSpinnerQuestionPattern = Utils.findRequiredViewAsType(source, R.id.spinner_question_pattern, "field 'mSpinnerQuestionPattern'", AppCompatSpinner.class);
    target.mLinearLayoutQuestionPattern = Utils.findRequiredViewAsType(source, R.id.linear_layout_question_pattern, "field 'mLinearLayoutQuestionPattern'", LinearLayout.class);
    target.mSpinnerLevel = Utils.findRequiredViewAsType(source, R.id.spinner_level, "field 'mSpinnerLevel'", AppCompatSpinner.class);
    target.mLinearLayoutLevel = Utils.findRequiredViewAsType(source, R.id.linear_layout_level, "field 'mLinearLayoutLevel'", LinearLayout.class);
    target.mSpinnerSubject = Utils.findRequiredViewAsType(source, R.id.spinner_subject, "field 'mSpinnerSubject'", AppCompatSpinner.class);
    target.mLinearLayoutSubject = Utils.findRequiredViewAsType(source, R.id.linear_layout_subject, "field 'mLinearLayoutSubject'", LinearLayout.class);
    target.mSpinnerTopic = Utils.findRequiredViewAsType(source, R.id.spinner_topic, "field 'mSpinnerTopic'", AppCompatSpinner.class);
    target.mLinearLayoutTopic = Utils.findRequiredViewAsType(source, R.id.linear_layout_topic, "field 'mLinearLayoutTopic'", LinearLayout.class);
    target.mSpinnerTest = Utils.findRequiredViewAsType(source, R.id.spinner_test, "field 'mSpinnerTest'", AppCompatSpinner.class);
    target.mLinearLayoutTest = Utils.findRequiredViewAsType(source, R.id.linear_layout_test, "field 'mLinearLayoutTest'", LinearLayout.class);
    target.mSpinnerDuration = Utils.findRequiredViewAsType(source, R.id.spinner_duration, "field 'mSpinnerDuration'", AppCompatSpinner.class);
    target.mLinearLayoutDuration = Utils.findRequiredViewAsType(source, R.id.linear_layout_duration, "field 'mLinearLayoutDuration'", LinearLayout.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", EditText.class);
    target.mEditTextTime = Utils.findRequiredViewAsType(source, R.id.edit_text_time, "field 'mEditTextTime'", EditText.class);
    target.mLinearLayoutDateTime = Utils.findRequiredViewAsType(source, R.id.linear_layout_date_time, "field 'mLinearLayoutDateTime'", LinearLayout.class);
    // Finding and casting are done in two steps here because the uncast View is also needed for
    // setting the listener and for keeping it in buttonScheduleTestView.
    view = Utils.findRequiredView(source, R.id.button_schedule_test, "field 'mButtonScheduleTest' and method 'onClick'");
    target.mButtonScheduleTest = Utils.castView(view, R.id.button_schedule_test, "field 'mButtonScheduleTest'", Button.class);
    buttonScheduleTestView = view;
    // ButterKnife's debouncing listener ignores repeat taps that arrive in quick succession, so a
    // fast double tap should not schedule twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, so the fragment's onClick cannot tell which view fired
        // it.
        target.onClick();
      }
    });
  }

  /**
   * Meant to be called once, when the fragment drops its views; anything that overrides this must
   * call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScheduleLiveTestFragment target = this.target;
    // A second unbind fails at this point, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView2 = null;
    target.mRadioButtonSubject = null;
    target.mRadioButtonTopic = null;
    target.mRadioGroupType = null;
    target.mSpinnerQuestionPattern = null;
    target.mLinearLayoutQuestionPattern = null;
    target.mSpinnerLevel = null;
    target.mLinearLayoutLevel = null;
    target.mSpinnerSubject = null;
    target.mLinearLayoutSubject = null;
    target.mSpinnerTopic = null;
    target.mLinearLayoutTopic = null;
    target.mSpinnerTest = null;
    target.mLinearLayoutTest = null;
    target.mSpinnerDuration = null;
    target.mLinearLayoutDuration = null;
    target.mDate = null;
    target.mEditTextTime = null;
    target.mLinearLayoutDateTime = null;
    target.mButtonScheduleTest = null;

    // The anonymous listener holds the final target parameter, so removing it stops the button
    // from keeping the fragment reachable.
    buttonScheduleTestView.setOnClickListener(null);
    buttonScheduleTestView = null;
  }
}
