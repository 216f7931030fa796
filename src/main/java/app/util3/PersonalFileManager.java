/*
 * Sets up the folders this module stores backgrounds and state files in. init must run first: it
 * gets the resource root from MeldeNiaFileManager, also initialising DressFileManager with it,
 * creates the background and state folders there, then configures StoragePathManager and creates
 * matching folders under its shared root. Until then every getter returns null.
 */
package app.util3;

import android.content.Context;
import android.util.Log;

import app.dress.DressFileManager;
import app.meldenia.MeldeNiaFileManager;
import app.storage.FileUtils2;
import app.storage.StoragePathManager;

import java.io.File;

public class PersonalFileManager {

    public static final String TAG = "PersonalFileManager";
    public static String backgroundDir;
    public static String stateDir;
    public static String sharedStateDir;
    public static String backgroundRootDir;
    public static String backgroundDirName = "personal_background";
    public static String stateDirName = "personal_state";


    public static void init(Context context) {
        String resPath = initResPath(context);
        // Names are appended straight onto resPath, so its trailing separator decides whether they
        // end up inside it.
        backgroundDir = resPath + backgroundDirName + File.separator;
        FileUtils2.createDir(backgroundDir);
        stateDir = resPath + stateDirName + File.separator;
        FileUtils2.createDir(stateDir);
        initSharedPaths();
        Log.d(TAG, "initFilePath");
    }

    public static String getBackgroundDir() {
        return backgroundDir;
    }

    public static String getBackgroundRootDir() {
        return backgroundRootDir;
    }

    public static String getStateDir() {
        return stateDir;
    }

    public static String getSharedStateDir() {
        return sharedStateDir;
    }

    public static String initResPath(Context context) {
        MeldeNiaFileManager.initFilePath(context);
        String resPath = MeldeNiaFileManager.getResPath();
        DressFileManager.initFilePath(resPath);
        Log.d(TAG, "initResPath");
        return resPath;
    }

    public static void initSharedPaths() {
        StoragePathManager.getInstance().init("ibwatch",  "personalcenter");
        StoragePathManager.getInstance().setSubDir("", stateDirName);
        String path = StoragePathManager.getInstance().getRootPath();

        // The shared folders reuse the same folder names as the private ones, under the
        // StoragePathManager root.
        sharedStateDir = path + stateDirName + File.separator;
        FileUtils2.createDir(sharedStateDir);

        backgroundRootDir = path + backgroundDirName + File.separator;
        FileUtils2.createDir(backgroundRootDir);
    }

}
