/*
 * Connects a ScheduleMockActivity to its layout. The constructor looks up each view by id, assigns
 * it to the matching activity field and attaches a click handler to the schedule button. unbind
 * then nulls every one of those fields and detaches the handler. The two must be called in that
 * order. A binding can be unbound only once, and the activity's view fields are unusable after
 * that.
 */
package com.gardera.android.app.tys.ui.activities.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class ScheduleMockActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that null is what marks
   * the binding as cleared.
   */
  private ScheduleMockActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's own button field has
   * been nulled.
   */
  private View buttonScheduleTestView;

  @UiThread
  public ScheduleMockActivity_ViewBinding(ScheduleMockActivity target) {
    // The one-argument form searches the window's decor view, which is the whole view tree of the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleMockActivity_ViewBinding(final ScheduleMockActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the layout or the view is
    // not of the given class. A layout without any one of these views therefore fails at bind time
    // instead of later with a NullPointerException.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mSpinnerQuestionPattern = Utils.findRequiredViewAsType(source, R.id.spinner_question_pattern, "field 'mSpinnerQuestionPattern'", AppCompatSpinner.class);
    target.mLinearLayoutQuestionPattern = Utils.findRequiredViewAsType(source, R.id.linear_layout_question_pattern, "field 'mLinearLayoutQuestionPattern'", LinearLayout.class);
    target.mSpinnerLevel = Utils.findRequiredViewAsType(source, R.id.spinner_level, "field 'mSpinnerLevel'", AppCompatSpinner.class);
    target.mLinearLayoutLevel = Utils.findRequiredViewAsType(source, R.id.linear_layout_level, "field 'mLinearLayoutLevel'", LinearLayout.class);
    target.mSpinnerQuestionSet = Utils.findRequiredViewAsType(source, R.id.spinner_question_set, "field 'mSpinnerQuestionSet'", AppCompatSpinner.class);
    target.mLinearLayoutQuestionSet = Utils.findRequiredViewAsType(source, R.id.linear_layout_question_set, "field 'mLinearLayoutQuestionSet'", LinearLayout.class);
    target.mSpinnerYear = Utils.findRequiredViewAsType(source, R.id.spinner_year, "field 'mSpinnerYear'", AppCompatSpinner.class);
    target.mLinearLayoutYear = Utils.findRequiredViewAsType(source, R.id.linear_layout_year, "field 'mLinearLayoutYear'", LinearLayout.class);
    target.mSpinnerJumbleType = Utils.findRequiredViewAsType(source, R.id.spinner_jumble_type, "field 'mSpinnerJumbleType'", AppCompatSpinner.class);
    target.mLinearLayoutJumbleType = Utils.findRequiredViewAsType(source, R.id.linear_layout_jumble_type, "field 'mLinearLayoutJumbleType'", LinearLayout.class);
    target.mSpinnerStartYear = Utils.findRequiredViewAsType(source, R.id.spinner_start_year, "field 'mSpinnerStartYear'", AppCompatSpinner.class);
    target.mLinearLayoutStartYear = Utils.findRequiredViewAsType(source, R.id.linear_layout_start_year, "field 'mLinearLayoutStartYear'", LinearLayout.class);
    target.mSpinnerEndYear = Utils.findRequiredViewAsType(source, R.id.spinner_end_year, "field 'mSpinnerEndYear'", AppCompatSpinner.class);
    target.mLinearLayoutEndYear = Utils.findRequiredViewAsType(source, R.id.linear_layout_end_year, "field 'mLinearLayoutEndYear'", LinearLayout.class);
    target.mSpinnerSubject = Utils.findRequiredViewAsType(source, R.id.spinner_subject, "field 'mSpinnerSubject'", AppCompatSpinner.class);
    target.mLinearLayoutSubject = Utils.findRequiredViewAsType(source, R.id.linear_layout_subject, "field 'mLinearLayoutSubject'", LinearLayout.class);
    target.mSpinnerTopic = Utils.findRequiredViewAsType(source, R.id.spinner_topic, "field 'mSpinnerTopic'", AppCompatSpinner.class);
    target.mLinearLayoutTopic = Utils.findRequiredViewAsType(source, R.id.linear_layout_topic, "field 'mLinearLayoutTopic'", LinearLayout.class);
    target.mSpinnerTest = Utils.findRequiredViewAsType(source, R.id.spinner_test, "field 'mSpinnerTest'", AppCompatSpinner.class);
    target.mLinearLayoutTest = Utils.findRequiredViewAsType(source, R.id.linear_layout_test, "field 'mLinearLayoutTest'", LinearLayout.class);
    target.mSpinnerDuration = Utils.findRequiredViewAsType(source, R.id.spinner_duration, "field 'mSpinnerDuration'", AppCompatSpinner.class);
    target.mLinearLayoutDuration = Utils.findRequiredViewAsType(source, R.id.linear_layout_duration, "field 'mLinearLayoutDuration'", LinearLayout.class);
    target.mEditTextDate = Utils.findRequiredViewAsType(source, R.id.edit_text_date, "field 'mEditTextDate'", EditText.class);
    target.mEditTextTime = Utils.findRequiredViewAsType(source, R.id.edit_text_time, "field 'mEditTextTime'", EditText.class);
    target.mLinearLayoutDateTime = Utils.findRequiredViewAsType(source, R.id.linear_layout_date_time, "field 'mLinearLayoutDateTime'", LinearLayout.class);
    // The button is fetched first as a plain View so that one reference can be cast for the field,
    // stored for unbind and given the listener. The description names both the field and the
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.button_schedule_test, "field 'mButtonScheduleTest' and method 'onClick'");
    target.mButtonScheduleTest = Utils.castView(view, R.id.button_schedule_test, "field 'mButtonScheduleTest'", Button.class);
    buttonScheduleTestView = view;
    // The debouncing listener ignores further clicks until the main thread has run again after the
    // first, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter, not the field, so it would still reach the
        // activity after unbind nulls this.target; unbind removes the listener to stop that.
        target.onClick();
      }
    });
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleMockActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first so that the binding no longer holds the activity, even while
    // the field resets below run.
    this.target = null;

    // Nulling every view field drops the activity's references to its view tree; the activity must
    // not read these fields after this point.
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mSpinnerQuestionPattern = null;
    target.mLinearLayoutQuestionPattern = null;
    target.mSpinnerLevel = null;
    target.mLinearLayoutLevel = null;
    target.mSpinnerQuestionSet = null;
    target.mLinearLayoutQuestionSet = null;
    target.mSpinnerYear = null;
    target.mLinearLayoutYear = null;
    target.mSpinnerJumbleType = null;
    target.mLinearLayoutJumbleType = null;
    target.mSpinnerStartYear = null;
    target.mLinearLayoutStartYear = null;
    target.mSpinnerEndYear = null;
    target.mLinearLayoutEndYear = null;
    target.mSpinnerSubject = null;
    target.mLinearLayoutSubject = null;
    target.mSpinnerTopic = null;
    target.mLinearLayoutTopic = null;
    target.mSpinnerTest = null;
    target.mLinearLayoutTest = null;
    target.mSpinnerDuration = null;
    target.mLinearLayoutDuration = null;
    target.mEditTextDate = null;
    target.mEditTextTime = null;
    target.mLinearLayoutDateTime = null;
    target.mButtonScheduleTest = null;
    target.activityLayout = null;

    // Removing the listener releases the activity that the anonymous listener holds through its
    // captured target.
    buttonScheduleTestView.setOnClickListener(null);
    buttonScheduleTestView = null;
  }
}
