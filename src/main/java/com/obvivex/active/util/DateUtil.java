package com.obvivex.active.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具: the app's times are "yyyy-MM-dd HH:mm" texts and Unix timestamps in seconds.
 */
public class DateUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    /**
     * "2026-12-17 18:30" to its timestamp in seconds; 0 when the text isn't such a time.
     */
    public static long dateTimeToTimestampf(String dateTime) {
        try {
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateTime).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
