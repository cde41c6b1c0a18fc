/*
 * Response wrapper that reads the JSON key QuestionPatternsResult into QuestionPattern's nested
 * result type, so it carries a status, a message and a scheduleLiveTest list.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetSubjectByLevel
{
    @Expose
    @SerializedName("QuestionPatternsResult")
    private QuestionPattern.QuestionPatternsResult questionPatternsResult;

    @Override
    public String toString() {
        return "QuestionPattern{" +
                "questionPatternsResult=" + questionPatternsResult +
                '}';
    }

    public QuestionPattern.QuestionPatternsResult getQuestionPatternsResult() {
        return questionPatternsResult;
    }
}
