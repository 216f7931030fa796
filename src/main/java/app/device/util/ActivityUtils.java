/*
 * Wraps activity launches so that any exception they throw is logged and swallowed instead of
 * reaching the caller, and answers which activity is in front. The top-activity checks form a
 * chain: isTopActivity passes the class name to isTopActivityByName, which adds the caller's own
 * package and hands both to isTopActivityOfPackage. That method and getTopActivityPackageName each
 * ask the ActivityManager for just the most recent running task and read its topActivity. Null or
 * empty inputs give false or an empty string rather than an exception.
 */
package app.device.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.List;

import com.brirevan.log.LogUtil;

/**
 * ActivityUtils
 */
public class ActivityUtils {

    /**
     * Tag used when the two launch helpers log a caught exception.
     */
    public static final String TAG = "ActivityUtils";
    
    public static void startActivityForResultSafely(Activity activity,
                                                    Intent intent,
                                                    int requestCode) {
        // Any exception from the launch is logged and dropped, so the caller is not told that the
        // activity did not start.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    public static void startActivitySafely(Context context, Intent intent) {
        // An ActivityNotFoundException, thrown when no activity matches the intent, is a
        // RuntimeException and is caught here too, so it is logged instead of crashing.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e(TAG, e);
        }
    }

    /**
     * 判断Intent是否有可响应的Activity
     *
     * @param context
     *            Context
     * @param intent
     *            Intent
     */
    public static boolean isActivityResolvable(Context context, Intent intent) {
        boolean resolvable = false;
        // A null intent gives false without asking the package manager.
        if (intent == null) {
            return resolvable;
        }

        PackageManager packageManager = context.getPackageManager();
        // resolveActivity returns null when no installed activity can handle the intent, and that
        // null is what makes the result false.
        ComponentName componentName = intent.resolveActivity(packageManager);
        resolvable = componentName != null;
        return resolvable;
    }

    /**
     * 判断指定Activity是否处于顶部
     *
     * @param context
     *            Context
     * @param cls
     *            Activity
     */
    public static boolean isTopActivity(Context context, Class cls) {
        boolean isTop = false;
        if (context != null && cls != null) {
            // getName gives the fully qualified binary name, with '$' for nested classes, which is
            // the same form that ComponentName.getClassName returns.
            isTop = isTopActivityByName(context, cls.getName());
        }
        return isTop;
    }

    /**
     * 判断指定Activity是否处于顶部
     *
     * @param context
     *            Context
     * @param className
     *            activity name
     */
    public static boolean isTopActivityByName(Context context, String className) {
        boolean isTop = false;
        if (context != null && !TextUtils.isEmpty(className)) {
            // The context's own package is used, so only an activity of this app can be reported
            // as on top.
            isTop = isTopActivityOfPackage(context, context.getPackageName(),
                    className);
        }
        return isTop;
    }

    /**
     * 判断指定Activity是否处于顶部
     *
     * @param context
     *            Context
     * @param packname
     *            package name
     * @param className
     *            activity name
     */
    public static boolean isTopActivityOfPackage(Context context,
                                                 String packname,
                                                 String className) {
        boolean isTop = false;
        if (context != null && !TextUtils.isEmpty(className)
                && !TextUtils.isEmpty(packname)) {
            ActivityManager am = (ActivityManager) context.getApplicationContext()
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Asking for one task returns at most the most recent one; on newer platform releases
            // the list is limited to the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            ComponentName cn = (tasks == null || tasks.isEmpty()) ? null : tasks.get(0).topActivity;
            // Both the package and the class must match exactly, so a class with the same name in
            // another package gives false.
            if (cn != null && packname.equals(cn.getPackageName()) &&
                    cn.getClassName().equals(className)) {
                isTop = true;
            }
        }
        return isTop;
    }

    /**
     * 获得当前运行的activity的包名
     */
    public static String getTopActivityPackageName(Context context){
        if (context == null) {
            // A null context gives an empty string rather than null, so callers can compare the
            // result without a null check.
            return "";
        }
        android.app.ActivityManager am = android.app.ActivityManager
                .class.cast(context.getApplicationContext()
                        .getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // An empty task list or a task with no top activity also gives an empty string.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return "";
        }
        return tasks.get(0).topActivity.getPackageName();
    }
    
}
