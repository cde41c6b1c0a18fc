/*
 * Hosts one of several test screens in the single container R.id.content_fragment, choosing which
 * from the int stored under ARG_ITEM_ID in the launching intent's extras. After the layout, view
 * binding and toolbar are set up, onCreate calls parseReplaceFragment only when the container is
 * empty. That method sets a title and then either installs a fragment directly or opens a chooser
 * dialog, whose buttons set a new title and pass a fragment to setCurrentFragment. Cancel in the
 * custom button dialogs finishes the activity. The MaterialDialog list choosers are stored in a
 * field so onPause and onStop can dismiss them, while the custom dialogs live only in local
 * variables.
 */
package com.gardera.android.app.tys.ui.activities.choosetest;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.ui.fragment.PlanTestForMeFragment;
import com.gardera.android.app.tys.ui.fragment.practice.PracticeScheduleFutureFragment;
import com.gardera.android.app.tys.ui.fragment.practice.PracticeScheduleNowFragment;
import com.gardera.android.app.tys.ui.fragment.tests.NowListFragment;
import com.gardera.android.app.tys.ui.fragment.tests.PracticeListFragment;
import com.gardera.android.app.tys.ui.fragment.tests.TypeListFragment;
import com.gardera.android.app.tys.ui.fragment.testyourself.ScheduleTestYourselfFutureFragment;
import com.gardera.android.app.tys.ui.fragment.testyourself.TestYourselfNowFragment;
import com.gardera.android.app.tys.ui.fragment.type.TypeNowFragment;
import com.gardera.android.app.tys.ui.fragment.type.TypeScheduleFutureFragment;
import com.gardera.android.app.tys.util.Utils;

public class FragmentReplaceActivity extends AbsBaseActivity {
    /**
     * Used as the back stack entry name when setCurrentFragment is asked to add to the back stack.
     */
    private final static String TAG = "FragmentReplaceActivity";
    /**
     * Intent extra key whose int value selects the screen: 0 to 5 map to the cases in
     * parseReplaceFragment, and -1 or any other value shows nothing.
     */
    public static final String ARG_ITEM_ID = "arg_item_id";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    /**
     * Set only by the button handlers of the showNew* dialogs; fragments installed directly for
     * item 3 or from the MaterialDialog list choosers do not update it.
     */
    Fragment fragment;
    /**
     * The list chooser most recently opened by a MaterialDialog.Builder method, kept so lifecycle
     * callbacks can dismiss it; null before any is opened and after onPause or onStop has
     * dismissed it.
     */
    private MaterialDialog dialog;

    /**
     * Locks the screen to landscape when Utils.isTablet reports a tablet for these resources, and
     * to portrait otherwise.
     */
    private void loadStoreScreenOrientation() {
        if (Utils.isTablet(getResources())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_replace);
        // Binding must follow setContentView so the @BindView fields find R.id.toolbar and
        // R.id.app_bar_layout in the inflated layout; setupToolbar then receives the bound
        // toolbar.
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        // Runs after the toolbar is set up so the titles set here show in it. A screen recreated
        // with a fragment already chosen keeps that fragment and shows no chooser.
        if (getSupportFragmentManager().findFragmentById(R.id.content_fragment) == null) {
            parseReplaceFragment();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal = true;
        // The toolbar's Up button closes this screen rather than navigating to a parent; on API 21
        // and above finishAfterTransition lets any shared element return transition play before
        // finishing.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
                break;
            default:
                // Other menu items go to the base class, whose answer becomes the return value;
                // the handled Up item returns true.
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }

    private void parseReplaceFragment() {
        // With no extras at all the method does nothing, leaving the container empty and the title
        // unchanged.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so extras without ARG_ITEM_ID behave
            // like item 0 and open the test yourself chooser.
            int itemId = bundle.getInt(ARG_ITEM_ID);
            Fragment f = null;
            if (itemId != -1) {
                // Only item 3 places a fragment at once; items 0, 1, 2 and 4 open the custom
                // button dialogs and item 5 opens a MaterialDialog list. A value outside 0 to 5
                // matches no case and leaves f null. Example: itemId 3 sets the title "Plan test
                // for me" and installs PlanTestForMeFragment with no back stack entry.
                switch (itemId) {
                    case 0:
                        setTitle("Test your self");
                        showNewTestYourSelfDialog();
                        break;
                    case 1:
                        setTitle("Upcoming test(s)");
                        showNewUpcomingDialog();
                        break;
                    case 2:
                        setTitle("Test your previous year exam");
                        showNewTypeTestDialog();
                        break;
                    case 3:
                        setTitle("Plan test for me");
                        f = new PlanTestForMeFragment();
                        break;
                    case 4:
                        setTitle("Practice Test");
                        showNewPracticeDialog();
                        break;
                    case 5:
                        setTitle("Scheduled Tests");
                        showUpcomingDialog();
                        break;

                }
                // f stays null in every dialog case, because those fragments are installed later
                // from the dialog's click handlers.
                if (f != null) {
                    setCurrentFragment(f, false);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses an open list chooser when the activity leaves the foreground, and clears the
        // field so a later callback does not dismiss it again; the custom Dialog choosers are not
        // held in this field and are not touched here.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onPause runs before onStop and clears the field, so this block only acts if a list
        // chooser was assigned after onPause.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void showUpcomingDialog() {
        // Builder.show() builds and displays the dialog and returns it, which is what gets stored
        // in the field; the order of the items fixes their indices in the callback.
        dialog = new MaterialDialog.Builder(this).title("Select option").items("Now", "Practice",
                "TYPE").itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(final MaterialDialog dialog, final View itemView, final int
                    which, final CharSequence text) {
                Fragment f = null;
                // which is the zero-based position of the tapped item: tapping "Practice" gives 1,
                // which sets the title "Practice list" and installs PracticeListFragment.
                switch (which) {
                    case 0:
                        setTitle("Now list");
                        f = NowListFragment.newInstance();
                        break;
                    case 1:
                        setTitle("Practice list");
                        f = PracticeListFragment.newInstance();
                        break;
                    case 2:
                        setTitle("TYPE list");
                        f = TypeListFragment.newInstance();
                        break;
                }
                if (f != null) {
                    setCurrentFragment(f, false);
                }
            }
        }).show();
    }

    /**
     * Two-item list chooser mapping index 0 to TestYourselfNowFragment and index 1 to
     * ScheduleTestYourselfFutureFragment, each with its own title; the callback's dialog parameter
     * shadows the field.
     */
    private void showDialogTestYourSelf() {
        dialog = new MaterialDialog.Builder(this).title("Select option").items("Now", "Schedule future test").itemsCallback(new MaterialDialog
                .ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                Fragment f = null;
                switch (which) {
                    case 0:
                        setTitle("Take test now");
                        f = TestYourselfNowFragment.newInstance();
                        break;
                    case 1:
                        setTitle("Schedule future test");
                        f = ScheduleTestYourselfFutureFragment.newInstance();
                        break;
                }
                if (f != null) {
                    setCurrentFragment(f, false);
                }
            }
        }).show();
    }

    /**
     * Same pattern as the test yourself list, titled "Practice test", mapping index 0 to
     * PracticeScheduleNowFragment and index 1 to PracticeScheduleFutureFragment.
     */
    private void showPracticeDialog() {
        dialog = new MaterialDialog.Builder(this).title("Practice test").items("Now", "Schedule future test").itemsCallback(new MaterialDialog.ListCallback
                () {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                Fragment f = null;
                switch (which) {
                    case 0:
                        setTitle("Schedule practice now");
                        f = PracticeScheduleNowFragment.newInstance();
                        break;
                    case 1:
                        setTitle("Schedule practice future test");
                        f = PracticeScheduleFutureFragment.newInstance();
                        break;
                }
                if (f != null) {
                    setCurrentFragment(f, false);
                }
            }
        }).show();
    }

    /**
     * Same pattern for the TYPE screens: index 0 installs TypeNowFragment and index 1 installs
     * TypeScheduleFutureFragment.
     */
    private void showTYPEDialogType() {
        dialog = new MaterialDialog.Builder(this).title("Select option").items("Now", "Schedule future test").itemsCallback(new MaterialDialog.ListCallback
                () {
            @Override
            public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                Fragment f = null;
                switch (which) {
                    case 0:
                        setTitle("Schedule now");
                        f = TypeNowFragment.newInstance();
                        break;
                    case 1:
                        setTitle("Schedule future test");
                        f = TypeScheduleFutureFragment.newInstance();
                        break;
                }
                if (f != null) {
                    setCurrentFragment(f, false);
                }
            }
        }).show();
    }

    /**
     * Replaces whatever fragment is in R.id.content_fragment with the given one. Every call in
     * this class passes false, so no back stack entry is recorded and a replaced fragment cannot
     * be restored by popping the back stack.
     */
    public void setCurrentFragment(Fragment fragment, boolean addToBackStack) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_fragment, fragment);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(TAG);
        }
        // commit schedules the transaction to run on the main thread later rather than at once,
        // and throws IllegalStateException if called after the activity's state has been saved.
        fragmentTransaction.commit();
    }

    /**
     * Custom chooser for item 0, built from R.layout.layout_test_schedule and offering take now,
     * schedule, or cancel. It is cancelable, so Back closes it without finishing the activity,
     * which leaves the container empty.
     */
    public void showNewTestYourSelfDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.layout_test_schedule);

        // The layout must define btnNow, btnSchedule and btnCancel; otherwise findViewById returns
        // null and the setOnClickListener calls below throw.
        Button btnNow = (Button) dialog.findViewById(R.id.btnNow);
        Button btnSchedule = (Button) dialog.findViewById(R.id.btnSchedule);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        // These parameters make the dialog window span the full screen width while being only as
        // tall as its content.
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lWindowParams);

        btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first keeps the chooser from covering the new screen; the newInstance
                // result is checked for null before it is committed.
                dialog.dismiss();
                setTitle("Take test now");
                fragment = TestYourselfNowFragment.newInstance();
                if (fragment != null) {
                    setCurrentFragment(fragment, false);
                }
            }
        });

        btnSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setTitle("Schedule test");
                fragment = ScheduleTestYourselfFutureFragment.newInstance();
                if (fragment != null) {
                    setCurrentFragment(fragment, false);
                }
            }
        });

        // Cancel closes the whole screen, since without a choice the container has nothing to
        // show.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });

        // The dialog was just created and has not been shown, so this check always passes and
        // shows it.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Same three-button layout as the test yourself chooser, but not cancelable, so Back does not
     * close it and only Now, Schedule or Cancel can dismiss it. Now installs
     * PracticeScheduleNowFragment titled "Practice test"; Schedule installs
     * PracticeScheduleFutureFragment titled "Schedule practice test".
     */
    public void showNewPracticeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_test_schedule);

        Button btnNow = (Button) dialog.findViewById(R.id.btnNow);
        Button btnSchedule = (Button) dialog.findViewById(R.id.btnSchedule);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lWindowParams);

        btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setTitle("Practice test");
                fragment = PracticeScheduleNowFragment.newInstance();
                if (fragment != null) {
                    setCurrentFragment(fragment, false);
                }
            }
        });

        btnSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setTitle("Schedule practice test");
                fragment = PracticeScheduleFutureFragment.newInstance();
                if (fragment != null) {
                    setCurrentFragment(fragment, false);
                }
            }
        });

        // Cancel is the only way out without choosing, and it finishes the activity.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Non-cancelable chooser for item 2 with the same layout, installing TypeNowFragment titled
     * "Type test" or TypeScheduleFutureFragment titled "Schedule type test".
     */
    public void showNewTypeTestDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_test_schedule);

        Button btnNow = (Button) dialog.findViewById(R.id.btnNow);
        Button btnSchedule = (Button) dialog.findViewById(R.id.btnSchedule);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lWindowParams);

        btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setTitle("Type test");
                fragment = TypeNowFragment.newInstance();
                if (fragment != null) {
                    setCurrentFragment(fragment, false);
                }
            }
        });

        btnSchedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setTitle("Schedule type test");
                fragment = TypeScheduleFutureFragment.newInstance();
                if (fragment != null) {
                    setCurrentFragment(fragment, false);
                }
            }
        });

        // Because the dialog is not cancelable, this button is the only way out without choosing;
        // it ends the activity.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Cancelable chooser for item 1, built from R.layout.layout_upcomimg_test with three list
     * buttons plus Cancel. It offers the same three list fragments as showUpcomingDialog, but as
     * buttons instead of list items.
     */
    public void showNewUpcomingDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        // This layout must define btnNowList, btnPracticeList, btnTypeList and btnCancel, or the
        // listener calls below fail on a null view.
        dialog.setContentView(R.layout.layout_upcomimg_test);

        Button btnNowList = (Button) dialog.findViewById(R.id.btnNowList);
        Button btnPracticeList = (Button) dialog.findViewById(R.id.btnPracticeList);
        Button btnTypeList = (Button) dialog.findViewById(R.id.btnTypeList);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lWindowParams);

        btnNowList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setTitle("Now list");
                fragment = NowListFragment.newInstance();
                if (fragment != null) {
                    setCurrentFragment(fragment, false);
                }
            }
        });

        btnPracticeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setTitle("Practice list");
                fragment = PracticeListFragment.newInstance();
                if (fragment != null) {
                    setCurrentFragment(fragment, false);
                }
            }
        });

        btnTypeList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                setTitle("TYPE list");
                fragment = TypeListFragment.newInstance();
                if (fragment != null) {
                    setCurrentFragment(fragment, false);
                }
            }
        });

        // Cancel finishes the activity, whereas Back only closes this cancelable dialog and leaves
        // an empty container.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                finish();
            }
        });

        // Always true for the freshly created dialog, so it is shown at once.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
