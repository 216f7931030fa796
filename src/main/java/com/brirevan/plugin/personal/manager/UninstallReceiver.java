/*
 * Receives uninstall notifications, reads the package name from the PACKAGE_KEY extra, and calls
 * the IUninstall callback set through setiUninstall.
 */
package com.brirevan.plugin.personal.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brirevan.log.LogUtil;

public class UninstallReceiver extends BroadcastReceiver {

    // 动作
    public static final String ACTION = "uninstall_action";
    // 键
    public static final String PACKAGE_KEY = "package_key";

    public IUninstall iUninstall;

    @Override
    public void onReceive(Context context, Intent intent) {
        String packageName = intent.getStringExtra(PACKAGE_KEY);
        LogUtil.d("UninstallReceiver", packageName);
        // Only the exact time manager package triggers the callback. A missing extra, another
        // package, or an unset callback ends the call after logging.
        if (packageName != null && packageName.equals("com.brirevan.timemanager")) {
            if (iUninstall != null) {
                iUninstall.onTimeManagerUninstall();
            }
        }

    }

    public void setiUninstall(IUninstall iUninstall) {
        this.iUninstall = iUninstall;
    }

}
