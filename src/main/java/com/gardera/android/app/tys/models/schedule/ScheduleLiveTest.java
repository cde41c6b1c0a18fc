/*
 * One entry in the scheduleLiveTest lists held by DurationList, GetLevel, MockDurationList and
 * QuestionPattern's result. Every field is a string, including id and both minute fields, so
 * callers must convert numbers themselves.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleLiveTest
{
    /**
     * Kept as a string, so it must be parsed before any arithmetic; for example "30" becomes 30.
     */
    @Expose
    @SerializedName("duration_minute")
    private String durationMinute;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("level_name")
    private String levelName;
    @Expose
    @SerializedName("pattern_name")
    private String patternName;
    @Expose
    @SerializedName("subject_name")
    private String subjectName;
    @Expose
    @SerializedName("test_name")
    private String testName;

    @Expose
    @SerializedName("topic_name")
    private String topicName;

    /**
     * Read from its own key, minutes, separately from durationMinute; toString leaves it out, so
     * logged entries won't show it.
     */
    @Expose
    @SerializedName("minutes")
    private String minutes;

    @Override
    public String toString() {
        return "ScheduleLiveTest{" +
                "durationMinute='" + durationMinute + '\'' +
                ", id='" + id + '\'' +
                ", levelName='" + levelName + '\'' +
                ", patternName='" + patternName + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", testName='" + testName + '\'' +
                ", topicName='" + topicName + '\'' +
                '}';
    }

    public String getDurationMinute() {
        return durationMinute;
    }

    public String getId() {
        return id;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getPatternName() {
        return patternName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTestName() {
        return testName;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getMinutes() {
        return minutes;
    }
}
