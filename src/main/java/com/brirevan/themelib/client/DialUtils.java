/*
 * Asks the dial-store provider for the calling package's dial count and its limit, and gates an
 * action on that answer: the action runs only while the count is below the limit, and otherwise
 * the exceed page is opened if requested.
 */
package com.brirevan.themelib.client;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.brirevan.log.LogUtil;
import com.brirevan.themelib.client.aidial.AIDialEditActivityUtils;

public class DialUtils {

    public static final String TAG = "DialUtils";
    public static final String DB_DIAL_PROVIDER_AUTHORITY = "org.brirevan.theme.dialstore.provider";
    public static final String ACTION_DIAL_EXCEED = "com.brirevan.theme.action.dial_exceed";
    public static final String EXTRA_CUR_DIAL_COUNT = "extra_cur_dial_count";
    public static final String EXTRA_MAX_DIAL_COUNT = "extra_max_dial_count";

    /**
     * 判断当前表盘是否到达最大数量，如果否则执行Callable中的内容，如果是则按需跳转提示页面
     */
    public static void doIfMyDialCountNotExceed(Context context, Callable todo, Boolean jumpPrompt) {
        Pair<Integer, Integer> dialCountAndMaxDialCount = getMyDialCountAndMaxDialCount(context);
        if (dialCountAndMaxDialCount != null && dialCountAndMaxDialCount.first >= dialCountAndMaxDialCount.second){
            // jumpPrompt is unboxed here, so it must not be null.
            if (jumpPrompt){
                AIDialEditActivityUtils.jumpToDialExceedActivity(context);
            }
        } else {
            todo.call();
        }
    }

    /**
     * 根据返回的Pair，first为当前数量，second为最大数量
     */
    @Nullable
    public static Pair<Integer, Integer> getMyDialCountAndMaxDialCount(Context context) {
        Pair<Integer, Integer> pair = null;
        try {
            // The provider method is the exceed action and its argument is this package name;
            // Bundle.getInt reads a missing key as 0.
            Bundle result = context.getContentResolver().call(Uri.parse("content://" + DB_DIAL_PROVIDER_AUTHORITY), ACTION_DIAL_EXCEED, context.getPackageName(), null);
            if (result != null) {
                pair = new Pair<>(result.getInt(EXTRA_CUR_DIAL_COUNT), result.getInt(EXTRA_MAX_DIAL_COUNT));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "checkIsDialMax,error = " + e);
        }
        return pair;
    }

    public  interface Callable {
        void call();
    }
}
