/*
 * Groups the string keys, integer codes and millisecond spans used by the grade and integral
 * feature into nested holders, one for each concern: SharedPreferences keys, boot and shutdown
 * battery keys, IM message codes, network status codes, class-mode hours, time spans, task
 * switches and table names. Every member is a compile-time constant, so callers share only the
 * values and no call order applies. The nested classes add no behaviour; they only qualify names,
 * as in ConstantInteger.Net.SUCCESS.
 */
package com.brirevan.plugin.personal.constants;

public class ConstantInteger {

    public static final String GRADE_TAG = "XTC_GRADE_";
    public static final String PIC_PRE = "Grade_Pic_";
    public static final String INTEGRAL_PRE = "Integral ---> ";

    /**
     * 数据库名称
     */
    public static final String DATABASE_NAME = "grade.db";

    /**
     * 签到
     */
    public static final String FUNC_SIGNIN = "module_integral_signIn";

    /**
     * 积分兑换经验
     */
    public static final String FUNC_EXCHANGE = "module_integral_exchange_for_experience";

    /**
     * 关机、开机动画更换后统计
     */
    public static final String FUNC_PIC_VER_CHANGE = "Launcher_grade_pic_ver_change";

    /**
     * 获取本地开关机动画信息
     */
    public static final String FUNC_GET_BOOT_SHUTDOWN_INFO = "module_integral_get_boot_shutdown_info";

    /**
     * 手表下滑出现积分模块
     */
    public static final String FUNC_WHEN_SCROLL_DOWN = "Module_Scroll_Down";

    /**
     * SharedPreferences相关
     */
    public class Sp {
        public static final String LAST_NET_INFO = "xtc_last_net_info";
        public static final String LAST_UUID = "grade_upload_experience_uuid";
        public static final String CLASS_MODE_STATUS = "class_mode_grade_status";
        public static final String CLASS_MODE_USEFUL_HOURS = "class_mode_grade_useful_hours";
        /**
         * 默认计分规则
         */
        public static final String DEFAULT_SCORE_FORMULA = "[{\"awardPro\":[{\"probability\":74,\"score\":1},{\"probability\":94,\"score\":2},{\"probability\":99,\"score\":3}],\"endTime\":360,\"startTime\":0},{\"awardPro\":[{\"probability\":59,\"score\":1},{\"probability\":89,\"score\":2},{\"probability\":99,\"score\":3}],\"endTime\":660,\"startTime\":361},{\"awardPro\":[{\"probability\":64,\"score\":3},{\"probability\":84,\"score\":4},{\"probability\":99,\"score\":5}],\"endTime\":840,\"startTime\":661},{\"awardPro\":[{\"probability\":74,\"score\":1},{\"probability\":94,\"score\":2},{\"probability\":99,\"score\":3}],\"endTime\":1439,\"startTime\":841}]";
        public static final String SYNC_LAUNCHER_SP_DATA = "sync_launcher_sp_data";
        public static final String SYNC_LAUNCHER_DB_DATA = "sync_launcher_db_data";

        /**
         * Unlike its neighbours, this key ends in an underscore, so it reads as a prefix that
         * takes a suffix rather than as a whole key.
         */
        public static final String TASK_SWITCH_STATUS = "grade_task_switch_status_";
        /**
         * 判断数据库是否初始化
         */
        public static final String DB_HAS_INITED = "grade_db_has_inited";
        public static final String HAS_INIT_FROM_NET_SUCCESS = "grade_has_get_init_info_success";

        public static final String BOOT_BATTERY = "grade_boot_battery";
        public static final String LAST_GRADE_PIC_VER = "last_grade_pic_ver";

        /**
         * These two are the only flag values defined here; a stored int that is neither 0 nor 1
         * matches neither constant.
         */
        public static final int NOT_DONE = 0;
        public static final int DONE = 1;
    }

    /**
     * 开关机统计关键字
     */
    public class Battery {
        /**
         * Each key begins with the same dotted prefix and ends in a different suffix, so all four
         * stay distinct.
         */
        public static final String BOOT_BATTERY = "com.brirevan.grade.boot.battery";
        public static final String BOOT_TIME = "com.brirevan.grade.boot.time";
        public static final String SHUTDOWN_BATTERY = "com.brirevan.grade.shutdown.battery";
        public static final String SHUTDOWN_TIME = "com.brirevan.grade.shutdown.time";
    }

    /**
     * IM动态消息
     */
    public class Im {
        public static final String IM_ACTION = "com.brirevan.grade.im.data";
        /**
         * The codes are not contiguous (35, 40, 44, 52, 55, 161), so compare them one by one and
         * never use them as array indexes.
         */
        public static final int BIND_RELEATION_CHANGE = 35;
        public static final int FRIEND_SYNC = 40;
        public static final int MAKE_FRIEND_SUCCESS = 44;
        public static final int INTEGRAL_CHANGE = 52;
        public static final int INTEGRAL_RULE_CHANGE = 55;
        public static final int FRIENDS_NICKNAME_CHANGE = 161;
    }

    /**
     * 网络请求关键字
     */
    public class Net {
        /**
         * 网络请求最大重试次数
         */
        public static final int MAX_RETRY_COUNT = 5;
        /**
         * Only SUCCESS is 1; codes 2 to 5 each name one failure reason. REACH_THE_MAX_NUMBER
         * shares the value 5 with MAX_RETRY_COUNT, but the two mean different things and should
         * not be compared with each other.
         */
        public static final int SUCCESS = 1;
        public static final int EXCHANGE_FAILURE = 2;
        public static final int FULL_LEVEL = 3;
        public static final int NOT_ENOUGH_SCORE = 4;
        public static final int REACH_THE_MAX_NUMBER = 5;
        /**
         * These two are key strings for reading a result, not status codes themselves.
         */
        public static final String STATUS = "status";
        public static final String ERROR_CODE = "error_code";
    }

    /**
     * 课堂模式限制计分
     */
    public class ClassMode {
        /**
         * The three hours use a 24-hour clock and keep MIN_ALARM_HOUR (19) < MAX_ALARM_HOUR (20) <
         * END_UPLOAD_HOUR (21); moving one may break that order.
         */
        public static final String ACTION_CHECK_CLASS_MODE_HOURS = "com.brirevan.grade.action.check.classmode.hours";
        public static final int REQUEST_CODE_CHECK_CLASS_MODE_HOURS = 10000;
        public static final int MIN_ALARM_HOUR = 19;
        public static final int MAX_ALARM_HOUR = 20;
        public static final int END_UPLOAD_HOUR = 21;
        public static final int UPLOAD_MIN_HOURS = 5;
    }

    public class Time {
        /**
         * All values are int milliseconds. The largest, ONE_HOUR, is 3,600,000 and fits, but int
         * arithmetic such as ONE_HOUR * 24 * 30 gives 2,592,000,000, which is above
         * Integer.MAX_VALUE and overflows unless it is first widened to long.
         */
        public static final int TWENTY_SECOND = 20 * 1000;
        public static final int ONE_SECOND = 1 * 1000;
        public static final int TEN_MINUTE = 10 * 60 * 1000;
        public static final int ONE_MINUTE = 60 * 1000;
        public static final int ONE_HOUR = 60 * 60 * 1000;
    }

    /**
     * 任务开关
     */
    public class Switch {
        /**
         * The task ids are plain ints. CLASSMODE_INTEGRAL_TASK_CODE (101040) ends in the digits of
         * CLASSMODE_INTEGRAL_TASK_ID (40), so the two must be changed together.
         */
        public static final int LOOP_PICTURE_TASK_ID = 53;

        /**
         * 课堂模式开关
         */
        public static final int CLASSMODE_INTEGRAL_TASK_ID = 40;
        public static final int CLASSMODE_INTEGRAL_TASK_CODE = 101040;
    }

    /**
     * As an interface, every field here is implicitly public static final.
     */
    public interface TableName {
        String GRADE_ONLINE = "grade_online";
        String GRADE_PERSONAL = "grade_personal";
        String GRADE_RULE = "grade_rule";
        String GRADE_RANK = "grade_rank";
        String GRADE_SIGN = "grade_sign";
    }
}
