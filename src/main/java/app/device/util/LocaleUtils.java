/*
 * Resolves the context's current locale, using a Locale built from an empty string whenever the
 * context or its locale is null. The language checks all perform the same comparison of the
 * resolved language against that fallback's language. isLocaleEmpty instead compares whole Locale
 * objects.
 */
package app.device.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class LocaleUtils {

    /**
     * A null context and a null configuration locale both produce the fallback, so getLanguage and
     * the checks never see null.
     */
    public static Locale getLocale(Context context) {
        if (context == null) {
            return new Locale("");
        }
        Locale locale = null;
        // API 24 replaced the single locale field with a LocaleList; index 0 is the primary,
        // highest-priority locale.
        if (Build.VERSION.SDK_INT >= 24) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale == null ? new Locale("") : locale;
    }

    public static String getLanguage(Context context) {
        return getLocale(context).getLanguage();
    }

    public static boolean isLanguageEmpty(Context context) {
        return getLanguage(context).equals(new Locale("").getLanguage());
    }

    public static boolean isLanguageUnset(Context context) {
        return getLanguage(context).equals(new Locale("").getLanguage());
    }

    public static boolean isLanguageBlank(Context context) {
        return getLanguage(context).equals(new Locale("").getLanguage());
    }

    /**
     * Locale.equals also compares country, variant and script, so a locale with a country set is
     * false here even when its language matches.
     */
    public static boolean isLocaleEmpty(Context context) {
        return getLocale(context).equals(new Locale("", ""));
    }

    public static boolean isLanguageNone(Context context) {
        return getLanguage(context).equals(new Locale("").getLanguage());
    }

    public static boolean isLanguageAbsent(Context context) {
        return getLanguage(context).equals(new Locale("").getLanguage());
    }

    public static boolean isLanguageVoid(Context context) {
        return getLanguage(context).equals(new Locale("").getLanguage());
    }

    public static boolean isLanguageMissing(Context context) {
        return getLanguage(context).equals(new Locale("").getLanguage());
    }
}
