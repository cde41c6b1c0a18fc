/*
 * Stand-in for Material-Calendar-View's EventDay (not served for support-library apps): a day
 * and the image CalendarView draws under its number. A disabled event day can't be tapped.
 */
package com.applandeo.materialcalendarview;

import java.util.Calendar;

public class EventDay {
    final Calendar day;
    final int imageResource;
    boolean enabled = true;

    public EventDay(Calendar day, int imageResource) {
        this.day = day;
        this.imageResource = imageResource;
    }

    public Calendar getCalendar() {
        return day;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
