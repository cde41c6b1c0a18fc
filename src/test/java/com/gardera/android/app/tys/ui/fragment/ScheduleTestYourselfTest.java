/*
 * Runs the scheduling screens end to end under Robolectric against the stub server. Each test
 * opens FragmentReplaceActivity with an item id: 0 for test yourself, 1 for the scheduled lists
 * and 5 for the bulk-test options. It then taps a button in the dialog that opens, and waits for
 * the fragment it expects. The helpers share the CASCADE table; fillCascade walks its rows in
 * order because each row is waited for only after the row above has been set. Six of the nine
 * tests sign up a new user first. The empty-subjects test points the app at a second server and
 * resets the Retrofit singleton, restoring both in a finally block.
 */
package com.gardera.android.app.tys.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.StubServerTest;
import com.gardera.android.app.tys.adapter.ScheduleTestListAdapter;
import com.gardera.android.app.tys.models.schedule.now.ScheduleNowBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.choosetest.FragmentReplaceActivity;
import com.gardera.android.app.tys.ui.activities.questions.LiveQuestionsActivity;
import com.gardera.android.app.tys.ui.fragment.tests.NowListFragment;
import com.gardera.android.app.tys.ui.fragment.tests.PracticeListFragment;
import com.gardera.android.app.tys.ui.fragment.tests.TypeListFragment;
import com.gardera.android.app.tys.ui.fragment.testyourself.ScheduleTestYourselfFutureFragment;
import com.gardera.android.app.tys.ui.fragment.testyourself.TestYourselfNowFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import stub.server.StubServer;

/**
 * J14 test yourself now, J15 test yourself later, J16 the scheduled lists, and the branches of
 * the pattern-subject-topic-level-duration cascade and of the lists.
 */
public class ScheduleTestYourselfTest extends StubServerTest {

    /**
     * Each row pairs the layout that holds one step of the cascade with that step's spinner, top
     * to bottom in the order the form reveals them. fillCascade's rows argument counts from the
     * top, so 1 fills only the pattern and CASCADE.length fills all five.
     */
    private static final int[][] CASCADE = {
            {R.id.linear_layout_question_pattern, R.id.spinner_question_pattern},
            {R.id.linear_layout_subject, R.id.spinner_subject},
            {R.id.linear_layout_topic, R.id.spinner_topic},
            {R.id.linear_layout_level, R.id.spinner_level},
            {R.id.linear_layout_duration, R.id.spinner_duration}};

    /** Signs a new user up (the OTP is read from the server's console) and stores the login. */
    private static void logIn() throws Exception {
        String mobile = newMobile();
        // The email is built from the mobile number, so each number gets its own address.
        signUpAndLogIn(mobile, "sched" + mobile + "@example.com", "Sam Schedule");
    }

    /**
     * Each screen the tests open this way first shows a chooser dialog, which the caller then
     * reaches through ShadowDialog.getLatestDialog().
     */
    private static FragmentReplaceActivity open(int itemId) {
        return start(FragmentReplaceActivity.class, new Intent().putExtra(FragmentReplaceActivity.ARG_ITEM_ID, itemId));
    }

    private static Fragment shown(FragmentReplaceActivity activity) {
        // Gives null before any fragment is in the container, and instanceof on null is false, so
        // the waitFor conditions that use this keep polling until the fragment arrives.
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    private static void tap(Dialog dialog, int id) {
        // performClick returns true only when a click listener ran, so this fails the test if the
        // button has no handler instead of tapping it silently.
        assertTrue(dialog.findViewById(id).performClick());
    }

    /** Waits for each row of the cascade to be filled by the server and picks its first entry. */
    private static void fillCascade(View root, int rows) throws Exception {
        for (int i = 0; i < rows; i++) {
            // Row i is looked up and waited for only after row i-1 was set, since a row appears
            // only after the pick above it has been answered.
            View row = root.findViewById(CASCADE[i][0]);
            waitFor(() -> row.getVisibility() == View.VISIBLE);
            Spinner spinner = root.findViewById(CASCADE[i][1]);
            // Index 0 is never picked; the method selects index 1, so every spinner must hold at
            // least two entries or the test fails here.
            assertTrue(spinner.getCount() > 1);
            spinner.setSelection(1);
        }
    }

    /** Taps Schedule once the last pick has shown it. */
    private static void schedule(FragmentReplaceActivity activity) throws Exception {
        // Schedule appears only after the last row is set, so waiting for it confirms the whole
        // cascade was accepted before the click.
        waitFor(() -> activity.findViewById(R.id.button_schedule_test).getVisibility() == View.VISIBLE);
        click(activity, R.id.button_schedule_test);
    }

    /** The first row of the list shown, once the server has answered. */
    private static View firstRow(FragmentReplaceActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list has no laid-out children until the server's rows arrive, so a child count above
        // zero means the answer is in; getChildAt(0) is then the top row.
        waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    @Test
    public void testYourselfNowLandsOnNowListWhoseStartOpensTheTest() throws Exception {
        logIn();
        // Item 0 opens the Now or Schedule chooser, and btnNow leads to the form for a test taken
        // at once.
        FragmentReplaceActivity activity = open(0);
        tap(ShadowDialog.getLatestDialog(), R.id.btnNow);
        waitFor(() -> shown(activity) instanceof TestYourselfNowFragment);
        fillCascade(shown(activity).getView(), CASCADE.length);
        schedule(activity);

        // After scheduling, the activity swaps in the Now list. Its first row should carry the
        // picks just made: topic Algebra, type Topic, and a visible Start button.
        waitFor(() -> shown(activity) instanceof NowListFragment);
        View row = firstRow(activity);
        assertEquals("Algebra", text(row, R.id.text_view_topic_name));
        assertEquals("Topic", text(row, R.id.text_view_type));
        assertEquals(View.VISIBLE, row.findViewById(R.id.button_start_test).getVisibility());
        row.findViewById(R.id.button_start_test).performClick();
        Intent test = waitForNextStarted(activity);
        assertEquals(LiveQuestionsActivity.class.getName(), test.getComponent().getClassName());
        // The default passed is false, so the assertion passes only when the extra is present and
        // true; the practice start in the third test must send it as false.
        assertTrue(test.getBooleanExtra(ScheduleTestListAdapter.EXTRA_QUESTIONS_DATA, false));
    }

    @Test
    public void testYourselfLaterShowsDateAndTimeAndHasNoStartUntilDue() throws Exception {
        logIn();
        FragmentReplaceActivity activity = open(0);
        // btnSchedule leads to the form for a later test, which adds a date and time row to the
        // cascade.
        tap(ShadowDialog.getLatestDialog(), R.id.btnSchedule);
        waitFor(() -> shown(activity) instanceof ScheduleTestYourselfFutureFragment);
        ScheduleTestYourselfFutureFragment form = (ScheduleTestYourselfFutureFragment) shown(activity);
        fillCascade(form.getView(), CASCADE.length);
        waitFor(() -> activity.findViewById(R.id.button_schedule_test).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_layout_date_time).getVisibility());

        // Two days ahead keeps the time in the future whatever hour the test runs. Adding days
        // past a month's end rolls into the next month, so the expected date is still right.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        day.set(Calendar.HOUR_OF_DAY, 15);
        day.set(Calendar.MINUTE, 5);
        pickDateAndTime(activity, R.id.pick_date, R.id.pick_time, day);
        // Locale.US keeps the expected text independent of the JVM's default locale. A run on the
        // 10th expects the 12th here, e.g. 2024-05-12 for a May run.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        assertEquals(date, text(activity, R.id.edit_text_date));
        click(activity, R.id.button_schedule_test);

        // The confirmation is recognised by its tvDate view, because until it appears the latest
        // dialog is still the chooser.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvDate) != null);
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals(date, ((TextView) message.findViewById(R.id.tvDate)).getText().toString());
        // 15:05 in 12-hour form with the AM/PM marker is 03:05 PM, which checks that the
        // confirmation converts from the 24-hour value picked.
        assertEquals("03:05 PM", ((TextView) message.findViewById(R.id.tvTime)).getText().toString());
        tap(message, R.id.btnCancel);
        // Cancel on the confirmation must also finish the scheduling activity.
        assertTrue(activity.isFinishing());

        // A fresh lists screen shows the test just scheduled. Date and time are joined by one
        // space, and Start is GONE because the test is two days off.
        FragmentReplaceActivity lists = open(1);
        tap(ShadowDialog.getLatestDialog(), R.id.btnNowList);
        waitFor(() -> shown(lists) instanceof NowListFragment);
        View row = firstRow(lists);
        assertEquals(date + " 03:05 PM", text(row, R.id.text_view_date_time));
        assertEquals(View.GONE, row.findViewById(R.id.button_start_test).getVisibility());
    }

    @Test
    public void scheduledListsShowEachKindAndStartFetchesTheQuestions() throws Exception {
        logIn();
        // Both tests are scheduled through the API for the current minute, so the lists have rows
        // without going through the form. A true isStatus() shows the server accepted each one.
        HashMap<String, Object> user = headers();
        Calendar now = Calendar.getInstance();
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now.getTime());
        // hh:mm a is the same 12-hour format the lists display, for example 03:05 PM.
        String time = new SimpleDateFormat("hh:mm a", Locale.US).format(now.getTime());
        assertTrue(service().schedulePracticeTest(user, new ScheduleNowBody("Topic", "", "1", "2", "1", date, time, "1")).execute().body().isStatus());
        assertTrue(service().scheduleTYPETest(user, new ScheduleNowBody("TYPE", "", "2", "5", "2", date, time, "1")).execute().body().isStatus());

        // From the bulk-test dialog: the option list.
        FragmentReplaceActivity bulk = open(5);
        // The options dialog's list callback is called directly with index 1 and the text
        // Practice, as a tap on the second option would do.
        MaterialDialog options = (MaterialDialog) ShadowDialog.getLatestDialog();
        options.onItemSelected(options, new View(bulk), 1, "Practice", false);
        waitFor(() -> shown(bulk) instanceof PracticeListFragment);
        View practice = firstRow(bulk);
        assertEquals("Geometry", text(practice, R.id.text_view_topic_name));
        practice.findViewById(R.id.button_start_test).performClick();
        Intent test = waitForNextStarted(bulk);
        assertEquals(LiveQuestionsActivity.class.getName(), test.getComponent().getClassName());
        // With true as the default, false comes back only when the extra is present and false, so
        // the practice start must send it explicitly.
        assertEquals(false, test.getBooleanExtra(ScheduleTestListAdapter.EXTRA_QUESTIONS_DATA, true));

        // From the drawer's tests hub: the three buttons.
        FragmentReplaceActivity hub = open(1);
        // Item 1's chooser has a button for each list; btnTypeList shows the TYPE test scheduled
        // above.
        tap(ShadowDialog.getLatestDialog(), R.id.btnTypeList);
        waitFor(() -> shown(hub) instanceof TypeListFragment);
        View type = firstRow(hub);
        assertEquals("Kinematics", text(type, R.id.text_view_topic_name));
        assertEquals("TYPE", text(type, R.id.text_view_type));
        type.findViewById(R.id.button_start_test).performClick();
        assertEquals(LiveQuestionsActivity.class.getName(), waitForNextStarted(hub).getComponent().getClassName());

        FragmentReplaceActivity none = open(1);
        // This user scheduled only a practice test and a TYPE test, so the Now list must be empty.
        // The empty text replaces the hidden RecyclerView.
        tap(ShadowDialog.getLatestDialog(), R.id.btnNowList);
        waitFor(() -> none.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("No tests scheduled yet", text(none, R.id.tv_empty));
        assertEquals(View.GONE, none.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void listsShowTheServerMessageWhenItAnswersStatusFalse() throws Exception {
        // There is no logIn here, so the server answers the list request with status false. The
        // message it sends is shown in place of the empty text.
        FragmentReplaceActivity loggedOut = open(1);
        tap(ShadowDialog.getLatestDialog(), R.id.btnPracticeList);
        waitFor(() -> loggedOut.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("Unknown user, please log in again", text(loggedOut, R.id.tv_empty));
        assertEquals(View.GONE, loggedOut.findViewById(R.id.recycler_view).getVisibility());
    }

    /** A list chosen, then the screen recreated (turned): the list stays and no chooser opens. */
    @Test
    public void aChosenListStaysWhenTheScreenIsRecreated() throws Exception {
        // The activity is built through an ActivityController rather than open, so that the same
        // controller can recreate it.
        ActivityController<FragmentReplaceActivity> lists = Robolectric.buildActivity(FragmentReplaceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentReplaceActivity.class).putExtra(FragmentReplaceActivity.ARG_ITEM_ID, 1)).setup();
        tap(ShadowDialog.getLatestDialog(), R.id.btnPracticeList);
        waitFor(() -> shown(lists.get()) instanceof PracticeListFragment);
        // The chooser is kept so the check after recreation can tell whether a new dialog was
        // shown: a new one would become the latest dialog.
        Dialog chooser = ShadowDialog.getLatestDialog();
        lists.recreate();
        // The condition holds at once, so this returns after waitFor's first check; it gives the
        // recreated activity one pass before the assertions.
        waitFor(() -> true);
        assertTrue(shown(lists.get()) instanceof PracticeListFragment);
        assertEquals(chooser, ShadowDialog.getLatestDialog());
    }

    @Test
    public void schedulingAtAPastTimeShowsTheServerRefusal() throws Exception {
        logIn();
        FragmentReplaceActivity activity = open(0);
        tap(ShadowDialog.getLatestDialog(), R.id.btnSchedule);
        waitFor(() -> shown(activity) instanceof ScheduleTestYourselfFutureFragment);
        ScheduleTestYourselfFutureFragment form = (ScheduleTestYourselfFutureFragment) shown(activity);
        fillCascade(form.getView(), CASCADE.length);

        Calendar past = Calendar.getInstance();
        // One hour back; just after midnight this also moves the date to the day before, which is
        // still in the past.
        past.add(Calendar.HOUR_OF_DAY, -1);
        pickDateAndTime(activity, R.id.pick_date, R.id.pick_time, past);
        schedule(activity);
        // The server's refusal arrives as a toast, and the form must stay open so the user can
        // pick another time.
        waitForToast("Please pick a date and time in the future");
        assertTrue(!activity.isFinishing());
    }

    /**
     * A server whose catalogue has no subjects answers GetSubjects with an empty list and status
     * false: the message is shown and the cascade stops before the subject row.
     */
    @Test
    public void emptySubjectListStopsTheCascadeWithTheServerMessage() throws Exception {
        // The stub server's data file is read from a path relative to the working directory, and
        // its subjects are replaced by an empty array.
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(
                Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        data.add("subjects", new JsonArray());
        File file = File.createTempFile("no-subjects", ".json");
        // The temporary file is removed when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // stub.data is set only around StubServer.start and cleared right after, so it does not
        // carry into servers started later.
        System.setProperty("stub.data", file.getPath());
        // Port 0 lets the system choose a free port, which empty.port() then reports for the base
        // URL.
        StubServer empty = StubServer.start(0);
        System.clearProperty("stub.data");
        // The current base URL is saved so the finally block can point the app back at the shared
        // server.
        String base = System.getProperty(RetrofitClient.BASE_URL_PROPERTY);
        // RetrofitClient keeps its client in the static field sInstance. Nulling it keeps the app
        // from reusing a client built for the old base URL.
        Field client = RetrofitClient.class.getDeclaredField("sInstance");
        client.setAccessible(true);
        try {
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + empty.port() + "/");
            client.set(null, null);
            FragmentReplaceActivity activity = open(0);
            tap(ShadowDialog.getLatestDialog(), R.id.btnNow);
            waitFor(() -> shown(activity) instanceof TestYourselfNowFragment);
            // Only the pattern row is filled; the subject request then comes back empty, so the
            // subject row and Schedule must stay GONE.
            fillCascade(shown(activity).getView(), 1);
            waitForToast("No subjects found");
            assertEquals(View.GONE, activity.findViewById(R.id.linear_layout_subject).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.button_schedule_test).getVisibility());
        } finally {
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY, base);
            // The field is nulled again after the base URL is restored, so later tests don't reuse
            // a client bound to the server that is stopped next.
            client.set(null, null);
            empty.stop();
        }
    }

    /** Each list (1) and test yourself now and later (0), left before its first reply arrives. */
    @Test
    public void leavingBeforeTheFirstReplyArrives() throws Exception {
        logIn();
        // Each pair holds an item id and the chooser button that leads to one screen. All five
        // screens are tried in turn within one logged-in session.
        for (int[] screenAndButton : new int[][]{{1, R.id.btnNowList}, {1, R.id.btnPracticeList}, {1, R.id.btnTypeList},
                {0, R.id.btnNow}, {0, R.id.btnSchedule}}) {
            leaveBeforeTheReply(screenAndButton[0], screenAndButton[1]);
        }
    }

    /** After a whole cascade, another subject: its topic must be picked again, old levels are gone. */
    @Test
    public void anotherSubjectAsksForItsTopicAgain() throws Exception {
        logIn();
        FragmentReplaceActivity activity = open(0);
        tap(ShadowDialog.getLatestDialog(), R.id.btnNow);
        waitFor(() -> shown(activity) instanceof TestYourselfNowFragment);
        View form = shown(activity).getView();
        fillCascade(form, CASCADE.length);
        waitFor(() -> activity.findViewById(R.id.button_schedule_test).getVisibility() == View.VISIBLE);
        ((Spinner) form.findViewById(R.id.spinner_subject)).setSelection(2);
        Spinner topic = form.findViewById(R.id.spinner_topic);
        // Light at index 1 of the topic spinner shows that the new subject's topics have arrived.
        waitFor(() -> "Light".equals(topic.getItemAtPosition(1)));
        // The topic is back on its unpicked entry, so Schedule must be refused with the topic
        // toast.
        click(activity, R.id.button_schedule_test);
        waitFor(() -> true);
        assertEquals("Please select topic!", latestToast());
        // The level spinner must be emptied rather than keep the levels of the old subject.
        assertEquals(0, ((Spinner) form.findViewById(R.id.spinner_level)).getCount());
    }
}
