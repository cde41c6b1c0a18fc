/*
 * Gson model of the password-login reply, filled only by deserialization through the
 * @SerializedName keys and read through getters; missing string keys stay null and a missing
 * success reads as false.
 */
package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Password login reply. Same keys as LoginOtpResponse; userId is a numeric string.
 */
public class LoginPasswordResponse {
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Kept as a String even though it holds a number, so callers parse it themselves if they need
     * an int.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    @SerializedName("mobile")
    @Expose
    private String mobile;

    /**
     * Prints every field, email and mobile included, so logging it writes those values out.
     */
    @Override
    public String toString() {
        return "LoginPasswordResponse{" +
                "success=" + success +
                ", message='" + message + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", emailId='" + emailId + '\'' +
                ", mobile='" + mobile + '\'' +
                '}';
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobile() {
        return mobile;
    }
}
