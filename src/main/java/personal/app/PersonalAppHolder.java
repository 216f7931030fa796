/*
 * Holds app-wide values for this module: the application context, plus the watch id and name,
 * which are loaded from AccountInfoUtil whenever they are read while empty. init must run before
 * those reads, or they return "".
 */
package personal.app;

import android.content.Context;
import android.text.TextUtils;

import com.brirevan.log.LogUtil;

import app.info.AccountInfoUtil;

/**
 * 存储应用级的数据
 *
 */
public class PersonalAppHolder {
    public static final String TAG = "BasePersonalCenterApp";
    public static Context appContext;

    public static String watchId;
    public static String name;

    public static void init(Context context) {
        // Only the application context is kept, so the static field does not hold on to an
        // activity.
        appContext = context.getApplicationContext();
    }

    public static void setWatchId(String watchId) {
        PersonalAppHolder.watchId = watchId;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static String getWatchId() {
        // A value set earlier is returned as is; setting "" or null makes the next read reload it.
        if (TextUtils.isEmpty(watchId)) {
            LogUtil.i(TAG, "getWatchId: watchId is empty.");
            if (appContext == null) {
                LogUtil.w(TAG, "getWatchId: appContext == null");
                return "";
            }
            setWatchId(AccountInfoUtil.getWatchId(appContext));
        }
        return watchId;
    }

    public static void setName(String name) {
        PersonalAppHolder.name = name;
    }

    public static String getName() {
        if (TextUtils.isEmpty(name)) {
            LogUtil.i(TAG, "getName: name is empty.");
            if (appContext == null) {
                LogUtil.w(TAG, "getName: appContext == null");
                return "";
            }
            setName(AccountInfoUtil.getName(appContext));
        }
        return name;
    }

}
