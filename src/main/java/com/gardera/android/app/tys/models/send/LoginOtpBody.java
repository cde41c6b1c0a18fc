/*
 * Body for LoginOTP carrying the code and the is_email flag.
 */
package com.gardera.android.app.tys.models.send;

public class LoginOtpBody {
    String verification_code,email_id,mobile;
    boolean is_email;

    /**
     * (boolean, String, String) fills email_id and leaves mobile null.
     */
    public LoginOtpBody(boolean is_email,String verification_code, String email_id) {
        this.verification_code = verification_code;
        this.is_email = is_email;
        this.email_id = email_id;
    }

    /**
     * (String, boolean, String) fills mobile instead, leaving email_id null; only the argument
     * order tells the two apart.
     */
    public LoginOtpBody(String verification_code, boolean is_email, String mobile) {
        this.verification_code = verification_code;
        this.is_email = is_email;
        this.mobile = mobile;
    }
}
