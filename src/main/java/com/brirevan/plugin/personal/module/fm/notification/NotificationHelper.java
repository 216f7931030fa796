/*
 * Registers the default notification channel, which Android 8.0 and later require before a
 * notification can be posted under DEFAULT_CHANNEL_ID.
 */
package com.brirevan.plugin.personal.module.fm.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * 通知帮助类
 */
public class NotificationHelper {

  public static final String DEFAULT_CHANNEL_ID = "1024";

  /**
   * 创建默认通知通道；
   *
   * @param context 上下文；
   * @throws IllegalArgumentException 传入参数为null时抛出;
   */
  public static void createDefaultChannel(Context context) {
    if (context == null) {
      throw new IllegalArgumentException("context is null");
    }
    // Channels exist only from API 26, so on older versions this method does nothing after the
    // null check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CharSequence name = "notification";
      // Minimum importance keeps this channel's notifications silent.
      int importance = NotificationManager.IMPORTANCE_MIN;
      NotificationChannel mChannel = new NotificationChannel(DEFAULT_CHANNEL_ID, name,
          importance);
      NotificationManager notificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // Without a NotificationManager, channel creation is skipped quietly instead of throwing.
      if (notificationManager == null) {
        return;
      }
      notificationManager.createNotificationChannel(mChannel);
    }
  }
}
