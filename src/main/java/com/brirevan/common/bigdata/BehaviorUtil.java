package com.brirevan.common.bigdata;

import android.content.Context;

import com.brirevan.log.LogUtil;

import java.util.Map;

/**
 * Behaviour statistics: each custom event with its parameters goes to the statistics log.
 */
public class BehaviorUtil {

    public static final String TAG = "BehaviorUtil";

    public static void customEvent(Context context, String event, Map<String, String> params) {
        // Only writes a log line; a null context logs an empty package name instead of throwing.
        LogUtil.i(TAG, "customEvent " + (context == null ? "" : context.getPackageName()) + " " + event + " " + params);
    }
}
