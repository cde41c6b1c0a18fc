/*
 * Body shared by the schedule lookup calls; every constructor sets type, and any field it does not
 * set stays null or false.
 */
package com.gardera.android.app.tys.models.send;

public class ScheduleQuestionBody {
    String topic_id;
    String level_id;
    String subject_id;
    String category_id;
    String test_id;
    String category_test_id;
    String type;

    boolean istimebased;
    boolean isType;


    public ScheduleQuestionBody(String topic_id, String level_id, String type) {
        this.topic_id = topic_id;
        this.level_id = level_id;
        this.type = type;
    }

    public ScheduleQuestionBody(String type) {
        this.type = type;
    }

    public ScheduleQuestionBody(String type, boolean isType) {
        this.type = type;
        this.isType = isType;
    }

    public ScheduleQuestionBody(String type, boolean istimebased, boolean isType) {
        this.type = type;
        this.istimebased = istimebased;
        this.isType = isType;
    }

    // the two flags only pick this overload; their values are not sent
    public ScheduleQuestionBody(String type, String category_test_id, boolean isMockTYP, boolean isCategoryTest) {
        this.type = type;
        this.category_test_id = category_test_id;

    }

    /**
     * This flag, like topic and test below, only selects the overload.
     */
    public ScheduleQuestionBody(boolean category, String category_id, String type) {
        this.category_id = category_id;
        this.type = type;
    }

    /**
     * Overloads differ only in parameter types and order, so where a boolean sits decides which id
     * a string fills: ("7", "live") sets level_id, (true, "7", "live") category_id, ("7", true,
     * "live") topic_id, and ("7", "live", true) test_id.
     */
    public ScheduleQuestionBody(String level_id, String type) {
        this.level_id = level_id;
        this.type = type;
    }

    public ScheduleQuestionBody(String topic_id, boolean topic, String type) {
        this.topic_id = topic_id;
        this.type = type;
    }

    public ScheduleQuestionBody(String test_id, String type, boolean test) {
        this.type = type;
        this.test_id = test_id;
    }
}
