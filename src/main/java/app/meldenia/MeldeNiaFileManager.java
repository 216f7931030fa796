/*
 * Resolves and prepares the app's resource folder and two cache folders under the Android files
 * and cache directories, and keeps their absolute paths in static fields. initFilePath fills all
 * four paths and sets up the folders. Each getter runs it lazily, with the context from
 * MeldeNiaInitApi, when its own path is still null. Because initFilePath deletes and recreates
 * both cache folders, every call to it empties cached contents, while the resource folder is only
 * created. deleteResPath removes all three folders but leaves the static paths set.
 */
package app.meldenia;

import android.content.Context;
import android.util.Log;

import com.brirevan.log.LogUtil;

import app.res.safe.MeldeNiaUtil;
import app.storage.FileUtils2;

import java.io.File;

public class MeldeNiaFileManager {

    /**
     * Computed once when the class loads; a later change to the prefix does not rebuild it.
     */
    public static final String TAG = MeldeNiaUtil.withPrefix("MeldeNiaFileManager");

    public static final String RES_FILE_NAME = "res_file";

    public static final String CACHE_DIR_NAME = "abc_de";

    public static String resPath;

    public static String cachePath;

    public static String externalCachePath;

    public static String filesPath;

    /**
     * 初始化资源文件夹
     */
    public static void initFilePath(Context context) {
        filesPath = context.getFilesDir().getAbsolutePath();
        // The trailing separator lets callers append file names directly. For example, a files dir
        // of /x/files gives /x/files/res_file/.
        resPath = filesPath + File.separator + RES_FILE_NAME + File.separator;

        cachePath = context.getCacheDir().getAbsolutePath() + File.separator + CACHE_DIR_NAME + File.separator;

        // Falls back to the internal cache folder while shared external storage is unavailable.
        File externalCacheDir = context.getExternalCacheDir();
        externalCachePath = (externalCacheDir != null ? externalCacheDir : context.getCacheDir()).getAbsolutePath()
                + File.separator + CACHE_DIR_NAME + File.separator;

        //创建文件夹，缓存文件夹先清空再创建
        FileUtils2.createDir(resPath);
        // Deleting before creating leaves each cache folder empty after every initFilePath call.
        FileUtils2.deleteFile(cachePath);
        FileUtils2.createDir(cachePath);
        FileUtils2.deleteFile(externalCachePath);
        FileUtils2.createDir(externalCachePath);
        Log.d(TAG, "initFilePath");
    }

    /**
     * 获取Cache目录
     */
    public static String getCachePath() {

        // Lazy setup uses the context held by MeldeNiaInitApi and falls back to ContextUtils when
        // none was set.
        if (cachePath == null) {
            // Only cachePath is checked, but initFilePath sets all four paths together, so later
            // calls to the other getters skip their own setup.
            initFilePath(MeldeNiaInitApi.getInstance().getContext());
        }

        // Recreated on each call, so the folder exists again even after deleteResPath removed it.
        FileUtils2.createDir(cachePath);

        return cachePath;
    }

    /**
     * 获取外部缓存目录
     */
    public static String getExternalCachePath() {
        if (externalCachePath == null) {
            initFilePath(MeldeNiaInitApi.getInstance().getContext());
        }

        FileUtils2.createDir(externalCachePath);
        return externalCachePath;
    }

    /**
     * 获取内部资源目录
     */
    public static String getResPath() {
        // Unlike the cache getters, this one does not call createDir, so after deleteResPath the
        // returned folder may be absent until initFilePath runs again.
        if (resPath == null) {
            initFilePath(MeldeNiaInitApi.getInstance().getContext());
        }
        return resPath;
    }

    /**
     * 获取应用内部存储目录
     */
    public static String getFilesPath() {
        if (filesPath == null) {
            initFilePath(MeldeNiaInitApi.getInstance().getContext());
        }
        return filesPath;
    }


    /**
     * 删除资源目录及缓存目录
     */
    public static void deleteResPath() {
        boolean deleteResult = FileUtils2.deleteFile(resPath);
        boolean deleteCacheResult = FileUtils2.deleteFile(cachePath);
        boolean deleteExternalCacheResult = FileUtils2.deleteFile(externalCachePath);
        // The flag only changes what is logged; all three folders are deleted either way.
        if (MeldeNiaInitApi.getInstance().isDeleteCache()) {
            LogUtil.d(TAG, "deleteResPath: resPath = [" + resPath + "], deleteResult = [" + deleteResult + "], " +
                    "deleteCacheResult = [" + deleteCacheResult + "], deleteExternalCacheResult = [" +
                    deleteExternalCacheResult + "]");
        } else {
            LogUtil.d(TAG, "deleteResPath: deleteResult = [" + deleteResult + "], deleteExternalCacheResult = [" +
                    deleteExternalCacheResult + "]");
        }
    }
}
