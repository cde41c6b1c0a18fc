/*
 * Checks the signed-in home screen (MainActivity), the tests hub (DashboardActivity) and the
 * splash screen, using Robolectric against the server that StubServerTest provides. Each test
 * first puts its data on the server through direct posts: a signed-up user, then optionally a
 * purchase and a schedule. Only then does it start the screen, because the screen reads that data
 * when it loads. Results are read from views, ShadowDialog's latest dialog, toasts and the next
 * started Intent. Login, theme and flags live in shared preferences, so a flag written before
 * startMain changes what the next screen shows.
 */
package com.gardera.android.app.tys.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.StubServerTest;
import com.gardera.android.app.tys.ui.activities.choosetest.DashboardActivity;
import com.gardera.android.app.tys.ui.activities.choosetest.FragmentReplaceActivity;
import com.gardera.android.app.tys.util.ColorUtil;
import com.gardera.android.app.tys.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * The dashboard (J7), its look (J8), the drawer and tests hub (J9) and the start with a stored
 * login (J1), against the stub server with a user signed up through its HTTP API.
 */
public class DashboardTest extends StubServerTest {

    /**
     * Signs a new user up (the OTP is read off the server's console), stores the login the way
     * the app does after OTP verification and returns the user id.
     */
    static String logIn() throws Exception {
        // The email is built from the mobile number, so the user is unique whenever the number is.
        // The name "Dash User" is what the drawer header test expects to read back.
        String mobile = newMobile();
        return signUpAndLogIn(mobile, "d" + mobile + "@mail.example", "Dash User").getUserId();
    }

    /** Buys a package on the server and schedules one live test today at 11:59 PM. */
    static void buyAndSchedule(String userId, int packageId, int classId, int subjectId, int testId) throws Exception {
        // Success is judged by the reply merely containing "true". The amount posted here, "2400",
        // is the value the dashboard test later expects in tvAmount.
        assertTrue(post("getdatadb", "{\"package_id\":" + packageId + ",\"class_id\":" + classId
                + ",\"subject_ids\":\"" + subjectId + "\",\"amount\":\"2400\"}", userId).contains("true"));
        // A test can only be scheduled once its package is bought, so the purchase post must come
        // first.
        schedule(userId, testId);
    }

    static void schedule(String userId, int testId) throws Exception {
        // Locale.US keeps the date digits ASCII whatever the default locale is. The date is the
        // device's today, the same day that dayCell is later asked to find.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The reply must contain "true"; the fixed 11:59 PM is the time the detail and bulk
        // dialogs are checked against.
        assertTrue(post("ScheduleLiveTest", "{\"date\":\"" + today + "\",\"time\":\"11:59 PM\",\"question_pattern_id\":1,\"test_id\":"
                + testId + ",\"type\":\"live\"}", userId).contains("true"));
    }

    /** The calendar cell showing the given day of this month. */
    private static TextView dayCell(Activity activity, int day) {
        // Child 1 of the calendar view holds the week rows, and each row holds TextView day cells.
        // The search returns the first cell whose text equals the day number. It returns null when
        // none matches, so a caller that dereferences the result then fails with a
        // NullPointerException.
        ViewGroup weeks = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.calendarView)).getChildAt(1);
        for (int w = 0; w < weeks.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) weeks.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                TextView cell = (TextView) week.getChildAt(d);
                if (cell.getText().toString().equals(String.valueOf(day))) {
                    return cell;
                }
            }
        }
        return null;
    }

    /**
     * Throws if the dialog has no view with that id, or if that view is not a TextView.
     */
    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsPackageStatsAndTodaysTest() throws Exception {
        String userId = logIn();
        buyAndSchedule(userId, 2, 1, 1, 1);
        final MainActivity main = startMain();

        // Package name, amount, scheduled count (one test) and zero practice time all come from
        // the single purchase and schedule made just above.
        assertEquals("Gold - Class 10", text(main, R.id.tvPackage));
        assertEquals("2400", text(main, R.id.tvAmount));
        assertEquals("1", text(main, R.id.tvScheduledTests));
        assertEquals("00:00:00", text(main, R.id.tvPractice));
        // Compound drawables are ordered left, top, right, bottom, so index 3 is the marker under
        // today's date that shows a scheduled test.
        TextView today = dayCell(main, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        assertNotNull(today.getCompoundDrawables()[3]);
        // Tapping the marked day opens a dialog with the test's topic and time. Cancelling it
        // before the pull keeps it from being the latest dialog later.
        assertTrue(today.performClick());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Topic: Algebra", dialogText(dialog, R.id.tvTopicName));
        assertEquals("11:59 PM", dialogText(dialog, R.id.tvTime));
        dialog.findViewById(R.id.btnCancel).performClick();

        // A second test scheduled meanwhile shows after pulling the page down.
        schedule(userId, 2);
        pullDown((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh));
        // The count only changes once the refresh reply arrives, so the test waits for "2" rather
        // than asserting it at once.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(main, R.id.tvScheduledTests).equals("2");
            }
        });
    }

    /**
     * What a pull on the page hands on: Robolectric doesn't run the spinner's view animation at
     * whose end SwipeRefreshLayout calls its listener, so the listener is called here.
     */
    private static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // The listener is held in the private field mListener, read here by reflection. A rename
        // of that field in the support library would throw NoSuchFieldException, and an unset
        // listener would throw NullPointerException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // Nothing here switches the spinner on, so this checks that the listener itself set the
        // refreshing state.
        assertTrue(layout.isRefreshing());
    }

    @Test
    public void bulkTestDialogOnPackageFourUntilCancelled() throws Exception {
        // This package, class, subject and test combination makes the bulk-test dialog appear on
        // start. The main layout stays hidden while the dialog is up.
        buyAndSchedule(logIn(), 4, 2, 3, 6);
        MainActivity main = startMain();
        Dialog bulk = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(bulk, R.id.tvDescription).endsWith(" 11:59 PM"));
        assertEquals(View.GONE, main.findViewById(R.id.llMainLayout).getVisibility());
        assertTrue(bulk.findViewById(R.id.btnHome).performClick());
        Intent scheduled = nextStarted(main);
        assertEquals(FragmentReplaceActivity.class.getName(), scheduled.getComponent().getClassName());
        // Home hands the same item id 5 that the hub's "Scheduled tests" entry passes, as the hub
        // test shows.
        assertEquals(5, scheduled.getIntExtra("arg_item_id", -1));

        // Tapping home did not dismiss the offer for good, so a new start shows the dialog again.
        main = startMain();
        bulk = ShadowDialog.getLatestDialog();
        assertTrue(bulk.isShowing());
        assertTrue(bulk.findViewById(R.id.btnCancel).performClick());
        // Cancelling reveals the main layout only after some work completes, so the test waits for
        // it.
        waitFor(visible(main, R.id.llMainLayout));
        startMain();
        // After a cancel, a further start opens no new dialog, so the latest dialog is still the
        // cancelled one.
        assertEquals(bulk, ShadowDialog.getLatestDialog());
    }

    /**
     * Builds a condition for waitFor that is true once the view with that id is VISIBLE.
     */
    private static Callable<Boolean> visible(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    @Test
    public void silentProfileFetchStoresGuardianDetailsOnlyWhenMissing() throws Exception {
        String userId = logIn();
        PreferenceUtil prefs = PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        // Email and mobile are read back from the stored login so the update applies to the
        // signed-in user. Only father_name is new.
        post("ProfileUpdation", "{\"name\":\"Dash User\",\"email\":\"" + prefs.getUserEmail() + "\",\"mobile\":\""
                + prefs.getUserNumber() + "\",\"father_name\":\"Guardian One\"}", userId);
        // No tap is needed: starting the dashboard fetches the profile in the background and
        // stores the guardian name, so the test polls preferences.
        startMain();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).getUserFatherGuardianName().equals("Guardian One");
            }
        });
    }

    @Test
    public void userWithoutPackageSeesBuyCardAndProfileWarning() throws Exception {
        // Signed up but with nothing bought: the buy card shows, the registered card and the
        // more-options button are gone, and the package reads "No package".
        logIn();
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.llNonRegistered).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llRegisteredUser).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.image_button_more_package).getVisibility());
        assertEquals("No package", text(main, R.id.tvPackage));
        // Trying to buy shows a "Warning!" dialog rather than a purchase screen.
        click(main, R.id.button_buy_package);
        assertEquals("Warning!", ((MaterialDialog) ShadowDialog.getLatestDialog()).getTitleView().getText().toString());
    }

    /**
     * Depth-first search for the first ListView in a view tree; it returns null when there is
     * none. The loop condition checks for ViewGroup on every pass, so a leaf view that is not a
     * list skips the loop.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void moreOptionsOffersUpgradeAndListsBoughtSubjects() throws Exception {
        buyAndSchedule(logIn(), 2, 1, 1, 1);
        MainActivity main = startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.llRegisteredUser).getVisibility());
        click(main, R.id.image_button_more_package);
        // The popup menu is the most recently added window, so the list is searched in the last
        // window view.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        ListView popup = listIn(windows.get(windows.size() - 1));
        assertEquals(2, popup.getAdapter().getCount());
        assertEquals("Subjects", ((MenuItem) popup.getAdapter().getItem(0)).getTitle().toString());
        // A null view and id 0 are enough to fire the item listener. idle(0) then runs the posted
        // work that shows the subjects dialog.
        popup.performItemClick(null, 0, 0);
        idle(0);
        assertEquals("[Mathematics]", ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().toString());
    }

    /** The stored upgrade flag shows the button though the load failed and brought no subjects. */
    @Test
    public void moreOptionsAfterAFailedLoad() throws Exception {
        // No logIn here, so the stored user is empty and the dashboard load fails with the
        // "Unknown user" toast. The upgrade flag, written first under "is_upgrade", still shows
        // the button.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_upgrade", true).apply();
        MainActivity main = startMain();
        assertEquals("Unknown user, please log in again", latestToast());
        click(main, R.id.image_button_more_package);
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // With the flag but no subjects, the popup has one entry, against two for a user who
        // bought a package.
        assertEquals(1, listIn(windows.get(windows.size() - 1)).getAdapter().getCount());
    }

    /** A test next month on day N: tapping day N of this month shows no test. */
    @Test
    public void dayTapShowsOnlyATestOfThatMonth() throws Exception {
        String userId = logIn();
        assertTrue(post("getdatadb", "{\"package_id\":2,\"class_id\":1,\"subject_ids\":\"1\",\"amount\":\"2400\"}", userId).contains("true"));
        // plusMonths clamps to the last valid day. On Jan 31 it gives Feb 28 (non-leap), so day 28
        // of January is tapped. LocalDate.toString already gives the yyyy-MM-dd form the server
        // takes.
        LocalDate next = LocalDate.now().plusMonths(1);
        assertTrue(post("ScheduleLiveTest", "{\"date\":\"" + next + "\",\"time\":\"10:00 AM\",\"question_pattern_id\":1,\"test_id\":1,\"type\":\"live\"}", userId).contains("true"));
        MainActivity main = startMain();
        Dialog before = ShadowDialog.getLatestDialog();
        assertTrue(dayCell(main, next.getDayOfMonth()).performClick());
        // The latest dialog is unchanged, possibly still null, which shows the tap opened nothing.
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void accentChoiceRestartsInThatThemeAndSurvivesRestart() throws Exception {
        logIn();
        MainActivity main = startMain();
        // idle(0) lets the colour list lay out. Without it findViewHolderForAdapterPosition(3) can
        // return null.
        click(main, R.id.iv_selected_color);
        MaterialDialog colours = (MaterialDialog) ShadowDialog.getLatestDialog();
        idle(0);
        assertTrue(colours.getRecyclerView().findViewHolderForAdapterPosition(3).itemView.performClick());
        // Choosing a colour finishes the activity and starts a fresh MainActivity. The choice is
        // stored as "blue" under "accent_color".
        assertTrue(main.isFinishing());
        Intent restart = nextStarted(main);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("blue", PreferenceManager.getDefaultSharedPreferences(main).getString("accent_color", ""));
        // The restarted activity is built from the restart Intent, so the accent attribute
        // resolves through its theme to the expected colour value.
        assertEquals(0xFF448AFF, ColorUtil.resolveColor(start(MainActivity.class, restart), R.attr.colorAccent));
    }

    @Test
    public void dayNightToggleAndSettingsScreenSwitchTheme() throws Exception {
        logIn();
        MainActivity main = startMain();
        ToggleButton dayNight = main.findViewById(R.id.switch_day_night);
        // A fresh user starts in day mode. One tap shows the toast and restarts the activity with
        // the toggle on.
        assertFalse(dayNight.isChecked());
        dayNight.performClick();
        assertEquals("Switching to night mode", latestToast());
        assertTrue(main.isFinishing());
        MainActivity night = start(MainActivity.class, nextStarted(main));
        assertTrue(((ToggleButton) night.findViewById(R.id.switch_day_night)).isChecked());

        // The settings screen flips the same choice back; returning from it restarts the dashboard.
        ((NavigationView) night.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        // Advances 300 ms after the drawer action, then reads the started settings Intent.
        idle(300);
        Intent settingsIntent = nextStarted(night);
        SettingsActivity settings = start(SettingsActivity.class, settingsIntent);
        ListView list = settings.findViewById(android.R.id.list);
        // Every preference whose key is "is_dark" is clicked through its own row view, which flips
        // the stored choice.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("is_dark".equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
            }
        }
        // The result is delivered as cancelled, yet the dashboard still finishes and restarts, now
        // in day mode.
        shadowOf(night).receiveResult(settingsIntent, Activity.RESULT_CANCELED, null);
        assertTrue(night.isFinishing());
        MainActivity day = start(MainActivity.class, nextStarted(night));
        assertFalse(((ToggleButton) day.findViewById(R.id.switch_day_night)).isChecked());
    }

    /**
     * Fires a drawer menu action, advances 300 ms and returns the next started Intent. A null
     * return makes assertOpens throw a NullPointerException.
     */
    private static Intent drawer(MainActivity main, int item) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(item, 0);
        idle(300);
        return nextStarted(main);
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndLogoutClearsUser() throws Exception {
        logIn();
        MainActivity main = startMain();
        NavigationView nav = main.findViewById(R.id.navigation_view);
        // The header shows the name given at sign-up, and tapping it opens the profile.
        assertEquals("Dash User", ((TextView) nav.getHeaderView(0).findViewById(R.id.title)).getText().toString());
        assertTrue(nav.getHeaderView(0).performClick());
        assertOpens(ProfileActivity.class, nextStarted(main));
        assertOpens(DashboardActivity.class, drawer(main, R.id.nav_tests));
        assertOpens(ShowTestFinishedActivity.class, drawer(main, R.id.nav_result));
        assertOpens(SetPasswordActivity.class, drawer(main, R.id.nav_set_password));
        assertOpens(ProfileActivity.class, drawer(main, R.id.nav_profile));
        assertOpens(SettingsActivity.class, drawer(main, R.id.nav_settings));
        nav.getMenu().performIdentifierAction(R.id.nav_privacy_policy, 0);
        // The privacy policy opens an ACTION_VIEW Intent rather than one of the app's screens.
        assertEquals(Intent.ACTION_VIEW, nextStarted(main).getAction());

        // Logout runs last because it finishes the activity and clears the stored login and user
        // id, which the assertions below check.
        assertOpens(ChooseLoginActivity.class, drawer(main, R.id.nav_logout));
        assertTrue(main.isFinishing());
        assertFalse(PreferenceUtil.getInstance(main).getUserLogin());
        assertEquals("", PreferenceUtil.getInstance(main).getUserId());
    }

    @Test
    public void setOrChangePasswordItemFollowsStoredFlag() throws Exception {
        logIn();
        // With the default flag, only "set password" is visible.
        Menu menu = ((NavigationView) startMain().findViewById(R.id.navigation_view)).getMenu();
        assertTrue(menu.findItem(R.id.nav_set_password).isVisible());
        assertFalse(menu.findItem(R.id.nav_change_password).isVisible());

        PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setShowPasswordSet(true);
        // Visibility is decided when the screen starts, so after the flag changes a new
        // MainActivity is needed to see the swap.
        MainActivity main = startMain();
        menu = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
        assertFalse(menu.findItem(R.id.nav_set_password).isVisible());
        assertTrue(menu.findItem(R.id.nav_change_password).isVisible());
        assertOpens(ChangePasswordActivity.class, drawer(main, R.id.nav_change_password));
    }

    @Test
    public void testsHubOpensTestYourselfAndScheduledTests() {
        // The hub needs no login. Entry 0 hands id 0 and entry 1 hands id 5 to
        // FragmentReplaceActivity.
        DashboardActivity hub = start(DashboardActivity.class);
        ListView items = hub.findViewById(R.id.list_items);
        assertEquals("Test your self", items.getAdapter().getItem(0));
        assertEquals("Scheduled tests", items.getAdapter().getItem(1));
        items.performItemClick(null, 0, 0);
        assertEquals(0, nextStarted(hub).getIntExtra(FragmentReplaceActivity.ARG_ITEM_ID, -1));
        items.performItemClick(null, 1, 1);
        Intent scheduled = nextStarted(hub);
        assertOpens(FragmentReplaceActivity.class, scheduled);
        assertEquals(5, scheduled.getIntExtra(FragmentReplaceActivity.ARG_ITEM_ID, -1));
    }

    @Test
    public void splashWithStoredLoginOpensDashboard() throws Exception {
        logIn();
        SplashActivity splash = start(SplashActivity.class);
        // The splash only moves on after the clock is advanced by 1300 ms. With a stored login it
        // opens MainActivity and finishes itself.
        idle(1300);
        assertOpens(MainActivity.class, nextStarted(splash));
        assertTrue(splash.isFinishing());
    }
}
