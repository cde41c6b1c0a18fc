/*
 * Stand-in for Material-Calendar-View's OnDayClickListener: told the EventDay of a tapped day.
 */
package com.applandeo.materialcalendarview.listeners;

import com.applandeo.materialcalendarview.EventDay;

public interface OnDayClickListener {
    void onDayClick(EventDay eventDay);
}
