/*
 * Turns a raw push string into listener notifications. The string is parsed as ImMessageData, its
 * message type picks one of three handlers, and the message content goes to that handler. Type 30
 * content is unwrapped by dealPersonalInfoChange. Types 52 and 28001 are parsed into beans and
 * passed to the notifyAll of their singleton managers. An empty string, a null parse result, a
 * missing message or type, or an unlisted type all end without notifying anyone.
 */
package com.brirevan.plugin.personal.push;

import android.content.Context;
import android.text.TextUtils;

import com.brirevan.im.core.app.bean.ImMessage;
import com.brirevan.im.core.app.bean.ImMessageData;
import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.bean.BadgePushData;
import com.brirevan.plugin.personal.bean.IntegralChangeBean;
import com.brirevan.plugin.personal.bean.PersonalInfoBean;
import com.brirevan.plugin.personal.manager.BadgeActiveManager;
import com.brirevan.plugin.personal.manager.IntegralChangeManager;
import com.brirevan.plugin.personal.manager.PersonalInfoChangeManager;
import com.brirevan.utils.encode.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginPushReceiver {
    public static final String TAG = "per_plugin_PluginPushReceiver";

    public static final String DATA = "data";
    public static final String NAME = "name";
    public static final String ICON = "icon";

    /**
     * Stored by the constructor but not read by any method here.
     */
    public Context mContext;

    public PluginPushReceiver(Context context){
        mContext = context;
    }

    /**
     * Each null check returns quietly. Only the empty-input case and the two bean branches write a
     * log line explaining why they stopped.
     */
    public void onReceive(String pushMessage) {
        if (TextUtils.isEmpty(pushMessage)) {
            LogUtil.i(TAG, "onReceive: pushMessage is empty");
            return;
        }
        ImMessageData imMessageData = JSONUtil.fromJson(pushMessage, ImMessageData.class);
        LogUtil.d(TAG, "onReceive: imMessageData=" + imMessageData);
        if (imMessageData == null) {
            return;
        }
        ImMessage imMessage = imMessageData.getMessage();
        if (imMessage == null) {
            return;
        }
        Integer type = imMessage.getType();
        // This check must come before the switch. Switching on a null Integer unboxes it and
        // throws a NullPointerException.
        if (type == null) { // 未知的推送消息类型 type
            return;
        }
        String content = imMessage.getContent();
        // There is no default branch, so a type such as 31 matches nothing and the method simply
        // ends.
        switch (type){
            case PluginPushConstant.PUSH_TYPE_PERSON_INFO_UPDATE:
                //个人信息更新推送
                dealPersonalInfoChange(content);
                break;
            case PluginPushConstant.PUSH_TYPE_INTEGRAL_CHANGE:
                //积分变更推送
                IntegralChangeBean integralChangeBean = JSONUtil.fromJson(content, IntegralChangeBean.class);
                if (integralChangeBean == null) {
                    LogUtil.e(TAG, "IntegralChangePush bean is null");
                    // Returning here has the same effect as breaking, because nothing follows the
                    // switch.
                    return;
                }
                IntegralChangeManager.getInstance().notifyAll(integralChangeBean);
                break;
            case PluginPushConstant.PUSH_TYPE_NEW_BADGE:
                //新增徽章推送
                BadgePushData badgePushData =
                        JSONUtil.fromJson(content, BadgePushData.class);
                if (badgePushData == null) {
                    LogUtil.e(TAG, "New Badge Push bean is null");
                    return;
                }
                BadgeActiveManager.getInstance().notifyAll(badgePushData);
                break;
        }
    }

    /**
     * The content is expected to nest JSON twice. The outer object's "data" value is JSON text
     * whose own "data" value is more JSON text, and that innermost object holds "name" and "icon".
     * Each level is reparsed with new JSONObject.
     */
    public static void dealPersonalInfoChange(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String dataString = jsonObject.getString(DATA);
            String innerData = new JSONObject(dataString).getString(DATA);
            LogUtil.i(TAG, "innerData：" + innerData);
            JSONObject json = new JSONObject(innerData);
            // A missing key gives an empty string, so a partial update is still sent. For example,
            // {"name":"Tom"} notifies with name "Tom" and head icon "".
            String name = json.optString(NAME);
            String highIcon = json.optString(ICON, "");
            if (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(highIcon)) {
                PersonalInfoBean personalInfoBean = new PersonalInfoBean();
                personalInfoBean.setName(name);
                personalInfoBean.setHeadIcon(highIcon);
                PersonalInfoChangeManager.getInstance().notifyAll(personalInfoBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
