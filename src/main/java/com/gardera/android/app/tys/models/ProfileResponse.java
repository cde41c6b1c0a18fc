/*
 * Holds the Gson-parsed reply whose top-level "GetProfileResult" object carries one user's
 * profile: contact details, parents' names and contacts, gender, address, image URL, plus a status
 * flag and message. Gson fills the nested object's fields straight from the JSON keys named in
 * their annotations. Callers reach the data through getGetProfileResult and then the nested
 * accessors. The setters let code change a parsed profile afterwards.
 */
package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileResponse {


    /**
     * Filled from the top-level "GetProfileResult" key and left null when that key is absent, so
     * callers of getGetProfileResult must check for null before reading fields.
     */
    @SerializedName("GetProfileResult")
    @Expose
    GetProfileResult getProfileResult;


    /**
     * Each field takes the JSON key in its annotation, which may differ from the Java name; for
     * example "parentalternative_email" fills parentalternativeEmail. Keys missing from the reply
     * leave Strings null and status false.
     */
    public class GetProfileResult {

        @SerializedName("gender")
        @Expose
        String gender;
        @SerializedName("address")
        @Expose
        String address;
        @SerializedName("email")
        @Expose
        public String email;
        @SerializedName("father_name")
        @Expose
        String fatherName;
        @SerializedName("message")
        @Expose
        String message;
        @SerializedName("mobile")
        @Expose
        String mobile;
        @SerializedName("mother_name")
        @Expose
        String motherName;
        @SerializedName("name")
        @Expose
        String name;

        @SerializedName("parent_email")
        @Expose
        String parentEmail;
        @SerializedName("parent_mobile")
        @Expose
        String parentMobile;
        @SerializedName("parentalternative_email")
        @Expose
        String parentalternativeEmail;
        @SerializedName("parentalternative_mobile")
        @Expose
        String parentalternativeMobile;
        /**
         * Defaults to false when the key is absent, which a caller cannot tell apart from an
         * explicit false in the reply.
         */
        @SerializedName("status")
        @Expose
        public boolean status;
        /**
         * Keeps the JSON key's snake_case as its Java name, which is why its accessors are
         * getImage_url and setImage_url.
         */
        @SerializedName("image_url")
        @Expose
        String image_url;

        /**
         * String concatenation prints null fields as the word null rather than throwing; gender
         * and status are printed without quotes.
         */
        @Override
        public String toString() {
            return "GetProfileResult{" +
                    "gender=" + gender +
                    ", address='" + address + '\'' +
                    ", email='" + email + '\'' +
                    ", fatherName='" + fatherName + '\'' +
                    ", message='" + message + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", motherName='" + motherName + '\'' +
                    ", name='" + name + '\'' +
                    ", parentEmail='" + parentEmail + '\'' +
                    ", parentMobile='" + parentMobile + '\'' +
                    ", parentalternativeEmail='" + parentalternativeEmail + '\'' +
                    ", parentalternativeMobile='" + parentalternativeMobile + '\'' +
                    ", status=" + status +
                    '}';
        }

        /**
         * The setters only assign, with no checks or trimming; Gson's reflective parsing writes
         * fields directly and does not go through them.
         */
        public void setEmail(String email) {
            this.email = email;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setFatherName(String fatherName) {
            this.fatherName = fatherName;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setMotherName(String motherName) {
            this.motherName = motherName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setParentEmail(String parentEmail) {
            this.parentEmail = parentEmail;
        }

        public void setParentMobile(String parentMobile) {
            this.parentMobile = parentMobile;
        }

        public void setParentalternativeEmail(String parentalternativeEmail) {
            this.parentalternativeEmail = parentalternativeEmail;
        }

        public void setParentalternativeMobile(String parentalternativeMobile) {
            this.parentalternativeMobile = parentalternativeMobile;
        }

        public boolean isStatus() {
            return status;
        }

        public String getGender() {
            return gender;
        }

        public String getAddress() {
            return address;
        }

        public String getEmail() {
            return email;
        }

        public String getFatherName() {
            return fatherName;
        }

        public String getMessage() {
            return message;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMotherName() {
            return motherName;
        }

        public String getName() {
            return name;
        }

        public String getParentEmail() {
            return parentEmail;
        }

        public String getParentMobile() {
            return parentMobile;
        }

        public String getParentalternativeEmail() {
            return parentalternativeEmail;
        }

        public String getParentalternativeMobile() {
            return parentalternativeMobile;
        }
    }

    public GetProfileResult getGetProfileResult() {
        return getProfileResult;
    }

    /**
     * Concatenation calls the nested object's toString, and a null result prints as null.
     */
    @Override
    public String toString() {
        return "ProfileResponse{" +
                "getProfileResult=" + getProfileResult +
                '}';
    }
}
