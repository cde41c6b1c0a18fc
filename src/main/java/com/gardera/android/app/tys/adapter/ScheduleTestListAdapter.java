/*
 * Lists scheduled tests and lets the user start one. Each row shows the type, topic and date-time,
 * and its start button appears only after the scheduled moment has passed. A tap shows a progress
 * dialog and, depending on the test type given to setTestType, requests mock or live questions
 * with user headers from PreferenceUtil. A successful reply that has questions is saved and opens
 * LiveQuestionsActivity, and every reply or failure hides the dialog. setTestType must be called
 * before a tap, because startTest calls a method on testType.
 */
package com.gardera.android.app.tys.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.ListLiveTestResponse;
import com.gardera.android.app.tys.models.schedule.GetLiveQuestions;
import com.gardera.android.app.tys.models.schedule.GetMockQuestions;
import com.gardera.android.app.tys.models.send.MockQuestionBody;
import com.gardera.android.app.tys.network.RetrofitClient;
import com.gardera.android.app.tys.ui.activities.questions.LiveQuestionsActivity;
import com.gardera.android.app.tys.util.PreferenceUtil;
import com.gardera.android.app.tys.util.Utils;
import com.gardera.android.app.tys.util.ViewUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleTestListAdapter extends RecyclerView.Adapter<ScheduleTestListAdapter.ViewHolder> {
    /**
     * Boolean extra sent to LiveQuestionsActivity: true after live questions load, false after
     * mock questions load.
     */
    public static final String EXTRA_QUESTIONS_DATA = "extra_questions_data";
    private static final int REQ_PERMISSION_CODE = 9002;
    private static final String TAG = "ScheduleTestListAdapter";
    private Context mContext;
    /**
     * Holds the rows in display order; swapData appends to it and clearAll empties it.
     */
    private ArrayList<ListLiveTestResponse.GetCatMockDataResult.ScheduleMockTest> mMockTests = new ArrayList<>();
    private String testType = null;


    public ScheduleTestListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_test, parent, false));
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ListLiveTestResponse.GetCatMockDataResult.ScheduleMockTest scheduleMockTest = mMockTests.get(position);

        holder.mTextViewDateTime.setText(scheduleMockTest.getDate() + ' ' + scheduleMockTest.getTime());
        holder.mTextViewTopicName.setText(scheduleMockTest.getTopicName());
        holder.mTextViewType.setText(scheduleMockTest.getType());

        // Date and time are joined by one space, the same text the row shows, and Utils parses
        // that text into epoch milliseconds.
        long scheduledTimeInMilliseconds = Utils.getMilliSecondsFromDate(scheduleMockTest.getDate() + ' ' + scheduleMockTest.getTime());
        long todaysDateInMilliseconds = Calendar.getInstance().getTimeInMillis();

        // Equal times keep the button hidden, so it appears only strictly after the scheduled
        // moment. For a 10:00 test, the button is still hidden at exactly 10:00:00.000.
        if (todaysDateInMilliseconds <= scheduledTimeInMilliseconds) {
            holder.mButtonStartTest.setVisibility(View.GONE);
        } else {
            holder.mButtonStartTest.setVisibility(View.VISIBLE);
        }

        // The lambda captures this row's test, so each button starts its own test id.
        holder.mButtonStartTest.setOnClickListener(v -> {
           startTest(String.valueOf(scheduleMockTest.getId()));
        });

    }

    private void startTest(String mockExamId) {
        // Casts mContext to Activity, so the adapter must be built with an Activity context. The
        // dialog stays up until one of the callbacks hides it.
        ViewUtils.getInstance().showDialog((Activity) mContext, "Staring test").show();
        MockQuestionBody mockQuestionBody = new MockQuestionBody(mockExamId);

        // Both requests use the same headers: a fixed Provider value plus the stored user id and
        // email.
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Provider", "xiphias");
        headers.put("UserId", PreferenceUtil.getInstance(mContext).getUserId());
        headers.put("MobileOrEmail", PreferenceUtil.getInstance(mContext).getUserEmail());
        // Any type other than "Mock", compared without case, loads live questions.
        if (testType.equalsIgnoreCase("Mock")) {
            loadMockQuestions(mockQuestionBody, headers);
        } else {
            loadLiveQuestions(mockQuestionBody, headers);
        }
    }

    private void loadMockQuestions(MockQuestionBody mockQuestionBody, HashMap<String, Object> headers) {
        Call<GetMockQuestions> call = RetrofitClient.getInstance().getRetrofitService().getMockQuestions(headers, mockQuestionBody);
        call.enqueue(new Callback<GetMockQuestions>() {
            @Override
            public void onResponse(Call<GetMockQuestions> call, Response<GetMockQuestions> response) {
                ViewUtils.getInstance().hideDialog();
                // A response that is not successful only hides the dialog and shows no message.
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    // When isStatus is false, the service has refused, and its message is shown as
                    // a toast.
                    if (response.body().getGetCategoryMockDataResult().isStatus()) {
                        if (response.body().getGetCategoryMockDataResult().getAnsque().size() > 0) {
                            // The questions are saved before the activity starts, so they are
                            // already stored when LiveQuestionsActivity opens.
                            PreferenceUtil.getInstance(mContext).saveLiveQuestionsData(response.body().getGetCategoryMockDataResult());
                            mContext.startActivity(new Intent(mContext, LiveQuestionsActivity.class)
                                    .putExtra(EXTRA_QUESTIONS_DATA, false));
                        } else {
                            Toast.makeText(mContext, "No question in the section!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, response.body().getGetCategoryMockDataResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetMockQuestions> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                // A cancelled call shows no toast and only prints its stack trace.
                if (!call.isCanceled()) {
                    Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    private void loadLiveQuestions(MockQuestionBody mockQuestionBody, HashMap<String, Object> headers) {
        // Works like loadMockQuestions but calls the live endpoint and sends true as the extra.
        Call<GetLiveQuestions> call = RetrofitClient.getInstance().getRetrofitService().getLiveQuestions(headers, mockQuestionBody);
        call.enqueue(new Callback<GetLiveQuestions>() {
            @Override
            public void onResponse(Call<GetLiveQuestions> call, Response<GetLiveQuestions> response) {
                ViewUtils.getInstance().hideDialog();
                if (response.isSuccessful()) {
                    Log.d(TAG, "onResponse: " + response.body().toString());
                    if (response.body().getGetCategoryMockDataResult().isStatus()) {
                        if (response.body().getGetCategoryMockDataResult().getAnsque().size() > 0) {
                            PreferenceUtil.getInstance(mContext).saveLiveQuestionsData(response.body().getGetCategoryMockDataResult());
                            mContext.startActivity(new Intent(mContext, LiveQuestionsActivity.class)
                                    .putExtra(EXTRA_QUESTIONS_DATA, true));
                        } else {
                            Toast.makeText(mContext, "No question in the section!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, response.body().getGetCategoryMockDataResult().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<GetLiveQuestions> call, Throwable t) {
                ViewUtils.getInstance().hideDialog();
                t.printStackTrace();
                if (!call.isCanceled()) {
                    Toast.makeText(mContext, t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Serialises the data with Gson and appends the JSON to temp.json under external storage. It
     * writes only when mkdirs on that path returns true, and it prints IO errors without
     * rethrowing them.
     */
    private void writeIntoFile(GetMockQuestions.GetCategoryMockDataResult data) {
        String filePath = Environment.getExternalStorageDirectory() + File.separator
                + "temp_tys361" + File.separator + "temp.json";

        File questionFile = new File(filePath);

        if (questionFile.mkdirs()) {
            try {
                FileWriter fileWriter = new FileWriter(filePath, true);
                Gson gson = new Gson();
                Type type = new TypeToken<GetMockQuestions.GetCategoryMockDataResult>() {
                }.getType();
                String json = gson.toJson(data, type);

                // Write in file
                fileWriter.write(json);
                fileWriter.flush();
                fileWriter.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return mMockTests.size();
    }

    /**
     * Appends to the current rows instead of replacing them, so call clearAll first to show only
     * the new data.
     */
    public void swapData(List<ListLiveTestResponse.GetCatMockDataResult.ScheduleMockTest> data) {
        mMockTests.addAll(data);
        notifyDataSetChanged();
    }

    public void clearAll() {
        mMockTests.clear();
        notifyDataSetChanged();
    }


    /**
     * Its fields are filled by the generated binding when ButterKnife.bind runs in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_type)
        TextView mTextViewType;
        @BindView(R.id.text_view_topic_name)
        TextView mTextViewTopicName;
        @BindView(R.id.text_view_date_time)
        TextView mTextViewDateTime;
        @BindView(R.id.button_start_test)
        Button mButtonStartTest;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
