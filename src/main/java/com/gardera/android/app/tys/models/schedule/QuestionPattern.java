/*
 * Parses the question-pattern response. Gson fills questionPatternsResult from the JSON key
 * QuestionPatternsResult, and that nested object carries a status flag, a message and a
 * scheduleLiveTest list. GetSubjectByLevel reuses the nested type for its own response.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionPattern
{
    @Expose
    @SerializedName("QuestionPatternsResult")
    private QuestionPatternsResult questionPatternsResult;

    @Override
    public String toString() {
        return "QuestionPattern{" +
                "questionPatternsResult=" + questionPatternsResult +
                '}';
    }

    public QuestionPatternsResult getQuestionPatternsResult() {
        return questionPatternsResult;
    }

    /**
     * Static, so instances need no enclosing QuestionPattern; both this wrapper and
     * GetSubjectByLevel hold it.
     */
    public static class QuestionPatternsResult {
        @Expose
        @SerializedName("message")
        private String message;
        /**
         * Null when the key is absent from the response.
         */
        @Expose
        @SerializedName("scheduleLiveTest")
        private List<ScheduleLiveTest> scheduleLiveTest = null;
        @Expose
        @SerializedName("status")
        private boolean status;

        @Override
        public String toString() {
            return "QuestionPatternsResult{" +
                    "message='" + message + '\'' +
                    ", scheduleLiveTest=" + scheduleLiveTest +
                    ", status=" + status +
                    '}';
        }

        public String getMessage() {
            return message;
        }

        public List<ScheduleLiveTest> getScheduleLiveTest() {
            return scheduleLiveTest;
        }

        public boolean isStatus() {
            return status;
        }
    }
}
