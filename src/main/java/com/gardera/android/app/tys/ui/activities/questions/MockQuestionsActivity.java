/*
 * Runs a timed mock test from a question set passed in the launching intent. The set goes into an
 * application-wide holder. Each non-null question gets one pager page and one cell in a six-column
 * number grid, and a countdown starts from the test duration in minutes. Pages change only from
 * code: by a tap on the grid, or by a move to the next index after the server accepts a submit or
 * skip. Each submit or skip posts timing and answer data read from preferences. The Finish button,
 * shown on the last page, and the end of the timer both open a dialog that leads to the result
 * screen. The remaining time is kept in currentTime and restored after recreation.
 */
package com.gardera.android.app.tys.ui.activities.questions;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.adapter.QuestionPagerAdapter;
import com.gardera.android.app.tys.adapter.RecyclerQuestionNumberAdapter;
import com.gardera.android.app.tys.app.TYSApplication;
import com.gardera.android.app.tys.models.schedule.GetMockQuestions;
import com.gardera.android.app.tys.models.schedule.ScheduleTestResponse;
import com.gardera.android.app.tys.models.schedule.SendQuestionData;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.MainActivity;
import com.gardera.android.app.tys.ui.activities.ShowTestFinishedActivity;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.ui.fragment.QuestionFragment;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;
import com.gardera.android.app.tys.widgets.RecyclerItemClickListener;
import com.gardera.android.app.tys.widgets.ScrollDisabledViewpager;

import java.util.Collections;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is responsible to handle mock questions
 */

public class MockQuestionsActivity extends AbsBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Bundle key for the remaining milliseconds; it is written only once the timer has ticked.
     */
    private static final String EXTRA_COUNTDOWN_TIMER = "extra_countdown_timer";
    private static final String TAG = "MockQuestionsActivity";
    @BindView(R.id.text_view_timer)
    TextView mTextViewTimer;
    @BindView(R.id.pager)
    ScrollDisabledViewpager mPager;
    @BindView(R.id.recycler_view_question_numbers)
    RecyclerView mRecyclerViewQuestionNumbers;
    @BindView(R.id.sliding_panel_question_numbers)
    SlidingUpPanelLayout mSlidingPanelQuestionNumbers;
    @BindView(R.id.activity_questions)
    CoordinatorLayout mActivityQuestions;
    @BindView(R.id.button_skip)
    Button mButtonSkip;
    @BindView(R.id.button_submit)
    Button mButtonSubmit;
    @BindView(R.id.frame_layout_actions)
    LinearLayout mFrameLayoutActions;
    @BindView(R.id.button_finish)
    AppCompatButton mButtonFinish;
    private QuestionPagerAdapter mQuestionPagerAdapter;
    private RecyclerQuestionNumberAdapter mRecyclerQuestionNumberAdapter;
    private MaterialDialog materialDialog;
    /**
     * Remaining milliseconds from the latest tick; -1 means no tick has happened yet, and in that
     * case nothing is saved.
     */
    private long currentTime = -1;
    /**
     * Kept so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake for the length of the test.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_questions);
        // Binding has to follow setContentView, because the lookups search the window's view tree.
        ButterKnife.bind(this);
        TransitionManager.beginDelayedTransition(mActivityQuestions);
        mQuestionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mQuestionPagerAdapter);
        mPager.addOnPageChangeListener(this);
        // Pages move only through setCurrentItem calls here: the grid handler and the submit
        // callback.
        mPager.setPagingEnabled(false);
        // Must run before getDataAndPrepareQuestions, which calls swapData on the adapter created
        // here and would otherwise hit a null adapter.
        setupRecyclerView();
        getDataAndPrepareQuestions(savedInstanceState);
        ViewCompat.setBackgroundTintList(mButtonSkip,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.material_amber_accent_400)));
        ViewCompat.setBackgroundTintList(mButtonFinish,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.material_blue_accent_400)));
        ViewCompat.setBackgroundTintList(mButtonSubmit,
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.material_green_accent_700)));
    }

    @Override
    public void onBackPressed() {

        // Back never closes the screen directly. The dialog can't be dismissed by tapping outside
        // it. Exit clears the task back to MainActivity and finishes this screen without sending
        // anything; Cancel just closes the dialog.
        new MaterialDialog.Builder(this)
                .title("Confirm exit")
                .content("By pressing exit, current test will be finish and all unanswered questions will be marked as wrong answers")
                .positiveText("Exit")
                .negativeText("Cancel")
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        startActivity(new Intent(MockQuestionsActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                        MockQuestionsActivity.this.finish();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * With no intent extras nothing is loaded and no timer starts, so the pager stays empty.
     */
    private void getDataAndPrepareQuestions(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Overwrites the shared holder on every creation; submitQuestion later reads the
            // question list, ids and duration from it.
            TYSApplication.setMockQuestions((GetMockQuestions) bundle.getParcelable("extra_questions_data"));
            // A missing parcel shows an error toast and closes the screen.
            if (TYSApplication.getMockQuestions() != null) {
                Log.d(TAG, "getDataAndPrepareQuestions: " + TYSApplication.getMockQuestions().toString());
                // A null entry would get a number but no page, so it is dropped to keep pager
                // positions and list indexes, which submitQuestion relies on, the same.
                TYSApplication.getMockQuestions().getGetCategoryMockDataResult().getAnsque().removeAll(Collections.singleton(null));
                for (int i = 0; i < TYSApplication.getMockQuestions().getGetCategoryMockDataResult().getAnsque().size(); i++) {
                    // Runs for every index; null entries were dropped above, so each gets a page.
                    mRecyclerQuestionNumberAdapter.swapData(i);
                    GetMockQuestions.GetCategoryMockDataResult.AnswerQuestions answerQuestions = TYSApplication.getMockQuestions().getGetCategoryMockDataResult().getAnsque().get(i);
                    if (answerQuestions != null) {
                        mQuestionPagerAdapter.addFragment(QuestionFragment.newInstance(i, answerQuestions));
                    }
                }
                // Stores the student test id and the duration in preferences.
                PreferenceUtil.getInstance(this).setStudentTestId(TYSApplication.getMockQuestions().getGetCategoryMockDataResult().getStudenttestId());
                PreferenceUtil.getInstance(this).setExamDuration(TYSApplication.getMockQuestions().getGetCategoryMockDataResult().getDuration());
                // A fresh start converts minutes to milliseconds, e.g. 30 becomes 1,800,000, and so
                // does a recreation before the first tick, which saved nothing. After a later
                // recreation the saved remainder is used.
                if (savedInstanceState == null || !savedInstanceState.containsKey(EXTRA_COUNTDOWN_TIMER)) {
                    startCountDownTimer(TimeUnit.MINUTES.toMillis(TYSApplication.getMockQuestions().getGetCategoryMockDataResult().getDuration()));
                } else {
                    startCountDownTimer(savedInstanceState.getLong(EXTRA_COUNTDOWN_TIMER));
                }
            } else {
                Toast.makeText(this, "Error try again", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped before the first tick, so a recreation at that point restarts from the full
        // duration.
        if (currentTime != -1) {
            outState.putLong(EXTRA_COUNTDOWN_TIMER, currentTime);
        }
    }

    private void startCountDownTimer(long duration) {
        Log.d(TAG, "startCountDownTimer: " + duration);
        // Ticks about once a second. Example: at 125,000 ms left, minutes = 2 and seconds = 125 -
        // 120 = 5, shown as "2: 5", with no zero padding.
        countDownTimer = new CountDownTimer(duration, 999) {
            @Override
            public void onTick(long millisUntilFinished) {
                currentTime = millisUntilFinished;

                mTextViewTimer.setText(String.format(Locale.getDefault(), "%d: %d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            @Override
            public void onFinish() {
                // Time-up opens the same non-cancelable finish dialog as the Finish button, plus a
                // toast.
                showFinishDialog("Time is finished");
                Toast.makeText(MockQuestionsActivity.this, "Time is over", Toast.LENGTH_SHORT).show();
            }
        };
        countDownTimer.start();
    }

    private void setupRecyclerView() {
        mRecyclerQuestionNumberAdapter = new RecyclerQuestionNumberAdapter(this);
        // Six question numbers to a row.
        mRecyclerViewQuestionNumbers.setLayoutManager(new GridLayoutManager(this, 6));
        mRecyclerViewQuestionNumbers.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewQuestionNumbers.setAdapter(mRecyclerQuestionNumberAdapter);
        mRecyclerViewQuestionNumbers.addOnItemTouchListener(new RecyclerItemClickListener(this, mRecyclerViewQuestionNumbers, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // onPageSelected already moves the pager and sets the buttons; the panel is then
                // collapsed so the chosen question is visible.
                onPageSelected(position);
                mPager.setCurrentItem(position, true);
                mSlidingPanelQuestionNumbers.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs both from the pager's listener and directly from the grid, so the Submit/Finish
        // swap animates in either case.
        TransitionManager.beginDelayedTransition(mFrameLayoutActions);
        mPager.setCurrentItem(position, true);
        toggleVisibility(position);
    }

    private void toggleVisibility(int position) {
        // Only the last page shows Finish instead of Submit; with 10 pages, position 9 shows
        // Finish. With no pages the count is 0, so position 0 isn't last and Submit shows.
        if (position == mQuestionPagerAdapter.getCount() - 1) {
            mButtonSubmit.setVisibility(View.GONE);
            mButtonFinish.setVisibility(View.VISIBLE);
        } else {
            mButtonSubmit.setVisibility(View.VISIBLE);
            mButtonFinish.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Skip and submit both go through submitQuestion; only submit needs a selected answer, and a
     * skip with none sends answer id 0.
     */
    @OnClick({R.id.button_finish, R.id.button_skip, R.id.button_submit})
    public void onClick(View view) {
        // Ids other than the three bound buttons are ignored.
        switch (view.getId()) {
            case R.id.button_finish:
                showFinishDialog("Test is finished");
                break;
            case R.id.button_skip:
                submitQuestion(false);
                break;
            case R.id.button_submit:
                submitQuestion(true);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog can only be left through OK, which opens the result screen and finishes this one.
     * The reference is kept so onDestroy can dismiss it.
     */
    private void showFinishDialog(String title) {
        // Not cancelable, so the user has to go through OK; the reference stays in materialDialog
        // for onDestroy.
        materialDialog = new MaterialDialog.Builder(this)
                .title(title)
                .positiveText(android.R.string.ok)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        startActivity(new Intent(MockQuestionsActivity.this, ShowTestFinishedActivity.class));
                        MockQuestionsActivity.this.finish();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled here, so that after Exit or a rotation no tick or time-up dialog reaches this
        // gone screen (a recreated one starts its own timer from the saved time).
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Dismissing here stops the dialog window from outliving the activity; a stopped one keeps
        // it, so a time-up dialog is still there when the user comes back.
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }
    }

    private void submitQuestion(boolean submit) {
        // The stored times are in milliseconds and are measured from the stored start time.
        long startTime = PreferenceUtil.getInstance(this).getStartTime();
        long startToQuestionTime = PreferenceUtil.getInstance(this).getQuestionTime() - startTime;
        long startToAnswerTime = PreferenceUtil.getInstance(this).getAnswerTime() - startTime;
        long startToSubmitTime = System.currentTimeMillis() - startTime;
        // Example: start 1,000, question 4,000, answer 9,000, now 12,000 gives startToQuestion
        // 3,000, startToAnswer 8,000, startToSubmit 11,000, answerTime 5,000 and submitTime 3,000.
        long answerTime = startToAnswerTime - startToQuestionTime;
        long submitTime = startToSubmitTime - startToAnswerTime;
        // Pager index and list index point to the same question, because null entries, which get
        // no page, were dropped from the list.
        int questionId = TYSApplication.getMockQuestions().getGetCategoryMockDataResult().getAnsque().get(mPager.getCurrentItem()).getQuestionId();
        // toSeconds truncates, so 3,999 ms becomes 3; the example above sends 3, 5 and 3.
        long finalQuestionReadTime = TimeUnit.MILLISECONDS.toSeconds(startToQuestionTime);
        long finalAnswerTime = TimeUnit.MILLISECONDS.toSeconds(answerTime);
        long finalSubmitTime = TimeUnit.MILLISECONDS.toSeconds(submitTime);

        // -1 means no answer is selected.
        int answerId = PreferenceUtil.getInstance(this).getQuestionAnswerId();
        // A skip with no answer selected sends answer id 0; a skip with one sends it, so the last
        // page, which has no Submit, can still send its answer.
        if (!submit && answerId == -1) {
            answerId = 0;
        }
        // Only a submit can still hold -1 here, because a skip was changed to 0; it shows a toast
        // and sends no request.
        if (answerId == -1) {
            Toast.makeText(this, "Please select answer!", Toast.LENGTH_SHORT).show();
        } else {
            Log.d(TAG, "onClick: " + finalQuestionReadTime + " " + finalAnswerTime + " " + finalSubmitTime);
            // The three second counts are cast to int, and user, test, question, answer and
            // category ids go with the duration in one request.
            Call<ScheduleTestResponse> submitQuestionDetails = RetrofitClient.getInstance().getRetrofitService().
                    submitPerQuestion(getHeaders(),
                            new SendQuestionData(
                                    (int) finalQuestionReadTime,
                                    (int) finalAnswerTime,
                                    (int) finalSubmitTime,
                                    Integer.valueOf(PreferenceUtil.getInstance(this).getUserId()),
                                    TYSApplication.getMockQuestions().getGetCategoryMockDataResult().getDuration(),
                                    questionId,
                                    TYSApplication.getMockQuestions().getGetCategoryMockDataResult().getStudenttestId(),
                                    0,
                                    answerId,
                                    TYSApplication.getMockQuestions().getGetCategoryMockDataResult().getCategoryId()));
           // The progress dialog is hidden again in both callbacks.
           ViewUtils.getInstance().showDialog(this,"Submitting...").show();
            submitQuestionDetails.enqueue(new Callback<ScheduleTestResponse>() {
                @Override
                public void onResponse(Call<ScheduleTestResponse> call, Response<ScheduleTestResponse> response) {
                    ViewUtils.getInstance().hideDialog();
                    // A non-successful HTTP response only hides the progress dialog; the page
                    // stays put so the user can retry.
                    if (response.isSuccessful()) {
                        // A false status shows the server message and keeps the current page.
                        if (response.body().isStatus()) {
                            Toast.makeText(MockQuestionsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // The current index is always below the page count for a shown page,
                            // so this asks for the next index. On the last page that index equals
                            // the count, which ViewPager clamps to the last page.
                            mPager.setCurrentItem(
                                    mPager.getCurrentItem() < mQuestionPagerAdapter.getCount() ? mPager.getCurrentItem() + 1 : mPager.getCurrentItem(), true);
                            // Sets the buttons for the page now shown, whether or not a page
                            // change was reported.
                            toggleVisibility(mPager.getCurrentItem());
                        }else
                            Toast.makeText(MockQuestionsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ScheduleTestResponse> call, Throwable t) {
                    // A network or conversion failure hides the progress dialog, shows a readable
                    // error and leaves the page unchanged.
                    ViewUtils.getInstance().hideDialog();
                    t.printStackTrace();
                    Toast.makeText(MockQuestionsActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
