/*
 * Maps a response in three nested levels: one top-level key wraps a result with a message, a
 * status flag and a list of topic tests, each carrying an id and a name. Callers go through
 * getGetMockTestByTopicIdResult, then getTopicwisetest, then each entry's getters. Nothing has
 * setters, so values come only from parsing.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicMockList {
    @SerializedName("GetMockTestByTopicIdResult")
    @Expose
    private GetMockTestByTopicIdResult getMockTestByTopicIdResult;

    @Override
    public String toString() {
        return "TopicMockList{" +
                "getMockTestByTopicIdResult=" + getMockTestByTopicIdResult +
                '}';
    }

    public GetMockTestByTopicIdResult getGetMockTestByTopicIdResult() {
        return getMockTestByTopicIdResult;
    }

    /**
     * Non-static inner class; building one with new outside TopicMockList needs an enclosing
     * TopicMockList instance.
     */
    public class GetMockTestByTopicIdResult {

        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("topicwisetest")
        @Expose
        private List<TopicWiseTest> topicwisetest = null;
        @SerializedName("status")
        @Expose
        private boolean status;

        @Override
        public String toString() {
            return "GetMockTestByTopicIdResult{" +
                    "message='" + message + '\'' +
                    ", status=" + status +
                    ", topicwisetest=" + topicwisetest +
                    '}';
        }

        public String getMessage() {
            return message;
        }

        public boolean isStatus() {
            return status;
        }

        public List<TopicWiseTest> getTopicwisetest() {
            return topicwisetest;
        }

        /**
         * One test entry with id kept as a String and the name taken from the test_name key; it
         * mirrors TestMockList's SubjectWiseTest but is a distinct type.
         */
        public class TopicWiseTest {

            @SerializedName("id")
            @Expose
            private String id;
            @SerializedName("test_name")
            @Expose
            private String testName;

            @Override
            public String toString() {
                return "TopicWiseTest{" +
                        "id='" + id + '\'' +
                        ", testName='" + testName + '\'' +
                        '}';
            }

            public String getId() {
                return id;
            }

            public String getTestName() {
                return testName;
            }
        }
    }
}
