package app.kit.personal.center.util;

import android.content.Context;
import android.text.TextUtils;

import app.info.TimeUtil;
import app.kit.personal.center.R;

/**
 * The texts the personal info rows show for the head, gender and birthday.
 */
public class TextFormatUtil {

    /** Birthday value that means "not set". */
    public static final long UNSET_BIRTHDAY = 1;

    public static String formatDate(Context context, long millis) {
        return TimeUtil.formatDate(context, millis);
    }

    public static String getIconText(Context context, String icon) {
        // Any non-empty icon gives "", so the row shows text only when the head is unset.
        return TextUtils.isEmpty(icon) ? context.getString(R.string.text_format_not_set) : "";
    }

    /** 1 is a girl, 0 a boy. */
    public static String getGenderText(Context context, int gender) {
        if (gender == 1) {
            return context.getString(R.string.text_format_girl);
        }
        // Any value other than 0 or 1 shows "not set".
        return context.getString(gender == 0 ? R.string.text_format_boy : R.string.text_format_not_set);
    }

    public static String getBirthdayText(Context context, long birthday) {
        // Only exactly 1 means unset; 0 is formatted as a real date.
        return birthday == UNSET_BIRTHDAY ? context.getString(R.string.text_format_not_set) : formatDate(context, birthday);
    }
}
