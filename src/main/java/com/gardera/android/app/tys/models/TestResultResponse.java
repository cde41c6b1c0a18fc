/*
 * Gson model of a student results reply. The top-level "StudentAllResultResult" object holds a
 * status flag, a message and a list under "AvailablestudentResult". Each list entry is one test
 * result: marks, answer counts, pattern and topic names, test name, creation time and read times,
 * all kept as strings. Both nested classes implement Parcelable so the inner result and its
 * entries can pass between Android components. In each, the Parcel constructor must read fields in
 * the same order writeToParcel writes them, and CREATOR is what Parcel calls to rebuild instances.
 */
package com.gardera.android.app.tys.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestResultResponse implements Parcelable {


    /**
     * Filled from the top-level "StudentAllResultResult" key; null when that key is missing.
     */
    @SerializedName("StudentAllResultResult")
    @Expose
    private StudentAllResultResult studentAllResultResult;

    public StudentAllResultResult getStudentAllResultResult() {
        return studentAllResultResult;
    }

    protected TestResultResponse(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TestResultResponse> CREATOR = new Creator<TestResultResponse>() {
        @Override
        public TestResultResponse createFromParcel(Parcel in) {
            return new TestResultResponse(in);
        }

        @Override
        public TestResultResponse[] newArray(int size) {
            return new TestResultResponse[size];
        }
    };

    /**
     * Concatenation calls the nested result's toString, which in turn prints the whole list, so
     * the output grows with the number of results.
     */
    @Override
    public String toString() {
        return "TestResultResponse{" +
                "studentAllResultResult=" + studentAllResultResult +
                '}';
    }

    /**
     * Declared static, so instances need no enclosing TestResultResponse and can be rebuilt from a
     * Parcel on their own.
     */
    public static class StudentAllResultResult implements Parcelable {

        @SerializedName("status")
        @Expose
        private boolean status;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("AvailablestudentResult")
        @Expose
        private List<AvailableStudentResult> availablestudentResult = null;

        public boolean isStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public List<AvailableStudentResult> getAvailablestudentResult() {
            return availablestudentResult;
        }

        /**
         * The read order must match writeToParcel exactly: list first, then message, then status
         * byte. Reading status before message would mix up the values.
         */
        protected StudentAllResultResult(Parcel in) {
            // Reads the length the list was written with and rebuilds each element through
            // AvailableStudentResult.CREATOR; a list written as null comes back null.
            availablestudentResult = in.createTypedArrayList(AvailableStudentResult.CREATOR);
            message = in.readString();
            status = in.readByte() != 0;

        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the list size followed by each element's own writeToParcel output, so element
            // order is kept.
            dest.writeTypedList(availablestudentResult);
            dest.writeString(message);
            // Stored as one byte, 1 or 0, and read back as true for any nonzero byte.
            dest.writeByte((byte) (status ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by createTypedArrayList and by Bundle or Intent unpacking to rebuild this object
         * from a Parcel.
         */
        public static final Creator<StudentAllResultResult> CREATOR = new Creator<StudentAllResultResult>() {
            @Override
            public StudentAllResultResult createFromParcel(Parcel in) {
                return new StudentAllResultResult(in);
            }

            @Override
            public StudentAllResultResult[] newArray(int size) {
                return new StudentAllResultResult[size];
            }
        };

        @Override
        public String toString() {
            // List concatenation calls toString on each AvailableStudentResult in order.
            return "StudentAllResultResult{" +
                    "availablestudentResult=" + availablestudentResult +
                    ", message='" + message + '\'' +
                    ", status=" + status +
                    '}';
        }

        /**
         * Every value is a String, including marks, counts and times, so a caller that compares or
         * sums them must parse each one and handle null or non-numeric text. Each field takes the
         * JSON key in its annotation, whose spelling often differs from the Java name.
         */
        public static class AvailableStudentResult implements Parcelable {

            @SerializedName("id")
            @Expose
            private String id;
            @SerializedName("studenttest_id")
            @Expose
            private String studenttestId;
            @SerializedName("marks_obtained")
            @Expose
            private String marksObtained;
            @SerializedName("total_attempt")
            @Expose
            private String totalAttempt;
            @SerializedName("totalcorrect_ans")
            @Expose
            private String totalcorrectAns;
            @SerializedName("totalnegative_marks")
            @Expose
            private String totalnegativeMarks;
            @SerializedName("totalobtained_marks")
            @Expose
            private String totalobtainedMarks;
            @SerializedName("totalwrong_ans")
            @Expose
            private String totalwrongAns;
            @SerializedName("question_patternName")
            @Expose
            private String questionPatternName;
            @SerializedName("created_on")
            @Expose
            private String createdOn;
            @SerializedName("test_name")
            @Expose
            private String testName;
            /**
             * Filled from the "QReadTimeDbl" key, whose name shares nothing with the Java field;
             * search by the key when tracing this value from the reply.
             */
            @SerializedName("QReadTimeDbl")
            @Expose
            private String questionReadTime;
            /**
             * Filled from the "OptnReadTimeDbl" key into answerReadTime.
             */
            @SerializedName("OptnReadTimeDbl")
            @Expose
            private String answerReadTime;

            @SerializedName("topic_name")
            @Expose
            private String topicName;

            public String getCreatedOn() {
                return createdOn;
            }

            public String getQuestionPatternName() {
                return questionPatternName;
            }

            public String getId() {
                return id;
            }

            public String getStudenttestId() {
                return studenttestId;
            }

            public String getMarksObtained() {
                return marksObtained;
            }

            public String getTotalAttempt() {
                return totalAttempt;
            }

            public String getTotalcorrectAns() {
                return totalcorrectAns;
            }

            public String getTotalnegativeMarks() {
                return totalnegativeMarks;
            }

            public String getTotalobtainedMarks() {
                return totalobtainedMarks;
            }

            public String getTotalwrongAns() {
                return totalwrongAns;
            }



            public String getTopicName() {
                return topicName;
            }

            /**
             * Reads fourteen strings in the same order writeToParcel writes them, which is not the
             * order the fields are declared in. A new field must go at the same position in both
             * methods. Because every field is a String, a mismatch would not fail; it would
             * silently put values in the wrong fields.
             */
            protected AvailableStudentResult(Parcel in) {
                createdOn = in.readString();
                id = in.readString();
                marksObtained = in.readString();
                questionPatternName = in.readString();
                studenttestId = in.readString();
                topicName = in.readString();
                totalAttempt = in.readString();
                totalcorrectAns = in.readString();
                totalnegativeMarks = in.readString();
                totalobtainedMarks = in.readString();
                totalwrongAns = in.readString();
                testName = in.readString();
                // answerReadTime comes before questionReadTime here and in writeToParcel, the
                // reverse of their declaration order; swapping only one side would exchange the
                // two times.
                answerReadTime = in.readString();
                questionReadTime = in.readString();
            }

            /**
             * writeString accepts null and the matching readString returns null, so absent JSON
             * values survive the round trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(createdOn);
                dest.writeString(id);
                dest.writeString(marksObtained);
                dest.writeString(questionPatternName);
                dest.writeString(studenttestId);
                dest.writeString(topicName);
                dest.writeString(totalAttempt);
                dest.writeString(totalcorrectAns);
                dest.writeString(totalnegativeMarks);
                dest.writeString(totalobtainedMarks);
                dest.writeString(totalwrongAns);
                dest.writeString(testName);
                dest.writeString(answerReadTime);
                dest.writeString(questionReadTime);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Parcel calls this to rebuild each list element when StudentAllResultResult reads its
             * list through createTypedArrayList.
             */
            public static final Creator<AvailableStudentResult> CREATOR = new Creator<AvailableStudentResult>() {
                @Override
                public AvailableStudentResult createFromParcel(Parcel in) {
                    return new AvailableStudentResult(in);
                }

                @Override
                public AvailableStudentResult[] newArray(int size) {
                    return new AvailableStudentResult[size];
                }
            };

            public String getQuestionReadTime() {
                return questionReadTime;
            }

            public String getTestName() {
                return testName;
            }

            public String getAnswerReadTime() {
                return answerReadTime;
            }

            @Override
            public String toString() {
                return "AvailableStudentResult{" +
                        "createdOn='" + createdOn + '\'' +
                        ", id='" + id + '\'' +
                        ", marksObtained='" + marksObtained + '\'' +
                        ", questionPatternName='" + questionPatternName + '\'' +
                        ", studenttestId='" + studenttestId + '\'' +
                        ", topicName='" + topicName + '\'' +
                        ", totalAttempt='" + totalAttempt + '\'' +
                        ", totalcorrectAns='" + totalcorrectAns + '\'' +
                        ", totalnegativeMarks='" + totalnegativeMarks + '\'' +
                        ", totalobtainedMarks='" + totalobtainedMarks + '\'' +
                        ", totalWrongAnswser='" + totalwrongAns + '\'' +

                        '}';
            }
        }
    }
}
