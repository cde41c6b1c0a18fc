/*
 * Maps a response whose GetSubjectsMockResult key wraps a message, a status flag and a list of
 * ScheduleLiveTest entries.
 */
package com.gardera.android.app.tys.models.schedule.now;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gardera.android.app.tys.models.schedule.ScheduleLiveTest;

import java.util.List;

public class SubjectsMockResult {

    @SerializedName("GetSubjectsMockResult")
    @Expose
    private GetSubjectsResult getSubjectsMockResult;

    /**
     * Named getGetSubjectsResult even though the JSON key and field are GetSubjectsMockResult.
     */
    public GetSubjectsResult getGetSubjectsResult() {
        return getSubjectsMockResult;
    }

    /**
     * Static nested class, so it needs no enclosing instance; it matches
     * SubjectsResult.GetSubjectsResult field for field yet is a separate type, and neither can be
     * assigned to the other.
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
