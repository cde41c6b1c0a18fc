/*
 * Sign-up request body; Gson writes the three field names as the JSON keys email, mobile_no and
 * full_name.
 */
package com.gardera.android.app.tys.models.send;

public class RegisterBody {
String email;
String mobile_no;
String full_name;

    public RegisterBody(String email, String mobile_no, String full_name) {
        this.email = email;
        this.mobile_no = mobile_no;
        this.full_name = full_name;
    }
}
