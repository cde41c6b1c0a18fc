/*
 * Shows the list of live tests fetched from the server, reloading it every time the fragment
 * resumes. onCreateView inflates the layout and binds the recycler view, empty-state text and
 * progress bar; onResume shows the progress bar and enqueues the request with headers from
 * AbsBaseFragment; the callback either fills a new adapter of type "live" or shows the server's
 * message in the empty view; onDestroyView unbinds. Callbacks can arrive after the view is gone,
 * which is why both return early when getView() is null.
 */
package com.gardera.android.app.tys.ui.fragment.tests;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.adapter.ScheduleTestListAdapter;
import com.gardera.android.app.tys.models.ListLiveTestResponse;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.fragment.base.AbsBaseFragment;
import com.gardera.android.app.tys.widgets.EmptyViewRecyclerView;

public class NowListFragment extends AbsBaseFragment {

    /**
     * Tag for the debug log of the response body.
     */
    private static final String TAG = "NowList";
    @BindView(R.id.recycler_view)
    EmptyViewRecyclerView recyclerView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Set in onCreateView and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;

    public NowListFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments start as an empty Bundle; nothing is read from it in this class.
     */
    public static NowListFragment newInstance() {
        Bundle args = new Bundle();
        NowListFragment fragment = new NowListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_now_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("Now list");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stays visible until one of the two callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        retrofit2.Call<ListLiveTestResponse> call = RetrofitClient.getInstance().getRetrofitService().liveTestList(getHeaders());
       // Retrofit runs the request in the background and, on Android, delivers both callbacks on
       // the main thread, so they may touch views directly.
       call.enqueue(new retrofit2.Callback<ListLiveTestResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ListLiveTestResponse> call, @NonNull retrofit2.Response<ListLiveTestResponse> response) {
           // After onDestroyView the bound fields are null, so reaching progressBar here would
           // throw.
           if (getView() == null) return;
           progressBar.setVisibility(View.GONE);
           if (response.isSuccessful()) {
                Log.d(TAG, "onResponse: " + response.body().toString());
                // An HTTP success can still carry status false; then the server's message is shown
                // instead of a list.
                if (response.body().getGetCatLiveDataResult().isStatus()) {
                    ScheduleTestListAdapter scheduledTestListAdapter =
                            new ScheduleTestListAdapter(getContext());
                    scheduledTestListAdapter.setTestType("live");
                    // With status true and zero items the empty adapter is still attached below,
                    // so the screen ends as an empty list with tvEmpty showing the server's
                    // message.
                    if (response.body().getGetCatLiveDataResult().getScheduleMockTest().size() > 0) {
                        scheduledTestListAdapter.swapData(response.body().getGetCatLiveDataResult().getScheduleMockTest());
                    } else {
                        tvEmpty.setVisibility(View.VISIBLE);
                        tvEmpty.setText(response.body().getGetCatLiveDataResult().getMessage());
                        recyclerView.setEmptyView(tvEmpty);
                    }
                    recyclerView.setItemAnimator(new DefaultItemAnimator());

                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    // A fresh adapter and layout manager replace the ones set on the previous
                    // resume.
                    recyclerView.setAdapter(scheduledTestListAdapter);
                } else {
                    tvEmpty.setVisibility(View.VISIBLE);
                    tvEmpty.setText(response.body().getGetCatLiveDataResult().getMessage());
                    recyclerView.setEmptyView(tvEmpty);
                }
            } else {
                // For a non-2xx reply the toast shows the HTTP reason phrase, not the body.
                Toast.makeText(getContext(), response.message(), Toast.LENGTH_SHORT).show();
            }
            }

            @Override
            public void onFailure(retrofit2.Call<ListLiveTestResponse> call, Throwable t) {
                if (getView() == null) return;
                // A network failure only hides the progress bar; no message is shown and the list
                // keeps what it had.
                progressBar.setVisibility(View.GONE);
            }
        });
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; a callback still in flight is then stopped by its getView()
        // check.
        unbinder.unbind();
    }
}
