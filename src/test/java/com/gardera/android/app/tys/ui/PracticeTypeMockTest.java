package com.gardera.android.app.tys.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.adapter.ScheduleTestListAdapter;
import com.gardera.android.app.tys.StubServerTest;
import com.gardera.android.app.tys.models.ListLiveTestResponse.GetCatMockDataResult.ScheduleMockTest;
import com.gardera.android.app.tys.models.send.MockQuestionBody;
import com.gardera.android.app.tys.ui.activities.MainActivity;
import com.gardera.android.app.tys.ui.activities.choosetest.FragmentReplaceActivity;
import com.gardera.android.app.tys.ui.activities.questions.LiveQuestionsActivity;
import com.gardera.android.app.tys.ui.activities.test.MockTestActivity;
import com.gardera.android.app.tys.ui.activities.test.ScheduleMockActivity;
import com.gardera.android.app.tys.ui.activities.test.TrailTestActivity;
import com.gardera.android.app.tys.ui.fragment.PlanTestForMeFragment;
import com.gardera.android.app.tys.ui.fragment.tests.PracticeListFragment;
import com.gardera.android.app.tys.ui.fragment.tests.TypeListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * J19 practice now and later, J20 TYPE now and later with its question sets, J21 plan a test for
 * me, J22 mock tests: each through its screens against the stub server, and the rules they rest
 * on (the TYPE years sent, the one trial of a user without a package).
 */
public class PracticeTypeMockTest extends StubServerTest {

    /** A new user, signed up through the server and logged in; with class 10's package if asked. */
    private static void logIn(boolean withPackage) throws Exception {
        String mobile = newMobile();
        signUpAndLogIn(mobile, mobile + "@practice.test", "Meera");
        if (withPackage) {
            String buy = "{\"package_id\":\"1\",\"subject_ids\":\"1,2\",\"amount\":\"1200\"}";
            assertTrue(service().uploadPayment(headers(), RequestBody.create(MediaType.parse("application/json"), buy))
                    .execute().body().isStatus());
        }
    }

    private static Intent item(int id) {
        return new Intent().putExtra(FragmentReplaceActivity.ARG_ITEM_ID, id);
    }

    private static Fragment content(AppCompatActivity a) {
        idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    /** Taps a button of the chooser or message dialog on screen. */
    private static Dialog tapInDialog(int id) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(id).performClick());
        idle();
        return dialog;
    }

    /** Picks the item at the position (0 is the prompt) once the spinner is shown and filled. */
    private static void choose(View root, int spinnerId, int position) throws Exception {
        Spinner spinner = root.findViewById(spinnerId);
        waitFor(() -> spinner.isShown() && spinner.getAdapter().getCount() > position);
        spinner.setSelection(position);
        idle();
    }

    /** The first subject (Mathematics), topic (Algebra), level (Easy) and duration. */
    private static void chooseAlgebraEasy(View root) throws Exception {
        choose(root, R.id.spinner_subject, 1);
        choose(root, R.id.spinner_topic, 1);
        choose(root, R.id.spinner_level, 1);
        choose(root, R.id.spinner_duration, 1);
    }

    /** Picks the date (days from today) and time through the screen's pickers. */
    private static void pick(AppCompatActivity screen, int days, int hour, int minute) throws Exception {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        if (screen instanceof ScheduleMockActivity) {
            pickDateAndTime(screen, R.id.edit_text_date, R.id.edit_text_time, c);
        } else {
            pickDateAndTime(screen, R.id.pick_date, R.id.pick_time, c);
        }
    }

    private static void pickNow(AppCompatActivity screen) throws Exception {
        Calendar c = Calendar.getInstance();
        pick(screen, 0, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    private static void tap(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
    }

    /** The topic names of the rows of a test list once it has loaded. */
    private static List<String> rows(View list) throws Exception {
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = recycler.getAdapter().createViewHolder(recycler, 0);
            recycler.getAdapter().bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.text_view_topic_name)).getText().toString());
        }
        return names;
    }

    /** The rows of the Practice or TYPE list reached from the upcoming-tests screen (id 1). */
    private static List<String> upcoming(int listButton) throws Exception {
        FragmentReplaceActivity lists = start(FragmentReplaceActivity.class, item(1));
        tapInDialog(listButton);
        return rows(content(lists).getView());
    }

    /** How many questions the server serves for the user's newest TYPE test. */
    private static int questionsOfNewestTypeTest() throws Exception {
        int id = 0;
        for (ScheduleMockTest t : service().typeTestList(headers()).execute().body().getGetCatMockTYPDataResult().getScheduleMockTest()) {
            id = Math.max(id, t.getId());
        }
        return service().getMockQuestions(headers(), new MockQuestionBody(String.valueOf(id))).execute().body()
                .getGetCategoryMockDataResult().getAnsque().size();
    }

    @Test
    public void practiceNowFromTheTrialScreenAndLaterFromId4ShowInThePracticeList() throws Exception {
        logIn(true);
        TrailTestActivity trail = start(TrailTestActivity.class);
        tapInDialog(R.id.btnNow);
        View now = content(trail).getView();
        choose(now, R.id.spinner_question_pattern, 1);
        chooseAlgebraEasy(now);
        tap(now, R.id.button_schedule_test);
        waitFor(() -> content(trail) instanceof PracticeListFragment);
        assertTrue(latestToast().startsWith("Test scheduled on "));
        assertEquals(Arrays.asList("Algebra"), rows(content(trail).getView()));

        FragmentReplaceActivity replace = start(FragmentReplaceActivity.class, item(4));
        tapInDialog(R.id.btnSchedule);
        Fragment later = content(replace);
        choose(later.getView(), R.id.spinner_question_pattern, 1);
        chooseAlgebraEasy(later.getView());
        pick(replace, 1, 14, 30);
        tap(later.getView(), R.id.button_schedule_test);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvTime) != null);
        assertEquals("02:30 PM", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTime)).getText().toString());
        tapInDialog(R.id.btnCancel);
        assertTrue(replace.isFinishing());

        assertEquals(Arrays.asList("Algebra", "Algebra"), upcoming(R.id.btnPracticeList));
    }

    /** Schedules a TYPE test now for Algebra (Easy) with the question set at the position. */
    private FragmentReplaceActivity typeNow(int questionSet, int... then) throws Exception {
        FragmentReplaceActivity a = start(FragmentReplaceActivity.class, item(2));
        tapInDialog(R.id.btnNow);
        View v = content(a).getView();
        choose(v, R.id.spinner_question_pattern, 1);
        chooseAlgebraEasy(v);
        choose(v, R.id.spinner_question_set, questionSet);
        for (int i = 0; i < then.length; i += 2) choose(v, then[i], then[i + 1]);
        tap(v, R.id.button_schedule_test);
        waitFor(() -> content(a) instanceof TypeListFragment);
        return a;
    }

    @Test
    public void typeNowWithAYearRangeAndLaterShowInTheTypeList() throws Exception {
        logIn(false);
        // Jumbled questions, between 2018 and 2019: Algebra (Easy) has one question of each.
        FragmentReplaceActivity now = typeNow(1, R.id.spinner_jumble_type, 2, R.id.spinner_start_year, 2, R.id.spinner_end_year, 3);
        assertEquals(Arrays.asList("Algebra"), rows(content(now).getView()));
        assertEquals(2, questionsOfNewestTypeTest());

        FragmentReplaceActivity replace = start(FragmentReplaceActivity.class, item(2));
        tapInDialog(R.id.btnSchedule);
        Fragment later = content(replace);
        choose(later.getView(), R.id.spinner_question_pattern, 1);
        chooseAlgebraEasy(later.getView());
        choose(later.getView(), R.id.spinner_question_set, 2);
        pick(replace, 2, 9, 15);
        tap(later.getView(), R.id.button_schedule_test);
        tapInDialog(R.id.btnCancel);
        assertTrue(replace.isFinishing());
        assertEquals(Arrays.asList("Algebra", "Algebra"), upcoming(R.id.btnTypeList));
    }

    @Test
    public void typeQuestionSetsWithoutYearsOrWithOneYearServeTheirQuestions() throws Exception {
        logIn(false);
        typeNow(2);
        assertEquals(3, questionsOfNewestTypeTest());
        typeNow(3, R.id.spinner_year, 1);
        assertEquals(1, questionsOfNewestTypeTest());
    }

    @Test
    public void planTestForMeNowAndScheduled() throws Exception {
        logIn(true);
        for (int radio : new int[]{R.id.take_test, R.id.schedule_test}) {
            FragmentReplaceActivity a = start(FragmentReplaceActivity.class, item(3));
            Fragment plan = content(a);
            assertTrue(plan instanceof PlanTestForMeFragment);
            plan.getView().findViewById(radio).performClick();
            chooseAlgebraEasy(plan.getView());
            if (radio == R.id.schedule_test) pick(a, 1, 8, 0);
            tap(plan.getView(), R.id.button_schedule_test);
            waitFor(() -> content(a) instanceof PracticeListFragment);
        }
        assertEquals(Arrays.asList("Algebra", "Algebra"), upcoming(R.id.btnPracticeList));
    }

    /** Fills the mock form down to the date and time: Algebra basics, Jumbled questions of 2017. */
    private static void fillMockForm(View v, boolean byTopic) throws Exception {
        choose(v, R.id.spinner_question_pattern, 1);
        choose(v, R.id.spinner_level, 1);
        choose(v, R.id.spinner_subject, 1);
        if (byTopic) choose(v, R.id.spinner_topic, 1);
        choose(v, R.id.spinner_test, 1);
        choose(v, R.id.spinner_duration, 1);
        choose(v, R.id.spinner_question_set, 1);
        choose(v, R.id.spinner_year, 1);
    }

    @Test
    public void scheduleMockByTopicUsesTheTrialThenTheMockListStartsItAndTheNextAsksToBuy() throws Exception {
        logIn(false);
        ScheduleMockActivity mock = start(ScheduleMockActivity.class);
        View form = mock.getWindow().getDecorView();
        fillMockForm(form, true);
        pick(mock, 1, 14, 30);
        assertEquals("02:30 PM", text(mock, R.id.edit_text_time));
        pickNow(mock);
        tap(form, R.id.button_schedule_test);
        waitFor(mock::isFinishing);
        assertTrue(latestToast().startsWith("Test scheduled on "));

        MockTestActivity list = start(MockTestActivity.class);
        assertEquals(Arrays.asList("Algebra"), rows(list.getWindow().getDecorView()));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        tap(rows.getChildAt(0), R.id.button_start_test);
        Intent next = waitForNextStarted(list);
        assertEquals(LiveQuestionsActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra(ScheduleTestListAdapter.EXTRA_QUESTIONS_DATA, true));

        ScheduleMockActivity again = start(ScheduleMockActivity.class);
        fillMockForm(again.getWindow().getDecorView(), true);
        pick(again, 1, 10, 0);
        tap(again.getWindow().getDecorView(), R.id.button_schedule_test);
        waitFor(() -> !prefs().getTrailTest());
        assertEquals("Please buy the package to continue or Re-schedule test!",
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        forgetStaleSingletons();
        assertFalse(prefs().getTrailTest());
    }

    /**
     * No screen offers the category type today (ScheduleMockActivity fixes "Topic", and the
     * unhosted ScheduleMockTestFragment's subject choice loads nothing), so the test sets the
     * activity's type to "Category" to run its by-category branch: tests of the subject, then the
     * schedule with the test id of that list.
     */
    @Test
    public void scheduleMockByCategory() throws Exception {
        logIn(false);
        ScheduleMockActivity mock = start(ScheduleMockActivity.class);
        Field type = ScheduleMockActivity.class.getDeclaredField("type");
        type.setAccessible(true);
        type.set(mock, "Category");
        fillMockForm(mock.getWindow().getDecorView(), false);
        Spinner tests = mock.findViewById(R.id.spinner_test);
        assertEquals("Algebra basics", tests.getItemAtPosition(1));
        assertEquals(4, tests.getCount());
        pick(mock, 1, 11, 45);
        tap(mock.getWindow().getDecorView(), R.id.button_schedule_test);
        waitFor(mock::isFinishing);
        assertEquals("Algebra", service().mockTestList(headers()).execute().body().getGetCatMockDataResult()
                .getScheduleMockTest().get(0).getTopicName());
    }

    /**
     * Practice now and later (id 4), plan a test for me (id 3) and TYPE now (id 2) are left
     * before their first list arrives: the late reply must not touch the released views.
     */
    @Test
    public void scheduleScreensLeftBeforeTheirListsArrive() throws Exception {
        logIn(true);
        for (int[] screenAndButton : new int[][]{{4, R.id.btnNow}, {4, R.id.btnSchedule}, {3, 0}, {2, R.id.btnNow}}) {
            leaveBeforeTheReply(screenAndButton[0], screenAndButton[1]);
        }
    }

    /** After a whole cascade, the second subject (topics from Light): scheduling must ask for its topic again. */
    private static void anotherSubjectAsksForItsTopic(View v) throws Exception {
        choose(v, R.id.spinner_subject, 2);
        Spinner topic = v.findViewById(R.id.spinner_topic);
        waitFor(() -> "Light".equals(topic.getItemAtPosition(1)));
        tap(v, R.id.button_schedule_test);
        waitFor(() -> true);
        assertEquals("Please select topic!", latestToast());
    }

    /** TYPE now: a level set back to its prompt, and the topic after another subject, are asked for again. */
    @Test
    public void typeNowAsksAgainForALevelOrTopicTakenBack() throws Exception {
        logIn(false);
        FragmentReplaceActivity a = start(FragmentReplaceActivity.class, item(2));
        tapInDialog(R.id.btnNow);
        View v = content(a).getView();
        choose(v, R.id.spinner_question_pattern, 1);
        chooseAlgebraEasy(v);
        choose(v, R.id.spinner_question_set, 2);
        choose(v, R.id.spinner_level, 0);
        tap(v, R.id.button_schedule_test);
        assertEquals("Please select level!", latestToast());
        choose(v, R.id.spinner_level, 1);
        waitFor(() -> true);
        anotherSubjectAsksForItsTopic(v);
        assertEquals(0, ((Spinner) v.findViewById(R.id.spinner_level)).getCount());
    }

    /** Practice now (id 4) and plan a test (id 3): another subject after the whole cascade asks for its topic again. */
    @Test
    public void practiceAndPlanAskAgainForTheTopicOfAnotherSubject() throws Exception {
        logIn(true);
        for (int id : new int[]{4, 3}) {
            FragmentReplaceActivity a = start(FragmentReplaceActivity.class, item(id));
            if (id == 4) tapInDialog(R.id.btnNow);
            View v = content(a).getView();
            if (id == 4) choose(v, R.id.spinner_question_pattern, 1);
            else v.findViewById(R.id.take_test).performClick();
            chooseAlgebraEasy(v);
            anotherSubjectAsksForItsTopic(v);
            assertEquals(1, ((Spinner) v.findViewById(R.id.spinner_level)).getCount());
        }
    }

    /** The dashboard's trial tile, proceeded through its info dialog, opens the trial screen. */
    @Test
    public void theDashboardTrialTileOpensTheTrialScreen() throws Exception {
        logIn(false);
        MainActivity main = startMain();
        click(main, R.id.llTrialTest);
        tapInDialog(R.id.btnProceed);
        assertEquals(TrailTestActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** Another level after the form is complete empties the test list: scheduling asks for a test. */
    @Test
    public void scheduleMockAfterTheLevelChangesAsksForATestAgain() throws Exception {
        logIn(false);
        ScheduleMockActivity mock = start(ScheduleMockActivity.class);
        View form = mock.getWindow().getDecorView();
        fillMockForm(form, true);
        pick(mock, 1, 10, 0);
        choose(form, R.id.spinner_level, 2);
        waitFor(() -> true);
        tap(form, R.id.button_schedule_test);
        idle();
        assertEquals("Please select test!", latestToast());
        assertFalse(mock.isFinishing());
    }
}
