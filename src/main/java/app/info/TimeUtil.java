/*
 * Local-time helpers for the current epoch millis, the start of tomorrow, and dates in the
 * device's date format.
 */
package app.info;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.Date;

public class TimeUtil {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** The first millisecond of tomorrow, local time. */
    public static long getNextDayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        // Adding the day before zeroing the fields rolls the month and year correctly: Dec 31
        // 15:20 becomes Jan 1 00:00:00.000.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The date in the watch's date format. */
    public static String formatDate(Context context, long millis) {
        return DateFormat.getDateFormat(context).format(new Date(millis));
    }
}
