/*
 * Checks ShowTestFinishedActivity against the results the stub server computes from saved answers.
 * save() sends answers straight through the service, as the question screen does, and the test id
 * is stored with setStudentTestId before the screen opens so that the screen lists it. results()
 * waits for the list to hold an exact card count, card() scrolls to one card and returns its bound
 * view, and assertShownWhole checks that a value fits inside its row. Sign-up and scheduling come
 * from TakeTestTest's static helpers.
 */
package com.gardera.android.app.tys.ui.activities.questions;

import static com.gardera.android.app.tys.ui.activities.questions.TakeTestTest.liveTest;
import static com.gardera.android.app.tys.ui.activities.questions.TakeTestTest.press;
import static com.gardera.android.app.tys.ui.activities.questions.TakeTestTest.settle;
import static com.gardera.android.app.tys.ui.activities.questions.TakeTestTest.signUpTestTaker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.StubServerTest;
import com.gardera.android.app.tys.models.schedule.GetMockQuestions;
import com.gardera.android.app.tys.models.schedule.SendQuestionData;
import com.gardera.android.app.tys.ui.activities.ShowTestFinishedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * J18: the results screen shows what the stub server computes from the answers a test saved.
 */
public class ShowResultsTest extends StubServerTest {

    /** Saves one answer (0 skips) as the question screen does. */
    private static void save(GetMockQuestions.GetCategoryMockDataResult test, int question, int answer) throws Exception {
        // Each save must succeed on the server; the user id is stored as a string and parsed here,
        // so a user must be signed up first.
        assertTrue(service().submitLivePerQuestion(headers(), new SendQuestionData(2, 3, 1, Integer.parseInt(prefs().getUserId()),
                test.getDuration(), question, test.getStudenttestId(), 0, answer, test.getCategoryId())).execute().body().isStatus());
    }

    private static RecyclerView results(ShowTestFinishedActivity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list fills in after the screen loads, so the item count is polled until it equals
        // count exactly, rather than read once.
        waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static View card(RecyclerView list, int position) {
        // Scrolling first makes the row get a bound view holder; for a row off screen
        // findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The value is laid out within its row's padding, at the phone size, so all of it shows. */
    private static void assertShownWhole(View value) {
        View row = (View) value.getParent();
        assertTrue(value.getWidth() > 0);
        // A zero width means the value was never laid out, and a right edge past the row's inner
        // edge means part of the text is cut off.
        assertTrue(value.getRight() <= row.getWidth() - row.getPaddingRight());
    }

    @Test
    public void theResultOfATestIsComputedFromItsSavedAnswers() throws Exception {
        signUpTestTaker();
        GetMockQuestions.GetCategoryMockDataResult test = liveTest("1");
        save(test, 1, 12);
        save(test, 1, 11); // sent again, wrong: it replaces the right one
        save(test, 2, 0);  // skipped: not attempted
        save(test, 3, 33);
        prefs().setStudentTestId(test.getStudenttestId());

        // Worked from the saves above: question 1 ends on the wrong 11, question 2 is skipped and
        // question 3's 33 is right, so there are 2 attempts, 1 right and 1 wrong, and the 0.25
        // taken for the wrong one leaves 1 − 0.25 = 0.75.
        View card = card(results(start(ShowTestFinishedActivity.class), 1), 0);
        assertEquals("Algebra basics", text(card, R.id.text_view_topic_name));
        assertEquals("2", text(card, R.id.text_view_total_attempt));
        assertEquals("1", text(card, R.id.text_view_total_answered));
        assertEquals("1", text(card, R.id.text_view_total_wrong_answered));
        assertEquals("0.75", text(card, R.id.text_view_total_obtained_marks));
        for (int value : new int[]{R.id.text_view_total_attempt, R.id.text_view_total_answered,
                R.id.text_view_total_wrong_answered, R.id.text_view_total_obtained_marks}) {
            assertShownWhole(card.findViewById(value));
        }

        View details = card.findViewById(R.id.linear_layout_more_details);
        // The details start hidden; text_view_more toggles them and switches its own label between
        // more and less.
        assertEquals(View.GONE, details.getVisibility());
        press(card.findViewById(R.id.text_view_more));
        assertEquals(View.VISIBLE, details.getVisibility());
        assertEquals("0.25", text(card, R.id.text_view_total_negative_marks));
        // Settling after the expand lets the newly shown row be laid out before its width is
        // checked.
        settle();
        assertShownWhole(card.findViewById(R.id.text_view_total_negative_marks));
        assertEquals("less", text(card, R.id.text_view_more));
        press(card.findViewById(R.id.text_view_more));
        assertEquals(View.GONE, details.getVisibility());
        assertEquals("more", text(card, R.id.text_view_more));
    }

    @Test
    public void idZeroListsAllTheUsersResultsAndAUserWithNoneSeesTheEmptyText() throws Exception {
        signUpTestTaker();
        // Id 0 lists every result of the user, as the second half shows with two tests, so a user
        // with none sees the empty text.
        prefs().setStudentTestId(0);
        ActivityController<ShowTestFinishedActivity> none = Robolectric.buildActivity(ShowTestFinishedActivity.class).setup();
        // The loop checks the empty state once when the screen is new and once more after a
        // recreation, such as a rotation causes.
        for (int turn = 0; turn < 2; turn++) { // and again once turned, having saved no results
            View empty = none.get().findViewById(R.id.tv_empty);
            waitFor(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals("No test results yet", ((TextView) empty).getText().toString());
            assertEquals(0, ((RecyclerView) none.get().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            none.recreate();
        }

        // Two tests are scheduled with no answers saved, yet each still gets a card, and the one
        // scheduled later comes first.
        liveTest("1");
        liveTest("3");
        // The id is set to 0 again after the two schedulings, so the screen opens with id 0
        // whatever they stored.
        prefs().setStudentTestId(0);
        RecyclerView list = results(start(ShowTestFinishedActivity.class), 2);
        assertEquals("Geometry basics", text(card(list, 0), R.id.text_view_topic_name));
        assertEquals("Algebra basics", text(card(list, 1), R.id.text_view_topic_name));
    }
}
