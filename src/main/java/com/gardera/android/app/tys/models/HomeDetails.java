/*
 * Maps the home screen reply: class id, purchase flags, message, current package, profile string,
 * schedule info, progress, subjects and scheduled tests. The outer class and most nested classes
 * use public fields with no getters. ScheduledTest is the one nested type with an explicit
 * no-argument constructor and getters and setters, so code can build or edit it.
 */
package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeDetails {

/**
 * Primitive int and boolean fields read as 0 or false when their keys are missing.
 */
@Expose
@SerializedName("classid")
public int classid;
    @Expose
    @SerializedName("is_buy_first")
    public boolean isBuyFirst;
    @Expose
    @SerializedName("is_buyed_enable")
    public boolean isBuyedEnable;
@Expose
@SerializedName("Message")
public String message;
/**
 * The same pakages key maps to a single object here but to a list in DashboardDetails; each class
 * must match the shape its own endpoint returns.
 */
@Expose
@SerializedName("pakages")
public Packages pakages;
@Expose
@SerializedName("profile")
public String profile;
    @Expose
    @SerializedName("scheduledDate")
    public String scheduledDate;

@Expose
@SerializedName("Status")
public boolean status;
/**
 * A separate StudentProgress type from DashboardDetails.StudentProgress, with the same JSON keys
 * but public fields with different Java names.
 */
@Expose
@SerializedName("StudentProgress")
public StudentProgress studentProgress;
@Expose
@SerializedName("test_scheduled")
public boolean testSchedule;

/**
 * Both lists stay null when their keys are absent.
 */
@Expose
@SerializedName("subject_list")
public List<SubjectList> subjectList = null;
@Expose
@SerializedName("scheduledtests")
public List<ScheduledTest> scheduledtests = null;


/**
 * Inner class, so code that builds one outside HomeDetails needs an enclosing instance.
 */
public class ScheduledTest {

    @Expose
    @SerializedName("date")
    public String date;
    @Expose
    @SerializedName("display_date")
    public String display_date;
    @Expose
    @SerializedName("id")
    public int id;

    /**
     * id and test_id are separate int keys, and each reads 0 when absent.
     */
    @Expose
    @SerializedName("test_id")
    public int test_id;
    @Expose
    @SerializedName("time")
    public String time;
    @Expose
    @SerializedName("topic_name")
    public String topic_name;
    @Expose
    @SerializedName("type")
    public String type;

    public ScheduledTest() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDisplay_date() {
        return display_date;
    }

    public void setDisplay_date(String display_date) {
        this.display_date = display_date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTest_id() {
        return test_id;
    }

    public void setTest_id(int test_id) {
        this.test_id = test_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

public class StudentProgress {

@Expose
@SerializedName("accuracy")
public String accuracy;
    @Expose
    @SerializedName("correctans_percentage")
    public String correctPercentage;
@Expose
@SerializedName("speed")
public String speed;
@Expose
@SerializedName("test_schedule")
public String testSchedule;
@Expose
@SerializedName("time_practiced")
public String timePracticed;
@Expose
@SerializedName("total_attempt")
public String totalAttempt;
@Expose
@SerializedName("total_test")
public String totalTest;
@Expose
@SerializedName("totalcorrect_ans")
public String totalCorrectAnswer;
@Expose
@SerializedName("totalwrong_ans")
public String totalWrongAnswer;
@Expose
@SerializedName("wrongans_percentage")
public String wrongPercentage;

}

/**
 * Declared static, so it can be created without an enclosing HomeDetails. It maps only
 * subject_name.
 */
public static class SubjectList {

@Expose
@SerializedName("subject_name")
public String subjectName;

}

public class Packages {

@Expose
@SerializedName("amount")
public String amount;

@Expose
@SerializedName("Package")
public String currentPackage;

@Expose
@SerializedName("color")
public String color;
@Expose
@SerializedName("package_id")
public String packageId;
@Expose
@SerializedName("remender_days")
public String remenderDays;
@Expose
@SerializedName("valid_till")
public String validTill;
@Expose
@SerializedName("Is_upgrade")
public boolean isUpgrade;
    /**
     * Found only in this package type; DashboardDetails.CurrentPackage has no such field.
     */
    @Expose
    @SerializedName("is_maximum_package")
    public boolean isMaximumPackage;

}

}
