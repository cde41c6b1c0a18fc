/*
 * Home dashboard screen. Each time the activity resumes, or when the user pulls to refresh, it
 * loads dashboard data through Retrofit, and parseData fills the package card, the progress arcs
 * and the calendar markers. parseData also stores the is_upgrade, is_maximum_package,
 * is_buyed_enable and is_buy_first flags in the default SharedPreferences. Those stored flags then
 * drive the drawer menu, the more-options button, the package popup and the buy or upgrade
 * routing. Changing the accent color, toggling day/night or returning from settings writes a
 * preference and then finishes and relaunches the activity with its own launch intent. Scheduled
 * tests come as "dd-MM-yyyy" strings, which getDay, getMonth and getYear split to place calendar
 * markers and to match clicked days.
 */
package com.gardera.android.app.tys.ui.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.applandeo.materialcalendarview.CalendarView;
import com.applandeo.materialcalendarview.EventDay;
import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.HomeDetails;
import com.gardera.android.app.tys.models.HomeDetails.Packages;
import com.gardera.android.app.tys.models.HomeDetails.ScheduledTest;
import com.gardera.android.app.tys.models.HomeDetails.StudentProgress;
import com.gardera.android.app.tys.models.HomeDetails.SubjectList;
import com.gardera.android.app.tys.models.ProfileResponse;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.ui.activities.choosetest.DashboardActivity;
import com.gardera.android.app.tys.ui.activities.choosetest.FragmentReplaceActivity;
import com.gardera.android.app.tys.ui.activities.test.TrailTestActivity;
import com.gardera.android.app.tys.util.ColorUtil;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.Utils;

import devlight.io.library.ArcProgressStackView;
import devlight.io.library.ArcProgressStackView.Model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives the day/night toggle's changes through onCheckedChanged. Every field marked with
 * BindView is null until ButterKnife.bind runs in onCreate, so no view may be touched before that
 * call.
 */
public class MainActivity extends AbsBaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.lltestyourself)
    LinearLayout lltestyourself;
    @BindView(R.id.llTrialTest)
    LinearLayout llTrialTest;
    @BindView(R.id.lltypetest)
    LinearLayout lltypetest;
    @BindView(R.id.llptm)
    LinearLayout llptm;
    @BindView(R.id.llBuyPackage)
    LinearLayout llBuyPackage;
    @BindView(R.id.llresult)
    LinearLayout llresult;
    @BindView(R.id.tvPackage)
    TextView tvPackage;
    @BindView(R.id.tvExpires)
    TextView tvExpires;
    @BindView(R.id.ivProfile)
    ImageView ivProfile;
    @BindView(R.id.iv_selected_color)
    ImageView mIvSelectedColor;
    @BindView(R.id.tvProfileName)
    TextView tvProfileName;
    @BindView(R.id.tvRemaining)
    TextView tvRemaining;
    @BindView(R.id.tvScheduledTests)
    TextView tvScheduledTests;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvTestTaken)
    TextView tvTestTaken;
    @BindView(R.id.tvQuestions)
    TextView tvQuestions;
    @BindView(R.id.tvPractice)
    TextView tvPractice;
    @BindView(R.id.tvQAttemted)
    TextView tvQAttemted;
    @BindView(R.id.tvCorrectAnswers)
    TextView tvCorrectAnswers;
    @BindView(R.id.tvWrongAnswers)
    TextView tvWrongAnswers;
    @BindView(R.id.tvtotalQuestions)
    TextView tvtotalQuestions;
    @BindView(R.id.switch_day_night)
    ToggleButton mSwitchDayNight;
    @BindView(R.id.apsv_bg)
    ArcProgressStackView mApsvBg;
    @BindView(R.id.apsv)
    ArcProgressStackView mApsv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.llMainLayout)
    LinearLayout llMainLayout;
    @BindView(R.id.llNonRegistered)
    LinearLayout llNonRegistered;
    @BindView(R.id.llRegisteredUser)
    LinearLayout llRegisteredUser;
    @BindView(R.id.calendarView)
    CalendarView calendarView;

    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.image_button_more_package)
    ImageButton mMoreOptions;
    /**
     * Holds the drawer header inflated by setUpNavigation, or null when no header has been added;
     * setUpNavigation checks it to decide whether to add or remove the header.
     */
    private View navigationDrawerHeader;
    /**
     * Profile image URL taken from the dashboard response. It stays null during the first
     * updateNavigationUi call in onCreate, so the pictures load only after parseData sets it.
     */
    private String profile;
    /**
     * Header text colors derived from the accent color. updateColors sets them before
     * setupToolbarAndNavigationDrawer reads them, so that order in onCreate must be kept.
     */
    private int textColorPrimary;
    private int textColorSecondary;

    /**
     * Today's date, captured once in initializeCalendarView; month is zero-based as Calendar
     * returns it. addCalendarEvents uses these to keep only the current month's tests and to
     * offset from today.
     */
    int dayOfMonth, month, year;
    /**
     * The intent that launched this activity, reused to relaunch it after a theme or color change.
     */
    Intent startIntent;
    /**
     * Marker list handed to the calendar. It is allocated in initializeCalendarView and cleared
     * and refilled by parseData on every successful load.
     */
    List<EventDay> events;
    /**
     * Latest scheduled tests from the dashboard. The list is null before the first load and may
     * also be null in a response, which is why the day-click listener checks it.
     */
    List<ScheduledTest> scheduledTests;
    /**
     * Subjects from the last successful load, read by the package popup menu to build its subjects
     * list.
     */
    private List<SubjectList> mSubjectList;

    @BindView(R.id.cvPackage)
    CardView cvPackage;

    /**
     * ButterKnife setter that applies an integer color to the text of each AppCompatTextView it is
     * given.
     */
    ButterKnife.Setter<AppCompatTextView, Integer> changePrimaryColor = new ButterKnife.Setter<AppCompatTextView, Integer>() {
        @Override
        public void set(@NonNull AppCompatTextView view, Integer value, int index) {
            view.setTextColor(value);
        }
    };
    /**
     * ButterKnife setter that tints each AppCompatImageView with SRC_IN, so the color replaces the
     * image's own colors and keeps only its alpha shape.
     */
    ButterKnife.Setter<AppCompatImageView, Integer> changeImagePrimaryColor = new ButterKnife.Setter<AppCompatImageView, Integer>() {
        @Override
        public void set(@NonNull AppCompatImageView view, Integer value, int index) {
            view.setColorFilter(value, PorterDuff.Mode.SRC_IN);
        }
    };

    String quoteArray[] = new String[]{
            "Life’s true gift lies in your freedom to design it beautifully. With each rise of the sun, you get to chase the opportunity to fill your days with meaning—to live your life the way you choose.",
            "A man who dares to waste one hour of time has not discovered the value of life.",
            "My mission in life is not merely to survive, but to thrive; and to do so with some passion, some compassion, some humor, and some style"
    };

    // the value is treated as a number of seconds
    public String getReadableDurationString(long seconds) {
        // Splits the total into whole hours, then the minutes left after those hours, then the
        // seconds left after all whole minutes. For example, 3725 gives hours 1, minutes 62 - 60 =
        // 2 and seconds 3725 - 3720 = 5, so the result is "01:02:05". %02d only pads to two
        // digits, so 360000 seconds prints as "100:00:00".
        return String.format(Locale.getDefault(), "%02d:%02d:%02d",
                TimeUnit.SECONDS.toHours(seconds),
                TimeUnit.SECONDS.toMinutes(seconds) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds)),
                TimeUnit.SECONDS.toSeconds(seconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds))
        );
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The steps below run in a set order. ButterKnife.bind must come before any view access,
        // updateColors before the drawer header reads its colors, and initializeCalendarView
        // creates the events list that parseData later clears. The first data load happens in
        // onResume, which runs after onCreate, so that list already exists when a response
        // arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer_main);
        ButterKnife.bind(this);
        startIntent = getIntent();
        // Adds a scrolling ticker line showing the text from Utils.getDate.
        setticker(Utils.getDate());
        updateColors();
        setupToolbarAndNavigationDrawer();
        // Pull-to-refresh reruns the same request as onResume, and the callbacks switch the
        // spinner off again.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDashBoardDetails();
            }
        });
        // Sets up the day/night toggle before any data arrives; only later user toggles reach
        // onCheckedChanged.
        setupSwitch();
        updateNavigationUi();
        updateColorBulb();
        initializeCalendarView();
    }

    /**
     * Reloads on every return to the foreground, so figures changed on other screens show up
     * without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadDashBoardDetails();

    }

    private void updateColors() {
        textColorPrimary = getPrimaryTextColor();
        textColorSecondary = getSecondaryTextColor();
        // Paints the root view with the theme's windowBackground attribute, resolved for the
        // current theme.
        findViewById(R.id.root).setBackgroundColor(ColorUtil.resolveColor(MainActivity.this, android.R.attr.windowBackground));
    }

    /**
     * Shows the accent "bulb" tinted with colorAccent and makes it open the color picker.
     */
    private void updateColorBulb() {
        mIvSelectedColor.setVisibility(View.VISIBLE);
        mIvSelectedColor.setColorFilter(ColorUtil.resolveColor(MainActivity.this, R.attr.colorAccent), PorterDuff.Mode.SRC_IN);
        mIvSelectedColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single-choice list of accent color names. The preselected index comes from
                // "selected_color", which defaults to 1 when nothing has been stored.
                new MaterialDialog.Builder(MainActivity.this)
                        .items(Arrays.asList(getResources().getStringArray(R.array.accent_colors)))
                        .itemsCallbackSingleChoice(
                                PreferenceManager.getDefaultSharedPreferences(MainActivity.this).getInt("selected_color", 1),
                                new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        dialog.dismiss();
                                        // The chosen index is used directly against the
                                        // accent_colors_values array, so that array must list
                                        // values in the same order and length as accent_colors.
                                        updateColor(which);
                                        return true;

                                    }
                                })
                        .show();
            }
        });
    }

    /**
     * Moves the calendar to today, prepares the marker list and installs the day-click handler
     * that opens a scheduled test's details.
     */
    @SuppressLint("RestrictedApi")
    private void initializeCalendarView() {
        Calendar calendar = Calendar.getInstance();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        // Sets the same year, month and day it just read, so the instance stays at the current
        // moment, time of day included.
        calendar.set(year, month, dayOfMonth);
        try {
            calendarView.setDate(calendar);
        } catch (OutOfDateRangeException e) {
            e.printStackTrace();
        }
        // Created once here. parseData empties and refills this same list and passes it to the
        // calendar.
        events = new ArrayList<>();
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                // These locals shadow the fields of the same names; they hold the clicked day, not
                // today.
                Calendar calendar = eventDay.getCalendar();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int month = calendar.get(Calendar.MONTH);
                int year = calendar.get(Calendar.YEAR);
                // Nothing happens on a click before a dashboard load has set the list, or when the
                // response carried no tests.
                if (scheduledTests != null) {
                    for (int i = 0; i < scheduledTests.size(); i++) {
                        // The day, month (one-based in the date) and year are compared. The first
                        // test on that date is shown and the remaining tests are skipped.
                        if (day == Integer.parseInt(getDay(scheduledTests.get(i).getDate()))
                                && month + 1 == Integer.parseInt(getMonth(scheduledTests.get(i).getDate()))
                                && year == Integer.parseInt(getYear(scheduledTests.get(i).getDate()))) {
                            showScheduleMessage(scheduledTests.get(i).getDate(), scheduledTests.get(i).getTime(), scheduledTests.get(i).getTopic_name());
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * Adds a marker only when the test falls in the month and year captured at startup; month + 1
     * turns Calendar's zero-based month into the one-based value getMonth returns. The marker date
     * is reached by shifting today by the difference in days. For example, if today is the 10th
     * and the test is on the 25th, it adds 15 days, which stays in the same month.
     */
    @SuppressLint("RestrictedApi")
    public void addCalendarEvents(ScheduledTest scheduledTest) {
        if (Integer.parseInt(getMonth(scheduledTest.getDate())) == (month + 1) && Integer.parseInt(getYear(scheduledTest.getDate())) == year) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, (Integer.parseInt(getDay(scheduledTest.getDate())) - dayOfMonth));
            // Each marker uses the circle drawable and is enabled so the calendar treats its day
            // as clickable.
            EventDay newCalendarEvent = new EventDay(calendar, R.drawable.circle);
            newCalendarEvent.setEnabled(true);
            events.add(newCalendarEvent);
        }
    }

    /**
     * Saves both the chosen index, which preselects the picker next time, and its color value
     * string. It then relaunches the activity so the screen is built again after the change.
     */
    private void updateColor(int selectedIndex) {
        List<String> colorArray = Arrays.asList(getResources().getStringArray(R.array.accent_colors_values));
        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit()
                .putInt("selected_color", selectedIndex)
                .putString("accent_color", colorArray.get(selectedIndex))
                .apply();
        // finish comes before startActivity so the old screen leaves the back stack and a single
        // dashboard remains.
        finish();
        startActivity(startIntent);
    }

    /**
     * Brings the drawer, the profile pictures and the package button in line with the stored
     * flags. It is called once from onCreate and again after each successful load.
     */
    private void updateNavigationUi() {
        try {
            // Any exception while loading the header image is caught and only logged, so a missing
            // header or image view does not stop the menu updates below.
            if (mNavigationView.getHeaderView(0) != null) {
                ImageView imageView = (ImageView) mNavigationView.getHeaderView(0).findViewById(R.id.image);
                if (profile != null) {
                    // Both loads skip Picasso's memory and network caches, so a new photo at the
                    // same URL is fetched again. The same URL is loaded into the drawer header
                    // image and into the dashboard's ivProfile.
                    Picasso.with(this)
                            .load(profile)
                            .placeholder(R.drawable.ic_man)
                            .error(R.drawable.ic_man)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(imageView);
                    Picasso.with(this)
                            .load(profile)
                            .placeholder(R.drawable.ic_man)
                            .error(R.drawable.ic_man)
                            .networkPolicy(NetworkPolicy.NO_CACHE)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .into(ivProfile);
                }
            }

        } catch (Exception ex) {
            Log.d("MainActivity", ex.getLocalizedMessage());
        }

        if (mNavigationView.getMenu() != null) {
            // When "is_upgrade" is false, which includes before any load has stored it, the
            // non-registered layout is shown; otherwise the registered layout is shown. Both
            // branches make the tests and results items visible.
            if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_upgrade", false)) {
                mNavigationView.getMenu().findItem(R.id.nav_tests).setVisible(true);
                mNavigationView.getMenu().findItem(R.id.nav_result).setVisible(true);
                llNonRegistered.setVisibility(View.VISIBLE);
                llRegisteredUser.setVisibility(View.GONE);
            } else {
                llRegisteredUser.setVisibility(View.VISIBLE);
                llNonRegistered.setVisibility(View.GONE);
                mNavigationView.getMenu().findItem(R.id.nav_tests).setVisible(true);
                mNavigationView.getMenu().findItem(R.id.nav_result).setVisible(true);
            }
        }

        // A user who already has a password sees change-password instead of set-password.
        if (PreferenceUtil.getInstance(this).getUserHasSetPassword()) {
            mNavigationView.getMenu().findItem(R.id.nav_set_password).setVisible(false);
            mNavigationView.getMenu().findItem(R.id.nav_change_password).setVisible(true);
        } else {
            mNavigationView.getMenu().findItem(R.id.nav_set_password).setVisible(true);
        }

        // The more-options button appears only when an upgrade is allowed and the user is not
        // already on the maximum package. For example, is_upgrade true with is_maximum_package
        // false shows it; any other pair hides it.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_maximum_package", false)
                && PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_upgrade", false)) {
            mMoreOptions.setVisibility(View.VISIBLE);
        } else {
            mMoreOptions.setVisibility(View.GONE);
        }
    }

    /**
     * Reads night mode from the current configuration by masking uiMode with UI_MODE_NIGHT_MASK.
     */
    private void setupSwitch() {
        int currentNightMode = getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        mSwitchDayNight.setVisibility(View.VISIBLE);
        // setChecked runs before the listener is attached, so the initial state does not fire
        // onCheckedChanged. If it did, the activity would restart itself on every creation.
        mSwitchDayNight.setChecked(currentNightMode == Configuration.UI_MODE_NIGHT_YES);
        mSwitchDayNight.setOnCheckedChangeListener(this);
    }

    private void loadDashBoardDetails() {
        // Shows the refresh spinner for the whole request; both callbacks clear it before doing
        // anything else.
        mSwipeRefresh.setRefreshing(true);
        RetrofitClient.getInstance()
                .getRetrofitService()
                .dashboard(getHeaders())
                .enqueue(new Callback<HomeDetails>() {
                    @Override
                    public void onResponse(@NonNull Call<HomeDetails> call, @NonNull Response<HomeDetails> response) {
                        mSwipeRefresh.setRefreshing(false);
                        // A response is used only when the HTTP call succeeded, a body exists and
                        // the body's own status flag is true.
                        if (response.isSuccessful() && response.body() != null && response.body().status) {
                            parseData(response.body());
                        } else {
                            // On a rejected response the non-registered layout replaces the
                            // registered one, and the server's message is shown when a body came
                            // back.
                            llNonRegistered.setVisibility(View.VISIBLE);
                            llRegisteredUser.setVisibility(View.GONE);
                            if (response.body() != null) {
                                Toast.makeText(MainActivity.this, response.body().message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<HomeDetails> call, @NonNull Throwable t) {
                        mSwipeRefresh.setRefreshing(false);
                        t.printStackTrace();
                        // Canceled calls end silently; other failures show a readable error built
                        // by getReadableError.
                        if (!call.isCanceled()) {
                            Toast.makeText(MainActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Picks the primary text color that reads well over the accent color, depending on whether
     * that accent is light or dark.
     */
    private int getPrimaryTextColor() {
        int accentColor = ColorUtil.resolveColor(this, R.attr.colorAccent);
        boolean isColorLight = ColorUtil.isColorLight(accentColor);
        return ColorUtil.getPrimaryTextColor(this, isColorLight);
    }

    /**
     * Same choice as getPrimaryTextColor, but for the secondary text color.
     */
    private int getSecondaryTextColor() {
        int accentColor = ColorUtil.resolveColor(this, R.attr.colorAccent);
        boolean isColorLight = ColorUtil.isColorLight(accentColor);
        return ColorUtil.getSecondaryTextColor(this, isColorLight);

    }

    /**
     * Fills the whole dashboard from one response. Each numeric field arrives as a string and is
     * parsed here, so a non-numeric packageId, timePracticed or progress percentage throws from
     * the parse calls.
     */
    private void parseData(HomeDetails homeDetails) {
        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The bulk-test dialog replaces the dashboard only when a test is scheduled, the package
        // id is 4 or higher and the user has not pressed cancel on that dialog. For example,
        // packageId "5" with isCancel false hides the main layout, while packageId "3" always
        // shows it.
        if (homeDetails.testSchedule && Integer.parseInt(homeDetails.pakages.packageId) >= 4 && !mSharedPreferences.getBoolean("isCancel", false)) {
            llMainLayout.setVisibility(View.GONE);
            showBulkTest(homeDetails.scheduledDate);
        } else {
            llMainLayout.setVisibility(View.VISIBLE);
        }
        // The URL is stored before updateNavigationUi runs at the end of this method, so that call
        // can load the new picture.
        profile = homeDetails.profile;
        StudentProgress studentProgress = homeDetails.studentProgress;
        // The arcs are redrawn from the progress percentages on every load.
        init(studentProgress);
        mSubjectList = homeDetails.subjectList;
        Packages packages = homeDetails.pakages;
        tvPackage.setText(packages.currentPackage);
        tvExpires.setText(packages.validTill);
        tvRemaining.setText(packages.remenderDays);
        tvAmount.setText(packages.amount);
        tvTestTaken.setText(studentProgress.totalTest);
        tvScheduledTests.setText(studentProgress.testSchedule);
        tvQuestions.setText(studentProgress.speed);
        // timePracticed is read as a count of seconds and shown as hh:mm:ss.
        tvPractice.setText(getReadableDurationString(Long.parseLong(studentProgress.timePracticed)));
        tvQAttemted.setText(studentProgress.totalAttempt);
        tvCorrectAnswers.setText(studentProgress.totalCorrectAnswer);
        tvWrongAnswers.setText(studentProgress.totalWrongAnswer);
        tvtotalQuestions.setText(studentProgress.totalAttempt);
        scheduledTests = homeDetails.scheduledtests;

        // Clearing first keeps repeated loads from stacking duplicate markers in the shared list.
        events.clear();
        if (scheduledTests != null) {
            for (int i = 0; i < homeDetails.scheduledtests.size(); i++) {
                addCalendarEvents(homeDetails.scheduledtests.get(i));
            }
        }
        // The same list object is passed to the calendar after every refill.
        calendarView.setEvents(events);
        // Stores the flags that updateNavigationUi, startBuyPackage, openPackageOptions and
        // isPremiumUser read later; apply writes them in the background.
        PreferenceUtil.getInstance(this).setUserPackageUpgrade(packages.isUpgrade);
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean("is_buyed_enable", homeDetails.isBuyedEnable)
                .putBoolean("is_maximum_package", packages.isMaximumPackage)
                .putBoolean("is_upgrade", packages.isUpgrade)
                .putBoolean("is_buy_first", homeDetails.isBuyFirst)
                .apply();
        // Runs after the flags are stored, so the menu and the more-options button reflect this
        // response.
        updateNavigationUi();
        // May start a second request that fills in the stored profile when the guardian fields are
        // empty.
        silentProfileUpdate();
    }

    /**
     * Non-cancelable prompt for a scheduled bulk test. Its two buttons either open the fragment
     * host with item 5 or dismiss it for good by setting the isCancel flag.
     */
    public void showBulkTest(String scheduledDate) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_bulk_test);

        Button btnHome = (Button) dialog.findViewById(R.id.btnHome);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        TextView tvDescription = (TextView) dialog.findViewById(R.id.tvDescription);
        tvDescription.setText("Your Test is scheduled at " + scheduledDate);

        // Fresh window params make the dialog span the screen width while its height follows its
        // content.
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        lWindowParams.width = WindowManager.LayoutParams.FILL_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lWindowParams);

        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent(MainActivity.this, FragmentReplaceActivity.class);
                intent.putExtra(FragmentReplaceActivity.ARG_ITEM_ID, 5);
                startActivity(intent);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                // Once isCancel is stored, the reload below takes the other branch in parseData
                // and shows the main layout again.
                mSharedPreferences.edit().putBoolean("isCancel", true).apply();
                loadDashBoardDetails();
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

    /**
     * Generic info dialog; type selects what Proceed does. 0 opens the fragment host with item 0,
     * 2 and 3 open their items or the upgrade dialog, 4 opens results, 5 opens the trial test and
     * 6 goes to buying. Any other type only dismisses.
     */
    public void showInfo(String title, String msg, final int type) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_test_info);

        Button btnProceed = (Button) dialog.findViewById(R.id.btnProceed);
        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        TextView tvDescription = (TextView) dialog.findViewById(R.id.tvDescription);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        tvDescription.setText(msg);

        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        lWindowParams.width = WindowManager.LayoutParams.FILL_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lWindowParams);

        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                switch (type) {

                    case 0:
                        Intent intent = new Intent(MainActivity.this, FragmentReplaceActivity.class);
                        intent.putExtra(FragmentReplaceActivity.ARG_ITEM_ID, 0);
                        startActivity(intent);
                        break;
                    case 2:
                        // isPremiumUser is false only when "is_maximum_package" is stored as true,
                        // so only maximum-package users open item 2 directly; everyone else sees
                        // the upgrade dialog. Case 3 follows the same rule.
                        if (!isPremiumUser()) {
                            Intent intent2 = new Intent(MainActivity.this, FragmentReplaceActivity.class);
                            intent2.putExtra(FragmentReplaceActivity.ARG_ITEM_ID, 2);
                            startActivity(intent2);
                        } else {
                            showUpgradeDialog();
                        }
                        break;
                    case 3:
                        if (!isPremiumUser()) {
                            Intent intent3 = new Intent(MainActivity.this, FragmentReplaceActivity.class);
                            intent3.putExtra(FragmentReplaceActivity.ARG_ITEM_ID, 3);
                            startActivity(intent3);
                        } else {
                            showUpgradeDialog();
                        }
                        break;
                    case 4:
                        // Test id 0 is stored before the results screen opens, the same as the
                        // drawer's results item.
                        PreferenceUtil.getInstance(MainActivity.this).setStudentTestId(0);
                        startActivity(new Intent(MainActivity.this, ShowTestFinishedActivity.class));
                        break;
                    case 5:
                        startActivity(new Intent(MainActivity.this, TrailTestActivity.class));
                        break;
                    case 6:
                        // Buying is blocked, and a warning shown instead, while both guardian name
                        // and email are empty.
                        if (!profileUpdateCheck()) {
                            startBuyPackage();
                        }
                        break;
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Shows one scheduled test's date, time and topic in a non-cancelable dialog closed by its
     * only button.
     */
    public void showScheduleMessage(String date, String time, String topic) {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_scheduled_tests);

        Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

        TextView tvTime = (TextView) dialog.findViewById(R.id.tvTime);
        TextView tvDate = (TextView) dialog.findViewById(R.id.tvDate);
        TextView tvTopicName = (TextView) dialog.findViewById(R.id.tvTopicName);

        TextView tvDescription = (TextView) dialog.findViewById(R.id.tvDescription);
        tvTime.setText(time);
        tvDate.setText(date);
        tvTopicName.setText("Topic: " + topic);


        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        lWindowParams.width = WindowManager.LayoutParams.FILL_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setAttributes(lWindowParams);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Adds a single-line text that scrolls from the right edge off to the left forever, inside the
     * ticker_area layout.
     */
    public void setticker(String text) {

        if (text != "") {

            LinearLayout parent_layout = (LinearLayout) this.findViewById(R.id.ticker_area);

            final TextView view = new TextView(this);

            view.setText(text);

            view.setTextColor(Color.WHITE);

            view.setTextSize(20);

            // Measuring with zero specs means UNSPECIFIED, which gives the text's natural width
            // and height before it is laid out.
            view.measure(0, 0);

            float width = view.getMeasuredWidth();

            float height = view.getMeasuredHeight();
            //----for get width of the screen ----------

            float screen_width = this.getWindowManager().getDefaultDisplay().getWidth();


            // Fixes the view to its measured size, with weight 1 inside the ticker layout.
            view.setLayoutParams(new LinearLayout.LayoutParams((int) width, (int) height, 1));

            System.out.println("width and screenwidth are" + width + "/" + screen_width + "///" + view.getMeasuredWidth());

            // The end X is minus the larger of screen width and text width, so the text always
            // leaves fully. For example, with a screen of 1080 and text of 800, textWidth is -280,
            // so the end is -1080. With text of 1500, textWidth is 420, so the end is -1080 - 420
            // = -1500.
            float textWidth = width - screen_width;

            if (textWidth < 0) {
                textWidth = 0 - screen_width;

            } else {
                textWidth = 0 - screen_width - textWidth;

            }

            Animation mAnimation = new TranslateAnimation(screen_width, textWidth, 0, 0);

            // One pass takes 15 seconds whatever the text length, so longer text moves faster;
            // RESTART with INFINITE repeats from the right edge each time.
            mAnimation.setDuration(15000);

            mAnimation.setRepeatMode(Animation.RESTART);

            mAnimation.setRepeatCount(Animation.INFINITE);

            view.setAnimation(mAnimation);

            parent_layout.addView(view);

        }

    }

    /**
     * True only when both the guardian name and the guardian email stored in preferences are
     * empty.
     */
    private boolean silentProfileUpdateCheck() {
        boolean flag = false;
        if (PreferenceUtil.getInstance(this).getUserFatherGuardianName().isEmpty() && PreferenceUtil.getInstance(this).getUserFatherGuardianEmail().isEmpty()) {
            flag = true;

        }
        return flag;
    }

    private void silentProfileUpdate() {
        if (silentProfileUpdateCheck()) {
            // Fetches the profile only while those fields are empty and stores the result through
            // setUserData. Failures are just printed, so the dashboard is unaffected.
            RetrofitClient.getInstance().getRetrofitService().profile(getHeaders()).enqueue(new Callback<ProfileResponse>() {
                @Override
                public void onResponse(@NonNull Call<ProfileResponse> call, @NonNull Response<ProfileResponse> response) {
                    if (response.body() != null && response.body().getGetProfileResult().isStatus() == true) {
                        ProfileResponse.GetProfileResult mGetProfile = response.body().getGetProfileResult();
                        PreferenceUtil.getInstance(MainActivity.this).setUserData(mGetProfile);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ProfileResponse> call, @NonNull Throwable t) {
                    if (!call.isCanceled()) {
                        t.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Draws two stacked sets of three arcs. The background set sits at 100 in pale colors, and the
     * front set uses the correct, wrong and accuracy percentages. Those fields must hold integer
     * strings, or Integer.valueOf throws.
     */
    private void init(StudentProgress body) {
        ArrayList<Model> modelsBg = new ArrayList<>();
        modelsBg.add(new Model("", Float.valueOf(100), ContextCompat.getColor(this, R.color.material_green_200)));
        modelsBg.add(new Model("", Float.valueOf(100), ContextCompat.getColor(this, R.color.material_red_200)));
        modelsBg.add(new Model("", Float.valueOf(100), ContextCompat.getColor(this, R.color.material_light_blue_200)));
        mApsvBg.setModels(modelsBg);
        mApsvBg.animateProgress();
        ArrayList<Model> models = new ArrayList<>();
        models.add(new Model("Correct answers", Integer.valueOf(body.correctPercentage), ContextCompat.getColor(this, R.color.material_green_accent_400)));
        models.add(new Model("Wrong answers", Integer.valueOf(body.wrongPercentage), ContextCompat.getColor(this, R.color.material_red_accent_400)));
        models.add(new Model("Accuracy", Integer.valueOf(body.accuracy), ContextCompat.getColor(this, R.color.material_light_blue_accent_700)));
        mApsv.setModels(models);
        mApsv.animateProgress();
    }

    private void setupToolbarAndNavigationDrawer() {
        setSupportActionBar(mToolbar);
        // The title is set after setSupportActionBar so it lands on the toolbar.
        setTitle(R.string.tys_name);
        setUpNavigation();
    }


    private void setUpNavigation() {
        // Links the toolbar's home button to the drawer; syncState sets the icon to match the
        // drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, mDrawerLayout, mToolbar, R.string.drawer_open, R.string.droawer_closed);
        mDrawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Inflates the header with the stored name and number when none exists; a second call
        // removes the existing header instead.
        if (navigationDrawerHeader == null) {
            navigationDrawerHeader = mNavigationView.inflateHeaderView(R.layout.navigation_header);
            TextView title = (TextView) navigationDrawerHeader.findViewById(R.id.title);
            title.setTextColor(textColorPrimary);
            TextView text = (TextView) navigationDrawerHeader.findViewById(R.id.text);
            text.setTextColor(textColorSecondary);
            title.setText(PreferenceUtil.getInstance(this).getUserName());
            text.setText(PreferenceUtil.getInstance(this).getUserNumber());
            // Tapping the header closes the drawer and opens the profile screen.
            navigationDrawerHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDrawerLayout.closeDrawers();
                    startActivity(new Intent(MainActivity.this, ProfileActivity.class));
                }
            });
        } else {
            mNavigationView.removeHeaderView(navigationDrawerHeader);
            navigationDrawerHeader = null;
        }

        tvProfileName.setText(PreferenceUtil.getInstance(this).getUserName());

        mNavigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
                // The drawer closes first, and each launch below is posted 300 ms later on a
                // Handler.
                mDrawerLayout.closeDrawers();
                boolean handled = true;
                switch (item.getItemId()) {
                    case R.id.nav_tests: {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(MainActivity.this, DashboardActivity.class));
                            }
                        }, 300);
                        break;
                    }
                    case R.id.nav_result: {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PreferenceUtil.getInstance(MainActivity.this).setStudentTestId(0);
                                startActivity(new Intent(MainActivity.this, ShowTestFinishedActivity.class));
                            }
                        }, 300);
                        break;
                    }
                    case R.id.nav_set_password: {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(MainActivity.this, SetPasswordActivity.class));
                            }
                        }, 300);
                        break;
                    }
                    case R.id.nav_change_password: {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(MainActivity.this, ChangePasswordActivity.class));
                            }
                        }, 300);
                        break;
                    }
                    case R.id.nav_profile: {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(MainActivity.this, ProfileActivity.class));
                            }
                        }, 300);
                        break;
                    }
                    case R.id.nav_settings: {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Settings is started for a result; onActivityResult relaunches
                                // this activity when REQ_DARK_MODE comes back.
                                startActivityForResult(new Intent(MainActivity.this, SettingsActivity.class), REQ_DARK_MODE);
                            }
                        }, 300);
                        break;
                    }

                    case R.id.nav_logout: {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The login screen starts before the preferences are cleared and
                                // this activity finishes, so no dashboard stays on the back stack.
                                startActivity(new Intent(MainActivity.this, ChooseLoginActivity.class));
                                PreferenceUtil.getInstance(MainActivity.this).clearAll();
                                MainActivity.this.finish();
                            }
                        }, 300);
                        break;
                    }
                    // Opens the privacy page in a browser at once, without the delay used by the
                    // other items.
                    case R.id.nav_privacy_policy:
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.testapp.example/privacy-policy.html"));
                        startActivity(browserIntent);
                        break;
                    default:
                        // Unknown items return false, so the navigation view does not mark them
                        // selected.
                        handled = false;
                        break;
                }

                return handled;
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Reads mSubjectList, which only a successful dashboard load sets in parseData. The subjects
     * item is removed when the list is missing or empty.
     */
    public void openPackageOptions(View view) {
        // The popup is anchored to the tapped view and aligned to its end edge.
        final PopupMenu popupMenu = new PopupMenu(this, view, Gravity.END);
        popupMenu.getMenuInflater().inflate(R.menu.menu_package_options, popupMenu.getMenu());
        if (mSubjectList == null || mSubjectList.size() == 0) {
            popupMenu.getMenu().removeItem(R.id.popup_subjects);
        }

        // "Buy now" is offered only when the last load allowed buying.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_buyed_enable", false)) {
            popupMenu.getMenu().removeItem(R.id.popup_buy_now);
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.popup_buy_now:
                        // Clears "key" and the stored upgrade flag before buying. The upgrade item
                        // below sets both to true instead.
                        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("key", false).apply();
                        PreferenceUtil.getInstance(MainActivity.this).removeKey("prefs_user_package_upgrade");
                        startBuyPackage();
                        break;
                    case R.id.popup_subjects:
                        if (mSubjectList != null) {
                            List<String> subjects = new ArrayList<>();
                            for (SubjectList subjectList : mSubjectList) {
                                subjects.add(subjectList.subjectName);
                            }
                            new MaterialDialog.Builder(MainActivity.this)
                                    .title("Brought subject(s)")
                                    .items(subjects)
                                    .positiveText(android.R.string.ok)
                                    .show();
                        }

                        break;
                    case R.id.popup_upgrade:
                        PreferenceUtil.getInstance(MainActivity.this).setUserPackageUpgrade(true);
                        PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit().putBoolean("key", true).apply();
                        startUpgradePackage();
                        break;
                }
                // Always returns false, including for items it has already handled.
                return false;
            }
        });
        popupMenu.show();
    }


    private void startUpgradePackage() {
        startActivity(new Intent(this, PackageListActivity.class));
    }

    /**
     * Routes in this order: maximum package shows a snackbar, then buying allowed opens the
     * first-buy screen, then upgrade allowed opens the package list. For example,
     * is_maximum_package false, is_buyed_enable false and is_upgrade true leads to the package
     * list; all three false does nothing.
     */
    private void startBuyPackage() {
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_maximum_package", false)) {
            Snackbar.make(llMainLayout, "No more packages to upgrade", Snackbar.LENGTH_SHORT).show();
        } else {
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_buyed_enable", false)) {
                startActivity(new Intent(MainActivity.this, FirstBuyPackageActivity.class));
            } else {

                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_upgrade", false)) {
                    startUpgradePackage();
                }
            }
        }
    }

    /**
     * Any result from the settings request relaunches the activity, whatever the resultCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_DARK_MODE) {
            finish();
            startActivity(startIntent);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Maps each dashboard tile to an info dialog type (0, 5, 4 or 6) or to a "coming soon" toast.
     */
    @OnClick({R.id.lltestyourself, R.id.llTrialTest, R.id.lltypetest, R.id.llptm, R.id.llresult, R.id.llBuyPackage, R.id.cvPackage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lltestyourself:
                showInfo("Test Yourelf", getResources().getString(R.string.testyoursef), 0);
                break;

            case R.id.llTrialTest:
                showInfo("Trial Test", getResources().getString(R.string.testyoursef), 5);
                break;

            case R.id.lltypetest:
                Toast.makeText(this, "Features Coming soon!", Toast.LENGTH_SHORT).show();
                break;

            case R.id.llptm:
                Toast.makeText(this, "Features Coming soon!", Toast.LENGTH_SHORT).show();
                break;

            case R.id.llresult:
                showInfo("Result", getResources().getString(R.string.result), 4);
                break;

            case R.id.llBuyPackage:
                showInfo("Enroll Now", getResources().getString(R.string.testyoursef), 6);
                break;

            case R.id.cvPackage:
                Toast.makeText(this, "Features Coming soon!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Offers the package list; Cancel only closes the dialog.
     */
    public void showUpgradeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Upgrade your package")
                .setMessage("In order to use this feature you need to upgrade your package")
                .setPositiveButton("Upgrade", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(MainActivity.this, PackageListActivity.class));
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Returns true unless "is_maximum_package" is stored as true; before any load stores it, the
     * result is true.
     */
    boolean isPremiumUser() {
        boolean flag = true;
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_maximum_package", false)) {
            flag = false;
        }

        return flag;
    }

    /**
     * Uses the same empty-guardian test as silentProfileUpdateCheck, but also warns the user and
     * offers the profile screen. A true result tells callers to stop before buying.
     */
    private boolean profileUpdateCheck() {
        boolean flag = false;

        if (PreferenceUtil.getInstance(this).getUserFatherGuardianName().isEmpty() && PreferenceUtil.getInstance(this).getUserFatherGuardianEmail().isEmpty()) {
            flag = true;
            new MaterialDialog.Builder(this)
                    .title("Warning!")
                    .content("Please update your profile before proceeding to further!")
                    .positiveText("Ok")
                    .negativeText(android.R.string.cancel)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            startActivity(new Intent(MainActivity.this, ProfileActivity.class));
                        }
                    }).show();

        }
        return flag;
    }

    /**
     * Only user toggles reach this method, because setupSwitch attaches the listener after setting
     * the initial state. It stores "is_dark" and relaunches the activity.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isNightMode) {
        if (isNightMode) {
            Toast.makeText(this, "Switching to night mode", Toast.LENGTH_SHORT).show();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_dark", true).apply();
        } else {
            Toast.makeText(this, "Switching to day mode", Toast.LENGTH_SHORT).show();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_dark", false).apply();

        }
        finish();
        startActivity(startIntent);
    }

    /**
     * Takes a View so it can act as a click handler; it buys only when the profile check passes.
     */
    public void buyPackageNow(View view) {
        if (!profileUpdateCheck()) {
            startBuyPackage();
        }
    }

    /**
     * Parses a "dd-MM-yyyy" string with the default locale and returns the two-digit day, such as
     * "07" for day 7. A parse failure is logged and null is returned.
     */
    public static String getDay(String date) {
        String day = null;
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over into later
            // dates instead of failing; day 32 of a month becomes a day in the next month.
            SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date dt = inFormat.parse(date);
            day = (String) android.text.format.DateFormat.format("dd", dt);
        } catch (Exception e) {
            Log.d("ATSI", e.getMessage());
        }
        return day;
    }


    /**
     * Returns the month as one-based two digits, "01" to "12". Callers therefore compare it with
     * Calendar's zero-based month plus one.
     */
    public static String getMonth(String date) {
        String month = null;
        try {
            SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date dt = inFormat.parse(date);
            month = (String) android.text.format.DateFormat.format("MM", dt);
        } catch (Exception e) {
            Log.d("ATSI", e.getMessage());
        }
        return month;
    }

    /**
     * Returns the four-digit year of the parsed date, or null when parsing fails.
     */
    public static String getYear(String date) {
        String year = null;
        try {
            SimpleDateFormat inFormat = new SimpleDateFormat("dd-MM-yyyy");
            Date dt = inFormat.parse(date);
            year = (String) android.text.format.DateFormat.format("yyyy", dt);
        } catch (Exception e) {
            Log.d("ATSI", e.getMessage());
        }
        return year;
    }
}
