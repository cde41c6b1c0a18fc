/*
 * Request body for change_password and setforgot_password; each constructor fills its own keys and
 * leaves the rest null.
 */
package com.gardera.android.app.tys.models.send;

public class ChangePasswordBody {
String confirm_paswword;
String new_password;
String old_password;

    public ChangePasswordBody(String confirm_paswword, String new_password,String old_password) {
        this.confirm_paswword = confirm_paswword;
        this.new_password = new_password;
        this.old_password = old_password;
    }

    String email;
    /**
     * isForForgot only selects this overload and is not stored; old_password stays null here.
     */
    public ChangePasswordBody(boolean isForForgot,String email, String new_password,String confirm_paswword) {
        this.email = email;
        this.new_password = new_password;
        this.confirm_paswword = confirm_paswword;
    }
}
