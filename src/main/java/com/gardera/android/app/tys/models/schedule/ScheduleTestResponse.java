/*
 * Reads a reply made of a status flag and a message, exposed through two getters; status stays
 * false if the key is missing.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleTestResponse
{
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private boolean status;

    @Override
    public String toString() {
        return "ScheduleTestResponse{" +
                "message='" + message + '\'' +
                ", status=" + status +
                '}';
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }
}
