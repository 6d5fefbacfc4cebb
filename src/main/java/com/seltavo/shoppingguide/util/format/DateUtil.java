/*
 * Reads the month and day of a millisecond time, or formats it as date or time text, in the
 * default zone current at each call.
 */
package com.seltavo.shoppingguide.util.format;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Parts and texts of a time given in milliseconds, in the device's time zone.
 */
public class DateUtil {

    public static int getMonth(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        // Calendar months start at 0, so one is added: January gives 1.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static int getDay(long ms) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ms);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String formatDate(long ms) {
        // A new formatter is made per call, so calls on different threads never share one.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date(ms));
    }

    public static String formatTime(long ms) {
        return new SimpleDateFormat("HH:mm", Locale.CHINESE).format(new Date(ms));
    }
}
