/*
 * Wraps the WallpaperManager's internal IWallpaperManager binder to clear both the home screen and
 * lock screen wallpapers and to set a live wallpaper service. A single wrapper is created lazily
 * by a synchronized getInstance.
 */
package com.brirevan.ultraframework.app;

import com.brirevan.ultraframework.util.HiddenApi;
import android.app.IWallpaperManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class WallpaperManagerEx {

    public WallpaperManager wallpaperManager;

    /**
     * Set on the first getInstance call and never replaced. Unlike ActivityManagerEx, a null
     * manager is still wrapped and cached.
     */
    public static WallpaperManagerEx instance = null;
    public WallpaperManagerEx(@NonNull WallpaperManager wallpaperManager) {
        this.wallpaperManager = wallpaperManager;
    }

    @Nullable
    public static synchronized WallpaperManagerEx getInstance(@NonNull Context context) {
        if (instance == null) {
            WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
            instance = new WallpaperManagerEx(wallpaperManager);
        }
        return instance;
    }

    /**
     * 清除所有壁纸
     *
     * @throws RemoteException
     */
    public void clearWallpaper(Context context) throws RemoteException {
        // getIWallpaperManager returns the binder to the wallpaper service, which these calls use
        // in place of the public WallpaperManager methods.
        IWallpaperManager service = wallpaperManager.getIWallpaperManager();

        // API 19 calls the no-argument clear methods by name, one for the system wallpaper and one
        // for the lock screen.
        if (Build.VERSION.SDK_INT == 19) {
            HiddenApi.call(service, "clearWallpaper", new Class<?>[0]);
            HiddenApi.call(service, "clearLockScreenWallpaper", new Class<?>[0]);
        } else {
            // Otherwise clearWallpaper is called twice, once for each of the lock and system
            // flags, each time with the caller's package name and user id.
            service.clearWallpaper(context.getPackageName(),
                    WallpaperManager.FLAG_LOCK, context
                            .getUserId());
            service.clearWallpaper(context.getPackageName(),
                    WallpaperManager.FLAG_SYSTEM, context
                            .getUserId());
        }
    }




    /**
     * 设置动态壁纸
     *
     * @param componentName 壁纸服务类名
     * @throws RemoteException
     */
    public void setWallpaperComponent(ComponentName componentName) throws RemoteException {
        IWallpaperManager service = wallpaperManager.getIWallpaperManager();
        // The component is passed to the service unchanged, with no null check.
        service.setWallpaperComponent(componentName);
    }
}
