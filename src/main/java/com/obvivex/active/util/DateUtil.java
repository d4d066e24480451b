/*
 * Converts between "yyyy-MM-dd HH:mm" texts, second-based timestamps and display texts. Each call
 * builds its own SimpleDateFormat, so nothing is shared between threads. The relative and
 * countdown texts are computed from seconds alone.
 */
package com.obvivex.active.util;

import android.app.Activity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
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
            // The text is read in the device's default time zone. parse reads from the start of
            // the text, so "2026-12-17 18:30:59" gives the same value as "2026-12-17 18:30".
            return new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateTime).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            // A null text throws NullPointerException inside parse, which is caught and also gives
            // 0.
            return 0;
        }
    }

    public static String getCurentTime() {
        return formatDate(new Date(), DATE_TIME);
    }

    /**
     * 1 when the first "yyyy-MM-dd HH:mm" time is later, -1 when earlier, 0 when the same.
     */
    public static int compare_date(String date1, String date2) {
        // An unreadable time counts as 0, so it compares as earlier than any real time.
        // Long.signum keeps the large difference from being cut down to an int.
        return Long.signum(dateTimeToTimestampf(date1) - dateTimeToTimestampf(date2));
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static String format(Long seconds, String pattern) {
        // Seconds are multiplied by 1000L because Date takes milliseconds; a null timestamp gives
        // an empty text.
        return seconds == null ? "" : formatDate(new Date(seconds * 1000L), pattern);
    }

    public static String timestampToDateYYYYMMddHHmm(Long seconds) {
        return format(seconds, DATE_TIME);
    }

    public static String timestampToDateMMddHHmm(Long seconds) {
        return format(seconds, "MM-dd HH:mm");
    }

    public static String timestampToDateYYYYMMdd(Long seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    public static String timestampToDateYYYYMMdd2(Long seconds) {
        return format(seconds, "yyyy/MM/dd");
    }

    public static String timestampToDateYYYY_MM_DD_4(Long seconds) {
        return format(seconds, "yyyy.MM.dd");
    }

    public static String timestampTo_YYYY_MM_DD_3(Long seconds) {
        return format(seconds, "yyyy年MM月dd日");
    }

    public static String timestampToDateTimef5(Long seconds) {
        return format(seconds, "yyyy年MM月dd日 HH:mm");
    }

    /**
     * How long ago the timestamp was: 刚刚, x分钟前, x小时前, x天前, then the date.
     */
    public static String diff(long seconds) {
        // A timestamp in the future makes ago negative, which falls into 刚刚.
        long ago = System.currentTimeMillis() / 1000 - seconds;
        if (ago < 60) {
            return "刚刚";
        } else if (ago < 3600) {
            return ago / 60 + "分钟前";
        } else if (ago < 86400) {
            return ago / 3600 + "小时前";
        } else if (ago < 86400 * 30) {
            // Each step uses integer division: ago 7200 gives 2小时前, and ago 172799 gives 1天前. From
            // 30 days on, the date is shown instead.
            return ago / 86400 + "天前";
        }
        return format(seconds, "yyyy-MM-dd");
    }

    public static String diff(Long seconds) {
        return seconds == null ? "" : diff(seconds.longValue());
    }

    /**
     * The time left, hasTime seconds, as x天x小时x分; with none left, the label.
     */
    public static String getDataClear(Activity activity, Long hasTime, String label) {
        long left = hasTime == null ? 0 : hasTime;
        if (left <= 0) {
            return label;
        }
        StringBuilder sb = new StringBuilder();
        if (left >= 86400) {
            sb.append(left / 86400).append("天");
        }
        // Hours are shown whenever at least one hour is left, even when they are zero: 86459
        // seconds gives 1天0小时0分.
        if (left >= 3600) {
            sb.append(left % 86400 / 3600).append("小时");
        }
        // Minutes are always appended, for example 90061 seconds gives 1天1小时1分 and 3000 gives 50分;
        // seconds are dropped.
        return sb.append(left % 3600 / 60).append("分").toString();
    }
}
