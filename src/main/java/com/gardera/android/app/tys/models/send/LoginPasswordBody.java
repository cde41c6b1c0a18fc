/*
 * Body for LoginPassword: the email_id value, password and is_email flag, all set once by the
 * single constructor.
 */
package com.gardera.android.app.tys.models.send;

public class LoginPasswordBody {
    String email_id;
    String password;
    boolean is_email;

    public LoginPasswordBody(String email_id, String password,boolean is_email) {
        this.email_id = email_id;
        this.password = password;
        this.is_email = is_email;
    }
}
