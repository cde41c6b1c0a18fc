/*
 * Binds the question pattern, subject, topic, level, test and duration spinners and their
 * containing layouts, plus the schedule button and root layout, into a TrailScheduleNowFragment,
 * and sends schedule-button taps to its onViewClicked. All lookups happen once, in the
 * constructor. unbind nulls the same fields and detaches the single listener, after which the
 * instance cannot be unbound again.
 */
package com.gardera.android.app.tys.ui.activities.test.practice;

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

public class TrailScheduleNowFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private TrailScheduleNowFragment target;

  /**
   * Kept solely so unbind can remove the listener set on it.
   */
  private View buttonScheduleTestView;

  @UiThread
  public TrailScheduleNowFragment_ViewBinding(final TrailScheduleNowFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view class throws at this point with the quoted field name in the
    // message, rather than leaving the field null.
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
    // One lookup serves both the field and the click listener, and the description names both uses
    // so a failure message covers either.
    view = Utils.findRequiredView(source, R.id.button_schedule_test, "field 'buttonScheduleTest' and method 'onViewClicked'");
    target.buttonScheduleTest = Utils.castView(view, R.id.button_schedule_test, "field 'buttonScheduleTest'", AppCompatButton.class);
    buttonScheduleTestView = view;
    // Debouncing drops taps that arrive before the previous click has been handled, so a burst of
    // taps triggers one onViewClicked call.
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
    TrailScheduleNowFragment target = this.target;
    // Guards against a double unbind, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field assigned in the constructor, so the fragment stops referencing views from a
    // destroyed layout.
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

    // The listener captures the fragment, so it is removed before the view reference is dropped.
    buttonScheduleTestView.setOnClickListener(null);
    buttonScheduleTestView = null;
  }
}
