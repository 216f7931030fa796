/*
 * Gives static typed getters and setters over android.os.SystemProperties. Each setter writes the
 * value as a string made by String.valueOf, so booleans are stored as "true" or "false".
 */
package com.brirevan.ultraframework.os;

public class SystemProperties {

    //--- property key -----------------------------------------------------------------------------

    public static final String KEY_BIND_STATUS = "persist.sys.bindstatus";

    //--- getter & setter --------------------------------------------------------------------------

    public static boolean getBoolean(String key, boolean def) {
        return android.os.SystemProperties.getBoolean(key, def);
    }

    public static int getInt(String key, int def) {
        return android.os.SystemProperties.getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return android.os.SystemProperties.getLong(key, def);
    }

    public static String get(String key, String def) {
        return android.os.SystemProperties.get(key, def);
    }

    public static void set(String key, String def) {
        android.os.SystemProperties.set(key, def);
    }

    /**
     * Here def is the value written, not a fallback. For example, true is stored as "true".
     */
    public static void setBoolean(String key, boolean def) {
        android.os.SystemProperties.set(key, String.valueOf(def));
    }

    public static void setLong(String key, long def) {
        android.os.SystemProperties.set(key, String.valueOf(def));
    }

    public static void setInt(String key, int def) {
        android.os.SystemProperties.set(key, String.valueOf(def));
    }
}
