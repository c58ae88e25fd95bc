package com.garvavio.mobile.score.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期工具
 */
public class DateUtil {

    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats in the device's time zone.
     */
    public static String dateToStringByFormat(Date date, String format) {
        if (date == null) return "";
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /**
     * Reads a time given in China time (GMT+8), as the server sends it. Returns null when the text
     * does not parse.
     */
    public static Date dateFromChineseStringByFormat(String dateString, String format) {
        if (dateString == null || dateString.length() == 0) return null;
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        try {
            return sdf.parse(dateString);
        } catch (ParseException e) {
            return null;
        }
    }
}
