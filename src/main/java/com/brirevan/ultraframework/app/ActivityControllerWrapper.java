/*
 * Lets a subclass act as the system's activity controller without implementing the hidden binder
 * interface itself. Each wrapper builds its own IActivityController stub, which forwards every
 * system callback unchanged to the matching abstract method and returns that method's result to
 * the system. Callers hand the binder field to the platform, for example through
 * ActivityManagerEx.setActivityController.
 */
package com.brirevan.ultraframework.app;

import android.app.IActivityController;
import android.content.Intent;

/**
 * ActivityController的wrapper类
 * 由于ActivityController.Stub使用了隐藏的API，不能去继承
 * 更系统的需要去实现所有的接口，既然只是修改部分的功能
 * 所以实现一个wrapper类，封装了ActivityController.Stub的功能
 * 使用方可以不用去实现所有接口
 *
 * @see android.app.IActivityController
 */
public abstract class ActivityControllerWrapper {
    /**
     * Created once per wrapper instance, and it keeps a reference to that instance, so the
     * subclass stays reachable for as long as the system holds the binder.
     */
    public final IActivityController binder = new IActivityController.Stub() {

        @Override
        public boolean activityResuming(String pkg) {
            // A false result from the subclass is passed back as is.
            return ActivityControllerWrapper.this.activityResuming(pkg);
        }

        @Override
        public boolean activityStarting(Intent intent, String pkg) {
            return ActivityControllerWrapper.this.activityStarting(intent, pkg);
        }

        @Override
        public boolean appCrashed(String processName, int pid,
                                  String shortMsg, String longMsg,
                                  long timeMillis, String stackTrace) {
            // All six crash details are forwarded in their original order.
            return ActivityControllerWrapper.this.appCrashed(processName, pid, shortMsg,
                longMsg, timeMillis, stackTrace);
        }

        @Override
        public int appEarlyNotResponding(String processName, int pid, final String annotation) {
            // The early ANR callback has no default, so a subclass must implement it and choose a
            // return code, even if it does not care about early ANRs.
            return ActivityControllerWrapper.this.appEarlyNotResponding(processName, pid, annotation);
        }

        @Override
        public int appNotResponding(String processName, int pid, final String processStats) {
            return ActivityControllerWrapper.this.appNotResponding(processName, pid, processStats);
        }

        @Override
        public int systemNotResponding(final String message) {
            // The returned int goes straight back to the system, so it must be a value that the
            // platform understands.
            return ActivityControllerWrapper.this.systemNotResponding(message);
        }
    };

    /**
     * 当即将resume时回调
     *
     * @param packageName 应用的包名
     *
     * @return 返回true代表即将resume activity成功，否则会弹出resume dialog
     */
    public abstract boolean activityResuming(String packageName);

    /**
     * 当即将start时回调
     *
     * @param intent 即将启动的intent
     * @param packageName 后台应用程序的包名
     *
     * @return 返回true代表即将启动该intent，否则不会启动这个intent。
     */
    public abstract boolean activityStarting(Intent intent, String packageName);

    /**
     * 当后台应用crash时回调
     *
     * @param processName 进程名
     */
    public abstract boolean appCrashed(String processName, int pid, String shortMsg, String longMsg, long timeMillis, String stackTrace);

    /**
     * 后台应用ANR时回调 早期ANR回调
     */
    public abstract int appEarlyNotResponding(String processName, int pid, String annotation);

    /**
     * 后台应用ANR时回调
     *
     * @param processName 进程名
     * @param pid 进程id
     * @param processStats 进程运行的状态信息
     * @return 返回0代表要显示ANR dialog, 返回1代表不显示ANR dialog，返回-1代表显示ANR dialog并杀死ANR应用进程
     */
    public abstract int appNotResponding(String processName, int pid, String processStats);

    /**
     * 当系统ANR时回调
     */
    public abstract int systemNotResponding(String message);
}
