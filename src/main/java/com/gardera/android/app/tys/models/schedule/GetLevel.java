/*
 * Maps a response carrying a status flag, a message and a scheduleLiveTest list, with the same
 * JSON keys and shape as DurationList and MockDurationList, so one payload can be read into any of
 * them.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetLevel
{
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Null if the key is absent; when the key is present, Gson sets this field to a new list.
     */
    @Expose
    @SerializedName("scheduleLiveTest")
    private List<ScheduleLiveTest> scheduleLiveTest = null;
    @Expose
    @SerializedName("status")
    private boolean status;

    @Override
    public String toString() {
        return "GetLevel{" +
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
