/*
 * Shows the server's list of scheduled mock tests with pull-to-refresh. onCreate binds the views,
 * sends both the refresh gesture and the first load to loadMockTestList, and builds the
 * RecyclerView with its adapter. loadMockTestList sends an asynchronous request. Its callback
 * stops the spinner, then fills the adapter or shows the empty message. The adapter field is
 * shared: setupRecyclerView creates it, and the callback clears and refills it.
 */
package com.gardera.android.app.tys.ui.activities.test;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.transition.TransitionManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.adapter.ScheduleTestListAdapter;
import com.gardera.android.app.tys.models.ListMockTestResponse;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.widgets.EmptyViewRecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MockTestActivity extends AbsBaseActivity {

    private static final String TAG = "MockTestActivity";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recycler_view)
    EmptyViewRecyclerView mRecyclerView;

    @BindView(R.id.tv_empty)
    TextView mEmpty;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindString(R.string.no_schedule_test)
    String noScheduleTest;

    private ScheduleTestListAdapter mScheduleTestListAdapter;

    @BindView(R.id.activity_layout)
    CoordinatorLayout activityLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_test);
        ButterKnife.bind(this);
        // Captures the current state of activityLayout so that layout changes made before the next
        // frame are animated.
        TransitionManager.beginDelayedTransition(activityLayout);
        setupToolbar(mToolbar);
        // A pull-to-refresh gesture reruns the same request as the first load.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMockTestList();
            }
        });
        loadMockTestList();
        setupRecyclerView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // finishAfterTransition exists only from API 21 and lets an exit transition play
                // before the screen closes; older versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    finishAfterTransition();
                }else {
                    finish();
                }
                // Returning true marks the Up press as handled, so the superclass does not act on
                // it as well.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setupRecyclerView(){
        mScheduleTestListAdapter = new ScheduleTestListAdapter(this);
        mScheduleTestListAdapter.setTestType("Mock");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mScheduleTestListAdapter);
    }

    private void loadMockTestList() {
        // The spinner is also shown for the first load, not only for a user pull; both callbacks
        // turn it off again.
        mSwipeRefresh.setRefreshing(true);
        Call<ListMockTestResponse> req = RetrofitClient.getInstance().getRetrofitService().mockTestList(getHeaders());
        req.enqueue(new Callback<ListMockTestResponse>() {
            @Override
            public void onResponse(Call<ListMockTestResponse> call, Response<ListMockTestResponse> response) {
                mSwipeRefresh.setRefreshing(false);
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: "+response.body().toString());
                    // A successful HTTP reply can still carry a false status inside
                    // getGetCatMockDataResult. In that case the empty message is shown without
                    // clearing the adapter, so rows from an earlier load stay.
                    if (response.body().getGetCatMockDataResult().isStatus()){
                        // Old rows are cleared before new ones are added, so a refresh replaces
                        // the list instead of appending. With zero tests the list ends up empty
                        // and the message is set.
                        mScheduleTestListAdapter.clearAll();
                        if (response.body().getGetCatMockDataResult().getScheduleMockTest().size() > 0)
                            mScheduleTestListAdapter.swapData(response.body().getGetCatMockDataResult().getScheduleMockTest());
                        else
                            setEmptyView();
                    }else {
                        setEmptyView();
                    }
                }else {
                    // On a non-2xx status the HTTP reason phrase is shown in a toast and the list
                    // is left as it was.
                    Toast.makeText(getApplicationContext(),response.message(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ListMockTestResponse> call, Throwable t) {
                mSwipeRefresh.setRefreshing(false);
                // A cancelled call also arrives in onFailure; it is not reported to the user.
                if (!call.isCanceled()){
                    t.printStackTrace();
                    Toast.makeText(MockTestActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Puts the no-schedule text into mEmpty and hands mEmpty to the RecyclerView as its empty
     * view.
     */
    private void setEmptyView() {
        mEmpty.setText(noScheduleTest);
        mRecyclerView.setEmptyView(mEmpty);
    }
}
