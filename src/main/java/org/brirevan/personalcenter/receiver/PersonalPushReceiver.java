/*
 * Handles one broadcast action that carries an IM push as JSON in the "data" extra. onReceive
 * checks the action, starts KeepAliveService and parses the extra into ImMessageData, then
 * branches on the message's integer type. Type 30 goes to handleBabyCenterPush, which passes
 * sensitive-picture icons to BadPictureReceiver. Type 27008 runs handlePrerogativeChange through
 * HandlerUtil.runOnBackground and posts a PersonalPushEvent; 28001 parses BadgePushData, shows a
 * notification and posts an event; 52 only posts an event. Other types are ignored, and a null
 * data object, message or type ends handling with no event.
 */
package org.brirevan.personalcenter.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.brirevan.business.personalcenter.keepalive.KeepAliveService;
import com.brirevan.business.personalcenter.module.home.BadPictureReceiver;
import com.brirevan.business.personalcenter.serve.bean.prerogative.EmotionsEntity;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.im.core.app.bean.ImMessage;
import com.brirevan.im.core.app.bean.ImMessageData;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.bean.BadgePushData;
import com.brirevan.resource.serve.bean.PersonalPushEvent;
import com.brirevan.resource.web.WebViewActivity;
import com.brirevan.bigdata.common.utils.JSONUtil;

import com.brirevan.bigdata.collector.utils.CollectionUtil;
import app.notify.NotificationHelper;
import personal.prerogative.serve.impl.PersonalPrerogativeServeImpl;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.brirevan.personalcenter.R;

/**
 * 个人中心增值服务静态广播接收器
 * 1. 监听点亮新徽章消息，如果是点亮新徽章的消息，则显示个人中心用户可见的通知提示
 * 2. 监听权益变化情况，如果背景权益有变化则重新拉取权益数据来获取背景状态
 */

public class PersonalPushReceiver extends BroadcastReceiver {

    /**
     * Message types matched in onReceive's switch. sensitivePicType is not a top-level type: it is
     * the subtype read from the nested "data" object in handleBabyCenterPush.
     */
    public static final int babyCenterType = 30;
    public static final int sensitivePicType = 9;
    public static final int backgroundType = 27008;

    /**
     * A fixed id, so a newer badge notification replaces the one already shown instead of adding
     * another.
     */
    public final int notificationId = 1234223;
    /**
     * Only this exact action is handled. Objects.equals also turns away a null action without
     * throwing.
     */
    public final String imDataAction = "org.brirevan.personalcenter.im.data";

    public String tag = "PersonalPushReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent == null) {
            LogUtil.e(tag, "intent is null");
            return;
        }

        final String action = intent.getAction();
        LogUtil.d(tag, "onReceive: action=" + action);
        if (!Objects.equals(action, imDataAction)) {
            return;
        }
        // Keeps the process alive while the push is handled; the service stops 120 s after the
        // last push.
        context.startService(new Intent(context, KeepAliveService.class));

        final String content = intent.getStringExtra("data");
        LogUtil.i(tag, "onReceive: receive push data message:" + content);
        final ImMessageData imMessageData = JSONUtil.fromJSON(content, ImMessageData.class);
        LogUtil.d(tag, "onReceive: imMessageData=" + imMessageData);
        // Each stage below (data, message, type) can be null, and each one ends handling quietly.
        if (imMessageData == null) {
            return;
        }

        ImMessage message = imMessageData.getMessage();
        if (message == null) {
            return;
        }

        // The type is a boxed Integer, so it must be null-checked before the switch. Switching on
        // a null Integer throws NullPointerException when it is unboxed.
        Integer type = message.getType();
        if (type == null) {
            return;
        }

        final String messageContent = message.getContent();
        switch (type) {
            case babyCenterType:
                handleBabyCenterPush(context, message);
                break;

            case backgroundType:
                // The prerogative JSON is handed to HandlerUtil.runOnBackground, while the event
                // below is posted straight away. Subscribers may therefore see the event before
                // setShowLoading has run.
                HandlerUtil.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        handlePrerogativeChange(context, messageContent);
                    }
                });
                EventBus.getDefault().post(new PersonalPushEvent(type));

                break;

            // This type needs no local work. Listeners get only the type number in the event.
            case 52:
                EventBus.getDefault().post(new PersonalPushEvent(type));
                break;

            case 28001:
                LogUtil.d(tag, "点亮了新徽章");
                // If parsing yields null, showBadgeNotification skips it, but the event below is
                // still posted.
                BadgePushData badgePushData = JSONUtil.fromJSON(messageContent, BadgePushData.class);
                showBadgeNotification(context, badgePushData);
                EventBus.getDefault().post(new PersonalPushEvent(type));
                break;

            default:

                break;
        }
    }

    /**
     * 处理宝贝中心相关消息
     *
     * @param message 消息实体
     */
    private void handleBabyCenterPush(Context context, ImMessage message) {
        // Each "data" value is read as a string and parsed again, so it may be a nested object or
        // a JSON-encoded string. "icon" is read before the subtype check, so it is required for
        // every subtype. A missing key throws JSONException, which is only logged.
        try {
            JSONObject jsonObject = new JSONObject(message.getContent());
            JSONObject dataObjectLevel1 = new JSONObject(jsonObject.getString("data"));
            JSONObject dataObjectLevel2 = new JSONObject(dataObjectLevel1.getString("data"));
            int subType = dataObjectLevel1.getInt("type");
            String imgPath = dataObjectLevel2.getString("icon");
            boolean isBadPictureMsg = subType == sensitivePicType;

            if (isBadPictureMsg) {
                LogUtil.d(tag, "handleBabyCenterPush: 检测到敏感图片推送");
                BadPictureReceiver.sendBadPicture(context, imgPath);
            }
        } catch (JSONException e) {
            LogUtil.e(tag, "handleBabyCenterPush: " + e);
        }
    }

    /**
     * 显示徽章的通知
     */
    private void showBadgeNotification(Context context, BadgePushData badgeData) {
        if (badgeData == null) {
            LogUtil.d(tag, "showBadgeNotifiCation badgeData is null");
            return;
        }

        // Only status 1 shows a notification. Any other status, logged here as an unlit badge,
        // returns without one.
        if (badgeData.getStatus() != 1) {
            LogUtil.d(tag, "熄灭徽章");
            return;
        }

        LogUtil.d(tag, "点亮新徽章");
        // The channel is created first. On Android O and later the builder is tied to channel
        // "1024", and the system shows the notification only if that channel exists. Older
        // versions use the constructor without a channel.
        NotificationHelper.createNotificationChannel(context);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(context, "1024");
        } else {
            builder = new Notification.Builder(context);
        }
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Tapping opens WebViewActivity created with 160 and dismisses the notification. The
        // message text serves as both the body and the ticker.
        builder.setContentTitle(badgeData.getTitle()).setContentText(badgeData.getMsgContent())
                .setAutoCancel(true).setDefaults(Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE).setWhen(System.currentTimeMillis()).setTicker(
                badgeData.getMsgContent()).setContentIntent(PendingIntent.getActivity(context, 0,
                WebViewActivity.createIntent(context, 160), 0));

        NotificationHelper.setNotificationIcons(context, builder, R.drawable.ic_personal_center,
                R.drawable.ic_personal_center);
        manager.notify(notificationId, builder.build());
    }

    /**
     * 处理权益改变的操作
     *
     * @param content 消息内容
     */
    private void handlePrerogativeChange(Context context, String content) {
        // Stays null if the content is not JSON or has no "prerogatives" key. The error is only
        // logged, and the null is passed on to fromJSON.
        String prerogativesContentJson = null;
        try {
            JSONObject jsonObject = new JSONObject(content);
            prerogativesContentJson = jsonObject.getString("prerogatives");
        } catch (JSONException e) {
            LogUtil.e(tag, "handlePrerogativeChange: " + e);
        }

        // Reads the prerogatives value as a list of EmotionsEntity. A null or empty result stops
        // here.
        List<EmotionsEntity> emotionsEntityList = JSONUtil.fromJSON(prerogativesContentJson,
                ArrayList.class, EmotionsEntity.class);
        if (CollectionUtil.isEmpty(emotionsEntityList)) {
            LogUtil.d(tag, "handlePrerogativeChange data invalid");
            return;
        }

        LogUtil.d(tag, "handlePrerogativeChange");

        // Null entries are skipped. At the first entity with the personal background equity,
        // loading is switched on and the loop stops, so several such entries trigger it only once.
        for (EmotionsEntity emotionsEntity : emotionsEntityList) {
            boolean isBgPrerogativeEnable =
                    emotionsEntity != null && emotionsEntity.isPersonalBgEquity();

            // 背景权益独立公共方法触发鉴权
            if (isBgPrerogativeEnable) {
                PersonalPrerogativeServeImpl.getInstance(context).setShowLoading(true);
                break;
            }
        }
    }
}
