/*
 * Static text helpers, with a null-or-zero-length check for any CharSequence.
 */
package com.brirevan.log.util;

/**
 * 文本工具
 */
public final class TextUtils {

    public TextUtils() {
        throw new AssertionError();
    }

    public static boolean isEmpty(CharSequence text) {
        return null == text || text.length() == 0;
    }
}
