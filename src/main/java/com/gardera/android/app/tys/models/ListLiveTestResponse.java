/*
 * Gson model of the live-test schedule reply. The top-level object holds one GetCatMockDataResult
 * under the GetCatLiveDataResult key, whose status flag, message and list of ScheduleMockTest rows
 * are read through getters. Fields are filled only by deserialization, since there are no setters,
 * and toString prints the whole tree for logging.
 */
package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Scheduled live tests (GetCatLiveData). GetCatMockDataResult is shared with
 * ListMockTestResponse and SchedultTYPEResponse.
 */
public class ListLiveTestResponse {
    /**
     * Stays null when the reply lacks this key, so callers must check getGetCatLiveDataResult
     * before reading from it.
     */
    @SerializedName("GetCatLiveDataResult")
    @Expose
    private GetCatMockDataResult getCatLiveDataResult;

    @Override
    public String toString() {
        return "ListLiveTestResponse{" +
                "getCatLiveDataResult=" + getCatLiveDataResult +
                '}';
    }

    public GetCatMockDataResult getGetCatLiveDataResult() {
        return getCatLiveDataResult;
    }

    public static class GetCatMockDataResult {
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Left null, not empty, when the key is absent, so it needs a null check before iterating.
         */
        @SerializedName("schedule_mock_test")
        @Expose
        private List<ScheduleMockTest> scheduleMockTest = null;
        /**
         * A primitive, so a missing key reads as false.
         */
        @SerializedName("status")
        @Expose
        private boolean status;

        @Override
        public String toString() {
            return "GetCatMockDataResult{" +
                    "message='" + message + '\'' +
                    ", scheduleMockTest=" + scheduleMockTest +
                    ", status=" + status +
                    '}';
        }

        public String getMessage() {
            return message;
        }

        public List<ScheduleMockTest> getScheduleMockTest() {
            return scheduleMockTest;
        }

        public boolean isStatus() {
            return status;
        }

        /**
         * One scheduled test. date is yyyy-MM-dd and time hh:mm a, so date + ' ' + time parses as
         * "yyyy-MM-dd hh:mm a". id is what GetCategoryLiveData and GetCategoryMockData take.
         */
        public static class ScheduleMockTest {
            /**
             * An int, so a missing id reads as 0.
             */
            @SerializedName("id")
            @Expose
            private int id;
            @SerializedName("date")
            @Expose
            private String date;
            @SerializedName("time")
            @Expose
            private String time;
            /**
             * The JSON key is topic_name; renaming the Java field is harmless, but changing the
             * annotation breaks parsing.
             */
            @SerializedName("topic_name")
            @Expose
            private String topicName;
            @SerializedName("type")
            @Expose
            private String type;

            @Override
            public String toString() {
                return "ScheduleMockTest{" +
                        "id=" + id +
                        ", date='" + date + '\'' +
                        ", time='" + time + '\'' +
                        ", topicName='" + topicName + '\'' +
                        ", type='" + type + '\'' +
                        '}';
            }

            public int getId() {
                return id;
            }

            public String getDate() {
                return date;
            }

            public String getTime() {
                return time;
            }

            public String getTopicName() {
                return topicName;
            }

            public String getType() {
                return type;
            }
        }
    }
}
