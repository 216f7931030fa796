/*
 * Splits a message into 3000-character pieces and logs each piece under the same tag.
 */
package com.brirevan.plugin.personal.util;

import com.brirevan.log.LogUtil;

/**
 * Logs long messages in pieces the system log keeps whole.
 */
public class LongLog {

    public static final int MAX_LENGTH = 3000;

    public static void d(String tag, String msg) {
        if (msg == null) {
            LogUtil.d(tag, null);
            return;
        }
        // The start == 0 term logs an empty message once; 7000 characters go out as pieces of
        // 3000, 3000 and 1000.
        for (int start = 0; start < msg.length() || start == 0; start += MAX_LENGTH) {
            LogUtil.d(tag, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
        }
    }
}
