/*
 * Share scene for the chat app: fixed type 1, intent action and package, and a friend type written
 * with the type into the request Bundle.
 */
package com.brirevan.shareapi.share.sharescene;

import android.os.Bundle;

import com.brirevan.shareapi.share.communication.BaseResponse;
import com.brirevan.shareapi.share.communication.SendMessageToXTC;
import com.brirevan.shareapi.share.interfaces.IBundleSerialize;
import com.brirevan.shareapi.share.interfaces.Scene;

/**
 * 微聊：分享给好友，friendType 选择可选的好友类别
 */
public class Chat implements Scene {
    public int friendType;

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    @Override
    public BaseResponse checkArgs() {
        // Always returns code 1, so ShareMessageManager accepts this scene whatever the friend
        // type.
        BaseResponse response = new SendMessageToXTC.Response();
        response.setCode(1);
        return response;
    }

    @Override
    public void toBundle(Bundle data) {
        // Writes the scene type beside the friend type; fromBundle reads back the friend type
        // alone, 0 when the key is missing.
        data.putInt("_xtc_api_chat_share_type", getType());
        data.putInt("_xtc_api_chat_friend_type", friendType);
    }

    @Override
    public IBundleSerialize fromBundle(Bundle data) {
        friendType = data.getInt("_xtc_api_chat_friend_type");
        return this;
    }

    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String getTargetClassName() {
        return "com.brirevan.open.share.chat.activity";
    }

    @Override
    public String getPackageName() {
        return "org.brirevan.chat";
    }

    @Override
    public String getAppName() {
        return "chat";
    }
}
