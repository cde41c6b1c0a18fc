/*
 * Looks up the views of a PlanTestFragment's layout by id, stores them in the fragment's fields,
 * and attaches click handlers to the date icon, the time icon and the schedule button; unbind
 * later clears all of it. The constructor runs once before unbind, and unbind may run only once,
 * since a second call finds target already null and throws. The date and time icons both go to
 * onViewClicked(View), while the schedule button goes to the no-argument onViewClicked(), so the
 * fragment tells the two icons apart by the view it receives.
 */
package com.gardera.android.app.tys.ui.fragment.ptm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class PlanTestFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private PlanTestFragment target;

  /**
   * Clickable views are kept here, apart from the fragment's fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View pickDateView;

  private View pickTimeView;

  private View buttonScheduleTestView;

  @UiThread
  public PlanTestFragment_ViewBinding(final PlanTestFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.scheduleTest = Utils.findRequiredViewAsType(source, R.id.schedule_test, "field 'scheduleTest'", RadioButton.class);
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
    // Clickable views are found and cast in two steps because the same View is both stored in the
    // fragment field and given a listener.
    view = Utils.findRequiredView(source, R.id.pick_date, "field 'pickDate' and method 'onViewClicked'");
    target.pickDate = Utils.castView(view, R.id.pick_date, "field 'pickDate'", ImageView.class);
    pickDateView = view;
    // The debouncing listener ignores clicks that follow a handled click before the main thread
    // runs the re-enable step it posts, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the shared handler can branch on which icon was tapped.
        target.onViewClicked(p0);
      }
    });
    target.editTextDate = Utils.findRequiredViewAsType(source, R.id.edit_text_date, "field 'editTextDate'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.pick_time, "field 'pickTime' and method 'onViewClicked'");
    target.pickTime = Utils.castView(view, R.id.pick_time, "field 'pickTime'", ImageView.class);
    pickTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editTextTime = Utils.findRequiredViewAsType(source, R.id.edit_text_time, "field 'editTextTime'", AppCompatTextView.class);
    target.linearLayoutDateTime = Utils.findRequiredViewAsType(source, R.id.linear_layout_date_time, "field 'linearLayoutDateTime'", LinearLayout.class);
    target.takeTest = Utils.findRequiredViewAsType(source, R.id.take_test, "field 'takeTest'", RadioButton.class);
    target.selectTest = Utils.findRequiredViewAsType(source, R.id.select_test, "field 'selectTest'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.button_schedule_test, "field 'buttonScheduleTest' and method 'onViewClicked'");
    target.buttonScheduleTest = Utils.castView(view, R.id.button_schedule_test, "field 'buttonScheduleTest'", AppCompatButton.class);
    buttonScheduleTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The schedule button uses the overload without arguments, so scheduling does not depend
        // on which view was clicked.
        target.onViewClicked();
      }
    });
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing the fields again.
    PlanTestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the destroyed view tree be released while the fragment lives
    // on; code reading them after unbind sees null.
    target.scheduleTest = null;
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
    target.pickDate = null;
    target.editTextDate = null;
    target.pickTime = null;
    target.editTextTime = null;
    target.linearLayoutDateTime = null;
    target.takeTest = null;
    target.selectTest = null;
    target.buttonScheduleTest = null;
    target.rootLayout = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the fragment
    // through the captured target.
    pickDateView.setOnClickListener(null);
    pickDateView = null;
    pickTimeView.setOnClickListener(null);
    pickTimeView = null;
    buttonScheduleTestView.setOnClickListener(null);
    buttonScheduleTestView = null;
  }
}
