package com.app.common.files;

import android.text.TextUtils;

import java.io.File;

/**
 * File path checks.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** A web address or the path of an existing file. */
    public static boolean isValidPath(String path) {
        // Web addresses are accepted without being checked. A local path must name an existing
        // regular file, not a directory.
        return !TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://") || new File(path).isFile());
    }
}
