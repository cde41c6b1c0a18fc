/*
 * Builds the list's titles from Constants.ITEMS in order. A tapped position is turned into an item
 * id through ITEM_IDS and passed to FragmentReplaceActivity as ARG_ITEM_ID. The toolbar's up arrow
 * closes the screen.
 */
package com.gardera.android.app.tys.ui.activities.choosetest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardera.android.app.tys.Constants;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The tests hub: lists Constants.ITEMS and opens FragmentReplaceActivity for the picked one.
 */
public class DashboardActivity extends AbsBaseActivity {
    /**
     * FragmentReplaceActivity's item id for each entry of Constants.ITEMS, in order: "Test your
     * self" is 0, "Scheduled tests" is 5.
     */
    private static final int[] ITEM_IDS = {0, 5};

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.list_items)
    ListView mListItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);
        setTitle(R.string.dash_tests);
        List<String> titles = new ArrayList<>();
        // Titles keep the order of ITEMS, so a list position equals the item's index.
        for (Constants.Item item : Constants.ITEMS) {
            titles.add(item.title);
        }
        mListItems.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
        mListItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(DashboardActivity.this, FragmentReplaceActivity.class);
                // The position indexes ITEM_IDS directly, so ITEMS and ITEM_IDS must keep the same
                // length and order. Tapping the second row (position 1) sends 5.
                intent.putExtra(FragmentReplaceActivity.ARG_ITEM_ID, ITEM_IDS[position]);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up button closes this screen instead of navigating elsewhere.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
