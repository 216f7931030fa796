/*
 * Defines the event names and parameter keys used by the personal-show behavior tracking helpers.
 * The String constants name analytics events, which PerShowBehavior passes as the event name to
 * its dispatch methods. The Key interface holds the map keys under which event parameters are
 * stored. ShareType lists integer codes for the outcomes of sharing the daily sentence.
 */
package com.brirevan.plugin.personal.bigdata;

/**
 * Description : 个人秀埋点常量
 */
public interface IPerShowBehaviorConstant {
    /**
     * Event name reported by enterEditModeBehavior, which sends it with an empty parameter map.
     */
    String ENTER_EDIT_FUN_NAME                  = "percenal_enter_edit_mode";

    /**
     * 个人秀卡片顺序变更接口
     */
    String PERCENAL_CARD_SORT                   = "percenal_card_sort";

    /**
     * 卡片拖动排序
     */
    String QCH_CARD_DRAG_SORT                       = "qch_card_drag_sort";

    /**
     * 个人秀卡片点击量
     */
    /***************************晒一晒、运动、我的记忆、vlog、网课***********************************************/
    /*晒一晒*/
    String PER_SHOW_ENTER_ACTIVE                    = "account_per_show_enter_active";

    /*运动*/
    String PER_SHOW_ENTER_SPORT                     = "account_per_show_enter_sport";

    /*我的记忆*/
    String PER_SHOW_ENTER_MOMERY                    = "account_per_show_enter_momery";

    /*Vlog*/
    String PER_SHOW_ENTER_VLOG                      = "account_per_show_enter_vlog";

    /*网课*/
    String PER_SHOW_ENTER_VIRTUAL                   = "account_per_show_enter_virtual";

    /***************************好友、成就、盲盒 ***********************************************/
    /*好友*/
    String PER_SHOW_ENTER_FIRENDS                   = "account_per_show_enter_firends";

    /* 成就：成就收到能量 */
    String PER_SHOW_RECEIVE_ENERGY                    = "account_ps_receive_energy";
    /* 成就：成就点击等级 */
    String PER_SHOW_CLICK_GRADE                       = "account_ps_click_grade";
    /* 成就：成就点击泡泡 */
    String PER_SHOW_CLICK_BUBBLE                      = "account_ps_click_bubble";
    /* 成就：成就挂徽章 */
    String PER_SHOW_HANG_BADGE                        = "account_ps_hang_badge";
    /* 成就：点击徽章 */
    String PER_SHOW_CLICK_BADGE                       = "account_ps_click_badge";

    /* 盲盒 */
    String PER_SHOW_OPEN_BOX                         = "account_per_show_open_box";

    /***************************卡片数据***********************************************/

    /* 卡片重新排列 */
    String QCH_CARD_POSITION_INFO                    = "qch_card_position_info";

    /* 资讯FM播放 */
    String QCH_INFO_FM_PLAY                           = "qch_info_fm_play";
    /* 资讯FM播放时长 */
    String QCH_INFO_FM_PLAY_DURATION                  = "qch_info_fm_play_duration";
    /* 资讯FM切换频道 */
    String QCH_INFO_FM_CHANGE_CHANNEL                 = "qch_info_fm_change_channel";
    /* 今日热点点击 */
    String QCH_HOT_NEWS_CLICK                         = "qch_hot_news_click";
    /* 今日热点换一换 */
    String QCH_HOT_NEWS_CHANGE                        = "qch_hot_news_change";
    /* 重要日子使用 */
    String QCH_IMPORTANT_DAYS_ACTIVE                  = "qch_important_days_active";
    /* 番茄钟使用 */
    String QCH_TOMATO_CLOCK_ACTIVE                    = "qch_tomato_clock_active";
    /* 待办使用 */
    String QCH_TODO_ACTIVE                            = "qch_todo_active";
    /* 每日一句使用 */
    String QCH_GOLDEN_SENTENCE_ACTIVE                   = "qch_golden_sentence_active";
    /* 每日一句换一换 */
    String QCH_GOLDEN_SENTENCE_CHANGE                 = "qch_golden_sentence_change";
    /* 每日一句分享 */
    String QCH_GOLDEN_SENTENCE_SHARE_CLICK            = "qch_golden_sentence_share_click";
    /* 每日一句分享途径选择 */
    String QCH_GOLDEN_SENTENCE_SHARE_CHOICE           = "qch_golden_sentence_share_choice";
    /* 每日一句分享途径结果 */
    String QCH_GOLDEN_SENTENCE_SHARE_COMPLETE         = "qch_golden_sentence_share_complete";

    /**
     * These are the parameter-map keys. Values stored under them are always Strings, because every
     * helper turns numbers into text with String.valueOf before putting them in the map.
     */
    interface Key {
        /**
         * The int-typed dispatch path writes the caller's type under this key, replacing any value
         * already there. qchGoldenSentenceShareChoice also stores its own type argument under this
         * key.
         */
        String TYPE = "type";
        /**
         * Holds the hot-news or golden-sentence change count. The value reported is one more than
         * the argument, so num 4 is stored as "5".
         */
        String NUM  = "num";
        /**
         * Card positions are not stored under this bare key. qchCardPositionInfo builds the keys
         * "position1", "position2", and so on from the same literal text, and stores the card id
         * under each.
         */
        String POSITION = "position";
        /**
         * Holds the FM play duration, which is only reported when it is nonzero and divisible by
         * 5.
         */
        String DURATION = "duration";
        /**
         * Holds the card id of a completed golden-sentence share. A null id is reported as the
         * text "null".
         */
        String CARD_ID = "cardId";
        String BADGE_ID = "badgeId";
        String BUBBLE_ID = "bubbleId";
    }

    /**
     * Integer codes for the result of a share. They are plain ints, and the shown helpers do not
     * check incoming values against them.
     */
    interface ShareType {
        int WEICAHT = 1;
        int MOMENT = 2;
        int CANCEL = 3;
        int FAILED = 4;
    }

}
