/*
 * Binds ChooseLoginActivity's tab layout, pager and root layout, and routes the sign-up button to
 * the activity's onClick; unbind clears all of it. The one-argument constructor binds against the
 * activity's decor view, so it can run once the content view is set.
 */
package com.gardera.android.app.tys.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.widgets.ScrollDisabledViewpager;

public class ChooseLoginActivity_ViewBinding implements Unbinder {
  private ChooseLoginActivity target;

  /**
   * Held only so that unbind can clear the sign-up button's listener.
   */
  private View viewBtnSignUp;

  @UiThread
  public ChooseLoginActivity_ViewBinding(ChooseLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLoginActivity_ViewBinding(final ChooseLoginActivity target, View source) {
    this.target = target;

    target.mTabLayoutLogin = Utils.findRequiredViewAsType(source, R.id.tab_layout_login, "field 'mTabLayoutLogin'", TabLayout.class);
    // The pager is cast to ScrollDisabledViewpager, so the layout must use that class at this id
    // or binding fails.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ScrollDisabledViewpager.class);
    target.mActivityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'mActivityLogin'", CoordinatorLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_sign_up, "method 'onClick'");
    viewBtnSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLoginActivity target = this.target;
    // unbind works only once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayoutLogin = null;
    target.mPager = null;
    target.mActivityLogin = null;

    viewBtnSignUp.setOnClickListener(null);
    viewBtnSignUp = null;
  }
}
