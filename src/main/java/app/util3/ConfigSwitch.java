/*
 * Three names for one lookup: each passes switchId and the default def on to AccountInfoUtil and
 * returns its answer.
 */
package app.util3;

import android.content.Context;

import app.info.AccountInfoUtil;

/**
 * Configured switches; they are numbered switches of the watch account.
 */
public class ConfigSwitch {

    public static boolean isEnabled(Context context, int switchId, boolean def) {
        return AccountInfoUtil.isSwitchOpen(context, switchId, def);
    }

    public static boolean isSwitchOn(Context context, int switchId, boolean def) {
        return isEnabled(context, switchId, def);
    }

    public static boolean isModuleOpen(Context context, int switchId, boolean def) {
        return isEnabled(context, switchId, def);
    }
}
