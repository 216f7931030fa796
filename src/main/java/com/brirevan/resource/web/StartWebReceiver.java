/*
 * Clears the shared web-running flag whenever a broadcast with ACTION_START_PROCESS arrives, so a
 * later WebViewActivity.startWithType or startWithParams call is no longer rejected. register
 * builds a filter for that one action and hands a new receiver to BroadcastReceiverHelper, and
 * WebViewActivity sends the matching broadcast from onResume and onDestroy.
 */
package com.brirevan.resource.web;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.brirevan.log.LogUtil;

import app.util3.BroadcastReceiverHelper;
import app.util3.ShareTool;

/**
 * 用于接收要启动网页进程的广播
 *
 */
public class StartWebReceiver extends BroadcastReceiver {

    /**
     * Tag
     */
    public static final String TAG = "StartWebReceiver";

    /*
     * 重置网页启动标记的广播action
     */
    public static final String ACTION_START_PROCESS = "org.brirevan.personalcenter.startProcess";

    /**
     * 注册广播
     * @param context 上下文
     */
    public static void register(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_START_PROCESS);
        BroadcastReceiverHelper.registerReceiver(context,new StartWebReceiver(),intentFilter);
        LogUtil.d(TAG, "register");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            LogUtil.w(TAG, "intent is null");
            return;
        }
        String action = intent.getAction();
        LogUtil.d(TAG, "action = " + action);
        // An intent without an action cannot be matched, so it is dropped after logging.
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (ACTION_START_PROCESS.equals(action)) {
            // Setting the flag to false is the only effect; nothing is started here despite the
            // action name.
            ShareTool.setWebRunning(context, false);
        }
    }
}
