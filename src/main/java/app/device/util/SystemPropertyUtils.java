/*
 * Reads and writes Android system properties through reflection on android.os.SystemProperties,
 * looking the class and method up again on every call. The typed setters turn the value into a
 * string with String.valueOf and go through setProperty. The typed getters call the matching get,
 * getBoolean, getInt or getLong and return the caller's default when reflection fails. The plain
 * methods catch every Exception, while the ByReflection variants catch only the four checked
 * reflection exceptions and log the key with its value.
 */
package app.device.util;

import android.annotation.TargetApi;
import android.os.Build;

import com.brirevan.log.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <p>独立工具</p>
 * <p>系统属性工具类</p>
 *
 * @desc 尽量安全地获取系统属性
 */
public class SystemPropertyUtils {
    /**
     * Tag for the failure messages of the plain get and set methods; the ByReflection variants log
     * without it.
     */
    public static final String TAG = "SystemPropertyUtil";
    /**
     * 错误的值
     */
    @Deprecated
    public static final long INVALID_VALUE = -1;

    /**
     * 存储字符串型属性
     */
    public static void setProperty(String key, String value) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method set = systemPropertiesClass.getMethod("set", String.class, String.class);
            // A null receiver is valid because set is static. If the system refuses the write,
            // this shows up as a wrapped exception that is only logged, so the caller cannot tell
            // whether the value was stored.
            set.invoke(null, key, value);
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception while setting system property: " + e);
            e.printStackTrace();
        }
    }

    /**
     * 反射存储boolean型属性，已过时，请使用 {@link #setBooleanProperty(String, boolean)}
     *
     * @param key   key
     * @param value value
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Deprecated
    public static void setBooleanPropertyByReflection(String key, boolean value) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method set = systemProperties.getMethod("set", String.class, String.class);
            // For a static method the receiver passed to invoke is ignored, so passing the Class
            // object acts the same as passing null.
            set.invoke(systemProperties, key, String.valueOf(value));
            // Logged only after invoke returns normally, so a failed write leaves just the error
            // entry.
            LogUtil.i(key + "：" + value);
        } catch (InvocationTargetException e) {
            LogUtil.e(e);
        } catch (NoSuchMethodException e) {
            LogUtil.e(e);
        } catch (IllegalAccessException e) {
            LogUtil.e(e);
        } catch (ClassNotFoundException e) {
            LogUtil.e(e);
        }
    }

    /**
     * 存储bool型属性
     */
    public static void setBooleanProperty(String key, boolean value) {
        // For example, true is stored as the string "true", which the platform's getBoolean reads
        // back as true.
        setProperty(key, String.valueOf(value));
    }

    /**
     * 存储int型属性
     */
    public static void setIntProperty(String key, int value) {
        setProperty(key, String.valueOf(value));
    }

    /**
     * 存储long型属性
     */
    public static void setLongProperty(String key, long value) {
        setProperty(key, String.valueOf(value));
    }

    /**
     * 获取字符串型属性
     */
    public static String getProperty(String key, String def) {
        // Starting from def means any reflection failure returns def unchanged.
        String property = def;
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method get = systemPropertiesClass.getMethod("get", String.class, String.class);
            // The platform get itself returns def when the key is unset, so def comes back both on
            // failure and on a missing key.
            property = (String) get.invoke(null, key, def);
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception while getting system property: " + e);
            e.printStackTrace();
        }
        return property;
    }

    /**
     * 反射存储long型属性
     */
    @Deprecated
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setLongPropertyByReflection(String key, long value) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method set = systemProperties.getMethod("set", String.class, String.class);
            set.invoke(systemProperties, key, String.valueOf(value));
            LogUtil.i(key + "：" + value);
        } catch (InvocationTargetException e) {
            LogUtil.e(e);
        } catch (NoSuchMethodException e) {
            LogUtil.e(e);
        } catch (IllegalAccessException e) {
            LogUtil.e(e);
        } catch (ClassNotFoundException e) {
            LogUtil.e(e);
        }
    }

    /**
     * 获取boolean型属性
     */
    public static boolean getBooleanProperty(String key, boolean defaultValue) {
        boolean property = defaultValue;
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            // The platform getBoolean returns defaultValue when the key is unset or its text is
            // not recognised as a boolean.
            Method get = systemPropertiesClass.getMethod("getBoolean", String.class, boolean.class);
            Boolean value = (Boolean) get.invoke(null, key, defaultValue);
            // The null check guards the unboxing so that a null result keeps the default.
            if (value != null)
                property = value;
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception while getting system property: " + e);
            e.printStackTrace();
        }
        return property;
    }

    /**
     * 反射获取boolean型属性
     */
    @Deprecated
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean getBooleanPropertyByReflection(String key, boolean defaultValue) {
        // Starts at the default so that any of the four caught exceptions leaves the default in
        // place.
        boolean adromerBoolean = defaultValue;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getBoolean = systemProperties.getMethod("getBoolean", String.class, boolean.class);
            adromerBoolean = (Boolean) getBoolean.invoke(systemProperties, key, defaultValue);
        } catch (InvocationTargetException e) {
            LogUtil.e(e);
        } catch (NoSuchMethodException e) {
            LogUtil.e(e);
        } catch (IllegalAccessException e) {
            LogUtil.e(e);
        } catch (ClassNotFoundException e) {
            LogUtil.e(e);
        }
        // Logged on every path, so the logged value may be the fallback default rather than a
        // stored property.
        LogUtil.i(key + "：" + adromerBoolean);
        return adromerBoolean;
    }

    /**
     * 获取int型属性
     */
    public static int getIntProperty(String key, int defaultValue) {
        int property = defaultValue;
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            // getInt returns defaultValue when the stored text is missing or does not parse as an
            // int.
            Method get = systemPropertiesClass.getMethod("getInt", String.class, int.class);
            Integer value = (Integer) get.invoke(null, key, defaultValue);
            if (value != null)
                property = value;
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception while getting system property: " + e);
            e.printStackTrace();
        }
        return property;
    }

    /**
     * 反射获取long型属性
     */
    @Deprecated
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static long getLongPropertyByReflection(String key, long defaultValue) {
        long adromerLong = defaultValue;
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method getLong = systemProperties.getMethod("getLong", String.class, long.class);
            // The boxed Long is unboxed straight into the primitive without a null check.
            adromerLong = (Long) getLong.invoke(systemProperties, key, defaultValue);
        } catch (InvocationTargetException e) {
            LogUtil.e(e);
        } catch (NoSuchMethodException e) {
            LogUtil.e(e);
        } catch (IllegalAccessException e) {
            LogUtil.e(e);
        } catch (ClassNotFoundException e) {
            LogUtil.e(e);
        }
        // As with the boolean variant, this logs whatever value is returned, including a fallback.
        LogUtil.i(key + "：" + adromerLong);
        return adromerLong;
    }

    /**
     * 获取long型属性
     */
    public static long getLongProperty(String key, long defaultValue) {
        long property = defaultValue;
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method get = systemPropertiesClass.getMethod("getLong", String.class, long.class);
            // getLong falls back to defaultValue for a missing or unparsable value, and the null
            // check below keeps the default if invoke yields null.
            Long value = (Long) get.invoke(null, key, defaultValue);
            if (value != null)
                property = value;
        } catch (Exception e) {
            LogUtil.e(TAG, "Exception while getting system property: " + e);
            e.printStackTrace();
        }
        return property;
    }
}
