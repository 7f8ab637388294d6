/*
 * Converts between dates and year-month strings, and formats durations and the current time. Every
 * call builds a new SimpleDateFormat, so no formatter instance is shared between threads.
 */
package com.lorbezo.lewen.lewen.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    /**
     * 年月，如 "2020-11"
     */
    private static final String MONTH_PATTERN = "yyyy-MM";

    /**
     * "yyyy-MM" 格式的字符串转成日期，无法解析时返回 null
     */
    public static Date stringToDate(String str) {
        try {
            // parse reads from the start and may ignore trailing text, so "2020-11-05" parses as
            // the first of November 2020.
            return new SimpleDateFormat(MONTH_PATTERN, Locale.CHINA).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 日期转成 "yyyy-MM" 格式
     */
    public static String dateToString(Date date) {
        return new SimpleDateFormat(MONTH_PATTERN, Locale.CHINA).format(date);
    }

    /**
     * 时长（毫秒）转成 "分:秒"，如 65000 为 "01:05"
     */
    public static String long2String(long time) {
        long seconds = time / 1000;
        // Minutes do not roll over into hours, so 3,700,000 ms gives "61:40".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 当前时间 "yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
