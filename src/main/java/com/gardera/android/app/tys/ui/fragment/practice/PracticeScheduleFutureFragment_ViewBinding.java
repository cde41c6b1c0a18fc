/*
 * Binds the views of a PracticeScheduleFutureFragment layout to that fragment's fields, wires
 * three click handlers, and undoes all of it in unbind. The constructor finds each view in the
 * given source by resource id and casts it to the field's type, so the layout must already be
 * inflated. The schedule button calls the no-argument onViewClicked, while the date and time
 * pickers both call the overload that takes the clicked view. unbind clears the fields, detaches
 * the listeners and may run only once.
 */
package com.gardera.android.app.tys.ui.fragment.practice;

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

public class PracticeScheduleFutureFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PracticeScheduleFutureFragment target;

  /**
   * These three View fields are the views that got click listeners, kept only so unbind can remove
   * those listeners.
   */
  private View buttonScheduleTestView;

  private View pickDateView;

  private View pickTimeView;

  @UiThread
  public PracticeScheduleFutureFragment_ViewBinding(final PracticeScheduleFutureFragment target,
      View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception thrown when the id is missing from
    // source or the view has a different type.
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
    // Looked up once as a plain View so the same reference can be cast into the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.button_schedule_test, "field 'buttonScheduleTest' and method 'onViewClicked'");
    target.buttonScheduleTest = Utils.castView(view, R.id.button_schedule_test, "field 'buttonScheduleTest'", AppCompatButton.class);
    buttonScheduleTestView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the main thread
    // has handled the previous one, so a fast double tap gives one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // pick_date has no field on the fragment; only its listener is bound, and the view is kept so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.pick_date, "method 'onViewClicked'");
    pickDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the shared handler receives which of the date and time
        // pickers was tapped.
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
    PracticeScheduleFutureFragment target = this.target;
    // A second unbind call finds target already null and throws IllegalStateException instead of
    // repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no references to the views from the bound layout.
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

    // The listeners are removed before the references are dropped, so the views no longer call
    // back into the fragment.
    buttonScheduleTestView.setOnClickListener(null);
    buttonScheduleTestView = null;
    pickDateView.setOnClickListener(null);
    pickDateView = null;
    pickTimeView.setOnClickListener(null);
    pickTimeView = null;
  }
}
