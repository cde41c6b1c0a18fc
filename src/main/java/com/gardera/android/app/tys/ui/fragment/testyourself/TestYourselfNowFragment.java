/*
 * Builds a chain of spinners for setting up a test that starts now: question pattern, then
 * subject, topic, level and duration. Each list is fetched from the server once the row above it
 * has a real choice. Every adapter holds a prompt at index 0, so spinner position p maps to entry
 * p - 1 of the stored response; the listeners and assignValues read those stored responses to turn
 * positions back into ids. Each fetch shows a progress dialog, enqueues a Retrofit call and fills
 * the next adapter on success. A click on the schedule button validates the visible rows, reads
 * the ids and the current time, posts them, and on success swaps in the list of now tests.
 */
package com.gardera.android.app.tys.ui.fragment.testyourself;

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
import com.gardera.android.app.tys.models.schedule.DurationList;
import com.gardera.android.app.tys.models.schedule.GetLevel;
import com.gardera.android.app.tys.models.schedule.QuestionPattern;
import com.gardera.android.app.tys.models.schedule.ScheduleLiveTest;
import com.gardera.android.app.tys.models.schedule.ScheduleTestResponse;
import com.gardera.android.app.tys.models.schedule.TestList;
import com.gardera.android.app.tys.models.schedule.TopicList;
import com.gardera.android.app.tys.models.schedule.now.ScheduleNowBody;
import com.gardera.android.app.tys.models.schedule.now.SubjectsResult;
import com.gardera.android.app.tys.models.send.ScheduleQuestionBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.choosetest.FragmentReplaceActivity;
import com.gardera.android.app.tys.ui.fragment.base.AbsBaseFragment;
import com.gardera.android.app.tys.ui.fragment.tests.NowListFragment;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link TestYourselfNowFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class TestYourselfNowFragment extends AbsBaseFragment {

    @BindView(R.id.spinner_topic)
    AppCompatSpinner mSpinnerTopic;


    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, and after
     * that the bound view fields must not be touched.
     */
    Unbinder unbinder;
    @BindView(R.id.spinner_level)
    AppCompatSpinner mSpinnerLevel;
    @BindView(R.id.spinner_test)
    AppCompatSpinner mSpinnerTest;
    @BindView(R.id.spinner_duration)
    AppCompatSpinner mSpinnerDuration;
    @BindView(R.id.button_schedule_test)
    AppCompatButton buttonScheduleTest;
    @BindView(R.id.linear_layout_topic)
    LinearLayout mLinearLayoutTopic;
    @BindView(R.id.linear_layout_level)
    LinearLayout mLinearLayoutLevel;
    @BindView(R.id.linear_layout_test)
    LinearLayout mLinearLayoutTest;
    @BindView(R.id.linear_layout_duration)
    LinearLayout mLinearLayoutDuration;
    @BindView(R.id.linear_layout_question_pattern)
    LinearLayout mLinearLayoutQuestionPattern;

    @BindView(R.id.spinner_question_pattern)
    AppCompatSpinner mSpinnerQuestionPattern;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.spinner_subject)
    AppCompatSpinner mSpinnerSubject;
    @BindView(R.id.linear_layout_subject)
    LinearLayout mLinearLayoutSubject;

    private static final String TAG = "ScheduleLiveTestNow";

    /*FOR ADAPTER*/
    ArrayAdapter<String> mQuestionPatterAdapter;
    /**
     * One adapter per spinner, all created in initViews; each show*Result method fills its adapter
     * with a prompt first and then one label per server entry, in server order.
     */
    ArrayAdapter<String> mTopicAdapter;
    ArrayAdapter<String> mLevelAdapter;
    ArrayAdapter<String> mTestAdapter;
    ArrayAdapter<String> mDurationAdapter;
    ArrayAdapter<String> mSubjectAdapter;

    /**
     * Request values. The type is set to "Topic" in onViewCreated and sent with every fetch; the
     * ids, date and time stay empty until assignValues fills them just before the schedule
     * request.
     */
    String type = "";
    String questionPatternId = "";
    String topicId = "";
    String levelId = "";
    String durationId = "";
    String date = "";
    String time = "";


    /**
     * Date of the moment of scheduling as year-month-day with zero padding; both formats use the
     * device's default locale.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 12-hour clock with a day-half marker, so 14:05 is sent as 02:05 followed by the locale's PM
     * marker.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    /**
     * Latest subjects response; the subject listener reads it to turn a spinner position into a
     * subject id.
     */
    private SubjectsResult mSubjectList;

    /**
     * Every spinner uses a plain one-line list item, and each adapter starts empty, so a spinner
     * shows nothing until its results arrive.
     */
    private ArrayAdapter<String> getInitAdapter() {
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
    }

    /*SPINNER LISTENERS*/
    private AdapterView.OnItemSelectedListener durationSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

            // Starts a transition on the root layout so the visibility change that follows is
            // animated instead of instant.
            TransitionManager.beginDelayedTransition(rootLayout);

            // Position 0 is the duration prompt, so the button shows only for a real duration;
            // picking the prompt again hides it.
            if (position == 0)
                buttonScheduleTest.setVisibility(View.GONE);
            else
                buttonScheduleTest.setVisibility(View.VISIBLE);

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    private AdapterView.OnItemSelectedListener questionPatternSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {


            TransitionManager.beginDelayedTransition(rootLayout);
            // The prompt at position 0 loads nothing. The subjects request carries only the type,
            // so any real pattern sends the same request and refills the subject list.
            if (position != 0) {
                loadSubjects();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    private AdapterView.OnItemSelectedListener subjectSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

            TransitionManager.beginDelayedTransition(rootLayout);
            // Position p maps to subject p - 1 because of the prompt; for example, position 2
            // loads the topics of the second subject in the stored response.
            if (position != 0) {
                loadTopic(mSubjectList.getGetSubjectsResult().getScheduleLiveTest().get(position-1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    private AdapterView.OnItemSelectedListener topicSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {


            TransitionManager.beginDelayedTransition(rootLayout);

            // A real topic loads its levels. Choosing the prompt empties the level and duration
            // spinners, so no level or duration of the earlier topic stays selectable.
            if (position != 0) {
                loadLevel(mTopicList.getScheduleLiveTest().get(position - 1).getId());
            } else {
                mLevelAdapter.clear();
                mDurationAdapter.clear();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    private AdapterView.OnItemSelectedListener levelSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

            TransitionManager.beginDelayedTransition(rootLayout);

            if (position != 0) {

                // The topic index is read live from the topic spinner and the level index from
                // this spinner, each minus one for the prompt. Topic position 3 with level
                // position 1 sends the third topic's id and the first level's id.
                loadDuration(mTopicList.getScheduleLiveTest().get(mSpinnerTopic.getSelectedItemPosition() - 1).getId(),
                        mGetLevel.getScheduleLiveTest().get(mSpinnerLevel.getSelectedItemPosition() - 1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    private AdapterView.OnItemSelectedListener testSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

            // Choosing a test loads nothing further; this transition is the listener's only
            // effect.
            TransitionManager.beginDelayedTransition(rootLayout);

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };
    /**
     * Latest responses for topics, levels, tests and durations. Each is replaced by its
     * show*Result method and read by the listeners and assignValues at spinner position minus one.
     */
    private TopicList mTopicList;
    private GetLevel mGetLevel;
    private TestList mTestList;
    private DurationList mDurationList;


    public TestYourselfNowFragment() {
    }


    /**
     * Creates the fragment with an empty arguments bundle, because the screen starts from the
     * fixed type set in onViewCreated.
     */
    public static TestYourselfNowFragment newInstance() {
        Bundle args = new Bundle();
        TestYourselfNowFragment fragment = new TestYourselfNowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_live_test_now, container, false);
        // Binding must come before initViews, which attaches adapters and listeners to the bound
        // spinners.
        unbinder = ButterKnife.bind(this, view);

        // Adapters are set here, before onViewCreated starts the first fetch, so that fetch's
        // callback has an adapter to fill.
        initViews();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The type is fixed before the first request because every later request body and the
        // final schedule body reuse it.
        type = "Topic";
        loadQuestionPattern(type);
    }


    /**
     * Wires each spinner to its empty adapter and its listener; from then on the chain runs
     * entirely through the listeners and the fetch callbacks.
     */
    private void initViews() {

        /*ADAPTER INITIALIZATION*/
        mQuestionPatterAdapter = getInitAdapter();
        mSubjectAdapter = getInitAdapter();
        mTopicAdapter = getInitAdapter();
        mLevelAdapter = getInitAdapter();
        mTestAdapter = getInitAdapter();
        mDurationAdapter = getInitAdapter();


        /*VIEW INITIALIZATION*/
        mSpinnerQuestionPattern.setAdapter(mQuestionPatterAdapter);
        mSpinnerSubject.setAdapter(mSubjectAdapter);
        mSpinnerTopic.setAdapter(mTopicAdapter);
        mSpinnerLevel.setAdapter(mLevelAdapter);
        mSpinnerTest.setAdapter(mTestAdapter);
        mSpinnerDuration.setAdapter(mDurationAdapter);


        /*SPINNER LISTENER*/
        mSpinnerQuestionPattern.setOnItemSelectedListener(questionPatternSelectedListener);
        mSpinnerSubject.setOnItemSelectedListener(subjectSelectListener);
        mSpinnerTopic.setOnItemSelectedListener(topicSelectListener);
        mSpinnerLevel.setOnItemSelectedListener(levelSelectListener);
        mSpinnerTest.setOnItemSelectedListener(testSelectListener);
        mSpinnerDuration.setOnItemSelectedListener(durationSelectListener);
    }

    QuestionPattern mQuestionPattern;

    /**
     * Fetches the pattern list that starts the chain; the body carries the type with two false
     * flags.
     */
    private void loadQuestionPattern(String type) {

        ViewUtils.getInstance().showDialog(getContext(), "Fetching question patterns...").show();
        // The call is enqueued, so the response arrives later on the main thread while the dialog
        // stays up.
        RetrofitClient.getInstance().getRetrofitService().questionPattern(getHeaders(), new ScheduleQuestionBody(type, false, false)).enqueue(new Callback<QuestionPattern>() {
            @Override
            public void onResponse(Call<QuestionPattern> call, Response<QuestionPattern> response) {
                // The dialog is hidden before the view check, so it closes even when the
                // fragment's view was destroyed while the call was in flight.
                ViewUtils.getInstance().hideDialog();
                // After onDestroyView the bound views are released, so a late response stops here
                // instead of filling adapters of a screen that is gone.
                if (getView() == null) return;

                if (response.isSuccessful()) {
                    // A successful HTTP reply can still report a false status in its body; in that
                    // case its message is shown instead of the list.
                    if (response.body().getQuestionPatternsResult().isStatus()) {
                        showQuestionPatternResult(response.body());
                    } else {
                        Toast.makeText(getContext(), response.body().getQuestionPatternsResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<QuestionPattern> call, Throwable t) {

                // A network failure only closes the dialog; no message is shown and the spinner
                // keeps whatever it held.
                ViewUtils.getInstance().hideDialog();

            }
        });

    }

    private void loadSubjects() {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching subjects...").show();
        RetrofitClient.getInstance().getRetrofitService().subjectsResult(getHeaders(), new ScheduleQuestionBody(type))
                .enqueue(new Callback<SubjectsResult>() {
                    @Override
                    public void onResponse(Call<SubjectsResult> call, Response<SubjectsResult> response) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;

                        if (response.isSuccessful()) {
                            if (response.body().getGetSubjectsResult().isStatus()) {
                                showSubjectResult(response.body());
                                Log.i(TAG, "onResponse: Subjects " + response.body());
                            } else {
                                Toast.makeText(getContext(), response.body().getGetSubjectsResult().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<SubjectsResult> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    private void loadTopic(String subjectId) {

        ViewUtils.getInstance().showDialog(getContext(), "Fetching topics...").show();
        // Sends the chosen subject's id with the type to get that subject's topics.
        RetrofitClient.getInstance().getRetrofitService().topicList(getHeaders(), new ScheduleQuestionBody(false,subjectId,type)).enqueue(new Callback<TopicList>() {
            @Override
            public void onResponse(Call<TopicList> call, Response<TopicList> response) {

                ViewUtils.getInstance().hideDialog();
                if (getView() == null) return;


                if (response.isSuccessful()) {


                    Log.i(TAG, "onResponse: " + response.body().toString());
                    // A false status here shows no message and leaves the topic list as it was,
                    // unlike the level and duration fetches, which show the server's message.
                    if (response.body().isStatus()) {

                        /*SHOW RESULT*/
                        showTopicResult(response.body());

                    }
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<TopicList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
            }
        });
    }

    private void loadLevel(String id) {

        ViewUtils.getInstance().showDialog(getContext(), "Fetching levels...").show();
        // Sends the chosen topic id with the type; the result replaces the level list and empties
        // the durations.
        RetrofitClient.getInstance().getRetrofitService().levelByTopic(getHeaders(), new ScheduleQuestionBody(id, false,type))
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

                        } else {
                            Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onFailure(Call<GetLevel> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });

    }

    private void loadDuration(String topicId, String levelId) {

        ViewUtils.getInstance().showDialog(getContext(), "Fetching durations...").show();
        // Sends the topic and level ids together with the type.
        RetrofitClient.getInstance().getRetrofitService().durationList(getHeaders(),new ScheduleQuestionBody(topicId,levelId,type)).enqueue(new Callback<DurationList>() {
            @Override
            public void onResponse(Call<DurationList> call, Response<DurationList> response) {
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
            public void onFailure(Call<DurationList> call, Throwable t) {

                ViewUtils.getInstance().hideDialog();
            }
        });
    }

    /**
     * Stores the whole response, which assignValues later reads to turn the chosen pattern
     * position into its id.
     */
    private void showQuestionPatternResult(QuestionPattern response) {
        mQuestionPattern = response;
        QuestionPattern.QuestionPatternsResult result = mQuestionPattern.getQuestionPatternsResult();

        // An empty pattern list changes nothing: the adapter keeps its earlier entries and the
        // row's visibility stays as it was.
        if (result.getScheduleLiveTest().size() > 0) {

            mLinearLayoutQuestionPattern.setVisibility(View.VISIBLE);
            mQuestionPatterAdapter.clear();
            // The prompt takes index 0, so pattern i in the response sits at spinner position i +
            // 1.
            mQuestionPatterAdapter.add("--Select Question pattern--");

            for (int i = 0; i < result.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = result.getScheduleLiveTest().get(i);
                mQuestionPatterAdapter.add(liveTest.getPatternName());
                mQuestionPatterAdapter.notifyDataSetChanged();
            }

        }

    }

    private void showSubjectResult(SubjectsResult body) {

        // Stored even when empty, but the adapter is replaced only when the list has entries; the
        // topic list is left untouched when subjects reload.
        mSubjectList = body;

        if (mSubjectList.getGetSubjectsResult().getScheduleLiveTest().size() > 0) {

            mLinearLayoutSubject.setVisibility(View.VISIBLE);
            mSubjectAdapter.clear();
            mSubjectAdapter.add("--Select Subject--");

            for (int i = 0; i < mSubjectList.getGetSubjectsResult().getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mSubjectList.getGetSubjectsResult().getScheduleLiveTest().get(i);
                mSubjectAdapter.add(test.getSubjectName());
                mSubjectAdapter.notifyDataSetChanged();
            }
        }

    }

    private void showTopicResult(TopicList topicList) {

        mTopicList = topicList;
        // Cleared first, so the spinner shows the stored list even when it is empty; the levels
        // and durations of the earlier topics go with it.
        mTopicAdapter.clear();
        mLevelAdapter.clear();
        mDurationAdapter.clear();
        //and show to the spinner adapter
        if (mTopicList.getScheduleLiveTest().size() > 0) {

            mLinearLayoutTopic.setVisibility(View.VISIBLE);
            mTopicAdapter.add("--Select topic--");

            for (int i = 0; i < mTopicList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mTopicList.getScheduleLiveTest().get(i);
                mTopicAdapter.add(test.getTopicName());
                mTopicAdapter.notifyDataSetChanged();
            }
            // Returns the topic spinner to its prompt, so a new list starts with no topic chosen
            // and levels wait until one is picked.
            mSpinnerTopic.setSelection(0);
        }
    }

    private void showLevelResult(GetLevel body) {

        //and show to the spinner adapter

        mGetLevel = body;
        // Cleared before the emptiness check, so a topic without levels leaves both the level and
        // the duration spinners empty.
        mLevelAdapter.clear();
        mDurationAdapter.clear();

        if (!mGetLevel.getScheduleLiveTest().isEmpty() && mGetLevel.getScheduleLiveTest().size() > 0) {

            mLinearLayoutLevel.setVisibility(View.VISIBLE);
            mLevelAdapter.add("--Select level--");

            for (int i = 0; i < mGetLevel.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mGetLevel.getScheduleLiveTest().get(i);
                mLevelAdapter.add(test.getLevelName());
                mLevelAdapter.notifyDataSetChanged();
            }
            // Back to the prompt, so no level is chosen and no duration fetch runs until the user
            // picks one.
            mSpinnerLevel.setSelection(0);


        }
    }

    /**
     * Fills the test spinner prompt-first like the others and stores the list; the test row takes
     * part only in validation, because no id from it is sent.
     */
    private void showTestResult(TestList body) {

        mTestList = body;

        if (!mTestList.getScheduleLiveTest().isEmpty() && mTestList.getScheduleLiveTest().size() > 0) {

            mLinearLayoutTest.setVisibility(View.VISIBLE);


            mTestAdapter.clear();
            mTestAdapter.add("--Select test");

            for (int i = 0; i < mTestList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mTestList.getScheduleLiveTest().get(i);
                mTestAdapter.add(test.getTestName());
                mTestAdapter.notifyDataSetChanged();
            }
        }
    }

    private void showDurationResult(DurationList body) {

        mDurationList = body;

        // Old durations are replaced only when the new list has entries; an empty reply leaves the
        // adapter as it was.
        if (!mDurationList.getScheduleLiveTest().isEmpty() && mDurationList.getScheduleLiveTest().size() > 0) {

            mLinearLayoutDuration.setVisibility(View.VISIBLE);

            mDurationAdapter.clear();
            mDurationAdapter.add("--Select duration");

            for (int i = 0; i < mDurationList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mDurationList.getScheduleLiveTest().get(i);
                mDurationAdapter.add(test.getMinutes());
                mDurationAdapter.notifyDataSetChanged();
            }
        }
    }

    private void clearViews() {
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; callbacks still in flight then hit their getView() null
        // checks.
        unbinder.unbind();

    }


    @OnClick(R.id.button_schedule_test)
    public void onViewClicked() {

        // Both helpers return true to mean stop, so the request goes out only when validation and
        // assignment both return false.
        if (validation())
            return;

        // assignValues runs only after validation because it indexes each stored list at spinner
        // position minus one and needs a real choice in every row it reads.
        if (assignValues())
            return;

        ViewUtils.getInstance().showDialog(getContext(), "Loading...").show();
        // The body carries the fixed type, the stored user id, the pattern, topic, level and
        // duration ids, and the current date and time. No subject id is sent; the subject only
        // decided which topics were offered.
        RetrofitClient.getInstance().getRetrofitService().scheduleTestYourSelfNowTest(getHeaders(),
                new ScheduleNowBody(
                        type,
                        PreferenceUtil.getInstance(getContext()).getUserId(),
                        questionPatternId,
                        topicId,
                        levelId,
                        date,
                        time,
                        durationId
                )
        ).enqueue(new Callback<ScheduleTestResponse>() {
            @Override
            public void onResponse(@NonNull Call<ScheduleTestResponse> call, @NonNull Response<ScheduleTestResponse> response) {
                ViewUtils.getInstance().hideDialog();
                if (getView() == null) return;

                if (response.isSuccessful()) {
                    // A true status moves on to the list of now tests; a false status or a non-2xx
                    // reply shows the message and leaves the form as filled.
                    if (response.body().isStatus()) {
                        // The host must be a FragmentReplaceActivity; any other context would fail
                        // this cast.
                        FragmentReplaceActivity fragmentReplaceActivity = (FragmentReplaceActivity) TestYourselfNowFragment.this.getContext();
                        fragmentReplaceActivity.setCurrentFragment(NowListFragment.newInstance(), false);
                    } else {
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ScheduleTestResponse> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                if (getView() == null) return;
                // Unlike the fetches, a failed schedule call tells the user why, using the base
                // fragment's readable form of the error.
                Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fills the request fields from the clock and the spinners; it returns true after a toast when
     * any of them is empty.
     */
    private boolean assignValues() {
        /*RETRIEVING DATE AND TIME*/
        Calendar now = Calendar.getInstance();

        // Date and time come from the same Calendar instant, so they agree even if the call
        // straddles midnight or a minute boundary.
        date = dateFormat.format(now.getTime());
        time = timeFormat.format(now.getTime());


        /*ASSIGNING QUESTION ID*/
        int questionPatternPosition = mSpinnerQuestionPattern.getSelectedItemPosition();
        // Pattern position 2 reads entry 1, which is the second pattern in the stored response.
        questionPatternId = mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest().get(questionPatternPosition - 1).getId();


        /*GETTING TOPIC ID */
        int topicPosition = mSpinnerTopic.getSelectedItemPosition();
        topicId = mTopicList.getScheduleLiveTest().get(topicPosition - 1).getId();

        /*GETTING LEVEL ID*/
        int levelPosition = mSpinnerLevel.getSelectedItemPosition();
        // Each index assumes validation has already rejected position 0 (or -1) for this row.
        levelId = mGetLevel.getScheduleLiveTest().get(levelPosition - 1).getId();

        /*GETTING DURATION ID */
        int durationPosition = mSpinnerDuration.getSelectedItemPosition();
        durationId = mDurationList.getScheduleLiveTest().get(durationPosition - 1).getId();


        // TextUtils.isEmpty treats null as empty, so an entry that arrived without an id also
        // stops the request here.
        if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time) || TextUtils.isEmpty(questionPatternId) || TextUtils.isEmpty(topicId) || TextUtils.isEmpty(levelId) || TextUtils.isEmpty(durationId)) {
            Toast.makeText(getContext(), "Please check fields!", Toast.LENGTH_SHORT).show();
            return true;
        }


        return false;
    }

    /**
     * Returns true and shows a toast for the first visible row still on its prompt, checking the
     * rows from top to bottom.
     */
    private boolean validation() {

        // Each check applies only to rows that are visible. A row stays hidden until its list
        // comes back non-empty, so a step the server offered nothing for does not block
        // submission. A shown row emptied by a later list (position -1) blocks it like its prompt.
        if (mLinearLayoutQuestionPattern.getVisibility() == View.VISIBLE && mSpinnerQuestionPattern.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select question pattern!", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (mLinearLayoutSubject.getVisibility() == View.VISIBLE && mSpinnerSubject.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select subject!", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (mLinearLayoutTopic.getVisibility() == View.VISIBLE && mSpinnerTopic.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select topic!", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (mLinearLayoutLevel.getVisibility() == View.VISIBLE && mSpinnerLevel.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select level!", Toast.LENGTH_SHORT).show();
            return true;
        }

        // The test row is checked like the others, but its choice is not part of the body that
        // assignValues builds.
        if (mLinearLayoutTest.getVisibility() == View.VISIBLE && mSpinnerTest.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select test!", Toast.LENGTH_SHORT).show();
            return true;
        }

        if (mLinearLayoutDuration.getVisibility() == View.VISIBLE && mSpinnerDuration.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select duration!", Toast.LENGTH_SHORT).show();
            return true;
        }

        return false;
    }


}
