package com.brirevan.themelib.common;

import android.os.Environment;

/**
 * 常量集
 *
 */
public interface CommonConstant {

    /**
     * 系统主题目录: /system/vendor/**
     */
    String SYSTEM_THEME_FOLDER = Environment.getRootDirectory() + "/vendor/res/theme/";

    /**
     * 包名集
     */
    interface Package {
        /** 运动包名  */
        String PACKAGE_MOTION = "org.brirevan.motion";
        /** 天气包名  */
        String PACKAGE_WEATHER = "com.brirevan.weather";
        /** 体检包名  */
        String PACKAGE_HEALTH_CHECK = "com.brirevan.healthcheck";
        /** 分级工具  */
        String PACKAGE_GRADE = "org.brirevan.grade";
        /** 体检小组件中断时间获取包名  */
        String HEATH = "com.brirevan.healthcheck";
    }
}
