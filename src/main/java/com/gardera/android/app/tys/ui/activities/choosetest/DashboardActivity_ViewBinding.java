/*
 * Binds DashboardActivity's toolbar and list, either from the window's decor view or from a given
 * root; each must exist with its type or binding throws. unbind nulls both fields once.
 */
package com.gardera.android.app.tys.ui.activities.choosetest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mListItems = Utils.findRequiredViewAsType(source, R.id.list_items, "field 'mListItems'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeat unbind call fail the null check with
    // IllegalStateException.
    this.target = null;

    target.mToolbar = null;
    target.mListItems = null;
  }
}
