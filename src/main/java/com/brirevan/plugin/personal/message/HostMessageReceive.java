/*
 * Routes messages from the host app to the plugin. receiveMsg maps an integer code to a lifecycle,
 * swipe, page-change or bind call on the plugin's MainPluginView, or hands a push payload to the
 * PluginPushReceiver built in the constructor. Both the plugin instance and its main view must
 * already exist; otherwise every code, push included, is dropped.
 */
package com.brirevan.plugin.personal.message;

import android.content.Context;

import com.brirevan.plugin.personal.PersonalPlugin;
import com.brirevan.plugin.personal.module.MainPluginView;
import com.brirevan.plugin.personal.push.PluginPushReceiver;

/**
 * 接收主程消息，根据需要处理
 */
public class HostMessageReceive {
    public static final String            TAG = "per_plugin_HostMessageReceive";

    public Context            mContext;

    public PluginPushReceiver mPluginPushReceiver;

    public HostMessageReceive(Context context) {
        // The application context is stored rather than the passed one, so this receiver does not
        // keep an Activity alive.
        mContext = context.getApplicationContext();
        mPluginPushReceiver = new PluginPushReceiver(mContext);
    }

    /**
     * Always returns null. obj carries the per-code arguments and is read only for codes 16, 23
     * and 17.
     */
    public Object receiveMsg(int code, Object... obj) {
        if (PersonalPlugin.getPersonalPlugin() == null) {
            return null;
        }
        MainPluginView mainPluginView = PersonalPlugin.getPersonalPlugin().getMainPluginView();
        if (mainPluginView == null) {
            return null;
        }
        switch (code) {
            case 18: // onStart
                mainPluginView.onStart();
                break;
            case 19: // onResume
                mainPluginView.onResume();
                break;
            case 20: // onPause
                mainPluginView.onPause();
                break;
            case 21: // onStop
                mainPluginView.onStop();
                break;
            case 22: // onDestroy
                mainPluginView.onDestroy();
                break;
            case 16: // 滑动切换
                // Code 16 needs a Boolean in obj[0], and code 23 needs two Integers; a missing or
                // differently typed argument throws at the cast.
                mainPluginView.onFlingSwitch((boolean) obj[0]);
                break;
            case 23: // 页面索引或数量变化
                mainPluginView.onFragmentIndexOrCountChange((Integer) obj[0], (Integer) obj[1]);
                break;
            case 24: // 绑定插件
                mainPluginView.onBind();
                break;
            case 17: // 推送
                mPluginPushReceiver.onReceive((String)obj[0]);
                break;
            default:
                break;
        }
        return null;
    }
}
