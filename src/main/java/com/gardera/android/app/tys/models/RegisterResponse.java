/*
 * Gson model of the sign-up reply; fields are filled only from the JSON keys named in the
 * annotations and read through getters, with status as the success flag and message as the text to
 * show.
 */
package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sign-up reply (MobileVerify). On success the OTP has been sent and the details are echoed back.
 */
public class RegisterResponse {
    /**
     * A primitive, so a reply without status reads as false, the same as a failure.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    /**
     * Key mobile_no, the same key name that RegisterBody sends.
     */
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;

    @Override
    public String toString() {
        return "RegisterResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", email='" + email + '\'' +
                ", fullName='" + fullName + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                '}';
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMobileNo() {
        return mobileNo;
    }
}
