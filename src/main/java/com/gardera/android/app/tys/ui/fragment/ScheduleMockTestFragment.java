/*
 * Builds a step-by-step form for scheduling a mock test, in which each spinner choice sends a
 * Retrofit request whose reply fills the next spinner. Choosing Category or Topic sets type and
 * loads question patterns. After that, a pattern loads levels, a level loads subjects, a topic
 * loads tests in Topic mode, a test loads durations, and a duration loads question sets. The
 * question set then leads either to a single year or to jumble types with an optional start and
 * end year, after which date, time and the submit button appear. Every adapter holds a placeholder
 * at position 0 followed by the reply's items in order, and each reply is cached in a field so a
 * selected position p maps back to list index p - 1. On submit, validation and assignValues turn
 * the visible choices into ids and text, a MockTestSchedule is posted, and a successful reply
 * closes the activity.
 */
package com.gardera.android.app.tys.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.schedule.GetLevel;
import com.gardera.android.app.tys.models.schedule.JumbleList;
import com.gardera.android.app.tys.models.schedule.MockDurationList;
import com.gardera.android.app.tys.models.schedule.MockTestSchedule;
import com.gardera.android.app.tys.models.schedule.QuestionPattern;
import com.gardera.android.app.tys.models.schedule.QuestionSetTypes;
import com.gardera.android.app.tys.models.schedule.ScheduleLiveTest;
import com.gardera.android.app.tys.models.schedule.ScheduleTestResponse;
import com.gardera.android.app.tys.models.schedule.SubjectList;
import com.gardera.android.app.tys.models.schedule.TestByTopic;
import com.gardera.android.app.tys.models.schedule.TestMockList;
import com.gardera.android.app.tys.models.schedule.TopicList;
import com.gardera.android.app.tys.models.schedule.YearsList;
import com.gardera.android.app.tys.models.send.ScheduleQuestionBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.fragment.base.AbsBaseFragment;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also receives the callbacks of both picker dialogs, which write their formatted results into the
 * date and time fields that assignValues later reads.
 */
public class ScheduleMockTestFragment extends AbsBaseFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    private static final String TAG = "ScheduleMockTest";
    @BindView(R.id.radio_button_subject)
    RadioButton mRadioButtonSubject;
    @BindView(R.id.radio_button_topic)
    RadioButton mRadioButtonTopic;
    @BindView(R.id.radio_group_type)
    RadioGroup mRadioGroupType;
    @BindView(R.id.spinner_question_pattern)
    AppCompatSpinner mSpinnerQuestionPattern;
    @BindView(R.id.spinner_level)
    AppCompatSpinner mSpinnerLevel;
    @BindView(R.id.spinner_subject)
    AppCompatSpinner mSpinnerSubject;
    @BindView(R.id.linear_layout_subject)
    LinearLayout mLinearLayoutSubject;
    @BindView(R.id.spinner_topic)
    AppCompatSpinner mSpinnerTopic;
    @BindView(R.id.linear_layout_topic)
    LinearLayout mLinearLayoutTopic;
    @BindView(R.id.linear_layout_question_pattern)
    LinearLayout mLinearLayoutQuestionPattern;
    @BindView(R.id.linear_layout_level)
    LinearLayout mLinearLayoutLevel;
    @BindView(R.id.spinner_test)
    AppCompatSpinner mSpinnerTest;
    @BindView(R.id.linear_layout_test)
    LinearLayout mLinearLayoutTest;
    @BindView(R.id.linear_layout_date_time)
    LinearLayout mLinearLayoutDateTime;
    @BindView(R.id.linear_layout_duration)
    LinearLayout mLinearLayoutDuration;
    @BindView(R.id.spinner_duration)
    AppCompatSpinner mSpinnerDuration;
    @BindView(R.id.spinner_jumble_type)
    AppCompatSpinner mSpinnerJumbleType;
    @BindView(R.id.linear_layout_jumble_type)
    LinearLayout mLinearLayoutJumbleType;
    @BindView(R.id.button_schedule_test)
    Button mButtonScheduleTest;
    @BindView(R.id.spinner_year)
    AppCompatSpinner mSpinnerYear;
    @BindView(R.id.linear_layout_year)
    LinearLayout mLinearLayoutYear;
    @BindView(R.id.spinner_question_set)
    AppCompatSpinner mSpinnerQuestionSet;
    @BindView(R.id.linear_layout_question_set)
    LinearLayout mLinearLayoutQuestionSet;
    @BindView(R.id.spinner_start_year)
    AppCompatSpinner mSpinnerStartYear;
    @BindView(R.id.linear_layout_start_year)
    LinearLayout mLinearLayoutStartYear;
    @BindView(R.id.spinner_end_year)
    AppCompatSpinner mSpinnerEndYear;
    @BindView(R.id.linear_layout_end_year)
    LinearLayout mLinearLayoutEndYear;
    @BindView(R.id.edit_text_date)
    EditText mEditTextDate;
    @BindView(R.id.edit_text_time)
    EditText mEditTextTime;
    /**
     * Request values for the submit call; jumbleType and durationId are overwritten by
     * assignValues just before each submission.
     */
    String jumbleType = null, durationId;
    /**
     * Each cached reply below is the body that last filled the matching adapter, so a position in
     * that adapter indexes its list with an offset of one for the placeholder.
     */
    private QuestionPattern mQuestionPattern;
    private ArrayAdapter<String> mQuestionPatterAdapter;
    private ArrayAdapter<String> mLevelAdapter;
    private GetLevel mGetLevel;
    private SubjectList subjectList;
    private ArrayAdapter<String> mSubjectAdapter;
    private TopicList topicList;
    private ArrayAdapter<String> mTopicAdapter;
    private ArrayAdapter<String> mDurationAdapter;
    private MockDurationList mDurationList;
    private ArrayAdapter<String> mTestAdapter;
    private JumbleList jumbleTypes;
    private ArrayAdapter<String> mJumbleTypeAdapter;
    /**
     * Both picker dialogs are created once in initViews and reused on every tap of the date or
     * time field.
     */
    private TimePickerDialog tpd;
    /**
     * Filled by assignValues: date and time are copied from the two text fields, and the ids are
     * taken from the cached replies at the selected positions.
     */
    String date = null, time = null, questionPatternId = null, testId = null, questionSetId = null;
    /**
     * Kept so onDestroyView can cancel a pending submission; a canceled call then reaches
     * onFailure, whose isCanceled check skips the toast.
     */
    private Call<ScheduleTestResponse> scheduleMockTest;
    private YearsList mYearsList;
    private ArrayAdapter<String> mYearAdapter;
    private QuestionSetTypes mQuestionSetTypes;
    private ArrayAdapter<String> mQuestionSetAdapter;
    /**
     * Set to the selected year text when their section is visible, and to "0" otherwise.
     */
    String year = null,startYear = null,endYear = null;
    private  ArrayAdapter<String> mStartYearAdapter;
    private  ArrayAdapter<String> mEndYearAdapter;
    private DatePickerDialog dpd;
    private TestMockList testMockList;
    private TestByTopic testByTopic;
    /**
     * Set to "Category" or "Topic" by the radio group and sent in every request body. The handlers
     * call equalsIgnoreCase on it only after a non-placeholder item is picked, and such items
     * exist only after a load that followed a type choice.
     */
    private String type = null;

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public ScheduleMockTestFragment() {
    }

    /**
     * Formats the 24-hour pick as a zero-padded 12-hour time with an AM or PM suffix, and ignores
     * the seconds. For example, hourOfDay 13 and minute 7 give hour12 1, padded to "01", and the
     * text "01:07 PM"; hourOfDay 0 gives "12:.. AM".
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String amPm;
        if (hourOfDay < 12) {
            amPm = " AM";
        } else {
            amPm = " PM";
        }
        // The modulo maps 13 to 23 onto 1 to 11 and maps both 0 and 12 onto 0, which the next
        // check turns into 12.
        int hour12 = hourOfDay % 12;
        if (hour12 == 0)
            hour12 = 12;
        String hour = "" + hour12;
        if (hour12 < 10)
            hour = "0" + hour12;
        // Minutes 0 to 9 get a leading zero, so minute 5 shows as "05".
        String min = "" + minute;
        if (minute < 10)
            min = "0" + minute;
        mEditTextTime.setText(hour + ":" + min + amPm);
    }


    /**
     * Writes the chosen day as year-month-day text with a two-digit month and day. The picker
     * reports a zero-based month, so monthOfYear 8 becomes 9 and is padded to "09", and dayOfMonth
     * 5 becomes "05".
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Log.d(TAG, "onDateSet: " + year +" " + monthOfYear +" " + dayOfMonth);
        // The pre-increment must happen before the padding test below, so that month 9 (reported
        // as 8) is padded while month 10 (reported as 9) is not.
        String month = String.valueOf(++monthOfYear);
        String day = String.valueOf(dayOfMonth);
        if (monthOfYear < 10)
            month = "0" + monthOfYear;
        if (dayOfMonth < 10)
            day = "0" + dayOfMonth;
        mEditTextDate.setText(year + "-" + month + "-" + day);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_schedule_mock_test, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    /**
     * Each call returns a new empty adapter using the platform's one-line item layout, so no two
     * spinners share item data.
     */
    private ArrayAdapter<String> initAdapter() {
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
    }

    /**
     * Resets every step after the type radio changes. Selections go back to position 0, the
     * adapters that requests refill are emptied, and every section and the submit button are
     * hidden. The three year adapters keep their items and only have their selections and sections
     * reset; loadYears replaces those items on its next run.
     */
    private void clearAll() {
        mSpinnerQuestionPattern.setSelection(0);
        mQuestionPatterAdapter.clear();
        mLinearLayoutQuestionPattern.setVisibility(View.GONE);
        mSpinnerLevel.setSelection(0);
        mLevelAdapter.clear();
        mLinearLayoutLevel.setVisibility(View.GONE);
        mSpinnerSubject.setSelection(0);
        mSubjectAdapter.clear();
        mLinearLayoutSubject.setVisibility(View.GONE);
        mSpinnerTest.setSelection(0);
        mTestAdapter.clear();
        mLinearLayoutTest.setVisibility(View.GONE);
        mSpinnerTopic.setSelection(0);
        mTopicAdapter.clear();
        mLinearLayoutTopic.setVisibility(View.GONE);
        mSpinnerDuration.setSelection(0);
        mDurationAdapter.clear();
        mLinearLayoutDuration.setVisibility(View.GONE);
        mEditTextTime.setText("");
        mLinearLayoutDateTime.setVisibility(View.GONE);
        mButtonScheduleTest.setVisibility(View.GONE);
        mSpinnerJumbleType.setSelection(0);
        mJumbleTypeAdapter.clear();
        mLinearLayoutJumbleType.setVisibility(View.GONE);
        mLinearLayoutStartYear.setVisibility(View.GONE);
        mLinearLayoutEndYear.setVisibility(View.GONE);
        mLinearLayoutYear.setVisibility(View.GONE);
        mSpinnerStartYear.setSelection(0);
        mSpinnerEndYear.setSelection(0);
        mSpinnerYear.setSelection(0);
        mSpinnerQuestionSet.setSelection(0);
        mLinearLayoutQuestionSet.setVisibility(View.GONE);
        mQuestionSetAdapter.clear();

    }

    /**
     * Wires the radio group and each spinner to its adapter and selection handler, and prepares
     * the two picker dialogs. It must run after binding, since every bound view is used here.
     */
    private void initViews() {

        // The radio group starts each flow: it records the type, requests the patterns for that
        // type and then wipes the form.
        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                switch (i) {
                    case R.id.radio_button_subject:
                        type = "Category";
                        loadQuestionPattern(type);
                        break;
                    case R.id.radio_button_topic:
                        type = "Topic";
                        loadQuestionPattern(type);
                        break;

                }
                // clearAll runs after the pattern request is queued but before its reply is
                // handled, because Retrofit on Android delivers callbacks on the main thread after
                // this handler returns. The cleared pattern adapter is therefore refilled by that
                // reply rather than wiped after it.
                clearAll();
            }
        });

        mQuestionPatterAdapter = initAdapter();
        mSpinnerQuestionPattern.setAdapter(mQuestionPatterAdapter);
        mSpinnerQuestionPattern.setOnItemSelectedListener(getQuestionPatternSelector());

        mLevelAdapter = initAdapter();
        mSpinnerLevel.setAdapter(mLevelAdapter);
        mSpinnerLevel.setOnItemSelectedListener(getLevelSelector());

        mQuestionSetAdapter = initAdapter();
        mSpinnerQuestionSet.setAdapter(mQuestionSetAdapter);
        mSpinnerQuestionSet.setOnItemSelectedListener(getQuestionSetSelector());

        mYearAdapter = initAdapter();
        mSpinnerYear.setAdapter(mYearAdapter);
        mSpinnerYear.setOnItemSelectedListener(getYearSelector());

        mSubjectAdapter = initAdapter();
        mSpinnerSubject.setAdapter(mSubjectAdapter);
        mSpinnerSubject.setOnItemSelectedListener(getSubjectSelector());


        mTopicAdapter = initAdapter();
        mSpinnerTopic.setAdapter(mTopicAdapter);
        mSpinnerTopic.setOnItemSelectedListener(getTopicItemSelector());

        mDurationAdapter = initAdapter();
        mSpinnerDuration.setAdapter(mDurationAdapter);
        mSpinnerDuration.setOnItemSelectedListener(getDurationSelector());

        mTestAdapter = initAdapter();
        mSpinnerTest.setAdapter(mTestAdapter);
        mSpinnerTest.setOnItemSelectedListener(getTestSelector());

        // The start and end year spinners get no selection listener; their positions are read only
        // at submit time in assignValues.
        mStartYearAdapter = initAdapter();
        mSpinnerStartYear.setAdapter(mStartYearAdapter);

        mEndYearAdapter = initAdapter();
        mSpinnerEndYear.setAdapter(mEndYearAdapter);

        mJumbleTypeAdapter = initAdapter();
        mSpinnerJumbleType.setAdapter(mJumbleTypeAdapter);
        mSpinnerJumbleType.setOnItemSelectedListener(getJumbleTypeSelector());

        // The date dialog opens on today's date, and the same Calendar is used as its minimum, so
        // days before the one on which the view was set up cannot be picked.
        Calendar calendar = Calendar.getInstance();
        dpd = DatePickerDialog.newInstance(
                ScheduleMockTestFragment.this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setMinDate(calendar);
        // The last argument is the library's 24-hour flag; false makes the dialog offer 12-hour
        // times, which onTimeSet then formats with AM or PM.
        tpd = TimePickerDialog.newInstance(
                ScheduleMockTestFragment.this,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                false
        );


    }

    /**
     * Position 0 is the placeholder, so only a real test choice requests the durations; the chosen
     * test itself is read back later in assignValues.
     */
    private AdapterView.OnItemSelectedListener getTestSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    loadDuration();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    /**
     * Requests the question set types for the current type. When the reply has status true and at
     * least one set, it shows the section and refills the adapter with each set's name in reply
     * order. A false status toasts the server's message, and an unsuccessful HTTP reply toasts its
     * status message. The progress dialog is hidden first in both callbacks, so it is dismissed on
     * every outcome.
     */
    private void loadQuestionSet() {

        ViewUtils.getInstance().showDialog(getActivity(), "Fetching question set...").show();
        Call<QuestionSetTypes> set = RetrofitClient.getInstance().getRetrofitService()
                .questionSet(getHeaders(), new ScheduleQuestionBody(type));

        set.enqueue(new Callback<QuestionSetTypes>() {
            @Override
            public void onResponse(Call<QuestionSetTypes> call, Response<QuestionSetTypes> response) {

                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {

                    Log.d(TAG, "onResponse: " + response.body().toString());
                    mQuestionSetTypes = response.body();


                    if (mQuestionSetTypes.getQuestionsetTypesResult().isStatus()) {

                        List<QuestionSetTypes.QuestionSetTypesResult.QuestionSet> questionSetList = mQuestionSetTypes.getQuestionsetTypesResult().getQuestionset();
                        if (!questionSetList.isEmpty() && questionSetList.size() > 0) {

                            mLinearLayoutQuestionSet.setVisibility(View.VISIBLE);
                            mQuestionSetAdapter.clear();
                            // This placeholder at position 0 is what makes position p refer to
                            // list index p - 1, both in getQuestionSetSelector and in
                            // assignValues.
                            mQuestionSetAdapter.add("--Select Question set--");
                            for (int i = 0; i < questionSetList.size(); i++) {

                                QuestionSetTypes.QuestionSetTypesResult.QuestionSet
                                        questionSet = questionSetList.get(i);
                                mQuestionSetAdapter.add(questionSet.getQuestionSetName());
                                mQuestionSetAdapter.notifyDataSetChanged();
                            }
                        }

                    } else {
                        Toast.makeText(getContext(), mQuestionSetTypes.getQuestionsetTypesResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<QuestionSetTypes> call, Throwable t) {

                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                // A canceled call also lands in onFailure, and this check keeps a cancellation
                // from showing an error toast.
                if (!call.isCanceled()) {
                    Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Cancels a pending submission before the views are torn down, so its callback goes through
     * onFailure, where the isCanceled check suppresses the toast.
     */
    @Override
    public void onDestroyView() {
        if (scheduleMockTest != null) {
            scheduleMockTest.cancel();
        }
        super.onDestroyView();
    }

    /**
     * Loads the allowed durations for the type and, with status true and a non-empty list, shows
     * the section and lists each entry's minutes after a placeholder. The cached mDurationList
     * supplies durationId at submit time, using the selected position minus one.
     */
    private void loadDuration() {

        ViewUtils.getInstance().showDialog(getActivity(), "Fetching duration...").show();
        Call<MockDurationList> durationListCall = RetrofitClient.getInstance().getRetrofitService()
                .durationMockList(getHeaders(), new ScheduleQuestionBody(type));
        durationListCall.enqueue(new Callback<MockDurationList>() {
            @Override
            public void onResponse(Call<MockDurationList> call, Response<MockDurationList> response) {

                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {

                    Log.d(TAG, "onResponse: " + response.body().toString());
                    mDurationList = response.body();
                    if (mDurationList.isStatus()) {

                        if (!mDurationList.getScheduleLiveTest().isEmpty() && mDurationList.getScheduleLiveTest().size() > 0) {

                            mLinearLayoutDuration.setVisibility(View.VISIBLE);
                            mDurationAdapter.clear();
                            mDurationAdapter.add("--Select Duration--");
                            for (int i = 0; i < mDurationList.getScheduleLiveTest().size(); i++) {

                                ScheduleLiveTest scheduleLiveTest = mDurationList.getScheduleLiveTest().get(i);
                                mDurationAdapter.add(scheduleLiveTest.getMinutes());
                                mDurationAdapter.notifyDataSetChanged();
                            }

                        }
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
                t.printStackTrace();

                if (!call.isCanceled()) {
                    Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * A real duration choice moves the chain on to the question sets.
     */
    private AdapterView.OnItemSelectedListener getDurationSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    loadQuestionSet();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    /**
     * In Topic mode, a real topic choice requests that topic's tests using the id at index i - 1
     * of the cached topic list, so position 2 picks the second topic.
     */
    private AdapterView.OnItemSelectedListener getTopicItemSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {

                    if (type.equalsIgnoreCase("Topic")) {

                        loadTestByTopicId(topicList.getScheduleLiveTest().get(i - 1).getId());
                    }


                    // This clearing runs before the queued reply is handled, so tests from a
                    // previous topic are removed while the new request is pending and the reply
                    // then refills the adapter.
                    mTestAdapter.clear();
                    mTestAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    private AdapterView.OnItemSelectedListener getSubjectSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (i != 0) {
                    if (type.equalsIgnoreCase("Topic")) {

                    }


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    /**
     * Requests the mock tests for a category id and, on status true with a non-empty list, shows
     * the test section and lists the test names after a placeholder. The reply is kept in
     * testMockList, which assignValues reads whenever the type is not Topic.
     */
    private void loadTestByCategoryId(String id) {

        Call<TestMockList> testListCall = RetrofitClient.getInstance().getRetrofitService()
                .testMockCatList(getHeaders(), new ScheduleQuestionBody(false, id, type));
        ViewUtils.getInstance().showDialog(getActivity(), "Fetching tests...").show();
        testListCall.enqueue(new Callback<TestMockList>() {
            @Override
            public void onResponse(Call<TestMockList> call, Response<TestMockList> response) {

                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    testMockList = response.body();

                    if (testMockList.getGetMockTestByCategoryIdResult().isStatus()) {

                        if (!testMockList.getGetMockTestByCategoryIdResult().getSubjectWiseTest().isEmpty() && testMockList.getGetMockTestByCategoryIdResult().getSubjectWiseTest().size() > 0) {

                            mLinearLayoutTest.setVisibility(View.VISIBLE);
                            mTestAdapter.clear();
                            mTestAdapter.add("--Select Test--");
                            for (int i = 0; i < testMockList.getGetMockTestByCategoryIdResult().getSubjectWiseTest().size(); i++) {

                                TestMockList.GetMockTestByCategoryIdResult.SubjectWiseTest subjectWiseTest = testMockList.getGetMockTestByCategoryIdResult().getSubjectWiseTest().get(i);
                                mTestAdapter.add(subjectWiseTest.getTestName());
                                mTestAdapter.notifyDataSetChanged();
                            }


                        }
                    } else {
                        Toast.makeText(getContext(), response.body().getGetMockTestByCategoryIdResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<TestMockList> call, Throwable t) {

                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                if (!call.isCanceled()) {
                    Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Requests the topics under a category id and caches the reply in topicList, which
     * getTopicItemSelector indexes by position minus one. On a network failure this loader toasts
     * the throwable's own message rather than getReadableError.
     */
    private void loadTopics(String cat_id) {
        ViewUtils.getInstance().showDialog(getActivity(), "Fetching topics...").show();
        Call<TopicList> topicListCall = RetrofitClient.getInstance().getRetrofitService()
                .topicList(getHeaders(), new ScheduleQuestionBody(false, cat_id, type));
        topicListCall.enqueue(new Callback<TopicList>() {
            @Override
            public void onResponse(Call<TopicList> call, Response<TopicList> response) {

                ViewUtils.getInstance().hideDialog();

                if (response.isSuccessful()) {

                    Log.d(TAG, "onResponse: " + response.body().toString());
                    topicList = response.body();

                    if (topicList.isStatus()) {

                        mLinearLayoutTopic.setVisibility(View.VISIBLE);

                        // Only the first entry's name is checked. If the list or that name is
                        // empty, the section is made visible but keeps its previous items.
                        if (!topicList.getScheduleLiveTest().isEmpty() && !topicList.getScheduleLiveTest().get(0).getTopicName().isEmpty()) {
                            mTopicAdapter.clear();
                            mTopicAdapter.add("--Select Topic--");
                            for (int i = 0; i < topicList.getScheduleLiveTest().size(); i++) {
                                ScheduleLiveTest scheduleLiveTest = topicList.getScheduleLiveTest().get(i);
                                mTopicAdapter.add(scheduleLiveTest.getTopicName());
                                mTopicAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), topicList.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<TopicList> call, Throwable t) {

                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();

                if (!call.isCanceled()) {
                    Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });


    }

    /**
     * Requests the tests for one topic and, on status true with items, refills the test adapter.
     * The reply is kept in testByTopic, which assignValues reads in Topic mode. The category path
     * shares the same test spinner, so whichever loader replied last defines its contents.
     */
    private void loadTestByTopicId(String id) {


        ViewUtils.getInstance().showDialog(getActivity(), "Fetching tests...").show();
        Call<TestByTopic> testListCall = RetrofitClient.getInstance().getRetrofitService()
                .testByTopic(getHeaders(), new ScheduleQuestionBody(id, true, type));
        testListCall.enqueue(new Callback<TestByTopic>() {
            @Override
            public void onResponse(Call<TestByTopic> call, Response<TestByTopic> response) {

                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    testByTopic = response.body();

                    if (testByTopic.getGetMockTestByTopicIdResult().isStatus()) {
                        TestByTopic.GetMockTestByTopicIdResult testByTopicList = testByTopic.getGetMockTestByTopicIdResult();


                        if (!testByTopicList.getTopicwisetest().isEmpty() && testByTopicList.getTopicwisetest().size() > 0) {

                            mLinearLayoutTest.setVisibility(View.VISIBLE);
                            mTestAdapter.clear();
                            mTestAdapter.add("--Select Test--");
                            for (int i = 0; i < testByTopicList.getTopicwisetest().size(); i++) {
                                TestByTopic.GetMockTestByTopicIdResult.TopicWiseTest topicWiseTest = testByTopicList.getTopicwisetest().get(i);
                                mTestAdapter.add(topicWiseTest.getTestName());
                                mTestAdapter.notifyDataSetChanged();
                            }

                        }
                    } else {
                        Toast.makeText(getContext(), testByTopic.getGetMockTestByTopicIdResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<TestByTopic> call, Throwable t) {

                ViewUtils.getInstance().hideDialog();

                Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();


            }
        });


    }

    /**
     * Shows the date and time section and the submit button, and makes the two text fields open
     * the picker dialogs. It can run more than once, from either the year or the jumble type
     * handler, and each run replaces the click listeners with equivalent ones.
     */
    private void enableTimeAndDate() {
        mButtonScheduleTest.setVisibility(View.VISIBLE);
        mLinearLayoutDateTime.setVisibility(View.VISIBLE);
        mEditTextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dpd.show(getActivity().getFragmentManager(), "DIALOG_DATE");
            }
        });

        mEditTextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tpd.show(getActivity().getFragmentManager(), "TIME_DIALOG");
            }
        });
    }

    /**
     * Position 2, the second jumble type in reply order, shows the start and end year range, and
     * any other real type hides it. For example, picking position 1 hides the range, so
     * assignValues sends "0" for both years. In either case the date, time and submit controls
     * then appear.
     */
    private AdapterView.OnItemSelectedListener getJumbleTypeSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {

                    if (i == 2) {
                        showStartYearAndEndYear();
                    } else {
                        hideStartYearAndEndYear();
                    }

                    enableTimeAndDate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    /**
     * Hidden year sections are skipped by validation and make assignValues send "0" for startYear
     * and endYear.
     */
    private void hideStartYearAndEndYear() {
        mLinearLayoutStartYear.setVisibility(View.GONE);
        mLinearLayoutEndYear.setVisibility(View.GONE);
    }

    private void showStartYearAndEndYear() {
        mLinearLayoutStartYear.setVisibility(View.VISIBLE);
        mLinearLayoutEndYear.setVisibility(View.VISIBLE);
    }

    /**
     * A real year choice completes the single-year path and reveals date, time and the submit
     * button.
     */
    private AdapterView.OnItemSelectedListener getYearSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    enableTimeAndDate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    /**
     * Used for question sets other than the first: it hides the single-year section and fetches
     * jumble types. The jumble section appears only once that reply has items.
     */
    private void hideYearAndShowJumbleType() {
        mLinearLayoutYear.setVisibility(View.GONE);
        loadJumbleType();
    }

    /**
     * Refills the jumble type adapter with a placeholder and each type name in reply order, and
     * keeps the reply in jumbleTypes so assignValues can turn the selected position into that
     * type's id.
     */
    private void loadJumbleType() {
        ViewUtils.getInstance().showDialog(getActivity(), "Fetching types...").show();
        Call<JumbleList> typesCall = RetrofitClient.getInstance().getRetrofitService()
                .jumbleTypes(getHeaders(), new ScheduleQuestionBody(type));

        typesCall.enqueue(new Callback<JumbleList>() {

            @Override
            public void onResponse(Call<JumbleList> call, Response<JumbleList> response) {
                ViewUtils.getInstance().hideDialog();

                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    jumbleTypes = response.body();

                    if (jumbleTypes.getJumbleTypesResult().isStatus()) {

                        List<JumbleList.JumbleTypesResult.JumbleType> jumbleList = jumbleTypes.getJumbleTypesResult().getJumbleType();
                        if (!jumbleList.isEmpty() && jumbleList.size() > 0) {

                            mLinearLayoutJumbleType.setVisibility(View.VISIBLE);
                            mJumbleTypeAdapter.clear();
                            mJumbleTypeAdapter.add("--Select jumble type--");
                            for (int i = 0; i < jumbleList.size(); i++) {

                                JumbleList.JumbleTypesResult.JumbleType jumble = jumbleList.get(i);
                                mJumbleTypeAdapter.add(jumble.getTypeName());
                                mJumbleTypeAdapter.notifyDataSetChanged();
                            }

                        }

                    } else {
                        Toast.makeText(getContext(), jumbleTypes.getJumbleTypesResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JumbleList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                if (!call.isCanceled()) {
                    Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Used for the first question set: it drops any year range and jumble type left from an
     * earlier choice, then shows the single-year section. With those sections gone, assignValues
     * sends "0" for jumbleType, startYear and endYear.
     */
    private void showYearAndHideJumbleType() {
        mLinearLayoutStartYear.setVisibility(View.GONE);
        mLinearLayoutEndYear.setVisibility(View.GONE);
        mSpinnerJumbleType.setSelection(0);
        mJumbleTypeAdapter.clear();
        mLinearLayoutJumbleType.setVisibility(View.GONE);
        mLinearLayoutYear.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the single-year, start-year and end-year adapters from one reply, each with its own
     * placeholder followed by the same years in the same order. That shared order lets
     * assignValues read all three spinners against mYearsList with the same position-minus-one
     * rule; for example, end year position 3 gives the third year in the list.
     */
    private void loadYears() {
        ViewUtils.getInstance().showDialog(getActivity(), "Fetching years").show();
        Call<YearsList> req = RetrofitClient.getInstance().getRetrofitService()
                .years(getHeaders(), new ScheduleQuestionBody(type));
        req.enqueue(new Callback<YearsList>() {
            @Override
            public void onResponse(Call<YearsList> call, Response<YearsList> response) {


                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    mYearsList = response.body();

                    if (mYearsList.getAvailableYearsResult().isStatus()) {

                        List<YearsList.AvailableYearsResult.Year> yearList = mYearsList.getAvailableYearsResult().getYear();
                        if (!yearList.isEmpty() && yearList.size() > 0) {

                            // All three adapters are cleared before refilling, so choosing a
                            // question set again does not append a second copy of the years.
                            mYearAdapter.clear();
                            mEndYearAdapter.clear();
                            mStartYearAdapter.clear();
                            mYearAdapter.add("--Select year--");
                            mStartYearAdapter.add("--Select start year--");
                            mEndYearAdapter.add("--Select year--");
                            for (int i = 0; i < yearList.size(); i++) {

                                YearsList.AvailableYearsResult.Year year = yearList.get(i);
                                mYearAdapter.add(year.getYear());
                                mStartYearAdapter.add(year.getYear());
                                mEndYearAdapter.add(year.getYear());
                                mYearAdapter.notifyDataSetChanged();
                                mStartYearAdapter.notifyDataSetChanged();
                                mEndYearAdapter.notifyDataSetChanged();
                            }

                        }
                    } else {
                        Toast.makeText(getContext(), mYearsList.getAvailableYearsResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<YearsList> call, Throwable t) {

                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                if (!call.isCanceled())
                    Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Position 1, the first question set in reply order, takes the single-year path, and positions
     * 2 and up take the jumble type path. Years are loaded in both cases, because the jumble path
     * can later show the start and end year spinners.
     */
    private AdapterView.OnItemSelectedListener getQuestionSetSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {

                    if (i == 1) {
                        showYearAndHideJumbleType();
                    } else {
                        hideYearAndShowJumbleType();
                    }

                    loadYears();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    /**
     * A real level choice empties the subject and test lists, then requests subjects for the level
     * at index i - 1 of mGetLevel; position 1 sends the first level's id.
     */
    private AdapterView.OnItemSelectedListener getLevelSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {


                    mSubjectAdapter.clear();
                    mTestAdapter.clear();
                    loadSubject(mGetLevel.getScheduleLiveTest().get(i - 1).getId());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    /**
     * Requests the subjects for a level and caches the reply in subjectList. Here the section is
     * made visible only inside the rebuild branch, so a reply without a named first subject leaves
     * the section as it was.
     */
    private void loadSubject(String level_id) {

        ViewUtils.getInstance().showDialog(getActivity(), "Fetching subjects...").show();
        Call<SubjectList> subjectListCall = RetrofitClient.getInstance().getRetrofitService()
                .subjects(getHeaders(), new ScheduleQuestionBody(level_id, type));


        subjectListCall.enqueue(new Callback<SubjectList>() {
            @Override
            public void onResponse(Call<SubjectList> call, Response<SubjectList> response) {

                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    subjectList = response.body();


                    if (subjectList.isStatus()) {


                        // As with topics, only a first entry with a name lets the subject list be
                        // rebuilt.
                        if (!subjectList.getScheduleLiveTest().isEmpty() && !subjectList.getScheduleLiveTest().get(0).getSubjectName().isEmpty()) {

                            mLinearLayoutSubject.setVisibility(View.VISIBLE);
                            mSubjectAdapter.clear();
                            mSubjectAdapter.add("--Select Subject--");
                            for (int i = 0; i < subjectList.getScheduleLiveTest().size(); i++) {
                                ScheduleLiveTest scheduleLiveTest = subjectList.getScheduleLiveTest().get(i);
                                mSubjectAdapter.add(scheduleLiveTest.getSubjectName());
                                mSubjectAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), subjectList.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<SubjectList> call, Throwable t) {


                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                if (!call.isCanceled()) {
                    Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Requests class levels for the type and caches them in mGetLevel, which getLevelSelector
     * indexes. With status true the level section is shown even when the list is empty; the
     * adapter is rebuilt only when the first level has a name.
     */
    private void loadLevel() {

        ViewUtils.getInstance().showDialog(getActivity(), "Fetching class level...").show();
        Call<GetLevel> classLevel = RetrofitClient.getInstance().getRetrofitService()
                .classLevel(getHeaders(), new ScheduleQuestionBody(type));
        classLevel.enqueue(new Callback<GetLevel>() {
            @Override
            public void onResponse(Call<GetLevel> call, Response<GetLevel> response) {


                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {

                    Log.d(TAG, "onResponse: " + response.body().toString());
                    mGetLevel = response.body();
                    if (mGetLevel.isStatus()) {


                        mLinearLayoutLevel.setVisibility(View.VISIBLE);


                        if (!mGetLevel.getScheduleLiveTest().isEmpty() && !mGetLevel.getScheduleLiveTest().get(0).getLevelName().isEmpty()) {

                            mLevelAdapter.clear();
                            mLevelAdapter.add("--Select Class Level--");
                            for (int i = 0; i < mGetLevel.getScheduleLiveTest().size(); i++) {
                                ScheduleLiveTest scheduleLiveTest = mGetLevel.getScheduleLiveTest().get(i);
                                mLevelAdapter.add(scheduleLiveTest.getLevelName());
                                mLevelAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {

                        Toast.makeText(getContext(), mGetLevel.getMessage(), Toast.LENGTH_SHORT).show();
                    }


                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GetLevel> call, Throwable t) {

                ViewUtils.getInstance().hideDialog();
                Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();


            }
        });

    }

    /**
     * Any real pattern choice loads the levels; which pattern was chosen is read only at submit
     * time.
     */
    private AdapterView.OnItemSelectedListener getQuestionPatternSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    loadLevel();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    /**
     * First request of every flow, started by the radio group. The parameter shadows the type
     * field but carries the same value, since the handler assigns the field just before calling
     * this method.
     */
    private void loadQuestionPattern(String type) {

        ViewUtils.getInstance().showDialog(getActivity(), "Fetching data...").show();
        Call<QuestionPattern> questionPattern = RetrofitClient.getInstance().getRetrofitService()
                .questionPattern(getHeaders(), new ScheduleQuestionBody(type));
        questionPattern.enqueue(new Callback<QuestionPattern>() {
            @Override
            public void onResponse(Call<QuestionPattern> call, Response<QuestionPattern> response) {


                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    mQuestionPattern = response.body();
                    if (mQuestionPattern.getQuestionPatternsResult().isStatus()) {
                        mLinearLayoutQuestionPattern.setVisibility(View.VISIBLE);

                        // The patterns are rebuilt only when there is a first entry and it has a
                        // name. The selected pattern's id is read back by position in assignValues.
                        if (!mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest().isEmpty() && !mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest().get(0).getPatternName().isEmpty()) {

                            mQuestionPatterAdapter.clear();
                            mQuestionPatterAdapter.add("--Select Question pattern--");

                            for (int i = 0; i < mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest().size(); i++) {
                                ScheduleLiveTest scheduleLiveTest = mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest().get(i);
                                mQuestionPatterAdapter.add(scheduleLiveTest.getPatternName());
                                mQuestionPatterAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        Toast.makeText(getContext(), mQuestionPattern.getQuestionPatternsResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<QuestionPattern> call, Throwable t) {

                // On failure this loader only dismisses the dialog and logs the stack trace,
                // leaving the form as clearAll left it.
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                if (call.isCanceled()) {

                }

            }
        });
    }

    /**
     * Submits the form through two gates: validation returns true while a visible step still shows
     * its placeholder, and assignValues returns true when any request value is empty. Validation
     * must run first, because assignValues indexes lists with position minus one, and a
     * placeholder at position 0 would become index -1. The request is built and queued only when
     * both return false.
     */
    @OnClick(R.id.button_schedule_test)
    public void onClick() {

        if (!validation()) {
            if (!assignValues()) {

                // The call is stored in the field so onDestroyView can cancel it. The user id and
                // the trial flag come from PreferenceUtil, and the trial flag is the one that
                // parseSubmitResult may turn off.
                scheduleMockTest = RetrofitClient.getInstance().getRetrofitService().scheduleMockTest(getHeaders(), new MockTestSchedule(type, testId,
                        PreferenceUtil.getInstance(getContext()).getUserId(), questionPatternId, date, time, questionSetId, year, startYear, endYear, jumbleType, durationId
                , PreferenceUtil.getInstance(getContext()).getTrailTest()));
                // The progress dialog is hidden in parseSubmitResult or in onFailure, which covers
                // both outcomes of the call.
                ViewUtils.getInstance().showDialog(getActivity(), "Scheduling test...").show();
                scheduleMockTest.enqueue(new Callback<ScheduleTestResponse>() {
                    @Override
                    public void onResponse(Call<ScheduleTestResponse> call, Response<ScheduleTestResponse> response) {

                        parseSubmitResult(response);
                    }

                    @Override
                    public void onFailure(Call<ScheduleTestResponse> call, Throwable t) {

                        ViewUtils.getInstance().hideDialog();
                        t.printStackTrace();
                        if (!call.isCanceled())
                            Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Hides the progress dialog, then handles the reply. On HTTP success with status true it
     * toasts the server message and finishes the host activity, leaving the form. An unsuccessful
     * HTTP reply toasts its status message instead.
     */
    private void parseSubmitResult(Response<ScheduleTestResponse> response) {

        ViewUtils.getInstance().hideDialog();

        if (response.isSuccessful()) {

            if (response.body().isStatus()) {
                Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                getActivity().finish();
            } else {
                // The server message is compared to this exact text, ignoring case; any other
                // false status falls through to a long toast.
                if (response.body().getMessage().equalsIgnoreCase("Please buy the package to continue or Re-schedule test!")) {

                    new MaterialDialog.Builder(getContext())
                            .title("Oops!")
                            .negativeText(android.R.string.cancel)
                            .positiveText(android.R.string.ok)
                            .content(response.body().getMessage()).show();

                    // Clearing the stored trial flag means the next submission sends false from
                    // getTrailTest in its request body.
                    PreferenceUtil.getInstance(getContext()).setTrailTest(false);

                } else {
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        } else {
            Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Turns the form into request values and returns true when any of them ends up empty. Each id
     * comes from the cached reply that filled its spinner, at index position minus one; with the
     * test spinner on position 3, the third test in the reply is used.
     */
    private boolean assignValues() {

        boolean hasError = false;

        // The test list comes from testByTopic in Topic mode and from testMockList otherwise,
        // matching the loader that filled the shared test spinner.
        if (type.equalsIgnoreCase("Topic")){
            testId = testByTopic.getGetMockTestByTopicIdResult().getTopicwisetest().get(mSpinnerTest.getSelectedItemPosition() - 1).getId();
        }else {
            testId = testMockList.getGetMockTestByCategoryIdResult().getSubjectWiseTest().get(mSpinnerTest.getSelectedItemPosition() - 1).getId();
        }


        // Year, start year, end year and jumble type are read only when their section is visible
        // and their adapter has items; otherwise they become "0", a non-empty value that passes
        // the check below.
        if (mYearAdapter.getCount() > 0 && mLinearLayoutYear.getVisibility() == View.VISIBLE)
            year = mYearsList.getAvailableYearsResult().getYear().get(mSpinnerYear.getSelectedItemPosition() - 1).getYear();
        else
            year = "0";

        if (mStartYearAdapter.getCount() > 0 && mLinearLayoutStartYear.getVisibility() == View.VISIBLE)
            startYear = mYearsList.getAvailableYearsResult().getYear().get(mSpinnerStartYear.getSelectedItemPosition() - 1).getYear();
        else
            startYear = "0";

        if (mEndYearAdapter.getCount() > 0 && mLinearLayoutEndYear.getVisibility() == View.VISIBLE)
            endYear = mYearsList.getAvailableYearsResult().getYear().get(mSpinnerEndYear.getSelectedItemPosition() - 1).getYear();
        else
            endYear = "0";

        if (mJumbleTypeAdapter.getCount() > 0 && mLinearLayoutJumbleType.getVisibility() == View.VISIBLE)
            jumbleType = jumbleTypes.getJumbleTypesResult().getJumbleType().get(mSpinnerJumbleType.getSelectedItemPosition() - 1).getId();
        else
            jumbleType = "0";

        // The question set, pattern and duration are read whatever their section's visibility, so
        // their replies must have arrived and a real item must be selected.
        questionSetId = mQuestionSetTypes.getQuestionsetTypesResult().getQuestionset().get(mSpinnerQuestionSet.getSelectedItemPosition() - 1).getId();

        questionPatternId = mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest().get(mSpinnerQuestionPattern.getSelectedItemPosition() - 1).getId();

        // Date and time are the texts written by onDateSet and onTimeSet, trimmed; they stay empty
        // until a pick is made, and the check below catches that.
        date = mEditTextDate.getText().toString().trim();

        time = mEditTextTime.getText().toString().trim();

        // Like the other ids, the duration id is taken from the cached list at the selected
        // position minus one; position 2 gives the second duration.
        durationId = mDurationList.getScheduleLiveTest().get(mSpinnerDuration.getSelectedItemPosition() - 1).getId();

        // One toast covers any empty value, and the caller submits only when this method returns
        // false.
        if (TextUtils.isEmpty(jumbleType) || TextUtils.isEmpty(date) || TextUtils.isEmpty(time) || TextUtils.isEmpty(questionPatternId) || TextUtils.isEmpty(testId) || TextUtils.isEmpty(questionSetId) || TextUtils.isEmpty(year) || TextUtils.isEmpty(startYear) || TextUtils.isEmpty(durationId) || TextUtils.isEmpty(endYear)) {

            Toast.makeText(getContext(), "Please check fields!", Toast.LENGTH_SHORT).show();
            hasError = true;
        }


        return hasError;
    }

    /**
     * Returns true when a visible section still has its placeholder selected, or, for the test,
     * nothing at all once its list was emptied. Checks run in order and only the first failing one
     * shows a toast. Sections that are GONE are skipped, so the
     * required fields depend on which branch the user took.
     */
    private boolean validation() {

        // hasError starts true and is cleared only by the final else, so any failing check makes
        // the method return true. Date and time are not checked here; empty ones are caught in
        // assignValues.
        boolean hasError = true;
        if (mLinearLayoutTest.getVisibility() == View.VISIBLE && mSpinnerTest.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select test!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutQuestionPattern.getVisibility() == View.VISIBLE && mSpinnerQuestionPattern.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select question pattern!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutQuestionSet.getVisibility() == View.VISIBLE && mSpinnerQuestionSet.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select question set!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutYear.getVisibility() == View.VISIBLE && mSpinnerYear.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select year!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutStartYear.getVisibility() == View.VISIBLE && mSpinnerStartYear.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select start year!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutEndYear.getVisibility() == View.VISIBLE && mSpinnerEndYear.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select end year!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutJumbleType.getVisibility() == View.VISIBLE && mSpinnerJumbleType.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select jumble type!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutDuration.getVisibility() == View.VISIBLE && mSpinnerDuration.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select duration!", Toast.LENGTH_SHORT).show();
        }
        else {
            hasError = false;
        }

        return hasError;

    }


}
