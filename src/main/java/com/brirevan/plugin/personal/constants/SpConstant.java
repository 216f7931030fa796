/*
 * Names the SharedPreferences keys the plugin uses for card order and caches, permission state,
 * sentence and hot-news data, the avatar cache, the locale record, the score formula and the local
 * icon path. ORDER_DATA has the same value as Constants.Key.ORDER_DATA.
 */
package com.brirevan.plugin.personal.constants;

public interface SpConstant {

    /**
     * 插件排序的数据
     */
    String ORDER_DATA = "order";

    /**
     * 插件卡片更新时间
     */
    String SP_REQUEST_CARD_TIME = "sp_request_card_time";

    /**
     * plugin 卡片消息缓存
     */
    String PLUGIN_PERSONAL_CARD = "plugin_personal_card";

    /**
     * Plugin  mermber card            sp name
     */
    String SP_PLUGIN_PERSONAL_INFO = "plugin_personal_Info";

    /**
     * CTA权限状态
     */
    String CTA_PERMISSION_STATUS = "CTA_PERMISSION_STATUS";

    /**
     * 是否已允许权限
     */
    String SP_HAD_ALLOWED_PERMISSION = "sp_had_allowed_permission";

    /**
     * 今日金句的数据
     */
    String SENTENCE_DATA = "sentence_data";
    String SENTENCE_SHARE_DATA = "sentence_share_data";
    String SHARE_WORD_DATA = "share_word_data";
    /**
     * These date keys sit beside the data keys for the same content, so each saved payload has a
     * matching key for when it was last fetched.
     */
    String LAST_GET_SENTENCE_DATE = "last_get_sentence_date";
    String LAST_GET_HOT_NEWS_DATE = "last_get_hot_news_date";
    String HOT_NEWS_DATA = "hot_news_data";
    // 处理用户头像缓存
    String AVATAR_CACHE = "avatar_cache";

    // 语言切换
    String LOCALE_LANGUAGE_RECORD = "locale_language_record";

    String SCORE_FORMULA = "grade_score_formula";

    // 本地默认小图路径
    String INIT_LOCAL_ICON_PATH = "init_local_icon_path";
}
