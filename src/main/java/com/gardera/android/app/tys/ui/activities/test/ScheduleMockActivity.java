/*
 * Drives a step-by-step form for scheduling a mock test, in which each spinner choice starts a
 * Retrofit request whose response fills the next spinner. The chain runs from question pattern to
 * class level, then subject, then topic (or category tests when type is not "Topic"), then test,
 * duration and question set. The question set choice reveals either a single year or a jumble
 * type, and the second jumble type also shows start and end years. A year or jumble choice reveals
 * the date, time and schedule button. Every spinner list starts with a placeholder, so a selected
 * position p refers to element p - 1 of the response model saved in a field, and the schedule
 * button uses those saved models to turn positions into ids for one final request.
 */
package com.gardera.android.app.tys.ui.activities.test;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.transition.TransitionManager;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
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
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Gets the picked date and time through the two picker listener interfaces; initViews creates both
 * pickers with this activity as their callback, and the results are written into the date and time
 * text fields that onClick later reads.
 */
public class ScheduleMockActivity extends AbsBaseActivity implements DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {
    private static final String TAG = "ScheduleMockActivity";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.activity_layout)
    CoordinatorLayout activityLayout;
    @BindView(R.id.spinner_question_pattern)
    AppCompatSpinner mSpinnerQuestionPattern;
    @BindView(R.id.spinner_test)
    AppCompatSpinner mSpinnerTest;
    @BindView(R.id.spinner_level)
    AppCompatSpinner mSpinnerLevel;
    @BindView(R.id.spinner_subject)
    AppCompatSpinner mSpinnerSubject;
    @BindView(R.id.spinner_topic)
    AppCompatSpinner mSpinnerTopic;
    @BindView(R.id.spinner_question_set)
    AppCompatSpinner mSpinnerQuestionSet;
    @BindView(R.id.spinner_duration)
    AppCompatSpinner mSpinnerDuration;
    @BindView(R.id.button_schedule_test)
    Button mButtonScheduleTest;
    @BindView(R.id.edit_text_date)
    EditText mEditTextDate;
    @BindView(R.id.edit_text_time)
    EditText mEditTextTime;
    @BindView(R.id.linear_layout_level)
    LinearLayout mLinearLayoutLevel;
    @BindView(R.id.linear_layout_subject)
    LinearLayout mLinearLayoutSubject;
    @BindView(R.id.linear_layout_question_pattern)
    LinearLayout mLinearLayoutQuestionPattern;
    @BindView(R.id.linear_layout_duration)
    LinearLayout mLinearLayoutDuration;
    @BindView(R.id.linear_layout_topic)
    LinearLayout mLinearLayoutTopic;
    @BindView(R.id.linear_layout_test)
    LinearLayout mLinearLayoutTest;
    @BindView(R.id.linear_layout_date_time)
    LinearLayout mLinearLayoutDateTime;
    @BindView(R.id.linear_layout_year)
    LinearLayout mLinearLayoutYear;
    @BindView(R.id.spinner_year)
    AppCompatSpinner mSpinnerYear;
    @BindView(R.id.spinner_end_year)
    AppCompatSpinner mSpinnerEndYear;
    @BindView(R.id.linear_layout_end_year)
    LinearLayout mLinearLayoutEndYear;
    @BindView(R.id.spinner_jumble_type)
    AppCompatSpinner mSpinnerJumbleType;
    @BindView(R.id.linear_layout_jumble_type)
    LinearLayout mLinearLayoutJumbleType;
    @BindView(R.id.linear_layout_start_year)
    LinearLayout mLinearLayoutStartYear;
    @BindView(R.id.spinner_start_year)
    AppCompatSpinner mSpinnerStartYear;
    @BindView(R.id.linear_layout_question_set)
    LinearLayout mLinearLayoutQuestionSet;
    /**
     * Each adapter backs the spinner of the same name, and every loader that fills one clears it,
     * adds a placeholder and then adds one entry per response item in response order. That order
     * is what lets selectors and onClick use position - 1 as the index into the matching response
     * list.
     */
    private ArrayAdapter<String> mLevelAdapter;
    private ArrayAdapter<String> mQuestionPatterAdapter;
    private ArrayAdapter<String> mSubjectAdapter;
    private ArrayAdapter<String> mTopicAdapter;
    private ArrayAdapter<String> mDurationAdapter;
    private ArrayAdapter<String> mTestAdapter;
    private ArrayAdapter<String> mQuestionSetAdapter;
    private ArrayAdapter<String> mJumbleTypeAdapter;
    private ArrayAdapter<String> mYearAdapter;
    private ArrayAdapter<String> mStartYearAdapter;
    private ArrayAdapter<String> mEndYearAdapter;
    /**
     * Both pickers are built once in initViews and shown again on every tap, so each one starts
     * from the values set when the activity was created.
     */
    private DatePickerDialog dpd;
    private TimePickerDialog tpd;
    /**
     * Hold the last successful body of each loader. Selectors and onClick index into these by
     * spinner position, so each must still hold the list that its spinner was filled from; a newer
     * response replaces it together with the adapter contents.
     */
    private QuestionPattern mQuestionPattern;
    private GetLevel mGetLevel;
    private SubjectList subjectList;
    private TopicList topicList;
    private TestByTopic testByTopic;
    private TestMockList testMockList;
    private MockDurationList mDurationList;
    private QuestionSetTypes mQuestionSetTypes;
    private YearsList mYearsList;
    private JumbleList jumbleTypes;
    /**
     * Sent in every request body and compared by the subject and topic selectors and by onClick.
     * It is null until initViews sets it to "Topic", and the equalsIgnoreCase calls on it need
     * that value to be in place before any selector fires.
     */
    private String type = null;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the home case reports the event as handled; any other item is passed
        // to the superclass, whose answer is returned.
        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // finishAfterTransition exists only from API 21 and plays the activity's exit
                // transition before finishing, so older devices call finish directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks the annotated
        // views up in it; setupToolbar then receives the already bound mToolbar.
        setContentView(R.layout.activity_schedule_mock);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        // Asks the framework to animate layout changes inside activityLayout on its next layout
        // pass, before initViews starts the first request.
        TransitionManager.beginDelayedTransition(activityLayout);
        initViews();
    }

    /**
     * Resets each cascade step: the spinner goes back to the placeholder, its adapter is emptied
     * and its row is hidden. The year spinners are only reset and hidden, and their adapters keep
     * their entries; the time text is emptied but the date text is not. It dereferences the
     * adapters, so it needs initViews to have run first.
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

    private void initViews() {
        // The first request goes out before mQuestionPatterAdapter exists. This works because
        // enqueue is asynchronous and Retrofit on Android delivers the callback on the main
        // thread, which is busy until initViews returns, so the adapter has been assigned by the
        // time the response is handled.
        type = "Topic";
        loadQuestionPattern(type);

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

        // The start and end year spinners get no listener, because their selections are only read
        // when the schedule button is pressed.
        mStartYearAdapter = initAdapter();
        mSpinnerStartYear.setAdapter(mStartYearAdapter);

        mEndYearAdapter = initAdapter();
        mSpinnerEndYear.setAdapter(mEndYearAdapter);

        mJumbleTypeAdapter = initAdapter();
        mSpinnerJumbleType.setAdapter(mJumbleTypeAdapter);
        mSpinnerJumbleType.setOnItemSelectedListener(getJumbleTypeSelector());

        // One Calendar snapshot supplies the initial picker values and the earliest date allowed.
        Calendar now = Calendar.getInstance();
        dpd = DatePickerDialog.newInstance(
                this,
                now.get(Calendar.YEAR), // Initial year selection
                now.get(Calendar.MONTH), // Initial month selection
                now.get(Calendar.DAY_OF_MONTH) // Inital day selection
        );

        // Days before today cannot be picked; the time picker has no such limit.
        dpd.setMinDate(now);

        // The last argument turns off 24-hour mode, which matches the AM/PM text that onTimeSet
        // writes.
        tpd = TimePickerDialog.newInstance(
                this,
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                false
        );
    }

    /**
     * Position 0 is the placeholder and is ignored. For a real topic the tests for that topic are
     * requested, and the current test entries are cleared straight away, so the old list is gone
     * while the request runs and the response fills the spinner again.
     */
    private AdapterView.OnItemSelectedListener getTopicItemSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    if (type.equalsIgnoreCase("Topic")) {
                        // Topic spinner position 3, for example, maps to element 2 of topicList,
                        // whose id is sent with the request.
                        loadTestByTopicId(topicList.getScheduleLiveTest().get(position - 1).getId());
                    }
                    mTestAdapter.clear();
                    mTestAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    /**
     * Choosing a duration only triggers the question set request; the chosen duration id is read
     * from mDurationList when the schedule button is pressed.
     */
    private AdapterView.OnItemSelectedListener getDurationSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    loadQuestionSet();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    /**
     * Shows the date and time row and the schedule button, then attaches click handlers that open
     * the two pickers. It is called from both the year and jumble selectors, and a repeat call
     * only replaces the existing handlers.
     */
    private void enableTimeAndDate() {
        mButtonScheduleTest.setVisibility(View.VISIBLE);
        mLinearLayoutDateTime.setVisibility(View.VISIBLE);
        mEditTextDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dpd.show(getFragmentManager(), "DIALOG_DATE");
            }
        });
        mEditTextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tpd.show(getFragmentManager(), "TIME_DIALOG");
            }
        });
    }

    /**
     * A real test choice requests the duration list; the test id itself is looked up by position
     * in onClick.
     */
    private AdapterView.OnItemSelectedListener getTestSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    loadDuration();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    /**
     * Jumble position 2, the second jumble type from the response, shows the start and end year
     * rows; any other real choice hides them. The decision is made by list position, not by the
     * type's name or id.
     */
    private AdapterView.OnItemSelectedListener getJumbleTypeSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    if (position == 2) {
                        showStartYearAndEndYear();
                    } else {
                        hideStartYearAndEndYear();
                    }
                    // Either branch then reveals the date, time and schedule controls.
                    enableTimeAndDate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    private void hideStartYearAndEndYear() {
        mLinearLayoutStartYear.setVisibility(View.GONE);
        mLinearLayoutEndYear.setVisibility(View.GONE);
    }

    private void showStartYearAndEndYear() {
        mLinearLayoutStartYear.setVisibility(View.VISIBLE);
        mLinearLayoutEndYear.setVisibility(View.VISIBLE);
    }

    /**
     * A real year choice is enough to reveal the date, time and schedule controls; the year value
     * itself is read in onClick.
     */
    private AdapterView.OnItemSelectedListener getYearSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    enableTimeAndDate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    /**
     * The branch depends only on position. With question sets A, B and C, the adapter holds the
     * placeholder, A, B and C, so choosing A (position 1) shows the single year row, while B or C
     * hide it and request jumble types.
     */
    private AdapterView.OnItemSelectedListener getQuestionSetSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    if (position == 1) {
                        showYearAndHideJumbleType();
                    } else {
                        hideYearAndShowJumbleType();
                    }
                    // Years are loaded in both branches because the year, start year and end year
                    // spinners are all filled from the same response.
                    loadYears();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    /**
     * Requests the durations for the current type and lists each item's minutes. A false status
     * shows the server's message, an HTTP error shows response.message(), and a network failure
     * shows a message built by getReadableError. Each path hides the progress dialog first.
     */
    private void loadDuration() {
        ViewUtils.getInstance().showDialog(ScheduleMockActivity.this, "Fetching duration...").show();
        Call<MockDurationList> durationListCall =
                RetrofitClient.getInstance().getRetrofitService()
                        .durationMockList(getHeaders(), new ScheduleQuestionBody(type));
        durationListCall.enqueue(new Callback<MockDurationList>() {
            @Override
            public void onResponse(Call<MockDurationList> call, Response<MockDurationList> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    mDurationList = response.body();
                    if (mDurationList.isStatus()) {
                        if (!(mDurationList.getScheduleLiveTest().isEmpty())) {
                            if (mDurationList.getScheduleLiveTest().size() > 0) {
                                mLinearLayoutDuration.setVisibility(View.VISIBLE);
                                mDurationAdapter.clear();
                                mDurationAdapter.add("--Select Duration--");
                                for (int i = 0; i < mDurationList.getScheduleLiveTest().size(); i++) {
                                    ScheduleLiveTest scheduleLiveTest = mDurationList.getScheduleLiveTest().get(i);
                                    // The minutes value is what the user sees; onClick sends the
                                    // id of the same item, found by position.
                                    mDurationAdapter.add(scheduleLiveTest.getMinutes());
                                    mDurationAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(ScheduleMockActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MockDurationList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                Toast.makeText(ScheduleMockActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The jumble row is not shown here; loadJumbleType reveals it only after a successful response
     * with a non-empty list.
     */
    private void hideYearAndShowJumbleType() {
        mLinearLayoutYear.setVisibility(View.GONE);
        loadJumbleType();
    }

    /**
     * The status, message and list sit inside getJumbleTypesResult. The spinner shows each type's
     * name, and onClick sends the id of the chosen entry.
     */
    private void loadJumbleType() {
        ViewUtils.getInstance().showDialog(ScheduleMockActivity.this, "Fetching types...").show();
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
                        if (!jumbleList.isEmpty()) {
                            if (jumbleList.size() > 0) {
                                mLinearLayoutJumbleType.setVisibility(View.VISIBLE);
                                mJumbleTypeAdapter.clear();
                                mJumbleTypeAdapter.add("--Select jumble type--");
                                for (int i = 0; i < jumbleList.size(); i++) {
                                    JumbleList.JumbleTypesResult.JumbleType jumble = jumbleList.get(i);
                                    mJumbleTypeAdapter.add(jumble.getTypeName());
                                    mJumbleTypeAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), jumbleTypes.getJumbleTypesResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JumbleList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                Toast.makeText(ScheduleMockActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Besides showing the year row, this resets the jumble spinner to the placeholder, empties its
     * adapter and hides its row and the start and end year rows. onClick checks those rows'
     * visibility before reading them, so afterwards it skips their checks and sends "0" for jumble
     * type, start year and end year.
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
     * Fills the year, start year and end year adapters from one list in the same order, each
     * behind its own placeholder, so a given position means the same year in all three. It does
     * not change any row's visibility; the question set and jumble selectors decide which year
     * rows are shown.
     */
    private void loadYears() {
        ViewUtils.getInstance().showDialog(ScheduleMockActivity.this, "Fetching years").show();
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
                        if (!yearList.isEmpty()) {
                            if (yearList.size() > 0) {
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
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), mYearsList.getAvailableYearsResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<YearsList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                Toast.makeText(ScheduleMockActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests the question sets for the current type and lists their names behind a placeholder.
     * A false status shows the message inside getQuestionsetTypesResult, and an HTTP error shows
     * response.message().
     */
    private void loadQuestionSet() {
        ViewUtils.getInstance().showDialog(ScheduleMockActivity.this, "Fetching question set...").show();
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
                        if (!questionSetList.isEmpty()) {
                            if (questionSetList.size() > 0) {
                                mLinearLayoutQuestionSet.setVisibility(View.VISIBLE);
                                mQuestionSetAdapter.clear();
                                mQuestionSetAdapter.add("--Select Question set--");
                                for (int i = 0; i < questionSetList.size(); i++) {
                                    QuestionSetTypes.QuestionSetTypesResult.QuestionSet questionSet = questionSetList.get(i);
                                    mQuestionSetAdapter.add(questionSet.getQuestionSetName());
                                    mQuestionSetAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), mQuestionSetTypes.getQuestionsetTypesResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QuestionSetTypes> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                Toast.makeText(ScheduleMockActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests class levels for the current type. A false status only hides the progress dialog
     * and shows no message, while an HTTP error shows response.message().
     */
    private void loadLevel() {
        ViewUtils.getInstance().showDialog(ScheduleMockActivity.this, "Fetching class level...").show();
        Call<GetLevel> classLevel = RetrofitClient.getInstance()
                .getRetrofitService().classLevel(getHeaders(), new ScheduleQuestionBody(type));
        classLevel.enqueue(new Callback<GetLevel>() {
            @Override
            public void onResponse(Call<GetLevel> call, Response<GetLevel> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    mGetLevel = response.body();
                    if (mGetLevel.isStatus()) {
                        mLinearLayoutLevel.setVisibility(View.VISIBLE);
                        // Element 0 is read only when the list has one. An empty list or an empty
                        // first name leaves the old entries in place, although the row above is
                        // already shown.
                        if (!mGetLevel.getScheduleLiveTest().isEmpty() && !(mGetLevel.getScheduleLiveTest().get(0).getLevelName().isEmpty())) {
                            mLevelAdapter.clear();
                            mLevelAdapter.add("--Select Class Level--");
                            for (int i = 0; i < mGetLevel.getScheduleLiveTest().size(); i++) {
                                ScheduleLiveTest scheduleLiveTest = mGetLevel.getScheduleLiveTest().get(i);
                                mLevelAdapter.add(scheduleLiveTest.getLevelName());
                                mLevelAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                } else {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetLevel> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                Toast.makeText(ScheduleMockActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Any real pattern choice starts the level request; the pattern id is looked up by position
     * only when the schedule button is pressed.
     */
    private AdapterView.OnItemSelectedListener getQuestionPatternSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    loadLevel();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    /**
     * The parameter shadows the field of the same name; initViews passes the field's value, so
     * both hold "Topic" here. Unlike most loaders, this one shows no toast for an HTTP error or a
     * false status and only closes the progress dialog.
     */
    private void loadQuestionPattern(String type) {
        ViewUtils.getInstance().showDialog(ScheduleMockActivity.this, "Fetching data...").show();
        Call<QuestionPattern> questionPattern = RetrofitClient.getInstance()
                .getRetrofitService().questionPattern(getHeaders(), new ScheduleQuestionBody(type));
        questionPattern.enqueue(new Callback<QuestionPattern>() {
            @Override
            public void onResponse(Call<QuestionPattern> call, Response<QuestionPattern> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    mQuestionPattern = response.body();
                    if (mQuestionPattern.getQuestionPatternsResult().isStatus()) {
                        mLinearLayoutQuestionPattern.setVisibility(View.VISIBLE);
                        // Element 0 is read here too, only when at least one pattern is present.
                        if (!mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest().isEmpty()
                                && !(mQuestionPattern.getQuestionPatternsResult()
                                .getScheduleLiveTest()
                                .get(0).getPatternName().isEmpty())) {
                            mQuestionPatterAdapter.clear();
                            mQuestionPatterAdapter.add("--Select Question pattern--");
                            for (int i = 0; i < mQuestionPattern.getQuestionPatternsResult()
                                    .getScheduleLiveTest()
                                    .size(); i++) {
                                ScheduleLiveTest scheduleLiveTest = mQuestionPattern.getQuestionPatternsResult()
                                        .getScheduleLiveTest()
                                        .get(i);
                                mQuestionPatterAdapter.add(scheduleLiveTest.getPatternName());
                                mQuestionPatterAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<QuestionPattern> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                Toast.makeText(ScheduleMockActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A real level choice empties the subject and test lists before their new contents arrive,
     * then requests subjects for element position - 1 of mGetLevel; level position 1, for example,
     * sends the id of the first level.
     */
    private AdapterView.OnItemSelectedListener getLevelSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    mSubjectAdapter.clear();
                    mTestAdapter.clear();
                    loadSubject(mGetLevel.getScheduleLiveTest().get(position - 1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    /**
     * Used when type is not "Topic". The test spinner is filled with the names of the subject-wise
     * tests, and onClick later reads ids from testMockList by the same positions. An HTTP error
     * only closes the progress dialog.
     */
    private void loadTestByCategoryId(String id) {
        Call<TestMockList> testListCall = RetrofitClient.getInstance()
                .getRetrofitService().testMockCatList(getHeaders(), new ScheduleQuestionBody(false, id, type));
        ViewUtils.getInstance().showDialog(ScheduleMockActivity.this, "Fetching tests...").show();
        testListCall.enqueue(new Callback<TestMockList>() {
            @Override
            public void onResponse(Call<TestMockList> call, Response<TestMockList> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    testMockList = response.body();
                    if (testMockList.getGetMockTestByCategoryIdResult().isStatus()) {
                        if (!(testMockList.getGetMockTestByCategoryIdResult().getSubjectWiseTest().isEmpty())) {
                            if (testMockList.getGetMockTestByCategoryIdResult().getSubjectWiseTest().size() > 0) {
                                mLinearLayoutTest.setVisibility(View.VISIBLE);
                                mTestAdapter.clear();
                                mTestAdapter.add("--Select Test--");
                                for (int i = 0; i < testMockList.getGetMockTestByCategoryIdResult().getSubjectWiseTest().size(); i++) {
                                    TestMockList.GetMockTestByCategoryIdResult.SubjectWiseTest subjectWiseTest = testMockList.getGetMockTestByCategoryIdResult().getSubjectWiseTest().get(i);
                                    mTestAdapter.add(subjectWiseTest.getTestName());
                                    mTestAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(ScheduleMockActivity.this, response.body().getGetMockTestByCategoryIdResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TestMockList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                Toast.makeText(ScheduleMockActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requests the topics for the chosen subject id. A false status only closes the progress
     * dialog, and an HTTP error shows response.message().
     */
    private void loadTopics(String cat_id) {
        ViewUtils.getInstance().showDialog(ScheduleMockActivity.this, "Fetching topics...").show();
        Call<TopicList> topicListCall = RetrofitClient.getInstance()
                .getRetrofitService().topicList(getHeaders(), new ScheduleQuestionBody(false, cat_id, type));
        topicListCall.enqueue(new Callback<TopicList>() {
            @Override
            public void onResponse(Call<TopicList> call, Response<TopicList> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    topicList = response.body();
                    if (topicList.isStatus()) {
                        mLinearLayoutTopic.setVisibility(View.VISIBLE);
                        // The row is shown before this check. An empty list or an empty first topic
                        // name keeps the previous entries.
                        if (!topicList.getScheduleLiveTest().isEmpty() && !(topicList.getScheduleLiveTest().get(0).getTopicName().isEmpty())) {
                            mTopicAdapter.clear();
                            mTopicAdapter.add("--Select Topic--");
                            for (int i = 0; i < topicList.getScheduleLiveTest().size(); i++) {
                                ScheduleLiveTest scheduleLiveTest = topicList.getScheduleLiveTest().get(i);
                                mTopicAdapter.add(scheduleLiveTest.getTopicName());
                                mTopicAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TopicList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                // This failure path prints the stack trace and shows the throwable's own message
                // instead of using getReadableError.
                t.printStackTrace();
                Toast.makeText(ScheduleMockActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fills the test spinner with topic-wise test names behind a placeholder and saves the body in
     * testByTopic, which onClick uses to turn the selected test position into an id when type is
     * "Topic". A false status only closes the progress dialog.
     */
    private void loadTestByTopicId(String id) {
        ViewUtils.getInstance().showDialog(ScheduleMockActivity.this, "Fetching tests...").show();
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
                        TestByTopic.GetMockTestByTopicIdResult testByTopicList =
                                testByTopic.getGetMockTestByTopicIdResult();
                        if (!(testByTopicList.getTopicwisetest().isEmpty())) {
                            if (testByTopicList.getTopicwisetest().size() > 0) {
                                mLinearLayoutTest.setVisibility(View.VISIBLE);
                                mTestAdapter.clear();
                                mTestAdapter.add("--Select Test--");
                                for (int i = 0; i < testByTopicList.getTopicwisetest().size(); i++) {
                                    TestByTopic.GetMockTestByTopicIdResult.TopicWiseTest topicWiseTest = testByTopicList.getTopicwisetest().get(i);
                                    mTestAdapter.add(topicWiseTest.getTestName());
                                    mTestAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TestByTopic> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                Toast.makeText(ScheduleMockActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * With type "Topic" a subject choice leads to its topics, and otherwise it leads straight to
     * that subject's tests. Either way, the id sent is taken from element position - 1 of
     * subjectList.
     */
    private AdapterView.OnItemSelectedListener getSubjectSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != 0) {
                    if (type.equalsIgnoreCase("Topic")) {
                        loadTopics(subjectList.getScheduleLiveTest().get(position - 1).getId());
                    } else {
                        loadTestByCategoryId(subjectList.getScheduleLiveTest().get(position - 1).getId());
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    /**
     * Sends the chosen level id with the type and fills the subject spinner with subject names.
     * The subject row stays hidden unless the response passes the checks below.
     */
    private void loadSubject(String level_id) {
        ViewUtils.getInstance().showDialog(ScheduleMockActivity.this, "Fetching subjects...").show();
        Call<SubjectList> subjectListCall = RetrofitClient.getInstance()
                .getRetrofitService().subjects(getHeaders(), new ScheduleQuestionBody(level_id, type));
        subjectListCall.enqueue(new Callback<SubjectList>() {
            @Override
            public void onResponse(Call<SubjectList> call, Response<SubjectList> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    subjectList = response.body();
                    if (subjectList.isStatus()) {
                        // Unlike the other loaders, the subject row is shown only when the list has
                        // a first subject and its name is non-empty.
                        if (!subjectList.getScheduleLiveTest().isEmpty() && !(subjectList.getScheduleLiveTest().get(0).getSubjectName().isEmpty())) {
                            mLinearLayoutSubject.setVisibility(View.VISIBLE);
                            mSubjectAdapter.clear();
                            mSubjectAdapter.add("--Select Subject--");
                            for (int i = 0; i < subjectList.getScheduleLiveTest().size(); i++) {
                                ScheduleLiveTest scheduleLiveTest = subjectList.getScheduleLiveTest().get(i);
                                mSubjectAdapter.add(scheduleLiveTest.getSubjectName());
                                mSubjectAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SubjectList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                Toast.makeText(ScheduleMockActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * No separate dropdown resource is set, so the same simple_list_item_1 layout is used for both
     * the closed spinner and its dropdown rows.
     */
    private ArrayAdapter<String> initAdapter() {
        return new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // hourOfDay runs from 0 to 23, and values under 12 get " AM". The hour is written on a
        // 12-hour clock and padded to two digits: 9:05 gives "09:05 AM", 14:30 gives "02:30 PM".
        String amPm;
        if (hourOfDay < 12) {
            amPm = " AM";
        } else {
            amPm = " PM";
        }
        // hourOfDay 0 becomes 12 and 12 stays 12, so 0:15 shows as "12:15 AM" and 12:15 shows as
        // "12:15 PM".
        int hour = hourOfDay % 12 == 0 ? 12 : hourOfDay % 12;
        String hourString = String.valueOf(hour);
        String minutes;
        if (hour < 10) {
            hourString = "0" + hourString;
        } else {
            hourString = "" + hourString;
        }
        // Minutes are padded the same way, so minute 5 becomes "05"; the seconds argument is not
        // used.
        if (minute < 10) {
            minutes = "0" + minute;
        } else {
            minutes = "" + minute;
        }
        mEditTextTime.setText(hourString + ":" + minutes + "" + amPm);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Log.d(TAG, "onDateSet: " + year + " " + monthOfYear + " " + dayOfMonth);
        // The picker reports months counting from 0, as Calendar does, so 1 is added before
        // padding: monthOfYear 0 and dayOfMonth 7 give "01" and "07".
        String month = String.valueOf(monthOfYear + 1);
        String day = String.valueOf(dayOfMonth);

        if (monthOfYear + 1 < 10) {
            month = "0" + month;
        }
        if (dayOfMonth < 10) {
            day = "0" + day;
        }

        // The result is year, month and day joined by hyphens, with month and day padded to two
        // digits.
        mEditTextDate.setText(year + "-" + month + "-" + day);
    }

    @OnClick(R.id.button_schedule_test)
    public void onClick() {
        // Uses <= 0 so that an empty test spinner, which reports -1 as its position, is caught
        // along with the placeholder. The checks run in order, and only the first missing choice
        // is reported.
        if (mSpinnerTest.getSelectedItemPosition() <= 0) {
            Toast.makeText(this, "Please select test!", Toast.LENGTH_SHORT).show();
        } else if (mSpinnerQuestionPattern.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please select question pattern!", Toast.LENGTH_SHORT).show();
        } else if (mSpinnerQuestionSet.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please select question set!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutYear.getVisibility() == View.VISIBLE && mSpinnerYear.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please select year!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutStartYear.getVisibility() == View.VISIBLE && mSpinnerStartYear.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please select start year!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutEndYear.getVisibility() == View.VISIBLE && mSpinnerEndYear.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please select end year!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutJumbleType.getVisibility() == View.VISIBLE && mSpinnerJumbleType.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please select jumble type!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutDuration.getVisibility() == View.VISIBLE && mSpinnerDuration.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Please select duration!", Toast.LENGTH_SHORT).show();
        } else {
            String testId;
            // The test list came from loadTestByTopicId when type is "Topic" and from
            // loadTestByCategoryId otherwise, so the id is read from the matching saved response
            // at position - 1.
            if (type.equalsIgnoreCase("Topic")) {
                testId = testByTopic.getGetMockTestByTopicIdResult().getTopicwisetest().get(mSpinnerTest.getSelectedItemPosition() - 1).getId();
            } else {
                testId = testMockList.getGetMockTestByCategoryIdResult().getSubjectWiseTest().get(mSpinnerTest.getSelectedItemPosition() - 1).getId();
            }

            String year;
            // A year is read only when the year adapter has entries and its row is visible; in
            // every other case "0" is sent.
            if (mYearAdapter.getCount() > 0 && mLinearLayoutYear.getVisibility() == View.VISIBLE) {
                year = mYearsList.getAvailableYearsResult().getYear().get(mSpinnerYear.getSelectedItemPosition() - 1).getYear();
            } else {
                year = "0";
            }

            String startYear;
            if (mStartYearAdapter.getCount() > 0 && mLinearLayoutStartYear.getVisibility() == View.VISIBLE) {
                // Start and end years index the same mYearsList list as the single year, which is
                // correct because loadYears added the same years in the same order to all three
                // adapters.
                startYear = mYearsList.getAvailableYearsResult().getYear().get(mSpinnerStartYear.getSelectedItemPosition() - 1).getYear();
            } else {
                startYear = "0";
            }

            String endYear;
            if (mEndYearAdapter.getCount() > 0 && mLinearLayoutEndYear.getVisibility() == View.VISIBLE) {
                endYear = mYearsList.getAvailableYearsResult().getYear().get(mSpinnerEndYear.getSelectedItemPosition() - 1).getYear();
            } else {
                endYear = "0";
            }

            String jumbleType;
            if (mJumbleTypeAdapter.getCount() > 0 && mLinearLayoutJumbleType.getVisibility() == View.VISIBLE) {
                // For jumble type the id is sent rather than the name shown in the spinner, and
                // "0" is used when the jumble row is hidden or its adapter is empty.
                jumbleType = jumbleTypes.getJumbleTypesResult().getJumbleType().get(mSpinnerJumbleType.getSelectedItemPosition() - 1).getId();
            } else {
                jumbleType = "0";
            }

            // Question set, pattern and duration ids are each read at selected position - 1 from
            // the response their spinner was filled from.
            String questionSetId = mQuestionSetTypes.getQuestionsetTypesResult().getQuestionset().get(mSpinnerQuestionSet.getSelectedItemPosition() - 1).getId();
            String questionPatternId = mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest().get(mSpinnerQuestionPattern.getSelectedItemPosition() - 1).getId();
            String date = mEditTextDate.getText().toString().trim();
            String time = mEditTextTime.getText().toString().trim();
            String durationId = mDurationList.getScheduleLiveTest().get(mSpinnerDuration.getSelectedItemPosition() - 1).getId();
            // A final guard: any empty id, an unpicked date or time, or an empty year value stops
            // the request and shows one general message.
            if (TextUtils.isEmpty(jumbleType) || TextUtils.isEmpty(date) || TextUtils.isEmpty(time) ||
                    TextUtils.isEmpty(questionPatternId) || TextUtils.isEmpty(testId) ||
                    TextUtils.isEmpty(questionSetId) || TextUtils.isEmpty(year) || TextUtils.isEmpty(startYear)
                    || TextUtils.isEmpty(durationId) || TextUtils.isEmpty(endYear)) {
                Toast.makeText(this, "Please check fields!", Toast.LENGTH_SHORT).show();
            } else {
                // Besides the form values, the body carries the user id and the trail-test flag
                // read from PreferenceUtil at the moment the button is pressed.
                Call<ScheduleTestResponse> scheduleMockTest = RetrofitClient.getInstance().getRetrofitService()
                        .scheduleMockTest(getHeaders(),
                                new MockTestSchedule(type, testId,
                                        PreferenceUtil.getInstance(this).getUserId(), questionPatternId,
                                        date, time, questionSetId, year, startYear, endYear, jumbleType, durationId,
                                        PreferenceUtil.getInstance(ScheduleMockActivity.this).getTrailTest())
                        );
                ViewUtils.getInstance().showDialog(ScheduleMockActivity.this, "Scheduling test...").show();
                scheduleMockTest.enqueue(new Callback<ScheduleTestResponse>() {
                    @Override
                    public void onResponse(Call<ScheduleTestResponse> call, Response<ScheduleTestResponse> response) {
                        ViewUtils.getInstance().hideDialog();
                        // Only a successful HTTP response is examined. A true status shows the
                        // server message and closes the screen, while an HTTP error just closes
                        // the progress dialog.
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                Toast.makeText(ScheduleMockActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                // Only this exact server message, compared without regard to case,
                                // opens the dialog; any other failure message is shown as a long
                                // toast and the form stays open.
                                if (response.body().getMessage().equalsIgnoreCase("Please buy the package to continue or Re-schedule test!")) {
                                    // OK dismisses the dialog and closes the activity, while
                                    // cancel only closes the dialog and leaves the form as it was.
                                    new MaterialDialog.Builder(ScheduleMockActivity.this)
                                            .title("Oops!")
                                            .negativeText(android.R.string.cancel)
                                            .positiveText(android.R.string.ok)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            })
                                            .content(response.body().getMessage())
                                            .show();
                                    // This runs as soon as the dialog is shown, before the user
                                    // answers, so the trail-test flag is cleared whichever button
                                    // is pressed.
                                    PreferenceUtil.getInstance(ScheduleMockActivity.this).setTrailTest(false);
                                } else {
                                    Toast.makeText(ScheduleMockActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ScheduleTestResponse> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                        t.printStackTrace();
                        // A canceled call reports through onFailure too, so the message toast is
                        // skipped in that case and only the progress dialog is hidden.
                        if (!call.isCanceled()) {
                            Toast.makeText(ScheduleMockActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }
}
