/*
 * Lists the student's finished test results as expandable cards in a grid, loaded from the server.
 * onCreate binds the views, builds the adapter and calls loadTestResult unless saved state already
 * holds results. The Retrofit callback either hands the reply's list to the adapter or calls
 * noTestResults to empty it and show the empty view. The adapter's list is what survives
 * recreation: onSaveInstanceState stores it and onRestoreInstanceState swaps it back in. Pulling
 * to refresh reruns the same load, and both back and the toolbar home button go to MainActivity.
 */
package com.gardera.android.app.tys.ui.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.transition.TransitionManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.TestId;
import com.gardera.android.app.tys.models.TestResultResponse;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.base.AbsBaseActivity;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.Utils;
import com.gardera.android.app.tys.widgets.EmptyViewRecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowTestFinishedActivity extends AbsBaseActivity {

    private static final String TAG = "ShowTestFinishedActivit";


    /**
     * Key of the saved result list, written in onSaveInstanceState and read in both onCreate and
     * onRestoreInstanceState.
     */
    private static final String BUNDLE_RESULTS = "bundle_results";



    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;


    @BindView(R.id.recycler_view)
    EmptyViewRecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_empty)
    TextView mEmpty;
    @BindString(R.string.no_test_results)
    String noTestResults;

    /**
     * Built in setUpRecyclerView during onCreate; the state saving, the restoring and the network
     * callbacks all use it, and each of these runs after onCreate.
     */
    private TestResultAdapter mTestResultAdapter;

    int[] rowColor = new int[]{R.color.attemptedColor, R.color.correctColor, R.color.wrongColor, R.color.negativeColor, R.color.obtainedColor};


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mTestResultAdapter.getItemCount() >= -1) {
            // The adapter's own list is handed over, empty or not, and an empty saved list is what
            // makes onCreate load again after recreation.
            outState.putParcelableArrayList(BUNDLE_RESULTS, mTestResultAdapter.getItems());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            ArrayList<TestResultResponse.StudentAllResultResult.AvailableStudentResult> listResult = savedInstanceState.getParcelableArrayList(BUNDLE_RESULTS);
            // listResult is declared ArrayList, so the ArrayList overload of swapData runs and the
            // restored list becomes the adapter's list. This runs after onCreate, so if onCreate
            // started a load because the saved list was empty, the empty list is swapped in here
            // and the reply decides what is shown later.
            mTestResultAdapter.swapData(listResult);
        }
    }


    @Override
    public void onBackPressed() {
        // super is not called, so this activity is not simply finished; with CLEAR_TOP, a
        // MainActivity already in the task comes forward and the activities above it, this one
        // included, are closed.
        startActivity(new Intent(this,MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;

        // The toolbar's home arrow takes the same path as back; any other item goes to the
        // superclass, whose answer is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();

                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold the toolbar, recycler_view, swipe_refresh and tv_empty ids, and it
        // must be set before ButterKnife.bind, which throws on a missing view.
        setContentView(R.layout.activity_mock_test);
        ButterKnife.bind(this);
        setupToolbar(mToolbar);

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTestResult();
            }
        });

        // Must run before any load or restore, since their code expects mTestResultAdapter to be
        // set.
        setUpRecyclerView();
        // Fetches on a fresh start, and after a recreation that saved no results (the reply had
        // not come, or found none). Otherwise onRestoreInstanceState refills the adapter from the
        // bundle instead.
        if (savedInstanceState == null || savedInstanceState.getParcelableArrayList(BUNDLE_RESULTS).isEmpty()) {
            loadTestResult();
        }
    }

    private void setUpRecyclerView() {
        mTestResultAdapter = new TestResultAdapter(this);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(getGridSize(), StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mTestResultAdapter);
    }

    /**
     * A tablet in landscape gives 3 columns, a tablet in portrait 2, and a phone 1 in either
     * orientation, so landscape alone never adds a column.
     */
    private int getGridSize() {
        if (Utils.isTablet(getResources()) && Utils.isLandscape(getResources())) {
            return 3;
        } else if (Utils.isTablet(getResources())) {
            return 2;
        }
        return 1;
    }

    private void loadTestResult() {
        // The spinner is shown here and hidden in both callbacks, unless the activity has been
        // destroyed by then.
        mSwipeRefresh.setRefreshing(true);
        // Sends the stored student test id in a TestId body with the base class's headers; enqueue
        // returns at once, and Retrofit runs the callbacks on the main thread later.
        RetrofitClient.getInstance().getRetrofitService().testResult(getHeaders(), new TestId(PreferenceUtil.getInstance(this).getStudentTestId())).enqueue(new Callback<TestResultResponse>() {
            @Override
            public void onResponse(Call<TestResultResponse> call,
                                   Response<TestResultResponse> response) {
                // A reply can arrive after the activity is gone, and returning here avoids
                // touching its views.
                if (isDestroyed()) return;
                mSwipeRefresh.setRefreshing(false);
                // On an HTTP error (the else branch) only the status message is toasted, and rows
                // already shown are kept.
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    // The body's own status flag must also be true; when it is false the list is
                    // cleared and the server's message is toasted.
                    if (response.body().getStudentAllResultResult().isStatus()) {
                        // An empty result list does not call swapData; noTestResults empties the
                        // adapter, so rows from an earlier load go, and sets the empty view.
                        if (response.body().getStudentAllResultResult().getAvailablestudentResult().size() > 0) {
                            mTestResultAdapter.swapData(response.body().getStudentAllResultResult().getAvailablestudentResult());
                        } else {
                            noTestResults();
                        }

                    } else {
                        noTestResults();
                        Toast.makeText(ShowTestFinishedActivity.this, response.body().getStudentAllResultResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(ShowTestFinishedActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<TestResultResponse> call, Throwable t) {
                if (isDestroyed()) return;
                mSwipeRefresh.setRefreshing(false);
                t.printStackTrace();
                // A canceled call fails quietly; any other failure shows getReadableError's text
                // and, like an HTTP error, leaves the current rows in place.
                if (!call.isCanceled()) {
                    Toast.makeText(ShowTestFinishedActivity.this, getReadableError(t), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The empty view is registered only when a load finds nothing, not during setup. Rows of an
     * earlier load are cleared, so they are not shown as current.
     */
    private void noTestResults() {
        mTestResultAdapter.clearAll();
        mEmpty.setText(noTestResults);
        mRecyclerView.setEmptyView(mEmpty);
    }


    /**
     * Holds the result list and draws one card per entry. As an inner class it reaches the
     * activity's getResources for the row colours. mResults is replaced whole by swapData and
     * emptied in place by clearAll.
     */
    class TestResultAdapter extends RecyclerView.Adapter<TestResultAdapter.ViewHolder> {

        /**
         * Starts empty, so getItemCount is 0 until a load or a restore supplies results.
         */
        private ArrayList<TestResultResponse.StudentAllResultResult.AvailableStudentResult> mResults = new ArrayList<>();
        private Context mContext;

        TestResultAdapter(Context context) {
            mContext = context;

        }

        /**
         * One result card; its fields are filled by ButterKnife.bind in the constructor, through
         * the matching _ViewBinding class.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text_view_pattern_name)
            TextView mTextViewPatternName;
            @BindView(R.id.text_view_topic_name)
            TextView mTextViewTopicName;
            @BindView(R.id.text_view_date_time)
            TextView mTextViewDateTime;
            @BindView(R.id.text_view_more)
            TextView mTextViewMore;
            @BindView(R.id.text_view_total_attempt)
            TextView mTextViewTotalAttempt;
            @BindView(R.id.text_view_total_answered)
            TextView mTextViewTotalAnswered;
            @BindView(R.id.text_view_total_wrong_answered)
            TextView mTextViewTotalWrongAnswered;
            @BindView(R.id.text_view_total_negative_marks)
            TextView mTextViewTotalNegativeMarks;
            @BindView(R.id.text_view_total_obtained_marks)
            TextView mTextViewTotalObtainedMarks;
            @BindView(R.id.text_view_question_time)
            TextView mTextViewQuestionTime;
            @BindView(R.id.text_view_answer_time)
            TextView mTextViewAnswerTime;
            @BindView(R.id.linear_layout_more_details)
            LinearLayout mLinearLayoutMoreDetails;
            @BindView(R.id.linear_layout_test_result)
            LinearLayout mLinearLayoutTestResult;
            @BindView(R.id.trAttempted)
            TableRow trAttempted;
            @BindView(R.id.trCorrect)
            TableRow trCorrect;
            @BindView(R.id.trWrong)
            TableRow trWrong;
            @BindView(R.id.trObtained)
            TableRow trObtained;
            @BindView(R.id.trNegative)
            TableRow trNegative;
            @BindView(R.id.trQTime)
            TableRow trQTime;
            @BindView(R.id.trATime)
            TableRow trATime;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Passing parent with attachToRoot false gives the card its layout params and leaves
            // attaching it to RecyclerView.
            return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_test_result, parent, false));
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {


            // position runs from 0 to getItemCount() minus 1, so mResults must not change without
            // a notify call.
            final TestResultResponse.StudentAllResultResult.AvailableStudentResult result = mResults.get(position);

            holder.mTextViewPatternName.setText(result.getQuestionPatternName());
            holder.mTextViewTopicName.setText(result.getTestName());
            holder.mTextViewDateTime.setText(result.getCreatedOn());
            holder.mTextViewTotalAttempt.setText(result.getTotalAttempt());
            // Each stat row gets a fixed colour by its kind, the same on every card.
            holder.trAttempted.setBackgroundColor(getResources().getColor(R.color.attemptedColor));
            holder.mTextViewTotalAnswered.setText(result.getTotalcorrectAns());
            holder.trCorrect.setBackgroundColor(getResources().getColor(R.color.correctColor));
            holder.mTextViewTotalWrongAnswered.setText(result.getTotalwrongAns());
            holder.trWrong.setBackgroundColor(getResources().getColor(R.color.wrongColor));
            holder.mTextViewTotalObtainedMarks.setText(result.getTotalobtainedMarks());
            holder.trObtained.setBackgroundColor(getResources().getColor(R.color.obtainedColor));
            holder.mTextViewTotalNegativeMarks.setText(result.getTotalnegativeMarks());
            holder.trNegative.setBackgroundColor(getResources().getColor(R.color.negativeColor));
            holder.mTextViewQuestionTime.setText(result.getQuestionReadTime());
            holder.trQTime.setBackgroundColor(getResources().getColor(R.color.questionColor));
            holder.mTextViewAnswerTime.setText(result.getAnswerReadTime());
            holder.trATime.setBackgroundColor(getResources().getColor(R.color.answerColor));

            // A reused holder starts collapsed, whatever card it showed before.
            holder.mLinearLayoutMoreDetails.setVisibility(View.GONE);
            holder.mTextViewMore.setText(R.string.label_more);
            TransitionManager.beginDelayedTransition(holder.mLinearLayoutTestResult);
            // A new listener replaces the old one on each bind. It captures this holder and
            // toggles the details by their current visibility, swapping the label between more and
            // less.
            holder.mTextViewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No per-item expanded flag is kept, so a card scrolled out and rebound comes
                    // back collapsed.
                    if (holder.mLinearLayoutMoreDetails.getVisibility() == View.GONE) {
                        holder.mLinearLayoutMoreDetails.setVisibility(View.VISIBLE);
                        holder.mTextViewMore.setText(R.string.label_less);
                    } else {
                        holder.mTextViewMore.setText(R.string.label_more);
                        holder.mLinearLayoutMoreDetails.setVisibility(View.GONE);
                    }
                }
            });

        }


        @Override
        public int getItemCount() {
            return mResults.size();
        }


        /**
         * Clears the list now held, then adopts the given one without copying. The argument must
         * be an ArrayList at run time, as it is cast to one. Passing the list already held leaves
         * the adapter empty, since clear runs first.
         */
        void swapData(List<TestResultResponse.StudentAllResultResult.AvailableStudentResult> list) {
            mResults.clear();
            mResults = (ArrayList<TestResultResponse.StudentAllResultResult.AvailableStudentResult>) list;
            notifyDataSetChanged();
        }

        public void clearAll() {
            // Empties the list in place, so anything else holding the same list instance, such as
            // a list taken from getItems, sees it empty too.
            mResults.clear();
            notifyDataSetChanged();
        }

        /**
         * Returns the live list, not a copy.
         */
        ArrayList<TestResultResponse.StudentAllResultResult.AvailableStudentResult> getItems() {
            return mResults;
        }


        /**
         * Works like the List overload without the cast; Java picks this one for arguments
         * declared ArrayList, as in onRestoreInstanceState.
         */
        void swapData(ArrayList<TestResultResponse.StudentAllResultResult.AvailableStudentResult> listResult) {
            mResults.clear();
            mResults = listResult;
            notifyDataSetChanged();
        }



    }
}
