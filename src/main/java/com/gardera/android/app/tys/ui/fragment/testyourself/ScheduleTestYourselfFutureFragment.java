/*
 * Drives a step-by-step form for booking a test of type "Topic" at a chosen future date and time.
 * onViewCreated fetches question patterns. Each real pick in one spinner then fetches the next
 * list: subjects, topics, levels and finally durations. Picking a duration reveals the date/time
 * row and the submit button. Each fetch stores its parsed reply in a field, and each spinner
 * carries a placeholder row at position 0, so a spinner position p maps to list index p - 1. On
 * submit the form is validated, spinner positions are turned into ids, and a ScheduleNowBody is
 * posted.
 */
package com.gardera.android.app.tys.ui.fragment.testyourself;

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
import com.gardera.android.app.tys.ui.fragment.base.AbsBaseFragment;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both picker callback interfaces so initViews can pass this fragment to the date and
 * time dialogs, and the picked values come back through onDateSet and onTimeSet.
 */
public class ScheduleTestYourselfFutureFragment extends AbsBaseFragment implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    /**
     * Used both as the log tag and as the fragment tag under which the picker dialogs are shown.
     */
    private static final String TAG = "ScheduleTestYourself";
    @BindView(R.id.linear_layout_question_pattern)
    LinearLayout mLinearLayoutQuestionPattern;
    /**
     * Last question-pattern reply. Set in showQuestionPatternResult and read by assignValues at
     * index position - 1, so a pattern must have loaded before submit.
     */
    QuestionPattern mQuestionPattern;
    @BindView(R.id.linear_layout_subject)
    LinearLayout mLinearLayoutSubject;
    @BindView(R.id.linear_layout_topic)
    LinearLayout mLinearLayoutTopic;
    @BindView(R.id.linear_layout_level)
    LinearLayout mLinearLayoutLevel;
    @BindView(R.id.linear_layout_test)
    LinearLayout mLinearLayoutTest;
    @BindView(R.id.linear_layout_duration)
    LinearLayout mLinearLayoutDuration;
    @BindView(R.id.button_schedule_test)
    AppCompatButton buttonScheduleTest;
    @BindView(R.id.linear_layout_date_time)
    LinearLayout mLinearLayoutDateTime;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, so the bound
     * views are only valid between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.spinner_question_pattern)
    AppCompatSpinner mSpinnerQuestionPattern;
    @BindView(R.id.spinner_subject)
    AppCompatSpinner mSpinnerSubject;
    @BindView(R.id.spinner_topic)
    AppCompatSpinner mSpinnerTopic;
    @BindView(R.id.spinner_level)
    AppCompatSpinner mSpinnerLevel;
    @BindView(R.id.spinner_test)
    AppCompatSpinner mSpinnerTest;
    @BindView(R.id.spinner_duration)
    AppCompatSpinner mSpinnerDuration;
    @BindView(R.id.edit_text_date)
    AppCompatTextView mEditTextDate;
    @BindView(R.id.edit_text_time)
    AppCompatTextView mEditTextTime;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    /**
     * Each adapter holds a placeholder at position 0 followed by the names in server order. This
     * is what makes the position - 1 lookups in the listeners and in assignValues line up with the
     * stored lists.
     */
    ArrayAdapter<String> mQuestionPatterAdapter;
    ArrayAdapter<String> mSubjectAdapter;
    ArrayAdapter<String> mTopicAdapter;
    ArrayAdapter<String> mLevelAdapter;
    ArrayAdapter<String> mTestAdapter;
    ArrayAdapter<String> mDurationAdapter;
    /**
     * Set to "Topic" in onViewCreated before the first fetch, and sent in every request body,
     * including the final schedule request.
     */
    String type="";
    /**
     * These ids and texts are overwritten by assignValues just before the schedule request and are
     * read again in its callback for the confirmation dialog.
     */
    String questionPatternId = "";
    String topicId = "";
    String levelId = "";
    String durationId = "";
    String date = "";
    String time = "";
    /**
     * Sent as "0" in the schedule body; this class never reassigns them.
     */
    String questionSet = "0";
    String year = "0";
    String fromYear = "0";
    String toYear = "0";
    String jumbleType = "0";
    /**
     * Stored replies that the selection listeners and assignValues index into. Each is null until
     * its first successful fetch.
     */
    private SubjectsResult mSubjectList;

    private TestList mTestList;
    private DurationList mDurationList;

    /**
     * Built once in initViews and reused, so a reopened picker keeps the limits set at creation.
     */
    private TimePickerDialog timePickerDialog;
    private DatePickerDialog datePickerDialog;
    private TopicList mTopicList;
    private GetLevel mGetLevel;

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static ScheduleTestYourselfFutureFragment newInstance() {

        Bundle args = new Bundle();
        ScheduleTestYourselfFutureFragment fragment = new ScheduleTestYourselfFutureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses getContext(), so it only works once the fragment is attached; initViews calls it from
     * onCreateView.
     */
    ArrayAdapter<String> getInitAdapter() {
        return new ArrayAdapter<>(
                getContext(),
                android.R.layout.simple_list_item_1
        );
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_test_future, container, false);
        // Binding must come before initViews, which sets adapters and listeners on the bound
        // spinners.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears the view references. Callbacks that return later check
        // getView() before touching them.
        unbinder.unbind();
    }

    /**
     * Returns true when something is missing, the same sense as validation. It reads both text
     * views and converts each spinner position into an id by subtracting the placeholder row. For
     * example, topic position 3 takes mTopicList entry 2. It relies on validation having run
     * first, so these positions are at least 1 and the four stored lists are loaded.
     */
    private boolean assignValues() {
        date = mEditTextDate.getText().toString();
        time = mEditTextTime.getText().toString();
        int questionPatternPosition = mSpinnerQuestionPattern.getSelectedItemPosition();
        // The subject spinner is not read here; its choice only reached the server through
        // loadTopic.
        questionPatternId = mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest().get(questionPatternPosition - 1).getId();

        int topicPositionId = mSpinnerTopic.getSelectedItemPosition();
        topicId = mTopicList.getScheduleLiveTest().get(topicPositionId - 1).getId();

        int levelPositionId = mSpinnerLevel.getSelectedItemPosition();
        levelId = mGetLevel.getScheduleLiveTest().get(levelPositionId - 1).getId();

        int durationPositionId = mSpinnerDuration.getSelectedItemPosition();
        durationId = mDurationList.getScheduleLiveTest().get(durationPositionId - 1).getId();

        boolean hasError = false;
        // Catches a reply entry whose id is empty, as well as blank date or time text.
        if (TextUtils.isEmpty(date)
                || TextUtils.isEmpty(time)
                || TextUtils.isEmpty(questionPatternId)
                || TextUtils.isEmpty(topicId)
                || TextUtils.isEmpty(levelId)
                || TextUtils.isEmpty(durationId)) {
            Toast.makeText(getContext(), "Please fill all the fields!", Toast.LENGTH_SHORT).show();
            hasError = true;
        } else if (date.equals("Select date") || time.equals("Select time")) {
            Toast.makeText(getContext(), "Please fill all the fields!", Toast.LENGTH_SHORT).show();
            hasError = true;
        }
        return hasError;
    }

    /**
     * Returns true on the first problem and shows one toast for it. A spinner is only checked
     * while its layout is visible, because hidden steps have not been loaded yet. A shown row
     * emptied by a later list (position -1) counts as unpicked.
     */
    private boolean validation() {
        // Question pattern, subject and test use == 0, unlike topic, level and duration, which use
        // <= 0.
        if (mLinearLayoutQuestionPattern.getVisibility() == View.VISIBLE && mSpinnerQuestionPattern.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select question pattern!", Toast.LENGTH_SHORT).show();
            return true;
        } else if (mLinearLayoutSubject.getVisibility() == View.VISIBLE && mSpinnerSubject.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select subject!", Toast.LENGTH_SHORT).show();
            return true;
        } else if (mLinearLayoutTopic.getVisibility() == View.VISIBLE && mSpinnerTopic.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select topic!", Toast.LENGTH_SHORT).show();
            return true;
        } else if (mLinearLayoutLevel.getVisibility() == View.VISIBLE && mSpinnerLevel.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select level!", Toast.LENGTH_SHORT).show();
            return true;
        } else if (mLinearLayoutTest.getVisibility() == View.VISIBLE && mSpinnerTest.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select test!", Toast.LENGTH_SHORT).show();
            return true;
        } else if (mLinearLayoutDuration.getVisibility() == View.VISIBLE && mSpinnerDuration.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select duration!", Toast.LENGTH_SHORT).show();
            return true;
        } else if (mEditTextDate.getText().toString().isEmpty()) {
            Toast.makeText(getContext(), "Please select date", Toast.LENGTH_SHORT).show();
            return true;
        } else if (mEditTextTime.getText().toString().isEmpty()) {
            Toast.makeText(getContext(), "Please select time", Toast.LENGTH_SHORT).show();
            return true;
        } else
            return false;
    }

    /**
     * Both checks return true on a problem, so the request is only sent when both return false.
     * Each check shows its own toast and stops at the first problem.
     */
    @OnClick(R.id.button_schedule_test)
    public void onViewClicked() {
        if (!validation()) {
            if (!assignValues()) {
                // The loading dialog is hidden in both onResponse and onFailure, so it never
                // outlives the call.
                ViewUtils.getInstance().showDialog(getContext(), "Loading...").show();

                // Argument order follows the ScheduleNowBody constructor. The user id comes from
                // stored preferences, and the fixed fields are the "0" defaults declared above.
                RetrofitClient.getInstance().getRetrofitService().scheduleTestYourSelfNowTest(
                        getHeaders(),
                        new ScheduleNowBody(type,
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
                                durationId)).enqueue(new Callback<ScheduleTestResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ScheduleTestResponse> call, @NonNull Response<ScheduleTestResponse> response) {
                        ViewUtils.getInstance().hideDialog();
                        // A transport-level success can still carry status false. In that case the
                        // server's message is shown instead of the confirmation.
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                // The reply may arrive after the fragment is detached, so every UI
                                // step here first checks getActivity().
                                if (getActivity() != null) {
                                    // Passes the same date and time strings that were sent, so the
                                    // confirmation shows exactly what was booked.
                                    showScheduleMessage(date, time);
                                }
                            } else {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ScheduleTestResponse> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                        if (getActivity() != null) {
                            // getReadableError comes from the base fragment and turns the
                            // Throwable into toast text.
                            Toast.makeText(getActivity(), getReadableError(t), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }
    }

    /**
     * Both dialogs are shown with the activity's platform FragmentManager under TAG. Their results
     * arrive in onDateSet and onTimeSet.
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The type is set before loadQuestionPattern, so the first request and every later one
        // carry "Topic". This call starts the whole chain.
        super.onViewCreated(view, savedInstanceState);
        type = "Topic";
        loadQuestionPattern(type);
    }

    /**
     * Adapters are attached before listeners, so the spinners already have their (empty) adapters
     * when selection events start.
     */
    private void initViews() {
        mQuestionPatterAdapter = getInitAdapter();
        mSubjectAdapter = getInitAdapter();
        mTopicAdapter = getInitAdapter();
        mLevelAdapter = getInitAdapter();
        mTestAdapter = getInitAdapter();
        mDurationAdapter = getInitAdapter();

        mSpinnerQuestionPattern.setAdapter(mQuestionPatterAdapter);
        mSpinnerSubject.setAdapter(mSubjectAdapter);
        mSpinnerTopic.setAdapter(mTopicAdapter);
        mSpinnerLevel.setAdapter(mLevelAdapter);
        mSpinnerTest.setAdapter(mTestAdapter);
        mSpinnerDuration.setAdapter(mDurationAdapter);

        mSpinnerQuestionPattern.setOnItemSelectedListener(questionPatternSelectedListener);
        mSpinnerSubject.setOnItemSelectedListener(subjectSelectListener);
        mSpinnerTopic.setOnItemSelectedListener(topicSelectListener);
        mSpinnerLevel.setOnItemSelectedListener(levelSelectListener);
        mSpinnerTest.setOnItemSelectedListener(testSelectListener);
        mSpinnerDuration.setOnItemSelectedListener(durationSelectListener);

        // One Calendar snapshot seeds both pickers with the moment the view was created.
        Calendar now = Calendar.getInstance();
        datePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH));
        // Days before the snapshot cannot be picked; the time picker has no matching lower bound.
        datePickerDialog.setMinDate(now);
        // The false argument selects 12-hour mode, which matches the AM/PM text written by
        // onTimeSet.
        timePickerDialog = TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
    }

    /**
     * Fetches the patterns for the given type. On success it fills the first spinner, which in
     * turn gates the rest of the chain.
     */
    private void loadQuestionPattern(String type) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching question patterns...").show();
        RetrofitClient.getInstance().getRetrofitService().questionPattern(getHeaders(), new ScheduleQuestionBody(type, false, false))
                .enqueue(new Callback<QuestionPattern>() {
                    @Override
                    public void onResponse(Call<QuestionPattern> call, Response<QuestionPattern> response) {
                        ViewUtils.getInstance().hideDialog();
                        // The dialog is hidden first so it cannot stay up. Then the method returns
                        // if the view was destroyed, since the bound views would be stale.
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            // Status and message sit inside the nested result object here, not on
                            // the top-level reply as in the topic, level and duration replies.
                            if (response.body().getQuestionPatternsResult().isStatus()) {
                                showQuestionPatternResult(response.body());
                            } else {
                                Toast.makeText(getContext(), response.body().getQuestionPatternsResult().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<QuestionPattern> call, Throwable t) {
                        // Unlike onViewClicked, a network failure here only hides the dialog, with
                        // no toast, and the pattern row stays as it was.
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    /**
     * The body carries only the type, so the picked question pattern does not change which
     * subjects come back.
     */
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

    /**
     * Fetches the topics of one subject. showTopicResult then resets the level and duration lists.
     */
    private void loadTopic(String subjectId) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching topics...").show();
        RetrofitClient.getInstance().getRetrofitService().topicList(getHeaders(), new ScheduleQuestionBody(false, subjectId, type))
                .enqueue(new Callback<TopicList>() {
                    @Override
                    public void onResponse(Call<TopicList> call, Response<TopicList> response) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            Log.i(TAG, "onResponse: " + response.body().toString());
                            // A reply with status false shows no message and leaves the previous
                            // topic list in place.
                            if (response.body().isStatus()) {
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

    /**
     * Fetches the levels for the chosen topic id.
     */
    private void loadLevel(String id) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching levels...").show();
        RetrofitClient.getInstance().getRetrofitService().levelByTopic(getHeaders(), new ScheduleQuestionBody(id, false, type))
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
                            Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetLevel> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    /**
     * Fetches durations for a topic and level pair; levelSelectListener supplies both ids.
     */
    private void loadDuration(String topicId, String levelId) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching durations...").show();
        RetrofitClient.getInstance().getRetrofitService().durationList(getHeaders(), new ScheduleQuestionBody(topicId, levelId, type))
                .enqueue(new Callback<DurationList>() {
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

    private void showQuestionPatternResult(QuestionPattern response) {
        // The reply is stored even when empty, but the row only turns visible and the adapter is
        // only refilled when there is at least one pattern.
        mQuestionPattern = response;
        QuestionPattern.QuestionPatternsResult result = mQuestionPattern.getQuestionPatternsResult();
        if (result.getScheduleLiveTest().size() > 0) {
            mLinearLayoutQuestionPattern.setVisibility(View.VISIBLE);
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
     * Same fill pattern as the question patterns: the reply is stored, and the row and adapter
     * change only for a non-empty list. subjectSelectListener reads the stored list by position -
     * 1.
     */
    private void showSubjectResult(SubjectsResult body) {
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

    /**
     * Same fill pattern, but cleared first, so the spinner shows the stored list even when it is
     * empty, and the levels and durations of the earlier topics go with it. mTopicList is also
     * read later by levelSelectListener and assignValues.
     */
    private void showTopicResult(TopicList topicList) {
        mTopicList = topicList;
        mTopicAdapter.clear();
        mLevelAdapter.clear();
        mDurationAdapter.clear();
        if (mTopicList.getScheduleLiveTest().size() > 0) {

            mLinearLayoutTopic.setVisibility(View.VISIBLE);

            mTopicAdapter.add("--Select topic--");
            for (int i = 0; i < mTopicList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mTopicList.getScheduleLiveTest().get(i);
                mTopicAdapter.add(test.getTopicName());
                mTopicAdapter.notifyDataSetChanged();
            }
            // Moving back to the placeholder keeps an old position from pointing into the new
            // list.
            mSpinnerTopic.setSelection(0);
        }
    }

    /**
     * Same fill pattern, cleared first like the topics, with the durations. The size check inside
     * repeats the isEmpty check.
     */
    private void showLevelResult(GetLevel body) {
        mGetLevel = body;
        mLevelAdapter.clear();
        mDurationAdapter.clear();
        if (!mGetLevel.getScheduleLiveTest().isEmpty()) {
            if (mGetLevel.getScheduleLiveTest().size() > 0) {

                mLinearLayoutLevel.setVisibility(View.VISIBLE);

                mLevelAdapter.add("--Select level--");
                for (int i = 0; i < mGetLevel.getScheduleLiveTest().size(); i++) {
                    ScheduleLiveTest test = mGetLevel.getScheduleLiveTest().get(i);
                    mLevelAdapter.add(test.getLevelName());
                    mLevelAdapter.notifyDataSetChanged();
                }
                mSpinnerLevel.setSelection(0);
            }
        }
    }

    /**
     * Shows a non-cancelable confirmation with the booked date and time. Its only way out is the
     * button, which dismisses the dialog and finishes the host activity.
     */
    public void showScheduleMessage(String date, String time) {
        if (getActivity() != null) {
            final Dialog dialog = new Dialog(getActivity());
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_scheduler_message);

            final Button btnCancel = dialog.findViewById(R.id.btnCancel);
            final TextView tvTime = dialog.findViewById(R.id.tvTime);
            final TextView tvDate = dialog.findViewById(R.id.tvDate);
            tvTime.setText(time);
            tvDate.setText(date);

            // A fresh LayoutParams sets the dialog window to the full width and its content
            // height.
            WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
            lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(lWindowParams);

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    getActivity().finish();
                }
            });

            // The isShowing check keeps show from being called twice on the same dialog.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Same fill pattern for tests, using each entry's test name, into the test spinner and its
     * row.
     */
    private void showTestResult(TestList body) {
        mTestList = body;
        if (!mTestList.getScheduleLiveTest().isEmpty()) {
            if (mTestList.getScheduleLiveTest().size() > 0) {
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
    }

    /**
     * Fills the duration spinner with each entry's minutes text. An empty reply leaves the adapter
     * as it was, which is already cleared by showTopicResult or showLevelResult.
     */
    private void showDurationResult(DurationList body) {
        mDurationList = body;
        if (!mDurationList.getScheduleLiveTest().isEmpty()) {
            if (mDurationList.getScheduleLiveTest().size() > 0) {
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
    }

    /**
     * Position 0 is the placeholder. Any real pattern triggers a subject fetch.
     */
    private AdapterView.OnItemSelectedListener questionPatternSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Each listener starts a delayed transition on the root, so the visibility changes
            // that follow animate.
            TransitionManager.beginDelayedTransition(rootLayout);
            if (i != 0) {
                loadSubjects();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Maps the picked row to a subject by skipping the placeholder: row 1 gives entry 0. That id
     * then drives loadTopic.
     */
    private AdapterView.OnItemSelectedListener subjectSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (i != 0) {
                int selectedPosition = i - 1;
                String subjectId = mSubjectList.getGetSubjectsResult().getScheduleLiveTest().get(selectedPosition).getId();
                loadTopic(subjectId);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * A real topic fetches its levels. Returning to the placeholder clears the level and duration
     * adapters, so those spinners hold no rows and validation's <= 0 checks reject them.
     */
    private AdapterView.OnItemSelectedListener topicSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (i != 0) {
                int selectedIndex = i - 1;
                loadLevel(mTopicList.getScheduleLiveTest().get(selectedIndex).getId());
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
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (i != 0) {
                // Reads both spinners' current positions instead of using i, because the duration
                // request needs the topic id as well as the level id.
                int levelSelectedPosition = mSpinnerLevel.getSelectedItemPosition();
                int topicSelectedIndex = mSpinnerTopic.getSelectedItemPosition() - 1;

                // For example, topic at position 2 and level at position 1 give topic entry 1 and
                // level entry 0.
                String topicId = mTopicList.getScheduleLiveTest().get(topicSelectedIndex).getId();
                String levelId = mGetLevel.getScheduleLiveTest().get(levelSelectedPosition - 1).getId();

                loadDuration(topicId, levelId);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Only animates; a test pick starts no fetch.
     */
    private AdapterView.OnItemSelectedListener testSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * The date/time row and the submit button are shown only while a real duration is picked.
     * Going back to the placeholder hides them again.
     */
    private AdapterView.OnItemSelectedListener durationSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (i == 0) {
                mLinearLayoutDateTime.setVisibility(View.GONE);
                buttonScheduleTest.setVisibility(View.GONE);
            } else {
                mLinearLayoutDateTime.setVisibility(View.VISIBLE);
                buttonScheduleTest.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    };

    /**
     * Converts the 24-hour result into zero-padded 12-hour text with AM or PM; seconds are
     * ignored. For example, 0:05 becomes "12:05 AM", 13:07 becomes "01:07 PM", and 12:30 becomes
     * "12:30 PM".
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String amPm;
        if (hourOfDay < 12) {
            amPm = " AM"; //before midday
        } else {
            amPm = " PM"; //after midday
        }
        // Taking the remainder maps hours 12 to 23 onto 0 to 11. The zero case is then turned into
        // 12, so midnight and noon read as 12.
        hourOfDay %= 12;
        if (hourOfDay == 0) {
            hourOfDay = 12;
        }

        String hourString;
        if (hourOfDay < 10) {
            hourString = "0" + hourOfDay;
        } else {
            hourString = "" + hourOfDay;
        }

        String minuteString;
        if (minute < 10) {
            minuteString = "0" + minute;
        } else {
            minuteString = "" + minute;
        }

        // assignValues later sends this exact text as the time.
        mEditTextTime.setText(hourString + ":" + minuteString + amPm);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Log.d(TAG, "onDateSet: " + year + " " + monthOfYear + " " + dayOfMonth);
        monthOfYear += 1;
        String monthString = String.valueOf(monthOfYear);
        String dayString = String.valueOf(dayOfMonth);
        if (monthOfYear < 10) {
            monthString = "0" + monthOfYear;
        }
        if (dayOfMonth < 10) {
            dayString = "0" + dayOfMonth;
        }

        // Builds year-month-day with two-digit month and day. For example, year Y, month index 0
        // and day 5 give "Y-01-05".
        String date = year + "-" + monthString + "-" + dayString;
        mEditTextDate.setText(date);
    }
}
