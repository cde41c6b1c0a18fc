/*
 * Keeps the signed-in user's profile, login flags, exam progress and package choices in the app's
 * default SharedPreferences, behind one lazily created shared instance. Callers get the instance
 * through getInstance and then use paired getters and setters that each read or write one key. The
 * bulk setters copy several fields from a server response or profile body in a single edit. Every
 * write goes through apply, so in-memory values change at once while the disk write happens in the
 * background. Getters fall back to an empty string, -1 or 0 when a key was never written, and
 * clearAll wipes every key at once.
 */
package com.gardera.android.app.tys.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardera.android.app.tys.models.LoginOtpResponse;
import com.gardera.android.app.tys.models.LoginPasswordResponse;
import com.gardera.android.app.tys.models.ProfileResponse;
import com.gardera.android.app.tys.models.RegisterResponse;
import com.gardera.android.app.tys.models.ResendOtpLoginResponse;
import com.gardera.android.app.tys.models.SignUpResponse;
import com.gardera.android.app.tys.models.schedule.GetMockQuestions;
import com.gardera.android.app.tys.models.send.ProfileUpdateBody;

import java.lang.reflect.Type;

public class PreferenceUtil {
    private static final String USER_CITY = "user_city";
    private static final String USER_STATE = "user_state";
    private static final String USER_ZIP = "user_zip";
    private static final String USER_COUNTRY = "user_country";
    /**
     * The app's default preferences file, used by every caller of the singleton, so any other code
     * that opens the default file sees these same keys.
     */
    private final SharedPreferences mPreferences;
    private static final String PREFS_USER_ID = "user_id";
    private static final String PREFS_USER_NAME = "user_real_name";
    private static final String PREFS_USER_EMAIL = "user_email";
    private static final String PREFS_USER_PHONE_NUMBER = "user_phone_number";
    private static final String PREFS_EXAM_DURATION = "prefs_exam_duration";
    private static final String PREFS_CURRENT_QUESTION_ID = "prefs_current_question_id";
    private static final String PREFS_TRAIL_TEST = "prefs_trail_test";
    private static final String PREFS_STUDENT_TEST_ID = "prefs_student_test_id";
    private static final String PREFS_QUESTION_ID = "prefs_question_id";
    private static final String PREFS_PACKAGE_NAME = "prefs_package_name";
    private static final String PREFS_USER_GENDER = "user_gender";
    private static final String PREFS_USER_ADDRESS_LINE = "user_address_line";
    private static final String PREFS_USER_FATHER_GUARDIAN_NAME = "user_father_guardian_name";
    private static final String PREFS_USER_FATHER_GUARDIAN_EMAIL = "user_father_guardian_email";
    private static final String PREFS_USER_FATHER_GUARDIAN_MOBILE = "user_father_guardian_mobile";
    private static final String PREFS_USER_MOTHER_NAME = "user_mother_name";
    private static final String PREFS_USER_LOGIN = "user_login";
    private static final String PREFS_USER_FATHER_GUARDIAN_ALT_MOBILE = "user_father_guardian_alt_mobile";
    private static final String PREFS_USER_FATHER_GUARDIAN_ALT_EMAIL = "user_father_guardian_alt_email";
    private static final String PREFS_USER_HAS_SET_PASSWORD = "user_has_set_password";
    private static final String ADMIN_LOGIN = "admin_login";
    private static final String PREFS_QUESTION_READ_TIME = "question_read_time";
    private static final String PREFS_QUESTION_START_TIME = "question_start_time";
    private static final String PREFS_QUESTION_ANSWER_TIME = "question_answer_time";
    private static final String PREFS_CORRECT_ANSWER = "correct_answer";
    private static final String PREFS_LIVE_QUESTIONS = "prefs_live_questions";
    private static final String IS_RUNNING_FOR_THE_FIRST_TIME = "is_running_for_the_first_time";
    private static final String PREFS_PACKAGE_ID = "prefs_package_id";
    private static final String PREFS_CLASS_ID = "prefs_class_id";
    /**
     * Created on the first getInstance call and reused for the rest of the process.
     */
    private static PreferenceUtil sInstance;
    /**
     * Public, unlike the other keys, so outside code can name it, for example when calling
     * removeKey.
     */
    public static final String PREFS_USER_PACKAGE_UPGRADE = "prefs_user_package_upgrade";

    private PreferenceUtil(@NonNull final Context context) {
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Wraps the application context rather than the one passed in, so the long-lived instance
     * holds no Activity or Service. Once the instance exists, the context given to later calls is
     * ignored.
     */
    public static PreferenceUtil getInstance(@NonNull final Context context) {
        if (sInstance == null) {
            sInstance = new PreferenceUtil(context.getApplicationContext());
        }

        return sInstance;
    }

    /**
     * Returns the stored name trimmed, or an empty string when none was saved. The other profile
     * getters below follow the same trim-and-empty-default pattern.
     */
    public String getUserName() {
        return mPreferences.getString(PREFS_USER_NAME, "").trim();
    }

    /**
     * Passing null is the same as removing the key, so the getter then returns an empty string.
     * The other string setters behave the same way.
     */
    public void setUserName(String username) {
        mPreferences.edit().putString(PREFS_USER_NAME, username).apply();
    }

    public String getUserNumber() {
        return mPreferences.getString(PREFS_USER_PHONE_NUMBER, "").trim();
    }

    public void setUserNumber(String number) {
        mPreferences.edit().putString(PREFS_USER_PHONE_NUMBER, number).apply();
    }

    public String getUserEmail() {
        return mPreferences.getString(PREFS_USER_EMAIL, "").trim();
    }

    public void setUserEmail(String email) {
        mPreferences.edit().putString(PREFS_USER_EMAIL, email).apply();
    }

    public String getUserGender() {
        return mPreferences.getString(PREFS_USER_GENDER, "").trim();
    }

    public void setUserGender(String gender) {
        mPreferences.edit().putString(PREFS_USER_GENDER, gender).apply();
    }

    public String getUserAddress() {
        return mPreferences.getString(PREFS_USER_ADDRESS_LINE, "").trim();
    }

    public void setUserAddress(String address) {
        mPreferences.edit().putString(PREFS_USER_ADDRESS_LINE, address).apply();
    }

    public String getUserFatherGuardianName() {
        return mPreferences.getString(PREFS_USER_FATHER_GUARDIAN_NAME, "").trim();
    }

    public void setUserFatherGuardianName(String fatherGuardianName) {
        mPreferences.edit().putString(PREFS_USER_FATHER_GUARDIAN_NAME, fatherGuardianName).apply();
    }

    public String getUserFatherGuardianEmail() {
        return mPreferences.getString(PREFS_USER_FATHER_GUARDIAN_EMAIL, "").trim();
    }

    public void setUserFatherGuardianEmail(String fatherGuardianEmail) {
        mPreferences.edit().putString(PREFS_USER_FATHER_GUARDIAN_EMAIL, fatherGuardianEmail).apply();
    }

    public String getUserFatherGuardianAltEmail() {
        return mPreferences.getString(PREFS_USER_FATHER_GUARDIAN_ALT_EMAIL, "").trim();
    }

    public void setUserFatherGuardianAltEmail(String fatherGuardianAltEmail) {
        mPreferences.edit().putString(PREFS_USER_FATHER_GUARDIAN_ALT_EMAIL, fatherGuardianAltEmail).apply();
    }

    public String getUserFatherGuardianMobile() {
        return mPreferences.getString(PREFS_USER_FATHER_GUARDIAN_MOBILE, "").trim();
    }

    public void setUserFatherGuardianMobile(String fatherGuardianMobile) {
        mPreferences.edit().putString(PREFS_USER_FATHER_GUARDIAN_MOBILE, fatherGuardianMobile).apply();
    }

    public String getUserFatherGuardianAltMobile() {
        return mPreferences.getString(PREFS_USER_FATHER_GUARDIAN_ALT_MOBILE, "").trim();
    }

    public void setUserFatherGuardianAltMobile(String fatherGuardianAltMobile) {
        mPreferences.edit().putString(PREFS_USER_FATHER_GUARDIAN_ALT_MOBILE, fatherGuardianAltMobile).apply();
    }

    public String getUserMotherName() {
        return mPreferences.getString(PREFS_USER_MOTHER_NAME, "").trim();
    }

    public void setUserMotherName(String motherName) {
        mPreferences.edit().putString(PREFS_USER_MOTHER_NAME, motherName).apply();
    }

    /**
     * Stores only name, email and phone. Unlike the login overloads, it leaves the user id and the
     * login flag untouched, so it does not mark the user as logged in.
     */
    public void setRegisterUserInfo(RegisterResponse response) {

        mPreferences.edit().putString(PREFS_USER_NAME, response.getFullName()).
                putString(PREFS_USER_EMAIL, response.getEmail()).
                putString(PREFS_USER_PHONE_NUMBER, response.getMobileNo()).apply();
    }

    /**
     * Not trimmed, unlike the profile getters. Empty until a login or sign-up overload has stored
     * an id.
     */
    public String getUserId() {
        return mPreferences.getString(PREFS_USER_ID, "");
    }

    /**
     * Sets the login flag and the identity fields in one edit, so they are applied together. The
     * SignUpResponse and LoginOtpResponse overloads write the same five keys from their own
     * getters.
     */
    public void setRegisterUserInfo(LoginPasswordResponse response) {

        mPreferences.edit().
                putBoolean(PREFS_USER_LOGIN, true).
                putString(PREFS_USER_NAME, response.getUserName()).
                putString(PREFS_USER_EMAIL, response.getEmailId()).
                putString(PREFS_USER_PHONE_NUMBER, response.getMobile()).
                putString(PREFS_USER_ID, response.getUserId()).apply();
    }

    public void setRegisterUserInfo(SignUpResponse response) {
        mPreferences.edit().putString(PREFS_USER_NAME, response.getFullName()).
                putBoolean(PREFS_USER_LOGIN, true).
                putString(PREFS_USER_EMAIL, response.getEmail()).
                putString(PREFS_USER_PHONE_NUMBER, response.getMobileNo()).
                putString(PREFS_USER_ID, response.getUserId()).apply();
    }

    /**
     * False by default. It becomes true only through the login and sign-up overloads and goes back
     * to false after clearAll.
     */
    public boolean getUserLogin() {
        return mPreferences.getBoolean(PREFS_USER_LOGIN, false);
    }

    public boolean getUserHasSetPassword() {
        return mPreferences.getBoolean(PREFS_USER_HAS_SET_PASSWORD, false);
    }

    /**
     * Writes the flag that getUserHasSetPassword reads back.
     */
    public void setShowPasswordSet(boolean hasSetPassword) {
        mPreferences.edit().putBoolean(PREFS_USER_HAS_SET_PASSWORD, hasSetPassword).apply();
    }

    /**
     * Removes every key, including login state, cached questions and exam progress, so each getter
     * returns its default afterwards.
     */
    public void clearAll() {
        mPreferences.edit().clear().apply();
    }

    /**
     * Returns -1 when no time has been stored; getStartTime and getAnswerTime use the same
     * sentinel.
     */
    public long getQuestionTime() {
        return mPreferences.getLong(PREFS_QUESTION_READ_TIME, -1);
    }

    public void setQuestionTime(long readTime) {
        mPreferences.edit().putLong(PREFS_QUESTION_READ_TIME, readTime).apply();
    }

    public long getStartTime() {
        return mPreferences.getLong(PREFS_QUESTION_START_TIME, -1);
    }

    public void setStartTime(long startTime) {
        mPreferences.edit().putLong(PREFS_QUESTION_START_TIME, startTime).apply();
    }

    public long getAnswerTime() {
        return mPreferences.getLong(PREFS_QUESTION_ANSWER_TIME, -1);
    }

    public void setAnswerTime(long answerTime) {
        mPreferences.edit().putLong(PREFS_QUESTION_ANSWER_TIME, answerTime).apply();
    }

    public void setCurrentAnswer(int givenAnswerId) {
        mPreferences.edit().putInt(PREFS_CORRECT_ANSWER, givenAnswerId).apply();
    }

    public void setExamDuration(int examDuration) {
        mPreferences.edit().putInt(PREFS_EXAM_DURATION, examDuration).apply();
    }

    /**
     * Returns -1 when no student test id has been stored.
     */
    public int getStudentTestId() {
        return mPreferences.getInt(PREFS_STUDENT_TEST_ID, -1);
    }

    public void setStudentTestId(int studentTestId) {
        mPreferences.edit().putInt(PREFS_STUDENT_TEST_ID, studentTestId).apply();
    }

    public int getQuestionAnswerId() {
        return mPreferences.getInt(PREFS_QUESTION_ID, -1);
    }

    /**
     * Shares its key with clearAnsField, which removes the value again.
     */
    public void setQuestionAnswerId(int answerId) {
        mPreferences.edit().putInt(PREFS_QUESTION_ID, answerId).apply();
    }

    public int getCurrentQuestionId() {
        return mPreferences.getInt(PREFS_CURRENT_QUESTION_ID, -1);
    }

    public void setCurrentQuestionId(int currentQuestionId) {
        mPreferences.edit().putInt(PREFS_CURRENT_QUESTION_ID, currentQuestionId).apply();
    }

    /**
     * Overwrites ten profile keys from a fetched profile in one edit. A null field removes its
     * key, so its getter then returns an empty string.
     */
    public void setUserData(ProfileResponse.GetProfileResult result) {
        mPreferences.edit().
                putString(PREFS_USER_EMAIL, result.getEmail()).
                putString(PREFS_USER_PHONE_NUMBER, result.getMobile()).
                putString(PREFS_USER_ADDRESS_LINE, result.getAddress()).
                putString(PREFS_USER_NAME, result.getName()).
                putString(PREFS_USER_FATHER_GUARDIAN_NAME, result.getFatherName()).
                putString(PREFS_USER_MOTHER_NAME, result.getMotherName()).
                putString(PREFS_USER_FATHER_GUARDIAN_EMAIL, result.getParentEmail()).
                putString(PREFS_USER_FATHER_GUARDIAN_MOBILE, result.getParentMobile()).
                putString(PREFS_USER_FATHER_GUARDIAN_ALT_EMAIL, result.getParentalternativeEmail()).
                putString(PREFS_USER_FATHER_GUARDIAN_ALT_MOBILE, result.getParentalternativeMobile()).
                apply();
    }

    /**
     * isEmail picks the target key. When it is true, getData() replaces the stored email; when
     * false, it replaces the stored phone number, and the other field is left as it was.
     */
    public void updateProfileDetails(ResendOtpLoginResponse body) {
        boolean isEmail = body.isEmail;
        mPreferences.edit().putString(isEmail ? PREFS_USER_EMAIL : PREFS_USER_PHONE_NUMBER, body.getData()).apply();
    }

    public void setRegisterUserInfo(LoginOtpResponse body) {

        mPreferences.edit().
                putString(PREFS_USER_NAME, body.getUserName()).
                putBoolean(PREFS_USER_LOGIN, true).
                putString(PREFS_USER_EMAIL, body.getEmailId()).
                putString(PREFS_USER_PHONE_NUMBER, body.getMobile()).
                putString(PREFS_USER_ID, body.getUserId()).apply();
    }

    /**
     * Defaults to true, so a fresh install or a cleared store reports the flag as set until
     * setTrailTest(false) is called.
     */
    public boolean getTrailTest() {
        return mPreferences.getBoolean(PREFS_TRAIL_TEST, true);
    }

    public void setTrailTest(boolean trailTest) {
        mPreferences.edit().putBoolean(PREFS_TRAIL_TEST, trailTest).apply();
    }

    public boolean getUserPackageUpgrade() {
        return mPreferences.getBoolean(PREFS_USER_PACKAGE_UPGRADE, false);
    }

    public void setUserPackageUpgrade(boolean upgrade) {
        mPreferences.edit().putBoolean(PREFS_USER_PACKAGE_UPGRADE, upgrade).apply();
    }

    /**
     * Drops the stored question answer id, so getQuestionAnswerId returns -1 again. The contains
     * check skips the edit when the key is already absent.
     */
    public void clearAnsField() {
        if (mPreferences.contains(PREFS_QUESTION_ID)) {
            mPreferences.edit().remove(PREFS_QUESTION_ID).apply();
        }
    }

    /**
     * Held as a string: setPackageId(12) stores "12", which this method returns. Returns an empty
     * string when unset.
     */
    public String getPackageId() {
        return mPreferences.getString(PREFS_PACKAGE_ID, "");
    }

    public void setPackageId(int ids) {
        mPreferences.edit().putString(PREFS_PACKAGE_ID, String.valueOf(ids)).apply();
    }

    /**
     * Same string form as the package id: setClassId(5) makes this return "5".
     */
    public String getClassId() {
        return mPreferences.getString(PREFS_CLASS_ID, "");
    }

    public void setClassId(int classId) {
        mPreferences.edit().putString(PREFS_CLASS_ID, String.valueOf(classId)).apply();
    }

    /**
     * Serialises the whole result to JSON with Gson and stores it as one string, replacing any
     * earlier copy. The TypeToken makes Gson serialise against the declared type rather than the
     * runtime class.
     */
    public void saveLiveQuestionsData(GetMockQuestions.GetCategoryMockDataResult body) {
        Gson gson = new Gson();
        Type type = new TypeToken<GetMockQuestions.GetCategoryMockDataResult>() {
        }.getType();
        String json = gson.toJson(body, type);
        mPreferences.edit().putString(PREFS_LIVE_QUESTIONS, json).apply();
    }

    /**
     * Rebuilds the object from the stored JSON. When nothing was saved, the lookup yields an empty
     * string and Gson returns null, so callers must handle null. A new Gson is built on each call.
     */
    public GetMockQuestions.GetCategoryMockDataResult getLiveQuestions() {
        String data = mPreferences.getString(PREFS_LIVE_QUESTIONS, "");
        Gson gson = new Gson();
        Type type = new TypeToken<GetMockQuestions.GetCategoryMockDataResult>() {
        }.getType();
        return gson.fromJson(data, type);
    }

    /**
     * Writes the same ten keys as the GetProfileResult overload, taking the values from the
     * profile update body. Null fields again remove their keys.
     */
    public void setUserData(ProfileUpdateBody profile) {
        mPreferences.edit().
                putString(PREFS_USER_EMAIL, profile.getEmail()).
                putString(PREFS_USER_PHONE_NUMBER, profile.getMobile()).
                putString(PREFS_USER_ADDRESS_LINE, profile.getAddress()).
                putString(PREFS_USER_NAME, profile.getName()).
                putString(PREFS_USER_FATHER_GUARDIAN_NAME, profile.getFather_name()).
                putString(PREFS_USER_MOTHER_NAME, profile.getMother_name()).
                putString(PREFS_USER_FATHER_GUARDIAN_EMAIL, profile.getParent_email()).
                putString(PREFS_USER_FATHER_GUARDIAN_MOBILE, profile.getParent_mobile()).
                putString(PREFS_USER_FATHER_GUARDIAN_ALT_EMAIL, profile.getParentalternative_email()).
                putString(PREFS_USER_FATHER_GUARDIAN_ALT_MOBILE, profile.getParentalternative_mobile()).
                apply();
    }

    public String getPrefsPackageName() {
        return mPreferences.getString(PREFS_PACKAGE_NAME, "");
    }

    public void setPackageName(String packageName) {
        mPreferences.edit().putString(PREFS_PACKAGE_NAME, packageName).apply();
    }

    /**
     * Returns -1 when no count has been stored. The key is a literal rather than a constant, so
     * any other code that touches it must spell it exactly the same way.
     */
    public int getSubjectIdsSize() {
        return mPreferences.getInt("number_of_selected_subjects", -1);
    }

    public void setSubjectIdsSize(int size) {
        mPreferences.edit().putInt("number_of_selected_subjects", size).apply();
    }

    /**
     * Kept as one string, exactly as it was passed in; this class never splits or parses it.
     */
    public String getSubjectIds() {
        return mPreferences.getString("number_of_selected_subjects_ids", "");
    }

    public void setSubjectIds(String subjectIds) {
        mPreferences.edit().putString("number_of_selected_subjects_ids", subjectIds).apply();
    }

    /**
     * Defaults to 0, not -1, when no amount has been stored.
     */
    public int getTotalAmount() {
        return mPreferences.getInt("prefs_total_amount", 0);
    }

    public void setTotalAmount(int amount) {
        mPreferences.edit().putInt("prefs_total_amount",amount).apply();
    }

    /**
     * Removes any key by name, including keys not declared in this class. If the key is absent,
     * nothing changes.
     */
    public void removeKey(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
