/*
 * Holds app-wide constants: the service base address, keys for intent extras and stored
 * preferences, and a fixed list of two menu items that is built once when the class loads.
 */
package com.gardera.android.app.tys;

import java.util.ArrayList;
import java.util.List;

public class Constants {
    public static final String BASE_URL = "https://www.testservice.example/tysservices/tysService.svc/";


    public static final String IS_BUY_FIRST = "is_buy_first";
    public static final String IS_UPGRADE = "is_upgrade";
    public static final String SUBJECT_LIST = "subject_list";


    public static final String PREFS_NUMBER_OF_SELECTED_SUBJECTS = "number_of_selected_subjects";
    public static final String PREFS_NUMBER_OF_SELECTED_SUBJECTS_IDS = "number_of_selected_subjects_ids";
    public static final String PREFS_TOTAL_AMOUNT = "prefs_total_amount";

    public static final String IS_MAXIMUM_PACKAGE = "is_maximum_package";
    public static final String IS_BUYED_ENABLE = "is_buyed_enable";


    /**
     * The static block below adds two items, and their order sets the list's indices: 0 is "Test
     * your self" and 1 is "Scheduled tests".
     */
    public static final List<Item>ITEMS = new ArrayList<>();

    static {
        ITEMS.add(new Item("Test your self"));
        ITEMS.add(new Item("Scheduled tests"));
    }


    /**
     * Item wraps a display title, and toString gives a debug form such as Item{title='Scheduled
     * tests'}.
     */
    static public class Item{
        public String title;

        Item(String title){
            this.title = title;
        }

        @Override
        public String toString(){
            return "Item{" +
                    "title='" + title + '\'' +
                    '}';
        }
    }
}
