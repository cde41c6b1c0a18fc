/*
 * Body for MobileVerifyresendOTP, forgotPassword and resendOtpLogin; its three constructors fill
 * different key sets: is_email with data, email alone, or mobile_no, email and full_name.
 */
package com.gardera.android.app.tys.models.send;

public class ResendOtpBody {
String email;
String mobile_no;
String full_name;
    boolean is_email;
    String data;

    public ResendOtpBody(boolean is_email, String data) {
        this.is_email = is_email;
        this.data = data;
    }

    public ResendOtpBody(String email) {
        this.email = email;
    }

    public ResendOtpBody(String mobile_no, String email, String full_name) {
        this.mobile_no = mobile_no;
        this.email = email;
        this.full_name = full_name;
    }
}
