/*
 * Binds the views of a fragment layout to the fragment's fields and wires their click listeners,
 * using ButterKnife's helpers, and later undoes both. The constructor looks up each view by id in
 * the given source view, checks its type, stores it on the fragment, and attaches listeners to
 * three clickable views. Those three views are also kept here so that unbind can detach their
 * listeners. unbind must be called at most once, because a second call throws.
 */
package com.gardera.android.app.tys.ui.fragment.testyourself;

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

public class ScheduleTestYourselfFutureFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared and makes a repeated unbind fail.
   */
  private ScheduleTestYourselfFutureFragment target;

  /**
   * Kept apart from target.buttonScheduleTest so unbind can still reach the view to remove its
   * listener after it has nulled the fragment's field.
   */
  private View buttonScheduleTestView;

  private View pickDateView;

  private View pickTimeView;

  @UiThread
  public ScheduleTestYourselfFutureFragment_ViewBinding(
      final ScheduleTestYourselfFutureFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
    // type, and the quoted text names the field in that error.
    target.mSpinnerQuestionPattern = Utils.findRequiredViewAsType(source, R.id.spinner_question_pattern, "field 'mSpinnerQuestionPattern'", AppCompatSpinner.class);
    target.mLinearLayoutQuestionPattern = Utils.findRequiredViewAsType(source, R.id.linear_layout_question_pattern, "field 'mLinearLayoutQuestionPattern'", LinearLayout.class);
    target.mSpinnerSubject = Utils.findRequiredViewAsType(source, R.id.spinner_subject, "field 'mSpinnerSubject'", AppCompatSpinner.class);
    target.mLinearLayoutSubject = Utils.findRequiredViewAsType(source, R.id.linear_layout_subject, "field 'mLinearLayoutSubject'", LinearLayout.class);
    target.mSpinnerTopic = Utils.findRequiredViewAsType(source, R.id.spinner_topic, "field 'mSpinnerTopic'", AppCompatSpinner.class);
    target.mLinearLayoutTopic = Utils.findRequiredViewAsType(source, R.id.linear_layout_topic, "field 'mLinearLayoutTopic'", LinearLayout.class);
    target.mSpinnerLevel = Utils.findRequiredViewAsType(source, R.id.spinner_level, "field 'mSpinnerLevel'", AppCompatSpinner.class);
    target.mLinearLayoutLevel = Utils.findRequiredViewAsType(source, R.id.linear_layout_level, "field 'mLinearLayoutLevel'", LinearLayout.class);
    target.mSpinnerTest = Utils.findRequiredViewAsType(source, R.id.spinner_test, "field 'mSpinnerTest'", AppCompatSpinner.class);
    target.mLinearLayoutTest = Utils.findRequiredViewAsType(source, R.id.linear_layout_test, "field 'mLinearLayoutTest'", LinearLayout.class);
    target.mSpinnerDuration = Utils.findRequiredViewAsType(source, R.id.spinner_duration, "field 'mSpinnerDuration'", AppCompatSpinner.class);
    target.mLinearLayoutDuration = Utils.findRequiredViewAsType(source, R.id.linear_layout_duration, "field 'mLinearLayoutDuration'", LinearLayout.class);
    target.mEditTextDate = Utils.findRequiredViewAsType(source, R.id.edit_text_date, "field 'mEditTextDate'", AppCompatTextView.class);
    target.mEditTextTime = Utils.findRequiredViewAsType(source, R.id.edit_text_time, "field 'mEditTextTime'", AppCompatTextView.class);
    target.mLinearLayoutDateTime = Utils.findRequiredViewAsType(source, R.id.linear_layout_date_time, "field 'mLinearLayoutDateTime'", LinearLayout.class);
    // The button is fetched as a plain View first, so one reference serves both the checked cast
    // into the field and the listener attachment.
    view = Utils.findRequiredView(source, R.id.button_schedule_test, "field 'buttonScheduleTest' and method 'onViewClicked'");
    target.buttonScheduleTest = Utils.castView(view, R.id.button_schedule_test, "field 'buttonScheduleTest'", AppCompatButton.class);
    buttonScheduleTestView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // schedule twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The button calls the no-argument onViewClicked, while pick_date and pick_time call the
        // overload that takes the clicked view.
        target.onViewClicked();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // pick_date gets no field on the fragment, only a listener, so this field is its sole
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.pick_date, "method 'onViewClicked'");
    pickDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets a single handler tell the date and time pickers apart by their view.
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
    // Reading into a local lets the null check and the clearing below use the same reference after
    // this.target is nulled.
    ScheduleTestYourselfFutureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views after its layout is gone.
    target.mSpinnerQuestionPattern = null;
    target.mLinearLayoutQuestionPattern = null;
    target.mSpinnerSubject = null;
    target.mLinearLayoutSubject = null;
    target.mSpinnerTopic = null;
    target.mLinearLayoutTopic = null;
    target.mSpinnerLevel = null;
    target.mLinearLayoutLevel = null;
    target.mSpinnerTest = null;
    target.mLinearLayoutTest = null;
    target.mSpinnerDuration = null;
    target.mLinearLayoutDuration = null;
    target.mEditTextDate = null;
    target.mEditTextTime = null;
    target.mLinearLayoutDateTime = null;
    target.buttonScheduleTest = null;
    target.rootLayout = null;

    // Removing the listeners keeps the views from calling back into the fragment once it is
    // unbound.
    buttonScheduleTestView.setOnClickListener(null);
    buttonScheduleTestView = null;
    pickDateView.setOnClickListener(null);
    pickDateView = null;
    pickTimeView.setOnClickListener(null);
    pickTimeView = null;
  }
}
