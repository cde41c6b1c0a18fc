/*
 * Body for set_password: the new password and its confirmation, set in that parameter order.
 */
package com.gardera.android.app.tys.models.send;

public class SetPasswordBody {
String new_password;
String confirm_paswword;

    public SetPasswordBody(String new_password, String confirm_paswword) {
        this.new_password = new_password;
        this.confirm_paswword = confirm_paswword;
    }
}
