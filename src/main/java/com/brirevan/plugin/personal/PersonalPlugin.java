/*
 * Plugin entry point driven by the host. contextInit sets up the base plugin, the shared library
 * state and the message receiver, and getView builds the main view. registerCallback stores the
 * host callback and starts a language check, while sendMessage forwards host commands to the
 * receiver. The static accessors reach the current plugin through BasePlugin's static state and
 * return null when none is set.
 */
package com.brirevan.plugin.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.api.mix.IMessageCallback;
import com.brirevan.plugin.personal.message.HostMessageReceive;
import com.brirevan.plugin.personal.module.MainPluginView;
import com.brirevan.plugin.personal.util.HandlerUtil;
import com.brirevan.plugin.personal.util.LocaleRecordUtil;
import com.brirevan.plugin.personal.util.WatchUtil;
import com.brirevan.plugin.plugin.BasePlugin;

import app.image.loader.ImageLoader;

import java.util.Objects;

public class PersonalPlugin extends BasePlugin {

    public static final String TAG = "per_plugin_PersonalPlugin";

    public HostMessageReceive hostMessageReceive;

    // 插件主界面
    public MainPluginView mMainPluginView;

    public static PersonalPlugin getPersonalPlugin() {
        // Returns null when no plugin is registered or the registered one is of another type.
        BasePlugin plugin = BasePlugin.basePlugin;
        if (plugin instanceof PersonalPlugin) {
            return (PersonalPlugin) plugin;
        }
        return null;
    }

    public static Context getActivityContext() {
        if (BasePlugin.getPlugin() == null)
            return null;
        return BasePlugin.getPlugin().mApplicationContext;
    }

    public static Context getContext() {
        if (BasePlugin.getPlugin() == null)
            return null;
        return BasePlugin.getPlugin().mApplicationContext;
    }

    @Override
    @SuppressLint("LongLogTag")
    public void contextInit(Context context) {
        super.contextInit(Objects.requireNonNull(context));
        Log.d(TAG, "contextInit:");
        // Passing true runs the full library setup, unless an earlier init call has already set
        // isInit.
        PersonalLibApp.getInstance().init(context, true);
        hostMessageReceive = new HostMessageReceive(context);
        ImageLoader.init(context.getApplicationContext());
    }

    //获取插件的主页面
    public MainPluginView getMainPluginView() {
        // Also null until getView has run once.
        if (BasePlugin.getPlugin() == null)
            return null;
        return mMainPluginView;
    }

    @Override
    public View getView() {
        LogUtil.d(TAG, "getView:");
        // Each call builds a new view and replaces the stored one, so getMainPluginView returns
        // the latest.
        mMainPluginView = new MainPluginView(mHostContext, 0, WatchUtil.getWatchId());
        return mMainPluginView;
    }

    @Override
    public void registerCallback(IMessageCallback callback) {
        super.registerCallback(callback);

        // 在后台检查系统语言是否变化
        HandlerUtil.runOnBackground( () ->
                LocaleRecordUtil.judgeLanguageChangedAsync(mApplicationContext));
    }

    @Override
    public Object sendMessage(int cmd, Object... args) {
        // Messages that arrive before contextInit get null.
        if (hostMessageReceive == null) {
            return null;
        }
        return hostMessageReceive.receiveMsg(cmd, args);
    }
}
