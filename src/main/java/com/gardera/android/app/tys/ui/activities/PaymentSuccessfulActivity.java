/*
 * Fills the buyer's name, address and package summary from PreferenceUtil, then charges the stored
 * total at once through EbsGateway.pay. A PAID answer leads to sendPayment, which posts the
 * package, class, subjects and amount as JSON through Retrofit; any other answer shows the failed
 * state. The outcome screens share one set of views. showResult switches between the success
 * button and the try-again row and hides the status panel. showSendFailed shows that panel and
 * hides the try-again row, so the panel's buttons can resend without charging again.
 */
package com.gardera.android.app.tys.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.schedule.ScheduleTestResponse;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stub.ebs.EbsGateway;

/**
 * Pays the chosen package's total through the EBS gateway and shows its answer: unpaid gives the
 * failure state with retry and cancel; paid posts the purchase to getdatadb and shows the success
 * state (or the server's message with retry when it is not recorded).
 */
public class PaymentSuccessfulActivity extends AbsBaseActivity {

    @BindView(R.id.tv_payment_success_title)
    TextView tvPaymentSuccessTitle;
    @BindView(R.id.table_payment)
    TableLayout tablePayment;
    @BindView(R.id.ll_sv_content)
    LinearLayout llSvContent;
    @BindView(R.id.sc_view)
    ScrollView scView;
    @BindView(R.id.ll_button)
    LinearLayout tryAgainLayout;
    @BindView(R.id.bottom_layout)
    FrameLayout bottomLayout;
    @BindView(R.id.btn_payment_success)
    Button mBtnPaymentSuccess;
    @BindView(R.id.btn_retry)
    Button mBtnRetry;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.payment_full_layout)
    LinearLayout mPaymentFullLayout;
    @BindView(R.id.img_status)
    ImageView mImgStatus;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_billing_address)
    TextView mTvBillingAddress;
    @BindView(R.id.tv_payment_mode)
    TextView mTvPaymentMode;
    @BindView(R.id.btn_done)
    Button mBtnDone;
    @BindView(R.id.layout_payment_status)
    LinearLayout mLayoutPaymentStatus;
    @BindView(R.id.tv_payment_status)
    TextView mTvPaymentStatus;
    @BindView(R.id.tv_payment_summary)
    TextView mTvPaymentSummary;
    @BindView(R.id.btn_retry_send)
    Button mBtnRetrySend;
    @BindView(R.id.btn_retry_payment)
    Button mBtnRetryPayment;
    /**
     * These three resource values are filled by ButterKnife.bind, so pay() must not run before
     * bind in onCreate.
     */
    @BindInt(R.integer.ebs_account_id)
    int mAccountId;
    @BindString(R.string.ebs_secret_key)
    String mSecretKey;
    @BindString(R.string.host_name)
    String mHostName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_successful);
        ButterKnife.bind(this);
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(this);
        mTvName.setText(preferenceUtil.getUserName());
        mTvBillingAddress.setText(preferenceUtil.getUserAddress());
        // Argument order must match the placeholders of buy_payment_summary: package name, number
        // of subjects, then total amount.
        mTvPaymentSummary.setText(getString(R.string.buy_payment_summary, preferenceUtil.getPrefsPackageName(),
                preferenceUtil.getSubjectIdsSize(), preferenceUtil.getTotalAmount()));
        // The charge starts from onCreate with no extra confirmation step.
        pay();
    }

    private void pay() {
        // The amount is read from preferences again on each call, so a retry charges whatever
        // total is stored at that moment.
        String answer = EbsGateway.pay(mAccountId, mSecretKey, mHostName, PreferenceUtil.getInstance(this).getTotalAmount());
        // Calling equals on the constant sends a null answer to the unpaid branch instead of
        // throwing; any answer other than PAID is shown inside buy_payment_status.
        if (EbsGateway.PAID.equals(answer)) {
            sendPayment();
        } else {
            showResult(false, getString(R.string.buy_payment_status, answer));
        }
    }

    /** Records the purchase: package, class, subjects and the amount paid. */
    private void sendPayment() {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(this);
        JsonObject payment = new JsonObject();
        payment.addProperty("package_id", preferenceUtil.getPackageId());
        payment.addProperty("class_id", preferenceUtil.getClassId());
        payment.addProperty("subject_ids", preferenceUtil.getSubjectIds());
        // The amount goes out as text from String.valueOf, not as a JSON number.
        payment.addProperty("amount", String.valueOf(preferenceUtil.getTotalAmount()));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payment.toString());
        // The dialog is shown before the call is queued, and each callback hides it first.
        ViewUtils.getInstance().showDialog(this, "Saving payment...").show();
        RetrofitClient.getInstance().getRetrofitService().uploadPayment(getHeaders(), body).enqueue(new Callback<ScheduleTestResponse>() {
            @Override
            public void onResponse(Call<ScheduleTestResponse> call, Response<ScheduleTestResponse> response) {
                ViewUtils.getInstance().hideDialog();
                // Success needs both an HTTP 2xx reply and a true status flag in the body.
                if (response.isSuccessful() && response.body().isStatus()) {
                    showResult(true, response.body().getMessage());
                } else {
                    // For a 2xx reply with a false status this shows the server's message; for an
                    // HTTP error it shows the response's reason phrase.
                    showSendFailed(response.isSuccessful() ? response.body().getMessage() : response.message());
                }
            }

            @Override
            public void onFailure(Call<ScheduleTestResponse> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                // A cancelled call changes nothing on screen.
                if (!call.isCanceled()) {
                    showSendFailed(getReadableError(t));
                }
            }
        });
    }

    /**
     * For example, paid=false gives the failed title, the busy icon, the try-again row and no
     * success button. The status panel is hidden in both cases, so a result coming after a resend
     * replaces the send-failed panel.
     */
    private void showResult(boolean paid, String status) {
        tvPaymentSuccessTitle.setText(paid ? R.string.buy_payment_successful : R.string.buy_payment_failed);
        mImgStatus.setImageResource(paid ? android.R.drawable.presence_online : android.R.drawable.presence_busy);
        mTvStatus.setText(status);
        mBtnPaymentSuccess.setVisibility(paid ? View.VISIBLE : View.GONE);
        tryAgainLayout.setVisibility(paid ? View.GONE : View.VISIBLE);
        mLayoutPaymentStatus.setVisibility(View.GONE);
    }

    /** Paid but not recorded: the server's message, with sending again, paying again or leaving. */
    private void showSendFailed(String message) {
        // Title, icon and success button are left as they were, so the screen still reflects the
        // last showResult call.
        mTvPaymentStatus.setText(message);
        mLayoutPaymentStatus.setVisibility(View.VISIBLE);
        tryAgainLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_payment_success)
    public void okFinish(View view) {
        // CLEAR_TOP with NEW_TASK brings back an existing MainActivity and drops the activities
        // above it; finish then closes this screen too.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }

    @OnClick(R.id.btn_retry)
    public void retryPayment(View view) {
        pay();
    }

    @OnClick(R.id.btn_cancel)
    public void cancelPayment(View view) {
        finish();
    }

    /**
     * btn_done behaves like the success button. btn_retry_send posts the record again without
     * charging. btn_retry_payment charges again through pay.
     */
    @OnClick({R.id.btn_done, R.id.btn_retry_send, R.id.btn_retry_payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                okFinish(view);
                break;
            case R.id.btn_retry_send:
                sendPayment();
                break;
            case R.id.btn_retry_payment:
                pay();
                break;
        }
    }
}
