/*
 * Groups static dial-file methods, each returning void with an empty body, so a call has no
 * effect.
 */
package com.brirevan.themelib.common.dial;

/**
 * 表盘文件相关类
 */
public class DialFileUtil {

    public static void getDialDir() {

    }

    public static void getDialDir(String sourceName, String dialName) {

    }

    public static void getDialPath(String oldDir, String oldFile) {

    }
}
