/*
 * Posts and updates one ongoing notification for the FM player. A Builder collects the context,
 * the layout, the four view ids with their click PendingIntents, the play and pause icons and the
 * content intent. build() creates the RemoteViews and wires the clicks once. showSongName,
 * showPlay and showPause only change that shared RemoteViews and return this for chaining, so
 * send() must be called afterwards to post the change. cancel() removes the notification.
 */
package com.brirevan.plugin.personal.module.fm.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import com.brirevan.plugin.personal.R;

/**
 * 资讯FM的音乐通知：自定义布局（歌名、上一首、下一首、播放暂停），按钮点击以广播回传
 */
public class MusicNotification {

    /**
     * A single fixed id, so every send replaces the earlier notification instead of adding one,
     * and cancel targets the same entry.
     */
    public static final int NOTIFICATION_ID = 0x0F10;

    public final Builder builder;
    public final RemoteViews remoteMusicViews;
    public final NotificationManager notificationManager;

    private MusicNotification(Builder builder) {
        this.builder = builder;
        // Needs builder.context and builder.layout set beforehand; the views refer to the layout
        // in the caller's own package.
        remoteMusicViews = new RemoteViews(builder.context.getPackageName(), builder.layout);
        remoteMusicViews.setOnClickPendingIntent(builder.songNameId, builder.songNameIntent);
        remoteMusicViews.setOnClickPendingIntent(builder.previousId, builder.previousIntent);
        remoteMusicViews.setOnClickPendingIntent(builder.nextId, builder.nextIntent);
        remoteMusicViews.setOnClickPendingIntent(builder.playPauseId, builder.playPauseIntent);
        notificationManager = (NotificationManager) builder.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs at construction, so it happens before any send that posts to
        // NotificationHelper.DEFAULT_CHANNEL_ID.
        NotificationHelper.createDefaultChannel(builder.context);
    }

    public RemoteViews getRemoteMusicViews() {
        return remoteMusicViews;
    }

    public MusicNotification showSongName(String songName) {
        remoteMusicViews.setTextViewText(builder.songNameId, songName);
        return this;
    }

    /** 正在播放：按钮显示暂停 */
    public MusicNotification showPlay() {
        remoteMusicViews.setImageViewResource(builder.playPauseId, builder.pauseRes);
        return this;
    }

    /** 已暂停：按钮显示播放 */
    public MusicNotification showPause() {
        remoteMusicViews.setImageViewResource(builder.playPauseId, builder.playRes);
        return this;
    }

    public void send() {
        // From Android 8.0 (API 26) a notification needs a channel, so the channel constructor is
        // used there and the older constructor below that level.
        Notification.Builder nb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(builder.context, NotificationHelper.DEFAULT_CHANNEL_ID)
                : new Notification.Builder(builder.context);
        Notification notification = nb.setSmallIcon(R.drawable.ic_fm_start)
                .setContent(remoteMusicViews)
                .setContentIntent(builder.contentIntent)
                .setOngoing(true)
                .build();
        // The |= keeps the flags that build() set, including the ongoing flag, and adds
        // NotificationFlag.NOTIFICATION_FLAG_MUSIC.
        notification.flags |= NotificationFlag.NOTIFICATION_FLAG_MUSIC;
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    public void cancel() {
        notificationManager.cancel(NOTIFICATION_ID);
    }

    public static class Builder {
        /**
         * Fields left unset stay at 0 or null; build() does no checks, so a missing context fails
         * in the MusicNotification constructor.
         */
        Context context;
        int layout;
        int songNameId, previousId, nextId, playPauseId;
        PendingIntent songNameIntent, previousIntent, nextIntent, playPauseIntent, contentIntent;
        int pauseRes, playRes;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder layout(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder tvSongName(int id, PendingIntent intent) {
            songNameId = id;
            songNameIntent = intent;
            return this;
        }

        public Builder ivPrevious(int id, PendingIntent intent) {
            previousId = id;
            previousIntent = intent;
            return this;
        }

        public Builder ivNext(int id, PendingIntent intent) {
            nextId = id;
            nextIntent = intent;
            return this;
        }

        public Builder playPause(int id, PendingIntent intent) {
            playPauseId = id;
            playPauseIntent = intent;
            return this;
        }

        /**
         * The first icon shows while playing and the second while paused, as applied by showPlay
         * and showPause.
         */
        public Builder playPauseRes(int pauseRes, int playRes) {
            this.pauseRes = pauseRes;
            this.playRes = playRes;
            return this;
        }

        public Builder contentIntent(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }

        public MusicNotification build() {
            return new MusicNotification(this);
        }
    }
}
