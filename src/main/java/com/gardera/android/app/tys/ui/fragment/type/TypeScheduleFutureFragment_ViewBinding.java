/*
 * Binds a TypeScheduleFutureFragment to its layout. It fills eleven spinner and LinearLayout
 * pairs, two text views with their container, a root layout and a schedule button. Three views get
 * click listeners. The schedule button calls the fragment's no-argument onViewClicked, while the
 * pick_date and pick_time views both call onViewClicked with the clicked view, so the fragment
 * must tell those two apart by the view it receives. The constructor binds everything on the UI
 * thread. unbind, allowed once, nulls every field and removes all three listeners, which the
 * fragment needs before its views are discarded.
 */
package com.gardera.android.app.tys.ui.fragment.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class TypeScheduleFutureFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null and treats a null on entry as a second, illegal
   * call.
   */
  private TypeScheduleFutureFragment target;

  /**
   * This is one of three private view fields that exist only so unbind can remove listeners.
   * pick_date and pick_time have no field in the fragment, so these fields are the only references
   * through which their listeners can be removed.
   */
  private View buttonScheduleTestView;

  private View pickDateView;

  private View pickTimeView;

  @UiThread
  public TypeScheduleFutureFragment_ViewBinding(final TypeScheduleFutureFragment target,
      View source) {
    this.target = target;

    View view;
    // Every lookup throws, naming the quoted field, if source lacks the id or holds a view of
    // another class; binding therefore requires all of these ids to be present in the layout.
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
    target.spinnerQuestionSet = Utils.findRequiredViewAsType(source, R.id.spinner_question_set, "field 'spinnerQuestionSet'", AppCompatSpinner.class);
    target.linearLayoutQuestionSet = Utils.findRequiredViewAsType(source, R.id.linear_layout_question_set, "field 'linearLayoutQuestionSet'", LinearLayout.class);
    target.spinnerJumbleType = Utils.findRequiredViewAsType(source, R.id.spinner_jumble_type, "field 'spinnerJumbleType'", AppCompatSpinner.class);
    target.linearLayoutJumbleType = Utils.findRequiredViewAsType(source, R.id.linear_layout_jumble_type, "field 'linearLayoutJumbleType'", LinearLayout.class);
    target.spinnerStartYear = Utils.findRequiredViewAsType(source, R.id.spinner_start_year, "field 'spinnerStartYear'", AppCompatSpinner.class);
    target.linearLayoutStartYear = Utils.findRequiredViewAsType(source, R.id.linear_layout_start_year, "field 'linearLayoutStartYear'", LinearLayout.class);
    target.spinnerEndYear = Utils.findRequiredViewAsType(source, R.id.spinner_end_year, "field 'spinnerEndYear'", AppCompatSpinner.class);
    target.linearLayoutEndYear = Utils.findRequiredViewAsType(source, R.id.linear_layout_end_year, "field 'linearLayoutEndYear'", LinearLayout.class);
    target.spinnerYear = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'spinnerYear'", AppCompatSpinner.class);
    target.linearLayoutYear = Utils.findRequiredViewAsType(source, R.id.linear_layout_year, "field 'linearLayoutYear'", LinearLayout.class);
    // Both of these fields must be AppCompatTextView or a subclass of it; any other view class
    // under these ids fails the cast check.
    target.editTextDate = Utils.findRequiredViewAsType(source, R.id.edit_text_date, "field 'editTextDate'", AppCompatTextView.class);
    target.editTextTime = Utils.findRequiredViewAsType(source, R.id.edit_text_time, "field 'editTextTime'", AppCompatTextView.class);
    target.linearLayoutDateTime = Utils.findRequiredViewAsType(source, R.id.linear_layout_date_time, "field 'linearLayoutDateTime'", LinearLayout.class);
    // The description names both a field and a method, because this one view fills
    // buttonScheduleTest and also carries the click handler.
    view = Utils.findRequiredView(source, R.id.button_schedule_test, "field 'buttonScheduleTest' and method 'onViewClicked'");
    target.buttonScheduleTest = Utils.castView(view, R.id.button_schedule_test, "field 'buttonScheduleTest'", Button.class);
    buttonScheduleTestView = view;
    // Repeated taps in quick succession are absorbed by the debouncing listener, so one burst
    // produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // This lookup gives only a method in its description: the view receives a listener but is
    // never stored in the fragment.
    view = Utils.findRequiredView(source, R.id.pick_date, "method 'onViewClicked'");
    pickDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, because pick_date and pick_time share this one-argument
        // handler and it can only tell them apart by that view.
        target.onViewClicked(p0);
      }
    });
    // This is set up the same way as pick_date, and it routes to the same onViewClicked(View)
    // handler.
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
    TypeScheduleFutureFragment target = this.target;
    // A repeated unbind stops here, before any of the three stored views, already nulled by the
    // first call, could be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // It is cleared before the resets, so the binding counts as unbound even if a later step
    // throws.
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
    target.spinnerQuestionSet = null;
    target.linearLayoutQuestionSet = null;
    target.spinnerJumbleType = null;
    target.linearLayoutJumbleType = null;
    target.spinnerStartYear = null;
    target.linearLayoutStartYear = null;
    target.spinnerEndYear = null;
    target.linearLayoutEndYear = null;
    target.spinnerYear = null;
    target.linearLayoutYear = null;
    target.editTextDate = null;
    target.editTextTime = null;
    target.linearLayoutDateTime = null;
    target.buttonScheduleTest = null;
    target.rootLayout = null;

    // Each of the three listeners holds the fragment, so every one must be detached before its
    // view reference is dropped.
    buttonScheduleTestView.setOnClickListener(null);
    buttonScheduleTestView = null;
    pickDateView.setOnClickListener(null);
    pickDateView = null;
    pickTimeView.setOnClickListener(null);
    pickTimeView = null;
  }
}
