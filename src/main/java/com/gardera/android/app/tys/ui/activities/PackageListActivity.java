/*
 * Package-purchase screen in three steps. loadPackages fetches the upgrade options and the user's
 * class; showPackages turns them into one pager page per package plus a subject checklist;
 * PackageFragment's call to onPackageSelected then reveals that checklist and labels the pay
 * button. mCheckedSubjects is the shared state: it is seeded from the server's pre-checked
 * subjects, changed by the checklist through onItemCheck and onItemUncheck, and read by pay, which
 * stores the chosen ids in PreferenceUtil before opening the payment screen. Subclasses replace
 * loadPackages and reuse the rest.
 */
package com.gardera.android.app.tys.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.interfaces.OnItemCheckListener;
import com.gardera.android.app.tys.models.AvailableUpgradeClass;
import com.gardera.android.app.tys.models.PackageUpgradeResponse;
import com.gardera.android.app.tys.models.SubjectListModel;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.ui.fragment.PackageFragment;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Upgrade: the packages above the one bought, for the user's class, one page each, with their
 * difference amounts; then the subjects (the bought ones come checked) and the payment.
 * FirstBuyPackageActivity reuses the pager, subjects and payment for a first purchase.
 */
public class PackageListActivity extends AbsBaseActivity implements OnItemCheckListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.spinner_class_list)
    Spinner mSpinnerClassList;
    @BindView(R.id.view_pager_packages)
    ViewPager mViewPagerPackages;
    @BindView(R.id.activity_package_list)
    CoordinatorLayout mActivityPackageList;
    @BindView(R.id.frame_layout_class_list_layout)
    LinearLayout frameLayoutClassListLayout;
    @BindView(R.id.frame_layout_subjects)
    ViewGroup mFrameLayoutSubjects;
    @BindView(R.id.subject_list)
    RecyclerView mSubjectList;

    /**
     * The subjects currently ticked, in tick order; the checklist reads it to draw each box and
     * updates it through the listener methods.
     */
    private final List<SubjectListModel> mCheckedSubjects = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_list);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        // Called last so the bound views exist before any callback touches them;
        // FirstBuyPackageActivity overrides it to fetch classes instead.
        loadPackages();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    protected void loadPackages() {
        ViewUtils.getInstance().showDialog(this, "Loading packages...").show();
        // RetrofitClient posts callbacks to the main thread, so views are updated directly inside
        // them.
        RetrofitClient.getInstance().getRetrofitService().packageUpgrade(getHeaders()).enqueue(new Callback<PackageUpgradeResponse>() {
            @Override
            public void onResponse(Call<PackageUpgradeResponse> call, Response<PackageUpgradeResponse> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    PackageUpgradeResponse body = response.body();
                    if (body.isStatus()) {
                        // The spinner gets a single entry, the class name from the reply; no
                        // selection listener is set here, so it only displays.
                        mSpinnerClassList.setAdapter(new ArrayAdapter<>(PackageListActivity.this,
                                android.R.layout.simple_spinner_dropdown_item, new String[]{body.getClassName()}));
                        showPackages(body.getClassId(), body.getAvailableupgradeClass(), body.getGetsubjectlist());
                    } else {
                        Toast.makeText(PackageListActivity.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PackageListActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PackageUpgradeResponse> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                if (!call.isCanceled()) {
                    Toast.makeText(PackageListActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** One page per package and the class's subject checklist; the subjects show once a package is chosen. */
    protected void showPackages(int classId, List<AvailableUpgradeClass> packages, List<SubjectListModel> subjects) {
        // Saves the reply's class id in preferences; each later call, such as a new class chosen
        // in a subclass, overwrites it.
        PreferenceUtil.getInstance(this).setClassId(classId);
        // A new adapter on each call replaces any earlier pages, so reloading for another class
        // leaves no stale packages.
        PackageListAdapter adapter = new PackageListAdapter(getSupportFragmentManager());
        for (AvailableUpgradeClass availableUpgradeClass : packages) {
            adapter.addFragment(availableUpgradeClass.getPackageName(), PackageFragment.newInstance(availableUpgradeClass));
        }
        mViewPagerPackages.setAdapter(adapter);
        // Cleared first so a reload does not keep ticks from the previous list; subjects the
        // server marks checked start ticked, so if two of five are marked, pay sends those two
        // unless the user changes them.
        mCheckedSubjects.clear();
        for (SubjectListModel subject : subjects) {
            if (subject.isChecked()) {
                mCheckedSubjects.add(subject);
            }
        }
        mSubjectList.setAdapter(new SubjectAdapter(subjects, this));
        // Hidden again on every reload, so a new list needs a fresh package choice before the
        // subjects and pay appear.
        mFrameLayoutSubjects.setVisibility(View.GONE);
    }

    /** Called by PackageFragment once it has stored the chosen package and its total. */
    public void onPackageSelected() {
        // Reads the name and total that PackageFragment stored just before calling, so the button
        // label matches the page tapped.
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(this);
        ((TextView) findViewById(R.id.button_pay)).setText(getString(R.string.buy_pay_total,
                preferenceUtil.getPrefsPackageName(), preferenceUtil.getTotalAmount()));
        mFrameLayoutSubjects.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemCheck(SubjectListModel item) {
        // Called only on a user tick, because onBindViewHolder detaches the listener while it
        // restores a box's state.
        mCheckedSubjects.add(item);
    }

    @Override
    public void onItemUncheck(SubjectListModel item) {
        // Removes the first equal entry, so unticking a pre-checked subject removes its seeded
        // entry.
        mCheckedSubjects.remove(item);
    }

    public void pay(View view) {
        // Pre-checked subjects count here, so pay can go ahead without any tick if some were
        // pre-checked.
        if (mCheckedSubjects.isEmpty()) {
            Toast.makeText(this, "Please select subjects", Toast.LENGTH_SHORT).show();
            return;
        }
        StringBuilder subjectIds = new StringBuilder();
        for (SubjectListModel subject : mCheckedSubjects) {
            // Joins ids with commas and no trailing comma: ids 4, 9 and 12 give "4,9,12", because
            // the separator is skipped only while the builder is empty.
            subjectIds.append(subjectIds.length() == 0 ? "" : ",").append(subject.getSubjectId());
        }
        PreferenceUtil.getInstance(this).setSubjectIds(subjectIds.toString());
        PreferenceUtil.getInstance(this).setSubjectIdsSize(mCheckedSubjects.size());
        // Opens PaymentSuccessfulActivity directly; this screen stays in the back stack.
        startActivity(new Intent(this, PaymentSuccessfulActivity.class));
    }

    /** Subject checklist; each tick or untick is reported to the listener. */
    class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<SubjectListModel> mSubjects;
        private final OnItemCheckListener mListener;

        /**
         * Keeps the caller's list rather than a copy, so it shows the same objects that
         * mCheckedSubjects holds.
         */
        SubjectAdapter(List<SubjectListModel> subjects, OnItemCheckListener listener) {
            mSubjects = subjects;
            mListener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is the inflated item_subject root, which onBindViewHolder casts to
            // CheckBox, so that layout's root must be a CheckBox.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_subject, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final SubjectListModel subject = mSubjects.get(position);
            CheckBox checkBox = (CheckBox) holder.itemView;
            // Detached before setChecked, so restoring a recycled row's state does not report a
            // tick or untick and alter mCheckedSubjects.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setText(subject.getSubjectName());
            // The state comes from mCheckedSubjects rather than from the row, so ticks survive
            // scrolling and view reuse.
            checkBox.setChecked(mCheckedSubjects.contains(subject));
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        mListener.onItemCheck(subject);
                    } else {
                        mListener.onItemUncheck(subject);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mSubjects.size();
        }
    }

    /**
     * Pages with titles, in the order added (also the login screen's Phone and Email tabs).
     */
    public static class PackageListAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mTitles = new ArrayList<>();

        public PackageListAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Title and fragment are appended together, keeping both lists the same length so
         * getPageTitle and getItem agree on an index.
         */
        public void addFragment(String title, Fragment fragment) {
            mTitles.add(title);
            mFragments.add(fragment);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
