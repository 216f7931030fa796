/*
 * Holds one process-wide debug flag in a public static field; setDebug logs the new value and
 * assigns it.
 */
package app.device.util;

import com.brirevan.log.LogUtil;

/**
 * 独立工具
 */
public class SystemUtilsConfig {

    public static final String TAG = "SystemUtilsConfig";

    /**
     * Public and not final, so code can also write it directly, which skips the log in setDebug.
     */
    public static boolean debugEnabled;

    /**
     * 设置是否为调试模式
     *
     * @param debug 是否debug
     */
    public static void setDebug(boolean debug) {
        LogUtil.i(TAG, "setDebug debug=" + debug);
        SystemUtilsConfig.debugEnabled = debug;
    }
}
