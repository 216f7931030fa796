/*
 * Formats epoch milliseconds with the pattern in the default locale and time zone, creating a new
 * formatter on each call.
 */
package com.brirevan.bigdata.collector.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtil {

    public static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
