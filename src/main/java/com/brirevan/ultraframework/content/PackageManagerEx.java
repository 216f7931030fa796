/*
 * Wraps a PackageManager to clear data, delete caches, query sizes, and install or uninstall
 * packages, with results delivered through abstract observer classes. Each observer owns a Binder
 * stub that forwards the system's callback to its own abstract method, and the manager passes that
 * stub to the platform call. Installation goes through HiddenApi reflection by method name, while
 * the other operations call PackageManager directly. One shared wrapper is created lazily from a
 * Context.
 */
package com.brirevan.ultraframework.content;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brirevan.ultraframework.util.HiddenApi;

public class PackageManagerEx {

  public final PackageManager packageManager;
  public static PackageManagerEx instance;

  public PackageManagerEx(@NonNull PackageManager packageManager) {
    this.packageManager = packageManager;
  }

  /**
   * Synchronized so the shared wrapper is built at most once. If the Context yields no
   * PackageManager, it returns null and tries again on the next call.
   */
  @Nullable
  public static synchronized PackageManagerEx getInstance(@NonNull Context context) {
    if (instance == null) {
      PackageManager pm = context.getPackageManager();
      if (pm != null) {
        instance = new PackageManagerEx(pm);
      }
    }
    return instance;
  }

  public void clearApplicationUserData(String packageName,
      final PackageDataObserver observer) {
    // observer must be non-null, because its binder field is read before the platform call.
    packageManager.clearApplicationUserData(packageName, observer.binder);
  }

  public void deleteApplicationCacheFiles(String packageName,
      PackageDataObserver observer) {
    packageManager.deleteApplicationCacheFiles(packageName, observer.binder);
  }

  public void getPackageSizeInfo(String packageName, PackageStatsObserver observer) {
    packageManager.getPackageSizeInfo(packageName, observer.binder);
  }

  public void install(Uri packageURI, PackageInstallObserver observer,
      int flags, String installerPackageName) {
    // The parameter-type array selects the installPackage overload that takes a Uri, an observer,
    // int flags and an installer name. Its order must match the arguments that follow.
    HiddenApi.call(packageManager, "installPackage", new Class<?>[]{Uri.class, IPackageInstallObserver.class, int.class, String.class},
        packageURI, observer.binder, flags, installerPackageName);
  }

  public void uninstall(String packageName, PackageDeleteObserver observer,
      int flags) {
    packageManager.deletePackage(packageName, observer.binder, flags);
  }

  public static abstract class PackageStatsObserver {

    /**
     * Created once per observer instance and handed to the system; each callback is forwarded
     * unchanged to the subclass's onGetStatsCompleted.
     */
    public final IPackageStatsObserver binder = new IPackageStatsObserver.Stub() {

      @Override
      public void onGetStatsCompleted(PackageStats pStats, boolean succeeded)
          throws RemoteException {
        PackageStatsObserver.this.onGetStatsCompleted(pStats, succeeded);
      }
    };

    public abstract void onGetStatsCompleted(
        PackageStats pStats, boolean succeeded);

  }

  public static abstract class PackageDataObserver {

    /**
     * Same forwarding pattern: onRemoveCompleted reports the package and whether the clearing
     * succeeded.
     */
    public final IPackageDataObserver binder = new IPackageDataObserver.Stub() {

      @Override
      public void onRemoveCompleted(String packageName, boolean succeeded)
          throws RemoteException {
        PackageDataObserver.this.onRemoveCompleted(packageName, succeeded);
      }
    };

    public abstract void onRemoveCompleted(String packageName, boolean succeeded);
  }

  public static abstract class PackageInstallObserver {

    /**
     * The returnCode is passed through from the system unmodified, and the subclass interprets it.
     */
    public final IPackageInstallObserver binder = new IPackageInstallObserver.Stub() {

      @Override
      public void packageInstalled(String packageName, int returnCode)
          throws RemoteException {
        PackageInstallObserver.this.packageInstalled(packageName, returnCode);
      }
    };

    public abstract void packageInstalled(String packageName, int returnCode);

  }

  public static abstract class PackageDeleteObserver {

    public final IPackageDeleteObserver binder = new IPackageDeleteObserver.Stub() {

      @Override
      public void packageDeleted(String packageName, int returnCode)
          throws RemoteException {
        PackageDeleteObserver.this.packageDeleted(packageName, returnCode);
      }
    };

    public abstract void packageDeleted(String packageName, int returnCode);

  }
}
