/*
 * Binds a TypeNowFragment to its layout: eleven spinners, each with a LinearLayout under a
 * matching id, plus a root layout and a schedule button whose clicks call the fragment's
 * no-argument onViewClicked. The constructor fills every field in one pass on the UI thread.
 * unbind clears the same fields and the button's listener, and it throws if it is called again.
 * Because the fragment's fields and the listener both point into the bound view tree, the fragment
 * has to call unbind before it lets go of that tree.
 */
package com.gardera.android.app.tys.ui.fragment.type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class TypeNowFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind recognises a repeated
   * call.
   */
  private TypeNowFragment target;

  /**
   * Holds the button view independently of the fragment's field, because unbind nulls the field
   * before it removes the listener.
   */
  private View buttonScheduleTestView;

  @UiThread
  public TypeNowFragment_ViewBinding(final TypeNowFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field when the id is missing from
    // source or the view has the wrong class, so a layout that lacks any of these ids cannot be
    // bound at all.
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
    // The question set, jumble type, start year, end year and year pairs use the same
    // find-and-cast rule as the six pairs above; every one of them must exist in the layout.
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
    // The description names both the field and the click method, because this single lookup serves
    // both of them.
    view = Utils.findRequiredView(source, R.id.button_schedule_test, "field 'buttonScheduleTest' and method 'onViewClicked'");
    // The check here is only against Button, so any Button subclass in the layout passes.
    target.buttonScheduleTest = Utils.castView(view, R.id.button_schedule_test, "field 'buttonScheduleTest'", Button.class);
    buttonScheduleTestView = view;
    // Rapid repeat taps are absorbed by the debouncing listener, so one burst of clicks triggers
    // at most one schedule request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Looking up rootLayout after the button changes nothing, since each lookup reads source
    // independently of the others.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeNowFragment target = this.target;
    // Fails fast on a second call; without this check the later listener removal would hit an
    // already nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the instance counts as unbound even if a later step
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
    target.buttonScheduleTest = null;
    target.rootLayout = null;

    // Detaching the listener drops its reference to the fragment; only after that is the stored
    // view itself released.
    buttonScheduleTestView.setOnClickListener(null);
    buttonScheduleTestView = null;
  }
}
