/*
 * Reads and sets app-op modes for a given uid and package through the AppOpsManager, and lists the
 * packages that hold given permissions. A single instance is created lazily under a class lock and
 * stores the application context, so it does not keep the caller's context alive.
 */
package com.brirevan.ultraframework.app;

import android.app.ActivityManager;
import android.app.AppGlobals;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

public class AppOpsManagerEx {
    public final AppOpsManager appOpsManager;
    public Context mContext;
    public static AppOpsManagerEx sInstance;

    public AppOpsManagerEx(Context mContext, @NonNull AppOpsManager appOpsManager) {
        this.mContext = mContext;
        this.appOpsManager = appOpsManager;
    }

    public static AppOpsManagerEx getInstance(Context context) {
        if (sInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (AppOpsManagerEx.class) {
                if (sInstance == null) {
                    AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                    // The manager is fetched from the caller's context, but only its application
                    // context is stored.
                    sInstance = new AppOpsManagerEx(context.getApplicationContext(), appOpsManager);
                }
            }
        }
        return sInstance;
    }

    /**
     * 设置是否允许从第三方来源安装
     * {@link android.Manifest.permission#REQUEST_INSTALL_PACKAGES}
     *
     * @param isAllow 是否允许从第三方来源安装
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void setInstallPackageSettings(int uid, String pkg, boolean isAllow) {
        // A denied install maps to MODE_ERRORED, so the operation fails with an error instead of
        // being silently ignored.
        appOpsManager.setMode(AppOpsManager.OP_REQUEST_INSTALL_PACKAGES, uid, pkg,
                isAllow ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * 判断是否有修改系统设置的权限
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean canWriteSettings(int uid, String pkg) {
        int mode;
        try {
            // noteOpNoThrow records an access of the op as well as returning its mode.
            mode = appOpsManager.noteOpNoThrow(AppOpsManager.OPSTR_WRITE_SETTINGS, uid, pkg);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Any mode other than MODE_ALLOWED counts as false, including MODE_DEFAULT.
        return mode == AppOpsManager.MODE_ALLOWED;
    }


    /**
     * 设置是否有权限修改系统设置
     * {@link android.Manifest.permission#WRITE_SETTINGS}
     *
     * @param isAllow 是否允许修改系统设置
     */
    public void setCanWriteSettings(boolean isAllow, int uid, String pkg) {
        // No API-level annotation here, unlike the other two methods.
        appOpsManager.setMode(AppOpsManager.OP_WRITE_SETTINGS, uid, pkg,
                isAllow ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static List<PackageInfo> getPackagesByPermissions(String... permissions) {
        List<PackageInfo> list = new ArrayList<>();
        try {
            // Queries the package manager with flags 0 for the current user, then unwraps the
            // returned slice into a List.
            list = AppGlobals.getPackageManager()
                    .getPackagesHoldingPermissions(permissions, 0, ActivityManager.getCurrentUser())
                    .getList();
        } catch (RemoteException e) {
            // If the remote call fails, the initial empty list is returned.
            e.printStackTrace();
        }
        return list;
    }
}
