/*
 * Declares bit flags that all sit in the top byte of an int, the byte selected by
 * NOTIFICATION_FLAG_MASK.
 */
package com.brirevan.plugin.personal.module.fm.notification;

/**
 * Notification的Flag定义；
 *
 */
public interface NotificationFlag {

  /** Flag所占用的位掩码 */
  int NOTIFICATION_FLAG_MASK = 0xFF000000;

  /**
   * Each flag is a single bit inside the mask (0x20000000 & 0xFF000000 keeps it), so flags combine
   * with | and are tested with &.
   */
  int NOTIFICATION_FLAG_BOOT_USE = 0x20000000;

  int NOTIFICATION_FLAG_START_NOT_DELETE = 0x40000000;

  int NOTIFICATION_FLAG_CUSTOM = 0x10000000;

  int NOTIFICATION_FLAG_HEADER = 0x08000000;

  int NOTIFICATION_FLAG_NOT_IN_MAIN = 0x04000000;

  int NOTIFICATION_FLAG_REAL_TIME_CLOCK = 0x02000000;

  int NOTIFICATION_FLAG_MUSIC = 0x01000000;

}
