/*
 * Detects a change of the device language or country since the last check and, when one is found,
 * clears cached request data so that it is fetched again. The current Locale is reduced to a
 * language and a country and compared with an UpdateResRecordBean stored as JSON through SpUtils.
 * The new pair is then saved. Everything runs on the calling thread.
 */
package com.brirevan.plugin.personal.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.brirevan.bigdata.common.utils.JSONUtil;
import com.brirevan.log.LogUtil;

import java.util.Locale;
import java.util.Objects;

public class LocaleRecordUtil {
    public static final String TAG = "LocaleRecordUtil";

    /**
     * 判断语言设置是否改变，如果改变，那么就删除记录，重新请求数据。
     *
     * @param context context
     */
    public static void judgeLanguageChangedAsync(Context context) {
        Locale currentLocale =  getLocale(context);
        LogUtil.d(TAG, "device locale: " + currentLocale);

        String currentLanguage = "";
        String currentCountry = "";
        if (currentLocale != null) {
            currentLanguage = currentLocale.getLanguage();
            currentCountry = currentLocale.getCountry();
        }


        UpdateResRecordBean recordLocale = getLocaleRecord();
        if (recordLocale == null) {
            LogUtil.d(TAG, "locale not have");
            // On the first run there is nothing to compare with, so the locale is only recorded
            // and no cache is cleared.
            saveLocaleRecord(currentLocale);
            return;
        }

        // Both fields must match. For example, a record of zh/CN compared with a device set to
        // zh/TW counts as a change.
        boolean isLanguageChanged = !(Objects.equals(currentLanguage, recordLocale.language)
                        && Objects.equals(currentCountry, recordLocale.country));

        LogUtil.d(TAG, "locale has not change? " + !isLanguageChanged);

        if (isLanguageChanged) {
            // Caches are cleared before the new locale is saved. If clearing throws, the old
            // record stays and the same check runs again next time.
            resetRequestRecord();
            saveLocaleRecord(currentLocale);
        }
    }

    /**
     * 获取当前的locale
     * @param context context
     * @return Locale
     */
    public static Locale getLocale(Context context) {
        Locale currentLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the configuration holds a list of locales, and the first entry is the
            // primary one.
            currentLocale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            currentLocale = context.getResources().getConfiguration().locale;
        }
        return currentLocale;
    }

    /**
     * 判断当前语言是中文
     * @param context context
     * @return 中文为true
     */
    public static boolean isZhCN(Context context) {
        Locale currentLocale = getLocale(context);
        // Both parts must match exactly, so "zh" with an empty country, or zh_TW, gives false.
        return currentLocale != null && "zh".equals(currentLocale.getLanguage())
                && "CN".equals(currentLocale.getCountry());
    }

    /**
     * 保存本地记录的locale
     *
     * @param locale 位置信息
     */
    public static void saveLocaleRecord(Locale locale) {
        LogUtil.d(TAG,"saveLocaleRecord: locale = [" + locale + "]");
        // A null locale is stored as empty strings, which match the empty defaults that
        // judgeLanguageChangedAsync compares against.
        String language = locale != null ? locale.getLanguage() : "";
        String country = locale != null ? locale.getCountry() : "";
        String valueJson = JSONUtil.toJSON(new UpdateResRecordBean(language, country));
        SpUtils.saveLocaleRecord(valueJson);
    }

    /**
     * 获取本地记录的locale
     * @return UpdateResRecordBean
     */
    public static UpdateResRecordBean getLocaleRecord() {
        String recordLocale = SpUtils.getLocaleRecord();
        if (TextUtils.isEmpty(recordLocale)) {
            return null;
        }

        UpdateResRecordBean resRecordBean = JSONUtil.fromJSON(recordLocale, UpdateResRecordBean.class);
        LogUtil.d(TAG, "record locale: " + resRecordBean);
        return resRecordBean;
    }

    /**
     * 重置请求记录
     */
    public static void resetRequestRecord() {
        LogUtil.d(TAG, "resetRequestRecord");
        // Empty strings and a zero time replace the personal info cache, the item card cache and
        // the last card request time.
        SpUtils.savePersonalInfoCache("");
        SpUtils.saveItemCardsCache("");
        SpUtils.saveRequestCardTime(0L);
    }

    /**
     * 记录语言地区的bean
     */
    public static class UpdateResRecordBean {
        public String language;
        public String country;

        /**
         * 构造方法
         * @param language 语言
         * @param country 国家
         */
        public UpdateResRecordBean(String language, String country) {
            this.language = language;
            this.country = country;
        }

        @Override
        public String toString() {
            return "UpdateResRecordBean{" +
                    "language='" + language + '\'' +
                    ", country='" + country + '\'' +
                    '}';
        }
    }

}
