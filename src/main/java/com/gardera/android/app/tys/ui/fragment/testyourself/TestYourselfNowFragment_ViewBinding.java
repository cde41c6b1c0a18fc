/*
 * Looks up the views of a TestYourselfNowFragment layout by resource id, stores them into the
 * fragment's fields, and wires clicks on the schedule button to the fragment's no-argument
 * onViewClicked. The constructor does all the binding at once on the UI thread. unbind undoes it
 * by nulling the same fields and removing the listener, and it may run only once per instance. The
 * fragment is expected to call unbind before its view hierarchy is dropped, so that no field or
 * listener keeps the old views alive.
 */
package com.gardera.android.app.tys.ui.fragment.testyourself;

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

public class TestYourselfNowFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is what marks the
   * bindings as already cleared.
   */
  private TestYourselfNowFragment target;

  /**
   * Kept apart from the fragment's buttonScheduleTest field so that unbind can still detach the
   * listener after it has nulled that field.
   */
  private View buttonScheduleTestView;

  @UiThread
  public TestYourselfNowFragment_ViewBinding(final TestYourselfNowFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source has no view with the id or the view is not of the given class;
    // the quoted text only names the field in that error message.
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
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // Found as a plain View first because the same view both fills a field and receives a
    // listener; castView then checks that it is an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.button_schedule_test, "field 'buttonScheduleTest' and method 'onViewClicked'");
    target.buttonScheduleTest = Utils.castView(view, R.id.button_schedule_test, "field 'buttonScheduleTest'", AppCompatButton.class);
    buttonScheduleTestView = view;
    // The debouncing listener ignores clicks that follow each other too quickly, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestYourselfNowFragment target = this.target;
    // A second unbind fails here rather than reaching setOnClickListener on the button view that
    // the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.rootLayout = null;
    target.buttonScheduleTest = null;

    // The anonymous listener holds the fragment, so leaving it attached would keep the fragment
    // reachable from the view.
    buttonScheduleTestView.setOnClickListener(null);
    buttonScheduleTestView = null;
  }
}
