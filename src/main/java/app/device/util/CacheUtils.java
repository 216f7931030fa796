package app.device.util;

import android.content.Context;

import java.io.File;

/**
 * 缓存工具
 */
public class CacheUtils {

    /**
     * Every member is static, so creating an instance always throws.
     */
    public CacheUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 删除指定数据库
     *
     * @param context Context
     * @param name    数据库名
     *
     * @return true表示删除成功，否则表示失败
     */
    public static boolean deleteDatabase(Context context, String name) {
        return context.deleteDatabase(name);
    }

    /**
     * 清除手机内存缓存（cache目录）
     *
     * @param context Context
     *
     * @return true表示删除成功，否则表示失败
     */
    public static boolean clearCache(Context context) {
        // Deletes the internal cache directory through FileUtils.
        return FileUtils.deleteDir(context.getCacheDir());
    }

    /**
     * 清除手机数据库缓存（databases目录）
     *
     * @param context Context
     *
     * @return true表示删除成功，否则表示失败
     */
    public static boolean clearDatabases(Context context) {
        // The databases directory is a sibling of the files directory under the app's data
        // directory, so its path is built from the parent of the files directory.
        return FileUtils.deleteDirByPath(context.getFilesDir().getParent() + File.separator
                + "databases");
    }

    /**
     * 清除手机内存文件缓存（files目录）
     *
     * @param context Context
     *
     * @return true表示删除成功，否则表示失败
     */
    public static boolean clearFiles(Context context) {
        return FileUtils.deleteDir(context.getFilesDir());
    }

    /**
     * 清除手机内存存储设置缓存（shared_prefs目录）
     *
     * @param context Context
     *
     * @return true表示删除成功，否则表示失败
     */
    public static boolean clearSharedPrefs(Context context) {
        // The shared_prefs directory is resolved the same way, as a sibling of the files
        // directory.
        return FileUtils.deleteDirByPath(context.getFilesDir().getParent() + File.separator
                + "shared_prefs");
    }

    /**
     * 清除手机sdcard外部缓存
     *
     * @param context Context
     *
     * @return true表示删除成功，否则表示失败
     */
    public static boolean clearExternalCache(Context context) {
        // Returns false without deleting anything when the SD card is unavailable.
        return FileUtils.isSdCardAvailable()
                && FileUtils.deleteDir(context.getExternalCacheDir());
    }

    /**
     * 清除手机特定目录文件
     *
     * @param filePath 文件路径
     *
     * @return true表示删除成功，否则表示失败
     */
    public static boolean deleteDirectoryAtPath(String filePath) {
        return FileUtils.deleteDirByPath(filePath);
    }

    /**
     * 清除手机特定目录缓存
     *
     * @param directory 目录
     *
     * @return true表示删除成功，否则表示失败
     */
    public static boolean deleteDirectory(File directory) {
        return FileUtils.deleteDir(directory);
    }

}
