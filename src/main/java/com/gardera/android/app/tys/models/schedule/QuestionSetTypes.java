/*
 * Deserializes the question-set types response. The QuestionsetTypesResult key holds a status
 * flag, a message and a questionset list, and each QuestionSet pairs a string id with a name.
 * Callers go through getQuestionsetTypesResult and then getQuestionset, reading each entry's id
 * and name.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionSetTypes {

    /**
     * The JSON key uses a lowercase s in Questionset, unlike the class name, and the response key
     * must match it exactly.
     */
    @Expose
    @SerializedName("QuestionsetTypesResult")
    private QuestionSetTypesResult questionsetTypesResult;

    public QuestionSetTypesResult getQuestionsetTypesResult() {
        return questionsetTypesResult;
    }

    @Override
    public String toString() {
        return "QuestionSetTypes{" +
                "questionsetTypesResult=" + questionsetTypesResult +
                '}';
    }

    /**
     * Non-static inner class, so an instance made with new needs an enclosing QuestionSetTypes;
     * the same holds for QuestionSet.
     */
    public class QuestionSetTypesResult {

        @Expose
        @SerializedName("message")
        private String message;
        /**
         * Null if the key is missing; an empty JSON array gives an empty list instead.
         */
        @Expose
        @SerializedName("questionset")
        private List<QuestionSet> questionset = null;
        @Expose
        @SerializedName("status")
        private boolean status;

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return "QuestionSetTypesResult{" +
                    "message='" + message + '\'' +
                    ", questionset=" + questionset +
                    ", status=" + status +
                    '}';
        }

        public List<QuestionSet> getQuestionset() {
            return questionset;
        }

        public boolean isStatus() {
            return status;
        }


        public class QuestionSet {

            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("question_set_name")
            private String questionSetName;

            public String getId() {
                return id;
            }

            @Override
            public String toString() {
                return "QuestionSet{" +
                        "id='" + id + '\'' +
                        ", questionSetName='" + questionSetName + '\'' +
                        '}';
            }

            public String getQuestionSetName() {
                return questionSetName;
            }
        }
    }
}
