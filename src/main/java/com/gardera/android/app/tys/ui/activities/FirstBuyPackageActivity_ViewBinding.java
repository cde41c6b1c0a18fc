/*
 * Assigns FirstBuyPackageActivity's six bound view fields from views looked up by id, and sets
 * them back to null in unbind. No click handlers are bound, so no view is kept and unbind only
 * clears fields.
 */
package com.gardera.android.app.tys.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class FirstBuyPackageActivity_ViewBinding implements Unbinder {
  private FirstBuyPackageActivity target;

  /**
   * Uses the activity's window decor view as the search root, so it must run after the content
   * view is set.
   */
  @UiThread
  public FirstBuyPackageActivity_ViewBinding(FirstBuyPackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstBuyPackageActivity_ViewBinding(FirstBuyPackageActivity target, View source) {
    this.target = target;

    target.mSpinnerClassList = Utils.findRequiredViewAsType(source, R.id.spinner_class_list, "field 'mSpinnerClassList'", Spinner.class);
    // The frame layout and the spinner container are typed as ViewGroup, so any container class at
    // those ids passes the lookup.
    target.mFrameLayoutSubjects = Utils.findRequiredViewAsType(source, R.id.frame_layout_subjects, "field 'mFrameLayoutSubjects'", ViewGroup.class);
    target.mViewPagerPackages = Utils.findRequiredViewAsType(source, R.id.view_pager_packages, "field 'mViewPagerPackages'", ViewPager.class);
    target.mSubjectList = Utils.findRequiredViewAsType(source, R.id.subject_list, "field 'mSubjectList'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSpinnerContainer = Utils.findRequiredViewAsType(source, R.id.spinner_container, "field 'mSpinnerContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstBuyPackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.mSpinnerClassList = null;
    target.mFrameLayoutSubjects = null;
    target.mViewPagerPackages = null;
    target.mSubjectList = null;
    target.mToolbar = null;
    target.mSpinnerContainer = null;
  }
}
