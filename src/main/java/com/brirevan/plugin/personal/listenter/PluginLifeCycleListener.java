/*
 * Lifecycle callbacks forwarded to a plugin view, plus new intents and card fling switches.
 */
package com.brirevan.plugin.personal.listenter;

import android.content.Intent;

/**
 * 插件生命周期管理接口
 */
public interface PluginLifeCycleListener {

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onFlingSwitch(boolean forward);

}
