/*
 * Walks package buying through its screens against the stub server: each test signs up a fresh
 * user over the HTTP API, starts activities under Robolectric, taps through them and checks texts,
 * toasts, dialogs and the next started intent. The helpers share the work: newUser makes the
 * logged-in user, buy records a package straight on the server, page waits until the package pager
 * is filled, popupList digs out the popup menu's list, and setPaid switches the stub gateway
 * between unpaid and paid. The paid flag is static, so each test that sets it puts it back in a
 * finally block and later tests start unpaid.
 */
package com.gardera.android.app.tys.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.StubServerTest;
import com.gardera.android.app.tys.models.SignUpResponse;
import com.gardera.android.app.tys.util.PreferenceUtil;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stub.ebs.EbsGateway;

/**
 * Buying a first package (J12), the package options and the upgrade (J13), and the ways Enroll
 * Now goes, against the stub server with users signed up through its HTTP API.
 */
public class BuyPackageTest extends StubServerTest {

    /** Signs a new user up (the OTP read off the server's console), logged in with a filled profile; returns the id. */
    private static String newUser() throws Exception {
        String mobile = newMobile();
        // The email is built from the mobile, so a distinct mobile also gives a distinct email for
        // the sign-up.
        SignUpResponse user = signUpAndLogIn(mobile, "b" + mobile + "@mail.example", "Buyer");
        prefs().setUserFatherGuardianName("Guardian");
        prefs().setUserFatherGuardianEmail("guardian@mail.example");
        return user.getUserId();
    }

    private static void buy(String userId, int packageId) throws Exception {
        // Records the purchase on the server directly, skipping the screens; it passes only when
        // the reply text contains "true", e.g. package 1 with subject 1 for 1200.
        assertTrue(post("getdatadb", "{\"package_id\":" + packageId + ",\"subject_ids\":\"1\",\"amount\":\"1200\"}", userId).contains("true"));
    }

    private static void setPaid(boolean paid) throws Exception {
        // paid is a static field of EbsGateway, so it is read and set with a null target and stays
        // set for every later use until reset.
        Field field = EbsGateway.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }

    /** Waits for the pager to hold count package pages and returns the view of page position. */
    private static View page(final Activity activity, final int count, int position) throws Exception {
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager_packages);
        // Waits for an exact page count, so an adapter that exists but holds a different number of
        // packages keeps the wait going.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null && pager.getAdapter().getCount() == count;
            }
        });
        pager.setCurrentItem(position);
        idle();
        return ((PackageListActivity.PackageListAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static CheckBox subject(Activity activity, int position) {
        idle();
        // getChildAt counts laid-out rows only, so position is a row on screen; idling first lets
        // the list lay out after a package is selected.
        return (CheckBox) ((RecyclerView) activity.findViewById(R.id.subject_list)).getChildAt(position);
    }

    /** The list of the popup menu shown last. */
    private static ListView popupList(Activity activity) {
        idle();
        // The shadow window manager keeps every view added as a window; the last one is taken as
        // the popup just opened.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
        List<View> found = new ArrayList<>();
        // Breadth-first walk: children are appended to the same list being scanned, the first
        // ListView met is returned, and null comes back when the tree has none.
        found.add(views.get(views.size() - 1));
        for (int i = 0; i < found.size(); i++) {
            if (found.get(i) instanceof ListView) {
                return (ListView) found.get(i);
            }
            if (found.get(i) instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) found.get(i)).getChildCount(); c++) {
                    found.add(((ViewGroup) found.get(i)).getChildAt(c));
                }
            }
        }
        return null;
    }

    /** Picks the item of the given id from the package options, or fails when it is not offered. */
    private static boolean hasOption(ListView list, int itemId, boolean pick) {
        // Returns true when a row carries that menu id, clicking it only when pick is set; false
        // when no row matches, which callers assert for options that must be absent.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                if (pick) {
                    // A fresh row view is built for the click, with the position also passed as
                    // the row id.
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                    idle();
                }
                return true;
            }
        }
        return false;
    }

    /** Enroll Now, Proceed: the screen it opens, or null. */
    private static Intent enroll(MainActivity main) {
        click(main.findViewById(R.id.llBuyPackage));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnProceed));
        // nextStarted gives null when the tap started nothing, which the no-upgrade case relies
        // on.
        return nextStarted(main);
    }

    @Test
    public void newUserBuysAPackageUnpaidThenPaid() throws Exception {
        newUser();
        MainActivity main = startMain();
        click(main.findViewById(R.id.button_buy_package));
        // Starting with the intent the dashboard fired hands the screen the same extras.
        FirstBuyPackageActivity buy = start(FirstBuyPackageActivity.class, nextStarted(main));
        page(buy, 2, 0);
        final ViewPager pager = (ViewPager) buy.findViewById(R.id.view_pager_packages);
        // The first adapter is kept so the wait below can tell when the class choice has replaced
        // it.
        final Object class10 = pager.getAdapter();
        ((Spinner) buy.findViewById(R.id.spinner_class_list)).setSelection(1);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != class10;
            }
        });
        // After the class change the pager again holds two packages; Gold is the second.
        View gold = page(buy, 2, 1);
        assertEquals("Gold", ((TextView) gold.findViewById(R.id.text_view_package_name)).getText().toString());
        assertEquals("Total ₹3000", ((TextView) gold.findViewById(R.id.text_view_total_amount)).getText().toString());
        click(gold.findViewById(R.id.button_select_package));
        assertEquals("Physics", subject(buy, 0).getText().toString());
        subject(buy, 0).performClick();
        subject(buy, 1).performClick();
        // Two subjects ticked keep the total at ₹3000, matching the summary "Gold, 2 subject(s)".
        assertEquals("Pay ₹3000 for Gold", text(buy, R.id.button_pay));
        click(buy.findViewById(R.id.button_pay));

        PaymentSuccessfulActivity pay = start(PaymentSuccessfulActivity.class, nextStarted(buy));
        // With paid false the gateway reports UNPAID, so the screen shows a failure with retry and
        // cancel.
        assertEquals("Payment failed", text(pay, R.id.tv_payment_success_title));
        assertEquals("Payment status: UNPAID", text(pay, R.id.tv_status));
        assertEquals("Gold, 2 subject(s): ₹3000", text(pay, R.id.tv_payment_summary));
        click(pay.findViewById(R.id.btn_retry));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_button).getVisibility());
        click(pay.findViewById(R.id.btn_cancel));
        assertTrue(pay.isFinishing());

        // Set before the second payment screen starts so its status check sees a paid order.
        setPaid(true);
        try {
            final PaymentSuccessfulActivity paid = start(PaymentSuccessfulActivity.class);
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text(paid, R.id.tv_payment_success_title).equals("Payment successful");
                }
            });
            click(paid.findViewById(R.id.btn_payment_success));
            assertEquals(MainActivity.class.getName(), nextStarted(paid).getComponent().getClassName());
        } finally {
            setPaid(false);
        }
        // Main is started again so the dashboard reloads the package just bought.
        main = startMain();
        assertEquals("Gold - Class 12", text(main, R.id.tvPackage));
        assertEquals("3000", text(main, R.id.tvAmount));
    }

    @Test
    public void packageOptionsListSubjectsAndUpgradePaysTheDifference() throws Exception {
        // The user already holds package 1 with Mathematics, for 1200.
        buy(newUser(), 1);
        MainActivity main = startMain();
        click(main.findViewById(R.id.image_button_more_package));
        ListView options = popupList(main);
        // Holding a package removes Buy Now from the options and adds Subjects.
        assertFalse(hasOption(options, R.id.popup_buy_now, false));
        assertTrue(hasOption(options, R.id.popup_subjects, true));
        assertEquals("[Mathematics]", ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().toString());
        click(main.findViewById(R.id.image_button_more_package));
        assertTrue(hasOption(popupList(main), R.id.popup_upgrade, true));

        PackageListActivity upgrade = start(PackageListActivity.class, nextStarted(main));
        View gold = page(upgrade, 1, 0);
        assertEquals("Pay ₹1200 more", ((TextView) gold.findViewById(R.id.text_view_total_amount)).getText().toString());
        click(gold.findViewById(R.id.button_select_package));
        // The subject already owned comes pre-checked, so paying needs no new tick.
        assertTrue(subject(upgrade, 0).isChecked());
        click(upgrade.findViewById(R.id.button_pay));
        PaymentSuccessfulActivity pay = start(PaymentSuccessfulActivity.class, nextStarted(upgrade));
        assertEquals("Gold, 1 subject(s): ₹1200", text(pay, R.id.tv_payment_summary));
    }

    @Test
    public void enrollNowGoesByThePackageFlags() throws Exception {
        newUser();
        MainActivity main = startMain();
        click(main.findViewById(R.id.image_button_more_package));
        ListView options = popupList(main);
        // Without a package Subjects is absent and Buy Now opens the first-buy screen, as Enroll
        // Now does.
        assertFalse(hasOption(options, R.id.popup_subjects, false));
        assertTrue(hasOption(options, R.id.popup_buy_now, true));
        assertEquals(FirstBuyPackageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertEquals(FirstBuyPackageActivity.class.getName(), enroll(main).getComponent().getClassName());

        // Each case signs up its own user, so the package flags of one case never carry into the
        // next.
        buy(newUser(), 1);
        assertEquals(PackageListActivity.class.getName(), enroll(startMain()).getComponent().getClassName());

        // Package 2 leaves nothing to upgrade: Enroll Now starts no screen and the dashboard shows
        // a message instead.
        buy(newUser(), 2);
        main = startMain();
        assertNull(enroll(main));
        ArrayList<View> message = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(message, "No more packages to upgrade", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(message.isEmpty());
    }

    @Test
    public void payingNeedsSubjectsAndAnUnrecordedPaymentCanBeSentAgain() throws Exception {
        newUser();
        FirstBuyPackageActivity buy = start(FirstBuyPackageActivity.class);
        click(page(buy, 2, 0).findViewById(R.id.button_select_package));
        click(buy.findViewById(R.id.button_pay));
        // Paying with no subject ticked only toasts and starts nothing.
        assertEquals("Please select subjects", latestToast());
        assertNull(nextStarted(buy));

        subject(buy, 0).performClick();
        click(buy.findViewById(R.id.button_pay));
        // Class 2 is set after Pay but before the payment screen sends the record, so the server
        // answers that the package is not offered for it; restoring class 1 and tapping retry-send
        // records it and the screen turns successful.
        PreferenceUtil.getInstance(buy).setClassId(2);
        setPaid(true);
        try {
            final PaymentSuccessfulActivity pay = start(PaymentSuccessfulActivity.class, nextStarted(buy));
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return pay.findViewById(R.id.layout_payment_status).getVisibility() == View.VISIBLE;
                }
            });
            assertEquals("This package is not offered for the class", text(pay, R.id.tv_payment_status));
            PreferenceUtil.getInstance(buy).setClassId(1);
            click(pay.findViewById(R.id.btn_retry_send));
            waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text(pay, R.id.tv_payment_success_title).equals("Payment successful");
                }
            });
        } finally {
            setPaid(false);
        }
    }
}
