/*
 * Binds TrailTestActivity's toolbar field from the decor view or a given root, and nulls it on
 * unbind; clearing the stored target makes a second unbind throw.
 */
package com.gardera.android.app.tys.ui.activities.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

/**
 * Puts the toolbar of activity_fragment_replace into TrailTestActivity.
 */
public class TrailTestActivity_ViewBinding implements Unbinder {
  private TrailTestActivity target;

  @UiThread
  public TrailTestActivity_ViewBinding(TrailTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrailTestActivity_ViewBinding(TrailTestActivity target, View source) {
    this.target = target;

    // This fails at bind time if the layout has no Toolbar under this id, rather than leaving the
    // field null.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrailTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
