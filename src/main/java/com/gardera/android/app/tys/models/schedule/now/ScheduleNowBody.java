/*
 * Request body sent as JSON with the snake_case keys named in @SerializedName. Three constructors
 * fill different subsets, and each field a constructor skips keeps its initializer: empty strings
 * for most, "0" for to_year and jumble_type, and null for question_set, which Gson leaves out of
 * the output by default. There are no getters or setters, so the constructor call fixes every
 * value.
 */
package com.gardera.android.app.tys.models.schedule.now;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScheduleNowBody {

    @SerializedName("type")
    @Expose
    private String type = "";
    @SerializedName("topic_id")
    @Expose
    private String topicId = "";
    @SerializedName("level_id")
    @Expose
    private String levelId = "";
    @SerializedName("user_id")
    @Expose
    private String userId = "";
    @SerializedName("question_pattern_id")
    @Expose
    private String questionPatternId = "";
    @SerializedName("date")
    @Expose
    private String date = "";
    @SerializedName("time")
    @Expose
    private String time = "";

    @SerializedName("year")
    @Expose
    private String year = "";
    @SerializedName("from_year")
    @Expose
    private String fromYear = "";
    /**
     * Unlike its neighbours, to_year and jumble_type start as "0" rather than an empty string.
     */
    @SerializedName("to_year")
    @Expose
    private String toYear = "0";
    @SerializedName("jumble_type")
    @Expose
    private String jumbleType = "0";
    @SerializedName("duration_id")
    @Expose
    private String durationId = "";
    /**
     * The only field without an initializer; it is set solely by the thirteen-argument
     * constructor.
     */
    @SerializedName("question_set")
    @Expose
    private String questionSet;


    /**
     * Takes userId and questionPatternId before topicId and levelId, the reverse of the
     * thirteen-argument form; since all are Strings the compiler cannot catch swapped arguments.
     */
    public ScheduleNowBody(String type, String userId, String questionPatternId, String topicId, String levelId, String date, String time) {
        this.type = type;
        this.userId = userId;
        this.questionPatternId = questionPatternId;
        this.topicId = topicId;
        this.levelId = levelId;
        this.date = date;
        this.time = time;
    }

    /**
     * Same argument order as the seven-argument form plus durationId; passing null for any
     * argument replaces that field's default with null.
     */
    public ScheduleNowBody(String type, String userId, String questionPatternId, String topicId, String levelId, String date, String time, String durationId) {
        this.type = type;
        this.userId = userId;
        this.questionPatternId = questionPatternId;
        this.topicId = topicId;
        this.levelId = levelId;
        this.date = date;
        this.time = time;
        this.durationId = durationId;
    }

    /**
     * The only constructor that sets questionSet and the year, year range and jumble fields; here
     * topicId and levelId come before userId and questionPatternId.
     */
    public ScheduleNowBody(String type, String topicId, String levelId, String userId, String questionPatternId, String date, String time, String questionSet, String year, String fromYear, String toYear, String jumbleType, String durationId) {
        this.type = type;
        this.topicId = topicId;
        this.levelId = levelId;
        this.userId = userId;
        this.questionPatternId = questionPatternId;
        this.date = date;
        this.time = time;
        this.questionSet = questionSet;
        this.year = year;
        this.fromYear = fromYear;
        this.toYear = toYear;
        this.jumbleType = jumbleType;
        this.durationId = durationId;
    }

}
