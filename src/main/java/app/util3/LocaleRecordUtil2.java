/*
 * Detects a change of device locale between runs by comparing the current Locale with a language
 * and country pair stored as JSON through ShareTool. On the first run the pair is only saved; when
 * it differs, the stored request times and name-rule settings are cleared by resetRequestRecord
 * and the new pair is saved. Unlike LanguageUtils, the locale is read fresh on every call.
 */
package app.util3;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.brirevan.bigdata.common.utils.JSONUtil;
import com.brirevan.log.LogUtil;

import java.util.Locale;
import java.util.Objects;

public class LocaleRecordUtil2 {

    public static final String TAG = "LocaleRecordAppLocationUtil";

    public static Locale getDeviceLocale(Context context) {
        // Uses the first entry of the locale list from API 24 and the single locale field before
        // that.
        return Build.VERSION.SDK_INT >= 24 ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;
    }

    /**
     * 重置资源下载和名规则的请求时间
     */
    public static void resetRequestRecord(Context context) {
        LogUtil.d(TAG, "resetRequestRecord");
        ShareTool.setNumberedLong(context, "state_img_res", 0L);
        ShareTool.setNumberedLong(context, "state_video_res", 0L);
        ShareTool.setNameRuleUpdateTime(0L);
        ShareTool.setNameLimitLength(0);
        ShareTool.setNameRuleConfig("");
    }

    public static void checkLocaleChange(Context context) {
        Locale locale = getDeviceLocale(context);
        LogUtil.d(TAG, "device locale: " + locale);
        // A null locale counts as empty language and country, matching how saveLocaleRecord stores
        // it.
        String deviceLocaleLanguage = "";
        String deviceLocaleCountry = "";
        if (null != locale) {
            deviceLocaleLanguage = locale.getLanguage();
            deviceLocaleCountry = locale.getCountry();
        }
        LocaleRecord recordLocale = getLocaleRecord(context);
        if (null == recordLocale) {
            LogUtil.d(TAG, "locale not have");
            saveLocaleRecord(context, locale);
            return;
        }
        // True when both language and country equal the stored pair, meaning nothing changed; a
        // switch from zh_CN to zh_TW fails the country check and triggers the reset.
        boolean localChanged = Objects.equals(deviceLocaleLanguage, recordLocale.language) && Objects.equals(deviceLocaleCountry, recordLocale.country);
        LogUtil.d(TAG, "locale has not change? " + localChanged);
        if (localChanged) {
            return;
        }
        resetRequestRecord(context);
        saveLocaleRecord(context, locale);
    }

    public static LocaleRecord getLocaleRecord(Context context) {
        String recordJson = ShareTool.getLocaleLanguageRecord(context);
        if (TextUtils.isEmpty(recordJson)) {
            return null;
        }
        // JSONUtil fills LocaleRecord's public language and country fields.
        LocaleRecord record = JSONUtil.fromJSON(recordJson, LocaleRecord.class);
        LogUtil.d(TAG, "record locale: " + record);
        return record;
    }

    public static void saveLocaleRecord(Context context, Locale locale) {
        LogUtil.d(TAG, "saveLocaleRecord: locale = [" + locale + "]");
        // An absent locale is saved as two empty strings, which later compares equal to another
        // absent locale.
        String deviceLocaleLanguage = locale != null ? locale.getLanguage() : "";
        String deviceLocaleCountry = locale != null ? locale.getCountry() : "";
        String recordJson = JSONUtil.toJSON(new LocaleRecord(deviceLocaleLanguage, deviceLocaleCountry));
        ShareTool.setLocaleLanguageRecord(context, recordJson);
    }

    public static boolean isChineseLocale(Context cxt) {
        Locale l = getDeviceLocale(cxt);
        return l != null && "zh".equals(l.getLanguage()) && "CN".equals(l.getCountry());
    }

    /**
     * Plain holder for the language and country pair kept between runs.
     */
    public static class LocaleRecord {

        public LocaleRecord(String language, String country) {
            this.language = language;
            this.country = country;
        }

        public String language;
        public String country;

        @Override
        public String toString() {
            return "UpdateResRecordBean{" +
                    "language='" + language + '\'' +
                    ", country='" + country + '\'' +
                    '}';
        }
    }
}
