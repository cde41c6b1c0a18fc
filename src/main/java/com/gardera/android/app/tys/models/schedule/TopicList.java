/*
 * Holds a parsed response of a message, a list of ScheduleLiveTest entries under the
 * scheduleLiveTest key, and a status flag, the same shape and keys as TestList but a separate
 * type.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicList {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("scheduleLiveTest")
    @Expose
    private List<ScheduleLiveTest> scheduleLiveTest = null;
    @SerializedName("status")
    @Expose
    private boolean status;

    @Override
    public String toString() {
        return "TopicList{" +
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
