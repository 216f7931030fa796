/*
 * Identifies the built-in AI dial by its fixed id 586. It also reads whether the AI dial feature
 * is on by passing module switch id 3450 to AccountInfoUtil.getModuleSwitch.
 */
package com.brirevan.themelib.client.aidial;

import android.content.Context;

import com.brirevan.log.LogUtil;

import app.info.AccountInfoUtil;

public class DefaultAIDialUtils {

    public static final String TAG = "DefaultAIDialUtils";

    public static final int AI_DIAL_ID = 586;
    public static final int MODULE_SWITCH_AI_DIAL = 3450;

    /**
     * 是否是默认的AI表盘：默认表盘id是586
     */
    public static boolean isDefaultAIDial(String dialId) {
        try {
            // Parsing is strict: "586" and "0586" both give 586 and so true, while " 586", "abc"
            // or null throw NumberFormatException, which is logged and yields false.
            return isDefaultAIDial(Integer.parseInt(dialId));
        } catch (NumberFormatException exception) {
            LogUtil.e(TAG, "isDefaultAIDial but argument is illegal :" + dialId);
        }
        return false;
    }

    /**
     * 是否支持AI表盘
     */
    public static boolean isSupportAIDial(Context context) {
        return AccountInfoUtil.getModuleSwitch(context, MODULE_SWITCH_AI_DIAL,false);
    }

    /**
     * 获取AI表盘id。
     */
    public static int getAIDialId() {
        return AI_DIAL_ID;
    }

    /**
     * 是否是默认的AI表盘：默认表盘id是586
     */
    public static boolean isDefaultAIDial(int dialId) {
        return dialId == AI_DIAL_ID;
    }

}
