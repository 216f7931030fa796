package app.storage;

import android.os.Environment;

import java.io.File;

/**
 * The app's directories on shared storage: &lt;storage&gt;/&lt;root&gt;/&lt;module&gt;/[sub dir parent/].
 */
public class StoragePathManager {

    private static final StoragePathManager INSTANCE = new StoragePathManager();

    public String rootDir = "ibwatch";
    public String moduleDir = "";
    public String subDirParent = "";

    public static StoragePathManager getInstance() {
        return INSTANCE;
    }

    public void init(String rootDir, String moduleDir) {
        this.rootDir = rootDir;
        this.moduleDir = moduleDir;
    }

    /** Puts the root under parent and creates its sub directory there. */
    public void setSubDir(String parent, String subDir) {
        // The parent is set before getRootPath is called, so the sub directory is created under
        // the new parent.
        subDirParent = parent == null ? "" : parent;
        FileUtils2.createDir(getRootPath() + subDir);
    }

    /** The root path, ending with a separator. */
    public String getRootPath() {
        String path = Environment.getExternalStorageDirectory().getPath() + File.separator + rootDir + File.separator;
        // Null or empty parts are skipped, so no doubled separators appear. With root "ibwatch",
        // module "m" and no parent the result is <storage>/ibwatch/m/.
        for (String dir : new String[]{moduleDir, subDirParent}) {
            if (dir != null && !dir.isEmpty()) {
                path += dir + File.separator;
            }
        }
        return path;
    }

    public String getCachePath() {
        // Unlike getRootPath, this path has no trailing separator.
        return getRootPath() + "cache";
    }
}
