/*
 * Shows one package passed in the fragment's arguments and records the user's choice. newInstance
 * stores the package as a parcelable. onCreateView binds the views, reads the package back, and
 * picks the difference or full amount from the stored upgrade flag. It then fills the texts, the
 * colour and a tag list split from the options string. Tapping select writes the package id, name
 * and that whole-number total to preferences and tells the hosting activity. The host must be a
 * PackageListActivity, and onCreateView must have run before any click, since it is what sets
 * mPackage and mTotal.
 */
package com.gardera.android.app.tys.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.AvailableUpgradeClass;
import com.gardera.android.app.tys.ui.activities.PackageListActivity;
import com.gardera.android.app.tys.util.PreferenceUtil;

/**
 * One package page: name, colour, tags, monthly amount and the total to pay (the difference
 * amount when upgrading). Its button chooses the package.
 */
public class PackageFragment extends Fragment {
    private static final String EXTRA_BUNDLE_PACKAGE = "extra_bundle_package";

    @BindView(R.id.text_view_package_name)
    TextView mTextViewPackageName;
    @BindView(R.id.background_view_color)
    RelativeLayout mBackgroundViewColor;
    @BindView(R.id.list_view_tags)
    RecyclerView mListViewTags;
    @BindView(R.id.text_view_amount)
    TextView mTextViewAmount;
    @BindView(R.id.text_view_total_amount)
    TextView mTextViewTotalAmount;
    @BindView(R.id.button_select_package)
    TextView mButtonSelectPackage;

    private Unbinder unbinder;
    private AvailableUpgradeClass mPackage;
    /**
     * The amount that is shown, and later stored on select, is the parsed amount with its fraction
     * dropped.
     */
    private int mTotal;

    public static PackageFragment newInstance(AvailableUpgradeClass availableUpgradeClass) {
        PackageFragment fragment = new PackageFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_BUNDLE_PACKAGE, availableUpgradeClass);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package, container, false);
        unbinder = ButterKnife.bind(this, view);
        mPackage = getArguments().getParcelable(EXTRA_BUNDLE_PACKAGE);
        boolean upgrade = PreferenceUtil.getInstance(getActivity()).getUserPackageUpgrade();
        // The amount string is parsed as a double and then cast, which truncates toward zero:
        // "1499.99" gives 1499. A string that is not a number throws NumberFormatException here.
        mTotal = (int) Double.parseDouble(upgrade ? mPackage.getDifferenceAmount() : mPackage.getTotalAmount());
        mTextViewPackageName.setText(mPackage.getPackageName());
        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
        // IllegalArgumentException on anything it cannot read.
        mBackgroundViewColor.setBackgroundColor(Color.parseColor(mPackage.getBackColor()));
        mTextViewAmount.setText(getString(R.string.buy_amount_per_month, mPackage.getAmountPerMonth()));
        mTextViewTotalAmount.setText(getString(upgrade ? R.string.buy_difference_amount : R.string.buy_total_amount, mTotal));
        // Splitting "A,B,C" gives three rows. Spaces after the commas are kept, and String.split
        // drops trailing empty pieces, so "A,B," gives two rows.
        final String[] tags = mPackage.getOptions().split(",");
        mListViewTags.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract;
                // each row is the platform's one-line text item, whose root is a TextView.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(tags[position]);
            }

            @Override
            public int getItemCount() {
                return tags.length;
            }
        });
        return view;
    }

    @OnClick(R.id.button_select_package)
    public void onClick() {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(getActivity());
        preferenceUtil.setPackageId(mPackage.getId());
        preferenceUtil.setPackageName(mPackage.getPackageName());
        // When the user is upgrading, mTotal already holds the difference amount, so that is the
        // figure stored here.
        preferenceUtil.setTotalAmount(mTotal);
        ((PackageListActivity) getActivity()).onPackageSelected();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the fragment's view is gone; a recreated view gets a fresh
        // unbinder from the next onCreateView.
        unbinder.unbind();
    }
}
