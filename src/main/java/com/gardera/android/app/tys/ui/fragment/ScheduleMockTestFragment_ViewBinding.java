/*
 * Connects a ScheduleMockTestFragment to the views in its layout and later disconnects them, using
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id, casts it,
 * and writes it into the fragment. Most form rows come as a spinner paired with the LinearLayout
 * that encloses it. The schedule button is given a debounced listener that calls the fragment's
 * onClick. The views must already be inflated when the constructor runs. A single call to unbind
 * later sets every bound field back to null and removes the listener. A repeat call to unbind
 * throws.
 */
package com.gardera.android.app.tys.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class ScheduleMockTestFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the marker that the bindings were already cleared.
   */
  private ScheduleMockTestFragment target;

  /**
   * A separate reference to the button, needed because unbind sets mButtonScheduleTest to null but
   * must still remove the listener from this view.
   */
  private View buttonScheduleTestView;

  /**
   * Runs on the main thread; source is the inflated root view. If any id is missing, or a view has
   * a type other than the one requested, ButterKnife throws IllegalStateException. Its message
   * uses the quoted field description.
   */
  @UiThread
  public ScheduleMockTestFragment_ViewBinding(final ScheduleMockTestFragment target, View source) {
    this.target = target;

    View view;
    // This binding has no mTextView2, unlike the live-test binding; the rest of the first block of
    // ids matches it.
    target.mRadioButtonSubject = Utils.findRequiredViewAsType(source, R.id.radio_button_subject, "field 'mRadioButtonSubject'", RadioButton.class);
    target.mRadioButtonTopic = Utils.findRequiredViewAsType(source, R.id.radio_button_topic, "field 'mRadioButtonTopic'", RadioButton.class);
    target.mRadioGroupType = Utils.findRequiredViewAsType(source, R.id.radio_group_type, "field 'mRadioGroupType'", RadioGroup.class);
    target.mSpinnerQuestionPattern = Utils.findRequiredViewAsType(source, R.id.spinner_question_pattern, "field 'mSpinnerQuestionPattern'", AppCompatSpinner.class);
    target.mLinearLayoutQuestionPattern = Utils.findRequiredViewAsType(source, R.id.linear_layout_question_pattern, "field 'mLinearLayoutQuestionPattern'", LinearLayout.class);
    target.mSpinnerLevel = Utils.findRequiredViewAsType(source, R.id.spinner_level, "field 'mSpinnerLevel'", AppCompatSpinner.class);
    target.mLinearLayoutLevel = Utils.findRequiredViewAsType(source, R.id.linear_layout_level, "field 'mLinearLayoutLevel'", LinearLayout.class);
    target.mSpinnerSubject = Utils.findRequiredViewAsType(source, R.id.spinner_subject, "field 'mSpinnerSubject'", AppCompatSpinner.class);
    target.mLinearLayoutSubject = Utils.findRequiredViewAsType(source, R.id.linear_layout_subject, "field 'mLinearLayoutSubject'", LinearLayout.class);
    target.mSpinnerTopic = Utils.findRequiredViewAsType(source, R.id.spinner_topic, "field 'mSpinnerTopic'", AppCompatSpinner.class);
    target.mLinearLayoutTopic = Utils.findRequiredViewAsType(source, R.id.linear_layout_topic, "field 'mLinearLayoutTopic'", LinearLayout.class);
    target.mSpinnerTest = Utils.findRequiredViewAsType(source, R.id.spinner_test, "field 'mSpinnerTest'", AppCompatSpinner.class);
    target.mLinearLayoutTest = Utils.findRequiredViewAsType(source, R.id.linear_layout_test, "field 'mLinearLayoutTest'", LinearLayout.class);
    target.mSpinnerDuration = Utils.findRequiredViewAsType(source, R.id.spinner_duration, "field 'mSpinnerDuration'", AppCompatSpinner.class);
    target.mLinearLayoutDuration = Utils.findRequiredViewAsType(source, R.id.linear_layout_duration, "field 'mLinearLayoutDuration'", LinearLayout.class);
    // These five spinner-and-layout pairs (question set, year, jumble type, start year, end year)
    // exist only in this binding. Each one must be present in the layout, or construction fails.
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
    // The date field is looked up by edit_text_date here, not by the date id used for the
    // live-test form.
    target.mEditTextDate = Utils.findRequiredViewAsType(source, R.id.edit_text_date, "field 'mEditTextDate'", EditText.class);
    target.mEditTextTime = Utils.findRequiredViewAsType(source, R.id.edit_text_time, "field 'mEditTextTime'", EditText.class);
    target.mLinearLayoutDateTime = Utils.findRequiredViewAsType(source, R.id.linear_layout_date_time, "field 'mLinearLayoutDateTime'", LinearLayout.class);
    // The view is found first and cast second, so the uncast View can also take the listener and
    // be kept in buttonScheduleTestView.
    view = Utils.findRequiredView(source, R.id.button_schedule_test, "field 'mButtonScheduleTest' and method 'onClick'");
    target.mButtonScheduleTest = Utils.castView(view, R.id.button_schedule_test, "field 'mButtonScheduleTest'", Button.class);
    buttonScheduleTestView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap gives a single
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the tapped view is not passed to the fragment.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleMockTestFragment target = this.target;
    // Fails fast on a second call, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the bindings count as released even though the
    // fragment's fields are still set at this point.
    this.target = null;

    target.mRadioButtonSubject = null;
    target.mRadioButtonTopic = null;
    target.mRadioGroupType = null;
    target.mSpinnerQuestionPattern = null;
    target.mLinearLayoutQuestionPattern = null;
    target.mSpinnerLevel = null;
    target.mLinearLayoutLevel = null;
    target.mSpinnerSubject = null;
    target.mLinearLayoutSubject = null;
    target.mSpinnerTopic = null;
    target.mLinearLayoutTopic = null;
    target.mSpinnerTest = null;
    target.mLinearLayoutTest = null;
    target.mSpinnerDuration = null;
    target.mLinearLayoutDuration = null;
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
    target.mEditTextDate = null;
    target.mEditTextTime = null;
    target.mLinearLayoutDateTime = null;
    // Every field set in the constructor is set back to null here. A field added to the
    // constructor also needs a matching line in this list, or the fragment keeps a reference to
    // that view.
    target.mButtonScheduleTest = null;

    // Removing the listener releases the fragment that the anonymous listener captured through the
    // final target parameter.
    buttonScheduleTestView.setOnClickListener(null);
    buttonScheduleTestView = null;
  }
}
