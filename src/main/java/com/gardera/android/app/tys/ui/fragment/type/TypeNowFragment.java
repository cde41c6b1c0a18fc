/*
 * A form that schedules a test to start at once, filled through a chain of spinners that each load
 * their list from the server. Setting up the view asks for question patterns with the type fixed
 * to "Topic". Each later pick asks for the next list: subject, topic, level, duration, then
 * question set, and after some question sets a jumble type or years. Each list is kept in a field
 * next to its adapter, with a placeholder at adapter position 0, so a spinner position p maps to
 * list index p - 1. The button runs validation() and then assignValues(), reads the stored lists
 * at the selected positions, and posts a ScheduleNowBody.
 */
package com.gardera.android.app.tys.ui.fragment.type;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.TransitionManager;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.gardera.android.app.tys.ui.activities.choosetest.FragmentReplaceActivity;
import com.gardera.android.app.tys.ui.fragment.base.AbsBaseFragment;
import com.gardera.android.app.tys.ui.fragment.tests.TypeListFragment;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TypeNowFragment extends AbsBaseFragment {

    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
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
    @BindView(R.id.spinner_duration)
    AppCompatSpinner spinnerDuration;
    @BindView(R.id.linear_layout_duration)
    LinearLayout linearLayoutDuration;
    @BindView(R.id.spinner_question_set)
    AppCompatSpinner spinnerQuestionSet;
    @BindView(R.id.linear_layout_question_set)
    LinearLayout linearLayoutQuestionSet;
    @BindView(R.id.spinner_year)
    AppCompatSpinner spinnerYear;
    @BindView(R.id.linear_layout_year)
    LinearLayout linearLayoutYear;
    @BindView(R.id.spinner_test)
    AppCompatSpinner spinnerTest;
    @BindView(R.id.linear_layout_test)
    LinearLayout linearLayoutTest;
    @BindView(R.id.spinner_start_year)
    AppCompatSpinner spinnerStartYear;
    @BindView(R.id.linear_layout_start_year)
    LinearLayout linearLayoutStartYear;
    @BindView(R.id.spinner_end_year)
    AppCompatSpinner spinnerEndYear;
    @BindView(R.id.linear_layout_end_year)
    LinearLayout linearLayoutEndYear;
    @BindView(R.id.spinner_jumble_type)
    AppCompatSpinner spinnerJumbleType;
    @BindView(R.id.linear_layout_jumble_type)
    LinearLayout linearLayoutJumbleType;
    /**
     * Date part of the schedule request, four-digit year then month and day, filled from the
     * current moment in assignValues().
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Time part of the schedule request on a 12-hour clock with an AM/PM marker, so five past two
     * in the afternoon becomes "02:05 PM" in the default locale.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a");
    @BindView(R.id.button_schedule_test)
    Button buttonScheduleTest;
    /**
     * Set when the views are bound in onCreateView() and released in onDestroyView(), which nulls
     * the bound views.
     */
    Unbinder unbinder;
    /**
     * The lists below are kept as they came from the server because the spinner adapters hold only
     * display names, and the ids that are sent are looked up in these lists at position - 1.
     */
    private QuestionPattern questionPattern;
    private ArrayAdapter<String> questionPatterAdapter;
    private ArrayAdapter<String> subjectAdapter;
    private SubjectsMockResult subjectList;
    private ArrayAdapter<String> topicAdapter;
    private TopicList topicList;
    private ArrayAdapter<String> levelAdapter;
    private GetLevel getLevel;
    private ArrayAdapter<String> testAdapter;
    private TestList testList;
    private ArrayAdapter<String> durationAdapter;
    private MockDurationList mDurationList;
    private ArrayAdapter<String> questionSetAdapter;
    private QuestionSetTypes questionSetTypes;
    private ArrayAdapter<String> yearAdapter;
    private YearsList yearsList;
    private ArrayAdapter<String> startYearAdapter;
    private ArrayAdapter<String> endYearAdapter;
    private ArrayAdapter<String> jumbleTypeAdapter;
    /**
     * Sent in every request on this form and set to "Topic" before the first load.
     */
    String type = "";
    /**
     * The ids below start empty and are filled only by assignValues() just before sending, so any
     * left empty fail its final check.
     */
    String questionPatternId = "";
    String topicId = "";
    String levelId = "";
    String durationId = "";
    String date = "";
    String time = "";
    /**
     * The optional fields start at "0", the same value assignValues() sends for a row that is not
     * shown.
     */
    String questionSet = "0";
    String year = "0";
    String jumbleType = "0";
    String startYear = "0";
    String endYear = "0";
    private JumbleList jumbleTypes;
    private static final String TAG = "TypeNow";

    /**
     * No argument is put in the bundle or read by this class; the form gets all its data from the
     * server.
     */
    public static TypeNowFragment newInstance() {
        Bundle args = new Bundle();
        TypeNowFragment fragment = new TypeNowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void hideShowJumbleType(int visibility) {
        linearLayoutJumbleType.setVisibility(visibility);
    }

    private void hideShowYear(int visibility) {
        linearLayoutYear.setVisibility(visibility);
    }

    /**
     * Start and end year always show and hide together, as the range for the jumble type at
     * position 2.
     */
    private void hideShowTwoYears(int visibility) {
        linearLayoutStartYear.setVisibility(visibility);
        linearLayoutEndYear.setVisibility(visibility);
    }

    /**
     * Each selector in the chain ignores position 0, the placeholder, and otherwise loads the next
     * list in this order: pattern, subject, topic, level, duration, question set. A new topic or
     * level list, or the topic's placeholder, empties the level and duration rows below it.
     */
    private AdapterView.OnItemSelectedListener questionPatternSelector = new AdapterView.OnItemSelectedListener() {
        // Picking a pattern asks for subjects; the request is built from the type, not from the
        // pattern chosen, whose id is read only when sending.
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The placeholder does nothing here, so rows already loaded below stay as they were.
            if (position == 0) {

            } else {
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
            if (position == 0) {

            } else {
                // The spinner has a placeholder ahead of the subjects, so position 3 reads list
                // index 2, the third subject, whose id selects its topics.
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
            // The placeholder loads nothing, and the duration list already shown stays.
            if (position == 0) {

            } else {
                // This reads the topic spinner's current position, not this listener's argument.
                // Levels are only listed while a topic past the placeholder is selected: the topic
                // list and the topic placeholder both empty the level row.
                loadDuration(topicList.getScheduleLiveTest().get(spinnerTopic.getSelectedItemPosition() - 1).getId(), getLevel.getScheduleLiveTest().get(spinnerLevel.getSelectedItemPosition() - 1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    private AdapterView.OnItemSelectedListener topicItemSelector = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (position == 0) {
                // The level and duration rows stay visible but empty; an empty spinner reports
                // position -1, which validation() catches with its <= 0 checks.
                levelAdapter.clear();
                durationAdapter.clear();
            } else {
                // Position 1 is the first topic at list index 0; its id selects the levels.
                loadLevel(topicList.getScheduleLiveTest().get(position - 1).getId());
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Test picks start no load and change no row.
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
            if (position == 0) {

            } else {
                // The question set list does not depend on the duration chosen; only the type is
                // sent.
                loadQuestionSet();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * The branches go by spinner position, not by the id of the set, so they rely on the order in
     * which the server lists the question sets; a position above 3 matches no branch and leaves
     * the rows as they were.
     */
    private AdapterView.OnItemSelectedListener questionSetSelector = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            Log.d(TAG, "onItemSelected:" + position);
            // The placeholder hides the button, so a test cannot be sent until a set is picked
            // again.
            if (position == 0) {
                buttonScheduleTest.setVisibility(View.GONE);
            } else if (position == 1) {
                // For the first set the button waits until a jumble type is picked in
                // jumbleTypeSelector.
                buttonScheduleTest.setVisibility(View.GONE);
                hideShowYear(View.GONE);
                // The jumble type row is shown only after the server answers, in showJumbleType().
                loadJumbleType();
            } else if (position == 2) {
                // The second set needs no extra choice: year, range and jumble rows are hidden, so
                // assignValues() sends "0" for each, and the button shows at once.
                hideShowYear(View.GONE);
                hideShowTwoYears(View.GONE);
                hideShowJumbleType(View.GONE);
                buttonScheduleTest.setVisibility(View.VISIBLE);
            } else if (position == 3) {
                // For the third set only a single year is needed; the button waits for
                // yearSelector.
                buttonScheduleTest.setVisibility(View.GONE);
                hideShowTwoYears(View.GONE);
                hideShowJumbleType(View.GONE);
                loadYears();
                // The row shows right away while loadYears() is still waiting; until years arrive
                // its spinner is empty.
                hideShowYear(View.VISIBLE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };
    /**
     * Only the single year spinner has a listener; the start and end year spinners have none, so
     * their picks never change the button.
     */
    private AdapterView.OnItemSelectedListener yearSelector = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
    private AdapterView.OnItemSelectedListener jumbleTypeSelector = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The visibility changes that follow are animated on the root layout.
            TransitionManager.beginDelayedTransition(rootLayout);
            // The placeholder hides the button again even if a year was picked earlier.
            if (position == 0) {
                buttonScheduleTest.setVisibility(View.GONE);
            } else {

                buttonScheduleTest.setVisibility(View.VISIBLE);
                // Position 2 swaps the single year row for the start and end pair; every other
                // jumble type hides the pair.
                if (position == 2) {
                    hideShowYear(View.GONE);
                    hideShowTwoYears(View.VISIBLE);
                } else {
                    hideShowTwoYears(View.GONE);
                }

                // Each pick past the placeholder loads the years again, which refills all three
                // year adapters with a fresh placeholder.
                loadYears();

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    };

    /**
     * Fills the jumble spinner only when the server reports success with at least one type;
     * otherwise its message is shown and the row and adapter are left as they were.
     */
    private void showJumbleType(JumbleList body) {
        jumbleTypes = body;
        if (jumbleTypes.getJumbleTypesResult().isStatus() && jumbleTypes.getJumbleTypesResult().getJumbleType().size() > 0) {
            List<JumbleList.JumbleTypesResult.JumbleType> jumbleTypesList = jumbleTypes.getJumbleTypesResult().getJumbleType();

            // The row is shown before filling, then cleared so no earlier types stay in the list.
            linearLayoutJumbleType.setVisibility(View.VISIBLE);
            // The placeholder goes first, so spinner position p matches jumbleTypes index p - 1 in
            // assignValues().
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
     * Shows a progress dialog that every outcome of the request hides again.
     */
    private void loadSubject() {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching subjects...").show();
        RetrofitClient.getInstance().getRetrofitService().subjectsResultMock(getHeaders(), new ScheduleQuestionBody(type, true)).enqueue(new Callback<SubjectsMockResult>() {
            @Override
            public void onResponse(Call<SubjectsMockResult> call, Response<SubjectsMockResult> response) {
                // The dialog is hidden before the view check, so it does not stay open when the
                // view was destroyed while the request ran.
                ViewUtils.getInstance().hideDialog();
                // A null view means onDestroyView() already ran; the bound views are gone, so
                // nothing more is done.
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // An HTTP success can still carry a false status, in which case the server's
                    // message is shown instead of the list.
                    if (response.body().getGetSubjectsResult().isStatus()) {
                        showSubjectResult(response.body());
                    } else {
                        Toast.makeText(getContext(), response.body().getGetSubjectsResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            // A failed request only closes the dialog; the subject row stays as it was and no
            // message is shown.
            @Override
            public void onFailure(Call<SubjectsMockResult> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
            }
        });

    }

    /**
     * The parameter shadows the field of the same name; it is called with that field's value.
     */
    private void loadQuestionPattern(String type) {
        ViewUtils.getInstance().showDialog(getActivity(), "Fetching data...").show();
        // The response goes to showQuestionPatternResult() without a status check.
        RetrofitClient.getInstance().getRetrofitService().questionPattern(getHeaders(), new ScheduleQuestionBody(type, true, true)).enqueue(new Callback<QuestionPattern>() {
            @Override
            public void onResponse(Call<QuestionPattern> call, Response<QuestionPattern> response) {
                ViewUtils.getInstance().hideDialog();
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    showQuestionPatternResult(response.body());
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QuestionPattern> call, Throwable t) {

                // Unlike the subject, topic and level loads, a failure here shows a message from
                // getReadableError().
                ViewUtils.getInstance().hideDialog();
                if (getView() == null) return;

                t.printStackTrace();
                Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void loadTopic(String subjectId) {

        ViewUtils.getInstance().showDialog(getContext(), "Fetching topics...").show();
        // The subject id chosen in subjectSelector travels with the type in the request body.
        RetrofitClient.getInstance().getRetrofitService().topicByCategoryId(getHeaders(), new ScheduleQuestionBody(false, subjectId, type)).enqueue(new Callback<TopicList>() {
            @Override
            public void onResponse(Call<TopicList> call, Response<TopicList> response) {
                ViewUtils.getInstance().hideDialog();
                if (getView() == null) return;
                if (response.isSuccessful()) {

                    Log.i(TAG, "onResponse: " + response.body().toString());
                    // A false status leaves the topic row unchanged and shows nothing.
                    if (response.body().isStatus()) {
                        showTopicResult(response.body());
                    }
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            // A failure only closes the dialog; topics already listed stay as they were.
            @Override
            public void onFailure(Call<TopicList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
            }
        });
    }

    private void loadLevel(String id) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching levels...").show();
        // The request carries the topic id picked in topicItemSelector and the type.
        RetrofitClient.getInstance().getRetrofitService().levelByTopicIdMock(getHeaders(), new ScheduleQuestionBody(id, false, type)).enqueue(new Callback<GetLevel>() {
            @Override
            public void onResponse(Call<GetLevel> call, Response<GetLevel> response) {
                ViewUtils.getInstance().hideDialog();
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: Level " + response.body().toString());
                    // Only a true status replaces the levels; otherwise the server's message is
                    // shown and the old levels stay listed.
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

    private void loadDuration(String topicId, String levelId) {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching durations...").show();

        // Durations are asked for the topic and level pair, both ids read from the stored lists at
        // the current spinner positions.
        RetrofitClient.getInstance().getRetrofitService().durationMockList(getHeaders(), new ScheduleQuestionBody(topicId, levelId, type)).enqueue(new Callback<MockDurationList>() {
            @Override
            public void onResponse(Call<MockDurationList> call, Response<MockDurationList> response) {
                ViewUtils.getInstance().hideDialog();
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    Log.i(TAG, "onResponse: " + response.body().toString());
                    // A false status shows the server's message and leaves the duration list as it
                    // was.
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

    /**
     * Runs without a progress dialog, and a failure is ignored, so the year rows may stay empty.
     */
    private void loadYears() {

        RetrofitClient.getInstance().getRetrofitService().years(getHeaders(), new ScheduleQuestionBody(type)).enqueue(new Callback<YearsList>() {
            @Override
            public void onResponse(Call<YearsList> call, Response<YearsList> response) {
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // showYears() checks the status itself and shows the message when it is false.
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

    /**
     * Called on every duration pick, so the question set list is fetched again each time.
     */
    private void loadQuestionSet() {

        ViewUtils.getInstance().showDialog(getActivity(), "Fetching data...").show();
        RetrofitClient.getInstance().getRetrofitService().questionSet(getHeaders(), new ScheduleQuestionBody(type)).enqueue(new Callback<QuestionSetTypes>() {
            @Override
            public void onResponse(Call<QuestionSetTypes> call, Response<QuestionSetTypes> response) {
                // The raw response is logged before the view check, so it is logged even when the
                // view is gone.
                Log.d(TAG, "onResponserr: " + response.toString());
                ViewUtils.getInstance().hideDialog();
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    showQuestionSet(response.body());
                    Log.d(TAG, "onResponserr: " + response.body().toString());
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<QuestionSetTypes> call, Throwable t) {

                ViewUtils.getInstance().hideDialog();
                if (getView() == null) return;

                t.printStackTrace();

                // A cancelled call ends here too; only a real failure shows a message.
                if (!call.isCanceled()) {
                    Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Called only for the first question set, from questionSetSelector.
     */
    private void loadJumbleType() {
        ViewUtils.getInstance().showDialog(getContext(), "Fetching subjects...").show();
        RetrofitClient.getInstance().getRetrofitService().jumbleTypes(getHeaders(), new ScheduleQuestionBody(type)).enqueue(new Callback<JumbleList>() {
            @Override
            public void onResponse(Call<JumbleList> call, Response<JumbleList> response) {
                ViewUtils.getInstance().hideDialog();
                if (getView() == null) return;
                if (response.isSuccessful()) {
                    // The status is checked inside showJumbleType().
                    showJumbleType(response.body());
                } else {
                    Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JumbleList> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
            }
        });
    }

    /**
     * Stores the patterns and fills the spinner only when the list has at least one entry; an
     * empty list leaves the row and adapter unchanged.
     */
    private void showQuestionPatternResult(QuestionPattern response) {
        questionPattern = response;
        QuestionPattern.QuestionPatternsResult result = questionPattern.getQuestionPatternsResult();
        if (result.getScheduleLiveTest().size() > 0) {
            // Animates the row appearing within the root layout.
            TransitionManager.beginDelayedTransition(rootLayout);

            linearLayoutQuestionPattern.setVisibility(View.VISIBLE);

            questionPatterAdapter.clear();
            // Placeholder first, then names in server order, so adapter position i + 1 is list
            // index i; assignValues() depends on that order.
            questionPatterAdapter.add("--Select Question pattern--");
            for (int i = 0; i < result.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest liveTest = result.getScheduleLiveTest().get(i);
                questionPatterAdapter.add(liveTest.getPatternName());
                questionPatterAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Keeps the subject list for subjectSelector, which reads the id at position - 1; an empty
     * list leaves the row untouched.
     */
    private void showSubjectResult(SubjectsMockResult body) {
        subjectList = body;
        if (subjectList.getGetSubjectsResult().getScheduleLiveTest().size() > 0) {
            TransitionManager.beginDelayedTransition(rootLayout);
            linearLayoutSubject.setVisibility(View.VISIBLE);
            // Clearing first keeps subjects from an earlier load from piling up in the list.
            subjectAdapter.clear();
            subjectAdapter.add("--Select Subject--");
            for (int i = 0; i < subjectList.getGetSubjectsResult().getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = subjectList.getGetSubjectsResult().getScheduleLiveTest().get(i);
                subjectAdapter.add(test.getSubjectName());
                subjectAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Cleared first, so the spinner shows the stored list even when it is empty; the levels and
     * durations of the earlier topics go with it, and the topic is asked for again.
     */
    private void showTopicResult(TopicList topicList) {
        // Stored before any check, so topicItemSelector and levelSelector always index into the
        // latest topic list.
        this.topicList = topicList;
        topicAdapter.clear();
        levelAdapter.clear();
        durationAdapter.clear();
        if (this.topicList.getScheduleLiveTest().size() > 0) {
            TransitionManager.beginDelayedTransition(rootLayout);
            linearLayoutTopic.setVisibility(View.VISIBLE);
            topicAdapter.add("--Select topic--");
            for (int i = 0; i < this.topicList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = this.topicList.getScheduleLiveTest().get(i);
                topicAdapter.add(test.getTopicName());
                topicAdapter.notifyDataSetChanged();
            }
            // Returns the spinner to the placeholder, so a position kept from a longer earlier
            // list is never used to index the new one.
            spinnerTopic.setSelection(0);
        }
    }

    /**
     * Stores the levels and empties the duration list, since durations belong to a topic and level
     * pair that no longer holds.
     */
    private void showLevelResult(GetLevel body) {
        getLevel = body;
        levelAdapter.clear();
        durationAdapter.clear();
        // An empty level list leaves both rows empty, and validation() then stops at the level
        // row.
        if (getLevel.getScheduleLiveTest().size() > 0) {
            TransitionManager.beginDelayedTransition(rootLayout);
            linearLayoutLevel.setVisibility(View.VISIBLE);
            levelAdapter.add("--Select level--");
            for (int i = 0; i < getLevel.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = getLevel.getScheduleLiveTest().get(i);
                levelAdapter.add(test.getLevelName());
                levelAdapter.notifyDataSetChanged();
            }
            // Resets the level spinner to the placeholder, as for topics, so no old position
            // indexes the new list.
            spinnerLevel.setSelection(0);
        }
    }

    /**
     * Fills the test spinner in the same way as the other lists, with the placeholder first; the
     * testSelector listener does nothing with the pick.
     */
    private void showTestResult(TestList body) {
        testList = body;
        if (testList.getScheduleLiveTest().size() > 0) {
            TransitionManager.beginDelayedTransition(rootLayout);
            linearLayoutTest.setVisibility(View.VISIBLE);
            testAdapter.clear();
            testAdapter.add("--Select test");
            for (int i = 0; i < testList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = testList.getScheduleLiveTest().get(i);
                testAdapter.add(test.getTestName());
                testAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores the durations for assignValues(); the adapter is cleared only when the new list is
     * not empty.
     */
    private void showDurationResult(MockDurationList body) {
        mDurationList = body;
        if (mDurationList.getScheduleLiveTest().size() > 0) {
            // Shown without a transition, unlike the other rows.
            linearLayoutDuration.setVisibility(View.VISIBLE);
            durationAdapter.clear();
            durationAdapter.add("--Select duration--");
            for (int i = 0; i < mDurationList.getScheduleLiveTest().size(); i++) {
                ScheduleLiveTest test = mDurationList.getScheduleLiveTest().get(i);
                // The duration is listed by its minutes value, while its id is what gets sent.
                durationAdapter.add(test.getMinutes());
                durationAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fills the question set spinner when the server reports success with at least one set; a true
     * status with an empty list changes nothing and shows no message.
     */
    private void showQuestionSet(QuestionSetTypes response) {
        questionSetTypes = response;
        Log.i(TAG, "onResponserr: " + response.getQuestionsetTypesResult().toString());
        if (questionSetTypes.getQuestionsetTypesResult().isStatus()) {
            List<QuestionSetTypes.QuestionSetTypesResult.QuestionSet> questionSetList = questionSetTypes.getQuestionsetTypesResult().getQuestionset();
            if (questionSetList.size() > 0) {
                // The transition here is scoped to the question set row rather than the root
                // layout.
                TransitionManager.beginDelayedTransition(linearLayoutQuestionSet);
                questionSetAdapter.clear();
                questionSetAdapter.add("--Select Question set--");
                for (int i = 0; i < questionSetList.size(); i++) {
                    QuestionSetTypes.QuestionSetTypesResult.QuestionSet questionSet = questionSetList.get(i);
                    questionSetAdapter.add(questionSet.getQuestionSetName());
                    questionSetAdapter.notifyDataSetChanged();
                    Log.d(TAG, "onResponserr: " + questionSet.getQuestionSetName());
                }
                Log.d(TAG, "onResponserr: " + questionPatterAdapter.getCount());
                // The row is made visible only after the adapter is filled.
                linearLayoutQuestionSet.setVisibility(View.VISIBLE);
            }
        } else {
            // A false status shows the server's message and keeps any sets listed before.
            Toast.makeText(getContext(), questionSetTypes.getQuestionsetTypesResult().getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fills the single year spinner and the start and end year spinners from one list, so the same
     * index into yearsList serves all three in assignValues().
     */
    private void showYears(YearsList body) {
        if (body.getAvailableYearsResult().isStatus() && body.getAvailableYearsResult().getYear().size() > 0) {
            // The list is replaced only together with the adapters, so adapters and yearsList stay
            // in step; on failure both keep their earlier contents.
            yearsList = body;
            List<YearsList.AvailableYearsResult.Year> yearList = body.getAvailableYearsResult().getYear();
            yearAdapter.clear();
            startYearAdapter.clear();
            endYearAdapter.clear();
            // Each adapter gets its own placeholder at position 0, keeping the position - 1
            // mapping for all three spinners.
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
            // A false status or an empty list shows the server's message, and the year spinners
            // keep whatever they held before.
            Toast.makeText(getContext(), body.getAvailableYearsResult().getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; the fragment manager
        // attaches it.
        View view = inflater.inflate(R.layout.fragment_type_now, container, false);
        // Binding fills the @BindView fields, so the listeners and loaders can only touch them
        // after this.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters and listeners must exist before the first response arrives, because
        // showQuestionPatternResult() fills questionPatterAdapter.
        initViews();
        // The type is set before the first request, since every later request and the final body
        // read it.
        type = "Topic";
        loadQuestionPattern(type);
    }


    /**
     * Each call makes a new empty adapter with the platform's single-line item layout, so no two
     * spinners share a list.
     */
    private ArrayAdapter<String> initAdapter() {
        return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
    }

    private void initViews() {
        // Each spinner gets its own adapter and its listener here; the listeners read the list
        // fields, which fill as responses arrive.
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
        // The start and end year spinners get adapters but no listener, so picks there change
        // nothing until the button is pressed.
        startYearAdapter = initAdapter();
        spinnerStartYear.setAdapter(startYearAdapter);
        endYearAdapter = initAdapter();
        spinnerEndYear.setAdapter(endYearAdapter);
        jumbleTypeAdapter = initAdapter();
        spinnerJumbleType.setAdapter(jumbleTypeAdapter);
        spinnerJumbleType.setOnItemSelectedListener(jumbleTypeSelector);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released here; callbacks that come later see getView() return null and stop
        // early.
        unbinder.unbind();
    }

    /**
     * The button is hidden until a question set, jumble type or year pick shows it.
     */
    @OnClick(R.id.button_schedule_test)
    public void onViewClicked() {
        // validation() returns true when a visible row is still on its placeholder, and then
        // nothing is sent.
        if (!validation()) {
            // assignValues() also returns true on error, so the request is built only when both
            // checks return false.
            if (!assignValues()) {
                ViewUtils.getInstance().showDialog(getContext(), "Loading...").show();
                // The body is built from the fields assignValues() just set, plus the user id
                // stored in preferences.
                RetrofitClient.getInstance().getRetrofitService().scheduleTYPETest(getHeaders(), new ScheduleNowBody(type, topicId, levelId, PreferenceUtil.getInstance(getContext()).getUserId(), questionPatternId, date, time, questionSet, year, startYear, endYear, jumbleType, durationId)).enqueue(new Callback<ScheduleTestResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<ScheduleTestResponse> call, @NonNull Response<ScheduleTestResponse> response) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        // On success the host activity is cast to FragmentReplaceActivity, so this
                        // fragment must be hosted there. A non-successful HTTP response shows its
                        // message.
                        if (response.isSuccessful()) {
                            if (response.body().isStatus()) {
                                ((FragmentReplaceActivity) getActivity()).setCurrentFragment(TypeListFragment.newInstance(), false);
                            } else {
                                Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    // A network failure closes the dialog and, if the view still exists, shows a
                    // readable error; the form stays as filled.
                    @Override
                    public void onFailure(Call<ScheduleTestResponse> call, Throwable t) {
                        ViewUtils.getInstance().hideDialog();
                        if (getView() == null) return;
                        Toast.makeText(getContext(), getReadableError(t), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Reads every id from the stored lists at the selected spinner positions and returns true when
     * a required value is missing, after a toast; it relies on validation() having ruled out
     * placeholders in the visible rows.
     */
    private boolean assignValues() {
        boolean error = true;
        // The date and time come from the moment the button is pressed, so the test is scheduled
        // for now.
        Calendar now = Calendar.getInstance();
        date = dateFormat.format(now.getTime());
        time = timeFormat.format(now.getTime());
        // Spinner position 0 is the "--Select ...--" placeholder, hence the -1 offsets
        int questionPatternPosition = spinnerQuestionPattern.getSelectedItemPosition();
        // With the second pattern selected, position 2 reads index 1 of the pattern list.
        questionPatternId = questionPattern.getQuestionPatternsResult().getScheduleLiveTest().get(questionPatternPosition - 1).getId();
        int topicPositionId = spinnerTopic.getSelectedItemPosition();
        // Only the topic id is sent; the subject picked earlier is used just to load the topics.
        topicId = topicList.getScheduleLiveTest().get(topicPositionId - 1).getId();
        int levelPositionId = spinnerLevel.getSelectedItemPosition();
        levelId = getLevel.getScheduleLiveTest().get(levelPositionId - 1).getId();
        int durationPositionId = spinnerDuration.getSelectedItemPosition();
        // The duration's id is sent, not the minutes shown in the spinner.
        durationId = mDurationList.getScheduleLiveTest().get(durationPositionId - 1).getId();
        int questionSetPosition = spinnerQuestionSet.getSelectedItemPosition();
        // The question set id is sent, whereas questionSetSelector branches on the position.
        questionSet = questionSetTypes.getQuestionsetTypesResult().getQuestionset().get(questionSetPosition - 1).getId();
        // A row is read only while it is visible and after its adapter was filled. A hidden row
        // sends "0", as if never shown, not a year or type picked before it was hidden.
        year = startYear = endYear = jumbleType = "0";
        // A filled adapter alone is not enough: its row must also be visible, because the year
        // rows can be hidden while still holding years.
        if (yearAdapter.getCount() > 0) {
            if (linearLayoutYear.getVisibility() == View.VISIBLE) {
                year = yearsList.getAvailableYearsResult().getYear().get(spinnerYear.getSelectedItemPosition() - 1).getYear();
            }

        }
        if (startYearAdapter.getCount() > 0) {
            if (linearLayoutStartYear.getVisibility() == View.VISIBLE) {
                startYear = yearsList.getAvailableYearsResult().getYear().get(spinnerStartYear.getSelectedItemPosition() - 1).getYear();
            }

        }
        if (endYearAdapter.getCount() > 0) {
            if (linearLayoutEndYear.getVisibility() == View.VISIBLE) {
                endYear = yearsList.getAvailableYearsResult().getYear().get(spinnerEndYear.getSelectedItemPosition() - 1).getYear();
            }
        }
        // The jumble type is read only while its row is visible, that is, after the first question
        // set was picked.
        if (jumbleTypeAdapter.getCount() > 0) {
            if (linearLayoutJumbleType.getVisibility() == View.VISIBLE) {
                jumbleType = jumbleTypes.getJumbleTypesResult().getJumbleType().get(spinnerJumbleType.getSelectedItemPosition() - 1).getId();
            }
        }


        // The year and jumble fields are "0" for rows not shown, so those still pass this check.
        if (TextUtils.isEmpty(jumbleType) || TextUtils.isEmpty(date) || TextUtils.isEmpty(time) || TextUtils.isEmpty(questionPatternId) || TextUtils.isEmpty(topicId) || TextUtils.isEmpty(levelId) || TextUtils.isEmpty(questionSet) || TextUtils.isEmpty(year) || TextUtils.isEmpty(startYear) || TextUtils.isEmpty(durationId) || TextUtils.isEmpty(endYear)) {

            // Shown when any required id came back empty from the server.
            Toast.makeText(getContext(), "Please check fields!", Toast.LENGTH_SHORT).show();
        } else {
            error = false;
        }
        return error;
    }

    /**
     * Checks only visible rows and stops at the first one still on its placeholder, or emptied
     * by a later list. Returns true, after a toast, when something is missing.
     */
    private boolean validation() {
        // Starts as true and is set to false only when every check passes.
        boolean error = true;

        // The checks run from the top of the form down, so the toast names the first unfinished
        // row.
        if (linearLayoutTest.getVisibility() == View.VISIBLE && spinnerTest.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select test!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutQuestionPattern.getVisibility() == View.VISIBLE && spinnerQuestionPattern.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select question pattern!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutTopic.getVisibility() == View.VISIBLE && spinnerTopic.getSelectedItemPosition() <= 0) {
            // Topic, level and duration use <= 0 because those spinners can be emptied by a later
            // load, and an empty spinner reports -1.
            Toast.makeText(getContext(), "Please select topic!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutLevel.getVisibility() == View.VISIBLE && spinnerLevel.getSelectedItemPosition() <= 0) {
            Toast.makeText(getContext(), "Please select level!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutQuestionSet.getVisibility() == View.VISIBLE && spinnerQuestionSet.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select question set!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutYear.getVisibility() == View.VISIBLE && spinnerYear.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select year!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutStartYear.getVisibility() == View.VISIBLE && spinnerStartYear.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select start year!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutEndYear.getVisibility() == View.VISIBLE && spinnerEndYear.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select end year!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutJumbleType.getVisibility() == View.VISIBLE && spinnerJumbleType.getSelectedItemPosition() == 0) {
            Toast.makeText(getContext(), "Please select jumble type!", Toast.LENGTH_SHORT).show();
        } else if (linearLayoutDuration.getVisibility() == View.VISIBLE && spinnerDuration.getSelectedItemPosition() <= 0) {
            // Duration is checked last, after the question set and year rows, although it sits
            // above them in the form.
            Toast.makeText(getContext(), "Please select duration!", Toast.LENGTH_SHORT).show();
        } else {
            error = false;
        }
        // True means a toast was shown and onViewClicked() sends nothing.
        return error;
    }

}
