/*
 * Butter Knife binding for LandingPageActivity. The constructor finds both buttons in the window's
 * decor view and routes their clicks to the activity's single onClick, which switches on the view
 * id. unbind detaches the listeners and drops all references.
 */
package com.gardera.android.app.tys.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class LandingPageActivity_ViewBinding implements Unbinder {
  private LandingPageActivity target;

  private View buttonLoginView;

  private View buttonSignUpView;

  @UiThread
  public LandingPageActivity_ViewBinding(LandingPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LandingPageActivity_ViewBinding(final LandingPageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks this id, naming the method in the error.
    view = Utils.findRequiredView(source, R.id.button_login, "method 'onClick'");
    buttonLoginView = view;
    // The debouncing listener ignores repeat clicks until its posted reset runs, so a double tap
    // starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_sign_up, "method 'onClick'");
    buttonSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
    buttonSignUpView.setOnClickListener(null);
    buttonSignUpView = null;
  }
}
