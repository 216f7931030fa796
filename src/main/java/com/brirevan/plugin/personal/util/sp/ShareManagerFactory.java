/*
 * Picks the preferences backend. When PluginUtils.isPlugin() is true it returns the message-based
 * OSSharedManager, and otherwise the local AppSharedManager. Both are singletons, so repeated
 * calls return the same object, and the context is used only in the non-plugin branch.
 */
package com.brirevan.plugin.personal.util.sp;

import android.content.Context;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.util.PluginUtils;

public class ShareManagerFactory {
    public static final String TAG = "ShareManagerFactory";

    public static IShareManager create(Context context) {
        if (PluginUtils.isPlugin()) {
            LogUtil.d(TAG, "create : OSSharedManager");
            return OSSharedManager.getInstance();
        } else {
            LogUtil.d(TAG, "create : AppSharedManager");
            return AppSharedManager.getInstance(context);
        }
    }
}
