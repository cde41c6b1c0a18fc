package stub.server;

import java.util.List;

/**
 * The catalogue read from data.json by Gson. Field names are the file's keys; the server never
 * changes these objects.
 */
class Data {
    List<Item> classes, subjects, topics, levels, patterns, durations, question_sets, jumble_types, years, tests;
    List<Pack> packages;
    List<Question> questions;

    /**
     * One row of any simple list. Only the keys that list uses are present: class_id for subjects,
     * subject_id for topics, topic_id and level_id for tests, minutes for durations and mode for
     * question sets ("jumble", "all", "year") and jumble types ("all", "range").
     */
    static class Item {
        int id, class_id, subject_id, topic_id, level_id, minutes;
        String name, mode;
    }

    /**
     * A package of one class. Amounts are whole rupees as strings, months is how long it lasts
     * from the day it is bought, and tags are the feature labels shown on its card.
     */
    static class Pack {
        int id, class_id, months;
        String name, total_amount, amount_per_month, color, logo_url;
        List<String> tags;
    }

    /**
     * A multiple-choice question of one topic and level. text and each option's text are HTML;
     * exactly one option is correct. A wrong answer costs negative_marks.
     */
    static class Question {
        int id, topic_id, level_id;
        String year, text;
        double marks, negative_marks;
        List<Option> options;
    }

    static class Option {
        int id;
        String text;
        boolean correct;
    }
}
