/*
 * Request payload that gathers the choices for scheduling a mock test into one object. It has no
 * getters, so its values are read only by reflection, for example by a JSON serializer that uses
 * the field names as keys.
 */
package com.gardera.android.app.tys.models.schedule;

public class MockTestSchedule
{
    private String type;
    /**
     * This boolean is the constructor's last parameter but the second field, so callers must pass
     * arguments in the constructor's order, not the field order.
     */
    private boolean is_trail;
    private String test_id;
    private String user_id;
    private String question_pattern_id;
    private String date;
    private String time;
    private String question_set;
    private String year;
    private String from_year;
    private String to_year;
    private String jumble_type;
    private String duration_id;

    public MockTestSchedule(String type, String test_id, String user_id, String question_pattern_id,
                            String date, String time, String question_set, String year, String from_year, String to_year,
                            String jumble_type, String duration_id, boolean is_trail) {
        this.type = type;
        this.is_trail = is_trail;
        this.test_id = test_id;
        this.user_id = user_id;
        this.question_pattern_id = question_pattern_id;
        this.date = date;
        this.time = time;
        this.question_set = question_set;
        this.year = year;
        this.from_year = from_year;
        this.to_year = to_year;
        this.jumble_type = jumble_type;
        this.duration_id = duration_id;
    }
}
