/*
 * Builds a form for scheduling a future test as a chain of spinners, each filled from a server
 * request made when the spinner above it gets a real pick: question pattern, subject, topic,
 * level, duration, question set, and then jumble type and year rows depending on which question
 * set row is chosen. Each adapter holds a placeholder at position 0 above the server items, so a
 * selected position p maps to index p - 1 of the matching stored response. The schedule button and
 * the date/time row appear only when a branch of the chain reaches an end state, and the two
 * pickers write formatted text into the date and time views. On the button, validation() checks
 * the visible rows, assignValues() turns positions into ids, and a ScheduleNowBody is posted. A
 * successful reply opens a dialog whose button closes the activity.
 */
package com.gardera.android.app.tys.ui.fragment.type;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.TransitionManager;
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
import com.gardera.android.app.tys.models.schedule.JumbleList;
import com.gardera.android.app.tys.models.schedule.MockDurationList;
import com.gardera.android.app.tys.models.schedule.QuestionPattern;
import com.gardera.android.app.tys.models.schedule.QuestionSetTypes;
import com.gardera.android.app.tys.models.schedule.ScheduleLiveTest;
import com.gardera.android.app.tys.models.schedule.ScheduleTestResponse;
import com.gardera.android.app.tys.models.schedule.TestList;
import com.gardera.android.app.tys.models.schedule.TopicList;
import com.gardera.android.app.tys.models.schedule.YearsList;
import com.gardera.android.app.tys.models.schedule.now.ScheduleNowBody;
import com.gardera.android.app.tys.models.schedule.now.SubjectsMockResult;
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
 * The fragment is its own picker listener: initViews passes this to both picker factories, so
 * onDateSet and onTimeSet receive the chosen values and write them into the date and time views.
 */
public class TypeScheduleFutureFragment extends AbsBaseFragment implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    /**
     * Used both as the log tag and as the fragment tag under which the date and time pickers are
     * shown.
     */
    private static final String TAG = "TypeScheduleFuture";

    @BindView(R.id.spinner_question_pattern)
    AppCompatSpinner spinnerQuestionPattern;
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
    @BindView(R.id.spinner_question_set)
    AppCompatSpinner spinnerQuestionSet;
    @BindView(R.id.linear_layout_question_pattern)
    LinearLayout linearLayoutQuestionPattern;
    @BindView(R.id.linear_layout_jumble_type)
    LinearLayout linearLayoutJumbleType;
    @BindView(R.id.spinner_jumble_type)
    AppCompatSpinner spinnerJumbleType;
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
    @BindView(R.id.linear_layout_question_set)
    LinearLayout linearLayoutQuestionSet;
    @BindView(R.id.edit_text_date)
    AppCompatTextView editTextDate;
    @BindView(R.id.edit_text_time)
    AppCompatTextView editTextTime;
    @BindView(R.id.linear_layout_date_time)
    LinearLayout linearLayoutDateTime;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.button_schedule_test)
    Button buttonScheduleTest;
    /**
     * Set in onCreateView and released in onDestroyView. After that the bound views are unset,
     * which is why every network callback checks getView() before touching the UI.
     */
    Unbinder unbinder;
    @BindView(R.id.linear_layout_year)
    LinearLayout linearLayoutYear;
    @BindView(R.id.spinner_year)
    AppCompatSpinner spinnerYear;
    @BindView(R.id.linear_layout_start_year)
    LinearLayout linearLayoutStartYear;
    @BindView(R.id.linear_layout_end_year)
    LinearLayout linearLayoutEndYear;
    @BindView(R.id.spinner_start_year)
    AppCompatSpinner spinnerStartYear;
    @BindView(R.id.spinner_end_year)
    AppCompatSpinner spinnerEndYear;
    /**
     * Each of these fields holds the last reply from one server request. A spinner position p
     * selects index p - 1 of the matching list, because position 0 is the placeholder row added
     * before the items.
     */
    private QuestionPattern questionPattern;
    private SubjectsMockResult subjectList;
    private ArrayAdapter<String> questionPatterAdapter;
    private ArrayAdapter<String> subjectAdapter;
    private ArrayAdapter<String> topicAdapter;
    private ArrayAdapter<String> levelAdapter;
    private ArrayAdapter<String> testAdapter;
    private ArrayAdapter<String> durationAdapter;
    private TopicList topicList;
    private TestList testList;
    private GetLevel getLevel;
    private MockDurationList mDurationList;
    /**
     * Only ever assigned "Topic", in onViewCreated, and every request body and the final schedule
     * body carry this value.
     */
    private String type = "";
    /**
     * Filled by assignValues just before the schedule request, from the current spinner positions.
     */
    private String questionPatternId = "";
    private String topicId = "";
    private String levelId = "";
    private String durationId = "";
    private ArrayAdapter<String> questionSetAdapter;
    private QuestionSetTypes questionSetTypes;
    private String date = "";
    private String time = "";
    /**
     * Like year, jumbleType, startYear and endYear, this starts at "0", which is also what
     * assignValues sends for a year or jumble row that is hidden or has no items.
     */
    private String questionSet = "0";
    private String year = "0";
    private JumbleList jumbleTypes;
    private YearsList yearsList;
    private ArrayAdapter<String> jumbleTypeAdapter;
    private String jumbleType = "0";
    private ArrayAdapter<String> yearAdapter;
    /**
     * Built once in initViews and reused on every tap of the pick buttons, so each picker keeps
     * its last chosen value between openings.
     */
    private DatePickerDialog datePickerDialog;
    private String startYear = "0";
    private ArrayAdapter<String> startYearAdapter;
    private String endYear = "0";
    private ArrayAdapter<String> endYearAdapter;
    private TimePickerDialog timePickerDialog;

    public TypeScheduleFutureFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty Bundle, so the fragment takes no arguments and gets all its data from
     * server requests.
     */
    public static TypeScheduleFutureFragment newInstance() {
        Bundle args = new Bundle();
        TypeScheduleFutureFragment fragment = new TypeScheduleFutureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The schedule button and the date/time row always change visibility together here, so the
     * user can pick a date and time only after a selector has marked the form complete.
     */
    private void toggleButton(int visibility) {
        buttonScheduleTest.setVisibility(visibility);
        linearLayoutDateTime.setVisibility(visibility);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters and listeners must be in place before the first request, because its reply
        // fills questionPatterAdapter and that spinner's listener starts the rest of the chain.
        initViews();
        type = "Topic";
        // Starts the chain. Every later request is triggered by a spinner listener rather than
        // from here.
        loadQuestionPattern(type);
    }

    private ArrayAdapter<String> initAdapter() {
        // Each spinner starts with an empty plain-list adapter. The show* methods clear it and add
        // a placeholder followed by the server items.
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
    }

    private void initViews() {
        questionPatterAdapter = initAdapter();
        spinnerQuestionPattern.setAdapter(questionPatterAdapter);
        spinnerQuestionPattern.setOnItemSelectedListener(questionPatternSelector);

        levelAdapter = initAdapter();
        spinnerLevel.setAdapter(levelAdapter);
        spinnerLevel.setOnItemSelectedListener(levelSelector);

        questionSetAdapter = initAdapter();
        spinnerQuestionSet.setAdapter(questionSetAdapter);
        spinnerQuestionSet.setOnItemSelectedListener(questionSetSelector);

        yearAdapter = initAdapter();
        spinnerYear.setAdapter(yearAdapter);
        spinnerYear.setOnItemSelectedListener(yearSelector);

        subjectAdapter = initAdapter();
        spinnerSubject.setAdapter(subjectAdapter);
        spinnerSubject.setOnItemSelectedListener(subjectSelector);

        topicAdapter = initAdapter();
        spinnerTopic.setAdapter(topicAdapter);
        spinnerTopic.setOnItemSelectedListener(topicItemSelector);

        durationAdapter = initAdapter();
        spinnerDuration.setAdapter(durationAdapter);
        spinnerDuration.setOnItemSelectedListener(durationSelector);

        testAdapter = initAdapter();
        spinnerTest.setAdapter(testAdapter);
        spinnerTest.setOnItemSelectedListener(testSelector);

        // The start and end year spinners get no listener: their choice triggers no follow-up
        // request and is read only in assignValues.
        startYearAdapter = initAdapter();
        spinnerStartYear.setAdapter(startYearAdapter);

        endYearAdapter = initAdapter();
        spinnerEndYear.setAdapter(endYearAdapter);

        jumbleTypeAdapter = initAdapter();
        spinnerJumbleType.setAdapter(jumbleTypeAdapter);
        spinnerJumbleType.setOnItemSelectedListener(jumbleTypeSelector);

        // One Calendar snapshot seeds both pickers with the current date and time, and setMinDate
        // with the same Calendar keeps dates before today from being chosen.
        Calendar calendar = Calendar.getInstance();
        datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setMinDate(calendar);

        // The final false puts the time picker in 12-hour mode. onTimeSet builds its own AM/PM
        // text from the 24-hour value it receives in any case.
        timePickerDialog = TimePickerDialog.newInstance(this,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_type_schedule_future, container, false);
        // Binds every @BindView field and the @OnClick handlers to the inflated view. The bound
        // fields are null until this runs, so nothing may touch them earlier.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings. Requests still in flight may reply after this point, and their
        // callbacks return early on a null getView().
        unbinder.unbind();
    }

    /**
     * validation() and assignValues() both return true on error, and either one stops the request.
     * The order matters: assignValues maps each position p to list index p - 1, so validation must
     * first have rejected the placeholder position on the visible rows.
     */
    @OnClick(R.id.button_schedule_test)
    public void onViewClicked() {

        if (validation()) {
            return;
        }

        if (!assignValues()) {
            // The loading dialog is shown through the shared ViewUtils instance and closed with
            // its hideDialog in both callbacks, not through this local reference.
            final Dialog dialog = ViewUtils.getInstance().showDialog(getContext(), "Loading...");
            dialog.show();
            // The body carries every value assignValues just stored. The year, jumble and two-year
            // fields are "0" when their rows were hidden or empty.
            RetrofitClient.getInstance().getRetrofitService().scheduleTYPETest(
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
                            startYear,
                            endYear,
                            jumbleType,
                            durationId
                    )
            ).enqueue(new Callback<ScheduleTestResponse>() {
                @Override
                public void onResponse(@NonNull Call<ScheduleTestResponse> call, @NonNull Response<ScheduleTestResponse> response) {
                    ViewUtils.getInstance().hideDialog();
                    // The reply can arrive after the view is destroyed. The bound views are then
                    // unbound, so the callback stops here before using them.
                    if (getView() == null) return;
                    if (response.isSuccessful()) {
                        // An HTTP success can still carry a false status. In that case the
                        // server's own message is shown as a toast instead of the confirmation
                        // dialog.
                        if (response.body().isStatus()) {
                            // Passes the date and time fields that assignValues read from the text
                            // views, so the confirmation shows exactly the values that were sent.
                            showScheduleMessage(date, time);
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
                    // A transport failure is turned into readable text by getReadableError and
                    // shown as a short toast. The form stays as it was, so the user can press the
                    // button again.
                    Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Returns true on error. Reads the date and time text, then maps the selected position of each
     * spinner to the id at index position - 1 of its stored reply. For example, question pattern
     * position 2 reads getScheduleLiveTest().get(1).
     */
    private boolean assignValues() {
        boolean error = false;
        date = editTextDate.getText().toString().trim();
        time = editTextTime.getText().toString().trim();

        int questionPatternPosition = spinnerQuestionPattern.getSelectedItemPosition();
        // The question pattern, topic, level, duration and question set ids are read whatever the
        // visibility of their rows. This path therefore needs each of those spinners to sit past
        // position 0, or get(position - 1) is asked for index -1.
        questionPatternId = questionPattern.getQuestionPatternsResult().getScheduleLiveTest().get(questionPatternPosition - 1).getId();
        int topicPosition = spinnerTopic.getSelectedItemPosition();
        topicId = topicList.getScheduleLiveTest().get(topicPosition - 1).getId();
        int levelPosition = spinnerLevel.getSelectedItemPosition();
        levelId = getLevel.getScheduleLiveTest().get(levelPosition - 1).getId();
        int durationPositionId = spinnerDuration.getSelectedItemPosition();
        durationId = mDurationList.getScheduleLiveTest().get(durationPositionId - 1).getId();
        int questionSetPosition = spinnerQuestionSet.getSelectedItemPosition();
        questionSet = questionSetTypes.getQuestionsetTypesResult().getQuestionset().get(questionSetPosition - 1).getId();
        // Year, start year, end year and jumble type are read only when their row is shown and its
        // adapter is filled. Otherwise they are sent as "0", not as a value picked before.
        year = startYear = endYear = jumbleType = "0";
        // The count check is what makes yearsList readable: showYears stores yearsList in the same
        // step that fills all three year adapters, and only when the reply had years. A count
        // above 0 therefore means yearsList is set.
        if (yearAdapter.getCount() > 0 && linearLayoutYear.getVisibility() == View.VISIBLE) {
            year = yearsList.getAvailableYearsResult().getYear().get(spinnerYear.getSelectedItemPosition() - 1).getYear();
        }
        if (startYearAdapter.getCount() > 0 && linearLayoutStartYear.getVisibility() == View.VISIBLE) {
            startYear = yearsList.getAvailableYearsResult().getYear().get(spinnerStartYear.getSelectedItemPosition() - 1).getYear();
        }
        if (endYearAdapter.getCount() > 0 && linearLayoutEndYear.getVisibility() == View.VISIBLE) {
            endYear = yearsList.getAvailableYearsResult().getYear().get(spinnerEndYear.getSelectedItemPosition() - 1).getYear();
        }
        if (jumbleTypeAdapter.getCount() > 0 && linearLayoutJumbleType.getVisibility() == View.VISIBLE) {
            jumbleType = jumbleTypes.getJumbleTypesResult().getJumbleType().get(spinnerJumbleType.getSelectedItemPosition() - 1).getId();
        }


        // The placeholder texts are compared literally, so this check relies on the views holding
        // exactly "Select date" and "Select time" until a picker writes to them.
        if (date.equals("Select date") || time.equals("Select time")) {
            Toast.makeText(getContext(), "Please fill all the fields!", Toast.LENGTH_SHORT).show();
            error = true;
        } else if (TextUtils.isEmpty(jumbleType) ||
                TextUtils.isEmpty(date) ||
                TextUtils.isEmpty(time) ||
                TextUtils.isEmpty(questionPatternId) ||
                TextUtils.isEmpty(topicId) ||
                TextUtils.isEmpty(levelId) ||
                TextUtils.isEmpty(questionSet) ||
                TextUtils.isEmpty(year) ||
                TextUtils.isEmpty(startYear) ||
                TextUtils.isEmpty(durationId) ||
                TextUtils.isEmpty(endYear)
                ) {
            // An empty id, or a date or time text that is blank, gets this second, more general
            // message. Only the first failing branch ever shows a toast.
            Toast.makeText(getContext(), "Please check fields!", Toast.LENGTH_SHORT).show();
            error = true;
        }

        return error;
    }

    /**
     * Checks visible rows top-down and stops at the first one still on its placeholder, or emptied
     * by a later list, showing a single toast that names it. Hidden rows are skipped. Returns true
     * on error.
     */
    private boolean validation() {
        boolean error = false;
        // The checks run in the same order as the chain, so the toast always names the highest
        // unfinished visible row.
        if (linearLayoutTest.getVisibility() == View.VISIBLE
                && spinnerTest.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select test!", Toast.LENGTH_SHORT).show();
            error = true;
        } else if (linearLayoutQuestionPattern.getVisibility() == View.VISIBLE
                && spinnerQuestionPattern.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select question pattern!", Toast.LENGTH_SHORT).show();
            error = true;
        } else if (linearLayoutTopic.getVisibility() == View.VISIBLE
                && spinnerTopic.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select topic!", Toast.LENGTH_SHORT).show();
            error = true;
        } else if (linearLayoutLevel.getVisibility() == View.VISIBLE
                && spinnerLevel.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select level!", Toast.LENGTH_SHORT).show();
            error = true;
        } else if (linearLayoutQuestionSet.getVisibility() == View.VISIBLE
                && spinnerQuestionSet.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select question set!", Toast.LENGTH_SHORT).show();
            error = true;
        } else if (linearLayoutYear.getVisibility() == View.VISIBLE
                && spinnerYear.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select year!", Toast.LENGTH_SHORT).show();
            error = true;
        } else if (linearLayoutStartYear.getVisibility() == View.VISIBLE
                && spinnerStartYear.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select start year!", Toast.LENGTH_SHORT).show();
            error = true;
        } else if (linearLayoutEndYear.getVisibility() == View.VISIBLE
                && spinnerEndYear.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select end year!", Toast.LENGTH_SHORT).show();
            error = true;
        } else if (linearLayoutJumbleType.getVisibility() == View.VISIBLE
                && spinnerJumbleType.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select jumble type!", Toast.LENGTH_SHORT).show();
            error = true;
        } else if (linearLayoutDuration.getVisibility() == View.VISIBLE
                && spinnerDuration.getSelectedItemPosition() <= 0
                ) {
            Toast.makeText(getContext(), "Please select duration!", Toast.LENGTH_SHORT).show();
            error = true;
        }
        return error;
    }


    private void hideShowJumbleType(int visibility) {
        linearLayoutJumbleType.setVisibility(visibility);
    }

    private void hideShowYear(int visibility) {
        linearLayoutYear.setVisibility(visibility);
    }

    /**
     * The start year and end year rows always share one visibility and are never shown apart.
     */
    private void hideShowTwoYears(int visibility) {
        linearLayoutStartYear.setVisibility(visibility);
        linearLayoutEndYear.setVisibility(visibility);
    }

    /**
     * Stores the reply even when its status is false. The spinner is filled only for a true status
     * with at least one type. Otherwise the server message is shown and the adapter keeps its
     * earlier items.
     */
    private void showJumbleType(JumbleList body) {
        jumbleTypes = body;
        if (jumbleTypes.getJumbleTypesResult().isStatus() &&
                jumbleTypes.getJumbleTypesResult().getJumbleType().size() > 0) {
            List<JumbleList.JumbleTypesResult.JumbleType> jumbleTypesList = jumbleTypes.getJumbleTypesResult().getJumbleType();
            linearLayoutJumbleType.setVisibility(View.VISIBLE);
            // Cleared before the placeholder is added, because picking question set position 1
            // again reloads the list, and the entries would otherwise stack up.
            jumbleTypeAdapter.clear();
            jumbleTypeAdapter.add("--Select jumble type--");
            for (int i = 0; i < jumbleTypesList.size(); i++) {
                JumbleList.JumbleTypesResult.JumbleType jumble = jumbleTypesList.get(i);
                jumbleTypeAdapter.add(jumble.getTypeName());
                jumbleTypeAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(getContext(), jumbleTypes.getJumbleTypesResult().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called on each real question pattern pick. The body carries only type; the chosen pattern's
     * id is not sent here.
     */
    private void loadSubject() {
        final ViewUtils viewUtils = ViewUtils.getInstance();
        final Dialog dialog = viewUtils.showDialog(getContext(), "Fetching subjects...");
        dialog.show();
        RetrofitClient.getInstance().getRetrofitService().
                subjectsResultMock(getHeaders(), new ScheduleQuestionBody(type, true))
                .enqueue(new Callback<SubjectsMockResult>() {
                    @Override
                    public void onResponse(Call<SubjectsMockResult> call, Response<SubjectsMockResult> response) {
                        viewUtils.hideDialog();
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            // The status flag sits inside getGetSubjectsResult, so a false status
                            // gives the server's message as a toast and leaves the subject spinner
                            // unchanged.
                            if (response.body().getGetSubjectsResult().isStatus()) {
                                showSubjectResult(response.body());
                            } else {
                                Toast.makeText(getContext(), response.body().getGetSubjectsResult().getMessage(), Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onFailure(Call<SubjectsMockResult> call, Throwable t) {
                        // A failed subject request only closes the loading dialog. No message is
                        // shown, and the subject row stays as it was.
                        viewUtils.hideDialog();
                    }
                });
    }

    /**
     * The parameter hides the field of the same name; onViewCreated passes the field itself.
     * Unlike most loaders here, a failure is both logged and shown as a toast.
     */
    private void loadQuestionPattern(String type) {
        final ViewUtils viewUtils = ViewUtils.getInstance();
        // Uses getActivity() as the dialog context, where the other loaders use getContext().
        Dialog dialog = viewUtils.showDialog(getActivity(), "Fetching data...");
        dialog.show();
        RetrofitClient.getInstance().getRetrofitService().questionPattern(
                getHeaders(),
                new ScheduleQuestionBody(type, true, true)
        ).enqueue(new Callback<QuestionPattern>() {
            @Override
            public void onResponse(Call<QuestionPattern> call, Response<QuestionPattern> response) {
                viewUtils.hideDialog();
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    showQuestionPatternResult(response.body());
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<QuestionPattern> call, Throwable t) {
                viewUtils.hideDialog();
                if (getView() == null) return;
                t.printStackTrace();
                Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asked for with the id of the picked subject. The reply replaces the topic list, and through
     * showTopicResult it also clears the levels and durations that depended on the earlier topic.
     */
    private void loadTopic(String subjectId) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        Dialog dialog = viewUtils.showDialog(getContext(), "Fetching topics...");
        dialog.show();
        RetrofitClient.getInstance().getRetrofitService().topicByCategoryId(
                getHeaders(),
                new ScheduleQuestionBody(false, subjectId, type)
        ).enqueue(new Callback<TopicList>() {
            @Override
            public void onResponse(Call<TopicList> call, Response<TopicList> response) {
                viewUtils.hideDialog();
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body().toString());
                    // A false status is dropped without a toast, so the topic spinner keeps
                    // whatever items it held before.
                    if (response.body().isStatus()) {
                        showTopicResult(response.body());
                    }
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<TopicList> call, Throwable t) {
                viewUtils.hideDialog();
            }
        });
    }

    /**
     * Asked for with the id of the picked topic. showLevelResult then clears both the level and
     * duration spinners before it fills the levels.
     */
    private void loadLevel(String topicId) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        Dialog dialog = viewUtils.showDialog(getContext(), "Fetching levels...");
        dialog.show();
        RetrofitClient.getInstance().getRetrofitService().levelByTopicIdMock(
                getHeaders(),
                new ScheduleQuestionBody(topicId, false, type)
        ).enqueue(new Callback<GetLevel>() {
            @Override
            public void onResponse(Call<GetLevel> call, Response<GetLevel> response) {
                viewUtils.hideDialog();
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: Level " + response.body().toString());
                    if (response.body().isStatus()) {
                        showLevelResult(response.body());
                    } else {
                        Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT
                        ).show();
                    }
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GetLevel> call, Throwable t) {
                viewUtils.hideDialog();
            }
        });
    }

    /**
     * Both ids are needed: levelSelector reads the topic id from the topic spinner's current
     * position and the level id from the level just picked.
     */
    private void loadDuration(String topicId, String levelId) {
        ViewUtils viewUtils = ViewUtils.getInstance();
        Dialog dialog = viewUtils.showDialog(getContext(), "Fetching durations...");
        dialog.show();
        RetrofitClient.getInstance().getRetrofitService().durationMockList(
                getHeaders(),
                new ScheduleQuestionBody(topicId, levelId, type)
        ).enqueue(new Callback<MockDurationList>() {
            @Override
            public void onResponse(Call<MockDurationList> call, Response<MockDurationList> response) {
                viewUtils.hideDialog();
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
                viewUtils.hideDialog();
            }
        });
    }

    /**
     * Unlike the other loaders, it shows no loading dialog and ignores failures. It is called from
     * both the question set and jumble type selectors, and a single reply fills all three year
     * spinners.
     */
    private void loadYears() {
        RetrofitClient.getInstance().getRetrofitService().years(
                getHeaders(),
                new ScheduleQuestionBody(type)
        ).enqueue(new Callback<YearsList>() {
            @Override
            public void onResponse(Call<YearsList> call, Response<YearsList> response) {
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    showYears(response.body());
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<YearsList> call, Throwable t) {

            }
        });
    }

    private void loadQuestionSet() {
        ViewUtils viewUtils = ViewUtils.getInstance();
        Dialog dialog = viewUtils.showDialog(getActivity(), "Fetching data...");
        dialog.show();
        RetrofitClient.getInstance().getRetrofitService().questionSet(
                getHeaders(),
                new ScheduleQuestionBody(type)
        ).enqueue(new Callback<QuestionSetTypes>() {
            @Override
            public void onResponse(Call<QuestionSetTypes> call, Response<QuestionSetTypes> response) {
                viewUtils.hideDialog();
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    showQuestionSet(response.body());
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<QuestionSetTypes> call, Throwable t) {
                viewUtils.hideDialog();
                if (getView() == null) return;
                t.printStackTrace();
                // A cancelled call gets no toast. Every other failure is reported through
                // getReadableError.
                if (!call.isCanceled()) {
                    Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called only for question set position 1. The reply fills the jumble type spinner through
     * showJumbleType, which handles both status outcomes.
     */
    private void loadJumbleType() {
        final ViewUtils viewUtils = ViewUtils.getInstance();
        Dialog dialog = viewUtils.showDialog(getContext(), "Fetching subjects...");
        dialog.show();
        RetrofitClient.getInstance().getRetrofitService().
                jumbleTypes(getHeaders(), new ScheduleQuestionBody(type))
                .enqueue(new Callback<JumbleList>() {
                    @Override
                    public void onResponse(Call<JumbleList> call, Response<JumbleList> response) {
                        viewUtils.hideDialog();
                        if (getView() == null) return;
                        if (response.isSuccessful()) {
                            showJumbleType(response.body());
                        } else {
                            Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JumbleList> call, Throwable t) {
                        viewUtils.hideDialog();
                    }
                });
    }

    /**
     * An empty list leaves both the row and the adapter untouched. beginDelayedTransition animates
     * the row when it first becomes visible.
     */
    private void showQuestionPatternResult(QuestionPattern response) {
        this.questionPattern = response;
        QuestionPattern.QuestionPatternsResult result = this.questionPattern.getQuestionPatternsResult();
        if (result.getScheduleLiveTest().size() > 0) {
            TransitionManager.beginDelayedTransition(rootLayout);
            linearLayoutQuestionPattern.setVisibility(View.VISIBLE);
            questionPatterAdapter.clear();
            questionPatterAdapter.add("--Select Question pattern--");
            for (int i = 0; i < result.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = result.getScheduleLiveTest().get(i);
                questionPatterAdapter.add(liveTest.getPatternName());
                questionPatterAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Subjects are listed by name, and subjectSelector later maps position p back to the id at
     * index p - 1 of the same stored list.
     */
    private void showSubjectResult(SubjectsMockResult body) {
        subjectList = body;
        if (subjectList.getGetSubjectsResult().getScheduleLiveTest().size() > 0) {
            TransitionManager.beginDelayedTransition(rootLayout);
            linearLayoutSubject.setVisibility(View.VISIBLE);
            subjectAdapter.clear();
            subjectAdapter.add("--Select Subject--");
            for (int i = 0; i < subjectList.getGetSubjectsResult().getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = subjectList.getGetSubjectsResult().getScheduleLiveTest().get(i);
                subjectAdapter.add(liveTest.getSubjectName());
                subjectAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Cleared first, so the spinner shows the stored list even when it is empty; the levels and
     * durations of the earlier topics go with it, and the topic is asked for again.
     */
    private void showTopicResult(TopicList topicList) {
        this.topicList = topicList;
        topicAdapter.clear();
        levelAdapter.clear();
        durationAdapter.clear();
        if (this.topicList.getScheduleLiveTest().size() > 0) {
            TransitionManager.beginDelayedTransition(rootLayout);
            linearLayoutTopic.setVisibility(View.VISIBLE);
            topicAdapter.add("--Select topic--");
            for (int i = 0; i < this.topicList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = this.topicList.getScheduleLiveTest().get(i);
                topicAdapter.add(liveTest.getTopicName());
                topicAdapter.notifyDataSetChanged();
            }
            spinnerTopic.setSelection(0);
        }
    }

    /**
     * Like showTopicResult, it clears the levels and the durations that depended on them before
     * filling, so an empty reply leaves both spinners empty. setSelection(0) returns the spinner
     * to its placeholder, so no duration request fires for a level of the earlier list.
     */
    private void showLevelResult(GetLevel body) {
        this.getLevel = body;
        levelAdapter.clear();
        durationAdapter.clear();
        if (getLevel.getScheduleLiveTest().size() > 0) {
            TransitionManager.beginDelayedTransition(rootLayout);
            linearLayoutLevel.setVisibility(View.VISIBLE);
            levelAdapter.add("--Select level--");
            for (int i = 0; i < getLevel.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = getLevel.getScheduleLiveTest().get(i);
                levelAdapter.add(liveTest.getLevelName());
                levelAdapter.notifyDataSetChanged();
            }
            spinnerLevel.setSelection(0);

        }
    }

    /**
     * Fills the test spinner the same way as the other show methods: a placeholder first, then one
     * name per item. The stored list is kept in testList.
     */
    private void showTestResult(TestList body) {
        this.testList = body;
        if (testList.getScheduleLiveTest().size() > 0) {
            TransitionManager.beginDelayedTransition(rootLayout);
            linearLayoutTest.setVisibility(View.VISIBLE);
            testAdapter.clear();
            testAdapter.add("--Select test");
            for (int i = 0; i < testList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = testList.getScheduleLiveTest().get(i);
                testAdapter.add(liveTest.getTestName());
                testAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clears and refills only when the reply has items. Each row shows an entry's minutes text,
     * while assignValues sends that entry's id.
     */
    private void showDurationResult(MockDurationList body) {
        this.mDurationList = body;
        if (mDurationList.getScheduleLiveTest().size() > 0) {
            linearLayoutDuration.setVisibility(View.VISIBLE);
            durationAdapter.clear();
            durationAdapter.add("--Select duration--");
            for (int i = 0; i < mDurationList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = mDurationList.getScheduleLiveTest().get(i);
                durationAdapter.add(liveTest.getMinutes());
                durationAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Rows follow the server's order, and questionSetSelector branches on row positions 1 to 3, so
     * what each branch does depends on that order.
     */
    private void showQuestionSet(QuestionSetTypes response) {
        this.questionSetTypes = response;
        Log.i(TAG, "onResponse: " + response.toString());
        if (questionSetTypes.getQuestionsetTypesResult().isStatus()) {
            List<QuestionSetTypes.QuestionSetTypesResult.QuestionSet> questionSetList =
                    questionSetTypes.getQuestionsetTypesResult().getQuestionset();
            if (questionSetList.size() > 0) {
                linearLayoutQuestionSet.setVisibility(View.VISIBLE);
                questionSetAdapter.clear();
                questionSetAdapter.add("--Select Question set--");
                for (int i = 0; i < questionSetList.size(); i++) {
                    QuestionSetTypes.QuestionSetTypesResult.QuestionSet questionSet = questionSetList.get(i);
                    questionSetAdapter.add(questionSet.getQuestionSetName());
                    questionSetAdapter.notifyDataSetChanged();
                }
            }
        } else {
            Toast.makeText(getContext(), questionSetTypes.getQuestionsetTypesResult().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fills all three year adapters from one loop, each under its own placeholder, so a year at
     * list index i is at position i + 1 in every year spinner.
     */
    private void showYears(YearsList body) {
        if (body.getAvailableYearsResult().isStatus() &&
                body.getAvailableYearsResult().getYear().size() > 0) {
            this.yearsList = body;
            List<YearsList.AvailableYearsResult.Year> yearList = body.getAvailableYearsResult().getYear();
            yearAdapter.clear();
            startYearAdapter.clear();
            endYearAdapter.clear();
            yearAdapter.add("--Select year--");
            startYearAdapter.add("--Select start year--");
            endYearAdapter.add("--Select end year--");
            for (int i = 0; i < yearList.size(); i++) {
                YearsList.AvailableYearsResult.Year year = yearList.get(i);
                yearAdapter.add(year.getYear());
                startYearAdapter.add(year.getYear());
                endYearAdapter.add(year.getYear());
                yearAdapter.notifyDataSetChanged();
                startYearAdapter.notifyDataSetChanged();
                endYearAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(getContext(), body.getAvailableYearsResult().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Position 0 is the placeholder, and the spinner also reports it when its items first arrive,
     * so only a real pick starts the subject request.
     */
    private AdapterView.OnItemSelectedListener questionPatternSelector = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position != 0) {
                loadSubject();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private AdapterView.OnItemSelectedListener subjectSelector = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position != 0) {
                // Maps the position back to the stored reply; for example, position 3 sends the id
                // of subject index 2.
                loadTopic(subjectList.getGetSubjectsResult().getScheduleLiveTest().get(position - 1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private AdapterView.OnItemSelectedListener levelSelector = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position != 0) {
                // The topic id comes from the topic spinner's current position. That position is
                // past 0 because levels are only listed while a picked topic stays picked.
                loadDuration(
                        topicList.getScheduleLiveTest().get(spinnerTopic.getSelectedItemPosition() - 1).getId(),
                        getLevel.getScheduleLiveTest().get(spinnerLevel.getSelectedItemPosition() - 1).getId()
                );
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private AdapterView.OnItemSelectedListener topicItemSelector = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position != 0) {
                // Position p sends the id at topic index p - 1, taken from the same topicList that
                // filled the spinner.
                loadLevel(topicList.getScheduleLiveTest().get(position - 1).getId());
            } else {
                // Going back to the placeholder empties the level and duration spinners, so
                // nothing tied to the earlier topic stays selectable.
                levelAdapter.clear();
                durationAdapter.clear();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Does nothing on selection; the test row takes part only in validation.
     */
    private AdapterView.OnItemSelectedListener testSelector = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    private AdapterView.OnItemSelectedListener durationSelector = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Each real duration pick reloads the question set list, which then drives the last
            // branch of the form.
            if (position != 0) {
                loadQuestionSet();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Branches on the row index of the question set spinner. Position 0 hides the button and the
     * date/time row. Position 1 hides the single year row, loads jumble types and waits for a
     * jumble pick. Position 2 hides all the extra rows and shows the button at once. Position 3
     * loads years and waits for a year pick. Positions past 3 change nothing.
     */
    private AdapterView.OnItemSelectedListener questionSetSelector = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                buttonScheduleTest.setVisibility(View.GONE);
                toggleButton(View.GONE);
            } else if (position == 1) {
                buttonScheduleTest.setVisibility(View.GONE);
                hideShowYear(View.GONE);
                loadJumbleType();
                toggleButton(View.GONE);
            } else if (position == 2) {
                hideShowYear(View.GONE);
                hideShowTwoYears(View.GONE);
                hideShowJumbleType(View.GONE);
                toggleButton(View.VISIBLE);
                buttonScheduleTest.setVisibility(View.VISIBLE);
            } else if (position == 3) {
                buttonScheduleTest.setVisibility(View.GONE);
                // hide both spinners
                hideShowTwoYears(View.GONE);
                hideShowJumbleType(View.GONE);
                // loadYears replies later, so the row shown on the next line may for a moment hold
                // an empty or earlier year list.
                loadYears();
                hideShowYear(View.VISIBLE);
                toggleButton(View.GONE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Any real jumble type shows the button and loads years. Position 2 swaps the single year row
     * for the start and end year pair, and other positions hide the pair. The single year row is
     * not shown again here, so it keeps whatever visibility the question set branch gave it.
     */
    private AdapterView.OnItemSelectedListener jumbleTypeSelector = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TransitionManager.beginDelayedTransition(rootLayout);
            if (position == 0) {
                toggleButton(View.GONE);
            } else {
                toggleButton(View.VISIBLE);
                if (position == 2) {
                    hideShowYear(View.GONE);
                    hideShowTwoYears(View.VISIBLE);
                } else {
                    hideShowTwoYears(View.GONE);
                }
                loadYears();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * The schedule button and date/time row follow the year pick: hidden while the placeholder is
     * selected and shown for any real year.
     */
    private AdapterView.OnItemSelectedListener yearSelector = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                toggleButton(View.GONE);
            } else {
                toggleButton(View.VISIBLE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Converts the picker's 24-hour value into hh:mm with AM or PM; the seconds argument is not
     * used. For example, 0:05 gives "12:05 AM", 12:00 gives "12:00 PM" and 13:30 gives "01:30 PM".
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        String amPm = "";
        if (hourOfDay < 12) {
            amPm = " AM";
        } else {
            amPm = " PM";
        }

        // Hours 0 and 12 both give 0 under % 12, so 0 is replaced by 12 for the 12-hour clock.
        int hours = hourOfDay % 12;
        if (hours == 0) {
            hours = 12;
        }
        String selectedHours = "";
        if (hours < 10) {
            selectedHours += ("0" + hours);
        } else {
            selectedHours += ("" + hours);
        }
        String selectedMinutes = "";
        if (minute < 10) {
            selectedMinutes += "0" + minute;
        } else {
            selectedMinutes += "" + minute;
        }
        editTextTime.setText(selectedHours + ":" + selectedMinutes + amPm);

    }

    /**
     * monthOfYear is zero-based, as in Calendar, so 1 is added before padding. For example,
     * monthOfYear 2 and dayOfMonth 7 give month "03" and day "07" in the year-month-day text.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Log.d(TAG, "onDateSet: " + year + " " + monthOfYear + " " + dayOfMonth);

        String month = String.valueOf(monthOfYear + 1);
        String day = String.valueOf(dayOfMonth);
        if (monthOfYear + 1 < 10) {
            // Only the padded branch changes monthOfYear. The unpadded month was already built
            // from monthOfYear + 1 above, so two-digit months are correct too.
            monthOfYear = monthOfYear + 1;
            month = "0" + monthOfYear;
        }
        if (dayOfMonth < 10) {
            day = "0" + dayOfMonth;
        }
        editTextDate.setText(year + "-" + month + "-" + day);
    }

    /**
     * Handles both pick buttons. The chosen values come back through onDateSet and onTimeSet.
     */
    @OnClick({R.id.pick_date, R.id.pick_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pick_date:
                // The picker is shown only when it is not already added, so a second tap while it
                // is open does nothing. It uses the activity's framework FragmentManager.
                if (datePickerDialog == null || !datePickerDialog.isAdded()) {
                    datePickerDialog.show(getActivity().getFragmentManager(), TAG);
                }
                break;
            case R.id.pick_time:
                if (timePickerDialog == null || !timePickerDialog.isAdded()) {
                    timePickerDialog.show(getActivity().getFragmentManager(), TAG);
                }
                break;
        }
    }


    /**
     * Shows a non-cancellable confirmation with the scheduled date and time. If the fragment has
     * no activity, nothing is shown.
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
            WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
            lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Replaces the window attributes so the dialog fills the screen width and fits its
            // content height.
            dialog.getWindow().setAttributes(lWindowParams);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Dismissing also finishes the hosting activity, so a successful schedule
                    // always leaves this screen.
                    getActivity().finish();
                }
            });

            // The dialog was just created, so this check passes each time and show() runs once per
            // call.
            if (!dialog.isShowing())
                dialog.show();
        }
    }
}
