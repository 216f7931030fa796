/*
 * Checks whether the AI painting app is installed and opens two pages by implicit intent, one in
 * that app and one in the theme app. Each intent is pinned to its package with setPackage and
 * handed to ActivityUtils.startActivitySafely with the same launch flags.
 */
package com.brirevan.themelib.client.aidial;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.device.util.ActivityUtils;

/**
 * AI表盘工具类，提供安装检查及页面跳转
 */
public class AIDialEditActivityUtils {
    public static final String PACKAGE_NAME_AI_PAINTING = "com.brirevan.aipainting";
    public static final String PACKAGE_NAME_THEME = "com.brirevan.theme";

    /**
     * With setPackage below, this action resolves only against activities in the AI painting
     * package.
     */
    public static final String ACTION_AI_DIAL = "com.brirevan.aipainting.action.ai_dial";

    /**
     * 检查AI绘画app是否安装
     */
    public static boolean checkAIPaintingAppIsInstall(Context context) {
        return isInstalled(context, PACKAGE_NAME_AI_PAINTING);
    }

    /**
     * 检查包名对应的app是否安装
     */
    public static boolean isInstalled(Context context, String packageName) {
        // getPackageInfo with flags 0 asks for no extra package details; a package that is not
        // installed throws NameNotFoundException, which the catch turns into false.
        boolean installed = false;
        try {
            if (context.getPackageManager().getPackageInfo(packageName, 0) != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    /**
     * 跳转到AI绘画编辑页
     */
    public static void jumpToAIDialActivity(Context context) {
        Intent intent = new Intent();
        intent.setPackage(PACKAGE_NAME_AI_PAINTING);
        intent.setAction(ACTION_AI_DIAL);
        // 0x10008000 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK: CLEAR_TASK works only with
        // NEW_TASK, which a non-Activity context needs too.
        intent.addFlags(0x10008000);
        ActivityUtils.startActivitySafely(context,intent);
    }


    /**
     * 跳转到表盘最大可用数提示页面
     */
    public static void jumpToDialExceedActivity(Context context) {
        Intent intent = new Intent();
        intent.setPackage(PACKAGE_NAME_THEME);
        // The action string is written inline here, and the intent goes only to the theme package.
        intent.setAction("com.brirevan.theme.action.dial_exceed");
        // Uses the same flag pair as jumpToAIDialActivity, so this page also opens in a new task
        // that has been cleared.
        intent.addFlags(0x10008000);
        ActivityUtils.startActivitySafely(context,intent);
    }


}
