/*
 * No-op PluginLifeCycleListener that only logs each callback, noting that the main plugin view is
 * empty. It accepts every lifecycle call without doing any other work.
 */
package com.brirevan.plugin.personal.listenter;

import android.content.Intent;

import com.brirevan.log.LogUtil;

/**
 * 空实现的PluginLifeCycleListener
 */
public class EmptyPluginLifeCycle implements PluginLifeCycleListener {
    public static final String TAG = "per_plugin_EmptyPluginLifeCycle";

    @Override
    public void onResume() {
        LogUtil.d(TAG, "onResume : MainPluginView is empty");
    }

    @Override
    public void onPause() {
        LogUtil.d(TAG, "onPause : MainPluginView is empty");
    }

    @Override
    public void onStart() {
        LogUtil.d(TAG, "onStart : MainPluginView is empty");
    }

    @Override
    public void onStop() {
        LogUtil.d(TAG, "onStop : MainPluginView is empty");
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy : MainPluginView is empty");
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The only callback logged at info level, including the received intent.
        LogUtil.i(TAG, "onNewIntent() called with: intent = [" + intent + "]");
    }

    @Override
    public void onFlingSwitch(boolean isNextCard) {
        LogUtil.d(TAG, "onFlingSwitch : MainPluginView is empty");
    }
}
