/*
 * Request body for scheduling a test, with six string fields set once in the constructor and no
 * getters, so only same-package code or reflection reads them.
 */
package com.gardera.android.app.tys.models.schedule;

public class ScheduleTestBody
{
    String type;
    String user_id;
    String question_pattern_id;
    String test_id;
    String date;
    String time;

    public ScheduleTestBody(String type, String user_id, String question_pattern_id, String test_id, String date, String time) {
        this.type = type;
        this.user_id = user_id;
        this.question_pattern_id = question_pattern_id;
        this.test_id = test_id;
        this.date = date;
        this.time = time;
    }
}
