/*
 * Maps the resend OTP reply: a data string, an is_email flag, a message and a success flag. The
 * fields are private and read only through getters.
 */
package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResendOtp {
    @Expose
    @SerializedName("data")
    private String data;
    /**
     * Both booleans read false when their keys are missing.
     */
    @Expose
    @SerializedName("is_email")
    private boolean isEmail;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("success")
    private boolean success;

    @Override
    public String toString() {
        return "LoginResendOtp{" +
                "data='" + data + '\'' +
                ", isEmail=" + isEmail +
                ", message='" + message + '\'' +
                ", success=" + success +
                '}';
    }

    public String getData() {
        return data;
    }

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
