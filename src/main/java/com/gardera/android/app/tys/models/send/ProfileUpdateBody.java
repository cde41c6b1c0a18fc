/*
 * Body for ProfileUpdation: one constructor sets all twelve profile strings and the getters return
 * them unchanged.
 */
package com.gardera.android.app.tys.models.send;

public class ProfileUpdateBody {
  /**
   * Fields are package-private with no setters, so outside this package a value can only be
   * changed by building a new body.
   */
  String userid;
  String        name;
 String               email;
  String              mobile;
 String               gender;
  String              father_name;
  String              address;
  String              mother_name;
  String              parentalternative_email;
 String               parentalternative_mobile;
   String             parent_email;
  String              parent_mobile;

    public String getUserid() {
        return userid;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getFather_name() {
        return father_name;
    }

    public String getAddress() {
        return address;
    }

    public String getMother_name() {
        return mother_name;
    }

    public String getParentalternative_email() {
        return parentalternative_email;
    }

    public String getParentalternative_mobile() {
        return parentalternative_mobile;
    }

    public String getParent_email() {
        return parent_email;
    }

    public String getParent_mobile() {
        return parent_mobile;
    }

    /**
     * All twelve parameters are String, so the compiler cannot catch a swap; the order is userid,
     * name, email, mobile, gender, father_name, address, mother_name, then the two
     * parentalternative values (email before mobile), then parent_email and parent_mobile. Passing
     * mobile third and email fourth would send each under the other's key.
     */
    public ProfileUpdateBody(String userid, String name, String email, String mobile, String gender, String father_name, String address, String mother_name, String parentalternative_email, String parentalternative_mobile, String parent_email, String parent_mobile) {
        this.userid = userid;
        this.name = name;
        this.email = email;
        this.mobile = mobile;
        this.gender = gender;
        this.father_name = father_name;
        this.address = address;
        this.mother_name = mother_name;
        this.parentalternative_email = parentalternative_email;
        this.parentalternative_mobile = parentalternative_mobile;
        this.parent_email = parent_email;
        this.parent_mobile = parent_mobile;
    }
}
