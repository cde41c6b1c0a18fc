/*
 * Wires the question screen's views into a LiveQuestionsActivity. The constructor looks up each id
 * under a root view and stores the view in the activity's field, and it routes clicks on Skip,
 * Submit and Finish to the activity's single onClick. The three clickable views are also kept here
 * so unbind can detach their listeners. Unbind then clears every field it set and may run only
 * once for each binding.
 */
package com.gardera.android.app.tys.ui.activities.questions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.widgets.ScrollDisabledViewpager;

public class LiveQuestionsActivity_ViewBinding implements Unbinder {
  private LiveQuestionsActivity target;

  private View buttonSkipView;

  private View buttonSubmitView;

  private View buttonFinishView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public LiveQuestionsActivity_ViewBinding(LiveQuestionsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveQuestionsActivity_ViewBinding(final LiveQuestionsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field if the id is absent or the view has a
    // different type.
    target.mTextViewTimer = Utils.findRequiredViewAsType(source, R.id.text_view_timer, "field 'mTextViewTimer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_skip, "field 'mButtonSkip' and method 'onClick'");
    target.mButtonSkip = Utils.castView(view, R.id.button_skip, "field 'mButtonSkip'", Button.class);
    // Kept here so unbind can remove the click listener set next.
    buttonSkipView = view;
    // The debouncing listener drops a repeated click that arrives before the earlier one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'mButtonSubmit' and method 'onClick'");
    target.mButtonSubmit = Utils.castView(view, R.id.button_submit, "field 'mButtonSubmit'", Button.class);
    buttonSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFrameLayoutActions = Utils.findRequiredViewAsType(source, R.id.frame_layout_actions, "field 'mFrameLayoutActions'", LinearLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ScrollDisabledViewpager.class);
    target.mRecyclerViewQuestionNumbers = Utils.findRequiredViewAsType(source, R.id.recycler_view_question_numbers, "field 'mRecyclerViewQuestionNumbers'", RecyclerView.class);
    // An optional lookup leaves the field null when the layout has no such id, so activity code
    // that uses this panel has to allow for null.
    target.mSlidingPanelQuestionNumbers = Utils.findOptionalViewAsType(source, R.id.sliding_panel_question_numbers, "field 'mSlidingPanelQuestionNumbers'", SlidingUpPanelLayout.class);
    target.mActivityQuestions = Utils.findRequiredViewAsType(source, R.id.activity_questions, "field 'mActivityQuestions'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.button_finish, "field 'mButtonFinish' and method 'onClick'");
    target.mButtonFinish = Utils.castView(view, R.id.button_finish, "field 'mButtonFinish'", AppCompatButton.class);
    buttonFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveQuestionsActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.mTextViewTimer = null;
    target.mButtonSkip = null;
    target.mButtonSubmit = null;
    target.mFrameLayoutActions = null;
    target.mPager = null;
    target.mRecyclerViewQuestionNumbers = null;
    target.mSlidingPanelQuestionNumbers = null;
    target.mActivityQuestions = null;
    target.mButtonFinish = null;

    // Removing the listeners lets the views stop holding the anonymous classes that refer to the
    // activity.
    buttonSkipView.setOnClickListener(null);
    buttonSkipView = null;
    buttonSubmitView.setOnClickListener(null);
    buttonSubmitView = null;
    buttonFinishView.setOnClickListener(null);
    buttonFinishView = null;
  }
}
