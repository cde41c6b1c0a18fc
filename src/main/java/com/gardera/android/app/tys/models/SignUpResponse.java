/*
 * Gson model of a sign-up reply holding the new user's email, full name, mobile number, id and
 * verification code, plus a status flag and message. Fields are private and set only by Gson's
 * reflective parsing, so this class is read-only to other code through its getters. Absent keys
 * leave Strings null and status false.
 */
package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpResponse {
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("full_name")
    @Expose
    private String fullName;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("status")
    @Expose
    private boolean status;
    /**
     * The user id arrives as a String, so a caller needing a number must parse it.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("verification_code")
    @Expose
    private String verificationCode;

    @Override
    public String toString() {
        return "SignUpResponse{" +
                "email='" + email + '\'' +
                ", fullName='" + fullName + '\'' +
                ", message='" + message + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", status=" + status +
                ", userId='" + userId + '\'' +
                ", verificationCode='" + verificationCode + '\'' +
                '}';
    }

    public String getEmail() {
        return email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMessage() {
        return message;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public boolean isStatus() {
        return status;
    }

    public String getUserId() {
        return userId;
    }

    public String getVerificationCode() {
        return verificationCode;
    }
}
