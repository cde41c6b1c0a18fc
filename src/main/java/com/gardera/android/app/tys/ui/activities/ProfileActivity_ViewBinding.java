/*
 * Connects the view fields of ProfileActivity to the views of its inflated layout, and later
 * releases them. A constructor looks up each id under a source view and writes the typed result
 * into the matching field on the activity. unbind then nulls those fields and drops the activity.
 * Each instance binds once and unbinds once, and a second unbind throws.
 */
package com.gardera.android.app.tys.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set by the constructor and nulled by unbind, so null means the bindings
   * are already cleared.
   */
  private ProfileActivity target;

  /**
   * Uses the activity's window decor view as the search root, so the layout must already be set on
   * the window or the first required lookup fails.
   */
  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view may be passed as source, as long as every id looked up below sits somewhere under it.
   */
  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field name in its message, if the
    // id is not found or the view is not of the given class; fields before the failing one stay
    // assigned and later ones are left untouched.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mEditViewName = Utils.findRequiredViewAsType(source, R.id.edit_view_name, "field 'mEditViewName'", TextInputEditText.class);
    target.mEditViewEmail = Utils.findRequiredViewAsType(source, R.id.edit_view_email, "field 'mEditViewEmail'", TextInputEditText.class);
    target.mEditViewNumber = Utils.findRequiredViewAsType(source, R.id.edit_view_number, "field 'mEditViewNumber'", TextInputEditText.class);
    target.mEditViewAddress = Utils.findRequiredViewAsType(source, R.id.edit_view_address, "field 'mEditViewAddress'", TextInputEditText.class);
    target.mSpinnerGender = Utils.findRequiredViewAsType(source, R.id.spinner_gender, "field 'mSpinnerGender'", Spinner.class);
    target.mEditTextViewFatherName = Utils.findRequiredViewAsType(source, R.id.edit_text_view_father_name, "field 'mEditTextViewFatherName'", TextInputEditText.class);
    target.mEditTextViewMotherName = Utils.findRequiredViewAsType(source, R.id.edit_text_view_mother_name, "field 'mEditTextViewMotherName'", TextInputEditText.class);
    target.mEditTextViewFatherEmail = Utils.findRequiredViewAsType(source, R.id.edit_text_view_father_email, "field 'mEditTextViewFatherEmail'", TextInputEditText.class);
    target.mEditTextViewFatherAltEmail = Utils.findRequiredViewAsType(source, R.id.edit_text_view_father_alt_email, "field 'mEditTextViewFatherAltEmail'", TextInputEditText.class);
    target.mEditTextViewFatherNumber = Utils.findRequiredViewAsType(source, R.id.edit_text_view_father_number, "field 'mEditTextViewFatherNumber'", TextInputEditText.class);
    target.mEditTextViewFatherAltMobile = Utils.findRequiredViewAsType(source, R.id.edit_text_view_father_alt_mobile, "field 'mEditTextViewFatherAltMobile'", TextInputEditText.class);
    target.mActivityProfile = Utils.findRequiredViewAsType(source, R.id.activity_profile, "field 'mActivityProfile'", CoordinatorLayout.class);
    target.mFrameLayoutGender = Utils.findRequiredViewAsType(source, R.id.frame_layout_gender, "field 'mFrameLayoutGender'", FrameLayout.class);
    target.mVisibleLinearProfile = Utils.findRequiredViewAsType(source, R.id.visible_linear_profile, "field 'mVisibleLinearProfile'", LinearLayout.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read and nulled before the views are cleared, so any later call finds null and
    // throws.
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference set in the constructor; after this the activity's view fields
    // read as null until it is bound again.
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mEditViewName = null;
    target.mEditViewEmail = null;
    target.mEditViewNumber = null;
    target.mEditViewAddress = null;
    target.mSpinnerGender = null;
    target.mEditTextViewFatherName = null;
    target.mEditTextViewMotherName = null;
    target.mEditTextViewFatherEmail = null;
    target.mEditTextViewFatherAltEmail = null;
    target.mEditTextViewFatherNumber = null;
    target.mEditTextViewFatherAltMobile = null;
    target.mActivityProfile = null;
    target.mFrameLayoutGender = null;
    target.mVisibleLinearProfile = null;
    target.ivProfile = null;
    target.btnSubmit = null;
    target.tvName = null;
  }
}
