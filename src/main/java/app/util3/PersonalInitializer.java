/*
 * Runs the module's one-time setup: needsInit stays true until initDatabase records the personal
 * permission flag and opens personalcenter.db.
 */
package app.util3;

import android.content.Context;

import app.database.DatabaseManager;

/**
 * @desc 初始化
 *
 */
public class PersonalInitializer {
    /**
     * 判断是否需要初始化
     */
    public static boolean needsInit(Context context) {
        return !ShareTool.isPermissionPersonal(context);
    }

    /**
     * 初始化数据库
     */
    public static void initDatabase(Context context) {
        Context appContext = context.getApplicationContext();
        // The flag is written before the database is opened.
        ShareTool.setPermissionPersonal(appContext, true);
        DatabaseManager.getInstance().init(appContext, "personalcenter.db");
    }
}
