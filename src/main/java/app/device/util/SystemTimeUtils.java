package app.device.util;

import android.text.TextUtils;

import java.util.TimeZone;

/**
 * 系统时间设置工具类
 *
 */
public final class SystemTimeUtils {
    /**
     * Every member is static, so creating an instance always throws.
     */
    public SystemTimeUtils() {
        throw new UnsupportedOperationException("You can't instantiate SystemTimeUtils");
    }

    /**
     * Returns the short display name of the default time zone if it contains
     * only ASCII printable characters, otherwise its GMT offset string.
     *
     * @return zone name
     */
    public static String getTimeZoneDisplayName() {
        String timeZoneName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        // Short names that are not plain ASCII are replaced by a raw GMT offset, which ignores
        // daylight saving.
        return isAsciiPrintable(timeZoneName) ? timeZoneName
                : formatGmtOffset(TimeZone.getDefault().getRawOffset());
    }

    /**
     * Returns true if the given string is not empty and contains only ASCII
     * printable characters (tab allowed).
     *
     * @return true if printable
     */
    public static boolean isAsciiPrintable(String s) {
        // Null and empty strings count as not printable.
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        int len = s.length();
        for (int i = 0; i < len; i++) {
            char c = s.charAt(i);
            // Accepts 0x20 to 0x7E plus tab. Other control characters and anything non-ASCII are
            // rejected.
            if ((c < 0x20 && c != '\t') || c >= 0x7F) {
                return false;
            }
        }
        return true;
    }

    /**
     * Helper method to format the string that is GMT/UTC offset. Example:
     * formatGmtOffset(3600000) gives the string "GMT+01:00" (note that it
     * doesn't take daylight saving into account).
     *
     * @param rawOffset raw offset
     *
     * @return "GMT+hh:mm" string representing the GMT offset
     */
    public static String formatGmtOffset(int rawOffset) {
        // Integer division truncates toward zero, so leftover seconds are dropped. For example,
        // -19800000 ms gives -330 minutes, which becomes "GMT-05:30".
        int offsetMinutes = rawOffset / 60000;
        char sign = '+';
        if (offsetMinutes < 0) {
            sign = '-';
            offsetMinutes = -offsetMinutes;
        }
        // Nine is the length of "GMT+hh:mm".
        StringBuilder builder = new StringBuilder(9);
        builder.append("GMT");
        builder.append(sign);
        appendPadded(builder, 2, offsetMinutes / 60);
        builder.append(':');
        appendPadded(builder, 2, offsetMinutes % 60);
        return builder.toString();
    }

    /**
     * Pads with leading zeros up to the given width. A value longer than that is appended in full,
     * never truncated.
     */
    public static void appendPadded(StringBuilder builder, int digits, int value) {
        String string = Integer.toString(value);
        for (int i = 0; i < digits - string.length(); i++) {
            builder.append('0');
        }
        builder.append(string);
    }
}
