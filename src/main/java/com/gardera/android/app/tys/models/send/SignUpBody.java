/*
 * Body for MobileVerifyOTP.
 */
package com.gardera.android.app.tys.models.send;

public class SignUpBody {
String mobile_no;
String full_name;
String email;
String verification_code;

    /**
     * Parameter order is mobile_no, email, full_name, verification_code, all String, so a swap
     * still compiles.
     */
    public SignUpBody(String mobile_no,String email, String full_name, String verification_code) {
        this.mobile_no = mobile_no;
        this.full_name = full_name;
        this.email = email;
        this.verification_code = verification_code;
    }
}
