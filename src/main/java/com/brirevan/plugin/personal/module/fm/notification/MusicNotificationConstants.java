/*
 * Holds the keys, action strings, play-state values and request codes that the FM music
 * notification code shares when building notification extras and click intents.
 */
package com.brirevan.plugin.personal.module.fm.notification;

/**
 * FM通知相关常量；
 *
 */
public interface MusicNotificationConstants {

  String IS_MUSIC = "IS_MUSIC"; // 是否为音乐类型常量

  String ALBUM_COVER_URL = "ALBUM_COVER_URL"; // 专辑封面图片URL常量

  String SONG_NAME = "SONG_NAME"; // 歌名常量；

  String SONG_NAME_INTENT = "SONG_NAME_INTENT"; // 歌名点击回调；

  String PREVIOUS_INTENT = "PREVIOUS_INTENT"; // 上一首点击回调；

  String NEXT_INTENT = "NEXT_INTENT"; // 下一首点击回调；

  String PLAY_PAUSE_INTENT = "PLAY_PAUSE_INTENT"; // 播放暂停点击回调；

  String SINGER_NAME = "SINGER_NAME"; // 歌手名；

  String PLAY_STATE = "PLAY_STATE"; // 播放状态；

  /**
   * PLAYING and PAUSED are distinct single bits, 0x10 and 0x20, so the two states never compare
   * equal.
   */
  int PLAYING = 0x0010; // 正在播放；

  int PAUSED = 0x0020; // 暂停播放；

  int REQUEST_CODE_CLICK_TITLE = 0x0001; // 点击歌名的请求码；

  int REQUEST_CODE_PREVIOUS = 0x0002; // 点击上一首的请求码；

  int REQUEST_CODE_NEXT = 0x0003; // 点击下一首的请求码；

  int REQUEST_CODE_PLAY_PAUSE = 0x0004; // 点击播放暂停的请求码；

  int REQUEST_CODE_CLICK_CONTENT = 0x0004; // 点击通知的请求码；

  int REQUEST_CODE_CLICK_CANCEL = 0x0005; // 点击取消的请求码；

  int REQUEST_CODE_SCHEDULE_AUTO_CANCEL = 0x0006;

  /**
   * Each action string is a distinct lowercase form of its constant name, so a receiver can tell
   * the clicks apart by action alone.
   */
  String ACTION_NOTIFICATION_CLICK_TITLE = "action_notification_click_title"; // 点击歌名；

  String ACTION_NOTIFICATION_CLICK_CONTENT = "action_notification_click_content"; // 点击通知；

  String ACTION_NOTIFICATION_PREVIOUS = "action_notification_previous"; // 点击上一首；

  String ACTION_NOTIFICATION_NEXT = "action_notification_next"; // 点击下一首；

  String ACTION_NOTIFICATION_PLAY_PAUSE = "action_notification_play_pause"; // 点击播放暂停；

  String ACTION_CANCEL_NOTIFICATION = "action_cancel_notification"; // 取消通知；

}
