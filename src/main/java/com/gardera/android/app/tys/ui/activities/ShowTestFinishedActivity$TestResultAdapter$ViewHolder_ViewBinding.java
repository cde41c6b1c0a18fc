/*
 * Fills the view fields of a ViewHolder from ShowTestFinishedActivity's result adapter with the
 * views of one inflated result card, and clears them again. The constructor is reached through
 * ButterKnife.bind(this, view) in the holder's own constructor, so every card created in
 * onCreateViewHolder runs these lookups once. unbind nulls the holder and its fields, and may run
 * only once per instance.
 */
package com.gardera.android.app.tys.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class ShowTestFinishedActivity$TestResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is null after unbind, which is how a repeated unbind is detected.
   */
  private ShowTestFinishedActivity.TestResultAdapter.ViewHolder target;

  /**
   * There is no one-argument form: source must be the card's own root view, since a holder has no
   * window to search.
   */
  @UiThread
  public ShowTestFinishedActivity$TestResultAdapter$ViewHolder_ViewBinding(ShowTestFinishedActivity.TestResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id is looked up under source only, so ids resolve per card; a missing id or a view of
    // another class throws IllegalStateException naming the field, leaving the holder half filled.
    target.mTextViewPatternName = Utils.findRequiredViewAsType(source, R.id.text_view_pattern_name, "field 'mTextViewPatternName'", TextView.class);
    target.mTextViewTopicName = Utils.findRequiredViewAsType(source, R.id.text_view_topic_name, "field 'mTextViewTopicName'", TextView.class);
    target.mTextViewDateTime = Utils.findRequiredViewAsType(source, R.id.text_view_date_time, "field 'mTextViewDateTime'", TextView.class);
    target.mTextViewMore = Utils.findRequiredViewAsType(source, R.id.text_view_more, "field 'mTextViewMore'", TextView.class);
    target.mTextViewTotalAttempt = Utils.findRequiredViewAsType(source, R.id.text_view_total_attempt, "field 'mTextViewTotalAttempt'", TextView.class);
    target.mTextViewTotalAnswered = Utils.findRequiredViewAsType(source, R.id.text_view_total_answered, "field 'mTextViewTotalAnswered'", TextView.class);
    target.mTextViewTotalWrongAnswered = Utils.findRequiredViewAsType(source, R.id.text_view_total_wrong_answered, "field 'mTextViewTotalWrongAnswered'", TextView.class);
    target.mTextViewTotalNegativeMarks = Utils.findRequiredViewAsType(source, R.id.text_view_total_negative_marks, "field 'mTextViewTotalNegativeMarks'", TextView.class);
    target.mTextViewTotalObtainedMarks = Utils.findRequiredViewAsType(source, R.id.text_view_total_obtained_marks, "field 'mTextViewTotalObtainedMarks'", TextView.class);
    target.mTextViewQuestionTime = Utils.findRequiredViewAsType(source, R.id.text_view_question_time, "field 'mTextViewQuestionTime'", TextView.class);
    target.mTextViewAnswerTime = Utils.findRequiredViewAsType(source, R.id.text_view_answer_time, "field 'mTextViewAnswerTime'", TextView.class);
    target.mLinearLayoutMoreDetails = Utils.findRequiredViewAsType(source, R.id.linear_layout_more_details, "field 'mLinearLayoutMoreDetails'", LinearLayout.class);
    target.mLinearLayoutTestResult = Utils.findRequiredViewAsType(source, R.id.linear_layout_test_result, "field 'mLinearLayoutTestResult'", LinearLayout.class);
    // These seven stat rows are the ones onBindViewHolder gives a background colour each.
    target.trAttempted = Utils.findRequiredViewAsType(source, R.id.trAttempted, "field 'trAttempted'", TableRow.class);
    target.trCorrect = Utils.findRequiredViewAsType(source, R.id.trCorrect, "field 'trCorrect'", TableRow.class);
    target.trWrong = Utils.findRequiredViewAsType(source, R.id.trWrong, "field 'trWrong'", TableRow.class);
    target.trObtained = Utils.findRequiredViewAsType(source, R.id.trObtained, "field 'trObtained'", TableRow.class);
    target.trNegative = Utils.findRequiredViewAsType(source, R.id.trNegative, "field 'trNegative'", TableRow.class);
    target.trQTime = Utils.findRequiredViewAsType(source, R.id.trQTime, "field 'trQTime'", TableRow.class);
    target.trATime = Utils.findRequiredViewAsType(source, R.id.trATime, "field 'trATime'", TableRow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the field before the views means a second call finds null and throws.
    ShowTestFinishedActivity.TestResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields read as null, so onBindViewHolder must not run on an
    // unbound holder.
    target.mTextViewPatternName = null;
    target.mTextViewTopicName = null;
    target.mTextViewDateTime = null;
    target.mTextViewMore = null;
    target.mTextViewTotalAttempt = null;
    target.mTextViewTotalAnswered = null;
    target.mTextViewTotalWrongAnswered = null;
    target.mTextViewTotalNegativeMarks = null;
    target.mTextViewTotalObtainedMarks = null;
    target.mTextViewQuestionTime = null;
    target.mTextViewAnswerTime = null;
    target.mLinearLayoutMoreDetails = null;
    target.mLinearLayoutTestResult = null;
    target.trAttempted = null;
    target.trCorrect = null;
    target.trWrong = null;
    target.trObtained = null;
    target.trNegative = null;
    target.trQTime = null;
    target.trATime = null;
  }
}
