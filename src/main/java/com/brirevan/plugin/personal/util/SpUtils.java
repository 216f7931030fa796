/*
 * Typed save and load helpers over one lazily created IShareManager, each pairing a fixed key with
 * a default. The defaults are an empty string for strings, -1 for card order, 0 for the request
 * time and false for booleans. Most savers return the result of the manager's save call. The
 * manager is built from PersonalLibApp's context on first use, so that context must exist before
 * any call.
 */
package com.brirevan.plugin.personal.util;

import com.brirevan.plugin.personal.PersonalLibApp;
import com.brirevan.plugin.personal.serve.bean.resp.PersonalInfoAllResp;
import com.brirevan.plugin.personal.util.sp.IShareManager;
import com.brirevan.plugin.personal.util.sp.ShareManagerFactory;

import app.util.JsonUtils;

/**
 * @desc: sp工具类
 */
public class SpUtils {

    /**
     * Every method reaches this through getShareManager, which fills it on first use and reuses it
     * afterwards.
     */
    public static IShareManager sIShareManager;

    public static IShareManager getShareManager() {
        if (sIShareManager == null) {
            sIShareManager = ShareManagerFactory.create(PersonalLibApp.getContext());
        }
        return sIShareManager;
    }

    /**
     * Stores raw text under plugin_personal_Info. The overload below serializes a response to JSON
     * into the same key, so both feed getPersonalInfoCache.
     */
    public static boolean savePersonalInfoCache(String msg) {
        return getShareManager().saveString("plugin_personal_Info", msg);
    }

    public static String getPersonalInfoCache() {
        return getShareManager().getString("plugin_personal_Info", "");
    }

    public static boolean savePersonalInfoCache(PersonalInfoAllResp body) {
        // A null body returns false without touching storage.
        if (body == null) {
            return false;
        }
        String json = JsonUtils.toJson2(body);
        return savePersonalInfoCache(json);
    }

    public static boolean saveItemCardsCache(String body) {
        return getShareManager().saveString("plugin_personal_card", body);
    }
    public static String getItemCardsCache() {
        return getShareManager().getString("plugin_personal_card", "");
    }

    /**
     * getLocaleRecord returns an empty string until saveLocaleRecord has run; that save discards
     * the manager's result.
     */
    private static final String LOCAL_LANGUAGE = "locale_language_record";

    public static void saveLocaleRecord(String value) {
        getShareManager().saveString(LOCAL_LANGUAGE, value);
    }

    public static String getLocaleRecord() {
        return getShareManager().getString(LOCAL_LANGUAGE, "");
    }

    private static final String INIT_LOCAL_ICON_PATH = "init_local_icon_path";

    public static String getLocalIconPath() {
        return getShareManager().getString(INIT_LOCAL_ICON_PATH, "");
    }

    private static final String SP_KEY_AVATAR_CACHE = "avatar_cache";

    public static boolean saveAvatarCache(String url) {
        return getShareManager().saveString(SP_KEY_AVATAR_CACHE, url);
    }

    public static String getAvatarCache() {
        return getShareManager().getString(SP_KEY_AVATAR_CACHE, "");
    }

    public static boolean saveCardOrder(int index, int type) {
        // One key per position, formed by appending the index: index 2 uses key order2.
        // getCardOrder returns -1 for a position never saved.
        return getShareManager().saveInt("order" + index, type);
    }

    public static int getCardOrder(int index) {
        return getShareManager().getInt("order" + index, -1);
    }

    public static boolean saveRequestCardTime(long time) {
        return getShareManager().saveLong("sp_request_card_time", time);
    }

    public static long getRequestCardTime() {
        // 0 when no request time has been saved.
        return getShareManager().getLong("sp_request_card_time", 0);
    }

    private static final String KEY_IS_HAD_ALLOWED_PERMISSION = "sp_had_allowed_permission";

    /**
     * 获取是否已授权权限
     */
    public static boolean getHadAllowedPermission() {
        // Also read by PersonalUtil.getHadAllowedPermission, which accepts a system property as an
        // alternative; false when never stored.
        return getShareManager().getBoolean(KEY_IS_HAD_ALLOWED_PERMISSION, false);
    }

    private static final String GRADE_SCORE_FORMULA = "grade_score_formula";

    public static boolean saveSentenceData(String json) {
        return getShareManager().saveString("sentence_data", json);
    }

    public static String getSentenceData() {
        return getShareManager().getString("sentence_data", "");
    }

    public static boolean saveSentenceShareData(String json) {
        return getShareManager().saveString("sentence_share_data", json);
    }

    public static String getSentenceShareData() {
        return getShareManager().getString("sentence_share_data", "");
    }

    public static String getLastGetSentenceDate() {
        return getShareManager().getString("last_get_sentence_date", "");
    }

    public static boolean saveLastGetSentenceDate(String date) {
        return getShareManager().saveString("last_get_sentence_date", date);
    }

    public static boolean saveWordData(String json) {
        return getShareManager().saveString("share_word_data", json);
    }

    public static String getWordData() {
        return getShareManager().getString("share_word_data", "");
    }

    public static String getHotNewsData() {
        return getShareManager().getString("hot_news_data", "");
    }

    public static boolean saveHotNewsData(String json) {
        return getShareManager().saveString("hot_news_data", json);
    }

    public static boolean saveLastGetHotNewsDate(String date) {
        return getShareManager().saveString("last_get_hot_news_date", date);
    }

    public static String getLastGetHotNewsDate() {
        return getShareManager().getString("last_get_hot_news_date", "");
    }

    public static boolean saveAppendCardState(String cardNumber, boolean append) {
        // The card number string itself is the key, so it shares the key space with every other
        // entry here; a card never saved reads as false.
        return getShareManager().saveBoolean(cardNumber, append);
    }

    public static boolean getAppendCardState(String cardNumber) {
        return getShareManager().getBoolean(cardNumber, false);
    }

    public static String getScoreFormula(String defaultFormula) {
        // The caller's fallback is returned when nothing is stored under grade_score_formula.
        return getShareManager().getString(GRADE_SCORE_FORMULA, defaultFormula);
    }

}
