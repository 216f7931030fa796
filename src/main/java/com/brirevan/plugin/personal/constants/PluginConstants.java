/*
 * Defines the integer message keys exchanged between the plugin and its host: IToPlugin for
 * messages received and IFromPlugin for messages sent, with each key's trailing comment naming the
 * payload type. The two sets reuse the same numbers (16 to 25 in both), so a key is only
 * meaningful together with its direction. SportLevel is a separate set of thresholds.
 */
package com.brirevan.plugin.personal.constants;

public interface PluginConstants {

    // 接收到的消息类型
    interface IToPlugin {
        /**
         * The values jump from 25 to 32, and in IFromPlugin also from 41 to 48; a new key must not
         * reuse a number already taken in the same interface.
         */
        int MSG_KEY_USER_VISIBLE = 16; // boolean
        int MSG_KEY_IM_PUSH_CONTENT = 17;  //com.brirevan.im.core.common.bean.PushMsgContent
        int MSG_KEY_ON_START = 18;
        int MSG_KEY_ON_RESUME = 19;
        int MSG_KEY_ON_PAUSE = 20;
        int MSG_KEY_ON_STOP = 21;
        int MSG_KEY_ON_DESTROY = 22;
        int MSG_KEY_INDEX_COUNT = 23;  // int
        int MSG_KEY_BIND_WATCH = 24;
        int MSG_KEY_PACKAGE_ADDED= 25; // watch sync
        int MSG_KEY_PACKAGE_REMOVED = 32; //remove
        int MSG_KEY_MODE_CHANGED = 33;//mode change
    }

    // 发送的消息类型
    interface IFromPlugin {

        /**
         * Though deprecated, this key still holds 16, so that number stays taken in IFromPlugin.
         */
        @Deprecated
        int MSG_KEY_SLIDE_ANIM_ROOT = 16;  // deprecated

        int MSG_KEY_ADD_HIDE_ICON = 18;  // com.brirevan.personalcenter.plugin.bean.Plugin
        int MSG_KEY_REMOVE_HIDE_ICON = 19;  // String
        int MSG_KEY_SET_IM_MSG_TYPES  = 20; // List<Byte>
        int MSG_KEY_SET_IM_WEI_CHAT_PERMISSION = 21; //boolean
        int MSG_KEY_GET_IS_BIND = 22;  // reply true reply false
        int MSG_KEY_GET_WATCH_ID = 23;  // reply
        int MSG_KEY_BURIED_POINT = 24; // int
        int MSG_KEY_SP_GET_BOOLEAN = 25; // boolean
        int MSG_KEY_SP_GET_INT = 32; // int
        int MSG_KEY_SP_GET_LONG = 33; // long
        int MSG_KEY_SP_GET_STRING = 34; // String
        int MSG_KEY_SP_GET_FLOAT = 35; // float
        int MSG_KEY_SP_SAVE_BOOLEAN = 36; //ArrayList
        int MSG_KEY_SP_SAVE_INT = 37; //List1,List2
        int MSG_KEY_SP_SAVE_LONG = 38; // ArrayList
        int MSG_KEY_SP_SAVE_STRING = 39; //ArrayList
        int MSG_KEY_SP_SAVE_FLOAT = 40; //map
        int MSG_KEY_SET_HEADER_SCROLL_Y = 41; //int
        int MSG_KEY_SET_HEADER_SCROLL_STATE = 48; //int
        int MAG_KEY_SHOW_QR_CODE_AND_PLAY_SOUND = 49; //bitmap sound
    }

    interface SportLevel {
        /**
         * Each level is five times the last: 5, 25, 125, 625, which is 5 to the powers 1 to 4.
         */
        int LEVEL_1 = 5;
        int LEVEL_2 = 25;
        int LEVEL_3 = 125;
        int LEVEL_4 = 625;
    }

}
