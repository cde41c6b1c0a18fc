/*
 * Holds a JSON response made of a status flag, a message and a list of ScheduleLiveTest entries,
 * read through getters after Gson fills the fields by their serialized names.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DurationList
{
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Stays null when the response has no scheduleLiveTest key, so callers must check before
     * iterating.
     */
    @Expose
    @SerializedName("scheduleLiveTest")
    private List<ScheduleLiveTest> scheduleLiveTest = null;
    @Expose
    @SerializedName("status")
    private boolean status;

    @Override
    public String toString() {
        return "DurationList{" +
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
