package app.device.util;

import android.os.Environment;

import java.io.File;

/**
 * Deletes directories for CacheUtils.
 */
public class FileUtils {

    /** Deletes the directory with all it holds; true when it is gone (or never was). */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            // Nothing to delete counts as success.
            return true;
        }
        File[] children = dir.listFiles();
        // listFiles is null for a plain file or on an I/O error; then only the entry itself is
        // deleted.
        if (children != null) {
            for (File child : children) {
                if (!deleteDir(child)) {
                    // Stops at the first child that cannot be deleted, leaving the rest in place.
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteDirByPath(String path) {
        // A null path gives false, unlike the true that deleteDir gives for null.
        return path != null && deleteDir(new File(path));
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
