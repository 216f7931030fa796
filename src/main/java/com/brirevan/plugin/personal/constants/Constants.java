/*
 * Holds the personal-center plugin's shared constants: a log tag, colours, refresh intervals,
 * broadcast actions, intent-extra keys, package and activity names of other apps, and small
 * integer code sets for info types, bubbles, gender, badges, view types and sentence backgrounds.
 * Every field of this interface, and of each nested interface, is implicitly public static final,
 * so the values are read directly with no setup or order. Package and class names are plain
 * strings, so the compiler cannot check them against the apps they name.
 */
package com.brirevan.plugin.personal.constants;

import com.brirevan.plugin.personal.R;

import java.util.concurrent.TimeUnit;

public interface Constants {
    String LOG_HEAD = "per_plugin_";
    /**
     * Holds two colour resource ids from R, not colour values; they must be resolved through
     * Resources before use.
     */
    int[] GREEN_BUTTON = {R.color.color_0ab158,R.color.color_55dd7b};
    /**
     * These are hex colour strings in the form android.graphics.Color.parseColor accepts, not
     * resource ids.
     */
    String DEFAULT_COLOR = "#f0f0f0";
    String DEFAULT_COLOR_SN = "#FFFFFF";
    /**
     * TimeUnit turns 2 hours into 7,200,000 ms, and 1 hour into 3,600,000 ms below; both are long.
     */
    long REFRESH_INTERVAL = TimeUnit.HOURS.toMillis(2);
    long ONE_HOUR = TimeUnit.HOURS.toMillis(1);
    /**
     * 600,000 ms is 10 minutes, the same span as ConstantInteger.Time.TEN_MINUTE, but typed long
     * here.
     */
    long DATA_REFRESH_INTERVAL_TEN = 600000;
    String INFO_TYPE = "info_type";
    String VALUE = "value";

    String XMLY_ACTION_NEWS = "news";
    /**
     * This code is a String, so compare it with equals and not ==.
     */
    String FREQUENT_REQUEST = "1003";

    interface InfoType {
        /**
         * The info types run 1 to 5 with no gaps; 0 is not used.
         */
        int NAME = 1;
        int ICON = 2;
        int GENDER = 3;
        int BIRTHDAY = 4;
        int SIGNATURE = 5;
    }

    interface Action
    {
        /**
         * The group mixes full dotted action names with short key strings.
         * ACTION_UNINSTALL_APP_KEY is an extra key, not an action. ACTION_SIM_STATE_CHANGED is the
         * Android platform's own action string.
         */
        String ACTION_SPORT_UPGRADE = "org.brirevan.sport.action.UPGRADE";
        String ACTION_COSTUME_CHANGE = "com.brirevan.belroza.dynamicselfchange";
        String ACTION_MODULE_SWITCH_CHANGE = "com.brirevan.launcher.moduleswitch.INIT_ACTION";
        String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";
        String ACTION_UNINSTALL_APP = "uninstall_action";
        String ACTION_UNINSTALL_APP_KEY = "package_key";
        String ACTION_UPDATE_SPORT_DATA = "action_update_sport_data";
        String ACTION_PERSONAL_INFO_CHANGE = "org.brirevan.personalcenter.infochange";
    }

    interface PkgName
    {
        /**
         * These must match the installed package names exactly, because a typo produces no compile
         * error.
         */
        String PACKAGE_FUN_SWITCH_HOST_ACTIVITY = "org.brirevan.weichat.activity.nearby";
        String PERSONAL_CENTER = "org.brirevan.personalcenter";
        String PACKAGE_LAUNCHER = "org.brirevan.bridge";
        String PACKAGE_HEALTH = "com.brirevan.healthcheck";
        String PACKAGE_WORD = "com.baicizhan.watch";
        String SPORT = "org.brirevan.sport";
        String PACKAGE_FH_FM = "com.renben.watch";
        String PACKAGE_XIMALAYAO = "com.ximalayaos.wearkid";
        String TIME_MEMORY_PACKAGE_NAME = "com.brirevan.timememory";
        String INTERGRAL = "org.brirevan.grade";
        String VLOG = "com.brirevan.vlog";
        String VIRTUAL_SELF = "com.brirevan.belroza";
        String PACKAGE_TIME_MANAGER = "com.brirevan.timemanager";
    }

    interface Bubble
    {
        /**
         * The bubble codes run 0 to 4; SPORT is the pure-sport bubble.
         */
        int BIU = 0;
        int LIKE = 1;
        int INTEGRAL = 2;
        int BADGE = 3;
        /**
         * 纯运动气泡
         */
        int SPORT = 4;
    }

    interface Key
    {
        /**
         * ORDER_DATA has the same string, "order", as SpConstant.ORDER_DATA, so changing one
         * without the other makes the two differ.
         */
        String NEEDCHECKWIFI = "needcheckwifi";
        String START_ACTION = "action";
        String TARGET_ACTION = "target_action";
        String PACKAGE_NAME = "package_name";
        String CLASS_NAME = "class_name";
        String FROM_TYPE = "from_type";
        String KEY_NEWS_ID = "news_id";
        String PACKAGENAME = "packageName";
        String WEB_URL = "WebBrowserUrl";
        String ICON = "icon";
        String GUIDE_TYPE = "guide_type";
        String LEVEL = "level";
        String SENTENCE_ITEM_BEAN = "sentence_item_bean";
        String SENTENCE_SHARE_ITEM_LIST = "sentence_share_item_list";
        String ORDER_DATA = "order";
        String SIGNATURE = "extra_signature";
    }

    interface VLogConstant {
        /**
         * USER_VLOGER_TYPE and FILE_TYPE both equal 1, so only the field name tells them apart.
         * LONG_EDGE and SHORT_EDGE are both 70, which gives a square size.
         */
        int USER_VLOGER_TYPE = 1;
        String AUTHOR_ACCOUNT_VLOGER_TYPE = "author_account_vloger_type";
        String AUTHOR_PRODUCTION_WATCH_ID = "author_production_watchId";

        String START_ACTIVITY_INTENT_EXTRA = "startActivityIntent";

        int FILE_TYPE = 1;
        int MAX_SHOW_ICON = 7;
        String PNG_FORMAT = "png";
        int LONG_EDGE = 70;
        int SHORT_EDGE = 70;
    }

    /**
     * These are fully qualified activity class names that go into intents. A renamed target class
     * breaks them silently, and PERSONAL_ShareSentence points into this plugin's own package.
     */
    interface AppClassName
    {
        /**
         * Activity_name,for intent.
         */
        String CLS_BINDING_ACTIVITY_PATH = "com.brirevan.i3launcher.module.bindguide.BindingActivity";
        String WEB_VIEW_CLASS_NAME = "com.brirevan.resource.web.WebViewActivity";
        String PERSONAL_CENTER_CLASS_NAME = "com.brirevan.business.personalcenter.module.splash.SplashActivity";
        String HEALTH_CLASS_NAME = "com.brirevan.healthcheck.activity.MainActivity";
        String SPORT_CLASS_NAME = "org.brirevan.sport.LaunchActivity";
        String INTERGRAL_ACTIVITY = "org.brirevan.grade.module.grade.view.GradeActivity";
        String FH_FM_CLASS_NAME = "com.renben.watch.activities.SplashActivity";
        String XIMALAYAO_CLASS_NAME = "com.ximalayaos.wearkid.MainActivity";

        /**
         * 时光机
         */
        String TIME_MEMORY_CLASS_NAME = "com.brirevan.timememory.module.splash.view.SplashActivity";

        /**
         * activity类全名
         */
        String PERSONAL_FRIENDLIST = "com.brirevan.business.personalcenter.module.friends.list.FriendListActivity";
        String PERSONAL_PERSONALINFO = "com.brirevan.business.personalcenter.module.personalinfo.view.PersonalInfoActivity";
        String PERSONAL_UPDATESIGNATURE = "com.brirevan.business.personalcenter.module.signature.UpdateSignatureActivity";
        String PERSONAL_ShareSentence = "com.brirevan.plugin.personal.module.todaygoldensentence.ShareSentenceActivity";
        String TIME_MANAGER_TODO = "com.brirevan.timemanager.activity.TodoActivity";
        String TIME_MANAGER_IMPORT_DAY = "com.brirevan.timemanager.activity.ImportDayActivity";
        String TIME_MANAGER_CLOCK_THEME = "com.brirevan.timemanager.activity.ClockThemeActivity";
        String TIME_MANAGER_RANK_ACTIVITY = "com.brirevan.timemanager.activity.TomatoRankActivity";
        String VLOG_PRODUCTION_ACTIVITY = "com.brirevan.production.module.initial.view.ProductionActivity";
        String VLOG_AUTHOR_ACTIVITY = "com.brirevan.business.content.module.view.AuthorActivity";
        String VLOG_TOPIC_ACTIVITY = "com.brirevan.operation.module.topic.view.TopicOperationActivity";
        String VLOG_HOME_ACTIVITY = "com.brirevan.vlog.module.view.activity.HomeActivity";
        String VIRTUAL_SELF_ACTIVITY = "com.brirevan.belroza.module.home.HomeActivity";
        String BIND_PERMISSION_TIP_ACTIVITY = "com.brirevan.i3launcher.module.home.view.activity.BindPermissionTipActivity";

    }

    interface IntentExtraKey
    {
        String ACTIVITY_ID = "ActivityId";
        /**
         * Both keys end in an underscore, so they take a suffix; the insert and remove prefixes
         * must stay different.
         */
        String APPEND_CARD_STATE_INSERT = "append_card_state_insert_";
        String APPEND_CARD_STATE_REMOVE = "append_card_state_remove_";
    }

    interface Gender
    {
        /**
         * The gender codes are 0 and 1; any other value matches neither.
         */
        int BOY = 0;
        int GIRL = 1;
    }

    interface BadgeState
    {
        int NONE = 0;
        int OWN = 1;
    }

    /**
     * The view types run 0 to 2 and are distinct, so they can be used directly as adapter
     * view-type ids.
     */
    interface MainViewType {
        int PLUGIN = 0;
        int PERSONAL_CENTER = 1;
        int FRIENDS = 2;
    }

    interface SentenceShareBgType {
        int BG_COLOR = 1;
        int BG_IMAGE = 2;
    }

    interface BackGround {
        /**
         * The leading underscore shows this is appended to an existing name as a suffix.
         */
        String NEW_TAG = "_new";
    }
}
