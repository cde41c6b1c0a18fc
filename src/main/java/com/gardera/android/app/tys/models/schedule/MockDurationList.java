/*
 * Reads a status flag, a message and a scheduleLiveTest list from a JSON response; its keys and
 * getters match DurationList field for field, so both classes parse the same payload.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MockDurationList
{
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null when the response omits scheduleLiveTest.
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
