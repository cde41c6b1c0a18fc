/*
 * Binds the views of a PracticeScheduleNowFragment layout to that fragment's fields, wires the
 * schedule button's click handler, and undoes both in unbind. It matches the binding for the
 * future-scheduling fragment without the date and time views and their picker listeners, so only
 * the button view is kept for cleanup. The constructor needs the inflated layout as source, and
 * unbind may run only once.
 */
package com.gardera.android.app.tys.ui.fragment.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class PracticeScheduleNowFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private PracticeScheduleNowFragment target;

  /**
   * The only view with a listener, kept so unbind can detach it.
   */
  private View buttonScheduleTestView;

  @UiThread
  public PracticeScheduleNowFragment_ViewBinding(final PracticeScheduleNowFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view is not of the requested class.
    target.spinnerQuestionPattern = Utils.findRequiredViewAsType(source, R.id.spinner_question_pattern, "field 'spinnerQuestionPattern'", AppCompatSpinner.class);
    target.linearLayoutQuestionPattern = Utils.findRequiredViewAsType(source, R.id.linear_layout_question_pattern, "field 'linearLayoutQuestionPattern'", LinearLayout.class);
    target.spinnerSubject = Utils.findRequiredViewAsType(source, R.id.spinner_subject, "field 'spinnerSubject'", AppCompatSpinner.class);
    target.linearLayoutSubject = Utils.findRequiredViewAsType(source, R.id.linear_layout_subject, "field 'linearLayoutSubject'", LinearLayout.class);
    target.spinnerTopic = Utils.findRequiredViewAsType(source, R.id.spinner_topic, "field 'spinnerTopic'", AppCompatSpinner.class);
    target.linearLayoutTopic = Utils.findRequiredViewAsType(source, R.id.linear_layout_topic, "field 'linearLayoutTopic'", LinearLayout.class);
    target.spinnerLevel = Utils.findRequiredViewAsType(source, R.id.spinner_level, "field 'spinnerLevel'", AppCompatSpinner.class);
    target.linearLayoutLevel = Utils.findRequiredViewAsType(source, R.id.linear_layout_level, "field 'linearLayoutLevel'", LinearLayout.class);
    target.spinnerTest = Utils.findRequiredViewAsType(source, R.id.spinner_test, "field 'spinnerTest'", AppCompatSpinner.class);
    target.linearLayoutTest = Utils.findRequiredViewAsType(source, R.id.linear_layout_test, "field 'linearLayoutTest'", LinearLayout.class);
    target.spinnerDuration = Utils.findRequiredViewAsType(source, R.id.spinner_duration, "field 'spinnerDuration'", AppCompatSpinner.class);
    target.linearLayoutDuration = Utils.findRequiredViewAsType(source, R.id.linear_layout_duration, "field 'linearLayoutDuration'", LinearLayout.class);
    // Found as a plain View first so the one reference serves the typed field, the stored cleanup
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.button_schedule_test, "field 'buttonScheduleTest' and method 'onViewClicked'");
    target.buttonScheduleTest = Utils.castView(view, R.id.button_schedule_test, "field 'buttonScheduleTest'", AppCompatButton.class);
    buttonScheduleTestView = view;
    // Debounced so repeat clicks that arrive before the main thread has handled the previous one
    // do not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeScheduleNowFragment target = this.target;
    // Calling unbind twice throws IllegalStateException here rather than touching already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinnerQuestionPattern = null;
    target.linearLayoutQuestionPattern = null;
    target.spinnerSubject = null;
    target.linearLayoutSubject = null;
    target.spinnerTopic = null;
    target.linearLayoutTopic = null;
    target.spinnerLevel = null;
    target.linearLayoutLevel = null;
    target.spinnerTest = null;
    target.linearLayoutTest = null;
    target.spinnerDuration = null;
    target.linearLayoutDuration = null;
    target.buttonScheduleTest = null;
    target.rootLayout = null;

    // Removing the listener stops the button from calling into the fragment after the fields are
    // cleared.
    buttonScheduleTestView.setOnClickListener(null);
    buttonScheduleTestView = null;
  }
}
