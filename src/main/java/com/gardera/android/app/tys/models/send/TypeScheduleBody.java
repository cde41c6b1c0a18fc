/*
 * Body for scheduleType's ScheduleMockTYPTest call; @SerializedName maps each camelCase field to a
 * snake_case key, so testId goes out as test_id and durationId as duration_id.
 */
package com.gardera.android.app.tys.models.send;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TypeScheduleBody {

	@SerializedName("type")
	@Expose
	private String type;
	@SerializedName("test_id")
	@Expose
	private String testId;
	@SerializedName("user_id")
	@Expose
	private String userId;
	@SerializedName("question_pattern_id")
	@Expose
	private String questionPatternId;
	@SerializedName("date")
	@Expose
	private String date;
	@SerializedName("time")
	@Expose
	private String time;
	@SerializedName("year")
	@Expose
	private String year;
	@SerializedName("duration_id")
	@Expose
	private String durationId;

	/**
	 * Eight String parameters in the order of the fields above; with no setters, an argument in
	 * the wrong slot is sent under the wrong key.
	 */
	public TypeScheduleBody(String type, String testId, String userId, String questionPatternId, String date, String time, String year, String durationId) {
		this.type = type;
		this.testId = testId;
		this.userId = userId;
		this.questionPatternId = questionPatternId;
		this.date = date;
		this.time = time;
		this.year = year;
		this.durationId = durationId;
	}
}
