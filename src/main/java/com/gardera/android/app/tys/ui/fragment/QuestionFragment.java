/*
 * Shows one multiple-choice question as a page. The question HTML goes into a WebView, each answer
 * option is inflated into a radio group whose button ids equal the option indices, and the chosen
 * option's answer id is written through PreferenceUtil. newInstance stores the question and its
 * position in the arguments, onCreateView binds the views, onViewCreated reads the arguments and
 * builds the page, and onDestroyView unbinds. Timestamps are saved when the page becomes visible,
 * when the answers are revealed and when an option is checked, and mAnswerId carries the selection
 * across visibility changes.
 */
package com.gardera.android.app.tys.ui.fragment;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.transition.TransitionManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gardera.android.app.tys.R;
import com.gardera.android.app.tys.models.schedule.GetMockQuestions;
import com.gardera.android.app.tys.util.PreferenceUtil;

import worker8.com.github.radiogroupplus.RadioGroupPlus;

public class QuestionFragment extends Fragment implements RadioGroupPlus.OnCheckedChangeListener {
    private static final String TAG = "QuestionFragment";
    private static final String EXTRA_BUNDLE_QUESTIONS = "extra_bundle_questions";
    private static final String EXTRA_BUNDLE_POSITION = "extra_bundle_position";

    @BindView(R.id.web_view_question)
    WebView mWebViewQuestion;
    @BindView(R.id.button_show_answers)
    Button mButtonShowAnswers;
    @BindView(R.id.radio_group_answers)
    RadioGroupPlus mRadioGroupAnswers;
    @BindView(R.id.linear_layout_question)
    LinearLayout mLinearLayoutQuestion;
    @BindView(R.id.image_view_answer)
    ImageView imageViewAnswer;

    private Unbinder unbinder;
    /**
     * Set from the arguments in onViewCreated; it stays null when no question was passed, in which
     * case no options are built and checks are not mapped to ids.
     */
    private GetMockQuestions.GetCategoryMockDataResult.AnswerQuestions mAnswerQuestions = null;
    /**
     * A value of -1 means no option has been chosen yet on this page.
     */
    private int mAnswerId = -1;

    // newInstance constructor for creating fragment with arguments
    public static QuestionFragment newInstance(int position, GetMockQuestions.GetCategoryMockDataResult.AnswerQuestions answerQuestions) {
        QuestionFragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_BUNDLE_QUESTIONS, answerQuestions);
        args.putInt(EXTRA_BUNDLE_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        // On becoming visible, the page stamps a start time and clears the stored answer, then
        // restores its own answer id if one was picked earlier, so the stored id reflects the page
        // being shown.
        if (visible) {
            PreferenceUtil.getInstance(getContext()).setStartTime(System.currentTimeMillis());
            PreferenceUtil.getInstance(getContext()).clearAnsField();
            if (mAnswerId != -1) {
                PreferenceUtil.getInstance(getActivity()).setQuestionAnswerId(mAnswerId);
            }
        }
    }

    @OnClick(R.id.button_show_answers)
    void toggleViews(View view) {
        PreferenceUtil.getInstance(getContext()).setQuestionTime(System.currentTimeMillis());
        // The transition must begin before the visibility changes so the layout animates them.
        TransitionManager.beginDelayedTransition(mLinearLayoutQuestion);
        if (mRadioGroupAnswers.getVisibility() == View.VISIBLE) {
            mRadioGroupAnswers.setVisibility(View.GONE);
        } else {
            mRadioGroupAnswers.setVisibility(View.VISIBLE);
            mButtonShowAnswers.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAnswerQuestions = getArguments().getParcelable(EXTRA_BUNDLE_QUESTIONS);
        if (mAnswerQuestions != null) {
            Log.d(TAG, "onViewCreated: " + mAnswerQuestions.toString());
            int pos = getArguments().getInt(EXTRA_BUNDLE_POSITION);
            // The stored position is zero-based, so position 0 is labelled "Q 1".
            pos = pos+1;
            // The style rule stretches images nested in paragraphs to the full view width, with
            // height kept in proportion.
            mWebViewQuestion.loadDataWithBaseURL(null, "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><style>p p img{ height: auto; width: 100%;}</style></head>" + "Q " + pos + " " + mAnswerQuestions.getQuestion() + "</html>", "text/html", "utf-8", null);
            mWebViewQuestion.getSettings().setJavaScriptEnabled(true);
            mWebViewQuestion.getSettings().setDomStorageEnabled(true);
            for (int i=0; i< mAnswerQuestions.getAvailableMcqanswer().size(); i++) {
                GetMockQuestions.GetCategoryMockDataResult.AnswerQuestions.AvailableMcqanswer answerModel = mAnswerQuestions.getAvailableMcqanswer().get(i);
                View inflatedView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_one_answer, mRadioGroupAnswers, false);
                RadioButton radioButton = ButterKnife.findById(inflatedView, R.id.radio_button_single_answer);
                // the option index doubles as the radio button id
                radioButton.setId(i);
                WebView webView = ButterKnife.findById(inflatedView, R.id.web_view_single_answer);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                String htmlAns = buildAnswer(answerModel);
                webView.loadDataWithBaseURL(null, htmlAns, "text/html", "utf-8", null);
                // Options are added in list order, so the i-th radio child matches index i of
                // getAvailableMcqanswer.
                mRadioGroupAnswers.addView(inflatedView);
            }
            mRadioGroupAnswers.setOnCheckedChangeListener(this);
        }
        // The teal tint is applied whether or not question data was present.
        ViewCompat.setBackgroundTintList(mButtonShowAnswers, ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.material_teal_500)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on the unbinder set in onCreateView; a second unbind would throw.
        unbinder.unbind();
    }

    @NonNull
    private String buildAnswer(GetMockQuestions.GetCategoryMockDataResult.AnswerQuestions.AvailableMcqanswer answerModel) {
        String imageUrl = "";
        if (answerModel.isImage()){
        }
        return "<html>"+answerModel.getAnswer() + "<p>" + imageUrl + "</p>" + "</html>";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        // Binding here fills the @BindView fields before onViewCreated uses them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCheckedChanged(RadioGroupPlus radioGroupPlus, @IdRes int checkedId) {
        PreferenceUtil.getInstance(getContext()).setAnswerTime(System.currentTimeMillis());
        // The checked index is stored as the current answer, while the option's own id is stored
        // separately below.
        PreferenceUtil.getInstance(getContext()).setCurrentAnswer(checkedId);
        if (mAnswerQuestions != null) {
            // checkedId is the option index because each radio button's id was set to i; for
            // example, checking the third option gives checkedId 2 and stores the id of
            // getAvailableMcqanswer().get(2).
            mAnswerId = mAnswerQuestions.getAvailableMcqanswer().get(checkedId).getId();
            PreferenceUtil.getInstance(getActivity()).setQuestionAnswerId(mAnswerId);
        }
    }
}
