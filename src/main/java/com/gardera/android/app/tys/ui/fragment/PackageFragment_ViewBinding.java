/*
 * Attaches the package name, amount and total amount text views, the tag list and the coloured
 * background layout to a PackageFragment, and forwards taps on the select button to its onClick.
 * The constructor performs every lookup. unbind undoes them and can succeed only once.
 */
package com.gardera.android.app.tys.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class PackageFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings are already gone.
   */
  private PackageFragment target;

  /**
   * Held only so its click listener can be removed in unbind.
   */
  private View buttonSelectPackageView;

  @UiThread
  public PackageFragment_ViewBinding(final PackageFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing or the view's
    // class does not match.
    target.mTextViewPackageName = Utils.findRequiredViewAsType(source, R.id.text_view_package_name, "field 'mTextViewPackageName'", TextView.class);
    target.mBackgroundViewColor = Utils.findRequiredViewAsType(source, R.id.background_view_color, "field 'mBackgroundViewColor'", RelativeLayout.class);
    target.mListViewTags = Utils.findRequiredViewAsType(source, R.id.list_view_tags, "field 'mListViewTags'", RecyclerView.class);
    target.mTextViewAmount = Utils.findRequiredViewAsType(source, R.id.text_view_amount, "field 'mTextViewAmount'", TextView.class);
    target.mTextViewTotalAmount = Utils.findRequiredViewAsType(source, R.id.text_view_total_amount, "field 'mTextViewTotalAmount'", TextView.class);
    // The same view fills the mButtonSelectPackage field and receives the click handler, so it is
    // looked up only once.
    view = Utils.findRequiredView(source, R.id.button_select_package, "field 'mButtonSelectPackage' and method 'onClick'");
    target.mButtonSelectPackage = Utils.castView(view, R.id.button_select_package, "field 'mButtonSelectPackage'", TextView.class);
    buttonSelectPackageView = view;
    // The debouncing listener ignores taps while a prior click is still pending on the main
    // thread.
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
    PackageFragment target = this.target;
    // A repeated unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewPackageName = null;
    target.mBackgroundViewColor = null;
    target.mListViewTags = null;
    target.mTextViewAmount = null;
    target.mTextViewTotalAmount = null;
    target.mButtonSelectPackage = null;

    // Removing the listener breaks the view's link back to the fragment.
    buttonSelectPackageView.setOnClickListener(null);
    buttonSelectPackageView = null;
  }
}
