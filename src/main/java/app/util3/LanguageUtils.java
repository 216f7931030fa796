/*
 * Answers which language or region the app's resources use, based on one Locale read from the
 * resource configuration on first use and cached for the rest of the process.
 */
package app.util3;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 语言工具
 *
 */
public class LanguageUtils {
    public static final String TAG = "LanguageSourceUtils";
    /**
     * Never reset here, so a language change while the process runs is not seen.
     */
    public static Locale cachedLocale;

    public static String getLanguage3(Context context) {
        return getLocale(context).getLanguage();
    }

    public static boolean isIndonesian(Context context) {
        // Only the language is compared, so Indonesian matches in any country; the expected code
        // comes from Locale itself, so both sides pass through the same normalization.
        return !TextUtils.isEmpty(getLanguage3(context)) && getLanguage3(context).equals(new Locale("in").getLanguage());
    }

    public static boolean isMalaysia(Context context) {
        Locale locale = getLocale(context);
        // Locale.equals also compares script and variant, so only a plain ms_MY matches; the zh_HK
        // and zh_TW checks work the same way.
        return locale != null && locale.equals(new Locale("ms", "MY"));
    }

    public static boolean isThai(Context context) {
        return !TextUtils.isEmpty(getLanguage3(context)) && getLanguage3(context).equals(new Locale("th").getLanguage());
    }

    public static boolean isSimplifiedChinese(Context context) {
        Locale locale = getLocale(context);
        return locale != null && "zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry());
    }

    public static boolean isHongKong(Context context) {
        Locale locale = getLocale(context);
        return locale != null && locale.equals(new Locale("zh", "HK"));
    }

    public static boolean isTaiwan(Context context) {
        Locale locale = getLocale(context);
        return locale != null && locale.equals(new Locale("zh", "TW"));
    }

    public static boolean isEnglish(Context context) {
        return !TextUtils.isEmpty(getLanguage3(context)) && getLanguage3(context).equals(new Locale("en").getLanguage());
    }

    public static Locale getLocale(Context context) {
        if (null != cachedLocale) {
            return cachedLocale;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the first entry of the locale list is used; older versions have only the
            // single locale field.
            cachedLocale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            cachedLocale = context.getResources().getConfiguration().locale;
        }
        return cachedLocale;
    }
}
