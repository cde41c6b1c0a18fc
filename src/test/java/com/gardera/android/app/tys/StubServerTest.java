package com.gardera.android.app.tys;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.util.PreferenceUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stub.server.StubServer;

/**
 * Base of the tests: the app runs under Robolectric against one stub server on a free loopback
 * port, started once for the whole run and named to RetrofitClient by its base URL setting.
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

    /**
     * Runs the main looper until the condition holds, giving the stub server time to answer.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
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

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        // ButterKnife's click debounce re-enables clicks from a posted task.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
