/*
 * Walks the user through a chain of dropdowns (question pattern, then subject, topic, level and
 * duration), filling each one from a network call that the previous choice starts, and then posts
 * a practice test scheduled for the current moment. Every spinner starts with a prompt at position
 * 0, so position p maps to index p-1 of the list last received for that spinner. Those cached
 * responses are read again when the ids are gathered for the final request. Each request shows a
 * progress dialog, hides it in its callback and drops the response if the view is already gone; on
 * success the fragment replaces itself with the practice list.
 */
package com.gardera.android.app.tys.ui.fragment.practice;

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
import com.gardera.android.app.tys.ui.fragment.base.AbsBaseFragment;
import com.gardera.android.app.tys.ui.fragment.tests.PracticeListFragment;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PracticeScheduleNowFragment extends AbsBaseFragment {

    /**
     * Log tag for the raw bodies of the topic, level and duration responses.
     */
    private static final String TAG = "PracticeScheduleNow";
    /**
     * Root layout handed to TransitionManager on each selection, so the rows shown or hidden below
     * it animate.
     */
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.spinner_question_pattern)
    AppCompatSpinner spinnerQuestionPattern;
    @BindView(R.id.spinner_subject)
    AppCompatSpinner spinnerSubject;
    @BindView(R.id.spinner_level)
    AppCompatSpinner spinnerLevel;
    @BindView(R.id.spinner_topic)
    AppCompatSpinner spinnerTopic;
    @BindView(R.id.spinner_test)
    AppCompatSpinner spinnerTest;
    @BindView(R.id.spinner_duration)
    AppCompatSpinner spinnerDuration;
    @BindView(R.id.button_schedule_test)
    AppCompatButton buttonScheduleTest;
    @BindView(R.id.linear_layout_test)
    LinearLayout linearLayoutTest;
    @BindView(R.id.linear_layout_subject)
    LinearLayout linearLayoutSubject;
    @BindView(R.id.linear_layout_level)
    LinearLayout linearLayoutLevel;
    @BindView(R.id.linear_layout_duration)
    LinearLayout linearLayoutDuration;
    @BindView(R.id.linear_layout_question_pattern)
    LinearLayout linearLayoutQuestionPattern;
    @BindView(R.id.linear_layout_topic)
    LinearLayout linearLayoutTopic;
    /**
     * Request type sent in every request body of this screen; onViewCreated sets it to "Topic"
     * before the first load, and nothing else in this class changes it.
     */
    String type = "";
    /**
     * These four ids are filled by assignValues from the current spinner positions just before the
     * schedule request, not when the user picks items.
     */
    String questionPatternId = "";
    String topicId = "";
    String levelId = "";
    String durationId = "";
    Unbinder unbinder;
    /**
     * The cached question pattern response; its list order matches the pattern spinner after the
     * prompt, so assignValues can turn a position back into an id.
     */
    QuestionPattern mQuestionPattern;
    /**
     * One adapter per spinner, created in initViews; the show methods refill each with a prompt
     * first and the names after it.
     */
    ArrayAdapter<String> mQuestionPatterAdapter;
    ArrayAdapter<String> mTopicAdapter, mSubjectAdapter, mLevelAdapter, mTestAdapter, mDurationAdapter;
    /**
     * Cached responses for topics, levels, tests, durations and subjects, kept so listeners and
     * assignValues can map a spinner position p to entry p-1 of the matching list.
     */
    private TopicList topicList;
    private GetLevel mGetLevel;
    private TestList mTestList;
    private MockDurationList mDurationList;
    private SubjectsMockResult subjectList;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static PracticeScheduleNowFragment newInstance() {
        Bundle args = new Bundle();
        PracticeScheduleNowFragment fragment = new PracticeScheduleNowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the layout and binds the annotated views; the returned Unbinder is kept so
     * onDestroyView can release them.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice_schedule_now, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Each spinner gets its own empty string adapter using the platform single-line item layout,
     * and it stays empty until a response fills it.
     */
    ArrayAdapter<String> getInitAdapter() {
        return new ArrayAdapter<>(
                getContext(),
                android.R.layout.simple_list_item_1
        );
    }

    /**
     * Adapters and listeners must be in place before the first load, because
     * showQuestionPatternResult writes into mQuestionPatterAdapter when the response arrives.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        type = "Topic";
        loadQuestionPattern(type);
    }

    /**
     * Binds one adapter and one selection listener to each spinner; the listeners are field
     * initialisers, so they already exist when this runs.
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
     * First request of the chain. A successful response with status true fills the pattern
     * spinner, a false status shows the server's message and an HTTP error shows the response
     * message, while onFailure only closes the dialog.
     */
    private void loadQuestionPattern(String type) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching question patterns...").show();
        RetrofitClient.getInstance().getRetrofitService().questionPattern(getHeaders(), new ScheduleQuestionBody(type, true, false)).enqueue(new Callback<QuestionPattern>() {
            @Override
            public void onResponse(Call<QuestionPattern> call, Response<QuestionPattern> response) {
                // The dialog is hidden before the view check, so it closes even when the
                // fragment's view is gone.
                ViewUtils.getInstance().hideDialog();
                // After onDestroyView the bound views are released, so a late response must stop
                // here rather than touch them.
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // Patterns and subjects carry their status and message inside a nested result
                    // object, whereas topics, levels, durations and the schedule response carry
                    // them at the top level.
                    if (response.body().getQuestionPatternsResult().isStatus()) {
                        showQuestionPatternResult(response.body());
                    } else {
                        Toast.makeText(getContext(), response.body().getQuestionPatternsResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QuestionPattern> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();

            }
        });
    }

    /**
     * Position 0 is the prompt; any real pattern loads subjects. The subject request does not
     * carry the chosen pattern, which is read only later in assignValues.
     */
    private AdapterView.OnItemSelectedListener questionPatternSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (position != 0) {
                loadSubjects();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Fetches subjects for the current type; a status true response refills the subject spinner
     * through showSubjectResult, otherwise the same status and HTTP error toasts as the other
     * loads are shown.
     */
    private void loadSubjects() {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching subjects...").show();
        RetrofitClient.getInstance().getRetrofitService().subjectsResultMock(
                getHeaders(),
                new ScheduleQuestionBody(
                        type,
                        false
                )
        ).enqueue(new Callback<SubjectsMockResult>() {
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

    /*-------------------------------------
    ********Subject select listener********
    ---------------------------------------*/
    private AdapterView.OnItemSelectedListener subjectSelectListener = new AdapterView.OnItemSelectedListener() {
        // Maps the picked position onto the cached subjects, so position 2 reads index 1, and
        // loads the topics for that subject's id; the prompt position does nothing.
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (position != 0) {
                loadTopic(subjectList.getGetSubjectsResult().getScheduleLiveTest().get(position - 1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Requests the topics of one subject id; the body takes false, the subject id and type in that
     * order. A status true response goes to showTopicResult, which also resets the level and
     * duration rows.
     */
    private void loadTopic(String subjectId) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching topics...").show();
        RetrofitClient.getInstance().getRetrofitService().topicByCategoryId(getHeaders(), new ScheduleQuestionBody(false, subjectId, type)).enqueue(new Callback<TopicList>() {
            @Override
            public void onResponse(Call<TopicList> call, Response<TopicList> response) {
                ViewUtils.getInstance().hideDialog();
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body().toString());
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

    /*-----------------------------------------------
    ********Topic select Listener********
    ------------------------------------------------*/
    private AdapterView.OnItemSelectedListener topicSelectListener = new AdapterView.OnItemSelectedListener() {
        // Position p picks topicList entry p-1 and loads that topic's levels; the prompt position
        // skips the load, and that also covers the listener firing when showTopicResult resets the
        // spinner to 0.
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (position != 0) {
                loadLevel(topicList.getScheduleLiveTest().get(position - 1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Requests the levels of one topic id and hands a status true response to showLevelResult.
     */
    private void loadLevel(String id) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching levels...").show();
        RetrofitClient.getInstance().getRetrofitService().levelByTopicIdMock(getHeaders(), new ScheduleQuestionBody(
                id, false, type
        )).enqueue(new Callback<GetLevel>() {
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

    /*-------------------------------------------------------------
    ********Level select Listener********
    --------------------------------------------------------------*/
    private AdapterView.OnItemSelectedListener levelSelectListener = new AdapterView.OnItemSelectedListener() {
        // Reads both ids from the spinners rather than from the callback position: the topic from
        // spinnerTopic and the level from spinnerLevel, each shifted by one for the prompt. The
        // topic spinner must therefore still be on a real item when a level is chosen.
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (position != 0) {
                loadDuration(
                        topicList.getScheduleLiveTest().get(spinnerTopic.getSelectedItemPosition() - 1).getId(),
                        mGetLevel.getScheduleLiveTest().get(spinnerLevel.getSelectedItemPosition() - 1).getId()
                );
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Sends the topic and level ids with type and fills the duration spinner on success; picking a
     * duration there is what reveals the schedule button through durationSelectListener.
     */
    private void loadDuration(String topicId, String levelId) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching durations...").show();
        RetrofitClient.getInstance().getRetrofitService().durationMockList(
                getHeaders(),
                new ScheduleQuestionBody(
                        topicId,
                        levelId,
                        type
                )
        ).enqueue(new Callback<MockDurationList>() {
            @Override
            public void onResponse(Call<MockDurationList> call, Response<MockDurationList> response) {
                ViewUtils.getInstance().hideDialog();
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body().toString());
                    if (response.body().isStatus()) {
                        showDurationResult(response.body());
                    } else {
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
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


    /*==============================================================
     *=================Show Data Methods====================*/
    private void showQuestionPatternResult(QuestionPattern response) {
        // Stores the response for later id lookup. Unlike the subject, topic, level and duration
        // methods, this one clears the adapter and adds the prompt only when the list is
        // non-empty, so an empty list leaves the spinner and its row as they were.
        mQuestionPattern = response;
        QuestionPattern.QuestionPatternsResult result = mQuestionPattern.getQuestionPatternsResult();
        if (result.getScheduleLiveTest().size() > 0) {
            linearLayoutQuestionPattern.setVisibility(View.VISIBLE);
            mQuestionPatterAdapter.clear();
            mQuestionPatterAdapter.add("--Select Question pattern--");
            for (int i = 0; i < result.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = result.getScheduleLiveTest().get(i);
                mQuestionPatterAdapter.add(liveTest.getPatternName());
                mQuestionPatterAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Replaces the cached subjects and resets the adapter to the prompt alone. The row is shown
     * and names are added only when the list is non-empty, in the cache's own order, so position p
     * matches entry p-1.
     */
    private void showSubjectResult(SubjectsMockResult body) {
        subjectList = body;
        mSubjectAdapter.clear();
        mSubjectAdapter.add("--Select Subject--");
        if (subjectList.getGetSubjectsResult().getScheduleLiveTest().size() > 0) {
            linearLayoutSubject.setVisibility(View.VISIBLE);
            for (int i = 0; i < subjectList.getGetSubjectsResult().getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = subjectList.getGetSubjectsResult().getScheduleLiveTest().get(i);
                mSubjectAdapter.add(test.getSubjectName());
                mSubjectAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Follows the same pattern for topics; the parameter shadows the field, which is why the field
     * is stored and read through this.
     */
    private void showTopicResult(TopicList topicList) {
        this.topicList = topicList;
        mTopicAdapter.clear();
        mTopicAdapter.add("--Select topic--");
        if (this.topicList.getScheduleLiveTest().size() > 0) {
            linearLayoutTopic.setVisibility(View.VISIBLE);
            for (int i = 0; i < this.topicList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = this.topicList.getScheduleLiveTest().get(i);
                mTopicAdapter.add(test.getTopicName());
                mTopicAdapter.notifyDataSetChanged();
            }
        }
        // A new topic list puts the topic back on its prompt and empties the level and duration
        // rows, so no level or duration of another topic is sent with it.
        spinnerTopic.setSelection(0);
        mLevelAdapter.clear();
        mLevelAdapter.add("--Select level--");
        mDurationAdapter.clear();
        mDurationAdapter.add("--Select duration--");
    }

    /**
     * Follows the same pattern for levels, keeping mGetLevel in step with the spinner so position
     * p matches mGetLevel entry p-1.
     */
    private void showLevelResult(GetLevel body) {
        mGetLevel = body;
        mLevelAdapter.clear();
        mLevelAdapter.add("--Select level--");
        if (mGetLevel.getScheduleLiveTest().size() > 0) {
            linearLayoutLevel.setVisibility(View.VISIBLE);
            for (int i = 0; i < mGetLevel.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mGetLevel.getScheduleLiveTest().get(i);
                mLevelAdapter.add(test.getLevelName());
                mLevelAdapter.notifyDataSetChanged();
            }
        }
        // Likewise a new level list puts the level back on its prompt and empties the durations.
        spinnerLevel.setSelection(0);
        mDurationAdapter.clear();
        mDurationAdapter.add("--Select duration--");
    }

    /**
     * Fills the test spinner the way the question patterns are filled, clearing the adapter and
     * adding the prompt only for a non-empty list.
     */
    private void showTestResult(TestList body) {
        mTestList = body;
        if (mTestList.getScheduleLiveTest().size() > 0) {
            linearLayoutTest.setVisibility(View.VISIBLE);
            mTestAdapter.clear();
            mTestAdapter.add("--Select test");
            for (int i = 0; i < mTestList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mTestList.getScheduleLiveTest().get(i);
                mTestAdapter.add(test.getTestName());
                mTestAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the durations; each item shows the entry's minutes text, while the id sent later comes
     * from mDurationList at the same index.
     */
    private void showDurationResult(MockDurationList body) {
        mDurationList = body;
        mDurationAdapter.clear();
        mDurationAdapter.add("--Select duration--");
        if (mDurationList.getScheduleLiveTest().size() > 0) {
            linearLayoutDuration.setVisibility(View.VISIBLE);
            for (int i = 0; i < mDurationList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mDurationList.getScheduleLiveTest().get(i);
                mDurationAdapter.add(test.getMinutes());
                mDurationAdapter.notifyDataSetChanged();
            }
        }
    }

    private void clearViews() {

    }

    /********************
     * Duration adapter listener
     ****************************/
    private AdapterView.OnItemSelectedListener durationSelectListener = new AdapterView.OnItemSelectedListener() {
        // The schedule button is visible only while a real duration is picked; going back to the
        // prompt hides it again.
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (position == 0) {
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
     * Only animates the layout: a test pick starts no load, and validation checks the test spinner
     * only while its row is visible.
     */
    private AdapterView.OnItemSelectedListener testSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which nulls the bound view fields; this is why every
        // callback checks getView() before using them.
        unbinder.unbind();
    }

    /**
     * Date and time are set from the clock in assignValues, while questionSet, year, fromYear,
     * toYear and jumbleType keep "0" because nothing in this class reassigns them.
     */
    String date = "";
    String time = "";
    String questionSet = "0";
    String year = "0";
    String fromYear = "0";
    String toYear = "0";
    String jumbleType ="0";
    /**
     * "yyyy-MM-dd" gives a four-digit year with two-digit month and day, and "hh:mm a" gives
     * 12-hour time, so 15:07 becomes "03:07 PM". Locale.ENGLISH keeps the digits and the AM/PM
     * marker in English whatever the device locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

    /**
     * Both helpers return true on error, so each early return stops the request after its toast.
     * validation must run first, because it rejects prompt positions on visible rows before
     * assignValues reads position - 1 from each spinner.
     */
    @OnClick(R.id.button_schedule_test)
    public void onViewClicked() {
        if (validation()) return;
        if (assignValues()) return;
        ViewUtils.getInstance().showDialog(getContext(),"Loading...").show();
        // Sends type, the four ids, the stored user id, the pattern id and the current date and
        // time in one body; the argument order must match the ScheduleNowBody constructor.
        RetrofitClient.getInstance()
                .getRetrofitService()
                .schedulePracticeTest(
                        getHeaders(),
                        new ScheduleNowBody(
                                type,
                                topicId,
                                levelId,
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
                        )
                )
                .enqueue(new Callback<ScheduleTestResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ScheduleTestResponse> call, @NonNull Response<ScheduleTestResponse> response) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        if (response.isSuccessful()){
                            if (response.body().isStatus()){
                                // The context check guards both the toast and the fragment swap,
                                // so with no context the screen stays as it is.
                                if (getContext()!=null) {
                                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    // Both hosts, FragmentReplaceActivity and TrailTestActivity,
                                    // hold the screen in content_fragment.
                                    getActivity().getSupportFragmentManager().beginTransaction()
                                            .replace(R.id.content_fragment, PracticeListFragment.newInstance()).commit();
                                }
                            }else{
                                Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ScheduleTestResponse> call, Throwable t) {
                        // Unlike the loading callbacks, a failure here also shows a toast, whose
                        // text comes from the base class's getReadableError for the throwable.
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Stamps date and time from one Calendar reading so both describe the same instant, then maps
     * each spinner position onto its cached list; topic position 3, for example, reads topicList
     * entry 2. The pattern, topic, level and duration spinners must all be on real items, since
     * position 0 would give index -1.
     */
    private boolean assignValues() {
        boolean error = false;
        Calendar now = Calendar.getInstance();
        date = dateFormat.format(now.getTime());
        time = timeFormat.format(now.getTime());
        questionPatternId = mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest().get(
                spinnerQuestionPattern.getSelectedItemPosition() - 1
        ).getId();
        topicId = topicList.getScheduleLiveTest()
                .get(spinnerTopic.getSelectedItemPosition() - 1)
                .getId();
        levelId = mGetLevel.getScheduleLiveTest()
                .get(spinnerLevel.getSelectedItemPosition() - 1)
                .getId();
        durationId = mDurationList.getScheduleLiveTest()
                .get(spinnerDuration.getSelectedItemPosition() - 1)
                .getId();
        // Gives one toast and returns true if any value is empty; the ids stay assigned either
        // way.
        if (TextUtils.isEmpty(date) ||
                TextUtils.isEmpty(time) ||
                TextUtils.isEmpty(questionPatternId) ||
                TextUtils.isEmpty(topicId) ||
                TextUtils.isEmpty(levelId) ||
                TextUtils.isEmpty(durationId)) {
            Toast.makeText(getContext(), "Please check fields!", Toast.LENGTH_SHORT).show();
            error = true;
        }
        return error;
    }

    /**
     * Returns true while some visible row is still on its prompt, and toasts only for the first
     * such row in the order pattern, subject, topic, level, test, duration. Hidden rows are
     * skipped, so their spinners are not checked.
     */
    private boolean validation() {
        boolean error = true;
        if (linearLayoutQuestionPattern.getVisibility() == View.VISIBLE && spinnerQuestionPattern.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select question pattern!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutSubject.getVisibility() == View.VISIBLE && spinnerSubject.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select subject!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutTopic.getVisibility() == View.VISIBLE && spinnerTopic.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select topic!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutLevel.getVisibility() == View.VISIBLE && spinnerLevel.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select level!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutTest.getVisibility() == View.VISIBLE && spinnerTest.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select test!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutDuration.getVisibility() == View.VISIBLE && spinnerDuration.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select duration!", Toast.LENGTH_SHORT).show();
        } else {
            error = false;
        }
        return error;
    }
}
