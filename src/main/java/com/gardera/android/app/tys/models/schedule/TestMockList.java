/*
 * Maps a response in three nested levels: a single top-level key wraps a result holding a message,
 * a status flag and a list of tests, each with an id and a name. Callers walk down through
 * getGetMockTestByCategoryIdResult, then getSubjectWiseTest, then each entry's getters. No setters
 * exist, so every value comes from parsing and is only read afterwards.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestMockList {
    @SerializedName("GetMockTestByCategoryIdResult")
    @Expose
    private GetMockTestByCategoryIdResult getMockTestByCategoryIdResult;

    public GetMockTestByCategoryIdResult getGetMockTestByCategoryIdResult() {
        return getMockTestByCategoryIdResult;
    }

    @Override
    public String toString() {
        return "TestMockList{" +
                "getMockTestByCategoryIdResult=" + getMockTestByCategoryIdResult +
                '}';
    }

    /**
     * Non-static inner class, so code outside TestMockList needs an enclosing TestMockList
     * instance to create one with new.
     */
    public class GetMockTestByCategoryIdResult {

        @SerializedName("message")
        @Expose
        private String message;
        /**
         * The JSON key is all lower case while the getter is spelled getSubjectWiseTest; the list
         * stays null when the key is missing.
         */
        @SerializedName("subjectwisetest")
        @Expose
        private List<SubjectWiseTest> subjectwisetest = null;
        @SerializedName("status")
        @Expose
        private boolean status;

        @Override
        public String toString() {
            return "GetMockTestByCategoryIdResult{" +
                    "message='" + message + '\'' +
                    ", status=" + status +
                    ", subjectwisetest=" + subjectwisetest +
                    '}';
        }

        public String getMessage() {
            return message;
        }

        public boolean isStatus() {
            return status;
        }

        public List<SubjectWiseTest> getSubjectWiseTest() {
            return subjectwisetest;
        }

        /**
         * One test entry, also a non-static inner class that needs an enclosing result instance;
         * id is kept as a String, and the name comes from the test_name key.
         */
        public class SubjectWiseTest {

            @SerializedName("id")
            @Expose
            private String id;
            @SerializedName("test_name")
            @Expose
            private String testName;

            @Override
            public String toString() {
                return "SubjectWiseTest{" +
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
