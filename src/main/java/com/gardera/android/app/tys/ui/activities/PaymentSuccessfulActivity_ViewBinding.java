/*
 * Binds a payment result screen's views to fields of PaymentSuccessfulActivity, wires six buttons
 * to its click methods and copies three resource values into it. The constructor looks up every
 * view under one root view and fails fast if any is absent. It keeps each clickable view so that
 * unbind can later detach its listener. unbind may run only once, after the constructor, and
 * clears every bound field and listener so the views no longer hold the activity.
 */
package com.gardera.android.app.tys.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardera.android.app.tys.R;

public class PaymentSuccessfulActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null is also the sign
   * that bindings were already cleared.
   */
  private PaymentSuccessfulActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove the listener attached in the
   * constructor; the target's own button fields are nulled separately.
   */
  private View btnPaymentSuccessView;

  private View btnRetryView;

  private View btnCancelView;

  private View btnDoneView;

  private View btnRetrySendView;

  private View btnRetryPaymentView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or else the required lookups find nothing and throw.
   */
  @UiThread
  public PaymentSuccessfulActivity_ViewBinding(PaymentSuccessfulActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each findRequired call throws if the id is missing under source
   * and puts the quoted description in the message. The AsType and castView variants also throw if
   * the view is not of the expected class.
   */
  @UiThread
  public PaymentSuccessfulActivity_ViewBinding(final PaymentSuccessfulActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into the target field, remembered for
    // unbind and then given a listener.
    View view;
    target.tvPaymentSuccessTitle = Utils.findRequiredViewAsType(source, R.id.tv_payment_success_title, "field 'tvPaymentSuccessTitle'", TextView.class);
    target.tablePayment = Utils.findRequiredViewAsType(source, R.id.table_payment, "field 'tablePayment'", TableLayout.class);
    target.llSvContent = Utils.findRequiredViewAsType(source, R.id.ll_sv_content, "field 'llSvContent'", LinearLayout.class);
    target.scView = Utils.findRequiredViewAsType(source, R.id.sc_view, "field 'scView'", ScrollView.class);
    target.tryAgainLayout = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'tryAgainLayout'", LinearLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_payment_success, "field 'mBtnPaymentSuccess' and method 'okFinish'");
    target.mBtnPaymentSuccess = Utils.castView(view, R.id.btn_payment_success, "field 'mBtnPaymentSuccess'", Button.class);
    btnPaymentSuccessView = view;
    // A debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap calls okFinish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okFinish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry, "field 'mBtnRetry' and method 'retryPayment'");
    target.mBtnRetry = Utils.castView(view, R.id.btn_retry, "field 'mBtnRetry'", Button.class);
    btnRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryPayment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'cancelPayment'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPayment(p0);
      }
    });
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mPaymentFullLayout = Utils.findRequiredViewAsType(source, R.id.payment_full_layout, "field 'mPaymentFullLayout'", LinearLayout.class);
    target.mImgStatus = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'mImgStatus'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvBillingAddress = Utils.findRequiredViewAsType(source, R.id.tv_billing_address, "field 'mTvBillingAddress'", TextView.class);
    target.mTvPaymentMode = Utils.findRequiredViewAsType(source, R.id.tv_payment_mode, "field 'mTvPaymentMode'", TextView.class);
    // Done, retry-send and retry-payment all call the same onClick, whose only clue to which
    // button was pressed is the clicked view passed to it.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'mBtnDone' and method 'onClick'");
    target.mBtnDone = Utils.castView(view, R.id.btn_done, "field 'mBtnDone'", Button.class);
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutPaymentStatus = Utils.findRequiredViewAsType(source, R.id.layout_payment_status, "field 'mLayoutPaymentStatus'", LinearLayout.class);
    target.mTvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'mTvPaymentStatus'", TextView.class);
    target.mTvPaymentSummary = Utils.findRequiredViewAsType(source, R.id.tv_payment_summary, "field 'mTvPaymentSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_retry_send, "field 'mBtnRetrySend' and method 'onClick'");
    target.mBtnRetrySend = Utils.castView(view, R.id.btn_retry_send, "field 'mBtnRetrySend'", Button.class);
    btnRetrySendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_retry_payment, "field 'mBtnRetryPayment' and method 'onClick'");
    target.mBtnRetryPayment = Utils.castView(view, R.id.btn_retry_payment, "field 'mBtnRetryPayment'", Button.class);
    btnRetryPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Resources come from the root view's context. An id missing from the resources makes these
    // getters throw Resources.NotFoundException.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAccountId = res.getInteger(R.integer.ebs_account_id);
    target.mSecretKey = res.getString(R.string.ebs_secret_key);
    target.mHostName = res.getString(R.string.host_name);
  }

  /**
   * CallSuper requires subclasses that override unbind to call this version. A second call throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaymentSuccessfulActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above instead of running
    // the nulling steps again.
    this.target = null;

    target.tvPaymentSuccessTitle = null;
    target.tablePayment = null;
    target.llSvContent = null;
    target.scView = null;
    target.tryAgainLayout = null;
    target.bottomLayout = null;
    target.mBtnPaymentSuccess = null;
    target.mBtnRetry = null;
    target.mBtnCancel = null;
    target.mTvStatus = null;
    target.mPaymentFullLayout = null;
    target.mImgStatus = null;
    target.mTvName = null;
    target.mTvBillingAddress = null;
    target.mTvPaymentMode = null;
    target.mBtnDone = null;
    target.mLayoutPaymentStatus = null;
    target.mTvPaymentStatus = null;
    target.mTvPaymentSummary = null;
    target.mBtnRetrySend = null;
    target.mBtnRetryPayment = null;

    // The anonymous listeners captured target, so removing them breaks the reference from each
    // view back to the activity.
    btnPaymentSuccessView.setOnClickListener(null);
    btnPaymentSuccessView = null;
    btnRetryView.setOnClickListener(null);
    btnRetryView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
    btnRetrySendView.setOnClickListener(null);
    btnRetrySendView = null;
    btnRetryPaymentView.setOnClickListener(null);
    btnRetryPaymentView = null;
  }
}
