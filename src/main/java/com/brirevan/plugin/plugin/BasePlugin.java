/*
 * Holds the shared state of an IPlugin: each constructed instance replaces the static basePlugin,
 * so getPlugin returns the most recently constructed one, or null before any exists. contextInit
 * keeps the first host and application contexts it receives. callback forwards messages to the
 * registered IMessageCallback, or returns null when none is registered.
 */
package com.brirevan.plugin.plugin;

import android.content.Context;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.api.mix.IMessageCallback;
import com.brirevan.plugin.api.mix.IPlugin;

public abstract class BasePlugin implements IPlugin {
    public static final String TAG = "BasePlugin";
    public Context mHostContext;
    public Context mApplicationContext;
    public IMessageCallback callback;
    public static BasePlugin basePlugin;

    public BasePlugin() {
        basePlugin = this;
    }

    public static BasePlugin getPlugin() {
        return basePlugin;
    }

    public Object callback(int what, Object... parames) {
        if (callback == null) {
            return null;
        } else {
            return callback.callback(what, parames);
        }
    }

    @Override
    public void contextInit(Context hostContext) {
        LogUtil.i(TAG, "contextInit:" + hostContext);
        if (mApplicationContext == null) {
            this.mHostContext = hostContext;
            this.mApplicationContext = mHostContext.getApplicationContext();
        }
    }

    @Override
    public void registerCallback(IMessageCallback callback) {
        // Replaces any earlier callback; registering null makes callback return null.
        this.callback = callback;
    }
}
