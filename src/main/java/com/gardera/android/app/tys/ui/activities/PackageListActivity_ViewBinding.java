/*
 * Assigns seven views from PackageListActivity's layout to its fields and clears them again in
 * unbind. There are no click handlers, so only the target needs to be kept between binding and
 * unbinding.
 */
package com.gardera.android.app.tys.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class PackageListActivity_ViewBinding implements Unbinder {
  private PackageListActivity target;

  @UiThread
  public PackageListActivity_ViewBinding(PackageListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageListActivity_ViewBinding(PackageListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // message names the field involved.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSpinnerClassList = Utils.findRequiredViewAsType(source, R.id.spinner_class_list, "field 'mSpinnerClassList'", Spinner.class);
    target.mViewPagerPackages = Utils.findRequiredViewAsType(source, R.id.view_pager_packages, "field 'mViewPagerPackages'", ViewPager.class);
    target.mActivityPackageList = Utils.findRequiredViewAsType(source, R.id.activity_package_list, "field 'mActivityPackageList'", CoordinatorLayout.class);
    // The view with id frame_layout_class_list_layout must be a LinearLayout for this cast to
    // succeed.
    target.frameLayoutClassListLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_class_list_layout, "field 'frameLayoutClassListLayout'", LinearLayout.class);
    target.mFrameLayoutSubjects = Utils.findRequiredViewAsType(source, R.id.frame_layout_subjects, "field 'mFrameLayoutSubjects'", FrameLayout.class);
    target.mSubjectList = Utils.findRequiredViewAsType(source, R.id.subject_list, "field 'mSubjectList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageListActivity target = this.target;
    // Calling unbind a second time throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSpinnerClassList = null;
    target.mViewPagerPackages = null;
    target.mActivityPackageList = null;
    target.frameLayoutClassListLayout = null;
    target.mFrameLayoutSubjects = null;
    target.mSubjectList = null;
  }
}
