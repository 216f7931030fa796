/*
 * Appends the platform file separator to a path that lacks one, so "a/b" becomes "a/b/"; null,
 * empty or already terminated paths come back unchanged.
 */
package app.res.safe;

import android.text.TextUtils;

import java.io.File;

/**
 * path-util
 *
 */
public class PathUtil {

    /**
     * 路径尾部+分隔符
     *
     * @param path 路径
     * @return path/
     */
    public static String appendSeparator(String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        } else if (!path.endsWith(File.separator)) {
            return path + File.separator;
        }
        return path;
    }

}
