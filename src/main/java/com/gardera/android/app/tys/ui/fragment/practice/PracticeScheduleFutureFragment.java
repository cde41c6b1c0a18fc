/*
 * Builds a step-by-step form for scheduling a practice test, where each spinner choice fetches the
 * next list from the server through RetrofitClient in the order question pattern, subject, topic,
 * level and duration, after which the date, time and schedule button appear. Every load call shows
 * a progress dialog and posts a request body that carries the shared type field. On a good
 * response it hands the body to a show method, which refills one spinner adapter with a prompt row
 * and reveals its section. The last response of each step is kept in a field so that spinner
 * positions can later be turned back into server ids. Tapping the schedule button runs
 * validation() and then assignValues(), and only when both report no problem does it send the
 * schedule request and, on success, show a confirmation dialog that closes the activity.
 */
package com.gardera.android.app.tys.ui.fragment.practice;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.TransitionManager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.schedule.GetLevel;
import com.gardera.android.app.tys.models.schedule.MockDurationList;
import com.gardera.android.app.tys.models.schedule.QuestionPattern;
import com.gardera.android.app.tys.models.schedule.ScheduleLiveTest;
import com.gardera.android.app.tys.models.schedule.ScheduleTestResponse;
import com.gardera.android.app.tys.models.schedule.TestList;
import com.gardera.android.app.tys.models.schedule.TopicList;
import com.gardera.android.app.tys.models.schedule.now.ScheduleNowBody;
import com.gardera.android.app.tys.models.schedule.now.SubjectsMockResult;
import com.gardera.android.app.tys.models.send.ScheduleQuestionBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.fragment.base.AbsBaseFragment;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the callback for both picker dialogs built in initViews(), so onDateSet and onTimeSet
 * write the chosen values straight into the date and time text views.
 */
public class PracticeScheduleFutureFragment extends AbsBaseFragment implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {

    /**
     * Used as the log tag and also as the fragment tag when either picker dialog is shown.
     */
    private static final String TAG = "PracticeScheduleFuture";
    /**
     * One adapter per spinner, each created in initViews() before any request is sent, so the
     * response callbacks always find them set; the matching show method refills each one.
     */
    ArrayAdapter<String> mQuestionPatterAdapter;
    ArrayAdapter<String> mSubjectAdapter;
    ArrayAdapter<String> mTopicAdapter;
    ArrayAdapter<String> mLevelAdapter;
    ArrayAdapter<String> mTestAdapter;
    /**
     * Last question pattern response; assignValues() reads the selected pattern id from it, so it
     * must have loaded before the schedule button can work.
     */
    QuestionPattern mQuestionPattern;

    @BindView(R.id.edit_text_date)
    AppCompatTextView editTextDate;
    @BindView(R.id.edit_text_time)
    AppCompatTextView editTextTime;
    @BindView(R.id.spinner_question_pattern)
    AppCompatSpinner spinnerQuestionPattern;
    @BindView(R.id.spinner_subject)
    AppCompatSpinner spinnerSubject;
    @BindView(R.id.spinner_topic)
    AppCompatSpinner spinnerTopic;
    @BindView(R.id.spinner_level)
    AppCompatSpinner spinnerLevel;
    @BindView(R.id.linear_layout_date_time)
    LinearLayout linearLayoutDateTime;
    @BindView(R.id.linear_layout_question_pattern)
    LinearLayout linearLayoutQuestionPattern;
    @BindView(R.id.linear_layout_subject)
    LinearLayout linearLayoutSubject;
    @BindView(R.id.linear_layout_topic)
    LinearLayout linearLayoutTopic;
    @BindView(R.id.linear_layout_level)
    LinearLayout linearLayoutLevel;
    @BindView(R.id.linear_layout_test)
    LinearLayout linearLayoutTest;
    @BindView(R.id.spinner_test)
    AppCompatSpinner spinnerTest;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.linear_layout_duration)
    LinearLayout linearLayoutDuration;
    @BindView(R.id.spinner_duration)
    AppCompatSpinner spinnerDuration;

    /**
     * Its rows show each entry's getMinutes() text, while assignValues() sends the id of the same
     * entry.
     */
    ArrayAdapter<String> mDurationAdapter;
    @BindView(R.id.button_schedule_test)
    AppCompatButton buttonScheduleTest;

    /**
     * Latest list responses for each step; the selection listeners and assignValues() index into
     * them with the spinner position minus one, so each must match what its adapter currently
     * shows.
     */
    private SubjectsMockResult mSubjectList;
    private TopicList mTopicList;
    private GetLevel mGetLevel;
    private TestList mTestList;
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    private MockDurationList mDurationList;

    /**
     * Set to "Topic" in onViewCreated() before the first request, then passed in every list
     * request body and in the schedule body.
     */
    String type = "";
    Unbinder unbinder;
    /**
     * The ids below, and the date and time text, are filled by assignValues() just before the
     * schedule request; its callback reads date and time again for the confirmation dialog.
     */
    String questionPatternId = "";
    String topicId = "";
    String levelId = "";
    String durationId = "";
    String date = "";
    String time = "";
    /**
     * These five values are never reassigned in this class, so the schedule request always carries
     * "0" for each of them.
     */
    String questionSet = "0";
    String year = "0";
    String fromYear = "0";
    String toYear = "0";
    String jumbleType = "0";

    public PracticeScheduleFutureFragment() {// Required empty public constructor
    }

    /**
     * Passes an empty argument Bundle; the fragment takes no arguments and gets all its lists from
     * the server.
     */
    public static PracticeScheduleFutureFragment newInstance() {
        Bundle args = new Bundle();
        PracticeScheduleFutureFragment fragment = new PracticeScheduleFutureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call makes a fresh, empty adapter with one-line rows; it needs a non-null context, so
     * it is only called once the view exists.
     */
    ArrayAdapter<String> getInitAdapter() {
        return new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_1);
    }

    /**
     * Binds the annotated views to the inflated layout; the returned unbinder is released in
     * onDestroyView().
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_schedule_future, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews() must run first, because it creates the adapters and listeners that the
        // question pattern callback uses and the picker dialogs that the date and time buttons
        // show.
        initViews();
        // type has to be set before the first load, since every later load and the schedule body
        // read this same field.
        type = "Topic";
        loadQuestionPattern(type);
    }


    /**
     * Both picker dialogs already exist from initViews(), so this only shows them; the user's
     * choice comes back through onDateSet or onTimeSet.
     */
    @OnClick(value = {R.id.pick_date, R.id.pick_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pick_date:
                //show date picker
                datePickerDialog.show(getActivity().getFragmentManager(), TAG);
                break;
            case R.id.pick_time:
                //show time picker
                timePickerDialog.show(getActivity().getFragmentManager(), TAG);
                break;
        }
    }

    /**
     * Wires each spinner to its own adapter and selection listener; those listeners drive the
     * chain of loads from one step to the next.
     */
    private void initViews() {
        //adapters
        mQuestionPatterAdapter = getInitAdapter();
        mSubjectAdapter = getInitAdapter();
        mTopicAdapter = getInitAdapter();
        mLevelAdapter = getInitAdapter();
        mTestAdapter = getInitAdapter();
        mDurationAdapter = getInitAdapter();

        //set adapters spinners
        spinnerQuestionPattern.setAdapter(mQuestionPatterAdapter);
        spinnerSubject.setAdapter(mSubjectAdapter);
        spinnerTopic.setAdapter(mTopicAdapter);
        spinnerLevel.setAdapter(mLevelAdapter);
        spinnerTest.setAdapter(mTestAdapter);
        spinnerDuration.setAdapter(mDurationAdapter);

        //set on item selected listeners
        spinnerQuestionPattern.setOnItemSelectedListener(questionPatternSelectedListener);
        spinnerSubject.setOnItemSelectedListener(subjectSelectListener);
        spinnerTopic.setOnItemSelectedListener(topicSelectListener);
        spinnerLevel.setOnItemSelectedListener(levelSelectListener);
        spinnerTest.setOnItemSelectedListener(testSelectListener);
        spinnerDuration.setOnItemSelectedListener(durationSelectListener);

        //set minimum date and initial time
        Calendar now = Calendar.getInstance();
        // The date picker opens on today and setMinDate blocks earlier days; the time picker opens
        // on the current hour and minute in 12-hour mode, since its last argument turns 24-hour
        // mode off.
        datePickerDialog = DatePickerDialog.newInstance(this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMinDate(now);
        timePickerDialog = TimePickerDialog.newInstance(this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false);
    }

    /**
     * Shows a blocking progress dialog, then fetches the question patterns for the given type
     * asynchronously; Retrofit delivers the callback later on the main thread.
     */
    private void loadQuestionPattern(String type) {
        ViewUtils.getInstance()
                .showDialog(getContext(), "Fetching question patterns...")
                .show();
        RetrofitClient.getInstance()
                .getRetrofitService()
                .questionPattern(getHeaders(), new ScheduleQuestionBody(
                        type, true,
                        false))
                .enqueue(new Callback<QuestionPattern>() {
                    @Override
                    public void onResponse(Call<QuestionPattern> call, Response<QuestionPattern> response) {
                        // The dialog is hidden before the view check so that it closes even when
                        // the view is already gone.
                        ViewUtils.getInstance()
                                .hideDialog();
                        // A null view means onDestroyView() has run and the bound views are
                        // unbound, so touching them would fail; the response is dropped instead.
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            // A successful HTTP reply can still carry a false status flag, in
                            // which case the server's message is toasted instead of filling the
                            // list.
                            if (response.body().getQuestionPatternsResult().isStatus()) {
                                showQuestionPatternResult(response.body());
                            } else {
                                Toast.makeText(getContext(), response.body()
                                        .getQuestionPatternsResult().getMessage(), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<QuestionPattern> call, Throwable t) {
                        // Network failures only close the dialog; the spinner keeps whatever rows
                        // it had and no message appears.
                        ViewUtils.getInstance()
                                .hideDialog();
                    }
                });

    }

    /**
     * Fetches the subjects for the current type; it runs each time a non-prompt question pattern
     * is picked, and the chosen pattern itself is not part of this request.
     */
    private void loadSubjects() {
        ViewUtils.getInstance()
                .showDialog(getContext(), "Fetching subjects...")
                .show();
        RetrofitClient.getInstance()
                .getRetrofitService()
                .subjectsResultMock(getHeaders(), new ScheduleQuestionBody(
                        type,
                        false))
                .enqueue(new Callback<SubjectsMockResult>() {
                    @Override
                    public void onResponse(Call<SubjectsMockResult> call,
                                           Response<SubjectsMockResult> response) {
                        ViewUtils.getInstance()
                                .hideDialog();
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            if (response.body().getGetSubjectsResult().isStatus()) {
                                showSubjectResult(response.body());
                            } else {
                                Toast.makeText(getContext(), response.body().getGetSubjectsResult().getMessage(), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            // A non-2xx reply shows the HTTP status message taken from Retrofit's
                            // Response.
                            Toast.makeText(getContext(),
                                    response.message(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SubjectsMockResult> call, Throwable t) {
                        ViewUtils.getInstance()
                                .hideDialog();
                    }
                });


    }

    /**
     * Fetches the topics of the chosen subject id; a good response resets the topic, level and
     * duration rows in showTopicResult().
     */
    private void loadTopic(String subjectId) {
        ViewUtils.getInstance()
                .showDialog(getContext(), "Fetching topics...")
                .show();
        // ScheduleQuestionBody has several three-argument constructors told apart by argument
        // types, so the order of false, the id and type here decides which one is used; reordering
        // them would pick another.
        RetrofitClient.getInstance()
                .getRetrofitService()
                .topicByCategoryId(getHeaders(), new ScheduleQuestionBody(
                        false,
                        subjectId,
                        type))
                .enqueue(new Callback<TopicList>() {
                    @Override
                    public void onResponse(Call<TopicList> call,
                                           Response<TopicList> response) {
                        ViewUtils.getInstance()
                                .hideDialog();
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            Log.i(TAG, "onResponse: " + response.body().toString());
                            if (response.body().isStatus()) {
                                showTopicResult(response.body());
                            } else {
                                Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            Toast.makeText(getContext(),
                                    response.message(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<TopicList> call, Throwable t) {
                        ViewUtils.getInstance()
                                .hideDialog();
                    }
                });
    }

    /**
     * Fetches the levels of the chosen topic id; a good response resets the level selection and
     * empties the durations.
     */
    private void loadLevel(String id) {
        ViewUtils.getInstance()
                .showDialog(getContext(), "Fetching levels...")
                .show();
        RetrofitClient.getInstance()
                .getRetrofitService()
                .levelByTopicIdMock(getHeaders(), new ScheduleQuestionBody(
                        id,
                        false,
                        type
                ))
                .enqueue(new Callback<GetLevel>() {
                    @Override
                    public void onResponse(Call<GetLevel> call,
                                           Response<GetLevel> response) {
                        ViewUtils.getInstance()
                                .hideDialog();
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            Log.i(TAG, "onResponse: Level " + response.body().toString());
                            if (response.body().isStatus()) {
                                showLevelResult(response.body());
                            } else {
                                Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            Toast.makeText(getContext(),
                                    response.message(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetLevel> call, Throwable t) {
                        ViewUtils.getInstance()
                                .hideDialog();
                    }
                });
    }

    /**
     * Needs both the topic id and the level id; levelSelectListener reads both from the spinners'
     * current positions.
     */
    private void loadDuration(String topicId, String levelId) {
        ViewUtils.getInstance()
                .showDialog(getContext(), "Fetching durations...")
                .show();
        RetrofitClient.getInstance()
                .getRetrofitService()
                .durationMockList(getHeaders(), new ScheduleQuestionBody(
                        topicId,
                        levelId,
                        type
                ))
                .enqueue(new Callback<MockDurationList>() {
                    @Override
                    public void onResponse(Call<MockDurationList> call,
                                           Response<MockDurationList> response) {
                        ViewUtils.getInstance()
                                .hideDialog();
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            Log.i(TAG, "onResponse: " + response.body().toString());
                            if (response.body().isStatus()) {
                                showDurationResult(response.body());
                            } else {
                                Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        } else {
                            Toast.makeText(getContext(),
                                    response.message(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }

                    @Override
                    public void onFailure(Call<MockDurationList> call, Throwable t) {
                        ViewUtils.getInstance()
                                .hideDialog();
                    }
                });
    }

    /**
     * Position 0 is always the prompt row, and entry i of the server list sits at adapter position
     * i + 1; every listener and assignValues() rely on this offset. When the pattern list is
     * empty, nothing happens: the section is not shown and the adapter keeps its earlier rows. An
     * empty later list leaves only the prompt row, so no earlier row stays selectable.
     */
    private void showQuestionPatternResult(QuestionPattern response) {
        // Kept for assignValues(), which turns the selected pattern position back into a pattern
        // id.
        mQuestionPattern = response;
        QuestionPattern.QuestionPatternsResult patternsResult =
                mQuestionPattern.getQuestionPatternsResult();
        if (patternsResult.getScheduleLiveTest().size() > 0) {
            linearLayoutQuestionPattern.setVisibility(View.VISIBLE);
            mQuestionPatterAdapter.clear();
            mQuestionPatterAdapter.add("--Select Question pattern--");
            for (int i = 0; i < patternsResult.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = patternsResult.getScheduleLiveTest().get(i);
                mQuestionPatterAdapter.add(liveTest.getPatternName());
                mQuestionPatterAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showSubjectResult(SubjectsMockResult body) {
        mSubjectList = body;
        mSubjectAdapter.clear();
        mSubjectAdapter.add("--Select Subject--");
        if (mSubjectList.getGetSubjectsResult().getScheduleLiveTest().size() > 0) {
            // Sections are made visible here but never set back to GONE in this class, so once a
            // section is shown it stays on screen and validation() keeps asking for a choice in
            // it.
            linearLayoutSubject.setVisibility(View.VISIBLE);
            for (int i = 0; i < mSubjectList.getGetSubjectsResult().getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = mSubjectList.getGetSubjectsResult().getScheduleLiveTest().get(i);
                mSubjectAdapter.add(liveTest.getSubjectName());
                mSubjectAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Topic rows show getTopicName(); the id of the picked row is read from this same list when a
     * topic is selected.
     */
    private void showTopicResult(TopicList topicList) {
        mTopicList = topicList;
        mTopicAdapter.clear();
        mTopicAdapter.add("--Select topic--");
        if (mTopicList.getScheduleLiveTest().size() > 0) {
            linearLayoutTopic.setVisibility(View.VISIBLE);
            for (int i = 0; i < mTopicList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = mTopicList.getScheduleLiveTest().get(i);
                mTopicAdapter.add(liveTest.getTopicName());
                mTopicAdapter.notifyDataSetChanged();
            }
        }
        // A new topic list puts the topic back on its prompt and empties the level and duration
        // rows, so no level or duration of another topic is sent with it.
        spinnerTopic.setSelection(0);
        // Clearing and re-adding the prompt keeps position 0 present; the level and duration lists
        // are only refilled by the next loadLevel and loadDuration.
        mLevelAdapter.clear();
        mLevelAdapter.add("--Select level--");
        mDurationAdapter.clear();
        mDurationAdapter.add("--Select duration--");
    }

    /**
     * Level rows show getLevelName(); levelSelectListener later reads the id of the selected entry
     * from mGetLevel.
     */
    private void showLevelResult(GetLevel body) {
        mGetLevel = body;
        mLevelAdapter.clear();
        mLevelAdapter.add("--Select level--");
        if (mGetLevel.getScheduleLiveTest().size() > 0) {
            linearLayoutLevel.setVisibility(View.VISIBLE);
            for (int i = 0; i < mGetLevel.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = mGetLevel.getScheduleLiveTest().get(i);
                mLevelAdapter.add(liveTest.getLevelName());
                mLevelAdapter.notifyDataSetChanged();
            }
        }
        // Likewise a new level list puts the level back on its prompt and empties the durations.
        spinnerLevel.setSelection(0);
        mDurationAdapter.clear();
        mDurationAdapter.add("--Select duration--");
    }

    /**
     * Fills the test spinner only for a non-empty list; the adapter is cleared inside that branch,
     * so an empty list leaves the earlier rows in place.
     */
    private void showTestResult(TestList body) {
        mTestList = body;
        if (mTestList.getScheduleLiveTest().size() > 0) {
            linearLayoutTest.setVisibility(View.VISIBLE);
            mTestAdapter.clear();
            mTestAdapter.add("--Select test");
            for (int i = 0; i < mTestList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = mTestList.getScheduleLiveTest().get(i);
                mTestAdapter.add(liveTest.getTestName());
                mTestAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each row shows the entry's minutes text; selecting a non-prompt row reveals the date, time
     * and button through durationSelectListener.
     */
    private void showDurationResult(MockDurationList body) {
        mDurationList = body;
        mDurationAdapter.clear();
        mDurationAdapter.add("--Select duration--");
        if (mDurationList.getScheduleLiveTest().size() > 0) {
            linearLayoutDuration.setVisibility(View.VISIBLE);
            for (int i = 0; i < mDurationList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = mDurationList.getScheduleLiveTest().get(i);
                mDurationAdapter.add(liveTest.getMinutes());
                mDurationAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; any request still in flight checks getView() in its
        // callback, and that returns null from here on.
        unbinder.unbind();
    }

    /**
     * Sends the schedule request only when validation() and assignValues() both return false,
     * since each returns true after it has shown a toast for a missing choice.
     */
    @OnClick(R.id.button_schedule_test)
    public void onViewClicked() {
        // validation() must come first, because assignValues() subtracts one from each selected
        // position and a visible spinner still on its prompt row would give index -1.
        if (!validation()) {
            if (!assignValues()) {
                ViewUtils.getInstance().showDialog(getContext(), "Loading...").show();
                // The body takes the type, the ids, date and time filled by assignValues(), the
                // user id stored in PreferenceUtil, and the fixed "0" fields.
                RetrofitClient.getInstance().getRetrofitService().schedulePracticeTest(getHeaders(),
                        new ScheduleNowBody(type, topicId, levelId, PreferenceUtil.getInstance(getContext())
                                .getUserId(), questionPatternId,
                                date, time, questionSet, year, fromYear, toYear, jumbleType, durationId))
                        .enqueue(new Callback<ScheduleTestResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<ScheduleTestResponse> call,
                                                   @NonNull Response<ScheduleTestResponse> response) {
                                ViewUtils.getInstance().hideDialog();
                                if (getView() == null) return;
                                if (response.isSuccessful()) {
                                    if (response.body().isStatus()) {
                                        // Uses the date and time fields as they were set by
                                        // assignValues() for this request.
                                        showScheduleMessage(date, time);
                                    } else {
                                        Toast.makeText(getActivity(),
                                                response.body().getMessage(), Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                } else {
                                    Toast.makeText(getContext(),
                                            response.message(), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ScheduleTestResponse> call, Throwable t) {
                                ViewUtils.getInstance().hideDialog();
                                if (getView() == null) return;
                                // Unlike the list loads, a failed schedule call tells the user
                                // why, using getReadableError() from the base fragment.
                                Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        });
            }
        }
    }

    /**
     * Returns true after a toast when something is missing, and false when every id, the date and
     * the time are set. Each id is looked up by its spinner position minus one, so a topic
     * selected at position 3 gives mTopicList entry 2.
     */
    private boolean assignValues() {
        boolean exceptionFound = false;
        date = editTextDate.getText().toString();
        time = editTextTime.getText().toString();
        int questionPatternPosition = spinnerQuestionPattern.getSelectedItemPosition();
        questionPatternId = mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest().get(questionPatternPosition - 1)
                .getId();
        int topicPositionId = spinnerTopic.getSelectedItemPosition();
        topicId = mTopicList.getScheduleLiveTest().get(topicPositionId - 1).getId();
        int levelPositionId = spinnerLevel.getSelectedItemPosition();
        levelId = mGetLevel.getScheduleLiveTest().get(levelPositionId - 1).getId();
        int durationPositionId = spinnerDuration.getSelectedItemPosition();
        durationId = mDurationList.getScheduleLiveTest().get(durationPositionId - 1).getId();

        if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(time) && !TextUtils.isEmpty(questionPatternId)
                && !TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(levelId) && !TextUtils.isEmpty(durationId)) {
            // onDateSet and onTimeSet never write these texts, so a field still reading "Select
            // date" or "Select time" has not been picked and counts as missing.
            if (date.equals("Select date") || time.equals("Select time")) {
                Toast.makeText(getContext(), "Please fill all the fields!", Toast.LENGTH_SHORT).show();
                exceptionFound = true;
            }
        } else {
            Toast.makeText(getContext(), "Please check fields!", Toast.LENGTH_SHORT).show();
            exceptionFound = true;
        }
        return exceptionFound;
    }

    /**
     * Returns true after a toast when a visible section is still on its prompt row, and false when
     * every visible section has a real choice; hidden sections are skipped. Sections are checked
     * in form order and the first gap wins, so one tap shows a single toast.
     */
    private boolean validation() {
        boolean exceptionFound = true;
        if (linearLayoutQuestionPattern.getVisibility() == View.VISIBLE
                && spinnerQuestionPattern.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select question pattern!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutSubject.getVisibility() == View.VISIBLE
                && spinnerSubject.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select subject!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutTopic.getVisibility() == View.VISIBLE
                && spinnerTopic.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select topic!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutLevel.getVisibility() == View.VISIBLE
                && spinnerLevel.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select level!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutTest.getVisibility() == View.VISIBLE
                && spinnerTest.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select test!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutDuration.getVisibility() == View.VISIBLE
                && spinnerDuration.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select duration!", Toast.LENGTH_SHORT).show();
        } else {
            exceptionFound = false;
        }
        return exceptionFound;
    }

    /**
     * Shows the date, time and schedule button only while a real duration is selected; picking the
     * prompt row hides them again.
     */
    private AdapterView.OnItemSelectedListener durationSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                   int position, long id) {
            // Animates the visibility changes made below inside rootLayout.
            TransitionManager.beginDelayedTransition(rootLayout);
            if (position == 0) {
                buttonScheduleTest.setVisibility(View.GONE);
                linearLayoutDateTime.setVisibility(View.GONE);
            } else {
                buttonScheduleTest.setVisibility(View.VISIBLE);
                linearLayoutDateTime.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {

        }
    };
    /**
     * Any non-prompt pattern fetches the subject list; the pattern id itself is only read later by
     * assignValues().
     */
    private AdapterView.OnItemSelectedListener questionPatternSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                   int position, long id) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (position != 0) {
                loadSubjects();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }
    };
    private AdapterView.OnItemSelectedListener subjectSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                   int position, long id) {
            TransitionManager.beginDelayedTransition(rootLayout);
            // Position minus one maps the row to its subject entry, so position 1 is the first
            // subject in mSubjectList.
            if (position != 0) {
                loadTopic(mSubjectList.getGetSubjectsResult().getScheduleLiveTest().get(position - 1)
                        .getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }
    };
    private AdapterView.OnItemSelectedListener topicSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                   int position, long id) {
            TransitionManager.beginDelayedTransition(rootLayout);
            // showTopicResult() also selects position 0, so resetting the topic sends no level
            // request.
            if (position != 0) {
                loadLevel(mTopicList.getScheduleLiveTest().get(position - 1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }
    };
    private AdapterView.OnItemSelectedListener levelSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                   int position, long id) {
            TransitionManager.beginDelayedTransition(rootLayout);
            // The topic id comes from the topic spinner's current position, so the durations
            // fetched always match the topic and level now on screen.
            if (position != 0) {
                loadDuration(mTopicList.getScheduleLiveTest()
                                .get(spinnerTopic.getSelectedItemPosition() - 1).getId(),
                        mGetLevel.getScheduleLiveTest().get(spinnerLevel.getSelectedItemPosition() - 1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }
    };
    /**
     * Only animates; the test choice matters only to validation(), which wants a non-prompt row
     * whenever the test section is visible.
     */
    private AdapterView.OnItemSelectedListener testSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                   int position, long id) {
            TransitionManager.beginDelayedTransition(rootLayout);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {
        }
    };

    /**
     * Formats the picked time as hh:mm with an AM or PM suffix and ignores the seconds; for
     * example 13:05 gives "01:05 PM" and 0:30 gives "12:30 AM".
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String amPm;
        // Hours 0 to 11 get AM and hours 12 to 23 get PM.
        if (hourOfDay < 12) {
            amPm = " AM";
        } else {
            amPm = " PM";
        }
        int hours = hourOfDay % 12;
        hours = hours == 0 ? 12 : hours; // the hour '0' should be '12'
        // Pads both parts to two digits, so an hour of 9 becomes "09" and a minute of 5 becomes
        // "05".
        String hoursString = hours < 10 ? "0" + hours : "" + hours;
        String minutesString = minute < 10 ? "0" + minute : "" + minute;
        editTextTime.setText(hoursString + ":" + minutesString + amPm);
    }

    /**
     * Writes the date as year-month-day with a two-digit month and day; this text is later sent as
     * the date in the schedule body.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Log.d(TAG, "onDateSet: " + year + " " + monthOfYear + " " + dayOfMonth);
        // The picker's month is zero-based, so index 2 becomes month 3 and is then padded to "03".
        int month = monthOfYear + 1;
        String monthString = String.valueOf(month);
        String dayString = String.valueOf(dayOfMonth);
        if (month < 10) {
            monthString = "0" + month;
        }
        if (dayOfMonth < 10) {
            dayString = "0" + dayOfMonth;
        }
        editTextDate.setText(year + "-" + monthString + "-" + dayString);
    }

    /**
     * Shows a non-cancelable confirmation with the scheduled date and time; its cancel button is
     * the only way out, and it also finishes the host activity.
     */
    public void showScheduleMessage(String date, String time) {
        if (getActivity() != null) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_scheduler_message);
            Button btnCancel = dialog.findViewById(R.id.btnCancel);
            TextView tvTime = dialog.findViewById(R.id.tvTime);
            TextView tvDate = dialog.findViewById(R.id.tvDate);
            tvTime.setText(time);
            tvDate.setText(date);
            // A fresh LayoutParams replaces the window attributes so the dialog spans the full
            // width and wraps its height.
            WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
            lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lWindowParams);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Ends the host activity, so the form is left once the test is booked.
                    getActivity().finish();
                }
            });

            if (!dialog.isShowing())
                dialog.show();
        }
    }
}
