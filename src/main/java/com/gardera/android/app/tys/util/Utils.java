package com.gardera.android.app.tys.util;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and screen helpers.
 */
public class Utils {

    /**
     * Today's date, as the dashboard's ticker shows it.
     */
    public static String getDate() {
        return new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.US).format(new Date());
    }

    public static boolean isTablet(Resources resources) {
        return (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLandscape(Resources resources) {
        return resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Milliseconds of a schedule's "yyyy-MM-dd hh:mm a" date and time; 0 when it does not parse.
     */
    public static long getMilliSecondsFromDate(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US).parse(dateTime).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
