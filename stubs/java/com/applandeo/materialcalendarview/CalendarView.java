/*
 * Stand-in for Material-Calendar-View's CalendarView (only a Kotlin/AndroidX build is served,
 * which this support-library app can't host): only the members the app calls. It shows the month
 * of the set date as week rows of day cells, Sunday first; a day with an EventDay shows the
 * event's image under its number, and tapping a day hands the listener that EventDay (or a new
 * one without image for a plain day).
 */
package com.applandeo.materialcalendarview;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applandeo.materialcalendarview.exceptions.OutOfDateRangeException;
import com.applandeo.materialcalendarview.listeners.OnDayClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends LinearLayout {
    private final TextView mHeader;
    private final LinearLayout mWeeks;
    private Calendar mMonth = Calendar.getInstance();
    private List<EventDay> mEvents = new ArrayList<>();
    private OnDayClickListener mListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        addView(mHeader);
        mWeeks = new LinearLayout(context);
        mWeeks.setOrientation(VERTICAL);
        addView(mWeeks);
        showMonth();
    }

    /**
     * setDate never throws in this stub; the library throws OutOfDateRangeException for a date
     * outside the minimum and maximum dates set on the view, which this stub has no way to set.
     */
    public void setDate(Calendar date) throws OutOfDateRangeException {
        mMonth = (Calendar) date.clone();
        showMonth();
    }

    public void setEvents(List<EventDay> events) {
        mEvents = events;
        showMonth();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        mListener = listener;
    }

    private void showMonth() {
        mHeader.setText(DateFormat.format("MMMM yyyy", mMonth));
        mWeeks.removeAllViews();
        Calendar day = (Calendar) mMonth.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        int cells = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        for (int i = 0; i < (cells + 6) / 7 * 7; i++) {
            if (i % 7 == 0) {
                week = new LinearLayout(getContext());
                mWeeks.addView(week);
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 8, 0, 8);
            week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            int dayOfMonth = i - (day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) + 1;
            if (dayOfMonth < 1 || dayOfMonth > day.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                continue;
            }
            Calendar date = (Calendar) day.clone();
            date.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            EventDay event = null;
            for (EventDay e : mEvents) {
                if (e.day.get(Calendar.YEAR) == date.get(Calendar.YEAR)
                        && e.day.get(Calendar.DAY_OF_YEAR) == date.get(Calendar.DAY_OF_YEAR)) {
                    event = e;
                }
            }
            final EventDay tapped = event != null ? event : new EventDay(date, 0);
            cell.setText(String.valueOf(dayOfMonth));
            cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, tapped.imageResource);
            cell.setEnabled(tapped.enabled);
            if (!tapped.enabled) {
                continue;
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDayClick(tapped);
                    }
                }
            });
        }
    }
}
