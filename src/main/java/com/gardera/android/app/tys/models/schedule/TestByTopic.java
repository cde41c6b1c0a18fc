/*
 * Parses the topic-wise mock test list. The GetMockTestByTopicIdResult key holds a status flag, a
 * message and a topicwisetest list, and each TopicWiseTest pairs a string id with a test name.
 * Callers go through getGetMockTestByTopicIdResult and then read the list and the flags from the
 * result.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestByTopic
{
    @Expose
    @SerializedName("GetMockTestByTopicIdResult")
    private GetMockTestByTopicIdResult getMockTestByTopicIdResult;

    public GetMockTestByTopicIdResult getGetMockTestByTopicIdResult() {
        return getMockTestByTopicIdResult;
    }

    @Override
    public String toString() {
        return "TestByTopic{" +
                "getMockTestByTopicIdResult=" + getMockTestByTopicIdResult +
                '}';
    }

    /**
     * Non-static inner class, like TopicWiseTest inside it, so an instance made with new needs an
     * enclosing object.
     */
    public class GetMockTestByTopicIdResult {

        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("status")
        private boolean status;
        /**
         * Null when the key is missing; an empty JSON array gives an empty list.
         */
        @Expose
        @SerializedName("topicwisetest")
        private List<TopicWiseTest> topicwisetest = null;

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


        public class TopicWiseTest {

            /**
             * The id is a string, matching the ids in ScheduleLiveTest rather than the int ids of
             * the question models.
             */
            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("test_name")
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
