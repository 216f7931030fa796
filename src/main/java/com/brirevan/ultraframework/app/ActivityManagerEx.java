/*
 * Extends an ActivityManager with calls that the public SDK does not expose, some made directly
 * and some looked up by name through HiddenApi. The self-start methods first try a method on the
 * system manager. If that call throws, they fall back to the local whitelist kept by
 * SelfStartManager and report success. Anti-addiction callbacks use a single binder stub that
 * relays each report to every listed callback. The stub is registered reflectively when the first
 * callback is added and unregistered when the last one is removed, with mCallbackList as the lock
 * for the list and the stub.
 */
package com.brirevan.ultraframework.app;

import android.app.ActivityManager;
import android.app.ActivityManagerNative;
import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;

import android.app.AntiAddiction.IAddictionCallback;
import com.brirevan.ultraframework.os.SelfStartManager;
import com.brirevan.ultraframework.util.HiddenApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityManagerEx {

    public final ActivityManager activityManager;
    /**
     * Created lazily by getInstance and stays null while the activity service cannot be obtained.
     */
    public static ActivityManagerEx instance = null;

    public final List<AddictionCallback> mCallbackList = new ArrayList<>();
    /**
     * Non-null exactly while a stub is registered with the system.
     */
    public IAddictionCallback.Stub mCallbackStub = null;

    /**
     * Paired codes: odd values start a period and the following even value ends it.
     */
    public interface Type {
        /** 响应前台播放时间段（start）, */
        int START_FRONT = 1;
        /** 响应前台播放时间段（end）, */
        int END_FRONT = 2;
        /** 响应音乐播放时间段（start）, */
        int START_MUSIC = 3;
        /** 响应音乐播放时间段（end）, */
        int END_MUSIC = 4;
        /** 响应用户添加进程时间段（start）, */
        int START_PROCESS = 5;
        /** 响应用户移除进程时间段（end）, */
        int END_PROCESS = 6;
    }

    public interface AddictionCallback {
        /**
         * 防沉迷数据更新时回调
         *
         * @param packageName 包名
         * @param className   类名 (音乐播放为类名,  视频、媒体播放及其它使用SurfaceFlinger为Layer Name)
         * @param action      行为 (播放方式)
         * @param playTime    播放时长(ms) = 实际播放时长 * 熟练系数
         */
        void getAddictionDuration(String packageName, String className, String action, int playTime);
    }

    /**
     * A subclass gets a ready-made IPackageDataObserver binder that forwards each completion
     * report to onRemoveCompleted.
     */
    public static abstract class PackageDataObserver {
        public final IPackageDataObserver binder = new IPackageDataObserver.Stub() {
            @Override
            public void onRemoveCompleted(String packageName, boolean succeeded) {
                PackageDataObserver.this.onRemoveCompleted(packageName, succeeded);
            }
        };

        public abstract void onRemoveCompleted(String packageName, boolean succeeded);
    }

    public ActivityManagerEx(@NonNull ActivityManager am) {
        activityManager = am;
    }

    @Nullable
    public static synchronized ActivityManagerEx getInstance(@NonNull Context context) {
        // The method is synchronized, so only one instance is ever created. If getSystemService
        // returns null, nothing is cached, the method returns null, and the next call tries again.
        if (instance == null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                instance = new ActivityManagerEx(am);
            }
        }
        return instance;
    }

    public void setActivityController(ActivityControllerWrapper wrapper) throws RemoteException {
        // Goes to the system service through ActivityManagerNative rather than through the wrapped
        // activityManager.
        ActivityManagerNative.getDefault().setActivityController(wrapper.binder, false);
    }

    public void clearApplicationUserData(String packageName, PackageDataObserver observer) {
        // observer must not be null, because its binder field is read before the call.
        activityManager.clearApplicationUserData(packageName, observer.binder);
    }

    @RequiresPermission("android.Manifest.permission.FORCE_STOP_PACKAGES")
    public void forceStopPackage(String packageName) {
        activityManager.forceStopPackage(packageName);
    }

    /**
     * 系统接口不可用时，回退到本地自启动白名单。
     */
    public boolean isPackageWhiteList(String pkg, Context context) {
        try {
            // Any Throwable leads to the fallback, including the NullPointerException raised when
            // a null result is unboxed.
            return (Boolean) HiddenApi.call(activityManager, "isPackageWhiteList", new Class<?>[]{String.class}, pkg);
        } catch (Throwable e) {
            return SelfStartManager.getInstance(context).getWhiteList().contains(pkg);
        }
    }

    public boolean setSelfstartPackage(String pkg, boolean set, Context context)
        throws RemoteException {
        try {
            // On failure, a one-entry map from pkg to set is written to the local whitelist, and
            // the method returns true whatever that write did.
            return (Boolean) HiddenApi.call(activityManager, "setSelfstartPackage", new Class<?>[]{String.class, boolean.class}, pkg, set);
        } catch (Throwable e) {
            SelfStartManager instance = SelfStartManager.getInstance(context);
            Map<String, Boolean> map = new HashMap<>();
            map.put(pkg, set);
            instance.updateWhiteList(map);
            return true;
        }
    }

    public boolean setSelfstartPackageList(List<String> pkgList, Context context) {
        try {
            return (Boolean) HiddenApi.call(activityManager, "setSelfstartPackageList", new Class<?>[]{List.class}, pkgList);
        } catch (Throwable e) {
            // Null or empty input returns true without touching the local whitelist.
            if (pkgList == null || pkgList.size() == 0) {
                return true;
            }
            // Every package is mapped to true, so this fallback can only add packages; duplicates
            // collapse into one map entry.
            Map<String, Boolean> map = new HashMap<>();
            for (String pkg : pkgList) {
                map.put(pkg, true);
            }
            SelfStartManager.getInstance(context).updateWhiteList(map);
            return true;
        }
    }

    /**
     * 注册防沉迷回调
     * <p>
     * 目前提供的回调内容：包名，播放时长 (时间=播放时间*速度*熟练系数)
     *
     * @param callback 防沉迷回调
     */
    public void registerAddictionCallback(AddictionCallback callback) throws RemoteException {
        synchronized (mCallbackList) {
            mCallbackList.add(callback);
            if (mCallbackStub == null) {
                // The stub takes the same lock as registration and removal, and it catches each
                // callback's Throwable so that one failing callback does not prevent the others
                // from being called.
                mCallbackStub = new IAddictionCallback.Stub() {
                    @Override
                    public void getAddictionDuration(String pkg, String cls, String action, int duration)
                        throws RemoteException {
                        synchronized (mCallbackList) {
                            for (AddictionCallback item : mCallbackList) {
                                try {
                                    item.getAddictionDuration(pkg, cls, action, duration);
                                } catch (Throwable t) {
                                }
                            }
                        }
                    }
                };
                // The stub is registered through a method looked up by name on ActivityManager,
                // once per stub.
                HiddenApi.call(activityManager, "registerAddictionCallback", new Class<?>[]{IAddictionCallback.class}, mCallbackStub);
            }
        }
    }

    public void unregisterAddictionCallback(AddictionCallback callback) throws RemoteException {
        synchronized (mCallbackList) {
            // Only the first equal entry is removed; the stub is unregistered only when the list
            // becomes empty.
            mCallbackList.remove(callback);
            if (mCallbackList.isEmpty() && mCallbackStub != null) {
                HiddenApi.call(activityManager, "unregisterAddictionCallback", new Class<?>[]{IAddictionCallback.class}, mCallbackStub);
                mCallbackStub = null;
            }
        }
    }
}
