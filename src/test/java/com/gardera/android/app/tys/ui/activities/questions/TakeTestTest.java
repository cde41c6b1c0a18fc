/*
 * Drives LiveQuestionsActivity and MockQuestionsActivity through whole tests against the stub
 * server: answering, skipping, jumping by the number strip, the finish and time-up dialogs, and
 * the countdown. The static helpers are shared with ShowResultsTest: signUpTestTaker creates a
 * user, and liveTest and mockTest schedule a test for the current time, find it as the highest id
 * in the list and fetch its questions. Live questions reach the screen through preferences, with
 * only a flag in the intent, while mock questions travel in the intent itself. The timer tests
 * take the service intent the activity started, run CountDownService from it themselves, and
 * advance the clock with idle.
 */
package com.gardera.android.app.tys.ui.activities.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.gardera.android.app.tys.CountDownService;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.StubServerTest;
import com.gardera.android.app.tys.adapter.RecyclerQuestionNumberAdapter;
import com.gardera.android.app.tys.models.ListLiveTestResponse;
import com.gardera.android.app.tys.models.TestId;
import com.gardera.android.app.tys.models.schedule.GetMockQuestions;
import com.gardera.android.app.tys.models.schedule.MockTestSchedule;
import com.gardera.android.app.tys.models.schedule.ScheduleTestBody;
import com.gardera.android.app.tys.models.send.MockQuestionBody;
import com.gardera.android.app.tys.ui.activities.ShowTestFinishedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * J17: a scheduled test is taken on the question screens against the stub server.
 */
public class TakeTestTest extends StubServerTest {

    /** Signs a new user up with the OTP the stub server prints, and stores them as the app does. */
    static void signUpTestTaker() throws Exception {
        // The email is built from the mobile, so each new number also gives a new email.
        String mobile = newMobile();
        signUpAndLogIn(mobile, "taker" + mobile + "@example.com", "Test Taker");
    }

    /**
     * Date plus 12-hour time with an AM/PM marker; the US locale keeps the marker as "AM" or "PM"
     * whatever the default locale is, so 14:05 becomes "02:05 PM".
     */
    private static String[] now() {
        LocalDateTime now = LocalDateTime.now();
        return new String[]{now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                now.format(DateTimeFormatter.ofPattern("hh:mm a", Locale.US))};
    }

    /**
     * Takes the largest id as the test just scheduled, which relies on new tests getting higher
     * ids; an empty list gives 0.
     */
    private static int newest(List<ListLiveTestResponse.GetCatMockDataResult.ScheduleMockTest> tests) {
        int id = 0;
        for (ListLiveTestResponse.GetCatMockDataResult.ScheduleMockTest t : tests) id = Math.max(id, t.getId());
        return id;
    }

    /** Schedules a live test for now and fetches its questions, stored as the Now list's Start does. */
    static GetMockQuestions.GetCategoryMockDataResult liveTest(String testId) throws Exception {
        String[] now = now();
        assertTrue(service().scheduleLiveTest(headers(), new ScheduleTestBody("Test yourself now", prefs().getUserId(), "1",
                testId, now[0], now[1])).execute().body().isStatus());
        // The new test's id is found afterwards from the live list, using its highest id.
        int id = newest(service().liveTestList(headers()).execute().body().getGetCatLiveDataResult().getScheduleMockTest());
        GetMockQuestions.GetCategoryMockDataResult test = service().getLiveQuestions(headers(), new MockQuestionBody(String.valueOf(id)))
                .execute().body().getGetCategoryMockDataResult();
        // The fetched questions are stored where the Now list's Start leaves them, and the same
        // object is returned so callers can use its ids when saving answers.
        prefs().saveLiveQuestionsData(test);
        return test;
    }

    /** The intent of the Now list's Start: the questions travel in preferences, the live flag as an extra. */
    static Intent startLive(String testId) throws Exception {
        liveTest(testId);
        return new Intent().putExtra("extra_questions_data", true);
    }

    /** Schedules a mock test for now and fetches its questions, as the mock screens do. */
    static GetMockQuestions mockTest() throws Exception {
        String[] now = now();
        assertTrue(service().scheduleMockTest(headers(), new MockTestSchedule("Practice", "1", prefs().getUserId(), "1",
                now[0], now[1], "2", "", "", "", "", "1", false)).execute().body().isStatus());
        int id = newest(service().mockTestList(headers()).execute().body().getGetCatMockDataResult().getScheduleMockTest());
        // Unlike liveTest, this stores nothing; the callers put the whole response into the intent
        // as an extra.
        return service().getMockQuestions(headers(), new MockQuestionBody(String.valueOf(id))).execute().body();
    }

    /** Starts the screen as start() does, keeping its controller to drive its lifecycle. */
    static <T extends android.app.Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        // setClass gives the intent its component, and setup() runs the activity from create
        // through resume, so the returned controller can then drive recreate, pause and restart.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
    }

    /** Lets queued work, layout and animations run (no countdown runs beside these screens). */
    static void settle() {
        idle(500);
    }

    static void press(View view) {
        settle();
        // performClick returns true only when a click listener ran, so the assertion catches a
        // view with none; settling on both sides lets earlier work finish and lets the click's
        // effects land.
        assertTrue(view.performClick());
        settle();
    }

    static View page(View pagerView, int position) {
        return ((android.support.v4.app.FragmentStatePagerAdapter) ((ViewPager) pagerView).getAdapter()).getItem(position).getView();
    }

    private static int colour(RecyclerView strip, int position) {
        // The strip shows each question's state as a plain colour background, which is read off
        // its ColorDrawable.
        return ((ColorDrawable) strip.findViewHolderForAdapterPosition(position).itemView.getBackground()).getColor();
    }

    private static void tap(RecyclerView strip, int position) {
        View item = strip.findViewHolderForAdapterPosition(position).itemView;
        // The touch is sent to the strip itself at the item's centre, in the strip's own
        // coordinates, so the strip's touch handling picks the item; the down and up events 50 ms
        // apart form a tap.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Shows the answers of the current page and checks the option at the given index. */
    private static void choose(View page, int option) {
        press(page.findViewById(R.id.button_show_answers));
        // The answers stay hidden until Show answers is pressed; option is the view id of a radio
        // button inside the group, as page 0 uses id 1.
        assertEquals(View.VISIBLE, page.findViewById(R.id.radio_group_answers).getVisibility());
        ((RadioButton) page.findViewById(R.id.radio_group_answers).findViewById(option)).performClick();
    }

    private static void finishDialogOk() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void aLiveTestIsAnsweredPageByPageAndFinishOpensTheResults() throws Exception {
        signUpTestTaker();
        LiveQuestionsActivity activity = start(LiveQuestionsActivity.class, startLive("1"));
        ViewPager pager = activity.findViewById(R.id.pager);
        RecyclerView strip = activity.findViewById(R.id.recycler_view_question_numbers);
        settle();
        // Live test "1" has four questions, and each page hides its answers until they are asked
        // for.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.GONE, page(pager, 0).findViewById(R.id.radio_group_answers).getVisibility());

        press(page(pager, 0).findViewById(R.id.button_show_answers));
        // With the answers shown but none chosen, Submit is refused with a toast and the pager
        // stays on page 0.
        press(activity.findViewById(R.id.button_submit));
        assertEquals("Please select answer!", latestToast());
        assertEquals(0, pager.getCurrentItem());

        ((RadioButton) page(pager, 0).findViewById(1)).performClick();
        press(activity.findViewById(R.id.button_submit));
        // A good submit moves to the next page, which is waited for, and it paints number 0 green
        // for answered.
        waitFor(() -> pager.getCurrentItem() == 1);
        settle();
        assertEquals("Answer submitted successfully", latestToast());
        assertEquals(ContextCompat.getColor(activity, R.color.material_green_accent_700), colour(strip, 0));

        // Skip moves on without an answer and paints number 1 orange.
        press(activity.findViewById(R.id.button_skip));
        waitFor(() -> pager.getCurrentItem() == 2);
        settle();
        assertEquals(ContextCompat.getColor(activity, R.color.material_deep_orange_accent_200), colour(strip, 1));
        // Marked and rebound before its own bind, only the number asked for turns orange.
        ((LiveQuestionsActivity.RecyclerQuestionNumberAdapter) strip.getAdapter()).changeColor(2);
        strip.getAdapter().notifyDataSetChanged();
        settle();
        assertEquals(ContextCompat.getColor(activity, R.color.material_green_accent_700), colour(strip, 0));
        assertEquals(ContextCompat.getColor(activity, R.color.material_deep_orange_accent_200), colour(strip, 2));

        // Tapping a number jumps the pager to that question: first back to 0, then forward to 2.
        tap(strip, 0);
        assertEquals(0, pager.getCurrentItem());
        tap(strip, 2);
        choose(page(pager, 2), 2);
        press(activity.findViewById(R.id.button_submit));
        waitFor(() -> pager.getCurrentItem() == 3);
        // On the last page Finish replaces Submit.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_finish).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.button_submit).getVisibility());

        press(activity.findViewById(R.id.button_finish));
        // Confirming the finish dialog opens the results and closes the test.
        finishDialogOk();
        assertEquals(ShowTestFinishedActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTimerRunsTheChosenMinutesAndEndsTheTestAtZero() throws Exception {
        signUpTestTaker();
        LiveQuestionsActivity activity = start(LiveQuestionsActivity.class, startLive("3"));
        // The activity starts CountDownService with the test's length in milliseconds as
        // COUNT_TIME; test "3" runs ten minutes.
        Intent timer = shadowOf(activity).getNextStartedService();
        assertEquals(TimeUnit.MINUTES.toMillis(10), timer.getLongExtra(LiveQuestionsActivity.COUNT_TIME, 0));

        // The service is run by the test itself from the activity's intent, with start id 1.
        Robolectric.buildService(CountDownService.class, timer).create().startCommand(0, 1);
        idle(1000);
        // After one second the display reads minutes and two-digit seconds, 9:59, and nothing has
        // been started yet.
        assertEquals("9:59", text(activity, R.id.text_view_timer));
        assertNull(nextStarted(activity));

        // Running ten more minutes takes the count past zero, which opens the results and finishes
        // the activity.
        idle(TimeUnit.MINUTES.toMillis(10));
        assertEquals(ShowTestFinishedActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneCountRunsThroughARecreationARestartAndAPauseAndEndsTheTestOnce() throws Exception {
        signUpTestTaker();
        ActivityController<LiveQuestionsActivity> controller = build(LiveQuestionsActivity.class, startLive("3"));
        // The intent from the first start is kept, so the service can be started from it before
        // the recreation's intent is delivered.
        Intent timer = shadowOf(controller.get()).getNextStartedService();
        // Recreated before the first tick (as a tablet turned to landscape is): the whole time again.
        controller.recreate();
        Intent again = shadowOf(controller.get()).getNextStartedService();
        // The activity is recreated before any tick, so it asks again for the whole ten minutes.
        assertEquals(TimeUnit.MINUTES.toMillis(10), again.getLongExtra(LiveQuestionsActivity.COUNT_TIME, 0));

        ServiceController<CountDownService> service = Robolectric.buildService(CountDownService.class, timer).create().startCommand(0, 1);
        idle(TimeUnit.MINUTES.toMillis(1));
        // Worked timeline: one minute runs on the first intent, then the second intent arrives as
        // start id 2; 570 s later, 10.5 minutes in all, the test has not ended, so the second
        // command replaced the first count instead of running beside it.
        service.withIntent(again).startCommand(0, 2);
        idle(TimeUnit.SECONDS.toMillis(570));
        assertNull(nextStarted(controller.get()));

        // Paused again as it runs out: the one registration still ends the test once.
        controller.pause().resume().pause();
        // One more minute brings the total to 11.5 minutes, past the restarted count's end at 11.
        idle(TimeUnit.MINUTES.toMillis(1));
        assertEquals(ShowTestFinishedActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
        // A second check finds nothing more was started, so the end fired only once despite the
        // pause, resume and pause.
        assertNull(nextStarted(controller.get()));
    }

    @Test
    public void leavingThroughTheBackDialogStopsTheTimer() throws Exception {
        signUpTestTaker();
        LiveQuestionsActivity live = start(LiveQuestionsActivity.class, startLive("1"));
        live.onBackPressed();
        finishDialogOk();
        // Leaving a live test through the back dialog stops the countdown service.
        assertEquals(CountDownService.class.getName(), shadowOf(live).getNextStoppedService().getComponent().getClassName());

        ActivityController<MockQuestionsActivity> mock = build(MockQuestionsActivity.class,
                new Intent().putExtra("extra_questions_data", mockTest()));
        mock.get().onBackPressed();
        finishDialogOk();
        // The mock screen is destroyed after the back dialog, then 11 minutes pass, longer than
        // its ten; the absence of a "Time is over" toast shows its timer was stopped.
        mock.pause().stop().destroy();
        idle(TimeUnit.MINUTES.toMillis(11));
        assertNotEquals("Time is over", latestToast());
    }

    @Test
    public void aMockTestSkipsWithOrWithoutAnAnswerPassesAnEmptyEntryAndKeepsItsTimeUpDialog() throws Exception {
        signUpTestTaker();
        GetMockQuestions questions = mockTest();
        // A null entry at index 0 makes the first page one with no question, and the strip still
        // shows a number for it.
        questions.getGetCategoryMockDataResult().getAnsque().add(0, null); // an entry with no question
        ActivityController<MockQuestionsActivity> controller = build(MockQuestionsActivity.class,
                new Intent().putExtra("extra_questions_data", questions));
        ViewPager pager = controller.get().findViewById(R.id.pager);
        RecyclerView strip = controller.get().findViewById(R.id.recycler_view_question_numbers);
        settle();
        // Marked and rebound before its own bind, only the number asked for turns orange.
        ((RecyclerQuestionNumberAdapter) strip.getAdapter()).changeColor(2);
        strip.getAdapter().notifyDataSetChanged();
        settle();
        assertEquals(ContextCompat.getColor(strip.getContext(), R.color.material_grey_400), colour(strip, 0));
        assertEquals(ContextCompat.getColor(strip.getContext(), R.color.material_deep_orange_accent_200), colour(strip, 2));
        // Page 0, the null entry, can still be answered and submitted.
        choose(page(pager, 0), 1);
        press(controller.get().findViewById(R.id.button_submit));
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals("Answer submitted successfully", latestToast());
        settle();
        press(controller.get().findViewById(R.id.button_skip)); // with no answer chosen
        waitFor(() -> pager.getCurrentItem() == 2);
        assertEquals("Question skipped", latestToast());
        choose(page(pager, 2), 1); // the last page has no Submit: Skip sends the answer chosen
        press(controller.get().findViewById(R.id.button_skip));
        waitForToast("Answer submitted successfully");
        // The server counts two attempts: the answer on page 0 and the one Skip sent from the last
        // page; the bare skip is not counted.
        assertEquals("2", service().testResult(headers(), new TestId(questions.getGetCategoryMockDataResult().getStudenttestId()))
                .execute().body().getStudentAllResultResult().getAvailablestudentResult().get(0).getTotalAttempt());

        // At ten minutes the mock shows a time-up dialog instead of leaving at once; the dialog
        // must stay up through stop and restart, and its OK then opens the results.
        idle(TimeUnit.MINUTES.toMillis(10));
        MaterialDialog timeUp = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(timeUp.isShowing());
        controller.pause().stop(); // the app goes to the background and comes back
        assertTrue(timeUp.isShowing());
        controller.restart().resume();
        finishDialogOk();
        assertEquals(ShowTestFinishedActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
    }

    @Test
    public void mockQuestionsGivenAsExtrasRunTheSameWay() throws Exception {
        signUpTestTaker();
        GetMockQuestions questions = mockTest();

        MockQuestionsActivity activity = start(MockQuestionsActivity.class, new Intent().putExtra("extra_questions_data", questions));
        ViewPager pager = activity.findViewById(R.id.pager);
        // The mock timer reads "9: 59", with a space after the colon, unlike the live screen's
        // "9:59", and it already shows this right after the start with no idle.
        assertEquals("9: 59", text(activity, R.id.text_view_timer));
        // Three questions, so Finish appears on page 2 after two submits.
        assertEquals(3, pager.getAdapter().getCount());

        settle();
        press(activity.findViewById(R.id.button_submit));
        assertEquals("Please select answer!", latestToast());
        choose(page(pager, 0), 1);
        press(activity.findViewById(R.id.button_submit));
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals("Answer submitted successfully", latestToast());
        settle();
        choose(page(pager, 1), 0);
        press(activity.findViewById(R.id.button_submit));
        waitFor(() -> pager.getCurrentItem() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button_finish).getVisibility());

        press(activity.findViewById(R.id.button_finish));
        finishDialogOk();
        assertEquals(ShowTestFinishedActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
