/*
 * The one-argument constructor binds from the activity window's decor view, and the two-argument
 * one binds from any given root. Each view must exist with the expected type, or
 * Utils.findRequiredViewAsType throws and names the field. The empty-state string comes from the
 * resources of the root view's context. unbind nulls the five view fields.
 */
package com.gardera.android.app.tys.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.widgets.EmptyViewRecyclerView;

/**
 * Binds the results screen's toolbar, list, refresh layout and empty text, and its empty-state
 * string; unbind() clears the views once.
 */
public class ShowTestFinishedActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as already cleared.
   */
  private ShowTestFinishedActivity target;

  @UiThread
  public ShowTestFinishedActivity_ViewBinding(ShowTestFinishedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowTestFinishedActivity_ViewBinding(ShowTestFinishedActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", EmptyViewRecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mEmpty'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The string field is not reset by unbind, so it keeps its value afterwards.
    target.noTestResults = res.getString(R.string.no_test_results);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowTestFinishedActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
    target.mEmpty = null;
  }
}
