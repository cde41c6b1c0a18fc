/*
 * Builds a chain of drop-downs for question pattern, subject, topic, level, test and duration,
 * then schedules a practice test to start at the current date and time. Picking a real entry in
 * one spinner requests the list for the next one. Each response fills that spinner's adapter
 * behind a placeholder at position 0 and reveals its row. The latest response for each list is
 * kept in a field, so a spinner position p maps back to entry p - 1 when an id is needed. The
 * schedule button appears once a duration is picked. Its click validates the visible pickers,
 * reads the chosen ids, posts the request and, on success, asks the host activity to show the
 * practice list.
 */
package com.gardera.android.app.tys.ui.activities.test.practice;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.TransitionManager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.gardera.android.app.tys.ui.activities.choosetest.FragmentReplaceActivity;
import com.gardera.android.app.tys.ui.fragment.base.AbsBaseFragment;
import com.gardera.android.app.tys.ui.fragment.tests.PracticeListFragment;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Relies on AbsBaseFragment for the request headers passed to every call and for the readable
 * error text shown when scheduling fails.
 */
public class TrailScheduleNowFragment extends AbsBaseFragment {

    /**
     * Log tag for the full response bodies logged by the topic, level, test and duration
     * callbacks.
     */
    private static final String TAG = "PracticeScheduleNow";
    @BindView(R.id.spinner_question_pattern)
    AppCompatSpinner spinnerQuestionPattern;
    @BindView(R.id.linear_layout_question_pattern)
    LinearLayout linearLayoutQuestionPattern;
    @BindView(R.id.spinner_subject)
    AppCompatSpinner spinnerSubject;
    @BindView(R.id.linear_layout_subject)
    LinearLayout linearLayoutSubject;
    @BindView(R.id.spinner_topic)
    AppCompatSpinner spinnerTopic;
    @BindView(R.id.linear_layout_topic)
    LinearLayout linearLayoutTopic;
    @BindView(R.id.spinner_level)
    AppCompatSpinner spinnerLevel;
    @BindView(R.id.linear_layout_level)
    LinearLayout linearLayoutLevel;
    @BindView(R.id.spinner_test)
    AppCompatSpinner spinnerTest;
    @BindView(R.id.linear_layout_test)
    LinearLayout linearLayoutTest;
    @BindView(R.id.spinner_duration)
    AppCompatSpinner spinnerDuration;
    @BindView(R.id.linear_layout_duration)
    LinearLayout linearLayoutDuration;
    @BindView(R.id.button_schedule_test)
    AppCompatButton buttonScheduleTest;
    /**
     * Root passed to every beginDelayedTransition call in the selection listeners.
     */
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    /**
     * There is one adapter per spinner. Each is created empty by getInitAdapter and filled by its
     * show method. Position 0 of a filled adapter holds a placeholder label, so every real entry
     * sits one place higher than in its response list.
     */
    ArrayAdapter<String> mQuestionPatterAdapter;
    ArrayAdapter<String> mSubjectAdapter;
    ArrayAdapter<String> mTopicAdapter;
    ArrayAdapter<String> mLevelAdapter;
    /**
     * Last question pattern response. assignValues maps the chosen spinner position back to a
     * pattern id through it.
     */
    QuestionPattern mQuestionPattern;
    ArrayAdapter<String> mTestAdapter;
    ArrayAdapter<String> mDurationAdapter;
    /**
     * Values sent in the schedule request. type is set to "Topic" in onViewCreated and also goes
     * into every list request body. The id, date and time fields are overwritten by assignValues
     * on each click. questionSet, year, fromYear, toYear and jumbleType are never reassigned in
     * this class, so the request always carries "0" for them.
     */
    String type = "",
            questionPatternId = "",
            topicId = "",
            levelId = "",
            durationId = "",
            date = "",
            time = "",
            questionSet = "0",
            year = "0",
            fromYear = "0",
            toYear = "0",
            jumbleType = "0";
    /**
     * Zero-padded year, month and day of the click, formatted with the default locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Twelve-hour clock with an AM/PM marker. A moment at 14:05 is written as "02:05" followed by
     * the locale's PM marker.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    Unbinder unbinder;
    /**
     * Latest subject, topic, level, test and duration responses. The listeners and assignValues
     * index into them with spinner position minus one, so each must match what its adapter
     * currently shows. A field stays null until its first request succeeds with a true status.
     */
    private SubjectsMockResult subjectList;
    private TopicList topicList;
    private GetLevel mGetLevel;
    private TestList mTestList;
    private MockDurationList mDurationList;
    /**
     * Shows the schedule button only while a real duration is chosen. Going back to the
     * placeholder at position 0 hides it again, and the transition animates that visibility
     * change.
     */
    private AdapterView.OnItemSelectedListener durationSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (pos == 0) {
                buttonScheduleTest.setVisibility(View.GONE);
            } else {
                buttonScheduleTest.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    /**
     * A real pattern choice reloads subjects. The subject request body carries only type, and the
     * pattern id is read later by assignValues.
     */
    private AdapterView.OnItemSelectedListener questionPatternSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (pos != 0) {
                loadSubjects();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    private AdapterView.OnItemSelectedListener subjectSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (pos != 0) {
                // Example: with the placeholder plus three subjects, picking the second one gives
                // pos 2, which reads get(1) of the stored subject list. Its id then asks for that
                // subject's topics.
                loadTopic(subjectList.getGetSubjectsResult().getScheduleLiveTest().get(pos - 1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    /**
     * Maps the topic position to its id in topicList and loads the levels for that topic. The
     * placeholder at position 0 loads nothing.
     */
    private AdapterView.OnItemSelectedListener topicSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (pos != 0) {
                loadLevel(topicList.getScheduleLiveTest().get(pos - 1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    /**
     * Requests the tests for the chosen topic and level pair. Both ids are looked up in the stored
     * lists by their spinners' positions.
     */
    private AdapterView.OnItemSelectedListener levelSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (pos != 0 && spinnerTopic.getSelectedItemPosition() > 0) {
                // The level request also needs the topic id. It is read from the topic spinner's
                // current position, so nothing loads while that spinner is back on its placeholder
                // (position 0 would give get(-1)).
                int topicPos = spinnerTopic.getSelectedItemPosition();
                loadTest(topicList.getScheduleLiveTest().get(topicPos - 1).getId(),
                        mGetLevel.getScheduleLiveTest().get(pos - 1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    /**
     * Maps the test position to its id in mTestList and loads the durations for that test.
     * assignValues does not read the test id, so the schedule request does not carry it.
     */
    private AdapterView.OnItemSelectedListener testSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (pos != 0) {
                loadDuration(mTestList.getScheduleLiveTest().get(pos - 1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Creates the fragment with an empty argument bundle. Nothing in this class reads its
     * arguments.
     */
    public static TrailScheduleNowFragment newInstance() {

        Bundle args = new Bundle();

        TrailScheduleNowFragment fragment = new TrailScheduleNowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_practice_schedule_now, container, false);
        // Fills the @BindView fields and wires onViewClicked to the button. The returned unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each call returns a new, empty adapter using the platform's single-text row layout, so no
     * two spinners share entries.
     */
    ArrayAdapter<String> getInitAdapter() {
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adapters and listeners must exist before the first request, because its response writes
        // into mQuestionPatterAdapter.
        initViews();
        // type must be set before loading, since every list request body and the final schedule
        // request carry it.
        type = "Topic";

        loadQuestionPattern(type);
    }

    /**
     * Gives each spinner its own adapter and listener. Every listener treats position 0 as the
     * placeholder and starts no request for it.
     */
    private void initViews() {
        mQuestionPatterAdapter = getInitAdapter();
        mSubjectAdapter = getInitAdapter();
        mTopicAdapter = getInitAdapter();
        mLevelAdapter = getInitAdapter();
        mTestAdapter = getInitAdapter();
        mDurationAdapter = getInitAdapter();

        spinnerQuestionPattern.setAdapter(mQuestionPatterAdapter);
        spinnerSubject.setAdapter(mSubjectAdapter);
        spinnerTopic.setAdapter(mTopicAdapter);
        spinnerLevel.setAdapter(mLevelAdapter);
        spinnerTest.setAdapter(mTestAdapter);
        spinnerDuration.setAdapter(mDurationAdapter);

        spinnerQuestionPattern.setOnItemSelectedListener(questionPatternSelectedListener);
        spinnerSubject.setOnItemSelectedListener(subjectSelectListener);
        spinnerTopic.setOnItemSelectedListener(topicSelectListener);
        spinnerLevel.setOnItemSelectedListener(levelSelectListener);
        spinnerTest.setOnItemSelectedListener(testSelectListener);
        spinnerDuration.setOnItemSelectedListener(durationSelectListener);

    }

    /**
     * Shows a progress dialog, posts type to the question pattern endpoint and fills the first
     * spinner from the reply. The other load methods follow the same shape with a different body
     * and result type.
     */
    private void loadQuestionPattern(String type) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching question patterns...").show();
        RetrofitClient.getInstance().getRetrofitService().questionPattern(getHeaders(), new ScheduleQuestionBody(type))
                .enqueue(new Callback<QuestionPattern>() {
                    @Override
                    public void onResponse(Call<QuestionPattern> call, Response<QuestionPattern> response) {
                        ViewUtils.getInstance().hideDialog();
                        // The dialog is hidden before this check so it never stays up. A null view
                        // means onDestroyView has already unbound the views, so the callback stops
                        // before touching adapters or rows.
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            // A successful HTTP reply can still carry a false status inside the
                            // body. In that case the server's message is toasted instead of
                            // filling the list.
                            if (response.body().getQuestionPatternsResult().isStatus()) {
                                showQuestionPatternResult(response.body());
                            } else {
                                Toast.makeText(getContext(), response.body().getQuestionPatternsResult().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A non-2xx reply shows the HTTP status message.
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<QuestionPattern> call, Throwable t) {
                        // A network or conversion failure only hides the dialog. The spinner keeps
                        // whatever it showed before.
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    /**
     * The subject request body holds only type, so every pattern choice sends an identical
     * request.
     */
    private void loadSubjects() {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching subjects...").show();
        RetrofitClient.getInstance().getRetrofitService().subjectsResultMock(getHeaders(), new ScheduleQuestionBody(type))
                .enqueue(new Callback<SubjectsMockResult>() {
                    @Override
                    public void onResponse(Call<SubjectsMockResult> call, Response<SubjectsMockResult> response) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            if (response.body().getGetSubjectsResult().isStatus()) {
                                showSubjectResult(response.body());
                            } else {
                                Toast.makeText(getContext(), response.body().getGetSubjectsResult().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SubjectsMockResult> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    /**
     * Putting the boolean first selects that ScheduleQuestionBody constructor overload. subjectId
     * comes from subjectSelectListener.
     */
    private void loadTopic(String subjectId) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching topics...").show();
        RetrofitClient.getInstance().getRetrofitService()
                .topicByCategoryId(getHeaders(),
                        new ScheduleQuestionBody(false, subjectId, type))
                .enqueue(new Callback<TopicList>() {
                    @Override
                    public void onResponse(Call<TopicList> call, Response<TopicList> response) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            Log.i(TAG, "onResponse: " + response.body().toString());
                            // Unlike the pattern and subject replies, status and message sit
                            // directly on the topic body rather than in a nested result.
                            if (response.body().isStatus()) {
                                showTopicResult(response.body());
                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<TopicList> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    /**
     * id is the topic id from topicSelectListener. With the boolean in the middle, a different
     * constructor overload is chosen than the one loadTopic uses.
     */
    private void loadLevel(String id) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching levels...").show();
        RetrofitClient.getInstance().getRetrofitService()
                .levelByTopicIdMock(getHeaders(),
                        new ScheduleQuestionBody(id, false, type))
                .enqueue(new Callback<GetLevel>() {
                    @Override
                    public void onResponse(Call<GetLevel> call, Response<GetLevel> response) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            Log.i(TAG, "onResponse: Level " + response.body().toString());
                            if (response.body().isStatus()) {
                                showLevelResult(response.body());
                            } else {
                                Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetLevel> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    /**
     * Sends the topic id and level id together as three strings, which selects another constructor
     * overload.
     */
    private void loadTest(String topicId, String levelId) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching tests...").show();
        RetrofitClient.getInstance().getRetrofitService()
                .testByLevelIdMock(getHeaders(),
                        new ScheduleQuestionBody(topicId, levelId, type))
                .enqueue(new Callback<TestList>() {
                    @Override
                    public void onResponse(Call<TestList> call, Response<TestList> response) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            Log.i(TAG, "onResponse: " + response.body().toString());
                            if (response.body().isStatus()) {
                                showTestResult(response.body());
                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<TestList> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    /**
     * id is the test id from testSelectListener. The string, string, boolean argument order
     * selects yet another constructor overload.
     */
    private void loadDuration(String id) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching durations...").show();
        RetrofitClient.getInstance().getRetrofitService()
                .durationMockList(getHeaders(), new ScheduleQuestionBody(id, type, false))
                .enqueue(new Callback<MockDurationList>() {
                    @Override
                    public void onResponse(Call<MockDurationList> call, Response<MockDurationList> response) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            Log.i(TAG, "onResponse: " + response.body().toString());
                            // A false status here shows no message, unlike the other loads, and
                            // leaves the duration spinner and row as they were.
                            if (response.body().isStatus()) {
                                showDurationResult(response.body());
                            }
                        } else {
                            Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<MockDurationList> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    /**
     * Stores the response for later id lookups. The adapter is cleared only when the new list has
     * entries, so an empty pattern list leaves both the previous entries and the row visibility
     * unchanged. For two patterns the adapter ends with three rows: the placeholder at 0 and the
     * pattern names at 1 and 2.
     */
    private void showQuestionPatternResult(QuestionPattern response) {
        mQuestionPattern = response;
        QuestionPattern.QuestionPatternsResult questionPatternsResult =
                mQuestionPattern.getQuestionPatternsResult();
        if (questionPatternsResult.getScheduleLiveTest().size() > 0) {
            linearLayoutQuestionPattern.setVisibility(View.VISIBLE);
            mQuestionPatterAdapter.clear();
            mQuestionPatterAdapter.add("--Select Question pattern--");
            for (int i = 0; i < questionPatternsResult.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest scheduleLiveTest = questionPatternsResult.getScheduleLiveTest().get(i);
                mQuestionPatterAdapter.add(scheduleLiveTest.getPatternName());
                mQuestionPatterAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears first, so an empty subject list empties the spinner but leaves its row visible if it
     * already was. The spinner then has no selection, and validation reports the subject as
     * missing.
     */
    private void showSubjectResult(SubjectsMockResult body) {
        subjectList = body;
        mSubjectAdapter.clear();
        if (subjectList.getGetSubjectsResult().getScheduleLiveTest().size() > 0) {
            linearLayoutSubject.setVisibility(View.VISIBLE);
            mSubjectAdapter.add("--Select Subject--");
            for (int i = 0; i < subjectList.getGetSubjectsResult().getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest scheduleLiveTest = subjectList.getGetSubjectsResult().getScheduleLiveTest().get(i);
                mSubjectAdapter.add(scheduleLiveTest.getSubjectName());
                mSubjectAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Moves the topic spinner to its placeholder before the entries are replaced, so the selection
     * does not point at a row from the previous subject's topics. An empty list clears the spinner
     * without hiding the row.
     */
    private void showTopicResult(TopicList body) {
        topicList = body;
        spinnerTopic.setSelection(0);
        mTopicAdapter.clear();
        if (topicList.getScheduleLiveTest().size() > 0) {
            linearLayoutTopic.setVisibility(View.VISIBLE);
            mTopicAdapter.add("--Select topic--");
            for (int i = 0; i < topicList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest scheduleLiveTest = topicList.getScheduleLiveTest().get(i);
                mTopicAdapter.add(scheduleLiveTest.getTopicName());
                mTopicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same reset, clear and fill steps as the topic list. The stored mGetLevel is what
     * levelSelectListener and assignValues index with position minus one.
     */
    private void showLevelResult(GetLevel body) {
        mGetLevel = body;
        spinnerLevel.setSelection(0);
        mLevelAdapter.clear();
        if (mGetLevel.getScheduleLiveTest().size() > 0) {
            linearLayoutLevel.setVisibility(View.VISIBLE);
            mLevelAdapter.add("--Select level--");
            for (int i = 0; i < mGetLevel.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest scheduleLiveTest = mGetLevel.getScheduleLiveTest().get(i);
                mLevelAdapter.add(scheduleLiveTest.getLevelName());
                mLevelAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same reset, clear and fill steps for tests. mTestList is read only by testSelectListener to
     * pick the id that loads durations.
     */
    private void showTestResult(TestList body) {
        mTestList = body;
        spinnerTest.setSelection(0);
        mTestAdapter.clear();
        if (mTestList.getScheduleLiveTest().size() > 0) {
            linearLayoutTest.setVisibility(View.VISIBLE);
            mTestAdapter.add("--Select test");
            for (int i = 0; i < mTestList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest scheduleLiveTest = mTestList.getScheduleLiveTest().get(i);
                mTestAdapter.add(scheduleLiveTest.getTestName());
                mTestAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows getMinutes for each entry, while assignValues sends the id stored at the same index.
     * Resetting to position 0 also makes durationSelectListener hide the button if it runs for
     * that position.
     */
    private void showDurationResult(MockDurationList body) {
        mDurationList = body;
        spinnerDuration.setSelection(0);
        mDurationAdapter.clear();
        if (mDurationList.getScheduleLiveTest().size() > 0) {
            linearLayoutDuration.setVisibility(View.VISIBLE);
            mDurationAdapter.add("--Select duration--");
            for (int i = 0; i < mDurationList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest scheduleLiveTest = mDurationList.getScheduleLiveTest().get(i);
                mDurationAdapter.add(scheduleLiveTest.getMinutes());
                mDurationAdapter.notifyDataSetChanged();
            }
        }
    }

    private void clearViews() {
    }

    /**
     * Releases the ButterKnife bindings. Callbacks still in flight then find getView() null and
     * return early.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Runs the two checks in order. validation stops at the first picker still on its placeholder.
     * Only after it passes does assignValues index with position minus one.
     */
    @OnClick(R.id.button_schedule_test)
    public void onViewClicked() {
        if (validation()) {
            return;
        }

        // assignValues returns true when a value is empty, hence the negation. The request is sent
        // only when every id, the date and the time are filled.
        if (!assignValues()) {
            ViewUtils.getInstance().showDialog(getContext(), "Loading...").show();
            // The body combines the ids assignValues just stored, the user id from preferences and
            // the fixed "0" values from the field list. The subject and test choices are not part
            // of it.
            RetrofitClient.getInstance().getRetrofitService()
                    .schedulePracticeTest(getHeaders(), new ScheduleNowBody(type, topicId,
                            levelId, PreferenceUtil.getInstance(getContext()).getUserId(),
                            questionPatternId, date, time, questionSet, year, fromYear,
                            toYear, jumbleType, durationId))
                    .enqueue(new Callback<ScheduleTestResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<ScheduleTestResponse> call, @NonNull Response<ScheduleTestResponse> response) {
                            ViewUtils.getInstance().hideDialog();
                            if (getView() == null) return;
                            // A non-2xx reply only hides the dialog and shows no message.
                            if (response.isSuccessful()) {
                                // On a true status the host activity swaps in the practice list.
                                // The cast requires this fragment to be hosted by
                                // FragmentReplaceActivity, or it throws ClassCastException.
                                if (response.body().isStatus()) {
                                    ((FragmentReplaceActivity) getActivity()).setCurrentFragment(
                                            PracticeListFragment.newInstance(),
                                            false
                                    );
                                } else {
                                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ScheduleTestResponse> call, Throwable t) {
                            ViewUtils.getInstance().hideDialog();
                            if (getView() == null) return;
                            // Unlike the list loads, a failed schedule call tells the user, using
                            // the base fragment's readable form of the error.
                            Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Date and time are taken at the moment of the click, which makes the test "now". The
     * position-to-id lookups use index pos - 1. They rely on validation() having already rejected
     * the placeholder (or an emptied list) on the question pattern, topic, level and duration
     * pickers; otherwise get(-1) throws. Returns true and shows a toast if any resulting value is empty.
     */
    private boolean assignValues() {
        // A single Calendar reading feeds both formats, so date and time describe the same
        // instant.
        Calendar calendar = Calendar.getInstance();
        date = dateFormat.format(calendar.getTime());
        time = timeFormat.format(calendar.getTime());

        // Example: with the placeholder plus two patterns, choosing the second gives position 2
        // and reads get(1) of the stored pattern list.
        int questionPatternPos = spinnerQuestionPattern.getSelectedItemPosition();
        questionPatternId = mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest()
                .get(questionPatternPos - 1).getId();

        int topicPos = spinnerTopic.getSelectedItemPosition();
        topicId = topicList.getScheduleLiveTest().get(topicPos - 1).getId();

        int levelPos = spinnerLevel.getSelectedItemPosition();
        levelId = mGetLevel.getScheduleLiveTest().get(levelPos - 1).getId();

        int durationPos = spinnerDuration.getSelectedItemPosition();
        durationId = mDurationList.getScheduleLiveTest().get(durationPos - 1).getId();

        boolean isEmpty = false;

        // date and time come from formatting a real instant. The ids, however, are whatever the
        // server returned, so an empty one still stops the request here.
        if (TextUtils.isEmpty(date)
                || TextUtils.isEmpty(time)
                || TextUtils.isEmpty(questionPatternId)
                || TextUtils.isEmpty(topicId)
                || TextUtils.isEmpty(levelId)
                || TextUtils.isEmpty(durationId)) {
            Toast.makeText(getContext(), "Please check fields!", Toast.LENGTH_SHORT).show();
            isEmpty = true;
        }

        return isEmpty;
    }

    /**
     * Checks the pickers from top to bottom and reports only the first one left on its
     * placeholder, or left empty by a reload that brought no entries. Rows that are not visible
     * are skipped, because their list has not been loaded.
     * Returns true when something is missing, false when every visible picker has a real choice.
     */
    private boolean validation() {
        // Starts as true and is cleared only in the final branch, so every branch that toasts
        // reports something missing.
        boolean isEmpty = true;

        if (linearLayoutQuestionPattern.getVisibility() == View.VISIBLE &&
                spinnerQuestionPattern.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select question pattern!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutSubject.getVisibility() == View.VISIBLE &&
                spinnerSubject.getSelectedItemPosition() <= 0) {
            // <= 0 also catches AdapterView.INVALID_POSITION, the -1 a spinner reports once a
            // reload has emptied its adapter.
            Toast.makeText(getContext(), "Please select subject!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutTopic.getVisibility() == View.VISIBLE &&
                spinnerTopic.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select topic!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutLevel.getVisibility() == View.VISIBLE &&
                spinnerLevel.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select level!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutTest.getVisibility() == View.VISIBLE &&
                spinnerTest.getSelectedItemPosition() <= 0) {
            // A test must be chosen even though assignValues reads no test id from this spinner.
            Toast.makeText(getContext(), "Please select test!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutDuration.getVisibility() == View.VISIBLE &&
                spinnerDuration.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select duration!", Toast.LENGTH_SHORT).show();
        } else {
            // Reached only when every visible row has a real entry selected.
            isEmpty = false;
        }

        return isEmpty;
    }
}
