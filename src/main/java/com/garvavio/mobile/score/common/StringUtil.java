/*
 * Parses date strings in a fixed GMT+08:00 zone and checks strings for null or empty.
 */
package com.garvavio.mobile.score.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class StringUtil {

    /**
     * Returns null for a null or empty dateStr, a null format, or a parse failure, whose
     * ParseException is swallowed.
     */
    public static Date dateFromStringByFormat(String dateStr, String format) {
        Date date = null;

        if (dateStr != null && dateStr.length() != 0 && format != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            // Parsed text is read as GMT+08:00, whatever the device zone.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0800"));

            try {
                date = simpleDateFormat.parse(dateStr);
            } catch (ParseException e) {}
        }
        return date;

    }

    public static boolean isEmpty(String str) {
        if (str == null || str.length() == 0) {
            return true;
        } else {
            return false;
        }
    }
}
