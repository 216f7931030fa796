/*
 * Controls a hall sensor feature. It finds the sensor's input node under sysfs and sets sound,
 * animation and function values by sending key/value events through a hidden ActivityManager
 * method. It also drives a camera menu view fetched by reflection from an Activity or its Window,
 * reads chosen values back from system settings, and lists prebuilt options from framework string
 * arrays. Construction succeeds only when a hidden Build flag reports hall support, and the shared
 * instance is created lazily, with any construction failure wrapped in NoSuchServiceException.
 */
package com.brirevan.ultraframework.hall;

import android.app.Activity;
import android.app.ActivityManagerNative;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Log;

import com.brirevan.ultraframework.exception.NoSuchServiceException;
import com.brirevan.ultraframework.util.HiddenApi;
import com.brirevan.utils.HallUtil;
import com.brirevan.widget.CameraMenuView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;

public class HallManagerEx {

  public static final String NONE = "none";
  public static final String XTC_SHOW_TIP = "xtc_show_gesture_tip";
  public static final String XTC_FROM_PHOTO = "xtc_from_photo";
  public static final String XTC_ADD_MENU = "xtc_show_menu";
  public static final String DOWNLOAD_PATH = "data/hall";
  public static final String ANIM_PATH = "system/media/hall/data/animations";
  public static final String SOUND_PATH = "system/media/hall/data/sounds";
  public static final String SHOW_ANIM_NO_SLEEP = "2";
  public static final String TAG = HallManagerEx.class.getSimpleName();
  public static final String KEY_HALL_UEVENT = "HALL_MSG";
  public static HallManagerEx sInstance;
  public static String sUEventPath;

  public HallManagerEx() throws Throwable {
    // Reads the hidden Build.SUPPORT_HALL field by reflection and unboxes it. Any Throwable from
    // that, such as one caused by a null value, reaches getInstance, which rewraps it.
    if (!(Boolean) HiddenApi.get(Build.class, "SUPPORT_HALL")) {
      throw new NoSuchServiceException("not support hall sensor");
    }
  }

  public static HallManagerEx getInstance() throws NoSuchServiceException {
    if (sInstance == null) {
      try {
        sInstance = new HallManagerEx();
      } catch (Throwable e) {
        throw new NoSuchServiceException(e.getMessage());
      }
    }
    return sInstance;
  }

  /**
   * Scans once and caches the result, including an empty string, so later calls never rescan even
   * when no hall node was found.
   */
  public static String getUEventPath() {
    if (sUEventPath == null) {
      long startTime = System.currentTimeMillis();
      sUEventPath = "";
      File dir = new File("sys/devices/virtual/input/");
      // Keeps only entries whose name contains input, such as input3.
      File[] listFiles = dir.listFiles(new FileFilter() {
        @Override
        public boolean accept(File pathname) {
          return pathname.getName().contains("input");
        }
      });
      if (listFiles != null && listFiles.length != 0) {
        for (File file : listFiles) {
          String status = readNode(new File(file, "name"));
          // Each candidate's name file is read and trimmed, and the first one that reads exactly
          // hall_sensor is chosen.
          if (status.equals("hall_sensor")) {
            // substring(4) drops the leading sys/ prefix, so sys/devices/virtual/input/input3
            // becomes devices/virtual/input/input3.
            sUEventPath = file.getPath().substring(4);
            break;
          }
        }
      } else {
        Log.w(TAG, "no input node");
      }
      Log.d(TAG, "path:" + sUEventPath + " cost:" + (System.currentTimeMillis() - startTime));
    }
    return sUEventPath;
  }

  /**
   * 获取通用逻辑的hall是否开启
   */
  public static boolean hallOpen() {
    return HallUtil.hallOpen();
  }

  /**
   * 底层的开关hall，和上面是不一样的东西
   *
   * @return true：打开    false：关闭
   */
  public static boolean kernelHallOpen(){
    return HallUtil.kernelHallOpen();
  }

  /**
   * 供{@link #getUEventPath()}使用
   */
  public static String readNode(File file) {
    // Joins all lines without separators and trims the result. On IOException it logs and returns
    // an empty string, which never equals hall_sensor.
    try {
      BufferedReader reader = new BufferedReader(
          new FileReader(file)
      );
      StringBuilder builder = new StringBuilder();
      String line;
      while ((line = reader.readLine()) != null) {
        builder.append(line);
      }
      reader.close();
      return builder.toString().trim();
    } catch (IOException e) {
      Log.w(TAG, "read node error");
    }
    return "";
  }

  /**
   * Every setter and animation call ends here. A RemoteException is logged and swallowed, so
   * callers get no signal that the call failed.
   */
  private void requestHallEvent(String key, String value) {
    try {
      HiddenApi.callRemote(ActivityManagerNative.getDefault(), "requestHallEvent", new Class<?>[]{String.class, String.class}, key, value);
    } catch (RemoteException e1) {
      Log.w(TAG, "error call requestHallEvent", e1);
    }
  }

  private CameraMenuView getMenu(Activity activity) {
    // Camera Menu
    CameraMenuView view;
    // From Android N the menu is fetched from the Activity, and on earlier versions from its
    // Window. The public menu methods skip a null result.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      view = (CameraMenuView) HiddenApi.call(activity, "getCameraMenu", new Class<?>[0]);
    } else {
      view = (CameraMenuView) HiddenApi.call(activity.getWindow(), "getCameraMenu", new Class<?>[0]);
    }
    return view;
  }

  private String[] getStringArray(Context context, final String name) {
    try {
      // Loads the resources of the android framework package to look up a named array;
      // NameNotFoundException yields an empty array.
      Context cx = context.createPackageContext("android",
          Context.CONTEXT_IGNORE_SECURITY);
      int id = cx.getResources().getIdentifier(name, "array", "android");
      return cx.getResources().getStringArray(id);
    } catch (PackageManager.NameNotFoundException e1) {
      Log.w(TAG, "get array error:" + name, e1);
      return new String[0];
    }
  }

  public void setHallSound(String sound) {
    requestHallEvent("persist.sys.hall.sound", sound);
  }

  public void setHallSound(int sound) {
    requestHallEvent("persist.sys.hall.sound", String.valueOf(sound));
  }

  /**
   * Reads back from Settings.System under the same key the setter sends, and returns null when
   * that setting is absent.
   */
  public String getHallSound(Context context) {
    return Settings.System.getString(context.getContentResolver(),
        "persist.sys.hall.sound");
  }

  /**
   * Sends 1 here and 0 in hideAnimation, on the open or close key chosen by the flag.
   */
  public void showAnimation(boolean open) {
    requestHallEvent(open
        ? "open.animation" : "close.animation",
        "1");
  }

  public void hideAnimation(boolean open) {
    requestHallEvent(open
        ? "open.animation"
        : "close.animation", "0");
  }

  /**
   * Sends the value 2 instead of 1 on the close key.
   */
  public void showCloseAnimationWithoutSleep() {
    requestHallEvent("close.animation",
        SHOW_ANIM_NO_SLEEP);
  }

  public void setHallFunction(String value) {
    requestHallEvent("persist.sys.hall.fun", value);
  }

  public void setHallFunction(int value) {
    requestHallEvent("persist.sys.hall.fun", String.valueOf(value));
  }

  public void showCameraMenu(Activity activity) {
    CameraMenuView view = getMenu(activity);
    if (view != null) {
      view.showCameraMenu();
    }
  }

  public void hideCameraMenu(Activity activity, boolean animation) {
    CameraMenuView view = getMenu(activity);
    if (view != null) {
      view.hideCameraMenu(animation);
    }
  }

  public void setMenuVisibility(Activity activity, int id) {
    CameraMenuView view = getMenu(activity);
    if (view != null) {
      view.setMenuVisibility(id);
    }
  }

  public void onPreviewBack(Activity activity) {
    // Hides the open animation through the system event, then lets the menu view, if present,
    // react with onHideOpenAnimation.
    hideAnimation(true);
    CameraMenuView view = getMenu(activity);
    if (view != null) {
      view.onHideOpenAnimation();
    }
  }

  public String[] getPrebuiltSound(Context context) {
    return getStringArray(context, "hall_open_sound");
  }

  public void setHallAnimation(String anim) {
    requestHallEvent("persist.sys.hall.anim", anim);
  }

  public void setHallAnimation(int anim) {
    requestHallEvent("persist.sys.hall.anim", String.valueOf(anim));
  }

  public String getHallAnimation(Context context) {
    return Settings.System.getString(context.getContentResolver(),
        "persist.sys.hall.anim");
  }

  public String[] getPrebuiltAnimation(Context context) {
    return getStringArray(context, "hall_anim_path");
  }

  public boolean supportStore() {
    File access = new File(DOWNLOAD_PATH);
    // True only when data/hall exists and this process can both read and write it.
    return access.exists() && access.canRead() && access.canWrite();
  }
}
