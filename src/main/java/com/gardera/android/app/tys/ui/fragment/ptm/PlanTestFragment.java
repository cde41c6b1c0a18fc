/*
 * Builds a cascading form in which the user picks a subject, topic, level and duration from
 * spinners filled by the server, chooses to take a test now or at a picked date and time, and
 * submits a schedule request. Each spinner's selection listener starts the next network load in
 * the chain subject → topic → level → duration. Each show*Result method stores its response in a
 * field and refills the matching adapter with a prompt at position 0, so list item i sits at
 * spinner position i + 1. The radio group toggles the date/time row, and the pickers write
 * formatted text into the date and time views. On submit, validation checks the visible rows, then
 * assignValues derives ids, date and time from that shared state before the request is enqueued;
 * on success the host activity switches to the practice list.
 */
package com.gardera.android.app.tys.ui.fragment.ptm;

import android.os.Bundle;
import android.support.annotation.IdRes;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * Implements both picker listener interfaces so the dialogs built in initViews with `this` call
 * back onDateSet and onTimeSet here.
 */
public class PlanTestFragment extends AbsBaseFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private static final String TAG = "PlanTest";
    private DatePickerDialog datePickerDialog;
    private TimePickerDialog timePickerDialog;
    @BindView(R.id.spinner_subject)
    AppCompatSpinner spinnerSubject;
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
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.schedule_test)
    RadioButton scheduleTest;
    @BindView(R.id.take_test)
    RadioButton takeTest;
    @BindView(R.id.select_test)
    RadioGroup selectTest;
    @BindView(R.id.edit_text_date)
    AppCompatTextView editTextDate;
    @BindView(R.id.pick_date)
    ImageView pickDate;
    @BindView(R.id.edit_text_time)
    AppCompatTextView editTextTime;
    @BindView(R.id.pick_time)
    ImageView pickTime;
    @BindView(R.id.linear_layout_date_time)
    LinearLayout linearLayoutDateTime;
    @BindView(R.id.button_schedule_test)
    AppCompatButton buttonScheduleTest;
    /**
     * Set in onCreateView and released in onDestroyView; views bound through it must not be
     * touched after that.
     */
    Unbinder unbinder;
    /**
     * Request fields start empty and are filled by assignValues just before each submit, except
     * type, which onViewCreated sets to "Topic" before the first load and which every request body
     * carries.
     */
    String type = "", questionPatternId = "", topicId = "",
            levelId = "", durationId = "", date = "", time = "";
    /**
     * Fixed "0" values sent unchanged in ScheduleNowBody; nothing in this class reassigns them.
     */
    String questionSet = "0", year = "0", fromYear = "0", toYear = "0", jumbleType = "0";
    private ArrayAdapter<String> mSubjectAdapter, mTopicAdapter, mLevelAdapter, mTestAdapter, mDurationAdapter;
    /**
     * Used only on the take-now path; "yyyy-MM-dd" matches the text onDateSet writes, so both
     * paths send the date in the same shape.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * "hh:mm a" gives a zero-padded 12-hour clock with a marker, the same layout onTimeSet builds
     * for the scheduled path.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    private AdapterView.OnItemSelectedListener subjectSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 is the prompt, so position p maps to subject item p - 1; picking position
            // 3 loads topics for subject item 2.
            if (position != 0)
                loadTopic(subjectList.getGetSubjectsResult().getScheduleLiveTest().get(position - 1).getId());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    private AdapterView.OnItemSelectedListener durationSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The submit button is shown only while a real duration is selected; going back to the
            // prompt hides it again.
            if (position == 0) {
                buttonScheduleTest.setVisibility(View.GONE);
            } else {
                buttonScheduleTest.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    private AdapterView.OnItemSelectedListener topicSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Animates the visibility changes that the following load makes to rows inside
            // rootLayout.
            TransitionManager.beginDelayedTransition(rootLayout);
            if (position != 0)
                loadLevel(topicList.getScheduleLiveTest().get(position - 1).getId());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    private AdapterView.OnItemSelectedListener levelSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TransitionManager.beginDelayedTransition(rootLayout);
            // Reads the current positions of both the topic and level spinners, each minus one for
            // its prompt, and sends the two ids to the duration load.
            if (position != 0)
                loadDuration(topicList.getScheduleLiveTest().get(spinnerTopic.getSelectedItemPosition() - 1).getId(),
                        mGetLevel.getScheduleLiveTest().get(spinnerLevel.getSelectedItemPosition() - 1).getId());

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Selecting a test triggers no load; the test spinner's value only matters to validation.
     */
    private AdapterView.OnItemSelectedListener testSelectListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Set only by showSubjectResult and read by subjectSelectListener.
     */
    private SubjectsMockResult subjectList;

    private void loadTopic(String id) {
        // The loading dialog is shown before the call, and both callbacks hide it first.
        ViewUtils.getInstance().showDialog(getContext(), "Fetching topics...").show();
        RetrofitClient.getInstance().getRetrofitService().topicByCategoryId(getHeaders(),
                new ScheduleQuestionBody(false, id, type)).enqueue(new Callback<TopicList>() {
            @Override
            public void onResponse(Call<TopicList> call, Response<TopicList> response) {
                ViewUtils.getInstance().hideDialog();
                // Once the view is destroyed the bound views are unbound, so the callback stops
                // here after hiding the dialog instead of touching them.
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body().toString());
                    // A response whose status is false leaves the spinners unchanged and shows no
                    // message here.
                    if (response.body().isStatus()) {
                        showTopicResult(response.body());
                    }
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TopicList> call, Throwable t) {
                // A network failure only hides the dialog; the topic spinner keeps whatever it
                // held before.
                ViewUtils.getInstance().hideDialog();
            }
        });
    }

    /**
     * Read with position - 1 by topicSelectListener, levelSelectListener and assignValues.
     */
    private TopicList topicList;

    private void showTopicResult(TopicList body) {
        topicList = body;
        // Clearing before adding the placeholder keeps the placeholder at index 0, which the p
        // - 1 lookups rely on. If the list is empty, only the placeholder is left and the row
        // visibility doesn't change.
        mTopicAdapter.clear();
        mTopicAdapter.add("--Select topic--");
        if (topicList.getScheduleLiveTest().size() > 0) {
            linearLayoutTopic.setVisibility(View.VISIBLE);
            for (int i = 0; i < topicList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = topicList.getScheduleLiveTest().get(i);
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
     * Inflates without attaching to the container and binds every annotated view field, returning
     * the view for the framework to attach.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_plan_test, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each change first hides the date/time row and then shows it only for schedule_test;
        // take_test leaves it hidden because assignValues uses the current time in that case.
        selectTest.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                TransitionManager.beginDelayedTransition(rootLayout);
                linearLayoutDateTime.setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.schedule_test:
                        linearLayoutDateTime.setVisibility(View.VISIBLE);
                        break;
                    case R.id.take_test:
                        break;
                }
            }
        });
        // Adapters must exist before loadSubjects, since its response adds items into
        // mSubjectAdapter.
        initViews();
        // Set before the first load because every request body built afterwards carries type.
        type = "Topic";
        loadSubjects();
    }

    /**
     * Each spinner gets its own empty adapter on the platform single-line layout, so refilling one
     * list never affects another.
     */
    private ArrayAdapter<String> getInitAdapter() {
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
    }

    private void initViews() {

        mSubjectAdapter = getInitAdapter();
        mTopicAdapter = getInitAdapter();
        mLevelAdapter = getInitAdapter();
        mTestAdapter = getInitAdapter();
        mDurationAdapter = getInitAdapter();

        spinnerSubject.setAdapter(mSubjectAdapter);
        spinnerTopic.setAdapter(mTopicAdapter);
        spinnerLevel.setAdapter(mLevelAdapter);
        spinnerTest.setAdapter(mTestAdapter);
        spinnerDuration.setAdapter(mDurationAdapter);

        spinnerSubject.setOnItemSelectedListener(subjectSelectListener);
        spinnerTopic.setOnItemSelectedListener(topicSelectListener);
        spinnerLevel.setOnItemSelectedListener(levelSelectListener);
        spinnerTest.setOnItemSelectedListener(testSelectListener);
        spinnerDuration.setOnItemSelectedListener(durationSelectListener);

        Calendar now = Calendar.getInstance();
        // Opens on today's date, and setMinDate(now) keeps earlier days from being picked.
        datePickerDialog = DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMinDate(now);
        // Opens at the current hour and minute; false selects the 12-hour mode that onTimeSet's
        // AM/PM text also follows.
        timePickerDialog = TimePickerDialog.newInstance(this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String amPm;
        // Hours 0–11 are morning, 12–23 afternoon.
        if (hourOfDay < 12) {
            amPm = " AM";
        } else amPm = " PM";

        // Maps the 24-hour value to a 12-hour one: hour 0 becomes 12 AM, 12 stays 12 PM, and 13
        // with minute 5 becomes "01:05 PM".
        int hour = hourOfDay % 12;
        if (hour == 0) hour = 12;

        // Both parts are padded to two digits so the text lines up with the "hh:mm a" form of the
        // take-now path.
        String stringHour = hour < 10 ? "0" + hour : hour + "";
        String stringMinute = minute < 10 ? "0" + minute : minute + "";

        editTextTime.setText(stringHour + ":" + stringMinute + amPm);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Log.d(TAG, "onDateSet: " + year + " " + monthOfYear + " " + dayOfMonth);
        // The picker's month is zero-based like Calendar's, so month 0 becomes 1 and is padded to
        // "01"; a day of 7 likewise becomes "07".
        monthOfYear = monthOfYear + 1;
        String stringYear = String.valueOf(year), stringMonthOfYear = String.valueOf(monthOfYear),
                stringDayOfMonth = String.valueOf(dayOfMonth);
        if (monthOfYear < 10) stringMonthOfYear = "0" + monthOfYear;
        if (dayOfMonth < 10) stringDayOfMonth = "0" + dayOfMonth;

        // This yyyy-MM-dd text is what assignValues later reads back as the date for a scheduled
        // test.
        editTextDate.setText(stringYear + "-" + stringMonthOfYear + "-" + stringDayOfMonth);
    }

    private void loadSubjects() {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching subjects...").show();
        // Requests the subject list for the current type; the body constructor used here differs
        // from the one in the other loads.
        RetrofitClient.getInstance().getRetrofitService().subjectsResultMock(getHeaders(),
                new ScheduleQuestionBody(type, true))
                .enqueue(new Callback<SubjectsMockResult>() {
                    @Override
                    public void onResponse(Call<SubjectsMockResult> call, Response<SubjectsMockResult> response) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            // The status flag sits inside the nested subjects result; when it is
                            // false, that result's message is shown instead.
                            if (response.body().getGetSubjectsResult().isStatus())
                                showSubjectResult(response.body());
                            else Toast.makeText(getContext(), response.body().getGetSubjectsResult().getMessage(),
                                    Toast.LENGTH_SHORT).show();
                        } else Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<SubjectsMockResult> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    private void showSubjectResult(SubjectsMockResult body) {
        subjectList = body;
        // An empty list leaves both the subject row's visibility and the adapter as they were.
        if (subjectList.getGetSubjectsResult().getScheduleLiveTest().size() > 0) {
            linearLayoutSubject.setVisibility(View.VISIBLE);
            mSubjectAdapter.clear();
            mSubjectAdapter.add("--Select Subject--");
            for (int i = 0; i < subjectList.getGetSubjectsResult().getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = subjectList.getGetSubjectsResult().getScheduleLiveTest().get(i);
                mSubjectAdapter.add(test.getSubjectName());
                mSubjectAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Asks the server for the levels of the chosen topic id and hands a successful response to
     * showLevelResult.
     */
    private void loadLevel(final String id) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching levels...").show();
        RetrofitClient.getInstance().getRetrofitService().levelByTopicIdMock(getHeaders(),
                new ScheduleQuestionBody(id, false, type))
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
                        } else Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<GetLevel> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                    }
                });
    }

    /**
     * Set by showLevelResult and read with position - 1 by levelSelectListener and assignValues.
     */
    private GetLevel mGetLevel;

    /**
     * Asks for the durations of a topic and level pair; a successful response refills the duration
     * spinner.
     */
    private void loadDuration(String topicId, String levelId) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching durations...").show();
        RetrofitClient.getInstance().getRetrofitService().durationMockList(getHeaders(),
                new ScheduleQuestionBody(topicId, levelId, type)).enqueue(new Callback<MockDurationList>() {
            @Override
            public void onResponse(Call<MockDurationList> call, Response<MockDurationList> response) {
                ViewUtils.getInstance().hideDialog();
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body().toString());
                    if (response.body().isStatus())
                        showDurationResult(response.body());
                    else Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<MockDurationList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
            }
        });
    }

    /**
     * Stores the level list, then rebuilds the level adapter with the prompt first, as
     * showTopicResult does for topics.
     */
    private void showLevelResult(GetLevel body) {
        mGetLevel = body;
        mLevelAdapter.clear();
        mLevelAdapter.add("--Select level--");
        // With no levels only the prompt remains, and the row's visibility is left as it was.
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
     * Stores the test list and, only when it is non-empty, shows the test row and rebuilds its
     * adapter with a prompt first, so positions follow the same p - 1 rule.
     */
    private void showTestResult(final TestList body) {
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
     * Rebuilds the duration adapter with the prompt first; the minutes labels shown here and the
     * ids read later by assignValues come from the same list, so they stay aligned by index.
     */
    private void showDurationResult(MockDurationList body) {
        mDurationList = body;
        mDurationAdapter.clear();
        mDurationAdapter.add("--Select duration--");
        if (mDurationList.getScheduleLiveTest().size() > 0) {
            linearLayoutDuration.setVisibility(View.VISIBLE);
            for (int i = 0; i < mDurationList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mDurationList.getScheduleLiveTest().get(i);
                // The minutes value is the visible label; the id sent on submit is taken from the
                // same item in assignValues.
                mDurationAdapter.add(test.getMinutes());
                mDurationAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Read by assignValues to turn the duration spinner position into an id.
     */
    private MockDurationList mDurationList;
    /**
     * Set only by showTestResult.
     */
    private TestList mTestList;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields may no longer be used, which is why every callback
        // checks getView() first.
        unbinder.unbind();
    }

    @OnClick(R.id.button_schedule_test)
    public void onViewClicked() {
        // Both checks return true on error, so the request goes out only when validation passes
        // and assignValues finds every value present.
        if (!validation()) {
            if (!assignValues()) {
                ViewUtils.getInstance().showDialog(getContext(), "Loading...").show();
                // The user id is read from stored preferences at send time; the remaining values
                // are the fields assignValues has just set.
                RetrofitClient.getInstance().getRetrofitService().schedulePracticeTest(getHeaders(),
                        new ScheduleNowBody(
                                type,
                                topicId,
                                levelId,
                                PreferenceUtil.getInstance(getContext()).getUserId(),
                                questionPatternId,
                                date, time,
                                questionSet,
                                year,
                                fromYear,
                                toYear,
                                jumbleType,
                                durationId
                        )).enqueue(new Callback<ScheduleTestResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ScheduleTestResponse> call, @NonNull Response<ScheduleTestResponse> response) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            // A true status replaces this fragment through the host activity,
                            // which must be a FragmentReplaceActivity for the cast to hold; a
                            // false status shows the server's message.
                            if (response.body().isStatus()) {
                                ((FragmentReplaceActivity) getActivity()).setCurrentFragment(PracticeListFragment.newInstance(), false);
                            } else
                                Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        } else Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<ScheduleTestResponse> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        // Unlike the list loads, a failed submit tells the user, using the base
                        // class's readable text for the throwable.
                        Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Both picker icons share this handler, which shows the matching dialog through the activity's
     * fragment manager.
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
     * Returns true on error; it fills date, time and the three ids as it goes, so they may change
     * even when the request is not sent.
     */
    private boolean assignValues() {
        boolean error = false;
        // If neither radio button is checked, date and time keep their previous values, which
        // start as empty strings.
        switch (selectTest.getCheckedRadioButtonId()) {
            case R.id.schedule_test:
                date = editTextDate.getText().toString();
                time = editTextTime.getText().toString();
                break;
            case R.id.take_test:
                // Taking the test now sends the current moment, formatted the same way as the
                // picker text.
                Calendar now = Calendar.getInstance();
                date = dateFormat.format(now.getTime());
                time = timeFormat.format(now.getTime());
                break;
        }
        // The pattern id is always "1" here, so the emptiness check below never fails on it.
        questionPatternId = "1";
        // Each position is converted with - 1 for the prompt; topic position 2 gives topic item 1.
        // validation runs first and stops a submit while a visible row is still on its prompt.
        int selectedItemPosition = spinnerTopic.getSelectedItemPosition();
        topicId = topicList.getScheduleLiveTest().get(selectedItemPosition - 1).getId();
        selectedItemPosition = spinnerLevel.getSelectedItemPosition();
        levelId = mGetLevel.getScheduleLiveTest().get(selectedItemPosition - 1).getId();
        selectedItemPosition = spinnerDuration.getSelectedItemPosition();
        durationId = mDurationList.getScheduleLiveTest().get(selectedItemPosition - 1).getId();
        // Text still equal to "Select date" or "Select time", ignoring case, counts as unpicked;
        // this check runs before the generic empty-field check, so it decides which message
        // appears.
        if (date.equalsIgnoreCase("Select date") || time.equalsIgnoreCase("Select time")) {
            Toast.makeText(getContext(), "Please select dates", Toast.LENGTH_SHORT).show();
            error = true;
        } else if (TextUtils.isEmpty(date) || TextUtils.isEmpty(time) || TextUtils.isEmpty(questionPatternId)
                || TextUtils.isEmpty(topicId) || TextUtils.isEmpty(levelId) || TextUtils.isEmpty(durationId)) {
            Toast.makeText(getContext(), "Please check fields!", Toast.LENGTH_SHORT).show();
            error = true;
        }
        return error;
    }

    /**
     * Returns true when a visible row still sits on its prompt, checking subject, topic, level,
     * test and duration in that order; only the first such row's message is shown, and rows that
     * are not visible are skipped.
     */
    private boolean validation() {
        // Starts as true so every branch that shows a message leaves it set; only the final else,
        // reached when no row is on its prompt, clears it.
        boolean error = true;
        if (linearLayoutSubject.getVisibility() == View.VISIBLE && spinnerSubject.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select subject!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutTopic.getVisibility() == View.VISIBLE && spinnerTopic.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select topic!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutLevel.getVisibility() == View.VISIBLE && spinnerLevel.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select level!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutTest.getVisibility() == View.VISIBLE && spinnerTest.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select test!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutDuration.getVisibility() == View.VISIBLE && spinnerDuration.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select duration!", Toast.LENGTH_SHORT).show();
        } else error = false;

        return error;
    }
}
