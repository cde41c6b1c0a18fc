/*
 * Fills PracticeListFragment's list, empty-text and progress-bar fields from a root view, and
 * nulls them again on unbind. With only the two-argument constructor, the caller supplies the
 * fragment's inflated view as the root. Because the target is cleared first, a second unbind
 * throws.
 */
package com.gardera.android.app.tys.ui.fragment.tests;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.widgets.EmptyViewRecyclerView;

/**
 * Puts the list, its empty text and the progress bar into a PracticeListFragment.
 */
public class PracticeListFragment_ViewBinding implements Unbinder {
  private PracticeListFragment target;

  @UiThread
  public PracticeListFragment_ViewBinding(PracticeListFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes binding fail here, with the field name in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EmptyViewRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvEmpty = null;
    target.progressBar = null;
  }
}
