package com.brirevan.plugin.personal.push;

/**
 * Description : 推送消息的常量
 *
 */
public interface PluginPushConstant {
    /**
     * The values are matched against ImMessage.getType() in PluginPushReceiver.onReceive.
     */
    int PUSH_TYPE_PERSON_INFO_UPDATE = 30; // 个人信息更新推送
    int PUSH_TYPE_INTEGRAL_CHANGE = 52; // 积分变更推送
    int PUSH_TYPE_NEW_BADGE = 28001; // 新增徽章推送
}
