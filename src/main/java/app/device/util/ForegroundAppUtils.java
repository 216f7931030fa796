/*
 * Finds which app or process is in the foreground, using a different system source per Android
 * level: the running-task list, the running-process list filtered by foreground importance, or
 * usage statistics. getForegroundPackage picks the source by SDK level, and isPackageForeground
 * compares its answer with a given package name. Two public static fields keep the last
 * usage-stats and usage-event results across calls, so those methods can return an earlier answer
 * when the current query has nothing newer. Reflection on ActivityThread gives the current process
 * name without needing a Context.
 */
package app.device.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 获取系统前台APP
 */
public class ForegroundAppUtils
{
    /** 纯java方式获取当前进程名称 */
    public static String getCurrentProcessName()
    {
        // Any Throwable, such as the hidden method being absent, is caught, and the method returns
        // null.
        try
        {
            // 获取当前应用进程名称
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod("currentProcessName", new Class[0]);
            method.setAccessible(true);
            // The method is static, so invoke takes null as its target. A non-String result also
            // falls through to null.
            Object result = method.invoke(null);
            if (result instanceof String) return (String) result;
        }
        catch (Throwable e)
        {
        }
        return null;
    }
    
    /** 获取任务栈顶APP包名 */
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static String getTopTaskPackage(Context context)
    {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for only the top task. An empty list or a null first entry returns null.
        List<ActivityManager.RunningTaskInfo> tasksInfo = am.getRunningTasks(1);
        if (tasksInfo == null || tasksInfo.size() == 0) return null;
        if (tasksInfo.get(0) == null) return null;
        return tasksInfo.get(0).topActivity.getPackageName();
    }
    
    /** 获取当前处于前台的进程名称 */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static String getForegroundProcessName(Context context)
    {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pis = activityManager.getRunningAppProcesses();
        if (pis == null || pis.size() == 0) return null;
        // Returns the processName of the first foreground-importance process in list order, which
        // is a process name rather than necessarily a package name.
        for (ActivityManager.RunningAppProcessInfo appProcess : pis)
        {
            // 应用程序处于前台状态
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) return appProcess.processName;
        }
        return null;
    }
    
    /**
     * Kept between calls and never cleared, so each call compares against the newest entry seen by
     * any earlier call.
     */
    public static UsageStats mostRecentStats;
    
    /** 获取用户最后一次使用的 APP */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static String getRecentUsagePackage(Context contexts)
    {
        UsageStatsManager usmanager = (UsageStatsManager) contexts.getSystemService(Context.USAGE_STATS_SERVICE);
        Calendar cc = Calendar.getInstance();
        cc.setTime(new Date());
        long ts = cc.getTimeInMillis();
        // The query range runs from one calendar day before now up to now.
        cc.add(Calendar.DATE, -1);
        List<UsageStats> appList = usmanager.queryUsageStats(UsageStatsManager.INTERVAL_MONTHLY, cc.getTimeInMillis(), ts);
        if (appList == null || appList.size() == 0) return null;
        for (UsageStats usageStats : appList)
        {
            // Example: with a cached entry last used at 1000 and list entries at 900 and 1500, the
            // entry at 1500 is kept. If every entry is older than 1000, the cached one stays and
            // its package is returned.
            if (mostRecentStats == null || usageStats.getLastTimeUsed() > mostRecentStats.getLastTimeUsed())
                mostRecentStats = usageStats;
        }
        // The list is non-empty here, so the loop has set mostRecentStats and it cannot be null.
        return mostRecentStats.getPackageName();
    }
    
    /**
     * Kept between calls, so a window with no foreground event returns the previous call's
     * package, or null before any event was seen.
     */
    public static String lastEventPackage;
    
    /** 获取最近 10s 内切换到前台的 APP */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
    public static String getRecentEventPackage(Context contexts)
    {
        long ts = System.currentTimeMillis();
        UsageStatsManager usmanager = (UsageStatsManager) contexts.getSystemService(Context.USAGE_STATS_SERVICE);
        UsageEvents.Event event = new UsageEvents.Event();
        // Covers the last 10,000 ms. The loop refills one reused Event object and keeps the
        // package of the last MOVE_TO_FOREGROUND in the returned order.
        UsageEvents usageEvents = usmanager.queryEvents(ts - 10 * 1000, ts);
        while (usageEvents.hasNextEvent())
        {
            usageEvents.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) lastEventPackage = event.getPackageName();
        }
        return lastEventPackage;
    }
    
    // 判断当前前台运行的进程是否属于自己的包名
    public static boolean isAppInForeground(Context context)
    {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> pis = activityManager.getRunningAppProcesses();
        if (pis == null || pis.size() == 0) return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : pis)
        {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
            {
                // pkgList holds every package running in that process, so this app counts as
                // foreground if it shares a foreground process.
                if (Arrays.asList(appProcess.pkgList).contains(context.getPackageName()))
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    public static boolean isPackageForeground(Context context, String packageName)
    {
        // TextUtils.equals treats two nulls as equal, so a null packageName matches when no
        // foreground package is found.
        return TextUtils.equals(packageName, getForegroundPackage(context));
    }
    /** 获取系统前台应用包名 */
    public static String getForegroundPackage(Context context)
    {
        // Below API 21 the task list is used, on 21 the process list, and from 22 usage
        // statistics. getRecentEventPackage is not used by this path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return getTopTaskPackage(context);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) return getForegroundProcessName(context);
        return getRecentUsagePackage(context);
    }
}
