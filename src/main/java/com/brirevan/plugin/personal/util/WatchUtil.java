/*
 * Reads the watch id and bind status by message through MessageSendManager when PluginUtils
 * reports plugin mode, and from local sources otherwise.
 */
package com.brirevan.plugin.personal.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brirevan.log.LogUtil;
import com.brirevan.plugin.personal.PersonalLibApp;
import com.brirevan.plugin.personal.message.MessageSendManager;

import app.device.util.SystemPropertyUtils;
import app.info.AccountInfoUtil;

public class WatchUtil {
    public final static String TAG = "per_plugin_" + WatchUtil.class.getSimpleName();

    /**
     * Caches the id in non-plugin mode only; an empty result is not kept, so the lookup repeats on
     * each call until it returns text.
     */
    public static String sWatchId;

    /**
     * 获取手表watchId
     */
    @Nullable
    public static String getWatchId() {
        if (PluginUtils.isPlugin()) {
            Object obj = MessageSendManager.getInstance().sendMsg(23);
            // A null reply becomes an empty string here, whereas the other path returns whatever
            // AccountInfoUtil gives.
            return obj == null ? "" : (String) obj;
        } else {
            if (!TextUtils.isEmpty(sWatchId)) {
                return sWatchId;
            } else {
                Context context = PersonalLibApp.getContext();
                sWatchId = AccountInfoUtil.getWatchId(context);
                LogUtil.d(TAG, "getWatchId -> watchId = " + sWatchId);
                return sWatchId;
            }
        }
    }

    /**
     * 是否已经绑定
     *
     * @return 是否
     */
    public static boolean isBind() {
        boolean isB;
        if (PluginUtils.isPlugin()) {
            Object obj = MessageSendManager.getInstance().sendMsg(22);
            isB = obj == null ? false : (boolean) obj;
        } else {
            // Outside plugin mode the status comes from a system property, and it is false when
            // the property is unset.
            isB = SystemPropertyUtils.getBooleanProperty("persist.sys.bindstatus", false);
        }
        return isB;
    }
}
