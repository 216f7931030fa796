/*
 * Static accessors for two values in SharedManager: a background string that defaults to an empty
 * string, and a refresh time stored as a long that defaults to 0 when never saved.
 */
package personal.headicon;

import android.content.Context;

import com.brirevan.utils.storage.SharedManager;

/**
 * 个人中心特权入口缓存
 */

public class PrerogativeResourceCache {
    public static String getBackground(Context context) {
        return SharedManager.getInstance(context).getString("personal_prerogative_resource_background1", "");
    }

    public static void setBackground(Context context, String background) {
        SharedManager.getInstance(context).saveString("personal_prerogative_resource_background1", background);
    }

    public static long getRefreshTimes(Context context) {
        return SharedManager.getInstance(context).getLong("personal_refresh_prerogative_resource_new_times1", 0L);
    }

    public static void setRefreshTimes(Context context, long time) {
        SharedManager.getInstance(context).saveLong("personal_refresh_prerogative_resource_new_times1", time);
    }
}
