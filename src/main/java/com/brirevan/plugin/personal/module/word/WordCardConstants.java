/*
 * Groups string values used by the word feature. WordStatus lists the card states: learning,
 * today's plan done, book done, default, unavailable and not installed. JumpStatus names the jump
 * targets: home, book selection and self test.
 */
package com.brirevan.plugin.personal.module.word;

/**
 * Description：单词相关接口参数类
 */
public interface WordCardConstants {

    /**
     * Fields in interfaces are implicitly public static final, so these are compile-time constants
     * matched as plain strings.
     */
    interface WordStatus {

        /**
         * 正在学习中
         */
        String STATUS_LEARING = "Learning";

        /**
         * 完成当前计划
         */
        String STATUS_FINISH_TODAY = "FinishToday";

        /**
         * 学完整本书
         */
        String STATUS_FINISH_BOOK = "FinishBook";

        /**
         * 默认，即展示提醒下载界面
         */
        String STATUS_DEFAULT = "default";

        /**
         * app已安装，但后台检测到该设备不支持
         */
        String STATUS_UNAVAILABLE = "Unavailable";

        /**
         * app未安装
         */
        String STATUS_UNINSTALL = "Uninstall";
    }

    interface JumpStatus{

        String JUMP_HOME = "home";

        String JUMP_SELECT = "selectBook";

        String JUMP_SELF = "selfTest";
    }

}
