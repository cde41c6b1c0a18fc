/*
 * Maps a reply that nests message and status inside a forgotPasswordResult object. Callers reach
 * both through getForgotPasswordResult, which is null when that key is missing.
 */
package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPassword {
    @Expose
    @SerializedName("forgotPasswordResult")
    public ForgotPasswordResult forgotPasswordResult;

    @Override
    public String toString() {
        return "ForgotPassword{" +
                "forgotPasswordResult=" + forgotPasswordResult +
                '}';
    }

    public ForgotPasswordResult getForgotPasswordResult() {
        return forgotPasswordResult;
    }

    /**
     * The nested fields are public and also have getters, so either route reads the same value.
     */
    public class ForgotPasswordResult {
        @Expose
        @SerializedName("message")
        public String message;
        /**
         * Defaults to false when the key is missing.
         */
        @Expose
        @SerializedName("status")
        public boolean status;

        @Override
        public String toString() {
            return "ForgotPasswordResult{" +
                    "message='" + message + '\'' +
                    ", status=" + status +
                    '}';
        }

        public boolean isStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }
    }
}
