/*
 * Walks the user through a chain of dependent drop-down lists and then submits a practice test to
 * be scheduled for a chosen date and time. Loading starts with question patterns when the view is
 * created. Each real choice in one list fetches the entries for the next: question pattern leads
 * to subjects, then topics, levels, tests and durations. Every response is stored in a field, and
 * its names fill that list's adapter behind a placeholder entry, so list position p always maps to
 * index p-1 of the stored response. A duration choice reveals the date and time row and the
 * schedule button. Pressing the button validates the visible lists, gathers the ids and the picked
 * date and time, and posts them, replacing this screen with the practice list on success.
 */
package com.gardera.android.app.tys.ui.activities.test.practice;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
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
import com.gardera.android.app.tys.ui.activities.choosetest.FragmentReplaceActivity;
import com.gardera.android.app.tys.ui.fragment.base.AbsBaseFragment;
import com.gardera.android.app.tys.ui.fragment.tests.PracticeListFragment;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the callback for both picker dialogs, so the formatted date and time land in the two
 * text views that assignValues later reads.
 */
public class TrailScheduleFutureFragment extends AbsBaseFragment implements
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    /**
     * Used both as the log tag and as the fragment tag for the date and time picker dialogs.
     */
    private static final String TAG = "PracticeScheduleFuture";
    /**
     * Each adapter holds a placeholder at position 0 followed by one name for each entry of the
     * matching stored response, in the same order.
     */
    ArrayAdapter<String> mSubjectAdapter;
    ArrayAdapter<String> mQuestionPatterAdapter;
    ArrayAdapter<String> mTopicAdapter;
    ArrayAdapter<String> mLevelAdapter;
    ArrayAdapter<String> mTestAdapter;
    ArrayAdapter<String> mDurationAdapter;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.spinner_subject)
    AppCompatSpinner spinnerSubject;
    @BindView(R.id.spinner_question_pattern)
    AppCompatSpinner spinnerQuestionPattern;
    @BindView(R.id.spinner_topic)
    AppCompatSpinner spinnerTopic;
    @BindView(R.id.spinner_level)
    AppCompatSpinner spinnerLevel;
    @BindView(R.id.spinner_test)
    AppCompatSpinner spinnerTest;
    @BindView(R.id.spinner_duration)
    AppCompatSpinner spinnerDuration;
    @BindView(R.id.linear_layout_subject)
    LinearLayout linearLayoutSubject;
    @BindView(R.id.linear_layout_topic)
    LinearLayout linearLayoutTopic;
    @BindView(R.id.linear_layout_level)
    LinearLayout linearLayoutLevel;
    @BindView(R.id.linear_layout_test)
    LinearLayout linearLayoutTest;
    @BindView(R.id.linear_layout_duration)
    LinearLayout linearLayoutDuration;
    @BindView(R.id.edit_text_date)
    AppCompatTextView editTextDate;
    @BindView(R.id.edit_text_time)
    AppCompatTextView editTextTime;
    @BindView(R.id.linear_layout_date_time)
    LinearLayout linearLayoutDateTime;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.button_schedule_test)
    AppCompatButton buttonScheduleTest;
    @BindView(R.id.linear_layout_question_pattern)
    LinearLayout linearLayoutQuestionPattern;
    /**
     * Built once in initViews and shown again on every tap, so their starting values are the time
     * initViews ran.
     */
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    /**
     * The latest successful response for each list. The show*Result methods set these before
     * filling the adapter, so any non-placeholder entry on screen has a matching element here for
     * the listeners and assignValues to index.
     */
    private SubjectsMockResult mSubjectList;
    private TopicList mTopicList;
    private GetLevel mGetLevel;
    private TestList mTestList;
    private MockDurationList mDurationList;
    /**
     * Set to "Topic" in onViewCreated before the first request and passed into the body of every
     * request, including the final schedule call.
     */
    String type="";
    QuestionPattern mQuestionPattern;
    /**
     * Filled by assignValues just before submission; date and time are copied from the two text
     * views at that moment.
     */
    String questionPatternId = "";
    String topicId = "";
    String levelId = "";
    String durationId = "";
    String date = "";
    String time = "";
    /**
     * Nothing in this class assigns these after initialisation; they go into the schedule request
     * as they stand.
     */
    String questionSet = "0";
    String year = "0";
    String fromYear = "0";
    String toYear = "0";
    String jumbleType= "0";



    /**
     * The arguments Bundle is empty and nothing in this class reads it.
     */
    public static TrailScheduleFutureFragment newInstance() {

        Bundle args = new Bundle();

        TrailScheduleFutureFragment fragment = new TrailScheduleFutureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each call returns a new empty adapter drawing rows with the platform's simple_list_item_1
     * layout. It needs a Context, so it is only called from initViews while the fragment is
     * attached.
     */
    private ArrayAdapter<String> getInitAdapter() {
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_practice_schedule_future, container, false);

        // Binding has to happen here, before onViewCreated runs initViews, which uses the bound
        // spinners and layouts.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Adapters and listeners must exist before the first request is sent, because its response
        // fills the question pattern adapter.
        initViews();

        // The type is set before the first request because it is part of that request's body and
        // of every later one.
        type="Topic";
        loadQuestionPattern(type);
    }

    /**
     * Shows the picker matching the tapped view; both dialogs were created in initViews.
     */
    @OnClick({R.id.pick_date, R.id.pick_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pick_date:
                datePickerDialog.show(getActivity().getFragmentManager(), TAG);
                break;
            case R.id.pick_time:
                timePickerDialog.show(getActivity().getFragmentManager(), TAG);
                break;
        }
    }

    /**
     * Gives every spinner an empty adapter and its listener, and builds the two picker dialogs
     * from the current time.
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

        // Each listener starts the load for the next list, which forms the cascade from pattern
        // down to duration.
        spinnerQuestionPattern.setOnItemSelectedListener(questionPatternSelectedListener);
        spinnerSubject.setOnItemSelectedListener(subjectSelectListener);
        spinnerTopic.setOnItemSelectedListener(topicSelectListener);
        spinnerLevel.setOnItemSelectedListener(levelSelectListener);
        spinnerTest.setOnItemSelectedListener(testSelectListener);
        spinnerDuration.setOnItemSelectedListener(durationSelectListener);

        // The date picker opens on today and, through setMinDate, refuses earlier days. The time
        // picker opens on the current hour and minute, and the false argument puts it in 12-hour
        // mode.
        Calendar now = Calendar.getInstance();
        datePickerDialog = DatePickerDialog.newInstance(this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.setMinDate(now);

        timePickerDialog = TimePickerDialog.newInstance(this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );
    }

    /**
     * Shows a progress dialog and posts the type. A successful HTTP response whose result status
     * is true fills the pattern list. A false status shows the server's message, and a failed HTTP
     * status shows the response message. The other loaders follow the same shape.
     */
    private void loadQuestionPattern(String type) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching question patterns...").show();

        RetrofitClient.getInstance()
                .getRetrofitService()
                .questionPattern(getHeaders(), new ScheduleQuestionBody(type))
                .enqueue(new Callback<QuestionPattern>() {
                    @Override
                    public void onResponse(Call<QuestionPattern> call, Response<QuestionPattern> response) {

                        // The dialog is hidden before the view check, so it is dismissed even when
                        // the view has already been torn down.
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;

                        if (response.isSuccessful()) {
                            // A failure can come at two levels: the HTTP status, and then the
                            // status flag inside the body's result object.
                            if (response.body().getQuestionPatternsResult().isStatus())
                                showQuestionPatternResult(response.body());
                            else Toast.makeText(getContext(), response.body().getQuestionPatternsResult().getMessage(), Toast.LENGTH_SHORT).show();

                        } else Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();

                    }

                    // A network or parsing failure only dismisses the progress dialog; no message
                    // is shown.
                    @Override
                    public void onFailure(Call<QuestionPattern> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    /**
     * The request carries only the type, not the chosen pattern, and it is sent again each time a
     * non-placeholder pattern is picked.
     */
    private void loadSubjects() {

        ViewUtils.getInstance().showDialog(getContext(), "Fetching subjects...").show();

        RetrofitClient.getInstance()
                .getRetrofitService()
                .subjectsResultMock(getHeaders(),new ScheduleQuestionBody(type))
                .enqueue(new Callback<SubjectsMockResult>() {
                    @Override
                    public void onResponse(Call<SubjectsMockResult> call, Response<SubjectsMockResult> response) {

                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;

                        if (response.isSuccessful()) {
                            if (response.body().getGetSubjectsResult().isStatus())
                                showSubjectResult(response.body());
                            else Toast.makeText(getActivity(), response.body().getGetSubjectsResult().getMessage(), Toast.LENGTH_SHORT).show();

                        } else Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFailure(Call<SubjectsMockResult> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    /**
     * The id is the chosen subject's id. The boolean comes first here, so this call selects the
     * (boolean, String, String) constructor of the body.
     */
    private void loadTopic(String id) {

        ViewUtils.getInstance().showDialog(getContext(), "Fetching topics...").show();

        RetrofitClient.getInstance()
                .getRetrofitService()
                .topicByCategoryId(getHeaders(),
                        new ScheduleQuestionBody(false, id,type))
                .enqueue(new Callback<TopicList>() {
                    @Override
                    public void onResponse(Call<TopicList> call, Response<TopicList> response) {

                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;

                        if (response.isSuccessful()) {
                            Log.i(TAG, "onResponse: " + response.body().toString());

                            if (response.body().isStatus())
                                showTopicResult(response.body());
                            else
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        } else Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFailure(Call<TopicList> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    /**
     * The id is the chosen topic's id. With the boolean in second place, this call selects a
     * different constructor overload than loadTopic does.
     */
    private void loadLevel(String id) {

        ViewUtils.getInstance().showDialog(getContext(), "Fetching levels...").show();

        RetrofitClient.getInstance()
                .getRetrofitService()
                .levelByTopicIdMock(getHeaders(),
                        new ScheduleQuestionBody(id, false,type))
                .enqueue(new Callback<GetLevel>() {
                    @Override
                    public void onResponse(Call<GetLevel> call, Response<GetLevel> response) {

                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;

                        if (response.isSuccessful()) {
                            Log.i(TAG, "onResponse: Level " + response.body().toString());

                            if (response.body().isStatus())
                                showLevelResult(response.body());
                            else
                                Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        } else Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFailure(Call<GetLevel> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });

    }

    /**
     * Sends both the topic id and the level id, because the test list depends on the pair.
     */
    private void loadTest(String topicId, String levelId) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching tests...").show();

        RetrofitClient.getInstance()
                .getRetrofitService()
                .testByLevelIdMock(getHeaders(),
                        new ScheduleQuestionBody(topicId, levelId,type))
                .enqueue(new Callback<TestList>() {
                    @Override
                    public void onResponse(Call<TestList> call, Response<TestList> response) {

                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;

                        if (response.isSuccessful()) {
                            Log.i(TAG, "onResponse: " + response.body().toString());

                            if (response.body().isStatus())
                                showTestResult(response.body());
                            else
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                        } else Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFailure(Call<TestList> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    /**
     * The id is the chosen test's id; here the boolean is the last constructor argument.
     */
    private void loadDuration(String id) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching durations...").show();

        RetrofitClient.getInstance()
                .getRetrofitService()
                .durationMockList(getHeaders(),
                        new ScheduleQuestionBody(id,type,false))
                .enqueue(new Callback<MockDurationList>() {
                    @Override
                    public void onResponse(Call<MockDurationList> call, Response<MockDurationList> response) {

                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;

                        if (response.isSuccessful()) {
                            Log.i(TAG, "onResponse: " + response.body().toString());

                            // Unlike the other loaders, a false status shows no message and leaves
                            // the duration list as it was.
                            if (response.body().isStatus())
                                showDurationResult(response.body());

                        } else Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFailure(Call<MockDurationList> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    /**
     * The clear sits inside the size check, so an empty pattern response leaves the previous
     * entries and the row's visibility unchanged. Once the row is shown, its adapter therefore
     * always holds at least the placeholder.
     */
    private void showQuestionPatternResult(QuestionPattern response) {
        mQuestionPattern = response;

        QuestionPattern.QuestionPatternsResult result = mQuestionPattern.getQuestionPatternsResult();
        if (result.getScheduleLiveTest().size() > 0) {
            linearLayoutQuestionPattern.setVisibility(View.VISIBLE);

            mQuestionPatterAdapter.clear();
            mQuestionPatterAdapter.add("--Select Question pattern--");

            // List element i becomes spinner position i+1. For example, patterns A and B give
            // ["--Select Question pattern--", A, B], and picking B at position 2 maps back to
            // element 1.
            for (int i = 0; i < result.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = result.getScheduleLiveTest().get(i);

                mQuestionPatterAdapter.add(liveTest.getPatternName());
                mQuestionPatterAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showSubjectResult(SubjectsMockResult body) {
        mSubjectList = body;

        // An empty subject list empties the picker and leaves the row's visibility untouched, so
        // no subject can be picked and nothing further loads.
        mSubjectAdapter.clear();
        if (mSubjectList.getGetSubjectsResult().getScheduleLiveTest().size() > 0) {

            linearLayoutSubject.setVisibility(View.VISIBLE);

            mSubjectAdapter.add("--Select Subject--");

            for (int i = 0; i < mSubjectList.getGetSubjectsResult().getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mSubjectList.getGetSubjectsResult().getScheduleLiveTest().get(i);

                mSubjectAdapter.add(test.getSubjectName());
                mSubjectAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The selection returns to the placeholder before the adapter is cleared, so an index chosen
     * in the old list is not carried into the new one. An empty response clears the adapter but
     * leaves the row's visibility as it was.
     */
    private void showTopicResult(TopicList topicList) {
        mTopicList = topicList;

        spinnerTopic.setSelection(0);
        mTopicAdapter.clear();
        if (mTopicList.getScheduleLiveTest().size() > 0) {

            linearLayoutTopic.setVisibility(View.VISIBLE);

            mTopicAdapter.add("--Select topic--");

            for (int i = 0; i < mTopicList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mTopicList.getScheduleLiveTest().get(i);

                mTopicAdapter.add(test.getTopicName());
                mTopicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same reset, clear and refill as showTopicResult, labelled with level names.
     */
    private void showLevelResult(GetLevel body) {
        mGetLevel = body;

        spinnerLevel.setSelection(0);
        mLevelAdapter.clear();
        if (mGetLevel.getScheduleLiveTest().size() > 0) {

            linearLayoutLevel.setVisibility(View.VISIBLE);

            mLevelAdapter.add("--Select level--");

            for (int i = 0; i < mGetLevel.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mGetLevel.getScheduleLiveTest().get(i);

                mLevelAdapter.add(test.getLevelName());
                mLevelAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same reset, clear and refill as showTopicResult, labelled with test names.
     */
    private void showTestResult(TestList body) {
        mTestList = body;

        spinnerTest.setSelection(0);
        mTestAdapter.clear();
        if (mTestList.getScheduleLiveTest().size() > 0) {

            linearLayoutTest.setVisibility(View.VISIBLE);

            mTestAdapter.add("--Select test");

            for (int i = 0; i < mTestList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mTestList.getScheduleLiveTest().get(i);

                mTestAdapter.add(test.getTestName());
                mTestAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same reset, clear and refill, labelled with each entry's minutes. The entry's id, not the
     * label, is what assignValues sends as durationId.
     */
    private void showDurationResult(MockDurationList body) {
        mDurationList = body;

        spinnerDuration.setSelection(0);
        mDurationAdapter.clear();
        if (mDurationList.getScheduleLiveTest().size() > 0) {

            linearLayoutDuration.setVisibility(View.VISIBLE);

            mDurationAdapter.add("--Select duration--");

            for (int i = 0; i < mDurationList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mDurationList.getScheduleLiveTest().get(i);

                // Only the minutes text is shown; the entry's id is read later by position.
                mDurationAdapter.add(test.getMinutes());
                mDurationAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After this the bound views are released. Callbacks that arrive later find no view and
        // return before touching them.
        unbinder.unbind();
    }

    /**
     * Position 0 is the placeholder and loads nothing. Any other pattern triggers a subject
     * reload, and the pattern's own position is read again by assignValues at submit time.
     */
    private AdapterView.OnItemSelectedListener questionPatternSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // Animates any visibility or layout changes made under rootLayout before the next
            // frame.
            TransitionManager.beginDelayedTransition(rootLayout);

            if (position != 0) {
                loadSubjects();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * The position is shifted by one to skip the placeholder. For example, position 3 takes the
     * third subject, element 2 of the stored list, and passes its id to loadTopic.
     */
    private AdapterView.OnItemSelectedListener subjectSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            TransitionManager.beginDelayedTransition(rootLayout);

            if (position != 0) {
                loadTopic(mSubjectList.getGetSubjectsResult().getScheduleLiveTest().get(position - 1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Position p is mapped to topic element p-1, and its id loads the levels.
     */
    private AdapterView.OnItemSelectedListener topicSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            TransitionManager.beginDelayedTransition(rootLayout);

            if (position != 0) {
                loadLevel(mTopicList.getScheduleLiveTest().get(position - 1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * The level comes from this event, but the topic is read from the topic spinner's current
     * position, since tests need both ids.
     */
    private AdapterView.OnItemSelectedListener levelSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            TransitionManager.beginDelayedTransition(rootLayout);

            int topicPosition = spinnerTopic.getSelectedItemPosition();

            // Tests are loaded for the chosen topic and level; skip while no topic is chosen
            if (position != 0 && topicPosition > 0) {
                loadTest(mTopicList.getScheduleLiveTest().get(topicPosition - 1).getId(),
                        mGetLevel.getScheduleLiveTest().get(position - 1).getId());
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Position p is mapped to test element p-1, whose id loads the durations.
     */
    private AdapterView.OnItemSelectedListener testSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            TransitionManager.beginDelayedTransition(rootLayout);

            if (position != 0) {
                loadDuration(mTestList.getScheduleLiveTest().get(position - 1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Only this listener changes visibility on the spot. Choosing a real duration shows the date
     * and time row and the schedule button, and choosing the placeholder again hides them.
     */
    private AdapterView.OnItemSelectedListener durationSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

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
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Both helpers return true on error, so the request is sent only when both return false.
     * validation must run first: assignValues indexes each list at position-1, which would be -1
     * for a placeholder or empty list.
     */
    @OnClick(R.id.button_schedule_test)
    public void onViewClicked() {

        if (!validation()) {
            if (!assignValues()) {

                ViewUtils.getInstance().showDialog(getContext(), "Loading...").show();

                RetrofitClient.getInstance()
                        .getRetrofitService()
                        .schedulePracticeTest(getHeaders(),
                                new ScheduleNowBody(
                                        type, topicId, levelId,
                                        PreferenceUtil.getInstance(getContext()).getUserId(),
                                        questionPatternId,
                                        date,
                                        time,
                                        questionSet,
                                        year,
                                        fromYear,
                                        toYear,
                                        jumbleType,
                                        durationId

                                ))
                        .enqueue(new Callback<ScheduleTestResponse>() {
                            @Override
                            public void onResponse(@NonNull Call<ScheduleTestResponse> call,
                                                   @NonNull Response<ScheduleTestResponse> response) {

                                ViewUtils.getInstance().hideDialog();
                                if (getView() == null) return;

                                // An unsuccessful HTTP status only dismisses the dialog. On a true
                                // status the host is cast to FragmentReplaceActivity to swap in
                                // the practice list, so this fragment must be hosted by that
                                // activity.
                                if (response.isSuccessful()) {

                                    if (response.body().isStatus()) {
                                        ((FragmentReplaceActivity) getActivity())
                                                .setCurrentFragment(PracticeListFragment.newInstance(), false);

                                    } else Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                                }
                            }

                            @Override
                            public void onFailure(Call<ScheduleTestResponse> call, Throwable t) {
                                ViewUtils.getInstance().hideDialog();
                            }
                        });
            }
        }
    }

    /**
     * Returns true on error. It reads the date and time text and turns the pattern, topic, level
     * and duration positions into ids. For example, level position 3 takes element 2 of mGetLevel.
     * Subject and test ids are not sent; they only shape which topics and durations were loaded.
     */
    private boolean assignValues() {
        boolean hasError = false;

        date = editTextDate.getText().toString();
        time = editTextTime.getText().toString();

        int questionPatternPosition = spinnerQuestionPattern.getSelectedItemPosition();
        questionPatternId = mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest().get(questionPatternPosition - 1).getId();

        int topicPosition = spinnerTopic.getSelectedItemPosition();
        topicId = mTopicList.getScheduleLiveTest().get(topicPosition - 1).getId();

        int levelPosition = spinnerLevel.getSelectedItemPosition();
        levelId = mGetLevel.getScheduleLiveTest().get(levelPosition - 1).getId();

        int durationPosition = spinnerDuration.getSelectedItemPosition();
        durationId = mDurationList.getScheduleLiveTest().get(durationPosition - 1).getId();


        // A blank date or time field, or a chosen entry with an empty id, stops the submission
        // with one generic message.
        if (TextUtils.isEmpty(date) ||
                TextUtils.isEmpty(time) ||
                TextUtils.isEmpty(questionPatternId) ||
                TextUtils.isEmpty(topicId) ||
                TextUtils.isEmpty(levelId) ||
                TextUtils.isEmpty(durationId)) {
            hasError = true;
            Toast.makeText(getContext(), "Please check fields!", Toast.LENGTH_SHORT).show();
        }

        return hasError;
    }

    /**
     * Returns true on error. The rows are checked top to bottom and only the first problem is
     * reported: a row on its placeholder, or emptied by a reload that brought no entries. A row
     * is checked only while it is visible, so a list that never loaded, and therefore never
     * showed its row, is not checked here.
     */
    private boolean validation() {

        boolean hasError;

        // The pattern row is compared with 0 alone because, once shown, its adapter never empties.
        // The other rows use <= 0 because a cleared adapter reports -1, the AdapterView's invalid
        // position.
        if (linearLayoutQuestionPattern.getVisibility() == View.VISIBLE && spinnerQuestionPattern.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select question pattern!", Toast.LENGTH_SHORT).show();
            hasError = true;
        } else if (linearLayoutSubject.getVisibility() == View.VISIBLE && spinnerSubject.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select subject!", Toast.LENGTH_SHORT).show();
            hasError = true;
        } else if (linearLayoutTopic.getVisibility() == View.VISIBLE && spinnerTopic.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select topic!", Toast.LENGTH_SHORT).show();
            hasError = true;
        } else if (linearLayoutLevel.getVisibility() == View.VISIBLE && spinnerLevel.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select level!", Toast.LENGTH_SHORT).show();
            hasError = true;
        } else if (linearLayoutTest.getVisibility() == View.VISIBLE && spinnerTest.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select test!", Toast.LENGTH_SHORT).show();
            hasError = true;
        } else if (linearLayoutDuration.getVisibility() == View.VISIBLE && spinnerDuration.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select duration!", Toast.LENGTH_SHORT).show();
            hasError = true;
        } else
            hasError = false;

        return hasError;
    }

    /**
     * The seconds value is ignored. The text written here is read back unchanged by assignValues
     * as the time to send.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String amPm;

        // Hours 0 to 11 count as AM and 12 to 23 as PM, before the hour is mapped to the 12-hour
        // clock below.
        if (hourOfDay < 12) {
            amPm = " AM";
        } else {
            amPm = " PM";
        }

        // The hour is written on a 12-hour clock and zero-padded, with AM or PM added from the
        // 24-hour value. For example, 9:05 gives "09:05 AM", 14:30 gives "02:30 PM" and 0:15
        // gives "12:15 AM".
        int hour = hourOfDay % 12 == 0 ? 12 : hourOfDay % 12;
        String hourString = (hour < 10) ? ("0" + hour) : "" + hour;
        String minuteString = (minute < 10) ? ("0" + minute) : "" + minute;

        editTextTime.setText(hourString + ":" + minuteString + amPm);
    }

    /**
     * monthOfYear follows Calendar's zero-based months, so 1 is added. Month and day are
     * zero-padded and the year is left as given. For example, month index 2 and day 7 become "03"
     * and "07".
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        String month;
        String day;
        int monthNumber = monthOfYear + 1;
        month = String.valueOf(monthNumber);
        day = String.valueOf(dayOfMonth);

        if (monthNumber < 10)
            month = "0" + monthNumber;
        if (dayOfMonth < 10)
            day = "0" + dayOfMonth;

        // The resulting year-month-day text is the date that assignValues reads and sends.
        editTextDate.setText(year + "-" + month + "-" + day);
    }
}
