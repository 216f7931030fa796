/*
 * Reports whether the running launcher supports a feature level by comparing the caller's code
 * with the version number the theme provider returns through getType.
 */
package com.brirevan.themelib.client;

import android.content.Context;
import android.net.Uri;

import com.brirevan.log.LogUtil;
import com.brirevan.themelib.common.constants.LauncherFunctionVersion;

/**
 * 桌面功能版本管理，可查询当前桌面对各功能的支持情况
 */
public class LauncherFunction {

    public static final String TAG = "LauncherFunction";

    /**
     * 检查桌面是否支持当前功能版本
     * @param functionCode 功能版本，见 {@link LauncherFunctionVersion}
     * @return true：桌面支持此功能。false：不支持
     */
    public static boolean checkLauncherSupportFunction(Context context, @LauncherFunctionVersion int functionCode) {
        boolean isSupported;
        try {
            // Example: a provider answer of "3" supports codes up to 3, so 4 gives false; a null
            // or non-numeric answer makes parseInt throw, which also yields false.
            isSupported = functionCode <= Integer.parseInt(context.getContentResolver().getType(Uri.parse("content://org.brirevan.themelib.server.current_theme/launcher_function_version")));
        } catch (Exception ex) {
            isSupported = false;
            LogUtil.i(TAG, "获取桌面功能版本异常 或 当前桌面暂不支持此功能： " + ex.getMessage());
        }

        return isSupported;
    }
}
