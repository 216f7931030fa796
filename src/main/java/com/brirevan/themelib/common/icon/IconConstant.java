/*
 * Icon theme constants: preference names and a key, a change broadcast action, numeric theme type
 * codes, source names for preset themes, two icon-name prefix characters, two layer image file
 * names and a system property name for the old icon type.
 */
package com.brirevan.themelib.common.icon;

/**
 * 图标主题常量类
 */
public interface IconConstant {
    /**
     * 当前主题配置
     */
    String SP_CURRENT_ICON = "sp_current_icon";
    String KEY_ICON_CONFIG = "icon_config";
    /**
     * 原生主题（老版本）的配置的数据库
     */
    String SP_OLD_CURRENT_ICON = "theme_store_config";
    /**
     * Holds the same string as SP_OLD_CURRENT_ICON, so either constant names the same store.
     */
    String SP_CURRENT_ICON_OLD = "theme_store_config";

    /**
     * 广播
     */
    String ICON_CHANGE = "com.brirevan.i3launcher.action.ICON_CHANGE";

    /**
     * 图标主题类型
     */
    interface ThemeType {
        int THEME_NULL = 0; //无图标主题
        int THEME_COOL = 1; //酷炫全息
        int THEME_YOUTH = 2; //撞色律动
        int THEME_FROZEN = 3; //冰雪奇缘
        int THEME_AESTHETIC_YOUTH = 4; //简约美学
        /**
         * Listed out of order: the positive codes from 0 to 11 are all used with no gaps, with
         * THEME_FROZEN_2 at 10 and THEME_IRON_MAN at 7.
         */
        int THEME_FROZEN_2 = 10; //冰雪奇缘
        int THEME_BLACK_COOL = 5; //黑色酷炫
        int THEME_BULL_FLY = 6; //福牛腾龙
        int THEME_TECHNOLOGY = 8; //回到未来
        int THEME_STARS_IN_MID_NIGHT = 9; //月上柳梢头
        int THEME_SPIDER_AND_PHANTOM = 11;//蜘蛛侠
        int THEME_IRON_MAN = 7;//钢铁侠

        int THEME_STORE = -1; //主题商店
        int THEME_STORE_ONLY_ICON = -2; //只含图标的老版本主题

        /**
         * No code here lies between 11 and 10000; THEME_OS_COLORFUL at 10001 is the only one above
         * this value.
         */
        int THEME_NO_BG_START = 10000;

        int THEME_OS_COLORFUL = 10001; //OS彩色图标
    }

    /**
     * 预设主题的sourceName
     */
    interface SourceName {
        String THEME_COOL = "ThemeCool";
        String THEME_YOUTH = "ThemeYouth";
        String THEME_AESTHETIC_YOUTH = "ThemeAesthetics";
        String THEME_STARS_IN_MID_NIGHT = "ThemeStartsInMidNight";
        String THEME_FROZEN = "ThemeFrozen";
        String THEME_FROZEN_2 = "ThemeFrozen2";
        String THEME_BLACK_COOL = "ThemeBlackCool";
        String THEME_SPIDER = "ThemeSpider";
        String THEME_PHANTOM = "ThemePhantom";
        String THEME_BULL_FLY = "ThemeBullFly";
        String THEME_IRON_MAN = "ThemeIronMan";
        String THEME_TECHNOLOGY = "ThemeTechnology";
    }

    String ACTIVITY_ICON_NAME_START_1 = "#";
    String ACTIVITY_ICON_NAME_START_2 = "_";
    /**
     * 在ROM里面拼图层
     */
    String ICON_CLIP = "icon_clip.png";
    String ICON_COVER = "icon_cover.png";
    /**
     * 老版本图标类型的系统属性
     */
    String PROPERTY_ICON_TYPE = "persist.sys.launcher.theme";
}
