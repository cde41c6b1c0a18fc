/*
 * Gson model of a subject-list reply: status, message and the rows under the scheduleLiveTest key,
 * each parsed as ScheduleLiveTest.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Subjects of a level (GetSubjectByLevel). Each row carries id and subject_name.
 */
public class SubjectList {
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The JSON key is scheduleLiveTest, so the field and its type keep that name even though the
     * rows are subjects; the list stays null when the key is missing.
     */
    @SerializedName("scheduleLiveTest")
    @Expose
    private List<ScheduleLiveTest> scheduleLiveTest = null;
    @SerializedName("status")
    @Expose
    private boolean status;

    @Override
    public String toString() {
        return "SubjectList{" +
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
