package com.game.pets.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The time of day, date and weekday as the lock screen shows them.
 */
public class TimeUtil {

    public static String getTime() {
        return format("HH:mm");
    }

    public static String getDate() {
        return format("yyyy-MM-dd");
    }

    public static String getWeek() {
        return format("EEEE");
    }

    private static String format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
