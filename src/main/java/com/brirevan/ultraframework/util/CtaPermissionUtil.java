/*
 * Answers build-flavour questions from boolean system properties read through SystemProperties,
 * each defaulting to false when the property is unset; isNotCtaOrOtaUpdate combines the other two
 * checks.
 */
package com.brirevan.ultraframework.util;

import android.os.Build;

import com.brirevan.ultraframework.os.SystemProperties;

public class CtaPermissionUtil {

    /**
     * 是否为CTA版本
     */
    public static final String PROPERTY_SYSTEM_CTA = "ro.xtc.ctaversion";

    /**
     * 是否是旧版本OTA至CTA版本的标志
     * 8.0以下
     */
    public static final String PERSIST_SYS_FROM_DOWN_VERSION_PRE_O = "persist.sys.from.downversion";
    /**
     * 是否是旧版本OTA至CTA版本的标志
     * 8.0及以上
     */
    public static final String PERSIST_SYS_FROM_DOWN_VERSION = "persist.sys.system.from.downversion";


    /**
     * @return true是CTA版本
     */
    public static boolean isCtaVersion() {
        return SystemProperties.getBoolean(PROPERTY_SYSTEM_CTA, false);
    }

    /**
     * @return true-CTA版本且由其他版本OTA上来
     */
    public static boolean isFromDownVersionToCta() {
        // Android O and later read the persist.sys.system key; earlier releases read the shorter
        // pre-O key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return SystemProperties.getBoolean(PERSIST_SYS_FROM_DOWN_VERSION, false);
        }

        return SystemProperties.getBoolean(PERSIST_SYS_FROM_DOWN_VERSION_PRE_O,false);
    }

    /**
     * 如果不为CTA，则直接返回true；如果是CTA且由旧版本OTA至CTA，则返回true
     */
    public static boolean isNotCtaOrOtaUpdate(){
        // Short-circuits: a non-CTA build returns true without reading the down-version flag, and
        // a CTA build returns that flag.
        return !isCtaVersion() || isFromDownVersionToCta();
    }
}
