/*
 * Binds the activity's toolbar and app bar into its fields, then clears them on unbind. Each
 * constructor looks both views up under a root view; the one-argument constructor uses the
 * window's decor view as that root. unbind nulls the two fields and forgets the target, so a
 * second unbind throws instead of running again.
 */
package com.gardera.android.app.tys.ui.activities.choosetest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

/**
 * Puts the toolbar and app bar of activity_fragment_replace into FragmentReplaceActivity.
 */
public class FragmentReplaceActivity_ViewBinding implements Unbinder {
  private FragmentReplaceActivity target;

  @UiThread
  public FragmentReplaceActivity_ViewBinding(FragmentReplaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FragmentReplaceActivity_ViewBinding(FragmentReplaceActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or holds another view type, and the field
    // name appears in the failure message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentReplaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAppBarLayout = null;
  }
}
