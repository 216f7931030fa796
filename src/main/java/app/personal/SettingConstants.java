/*
 * Defines a preference-name prefix, keys for prop background resources and their refresh count,
 * and a set of integer request codes.
 */
package app.personal;

/**
 * 设置常量接口
 */
public interface SettingConstants {
    /**
     * SP 相关常量
     */
    String SETTING_PREFIX = "Setting_";

    /**
     * 道具资源相关的Key
     */
    interface PrerogativeKeys {
        /**
         * 道具资源背景
         */
        String PREROGATIVE_BACKGROUND_KEY = "personal_prerogative_resource_background";

        /**
         * 正在使用的道具背景
         */
        String USING_PREROGATIVE_BACKGROUND_KEY = "personal_using_prerogative_background";

        /**
         * 道具资源刷新次数
         */
        String PREROGATIVE_REFRESH_TIMES_KEY = "personal_refresh_prerogative_resource_new_times";
    }

    /**
     * 请求码
     */
    interface RequestCodes {

        /**
         * Each request code is named after its own value; the codes must stay distinct, because a
         * result handler tells requests apart only by this int.
         */
        int REQUEST_CODE_2483 = 2483;

        int REQUEST_CODE_2567 = 2567;

        int REQUEST_CODE_2791 = 2791;

        int REQUEST_CODE_2889 = 2889;

        int REQUEST_CODE_3105 = 3105;

        int REQUEST_CODE_3394 = 3394;

        int REQUEST_CODE_3585 = 3585;
        int REQUEST_CODE_3586 = 3586;

        int REQUEST_CODE_3620 = 3620;

        int REQUEST_CODE_116 = 116;
        int REQUEST_CODE_47 = 47;
        int REQUEST_CODE_70 = 70;
    }
}
