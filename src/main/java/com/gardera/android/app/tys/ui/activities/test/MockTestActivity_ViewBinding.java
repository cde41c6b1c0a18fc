/*
 * Fills MockTestActivity's six view fields from the layout under a root view, using the window's
 * decor view when no root is given. It also loads one string resource through the root's context.
 * unbind nulls the view fields and forgets the target, so a second call throws. The string field
 * is left as it is, since it holds no view.
 */
package com.gardera.android.app.tys.ui.activities.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.widgets.EmptyViewRecyclerView;

/**
 * Puts the views of activity_mock_test and the no_schedule_test text into MockTestActivity.
 */
public class MockTestActivity_ViewBinding implements Unbinder {
  private MockTestActivity target;

  @UiThread
  public MockTestActivity_ViewBinding(MockTestActivity target) {
    // With no explicit root the whole window is searched, so this must run after the activity has
    // set its content view, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockTestActivity_ViewBinding(MockTestActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmpty'", TextView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", CoordinatorLayout.class);

    // The string is resolved once, at bind time, from the source view's context, so it follows
    // that context's configuration at that moment.
    target.noScheduleTest = source.getContext().getResources().getString(R.string.no_schedule_test);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockTestActivity target = this.target;
    // The target is copied to a local and cleared before the fields are touched, so a repeated
    // unbind stops here rather than touching an activity that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mEmpty = null;
    target.mSwipeRefresh = null;
    target.mAppBarLayout = null;
    target.activityLayout = null;
  }
}
