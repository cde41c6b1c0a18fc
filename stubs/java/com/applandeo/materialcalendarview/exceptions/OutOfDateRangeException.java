/*
 * Stand-in for Material-Calendar-View's OutOfDateRangeException (the library is not served for
 * support-library apps): the checked exception CalendarView.setDate declares.
 */
package com.applandeo.materialcalendarview.exceptions;

public class OutOfDateRangeException extends Exception {
}
