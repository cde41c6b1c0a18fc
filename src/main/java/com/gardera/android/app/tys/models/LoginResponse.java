package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the login check (LoginEmail). userData echoes the email or number that was checked;
 * isPassword tells whether the account has a password, otherwise an OTP has been sent.
 */
public class LoginResponse {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("is_email")
    @Expose
    private boolean isEmail;
    @SerializedName("is_password")
    @Expose
    private boolean isPassword;
    @SerializedName("user_data")
    @Expose
    private String userData;

    @Override
    public String toString() {
        return "LoginResponse{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", isEmail=" + isEmail +
                ", isPassword=" + isPassword +
                ", userData='" + userData + '\'' +
                '}';
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isEmail() {
        return isEmail;
    }

    public boolean isPassword() {
        return isPassword;
    }

    public String getUserData() {
        return userData;
    }
}
