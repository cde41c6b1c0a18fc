/*
 * Walks the user through a chain of dependent spinners to schedule a live test, then posts the
 * choice to the server. Choosing Category or Topic on the radio group requests question patterns.
 * A real pick then requests subjects; in the Category flow a subject and a level lead to tests,
 * while a topic pick in the Topic flow leads to tests by topic. A test leads to durations, and a
 * duration reveals the date and time fields and the schedule button. Each spinner holds a
 * placeholder at position 0 followed by server items, so position p maps to item p − 1 of the last
 * stored response. Those stored responses and the type string are the state shared by the loaders,
 * the selectors and the button handler.
 */
package com.gardera.android.app.tys.ui.fragment;

import android.os.Bundle;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.schedule.DurationList;
import com.gardera.android.app.tys.models.schedule.GetLevel;
import com.gardera.android.app.tys.models.schedule.QuestionPattern;
import com.gardera.android.app.tys.models.schedule.ScheduleLiveTest;
import com.gardera.android.app.tys.models.schedule.ScheduleTestBody;
import com.gardera.android.app.tys.models.schedule.ScheduleTestResponse;
import com.gardera.android.app.tys.models.schedule.SubjectList;
import com.gardera.android.app.tys.models.schedule.TestList;
import com.gardera.android.app.tys.models.schedule.TopicList;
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
 * Implements both picker listeners so the date and time dialogs built in initViews report back
 * into onDateSet and onTimeSet, which write the chosen values into the two text fields.
 */
public class ScheduleLiveTestFragment extends AbsBaseFragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    /**
     * Kept to 23 characters, the log tag length that older Android releases enforce.
     */
    private static final String TAG = "ScheduleLiveTestFragmen";
    /**
     * ButterKnife fills these view fields in onCreateView; until then they hold null, so nothing
     * may touch them before bind runs.
     */
    @BindView(R.id.button_schedule_test)
    Button mButtonScheduleTest;
    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.radio_group_type)
    RadioGroup mRadioGroupType;
    @BindView(R.id.linear_layout_question_pattern)
    LinearLayout mLinearLayoutQuestionPattern;
    @BindView(R.id.linear_layout_subject)
    LinearLayout mLinearLayoutSubject;
    @BindView(R.id.linear_layout_topic)
    LinearLayout mLinearLayoutTopic;
    @BindView(R.id.spinner_question_pattern)
    AppCompatSpinner mSpinnerQuestionPattern;
    @BindView(R.id.spinner_subject)
    AppCompatSpinner mSpinnerSubject;
    @BindView(R.id.spinner_topic)
    AppCompatSpinner mSpinnerTopic;
    @BindView(R.id.linear_layout_duration)
    LinearLayout mLinearLayoutDuration;
    @BindView(R.id.spinner_level)
    AppCompatSpinner mSpinnerLevel;
    @BindView(R.id.radio_button_subject)
    RadioButton mRadioButtonSubject;
    @BindView(R.id.radio_button_topic)
    RadioButton mRadioButtonTopic;
    @BindView(R.id.spinner_test)
    AppCompatSpinner mSpinnerTest;
    @BindView(R.id.spinner_duration)
    AppCompatSpinner mSpinnerDuration;
    @BindView(R.id.date)
    EditText mDate;
    @BindView(R.id.edit_text_time)
    EditText mEditTextTime;
    @BindView(R.id.linear_layout_date_time)
    LinearLayout mLinearLayoutDateTime;
    @BindView(R.id.linear_layout_level)
    LinearLayout mLinearLayoutLevel;
    @BindView(R.id.linear_layout_test)
    LinearLayout mLinearLayoutTest;
    /**
     * Null until a radio button is checked, then "Category" or "Topic". It goes into every request
     * body and picks the branch in the subject and topic selectors.
     */
    private String type = null;
    /**
     * Last question pattern response; the button handler reads the chosen pattern id from it by
     * spinner position minus one.
     */
    private QuestionPattern mQuestionPattern;
    /**
     * Last subject response, indexed by the subject and level selectors at position minus one.
     */
    private SubjectList subjectList;
    private TopicList topicList;
    /**
     * Last test list, written by either test loader; the test selector and the button handler
     * index into it at position minus one.
     */
    private TestList testList;
    private ArrayAdapter<String> mTestAdapter;
    private ArrayAdapter<String> mSubjectAdapter;
    private ArrayAdapter<String> mQuestionPatterAdapter;
    private ArrayAdapter<String> mTopicAdapter;
    /**
     * Last duration response; the duration spinner rows are built from it.
     */
    private DurationList durationList;
    /**
     * Held only so onDestroyView can cancel a schedule request still in flight.
     */
    private Call<ScheduleTestResponse> scheduleCall;
    private ArrayAdapter<String> mLevelAdapter;
    private ArrayAdapter<String> mDurationAdapter;
    /**
     * Both pickers are built once in initViews, so their starting values are the time the view was
     * created.
     */
    private TimePickerDialog tpd;
    private DatePickerDialog dpd;
    /**
     * Last class level response; the level spinner rows are built from it.
     */
    private GetLevel getLevel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_live_test, container, false);
        // Binding must come first because initViews uses the bound views straight away.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private ArrayAdapter<String> initAdapter() {
        // Returns an empty adapter with single-line rows. Each loader later fills it with a
        // placeholder first and the server names after it.
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
    }

    private void initViews() {
        // Switching type starts the whole chain again: it requests the patterns for the new type
        // and then resets every section below.
        mRadioGroupType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Any other checked id leaves type as it was and requests nothing, though clearAll
                // still runs.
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

                // Runs after the pattern request is queued but before its reply can arrive. The
                // listener runs on the main thread, where Retrofit on Android delivers callbacks,
                // so the reply finds the sections already emptied and refills only the pattern
                // list.
                clearAll();
            }
        });

        //question pattern
        mQuestionPatterAdapter = initAdapter();
        mSpinnerQuestionPattern.setAdapter(mQuestionPatterAdapter);
        // A spinner can report a selection at position 0 once its adapter is set or refilled.
        // Every selector ignores position 0, so a placeholder never starts a request.
        mSpinnerQuestionPattern.setOnItemSelectedListener(getQuestionPatternSelector());

        //duration
        mDurationAdapter = initAdapter();
        mSpinnerDuration.setAdapter(mDurationAdapter);
        mSpinnerDuration.setOnItemSelectedListener(getDurationSelector());

        //level
        mLevelAdapter = initAdapter();
        mSpinnerLevel.setAdapter(mLevelAdapter);
        mSpinnerLevel.setOnItemSelectedListener(getLevelSelector());

        //subject
        mSubjectAdapter = initAdapter();
        mSpinnerSubject.setAdapter(mSubjectAdapter);
        mSpinnerSubject.setOnItemSelectedListener(getSubjectSelector());

        //test
        mTestAdapter = initAdapter();
        mSpinnerTest.setAdapter(mTestAdapter);
        mSpinnerTest.setOnItemSelectedListener(getTestSelector());

        //topic
        mTopicAdapter = initAdapter();
        mSpinnerTopic.setAdapter(mTopicAdapter);
        mSpinnerTopic.setOnItemSelectedListener(getTopicItemSelector());

        //time and date
        Calendar now = Calendar.getInstance();
        // The picker starts on today's year, zero-based month and day taken from the same
        // Calendar.
        dpd = DatePickerDialog.newInstance(ScheduleLiveTestFragment.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        // Days before today cannot be picked, so the date field never holds a past day chosen
        // through this dialog.
        dpd.setMinDate(now);

        // The false flag puts the picker in 12-hour mode, which matches the AM/PM text that
        // onTimeSet writes.
        tpd = TimePickerDialog.newInstance(ScheduleLiveTestFragment.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), false);

    }

    /**
     * Resets every section below the type choice to empty and hidden, and hides the button. It
     * does not touch the date text or the stored response objects, which stay until the next load
     * replaces them.
     */
    private void clearAll() {
        // The selection is moved back to the placeholder before the rows are dropped, so no old
        // item stays chosen when the list is refilled.
        mSpinnerQuestionPattern.setSelection(0);
        mQuestionPatterAdapter.clear();
        mLinearLayoutQuestionPattern.setVisibility(View.GONE);

        mSpinnerSubject.setSelection(0);
        mSubjectAdapter.clear();
        mLinearLayoutSubject.setVisibility(View.GONE);

        mSpinnerLevel.setSelection(0);
        mLevelAdapter.clear();
        mLinearLayoutLevel.setVisibility(View.GONE);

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

        // The button shows again only after a duration is picked, through enableTimeAndDate.
        mButtonScheduleTest.setVisibility(View.GONE);
    }

    private AdapterView.OnItemSelectedListener getQuestionPatternSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the placeholder row, so only a real pattern moves on to load
                // subjects.
                if (i != 0) {
                    // Subjects are fetched for the current type; the chosen pattern itself is not
                    // sent here.
                    loadSubject();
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
                // Reachable only after a type is chosen, because the subject list is loaded only
                // after a pattern pick. Position 3 maps to subject index 2.
                if (i != 0) {
                    if (type.equalsIgnoreCase("Topic"))
                        loadLevelByTopic(subjectList.getScheduleLiveTest().get(i - 1).getId());
                    else
                        loadLevel(subjectList.getScheduleLiveTest().get(i - 1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    private AdapterView.OnItemSelectedListener getTopicItemSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // In the Category flow a topic pick does nothing. Topic position p maps to
                    // item p − 1 of topicList.
                    if (type.equalsIgnoreCase("Topic"))
                        loadTestByTopicId(topicList.getScheduleLiveTest().get(i - 1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    private AdapterView.OnItemSelectedListener getLevelSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the Category flow shows levels, and there the subject is chosen before the
                // level: it stays, and a real level loads the tests of that subject.
                if (i != 0 && mSpinnerSubject.getSelectedItemPosition() > 0) {
                    // Emptying the test list first leaves the test spinner without items until the
                    // reply arrives, so its selected position reads -1, the case the button check
                    // treats as unselected.
                    mTestAdapter.clear();
                    // Uses the subject still shown in the subject spinner, not the level, as the
                    // category id for the test request.
                    loadTestByCategoryId(subjectList.getScheduleLiveTest().get(mSpinnerSubject.getSelectedItemPosition() - 1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    private AdapterView.OnItemSelectedListener getTestSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // The id of the picked test, at list index position minus one, selects which
                    // durations to fetch.
                    loadDuration(testList.getScheduleLiveTest().get(i - 1).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    private AdapterView.OnItemSelectedListener getDurationSelector() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i != 0) {
                    // A real duration reveals the date and time fields and the schedule button; it
                    // starts no request.
                    enableTimeAndDate();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }


    private void loadQuestionPattern(String type) {

        // Pattern lists are requested per type, with only the type in the body.
        Call<QuestionPattern> questionPattern = RetrofitClient.getInstance().getRetrofitService().questionPattern(getHeaders(), new ScheduleQuestionBody(type));
        ViewUtils.getInstance().showDialog(getActivity(), "Fetching data...").show();
        // enqueue runs the request in the background; both callbacks hide the dialog first, so the
        // progress dialog closes on every outcome.
        questionPattern.enqueue(new retrofit2.Callback<QuestionPattern>() {
            @Override
            public void onResponse(Call<QuestionPattern> call, Response<QuestionPattern> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    // Logs the body before it is stored.
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    mQuestionPattern = response.body();
                    // An HTTP success can still carry a false status; then the server message is
                    // shown as a toast and the spinner rows stay as they were.
                    if (mQuestionPattern.getQuestionPatternsResult().isStatus()) {
                        mLinearLayoutQuestionPattern.setVisibility(View.VISIBLE);
                        // The rows are rebuilt only when there is a first entry and it has a name;
                        // the section is shown either way.
                        if (!mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest().isEmpty() && !mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest().get(0).getPatternName().isEmpty()) {
                            // Clearing before adding keeps the placeholder at position 0 and stops
                            // rows from a previous type from piling up.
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
                    // A non-success HTTP status shows the reason phrase from the response.
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<QuestionPattern> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                // A cancelled call still reaches onFailure; this check keeps it from showing a
                // toast.
                if (!call.isCanceled())
                    Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void loadSubject() {
        ViewUtils.getInstance().showDialog(getActivity(), "Fetching subjects...").show();
        // Subjects, like patterns, are requested with only the type in the body.
        Call<SubjectList> subjectListCall = RetrofitClient.getInstance().getRetrofitService().subjects(getHeaders(), new ScheduleQuestionBody(type));
        subjectListCall.enqueue(new retrofit2.Callback<SubjectList>() {
            @Override
            public void onResponse(Call<SubjectList> call, Response<SubjectList> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    subjectList = response.body();
                    if (subjectList.isStatus()) {
                        // Unlike the question patterns, the subject section is shown only when
                        // there is a first entry and it has a name.
                        if (!subjectList.getScheduleLiveTest().isEmpty() && !subjectList.getScheduleLiveTest().get(0).getSubjectName().isEmpty()) {
                            // The section is made visible here, inside the name check.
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
                if (!call.isCanceled())
                    Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadTopics(String cat_id) {
        ViewUtils.getInstance().showDialog(getActivity(), "Fetching topics...").show();
        // Topics are requested for a category id with the boolean set to false, alongside the
        // type.
        Call<TopicList> topicListCall = RetrofitClient.getInstance().getRetrofitService().topicList(getHeaders(), new ScheduleQuestionBody(false, cat_id, type));
        topicListCall.enqueue(new retrofit2.Callback<TopicList>() {
            @Override
            public void onResponse(Call<TopicList> call, Response<TopicList> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    topicList = response.body();
                    if (topicList.isStatus()) {
                        // The topic section is shown whenever the status is true, even if the list
                        // turns out empty.
                        mLinearLayoutTopic.setVisibility(View.VISIBLE);
                        // if not empty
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
                if (!call.isCanceled())
                    Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadLevel(String id) {
        ViewUtils.getInstance().showDialog(getActivity(), "Fetching class level...").show();
        // Levels are requested for the chosen subject id with the boolean set to true, alongside
        // the type.
        Call<GetLevel> classLevel = RetrofitClient.getInstance().getRetrofitService().classLevel(getHeaders(), new ScheduleQuestionBody(true, id, type));
        classLevel.enqueue(new retrofit2.Callback<GetLevel>() {
            @Override
            public void onResponse(Call<GetLevel> call, Response<GetLevel> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    getLevel = response.body();
                    if (getLevel.isStatus()) {
                        // As with patterns, the level section appears on a true status whether or
                        // not rows are rebuilt.
                        mLinearLayoutLevel.setVisibility(View.VISIBLE);
                        // if not empty
                        if (!getLevel.getScheduleLiveTest().isEmpty() && !getLevel.getScheduleLiveTest().get(0).getLevelName().isEmpty()) {
                            mLevelAdapter.clear();
                            mLevelAdapter.add("--Select Class Level--");
                            for (int i = 0; i < getLevel.getScheduleLiveTest().size(); i++) {
                                ScheduleLiveTest scheduleLiveTest = getLevel.getScheduleLiveTest().get(i);
                                mLevelAdapter.add(scheduleLiveTest.getLevelName());
                                mLevelAdapter.notifyDataSetChanged();
                            }

                        }
                    } else {
                        Toast.makeText(getContext(), getLevel.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<GetLevel> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                if (!call.isCanceled())
                    Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadLevelByTopic(String id) {

    }


    private void loadTestByTopicId(String id) {
        ViewUtils.getInstance().showDialog(getActivity(), "Fetching tests...").show();
        // Tests by topic use the constructor taking the id first, then true, then the type.
        Call<TestList> testListCall = RetrofitClient.getInstance().getRetrofitService().testList(getHeaders(), new ScheduleQuestionBody(id, true, type));
        testListCall.enqueue(new retrofit2.Callback<TestList>() {
            @Override
            public void onResponse(Call<TestList> call, Response<TestList> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    // Replacing testList here means any later test position is read against this
                    // list, not the one from the category path.
                    testList = response.body();
                    if (testList.isStatus()) {
                        // The test section appears only when the first entry has a name, so an
                        // empty list leaves it hidden.
                        if (!testList.getScheduleLiveTest().isEmpty() && !testList.getScheduleLiveTest().get(0).getTestName().isEmpty()) {
                            mLinearLayoutTest.setVisibility(View.VISIBLE);
                            mTestAdapter.clear();
                            mTestAdapter.add("--Select Test--");
                            for (int i = 0; i < testList.getScheduleLiveTest().size(); i++) {
                                ScheduleLiveTest scheduleLiveTest = testList.getScheduleLiveTest().get(i);
                                mTestAdapter.add(scheduleLiveTest.getTestName());
                                mTestAdapter.notifyDataSetChanged();
                            }

                        }
                    } else {
                        Toast.makeText(getContext(), testList.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<TestList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                if (!call.isCanceled())
                    Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadTestByCategoryId(String id) {
        // Tests by category use the four-argument body, type first, then the subject id and two
        // false flags.
        Call<TestList> testListCall = RetrofitClient.getInstance().getRetrofitService().testCatList(getHeaders(), new ScheduleQuestionBody(type, id, false, false));
        ViewUtils.getInstance().showDialog(getActivity(), "Fetching tests...").show();
        testListCall.enqueue(new retrofit2.Callback<TestList>() {
            @Override
            public void onResponse(Call<TestList> call, Response<TestList> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    testList = response.body();
                    if (testList.isStatus()) {
                        if (!testList.getScheduleLiveTest().isEmpty() && !testList.getScheduleLiveTest().get(0).getTestName().isEmpty()) {
                            mLinearLayoutTest.setVisibility(View.VISIBLE);
                            mTestAdapter.clear();
                            mTestAdapter.add("--Select Test--");
                            for (int i = 0; i < testList.getScheduleLiveTest().size(); i++) {
                                ScheduleLiveTest scheduleLiveTest = testList.getScheduleLiveTest().get(i);
                                mTestAdapter.add(scheduleLiveTest.getTestName());
                                mTestAdapter.notifyDataSetChanged();
                            }

                        }
                    } else {
                        Toast.makeText(getContext(), testList.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<TestList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                if (!call.isCanceled())
                    Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadDuration(String id) {
        ViewUtils.getInstance().showDialog(getActivity(), "Fetching duration...").show();
        // Durations are requested for the chosen test id, with the type and a false flag.
        Call<DurationList> durationListCall = RetrofitClient.getInstance().getRetrofitService().durationList(getHeaders(), new ScheduleQuestionBody(id, type, false));
        durationListCall.enqueue(new retrofit2.Callback<DurationList>() {
            @Override
            public void onResponse(Call<DurationList> call, Response<DurationList> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    durationList = response.body();
                    if (durationList.isStatus()) {
                        // Each row shows the duration text exactly as the server sends it.
                        if (!durationList.getScheduleLiveTest().isEmpty() && !durationList.getScheduleLiveTest().get(0).getDurationMinute().isEmpty()) {
                            mLinearLayoutDuration.setVisibility(View.VISIBLE);
                            mDurationAdapter.clear();
                            mDurationAdapter.add("--Select Duration--");
                            for (int i = 0; i < durationList.getScheduleLiveTest().size(); i++) {
                                ScheduleLiveTest scheduleLiveTest = durationList.getScheduleLiveTest().get(i);
                                mDurationAdapter.add(scheduleLiveTest.getDurationMinute());
                                mDurationAdapter.notifyDataSetChanged();
                            }

                        }
                    } else {
                        Toast.makeText(getContext(), durationList.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<DurationList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                if (!call.isCanceled())
                    Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void enableTimeAndDate() {
        // Shown together: the button becomes usable only once a duration has been picked.
        mButtonScheduleTest.setVisibility(View.VISIBLE);
        mLinearLayoutDateTime.setVisibility(View.VISIBLE);
        // Setting the listeners again on each duration pick replaces the previous ones, so
        // repeated calls never stack up handlers.
        mDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker is shown with the platform fragment manager taken from the activity,
                // which is the type its show method is given here.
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

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // The suffix depends only on hourOfDay: 0 to 11 give AM and 12 to 23 give PM.
        String amPm = " AM";
        if (hourOfDay < 12)
            amPm = " AM";
        else
            amPm = " PM";
        // The picker gives 0 to 23; the text shows the 12-hour clock, so 14:30 reads "02:30 PM".
        int hour12 = hourOfDay % 12 == 0 ? 12 : hourOfDay % 12;
        String hour = "";
        // Pads to two digits, so hour 9 becomes "09".
        if (hour12 < 10) {
            hour = "0" + hour12;
        } else {
            hour = "" + hour12;
        }


        // Minutes are padded the same way: minute 5 becomes "05". The seconds argument is not
        // used.
        String min = "";
        if (minute < 10)
            min = "0" + minute;
        else {
            min = "" + minute;
        }

        // With hourOfDay 0 and minute 5 the field reads "12:05 AM". This text is what the schedule
        // request sends as the time.
        mEditTextTime.setText(hour + ":" + min + amPm);
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The month logged here is still zero-based, as the picker reports it.
        Log.d(TAG, "onDateSet: " + year + " " + monthOfYear + " " + dayOfMonth);
        String month = "", day = "";
        // The picker's months count from 0, like Calendar, so one is added before formatting.
        monthOfYear = monthOfYear + 1;
        month = String.valueOf(monthOfYear);
        day = String.valueOf(dayOfMonth);
        // Month and day are padded to two digits: month index 0 becomes "01", and day 7 becomes
        // "07".
        if (monthOfYear < 10) {
            month = "0" + monthOfYear;
        }
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        }
        // Year, month and day are joined with hyphens. This text is what the schedule request
        // sends as the date.
        mDate.setText(year + "-" + month + "-" + day);
    }


    /**
     * Checks run top to bottom and stop at the first visible section still on its placeholder, or
     * for the test, left empty while its list reloads. Hidden sections are skipped.
     */
    @OnClick(R.id.button_schedule_test)
    public void onClick() {
        // The order of these checks sets which message the user sees first when several sections
        // are still unchosen.
        if (mLinearLayoutQuestionPattern.getVisibility() == View.VISIBLE && mSpinnerQuestionPattern.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select question pattern!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutLevel.getVisibility() == View.VISIBLE && mSpinnerLevel.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select class level!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutSubject.getVisibility() == View.VISIBLE && mSpinnerSubject.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select subject!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutTopic.getVisibility() == View.VISIBLE && mSpinnerTopic.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select topic!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutDuration.getVisibility() == View.VISIBLE && mSpinnerDuration.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select duration!", Toast.LENGTH_SHORT).show();
        } else if (mLinearLayoutTest.getVisibility() == View.VISIBLE && mSpinnerTest.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select test!", Toast.LENGTH_SHORT).show();

        } else {

            // Both lookups subtract one for the placeholder. They rely on the pattern and test
            // spinners holding real picks, which the checks above enforce only for visible
            // sections.
            String questionPatternId = mQuestionPattern.getQuestionPatternsResult().getScheduleLiveTest().get(mSpinnerQuestionPattern.getSelectedItemPosition() - 1).getId();
            String testId = testList.getScheduleLiveTest().get(mSpinnerTest.getSelectedItemPosition() - 1).getId();
            // The date may still be empty because nothing fills it until the user picks a day.
            String date = mDate.getText().toString().trim();
            String time = mEditTextTime.getText().toString().trim();

            // All four values must be non-empty before anything is sent; otherwise only a toast is
            // shown.
            if (!TextUtils.isEmpty(questionPatternId)&& !TextUtils.isEmpty(testId)&& !TextUtils.isEmpty(date)&& !TextUtils.isEmpty(time)){

                ViewUtils.getInstance().showDialog(getActivity(), "Scheduling test...").show();

                // Sends the type, the stored user id, the pattern and test ids, and the date and
                // time text as formatted by the picker callbacks.
                scheduleCall = RetrofitClient.getInstance().getRetrofitService().scheduleLiveTest(getHeaders(), new ScheduleTestBody(type, PreferenceUtil.getInstance(getContext()).getUserId(), questionPatternId, testId, date, time));
                scheduleCall.enqueue(new Callback<ScheduleTestResponse>() {
                    @Override
                    public void onResponse(Call<ScheduleTestResponse> call, Response<ScheduleTestResponse> response) {
                        ViewUtils.getInstance().hideDialog();
                        // A non-success HTTP status only hides the dialog; no message is shown on
                        // that path.
                        if (response.isSuccessful()) {
                            Log.d(TAG, "onResponse: " + response.body().toString());
                            if (response.body().isStatus()) {
                                // A true status closes the host activity and then shows the server
                                // message.
                                getActivity().finish();
                                Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            } else {
                                Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ScheduleTestResponse> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                        t.printStackTrace();
                        // A network failure shows a fixed message instead of the error text.
                        Toast.makeText(getContext(), "Something wrong please try again!", Toast.LENGTH_SHORT).show();
                    }
                });
            }else {
                Toast.makeText(getContext(), "Please fill all fields", Toast.LENGTH_SHORT).show();
            }


        }
    }


    @Override
    public void onDestroyView() {
        // Only the schedule request is held in a field, so it is the one cancelled here; the load
        // requests are left to finish.
        if (scheduleCall != null)
            scheduleCall.cancel();
        super.onDestroyView();
    }
}
