/*
 * Gson model of the OTP-resend reply: a status flag that is false when absent, and a message that
 * is null when absent.
 */
package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a sign-up OTP resend (MobileVerifyresendOTP).
 */
public class ResendOtpResponse {
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    @Override
    public String toString() {
        return "ResendOtpResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * The status key is the only success indicator in this reply.
     */
    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
