/*
 * Maps a response whose GetCatMockTYPDataResult key wraps a message, a status flag and a list of
 * schedule_mock_test entries. The entry type is borrowed from ListLiveTestResponse, so this
 * response and that one share a single item model, and changes to it affect both.
 */
package com.gardera.android.app.tys.models.schedule.now;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gardera.android.app.tys.models.ListLiveTestResponse;

import java.util.List;

public class SchedultTYPEResponse {

    @SerializedName("GetCatMockTYPDataResult")
    @Expose
    private GetCatMockTYPDataResult getCatMockTYPDataResult;

    public GetCatMockTYPDataResult getGetCatMockTYPDataResult() {
        return getCatMockTYPDataResult;
    }

    /**
     * Non-static inner class without toString, so logging it prints only the default object form.
     */
    public class GetCatMockTYPDataResult {
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("schedule_mock_test")
        @Expose
        private List<ListLiveTestResponse.GetCatMockDataResult.ScheduleMockTest> scheduleMockTest = null;
        @SerializedName("status")
        @Expose
        private boolean status;

        public String getMessage() {
            return message;
        }

        public List<ListLiveTestResponse.GetCatMockDataResult.ScheduleMockTest> getScheduleMockTest() {
            return scheduleMockTest;
        }

        public boolean isStatus() {
            return status;
        }
    }
}
