/*
 * Converts a Unix timestamp in seconds into display strings: a full US-style date, or only the
 * short month name, day of month or year. Each method builds a calendar in the device's default
 * time zone, so the same timestamp can give different days in different zones.
 */
package com.lorvotix.joox.utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtil {
    public static String getEventFormattedDate(long unixDate) {
        GregorianCalendar calendar = new GregorianCalendar();
        // The input is in seconds, so it is scaled to milliseconds; for example, 86400 becomes
        // 86400000, one day after the epoch.
        calendar.setTimeInMillis(unixDate * 1000);

        // This gives text such as "Jan 05, 2020". Locale.US keeps the month names in English
        // whatever the device locale is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        return String.valueOf(simpleDateFormat.format(calendar.getTime()));
    }

    public static String getMonth(long unixDate) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(unixDate * 1000);

        return String.valueOf(calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.US));
    }

    public static String getDay(long unixDate) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(unixDate * 1000);

        return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String getYear(long unixDate) {
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(unixDate * 1000);

        return String.valueOf(calendar.get(Calendar.YEAR));
    }
}
