/*
 * Groups dial constants into nested interfaces: file and folder locations, state and type codes,
 * broadcast actions with their extra keys and status values, and preference names. The File paths
 * built from Environment are computed at runtime when that interface is first initialized, so
 * unlike the literal strings they are not inlined into callers. The state and type codes match
 * DialConfig's nested interfaces where they overlap, with an extra CLOCK_TYPE_CODE of -1 and no
 * codes 9 or 10.
 */
package com.brirevan.themelib.common.dial;

import android.os.Environment;

/**
 * 表盘常量类
 */
public interface DialConstant {

    /**
     * Separators differ: DIAL_FOLDER and the system theme and res folders end in a slash,
     * DIAL_BACKGROUND and DIAL_DEX_PATH start with one, and SYSTEM_DIAL_FOLDER_THEME_PACK has none
     * at its end, so check both sides before joining them.
     */
    interface File {

        /**
         * 表盘存放目录
         */
        String DIAL_FOLDER = Environment.getExternalStorageDirectory().getPath()+"/xtc/dial/";
        /**
         * 表盘背景名称
         */
        String DIAL_BACKGROUND = "/bg.png";

        /**
         * 表盘背景后缀
         */
        String BG_NAME_SUFFIX = ".png";

        /**
         * 表盘cl配置文件后缀
         */
        String SUFFIX_CL = ".cl";

        /**
         * 表盘dex文件后缀
         */
        String SUFFIX_DEX = ".dex";

        String DIAL_DEX_PATH = "/dial/";

        /**
         * Concatenating the File from Environment.getRootDirectory() uses its path text; for a
         * root of /system this gives /system/vendor/res/theme/.
         */
        String SYSTEM_DIAL_FOLDER = Environment.getRootDirectory() + "/vendor/res/theme/";

        String SYSTEM_DIAL_FOLDER_RES = Environment.getRootDirectory() + "/vendor/res/theme/res/";

        String SYSTEM_DIAL_FOLDER_THEME_PACK = Environment.getRootDirectory() + "/vendor/res/theme/theme_pack";

        /**
         * Adds its own slash because the theme_pack folder constant lacks one, giving for example
         * /system/vendor/res/theme/theme_pack/config.json.
         */
        String SYSTEM_THEME_PACK_PRESET_CONFIG = SYSTEM_DIAL_FOLDER_THEME_PACK + "/config.json";

        String DIAL_ALL_BACKGROUND = "all_background";
    }

    /**
     * 表盘状态
     */
    interface DialState {
        int CLOCK_USING = 1; //正在使用
        int CLOCK_USABLE = 2; //可使用
    }

    /**
     * 表盘类型
     */
    interface DialType {
        int CLOCK_CODE_WALLPAPER = -2;//自定义二维码表盘
        /**
         * This -1 code has no match in DialConfig.ClockType, while the other codes here share
         * their values with it.
         */
        int CLOCK_TYPE_CODE = -1;// 表盘类型
        int CLOCK_TYPE_FILE = 1;// 原生表盘
        int CLOCK_TYPE_PHOTO = 2;// 照片
        int CLOCK_TYPE_MULTI = 3;// 多宫格照片
        int CLOCK_TYPE_HUNDRED = 4; // 新http接口下载表盘
        int CUSTOMIZE_DIAL = 6;//ua平台定制表盘
        int WALLPAPER_DIAL = 7;//壁纸表盘
        /**
         * 原生表盘
         */
        int CUSTOM_DIAL = 8;
    }


    /**
     * <pre>
     * 一级分发、表盘广播
     * </pre>
     */
    interface Action {

        /**
         * 表盘变更广播
         */
        String ACTION_CLOCK_CHANGE = "com.brirevan.setting.action.CLOCK_CHANGE";

        /**
         * 同步成功
         */
        int SYNC_USING_SUCCESS = 4;

        /**
         * 表盘更换成功状态
         * 广播字段
         */
        String EXTRA_CLOCK_CHANGE_STATUS = "clock_change_status";

        /**
         * 表盘更换成功
         */
        int CHANG_DIAL_SUCCESS = 1;

        /**
         * 表盘变更失败
         */
        int CHANG_DIAL_FAIL = 2;

        /**
         * 表盘已在使用
         */
        int CHANG_DIAL_ALREADAY = 3;

        /**
         * 表盘名称
         * 广播字段
         */
        String EXTRA_CLOCK_NAME = "dialName";

        /**
         * 来源包名
         * 广播字段
         */
        String EXTRA_CLOCK_SOURCE_NAME = "sourceName";

        /**
         * 表盘变更类型
         * 广播字段
         */
        String EXTRA_CLOCK_TYPE = "dialType";

        /**
         * 是否失效数据
         * 广播字段
         */
        String EXTRA_CLOCK_NO_CACHE = "noCache";

        /**
         * 表盘dir
         * 广播字段
         */
        String EXTRA_CLOCK_DIR = "dialDir";

        /**
         * 在主题应用中进行的操作
         */
        int CLOCK_CHANGE_REASON_THEME_APP = 0;

        /**
         * 在长按界面进行操作
         */
        int CLOCK_CHANGE_REASON_LONG_CLICK = 1;

        /**
         * 主题包预设
         */
        int CLOCK_CHANGE_REASON_THEME_PACK = 2;

        /**
         * 更换表盘的原因
         */
        String EXTRA_CHANGE_REASON = "changeReason";

        /**
         * 表盘更换完成的广播
         */
        String ACTION_CLOCK_CHANGE_OVER = "com.brirevan.dialstore.action.CLOCK_CHANGE";


        /**
         * 删除缓存
         */
        String ACTION_CLOCK_REMOVE_DIAL_CACHE = "com.brirevan.dialstore.action.REMOVE_DIAL_CACHE";
    }

    /**
     * SharedPreferences
     */
    interface SP {

        /**
         * Its string differs from DIAL_CURRENT_USE, so the two keys name separate entries.
         */
        String CURRENT_DIAL_BEAN = "current_dial_bean";

        /**
         * 当前使用的表盘信息
         */
        String DIAL_CURRENT_USE = "current_use_dial";
    }
}
