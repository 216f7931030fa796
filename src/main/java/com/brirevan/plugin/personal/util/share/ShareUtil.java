/*
 * Builds text or image share messages and sends them through the share API's ShareMessageManager.
 * Each send makes a new manager whose app name is the localized R.string.from prefix plus
 * DeviceInfo.getAppName(), and passes SHARE_KEY with the request. An image is sent as two requests
 * built on the same message, one to a chat scene and one to a moment scene. Text goes either to
 * the chat scene or to one watch by id, and only that last path reports a result back. The build
 * helpers wrap a message in a request with its scene, or wrap an image path in a message.
 */
package com.brirevan.plugin.personal.util.share;

import android.content.Context;
import android.os.RemoteException;

import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.R;
import com.brirevan.plugin.personal.listenter.OnShareCallBack;
import com.brirevan.shareapi.share.bean.MessageBitmapArgs;
import com.brirevan.shareapi.share.communication.SendMessageToXTC;
import com.brirevan.shareapi.share.manager.IShareCallback;
import com.brirevan.shareapi.share.manager.ShareMessageManager;
import com.brirevan.shareapi.share.shareobject.XTCImageObject;
import com.brirevan.shareapi.share.shareobject.XTCShareMessage;
import com.brirevan.shareapi.share.shareobject.XTCTextObject;
import com.brirevan.shareapi.share.sharescene.Chat;
import com.brirevan.shareapi.share.sharescene.Moment;

import app.device.util.DeviceInfo;

public class ShareUtil {
    public static final String TAG = "per_plugin_ShareUtil";
    /**
     * Passed as the key on every sendRequestToXTC call; it is a non-final static, so callers can
     * reassign it before sharing.
     */
    public static String SHARE_KEY="YOUR_SHARE_KEY";

    public static final int TYPE_PHONE = 0;
    /**
     * Target type handed to sendRequestToXTC by shareTextToSingleFriend, paired with the watch id.
     */
    public static final int TYPE_WATCH = 1;

    /**
     * 发送图片
     *
     */
    public static void shareImage(Context context, String imgPath, MessageBitmapArgs args) {
        LogUtil.i(TAG, "shareImage : imgPath = " + imgPath);
        //初始化分享到好友的信息,并设置消息的分享方式所找open sdk 内的 scene 分享场景
        XTCShareMessage share = buildShareImageMessage(imgPath, args);
        // Both requests wrap the same message object and go out in a single call, one for chat and
        // one for moments.
        SendMessageToXTC.Request scense = buildChatRequest(share);
        SendMessageToXTC.Request request = buildMomentRequest(share);
        ShareMessageManager shareMessageManager = new ShareMessageManager(context);
        // This name is shown as the sender label; each share method sets it the same way.
        shareMessageManager.setAppName(context.getResources().getString(R.string.from)
                + DeviceInfo.getAppName());
        shareMessageManager.sendRequestToXTC(scense, request, SHARE_KEY);
    }

    /**
     * 文本消息 ・・・・  分享到好友。
     */
    public static void shareTextToFriend(Context context, String text) {
        LogUtil.i(TAG, "shareTextToFriend : text = " + text);
        XTCShareMessage shareMessage = new XTCShareMessage();
        XTCTextObject xtcTextObject = new XTCTextObject();
        xtcTextObject.setText(text);
        shareMessage.setShareObject(xtcTextObject);
        SendMessageToXTC.Request sceneToContacts = buildChatRequest(shareMessage);
        ShareMessageManager shareMessageManager = new ShareMessageManager(context);
        shareMessageManager.setAppName(context.getResources().getString(R.string.from)
                + DeviceInfo.getAppName());
        // Only the chat request is sent here, so text is never posted to moments.
        shareMessageManager.sendRequestToXTC(sceneToContacts, SHARE_KEY);
    }

    public static void shareTextToSingleFriend(Context context, String text,
                                               String watchId, final OnShareCallBack onShareCallBack) {
        LogUtil.i(TAG, "shareTextToSingleFriend : text = " + text + ", watchId = " + watchId);

        // Unlike buildChatRequest, this Chat keeps its default friend type; the watchId passed to
        // the send call picks the recipient.
        final Chat chat = new Chat();
        final XTCTextObject xtcTextObject = new XTCTextObject();
        xtcTextObject.setText(text);
        final XTCShareMessage shareMessage = new XTCShareMessage();
        shareMessage.setShareObject(xtcTextObject);
        SendMessageToXTC.Request request = new SendMessageToXTC.Request();
        request.setScene(chat);
        request.setMessage(shareMessage);
        ShareMessageManager shareMessageManager = new ShareMessageManager(context);
        shareMessageManager.setAppName(context.getResources().getString(R.string.from)
                + DeviceInfo.getAppName());
        try {
            // The callback is an AIDL Stub, so onResult can run on a binder thread; this is why
            // results are posted to the UI thread before the listener is called.
            shareMessageManager.sendRequestToXTC(request, SHARE_KEY, TYPE_WATCH, watchId,
                    new IShareCallback.Stub() {

                @Override
                public void onResult(final int code, final String desc) {
                    LogUtil.d(TAG, "send share result code = " + code + " desc = " + desc);
                    // With no listener the result is only logged.
                    if (onShareCallBack == null) {
                        return;
                    }

                    HandlerUtil.runOnUIThread(new Runnable() {

                        @Override
                        public void run() {
                            // Only code 1 counts as success; any other code goes to onShareFail
                            // together with its description.
                            if (code == 1) {
                                onShareCallBack.onShareSuccess();
                            } else {
                                onShareCallBack.onShareFail(code, desc);
                            }
                        }
                    });
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            LogUtil.d(TAG, "share remote exception = " + e);
            HandlerUtil.runOnUIThread(new Runnable() {

                @Override
                public void run() {
                    if (onShareCallBack != null) {
                        onShareCallBack.onShareFail(-1, e.getMessage());
                    }
                }
            });
        }
    }

    public static SendMessageToXTC.Request buildChatRequest(XTCShareMessage shareMessage) {
        Chat chat = new Chat();
        // Sets a fixed friend type on the chat scene shared by shareImage and shareTextToFriend.
        chat.setFriendType(16781585);
        SendMessageToXTC.Request request = new SendMessageToXTC.Request();
        request.setMessage(shareMessage);
        request.setScene(chat);
        return request;
    }

    public static SendMessageToXTC.Request buildMomentRequest(XTCShareMessage shareMessage) {
        Moment moment = new Moment();
        SendMessageToXTC.Request request = new SendMessageToXTC.Request();
        request.setMessage(shareMessage);
        request.setScene(moment);
        return request;
    }

    public static XTCShareMessage buildShareImageMessage(String imgPath, MessageBitmapArgs args) {
        XTCShareMessage message = new XTCShareMessage();
        //create image object
        XTCImageObject xtcImageObject = new XTCImageObject();
        xtcImageObject.setImagePath(imgPath);
        // With null args the image object keeps its own default bitmap settings.
        if (args != null) {
            //apply the given bitmap args to the image
            xtcImageObject.setMessageBitmapArgs(args);
        }
        message.setShareObject(xtcImageObject);

        return message;
    }
}
