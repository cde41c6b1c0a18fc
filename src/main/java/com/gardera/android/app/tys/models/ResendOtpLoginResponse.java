/*
 * Gson model of a reply carrying a data string, an is_email flag, a message and a success flag.
 * Boolean keys missing from the reply leave false.
 */
package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResendOtpLoginResponse {

    @SerializedName("data")
    @Expose
    public String data;
    @SerializedName("is_email")
    @Expose
    public boolean isEmail;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("success")
    @Expose
    public boolean success;

    @Override
    public String toString() {
        return "ResendOtpLoginResponse{" +
                "data='" + data + '\'' +
                ", isEmail=" + isEmail +
                ", message='" + message + '\'' +
                ", success=" + success +
                '}';
    }

    public String getData() {
        return data;
    }

    /**
     * Returns the value read from the "is_email" key, not a check on the data string.
     */
    public boolean isEmail() {
        return isEmail;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
