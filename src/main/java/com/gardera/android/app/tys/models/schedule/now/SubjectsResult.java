/*
 * Maps a response whose GetSubjectsResult key wraps a message, a status flag and a list of
 * ScheduleLiveTest entries.
 */
package com.gardera.android.app.tys.models.schedule.now;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gardera.android.app.tys.models.schedule.ScheduleLiveTest;

import java.util.List;

public class SubjectsResult {
    @SerializedName("GetSubjectsResult")
    @Expose
    private GetSubjectsResult getSubjectsResult;

    public GetSubjectsResult getGetSubjectsResult() {
        return getSubjectsResult;
    }

    /**
     * Static nested class needing no enclosing instance; it has the same fields as
     * SubjectsMockResult.GetSubjectsResult but is a different type.
     */
    public static class GetSubjectsResult {

        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("scheduleLiveTest")
        @Expose
        private List<ScheduleLiveTest> scheduleLiveTest = null;
        @SerializedName("status")
        @Expose
        private boolean status;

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
