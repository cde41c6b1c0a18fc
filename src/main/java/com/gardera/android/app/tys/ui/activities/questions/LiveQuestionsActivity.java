/*
 * Runs a timed live test. Questions loaded from preferences become pager pages plus a closing
 * page, with a strip of question numbers that jumps between them. A countdown service started here
 * broadcasts the remaining time; the timer receiver shows it, keeps it for recreation, and ends
 * the test on the finished signal. Submit and Skip send per-question timings and the chosen answer
 * to the server, and on success colour that question's number and move the pager on. The Finish
 * button and the time-out both set isTestEnded before calling finishTest, and the same flag
 * decides when the receiver is unregistered and the service stopped.
 */
package com.gardera.android.app.tys.ui.activities.questions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.gardera.android.app.tys.CountDownService;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.adapter.RecyclerQuestionNumberLandAdapter;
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
import com.gardera.android.app.tys.util.Utils;
import com.gardera.android.app.tys.util.ViewUtils;
import com.gardera.android.app.tys.widgets.RecyclerItemClickListener;
import com.gardera.android.app.tys.widgets.ScrollDisabledViewpager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * It listens to its own pager, and onPageSelected is also called directly by number taps and after
 * each submit to move the pager and reset the button row.
 */
public class LiveQuestionsActivity extends AbsBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Intent extra key for the countdown length handed to the service, in milliseconds.
     */
    public static final String COUNT_TIME = "count_time";
    private static final String TAG = "LiveQuestions";
    private static final String IS_FORCE_ROTATION = "is_force_rotation";
    /**
     * Bundle key for the remaining time, written only once a tick has arrived.
     */
    private static final String EXTRA_COUNTDOWN_TIMER = "extra_countdown_timer";
    @BindView(R.id.activity_questions)
    CoordinatorLayout mActivityQuestions;
    @BindView(R.id.pager)
    ScrollDisabledViewpager mPager;
    @BindView(R.id.button_submit)
    Button mButtonSubmit;
    @BindView(R.id.button_finish)
    AppCompatButton mButtonFinish;
    @BindView(R.id.button_skip)
    Button mButtonSkip;
    @BindView(R.id.recycler_view_question_numbers)
    RecyclerView mRecyclerViewQuestionNumbers;
    /**
     * Optional binding: layouts without the panel leave this null, so every use checks it first.
     */
    @Nullable
    @BindView(R.id.sliding_panel_question_numbers)
    SlidingUpPanelLayout mSlidingPanelQuestionNumbers;
    @BindView(R.id.text_view_timer)
    TextView mTextViewTimer;
    @BindView(R.id.frame_layout_actions)
    LinearLayout mFrameLayoutActions;

    private QuestionPagerAdapter mQuestionPagerAdapter;
    private MaterialDialog materialDialog;
    private RecyclerQuestionNumberAdapter mRecyclerQuestionNumberAdapter;
    private RecyclerQuestionNumberLandAdapter mRecyclerQuestionNumberLandAdapter;
    /**
     * Remaining milliseconds from the latest tick; -1 until the first tick, which keeps
     * onSaveInstanceState from saving anything.
     */
    private long currentTime = -1;
    private int currentOrientation;
    /**
     * Set only when the test ends, either by the timer or by the Finish button. It gates
     * finishTest, receiver unregistering on pause and stop, and stopping the service in onDestroy.
     */
    private boolean isTestEnded = false;
    /**
     * The timer receiver stays registered while the test runs, paused or not, so a time-out in the
     * background still ends it; this keeps a resume from registering it twice.
     */
    private boolean isReceiverRegistered;
    private boolean isLastPage;
    /**
     * Read from the intent in onCreate; true sends answers to the live endpoint instead of the
     * ordinary per-question one.
     */
    private boolean isLiveSubmitting;


    /**
     * Whole seconds are truncated and minutes are not wrapped into hours; for example 125500 ms is
     * 125 s, shown as 2:05, and 3725000 ms is 3725 s, shown as 62:05.
     */
    public static String getReadableDurationString(long millis) {

        long seconds = (millis / 1000) % 60;

        return String.format(Locale.getDefault(), "%01d:%02d", (millis / 1000) / 60, seconds);
    }

    /**
     * Does nothing unless isTestEnded was set first, so callers must raise the flag before
     * calling.
     */
    private void finishTest() {
        if (isTestEnded) {
            startActivity(new Intent(this, ShowTestFinishedActivity.class));
            finish();
        }

    }

    /**
     * The dialog is kept in materialDialog so onStop can dismiss it. Only the positive button has
     * a callback, which closes the dialog and tries finishTest; isConfirmation picks the fixed
     * question over the given message.
     */
    private void showFinishDialog(boolean isConfirmation, String message) {
        materialDialog = new MaterialDialog.Builder(this)
                .title("Confirm")
                .negativeText(android.R.string.cancel)
                .positiveText("Finish test")
                .cancelable(false)
                .content(isConfirmation ? "Are you sure finish the test?" : message)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        finishTest();

                    }
                }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen stays on for the whole test so it doesn't sleep while the countdown runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_questions);
        // Binding must come first, since every following step uses the bound views.
        ButterKnife.bind(this);

        loadStoreScreenOrientation();

        // The pager adapter must exist before getDataAndPrepareQuestions, which fills it with
        // pages.
        mQuestionPagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
        // Set up the ViewPager with the sections adapter.
        mPager.setAdapter(mQuestionPagerAdapter);
        mPager.addOnPageChangeListener(this);
        //Disable scrolling manually
        mPager.setPagingEnabled(false);
        // This must run before getDataAndPrepareQuestions, because addFragmentsToPager calls
        // swapData on whichever number adapter is created here.
        setupRecyclerView();

        getDataAndPrepareQuestions(savedInstanceState);


        ViewCompat.setBackgroundTintList(mButtonSkip, ColorStateList.valueOf(ContextCompat.
                getColor(this, R.color.material_amber_accent_400)));

        ViewCompat.setBackgroundTintList(mButtonFinish, ColorStateList.valueOf(ContextCompat.
                getColor(this, R.color.material_blue_accent_400)));

        ViewCompat.setBackgroundTintList(mButtonSubmit, ColorStateList.valueOf(ContextCompat.
                getColor(this, R.color.material_green_accent_700)));

        if (mSlidingPanelQuestionNumbers != null) {
            mSlidingPanelQuestionNumbers.setFadeOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSlidingPanelQuestionNumbers.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                }
            });
        }

        // Only submitQuestion reads this flag, so setting it after the questions are prepared is
        // enough.
        isLiveSubmitting = getIntent().getBooleanExtra("extra_questions_data", false);
    }

    /**
     * Phones are locked to portrait and tablets to landscape; the number strip chosen in
     * setupRecyclerView follows the orientation in effect.
     */
    private void loadStoreScreenOrientation() {
        if (!Utils.isTablet(getResources())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    /**
     * On a tablet in landscape the numbers go in a vertical list backed by the separate land
     * adapter; otherwise they go in a horizontal strip backed by the inner adapter. Only one of
     * the two adapter fields is set, and each later use repeats the same tablet-and-landscape test
     * to pick it. A tap on a number calls onPageSelected with that position, which moves the pager
     * without animation and resets the buttons, then collapses the panel if there is one.
     */
    private void setupRecyclerView() {
        if (Utils.isTablet(getResources()) && Utils.isLandscape(getResources())) {
            mRecyclerQuestionNumberLandAdapter = new RecyclerQuestionNumberLandAdapter(this);
            mRecyclerViewQuestionNumbers.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerViewQuestionNumbers.setAdapter(mRecyclerQuestionNumberLandAdapter);
            mRecyclerViewQuestionNumbers.addOnItemTouchListener(new
                    RecyclerItemClickListener(this, mRecyclerViewQuestionNumbers, new
                            RecyclerItemClickListener.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    onPageSelected(position);
                                    if (mSlidingPanelQuestionNumbers != null) {
                                        mSlidingPanelQuestionNumbers.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                                    }

                                }

                                @Override
                                public void onLongItemClick(View view, int position) {

                                }
                            }));
            // Returning here leaves the other adapter field unset.
            return;
        }
        mRecyclerQuestionNumberAdapter = new RecyclerQuestionNumberAdapter(this);
        mRecyclerViewQuestionNumbers.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerViewQuestionNumbers.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewQuestionNumbers.setAdapter(mRecyclerQuestionNumberAdapter);
        mRecyclerViewQuestionNumbers.addOnItemTouchListener(new
                RecyclerItemClickListener(this, mRecyclerViewQuestionNumbers, new
                        RecyclerItemClickListener.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                onPageSelected(position);
                                if (mSlidingPanelQuestionNumbers != null) {
                                    mSlidingPanelQuestionNumbers.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                                }

                            }

                            @Override
                            public void onLongItemClick(View view, int position) {

                            }
                        }));

    }

    private int getGridSize() {

        if (Utils.isLandscape(getResources()) && Utils.isTablet(getResources())) {
            return 12;
        }
        if (Utils.isTablet(getResources())) {
            return 10;
        }
        if (Utils.isLandscape(getResources())) {
            return 8;
        } else {
            return 6;
        }
    }

    /**
     * Copies the stored live questions into the application-wide holder, builds the pages, saves
     * the student test id and duration, and starts the countdown service. If preferences hold no
     * questions, nothing is built and no timer starts; if the holder still reads null after being
     * set, a toast is shown and the activity finishes.
     */
    private void getDataAndPrepareQuestions(Bundle savedInstanceState) {
        Log.d(TAG, "getDataAndPrepareQuestions: " + PreferenceUtil.getInstance(this).getLiveQuestions());

        if (PreferenceUtil.getInstance(this).getLiveQuestions() != null) {
            TYSApplication.setGetLiveQuestions(PreferenceUtil.getInstance(this).getLiveQuestions());

            if (TYSApplication.getGetLiveQuestions() != null) {
                addFragmentsToPager();

                PreferenceUtil.getInstance(this).setStudentTestId(TYSApplication.getGetLiveQuestions().getStudenttestId());
                PreferenceUtil.getInstance(this).setExamDuration(TYSApplication.getGetLiveQuestions().getDuration());

                // A fresh start runs the full duration, which is given in minutes; for example,
                // 30 becomes 1800000 ms, and so does a recreation before the first tick, which
                // saved no time. A recreated activity otherwise resumes from the remaining time
                // saved in onSaveInstanceState.
                if (savedInstanceState == null || !savedInstanceState.containsKey(EXTRA_COUNTDOWN_TIMER)) {
                    startService(new Intent(LiveQuestionsActivity.this, CountDownService.class).putExtra(COUNT_TIME, TimeUnit.MINUTES.toMillis(TYSApplication.getGetLiveQuestions().getDuration())));
                } else {
                    startService(new Intent(LiveQuestionsActivity.this, CountDownService.class).putExtra(COUNT_TIME, savedInstanceState.getLong(EXTRA_COUNTDOWN_TIMER)));
                }
            } else {
                Toast.makeText(this, "Error try again", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    /**
     * Question index i gets number entry i and a QuestionFragment at page i, and a FinishFragment
     * is added last, so there is one more page than there are questions; for example 10 questions
     * give pages 0 to 9 plus finish page 10.
     */
    private void addFragmentsToPager() {
        // Starting from an empty page list keeps a repeated call from appending duplicate pages.
        mQuestionPagerAdapter.clearAll();
        // Keeps up to three pages on each side of the current one alive.
        mPager.setOffscreenPageLimit(3);
        // A null entry would get a number but no page, so it is dropped to keep pager positions
        // and list indexes, which submitQuestion relies on, the same.
        TYSApplication.getGetLiveQuestions().getAnsque().removeAll(Collections.singleton(null));
        for (int i = 0; i < TYSApplication.getGetLiveQuestions().getAnsque().size(); i++) {
            if (Utils.isTablet(getResources()) && Utils.isLandscape(getResources())) {
                mRecyclerQuestionNumberLandAdapter.swapData(i);
            } else {
                mRecyclerQuestionNumberAdapter.swapData(i);
            }

            GetMockQuestions.GetCategoryMockDataResult.AnswerQuestions answerQuestions =
                    TYSApplication.getGetLiveQuestions().getAnsque().get(i);

            if (answerQuestions != null) {
                mQuestionPagerAdapter.addFragment(QuestionFragment.newInstance(i, answerQuestions));
            }

            mQuestionPagerAdapter.notifyDataSetChanged();
        }

        mQuestionPagerAdapter.addFragment(new FinishFragment());
    }

    /**
     * Back first collapses an open number panel; only when it is already collapsed, or absent,
     * does it offer to abandon the test.
     */
    @Override
    public void onBackPressed() {

        if (mSlidingPanelQuestionNumbers != null && mSlidingPanelQuestionNumbers.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mSlidingPanelQuestionNumbers.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {

            new MaterialDialog.Builder(this)
                    .title("Exit test")
                    .content("By pressing exit, current test will be abandoned")
                    .positiveText("Exit")
                    .negativeText("Cancel")
                    .cancelable(false).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    // The abandoned test's countdown stops with it.
                    stopService(new Intent(LiveQuestionsActivity.this, CountDownService.class));
                    // CLEAR_TOP brings back an existing main screen and removes this one and
                    // anything above it from the task.
                    startActivity(new Intent(LiveQuestionsActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            }).show();
        }

    }

    /**
     * The saved remaining time lets getDataAndPrepareQuestions restart the service from where it
     * was instead of the full duration.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (currentTime != -1) {
            outState.putLong(EXTRA_COUNTDOWN_TIMER, currentTime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isReceiverRegistered) {
            // The action string must match what the countdown service broadcasts, or no tick or
            // finish signal arrives.
            registerReceiver(timerReceiver, new IntentFilter("com.gardera.android.app.tys.broadcast_count_time"));
            isReceiverRegistered = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While the test runs the receiver stays registered through a pause; it is dropped here
        // only once the test has ended.
        if (isTestEnded && isReceiverRegistered) {
            unregisterReceiver(timerReceiver);
            isReceiverRegistered = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (isTestEnded) {
            try {
                unregisterReceiver(timerReceiver);
                isReceiverRegistered = false;
            } catch (Exception e) {
                // already unregistered in onPause
            }
        }
        // Dismissing the finish dialog keeps it from outliving the activity's window, and clearing
        // the reference stops a second dismiss.
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }
    }

    /**
     * A tick carries the remaining milliseconds, which are stored and shown; the finished signal
     * sets isTestEnded before calling finishTest, since finishTest does nothing without the flag.
     */
    private BroadcastReceiver timerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                boolean isTimeOver = intent.getBooleanExtra("timer_finished", false);
                if (!isTimeOver) {
                    currentTime = intent.getLongExtra("count_down_timer", -1);
                    mTextViewTimer.setText(getReadableDurationString(currentTime));
                } else {
                    isTestEnded = true;
                    finishTest();
                }
            }
        }
    };

    /**
     * The service is stopped only after the test has ended, so a destroy mid-test, as on
     * recreation, leaves the countdown running for the new instance to pick up.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isReceiverRegistered) {
            unregisterReceiver(timerReceiver);
        }
        if (isTestEnded) {
            stopService(new Intent(LiveQuestionsActivity.this, CountDownService.class));
        }
    }

    /**
     * Submit and Skip both go through submitQuestion, differing only in whether an answer is
     * required and sent.
     */
    @OnClick({R.id.button_submit, R.id.button_finish, R.id.button_skip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_submit:
                submitQuestion(true);
                break;
            case R.id.button_skip:
                submitQuestion(false);
                break;
            case R.id.button_finish:
                // Raised before the dialog is shown because finishTest, run from its positive
                // button, checks it.
                isTestEnded = true;
                showFinishDialog(true, "Test is completed");
                break;

        }
    }

    /**
     * Timings come from three stored instants: test start, question shown and answer chosen. Read
     * time is question minus start, answer time is answer minus question, and submit time is now
     * minus answer. For example start 0, question 4000, answer 9000 and now 12000 ms give 4, 5 and
     * 3 seconds. Conversion to seconds truncates, so 9999 ms counts as 9.
     */
    private void submitQuestion(boolean isSubmit) {
        long startTime = PreferenceUtil.getInstance(this).getStartTime();

        long startToQuestionTime = PreferenceUtil.getInstance(this).getQuestionTime() - startTime;
        long startToAnswerTime = PreferenceUtil.getInstance(this).getAnswerTime() - startTime;
        long startToSubmitTime = System.currentTimeMillis() - startTime;

        long answerTime = startToAnswerTime - startToQuestionTime;
        long submitTime = startToSubmitTime - startToAnswerTime;

        // The question is looked up at the pager's current position, which relies on pages and
        // list entries sharing indexes.
        int questionId = TYSApplication.getGetLiveQuestions().getAnsque().get(mPager.getCurrentItem()).getQuestionId();
        long finalQuestionReadTime = TimeUnit.MILLISECONDS.toSeconds(startToQuestionTime);
        long finalAnswerTime = TimeUnit.MILLISECONDS.toSeconds(answerTime);
        long finalSubmitTime = TimeUnit.MILLISECONDS.toSeconds(submitTime);
        // Skip sends answer id 0 and needs no selection; Submit takes the stored answer id and
        // stops with a toast when it is -1, sending nothing.
        int answerId = 0;
        if (isSubmit) {
            answerId = PreferenceUtil.getInstance(this).getQuestionAnswerId();
            if (answerId == -1) {
                Toast.makeText(this, "Please select answer!", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        Log.d(TAG, "onClick: " + finalQuestionReadTime + " " + finalAnswerTime + " " + finalSubmitTime);
        // The second counts are narrowed to int for the request.
        SendQuestionData sendQuestionData = new SendQuestionData((int) finalQuestionReadTime,
                (int) finalAnswerTime, (int) finalSubmitTime, Integer.valueOf(PreferenceUtil.getInstance(this).getUserId()),
                TYSApplication.getGetLiveQuestions().getDuration(), questionId,
                TYSApplication.getGetLiveQuestions().getStudenttestId(), 0, answerId,
                TYSApplication.getGetLiveQuestions().getCategoryId());


        Call<ScheduleTestResponse> submitQuestionDetails;
        if (isLiveSubmitting) {
            submitQuestionDetails = RetrofitClient.getInstance().getRetrofitService().submitLivePerQuestion(getHeaders(), sendQuestionData);
        } else {
            submitQuestionDetails = RetrofitClient.getInstance().getRetrofitService().submitPerQuestion(getHeaders(), sendQuestionData);
        }


        // The progress dialog is shown before the call is queued and hidden first thing in both
        // callbacks.
        ViewUtils.getInstance().showDialog(this, "Submitting...").show();
        submitQuestionDetails.enqueue(new Callback<ScheduleTestResponse>() {
            @Override
            public void onResponse(Call<ScheduleTestResponse> call, Response<ScheduleTestResponse> response) {

                ViewUtils.getInstance().hideDialog();
                // An unsuccessful HTTP response only hides the dialog; no message is shown and the
                // pager stays put.
                if (response.isSuccessful()) {

                    // A false status shows the server's message and stays on the same question, so
                    // the user can try again.
                    if (response.body().isStatus()) {

                        if (Utils.isTablet(getResources()) && Utils.isLandscape(getResources())) {

                            // Submit marks the number as answered and shows the server's message;
                            // Skip marks it as skipped without a message.
                            if (isSubmit) {
                                mRecyclerQuestionNumberLandAdapter.attemptedChangeColor(mPager.getCurrentItem());
                                Toast.makeText(LiveQuestionsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                mRecyclerQuestionNumberLandAdapter.changeColor(mPager.getCurrentItem());
                            }
                        } else {
                            if (isSubmit) {
                                mRecyclerQuestionNumberAdapter.attemptedChangeColor(mPager.getCurrentItem());
                                Toast.makeText(LiveQuestionsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                mRecyclerQuestionNumberAdapter.changeColor(mPager.getCurrentItem());
                            }

                        }
                        // The pager advances only after the server accepted the answer or skip.
                        changeQuestion();

                    } else {
                        Toast.makeText(LiveQuestionsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ScheduleTestResponse> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                Toast.makeText(LiveQuestionsActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The bound is the page count, so from the last question the pager moves onto the finish page.
     * For example with 10 questions, 11 pages, page 9 goes to 10, and onPageSelected(10) sees 10 +
     * 1 == 11 and shows only Finish.
     */
    private void changeQuestion() {
        mPager.setCurrentItem(mPager.getCurrentItem() < mQuestionPagerAdapter.getCount() ? mPager.getCurrentItem() + 1 : mPager.getCurrentItem(), true);
        onPageSelected(mPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The pager is moved here so that taps on a number, which call this directly, switch pages. On
     * the final page, where position + 1 equals the page count, Submit is removed and Finish
     * shown; Skip turns INVISIBLE rather than GONE, so it keeps its space in the row.
     */
    @Override
    public void onPageSelected(int position) {
        mPager.setCurrentItem(position, false);
        Log.d(TAG, "onPageSelected: " + position + " Adapter " + mQuestionPagerAdapter.getCount() + " pager " + mPager.getCurrentItem());
        if (position + 1 == mQuestionPagerAdapter.getCount() || isLastPage) {
            mButtonSubmit.setVisibility(View.GONE);
            mButtonFinish.setVisibility(View.VISIBLE);
            mButtonSkip.setVisibility(View.INVISIBLE);
        } else {
            mButtonSubmit.setVisibility(View.VISIBLE);
            mButtonFinish.setVisibility(View.GONE);
            mButtonSkip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * The closing page after the last question; it only inflates its layout, and reaching it is
     * what brings up the Finish button.
     */
    public static class FinishFragment extends Fragment {

        @Override
        public void onViewCreated(View view,
                                  @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {

            return inflater.inflate(R.layout.fragment_live_test, container, false);
        }
    }

    /**
     * Pages come from a plain list, and each change calls notifyDataSetChanged so the pager's
     * count follows the list.
     */
    private class QuestionPagerAdapter extends FragmentStatePagerAdapter {
        List<Fragment> mFragmentArray = new ArrayList<>();

        QuestionPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return mFragmentArray.get(position);
        }

        void addFragment(Fragment fragment) {
            mFragmentArray.add(fragment);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mFragmentArray.size();
        }

        public void clearAll() {
            mFragmentArray.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * mList holds question indexes and shows them one-based, so index 0 reads Q1. Two flags per
     * position record skipped questions, shown orange, and answered ones, shown green.
     */
    class RecyclerQuestionNumberAdapter extends RecyclerView.Adapter<RecyclerQuestionNumberAdapter.ViewHolder> {
        private static final String TAG = "RecyclerQuestionNumber";
        private Context mContext;
        private SparseBooleanArray isColorChange = new SparseBooleanArray();
        private List<Integer> mList = new ArrayList<>();
        private SparseBooleanArray isColorChangeForAttempt = new SparseBooleanArray();

        RecyclerQuestionNumberAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_question_number, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            // Logs the question index at each position as it is bound.
            Log.i(TAG, "onBindViewHolder: " + mList.get(position));
            holder.mTextViewNumber.setText("Q" + (mList.get(position) + 1));
            // The colour flags are kept per position, and a holder first gets the item's own
            // colours back, so a recycled one shows no other question's mark.
            holder.mTextViewNumber.setTextColor(holder.mTextColors);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.material_grey_400));
            if (isColorChange.get(position)) {
                holder.mTextViewNumber.setTextColor(ContextCompat.getColor(mContext, R.color.text_primary_light));
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.material_deep_orange_accent_200));
            }
            // The answered flag is checked last, so green wins when both flags are set.
            if (isColorChangeForAttempt.get(position)) {
                holder.mTextViewNumber.setTextColor(ContextCompat.getColor(mContext, R.color.text_primary_light));
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.material_green_accent_700));
            }

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Appends rather than replaces: addFragmentsToPager calls it once per question in order,
         * so entry i holds i.
         */
        void swapData(int position) {
            mList.add(position);
            notifyDataSetChanged();
        }

        void changeColor(int adapterPosition) {
            isColorChange.put(adapterPosition, true);
            // The later mark wins: a skip after an answer shows orange, not the answer's green.
            isColorChangeForAttempt.delete(adapterPosition);
            notifyItemChanged(adapterPosition);
        }

        /**
         * Any skip flag is left set; because the bind checks the answered flag last, a submit
         * after a skip still shows green.
         */
        void attemptedChangeColor(int adapterPosition) {
            isColorChangeForAttempt.put(adapterPosition, true);
            notifyItemChanged(adapterPosition);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text_view_number)
            TextView mTextViewNumber;
            final ColorStateList mTextColors;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The layout's original text colours, captured once at creation before any bind
                // changes them, so a bind can restore them before applying a mark.
                mTextColors = mTextViewNumber.getTextColors();
            }
        }
    }

}
