/*
 * Connects a MainActivity's view fields to the views under a root: 34 fields in all, including a
 * CalendarView from the materialcalendarview library and two ArcProgressStackView widgets. Seven
 * of them, six LinearLayouts and the CardView cvPackage, also get a DebouncingOnClickListener that
 * passes the clicked view to the target's single onClick method. The binding must be built on the
 * UI thread once the layout is in place. unbind can run only once: it nulls all 34 fields,
 * detaches the seven listeners and clears the target.
 */
package com.gardera.android.app.tys.ui.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.applandeo.materialcalendarview.CalendarView;
import com.gardera.android.app.tys.R;

import devlight.io.library.ArcProgressStackView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind call detects this and throws.
   */
  private MainActivity target;

  /**
   * The seven clickable views are kept in these fields only so unbind can remove their listeners.
   */
  private View lltestyourselfView;

  private View lltypetestView;

  private View llptmView;

  private View llresultView;

  private View llBuyPackageView;

  private View llTrialTestView;

  private View cvPackageView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Falls back to the window's decor view as the lookup root. This requires the activity's
    // content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Fields without click handling are looked up and type-checked in one call each. A missing id
    // or a wrong type throws IllegalStateException with the field name.
    target.llNonRegistered = Utils.findRequiredViewAsType(source, R.id.llNonRegistered, "field 'llNonRegistered'", LinearLayout.class);
    target.llRegisteredUser = Utils.findRequiredViewAsType(source, R.id.llRegisteredUser, "field 'llRegisteredUser'", LinearLayout.class);
    target.mMoreOptions = Utils.findRequiredViewAsType(source, R.id.image_button_more_package, "field 'mMoreOptions'", ImageButton.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mSwitchDayNight = Utils.findRequiredViewAsType(source, R.id.switch_day_night, "field 'mSwitchDayNight'", ToggleButton.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'mNavigationView'", NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.llMainLayout = Utils.findRequiredViewAsType(source, R.id.llMainLayout, "field 'llMainLayout'", LinearLayout.class);
    target.mIvSelectedColor = Utils.findRequiredViewAsType(source, R.id.iv_selected_color, "field 'mIvSelectedColor'", ImageView.class);
    // Clickable views follow four steps: find the required view, cast it to the field's type,
    // remember it for unbind, and attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.lltestyourself, "field 'lltestyourself' and method 'onClick'");
    target.lltestyourself = Utils.castView(view, R.id.lltestyourself, "field 'lltestyourself'", LinearLayout.class);
    lltestyourselfView = view;
    // All seven listeners call the same target.onClick. The clicked view passed in is the only
    // thing that tells the click sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same pattern as above: a LinearLayout field whose clicks go to onClick.
    view = Utils.findRequiredView(source, R.id.lltypetest, "field 'lltypetest' and method 'onClick'");
    target.lltypetest = Utils.castView(view, R.id.lltypetest, "field 'lltypetest'", LinearLayout.class);
    lltypetestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llptm, "field 'llptm' and method 'onClick'");
    target.llptm = Utils.castView(view, R.id.llptm, "field 'llptm'", LinearLayout.class);
    llptmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llresult, "field 'llresult' and method 'onClick'");
    target.llresult = Utils.castView(view, R.id.llresult, "field 'llresult'", LinearLayout.class);
    llresultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same lookup-cast-store-listen sequence for the llBuyPackage container.
    view = Utils.findRequiredView(source, R.id.llBuyPackage, "field 'llBuyPackage' and method 'onClick'");
    target.llBuyPackage = Utils.castView(view, R.id.llBuyPackage, "field 'llBuyPackage'", LinearLayout.class);
    llBuyPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTrialTest, "field 'llTrialTest' and method 'onClick'");
    target.llTrialTest = Utils.castView(view, R.id.llTrialTest, "field 'llTrialTest'", LinearLayout.class);
    llTrialTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The thirteen TextView fields that follow carry no click handling and are bound by type only.
    target.tvPackage = Utils.findRequiredViewAsType(source, R.id.tvPackage, "field 'tvPackage'", TextView.class);
    target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tvProfileName, "field 'tvProfileName'", TextView.class);
    target.tvExpires = Utils.findRequiredViewAsType(source, R.id.tvExpires, "field 'tvExpires'", TextView.class);
    target.tvRemaining = Utils.findRequiredViewAsType(source, R.id.tvRemaining, "field 'tvRemaining'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvTestTaken = Utils.findRequiredViewAsType(source, R.id.tvTestTaken, "field 'tvTestTaken'", TextView.class);
    target.tvScheduledTests = Utils.findRequiredViewAsType(source, R.id.tvScheduledTests, "field 'tvScheduledTests'", TextView.class);
    target.tvQuestions = Utils.findRequiredViewAsType(source, R.id.tvQuestions, "field 'tvQuestions'", TextView.class);
    target.tvPractice = Utils.findRequiredViewAsType(source, R.id.tvPractice, "field 'tvPractice'", TextView.class);
    target.tvQAttemted = Utils.findRequiredViewAsType(source, R.id.tvQAttemted, "field 'tvQAttemted'", TextView.class);
    target.tvCorrectAnswers = Utils.findRequiredViewAsType(source, R.id.tvCorrectAnswers, "field 'tvCorrectAnswers'", TextView.class);
    target.tvWrongAnswers = Utils.findRequiredViewAsType(source, R.id.tvWrongAnswers, "field 'tvWrongAnswers'", TextView.class);
    target.tvtotalQuestions = Utils.findRequiredViewAsType(source, R.id.tvtotalQuestions, "field 'tvtotalQuestions'", TextView.class);
    // The only clickable view that is not a LinearLayout: a CardView cast and wired like the
    // others.
    view = Utils.findRequiredView(source, R.id.cvPackage, "field 'cvPackage' and method 'onClick'");
    target.cvPackage = Utils.castView(view, R.id.cvPackage, "field 'cvPackage'", CardView.class);
    cvPackageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
    // Two separate ArcProgressStackView fields come from different ids, apsv_bg and apsv. Each
    // must be present in the layout.
    target.mApsvBg = Utils.findRequiredViewAsType(source, R.id.apsv_bg, "field 'mApsvBg'", ArcProgressStackView.class);
    target.mApsv = Utils.findRequiredViewAsType(source, R.id.apsv, "field 'mApsv'", ArcProgressStackView.class);
    // CalendarView here is the materialcalendarview library's class, not
    // android.widget.CalendarView, so the layout must declare that type.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Reading into a local and clearing this.target first means a repeated unbind fails
    // immediately instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 34 bound fields are reset to null; any access after unbind will see null.
    target.llNonRegistered = null;
    target.llRegisteredUser = null;
    target.mMoreOptions = null;
    target.mSwipeRefresh = null;
    target.mSwitchDayNight = null;
    target.mToolbar = null;
    target.mNavigationView = null;
    target.mDrawerLayout = null;
    target.llMainLayout = null;
    target.mIvSelectedColor = null;
    target.lltestyourself = null;
    target.lltypetest = null;
    target.llptm = null;
    target.llresult = null;
    target.llBuyPackage = null;
    target.llTrialTest = null;
    target.tvPackage = null;
    target.tvProfileName = null;
    target.tvExpires = null;
    target.tvRemaining = null;
    target.tvAmount = null;
    target.tvTestTaken = null;
    target.tvScheduledTests = null;
    target.tvQuestions = null;
    target.tvPractice = null;
    target.tvQAttemted = null;
    target.tvCorrectAnswers = null;
    target.tvWrongAnswers = null;
    target.tvtotalQuestions = null;
    target.cvPackage = null;
    target.ivProfile = null;
    target.mApsvBg = null;
    target.mApsv = null;
    target.calendarView = null;

    // Each of the seven stored views has its listener removed and is then dropped, so the views no
    // longer refer to the activity through the anonymous handlers.
    lltestyourselfView.setOnClickListener(null);
    lltestyourselfView = null;
    lltypetestView.setOnClickListener(null);
    lltypetestView = null;
    llptmView.setOnClickListener(null);
    llptmView = null;
    llresultView.setOnClickListener(null);
    llresultView = null;
    llBuyPackageView.setOnClickListener(null);
    llBuyPackageView = null;
    llTrialTestView.setOnClickListener(null);
    llTrialTestView = null;
    cvPackageView.setOnClickListener(null);
    cvPackageView = null;
  }
}
