/*
 * Body for LoginEmail and the LoginBody resendOtp call; argument order picks the key: (boolean,
 * String) sets data, (String, boolean) sets user_data.
 */
package com.gardera.android.app.tys.models.send;

public class LoginBody {

String data;
String user_data;
   boolean is_email;
    public LoginBody(boolean is_email, String data) {
        this.is_email = is_email;
        this.data = data;
    }

    public LoginBody(String user_data, boolean is_email) {
        this.user_data = user_data;
        this.is_email = is_email;
    }
}
