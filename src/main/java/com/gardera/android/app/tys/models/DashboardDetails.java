/*
 * Maps the dashboard reply: message, status, a list of StudentProgress entries, untyped test
 * results and a list of CurrentPackage entries. It is filled only by Gson and is not Parcelable.
 * The nested classes expose getters and no setters, so their values come only from the JSON. Every
 * list starts null and stays null when its key is missing, so callers must check before iterating.
 */
package com.gardera.android.app.tys.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DashboardDetails {

/**
 * The top-level keys Message, Status and StudentProgress are capitalised and must match the JSON
 * exactly.
 */
@Expose
@SerializedName("Message")
private String message;
@Expose
@SerializedName("Status")
private boolean status;
@Expose
@SerializedName("StudentProgress")
private List<StudentProgress> studentProgress = null;
/**
 * Typed as Object, so Gson fills it with generic maps, lists, strings, doubles and booleans, which
 * callers must cast themselves.
 */
@Expose
@SerializedName("StudentTestResult")
private List<Object> studentTestResult = null;
    /**
     * The JSON key is spelled pakages and holds a list here; any rename must keep this key.
     */
    @Expose
    @SerializedName("pakages")
    private List<CurrentPackage> currentPackage = null;

    @Override
    public String toString() {
        return "DashboardDetails{" +
                "message='" + message + '\'' +
                ", status=" + status +
                ", studentProgress=" + studentProgress +
                ", studentTestResult=" + studentTestResult +
                ", pakages=" + currentPackage +
                '}';
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public List<StudentProgress> getStudentProgress() {
        return studentProgress;
    }

    public List<Object> getStudentTestResult() {
        return studentTestResult;
    }

    public List<CurrentPackage> getCurrentPackage() {
        return currentPackage;
    }

    public class CurrentPackage {
        @Expose
        @SerializedName("Package")
        private String currentPackage;
        @Expose
        @SerializedName("amount")
        private String amount;
        @Expose
        @SerializedName("color")
        private String color;
        @Expose
        @SerializedName("package_id")
        private String packageId;
        @Expose
        @SerializedName("remender_days")
        private String remenderDays;
        @Expose
        @SerializedName("valid_till")
        private String validTill;
        /**
         * A primitive boolean, so it is false when the key is absent.
         */
        @Expose
        @SerializedName("Is_upgrade")
        private boolean isUpgrade;

        public boolean isUpgrade() {
            return isUpgrade;
        }

        public String getCurrentPackage() {
            return currentPackage;
        }

        public String getAmount() {
            return amount;
        }

        public String getColor() {
            return color;
        }

        public String getPackageId() {
            return packageId;
        }

        public String getRemenderDays() {
            return remenderDays;
        }

        public String getValidTill() {
            return validTill;
        }

        @Override
        public String toString() {
            return "CurrentPackage{" +
                    "currentPackage='" + currentPackage + '\'' +
                    ", amount='" + amount + '\'' +
                    ", color='" + color + '\'' +
                    ", packageId='" + packageId + '\'' +
                    ", remenderDays='" + remenderDays + '\'' +
                    ", validTill='" + validTill + '\'' +
                    ", isUpgrade=" + isUpgrade +
                    '}';
        }
    }

/**
 * Progress metrics are kept as the strings received, including percentages and counts, so numeric
 * use needs parsing.
 */
public class StudentProgress {
@Expose
@SerializedName("accuracy")
private String accuracy;
    @Expose
    @SerializedName("correctans_percentage")
    private String correctansPercentage;
@Expose
@SerializedName("speed")
private String speed;
@Expose
@SerializedName("test_schedule")
private String testSchedule;
    @Expose
    @SerializedName("time_practiced")
    private String timePracticed;
    @Expose
    @SerializedName("total_attempt")
    private String totalAttempt;
    @Expose
    @SerializedName("total_test")
    private String totalTest;
    @Expose
    @SerializedName("totalcorrect_ans")
    private String totalcorrectAns;
    @Expose
    @SerializedName("totalwrong_ans")
    private String totalwrongAns;
    @Expose
    @SerializedName("wrongans_percentage")
    private String wrongansPercentage;

    /**
     * Log labels differ from some field names (correctPercentage, totalWrongAnswser), so search
     * logs by these labels rather than by the getters.
     */
    @Override
    public String toString() {
        return "StudentProgress{" +
                "accuracy='" + accuracy + '\'' +
                ", correctPercentage='" + correctansPercentage + '\'' +
                ", speed='" + speed + '\'' +
                ", testSchedule='" + testSchedule + '\'' +
                ", timePracticed='" + timePracticed + '\'' +
                ", totalAttempt='" + totalAttempt + '\'' +
                ", totalTest='" + totalTest + '\'' +
                ", totalcorrectAns='" + totalcorrectAns + '\'' +
                ", totalWrongAnswser='" + totalwrongAns + '\'' +
                ", wrongPercentage='" + wrongansPercentage + '\'' +
                '}';
    }

    public String getAccuracy() {
        return accuracy;
    }

    public String getCorrectansPercentage() {
        return correctansPercentage;
    }

    public String getSpeed() {
        return speed;
    }

    public String getTestSchedule() {
        return testSchedule;
    }

    public String getTimePracticed() {
        return timePracticed;
    }

    public String getTotalAttempt() {
        return totalAttempt;
    }

    public String getTotalTest() {
        return totalTest;
    }

    public String getTotalcorrectAns() {
        return totalcorrectAns;
    }

    public String getTotalwrongAns() {
        return totalwrongAns;
    }

    public String getWrongansPercentage() {
        return wrongansPercentage;
    }
}

}
