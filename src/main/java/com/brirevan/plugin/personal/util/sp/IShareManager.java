/*
 * Typed key-value store contract: each read takes a key and a default value, and each write takes
 * a key and a value and returns a boolean.
 */
package com.brirevan.plugin.personal.util.sp;

/**
 * 插件的键值存储：插件模式下经宿主保存，应用内用本地 SharedPreferences
 */
public interface IShareManager {
    boolean getBoolean(String spKey, boolean defValue);

    float getFloat(String spKey, float defValue);

    int getInt(String spKey, int defValue);

    long getLong(String spKey, long defValue);

    String getString(String spKey, String defValue);

    boolean saveBoolean(String spKey, boolean value);

    boolean saveFloat(String spKey, float value);

    boolean saveInt(String spKey, int value);

    boolean saveLong(String spKey, long value);

    boolean saveString(String spKey, String value);
}
