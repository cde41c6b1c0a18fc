/*
 * Holds a parsed response made of a message, a list of ScheduleLiveTest entries read from the
 * scheduleLiveTest key, and a status flag; the fields are private with getters only, so values are
 * read back exactly as parsed.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestList {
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
        return "TestList{" +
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
