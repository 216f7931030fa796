/*
 * Sends messages from the plugin to the host through a lazily built singleton holder; sendMsg
 * forwards the code and arguments to the plugin's callback.
 */
package com.brirevan.plugin.personal.message;

import com.brirevan.plugin.personal.PersonalPlugin;
import com.brirevan.plugin.plugin.BasePlugin;

/**
 * 发送消息给主程
 */
public class MessageSendManager  {
    public static final String TAG = "per_plugin_MessageSendManager";

    public static MessageSendManager getInstance() {
        return SingleInstance.INSTANCE;
    }

    public static class SingleInstance {
        public static final MessageSendManager INSTANCE = new MessageSendManager();
    }

    public Object sendMsg(int code, Object... obj) {
        BasePlugin plugin = PersonalPlugin.getPersonalPlugin();
        // Returns null while no plugin instance exists.
        if (plugin == null) {
            return null;
        }
        return plugin.callback(code, obj);
    }
}
