package e.k.c.a.n;

import android.content.Context;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A birthday's text and its constellation (1 Capricorn, 2 Aquarius ... 12 Sagittarius).
 */
public class BirthdayUtil {
    /** The day of each month (January first) on which the next constellation begins. */
    public static final int[] CONSTELLATION_START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    public static String formatBirthday(Context context, long birthTime) {
        // Uses the default locale's long date style; context is not read.
        return DateFormat.getDateInstance(DateFormat.LONG).format(new Date(birthTime));
    }

    public static int getConstellation(long birthTime) {
        // Uses the device's default time zone, so the same instant can fall on a different day
        // elsewhere.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(birthTime);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Example: January 19 gives 1 (Capricorn), and January 20 reaches the start day, so it
        // gives 2 (Aquarius).
        int constellation = calendar.get(Calendar.DAY_OF_MONTH) >= CONSTELLATION_START_DAYS[month - 1] ? month + 1 : month;
        // December 22 onward gives 13, which wraps back to 1.
        return constellation > 12 ? 1 : constellation;
    }
}
