/*
 * Wires the views of a schedule form layout into fields of a TrailScheduleFutureFragment and
 * routes their clicks back to that fragment. The constructor looks up each required id in the
 * source view, assigns the cast view to the matching field, and attaches click listeners to the
 * schedule button and to the date and time pickers. unbind reverses this by nulling every field it
 * filled and detaching those three listeners. The constructor must run before the fragment reads
 * its fields, and unbind may run only once per instance.
 */
package com.gardera.android.app.tys.ui.activities.test.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class TrailScheduleFutureFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; a null here afterwards marks the binding as
   * cleared.
   */
  private TrailScheduleFutureFragment target;

  /**
   * These views are kept only so unbind can detach their click listeners; the pick date and pick
   * time views have no matching field on the target.
   */
  private View buttonScheduleTestView;

  private View pickDateView;

  private View pickTimeView;

  @UiThread
  public TrailScheduleFutureFragment_ViewBinding(final TrailScheduleFutureFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing from the inflated layout or the view is not of the
    // given class, and the quoted text names the field in that error, so a layout change shows up
    // at bind time rather than as a later null.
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
    target.editTextDate = Utils.findRequiredViewAsType(source, R.id.edit_text_date, "field 'editTextDate'", AppCompatTextView.class);
    target.editTextTime = Utils.findRequiredViewAsType(source, R.id.edit_text_time, "field 'editTextTime'", AppCompatTextView.class);
    target.linearLayoutDateTime = Utils.findRequiredViewAsType(source, R.id.linear_layout_date_time, "field 'linearLayoutDateTime'", LinearLayout.class);
    // The schedule button is looked up once, then cast for the field and kept for the listener, so
    // one view serves both roles.
    view = Utils.findRequiredView(source, R.id.button_schedule_test, "field 'buttonScheduleTest' and method 'onViewClicked'");
    target.buttonScheduleTest = Utils.castView(view, R.id.button_schedule_test, "field 'buttonScheduleTest'", AppCompatButton.class);
    buttonScheduleTestView = view;
    // The debouncing listener drops further taps until the current click has been handled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // The date and time pickers share one handler that takes the clicked view, so the fragment
    // tells them apart by that argument; the schedule button instead calls the no-argument
    // overload.
    view = Utils.findRequiredView(source, R.id.pick_date, "method 'onViewClicked'");
    pickDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_time, "method 'onViewClicked'");
    pickTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrailScheduleFutureFragment target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer holds views from the old layout.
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
    target.editTextDate = null;
    target.editTextTime = null;
    target.linearLayoutDateTime = null;
    target.buttonScheduleTest = null;
    target.rootLayout = null;

    // Detaching the listeners removes the views' references back to the fragment, which each
    // anonymous listener captured.
    buttonScheduleTestView.setOnClickListener(null);
    buttonScheduleTestView = null;
    pickDateView.setOnClickListener(null);
    pickDateView = null;
    pickTimeView.setOnClickListener(null);
    pickTimeView = null;
  }
}
