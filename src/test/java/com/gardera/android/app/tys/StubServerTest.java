package com.gardera.android.app.tys;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardera.android.app.tys.models.SignUpResponse;
import com.gardera.android.app.tys.models.send.RegisterBody;
import com.gardera.android.app.tys.models.send.SignUpBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.network.RetrofitService;
import com.gardera.android.app.tys.ui.activities.MainActivity;
import com.gardera.android.app.tys.ui.activities.choosetest.FragmentReplaceActivity;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stub.server.StubServer;

/**
 * Base of the tests: the app runs under Robolectric against one stub server on a free loopback
 * port, started once for the whole run and named to RetrofitClient by its base URL setting. It
 * also holds what the tests share: signing users up (with the OTP the server prints in place of
 * an SMS), calling the server, and driving the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubServerTest {

    static {
        if (System.getProperty(RetrofitClient.BASE_URL_PROPERTY) == null) {
            System.setProperty(RetrofitClient.BASE_URL_PROPERTY,
                    "http://127.0.0.1:" + StubServer.start(0).port() + "/");
        }
    }

    @Before
    public void forgetStaleSingletons() throws Exception {
        // PreferenceUtil keeps the first Application's preferences; each test has a new one.
        Field instance = PreferenceUtil.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static long lastMobile = 7000000000L + System.nanoTime() % 900000000L;

    // ------------------------------------------------------------ the server and the user

    /** The app's Retrofit service, pointed at the stub server. */
    protected static RetrofitService service() {
        return RetrofitClient.getInstance().getRetrofitService();
    }

    protected static PreferenceUtil prefs() {
        return PreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The headers the app sends for the stored user. */
    protected static HashMap<String, Object> headers() {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Provider", "xiphias");
        headers.put("UserId", prefs().getUserId());
        headers.put("MobileOrEmail", prefs().getUserEmail());
        return headers;
    }

    /** POSTs a JSON body to the stub server as the given user (or none) and returns the reply. */
    protected static String post(String path, String json, String userId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(RetrofitClient.BASE_URL_PROPERTY) + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (userId != null) {
            c.setRequestProperty("UserId", userId);
        }
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** A ten-digit mobile number that no test of this run has used yet. */
    protected static synchronized String newMobile() {
        return String.valueOf(++lastMobile);
    }

    /**
     * Runs the request and returns what was printed on System.out while it ran (the stub server
     * prints OTPs and mails there); the text is still printed as well.
     */
    protected static String printed(Callable<?> request) throws Exception {
        final PrintStream out = System.out;
        final ByteArrayOutputStream console = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                console.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                out.write(b, off, len);
                console.write(b, off, len);
            }
        }, true));
        try {
            request.call();
        } finally {
            System.setOut(out);
        }
        return console.toString("UTF-8");
    }

    /**
     * The last OTP that the stub server printed, as {@code OTP for <to>: <digits>}, while the
     * request ran; fails when it printed none for that mobile number or email.
     */
    protected static String printedOtp(String to, Callable<?> request) throws Exception {
        Matcher m = Pattern.compile("OTP for " + Pattern.quote(to) + ": (\\d+)").matcher(printed(request));
        String otp = null;
        while (m.find()) {
            otp = m.group(1);
        }
        assertNotNull("no OTP printed for " + to, otp);
        return otp;
    }

    /**
     * Signs a new user up on the server as the sign-up screens do: MobileVerify, then
     * MobileVerifyOTP with the OTP it printed. The device stays logged out.
     */
    protected static SignUpResponse signUp(String mobile, String email, String name) throws Exception {
        String otp = printedOtp(mobile, () -> {
            assertTrue(service().registerUser(new RegisterBody(email, mobile, name)).execute().body().isStatus());
            return null;
        });
        SignUpResponse user = service().verifyOtp(new SignUpBody(mobile, email, name, otp)).execute().body();
        assertTrue(user.isStatus());
        return user;
    }

    /** Signs a new user up and stores the login the way the app does after OTP verification. */
    protected static SignUpResponse signUpAndLogIn(String mobile, String email, String name) throws Exception {
        SignUpResponse user = signUp(mobile, email, name);
        prefs().setRegisterUserInfo(user);
        return user;
    }

    // ------------------------------------------------------------ the screens

    /** Runs the tasks of the main looper that are due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on by the given time, running the tasks that fall due. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper until the condition holds with no call to the server under way, giving
     * the stub server time to answer every request the screens sent.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // A finished call has posted its callback before it stops counting, so idle() runs it.
            boolean quiet = callsUnderWay() == 0;
            idle();
            if (quiet && condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The calls the app's OkHttp client is running, found through the Retrofit service proxy. */
    private static int callsUnderWay() throws Exception {
        Object handler = Proxy.getInvocationHandler(RetrofitClient.getInstance().getRetrofitService());
        Field retrofit = handler.getClass().getDeclaredField("this$0");
        retrofit.setAccessible(true);
        return ((OkHttpClient) ((Retrofit) retrofit.get(handler)).callFactory()).dispatcher().runningCallsCount();
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(latestToast()));
    }

    protected static <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass,
                intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), activityClass));
        return controller.setup().get();
    }

    /**
     * The activity that the given one started last, or null.
     */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the given activity to start another and returns the intent it started. */
    protected static Intent waitForNextStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted(activity)) != null);
        return next[0];
    }

    /**
     * Opens FragmentReplaceActivity with the item id, taps the chooser's button (none for 0), and
     * leaves the screen before the first reply can arrive; then lets that late reply run.
     */
    protected static void leaveBeforeTheReply(int itemId, int button) throws Exception {
        // Not made visible (which runs the looper) and no idle between the request and leaving.
        ActivityController<FragmentReplaceActivity> screen = Robolectric.buildActivity(FragmentReplaceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentReplaceActivity.class)
                        .putExtra(FragmentReplaceActivity.ARG_ITEM_ID, itemId)).create().start().resume();
        if (button != 0) {
            assertTrue(ShadowDialog.getLatestDialog().findViewById(button).performClick());
            screen.get().getSupportFragmentManager().executePendingTransactions();
        }
        screen.pause().stop().destroy();
        waitFor(() -> true);
    }

    /** The dashboard, once its first load from the server has ended. */
    protected static MainActivity startMain() throws Exception {
        final MainActivity main = start(MainActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !((SwipeRefreshLayout) main.findViewById(R.id.swipe_refresh)).isRefreshing();
            }
        });
        return main;
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        assertTrue(view.performClick());
        // ButterKnife's click debounce re-enables clicks from a posted task.
        idle();
    }

    /**
     * Taps the date field and the time field and sets both in the picker dialogs that open, as a
     * user does: the day, then OK; the hour and minute on the clock, then OK.
     */
    protected static void pickDateAndTime(Activity activity, int dateField, int timeField, Calendar when) throws Exception {
        click(activity, dateField);
        DatePickerDialog date = shownPicker(activity, DatePickerDialog.class);
        date.onDayOfMonthSelected(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        click(date.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
        click(activity, timeField);
        TimePickerDialog time = shownPicker(activity, TimePickerDialog.class);
        ((RadialPickerLayout) time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_time_picker))
                .setTime(new Timepoint(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE)));
        click(time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok));
    }

    private static <T extends DialogFragment> T shownPicker(Activity activity, Class<T> type) {
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog().isShowing()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " is open");
    }
}
