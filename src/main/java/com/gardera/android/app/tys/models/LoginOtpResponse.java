/*
 * Maps the OTP login reply: user identity, contact fields, a verification code and the success and
 * is_email flags. Fields are public and also have getters, so values can be read either way. Only
 * Gson fills it; there are no setters or constructor logic.
 */
package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginOtpResponse {
    @Expose
    @SerializedName("email_id")
    public String emailId;
    /**
     * A primitive boolean, so it is false when the key is missing, the same as an explicit false.
     */
    @Expose
    @SerializedName("is_email")
    public boolean isEmail;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("mobile")
    public String mobile;
    @Expose
    @SerializedName("success")
    public boolean success;
    /**
     * userId is a string although toString prints it without quotes.
     */
    @Expose
    @SerializedName("user_id")
    public String userId;
    @Expose
    @SerializedName("user_name")
    public String userName;
    /**
     * The verification code arrives as a string and is returned unchanged by getVerificationCode.
     */
    @Expose
    @SerializedName("verification_code")
    public String verificationCode;

    @Override
    public String toString() {
        return "LoginOtpResponse{" +
                "emailId='" + emailId + '\'' +
                ", isEmail=" + isEmail +
                ", message='" + message + '\'' +
                ", mobile='" + mobile + '\'' +
                ", success=" + success +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", verificationCode='" + verificationCode + '\'' +
                '}';
    }

    public String getEmailId() {
        return emailId;
    }

    public boolean isEmail() {
        return isEmail;
    }

    public String getMessage() {
        return message;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVerificationCode() {
        return verificationCode;
    }
}
