/*
 * Holds one launcher theme's settings as five mutable string fields with plain getters and
 * setters, next to a set of image file name constants and a bare PNG suffix. The instance fields
 * are public, so direct field access and the accessors read and write the same state. toString
 * renders the fields as a JSON-like object wrapped under a "LauncherThemeConfig" key.
 */
package com.brirevan.themelib.common.launcherTheme;

public class LauncherThemeConfig {

    public static final String SHOW_TR_ITEM_NIGHT_BG = "show_tr_item.png";
    public static final String SHOW_SELF_ITEM_BG = "show_self_item.png";
    public static final String SHOW_SELF_ACTIVITY_ITEM_BG = "show_self_activity_item.png";
    public static final String CONTACT_ITEM_BG = "contact_item.png";
    public static final String CONTACT_CALL_ICON = "contact_call.png";
    public static final String CONTACT_CALL_VIDEO_ICON = "contact_call_video.png";
    public static final String CONTACT_VIDEO_ICON = "contact_video.png";
    public static final String WEICHAT_GROUP_ITEM_BG = "weichat_group_item.png";
    public static final String WEICHAT_SINGLE_ITEM_BG = "weichat_single_item.png";
    public static final String OS_GENIUSSHOW_FRIENDS_LIST = "os_geniusshow_friends_list.png";
    public static final String OS_GENIUSSHOW_BADGE_BG = "os_geniusshow_badge_bg.png";
    public static final String OS_GRADE_BUBBLE = "os_grade_bubble.png";
    public static final String UNREAD_DOT_ICON = "unread_dot.png";
    public static final String UNREAD_MANY_DOT_ICON = "unread_many_dot.png";

    /**
     * The suffix on its own, for building names that are not among the fixed constants above; each
     * of those already ends with it.
     */
    public static final String PNG = ".png";

    public String textColor;

    public String signGg;

    public String gradeLabelBg;

    public String path;

    /**
     * The field name is capitalised, but the getter and setter use the usual getBtnBgColor and
     * setBtnBgColor form, and toString emits the key "BtnBgColor".
     */
    public String BtnBgColor;

    public String getBtnBgColor() {
        return BtnBgColor;
    }

    public void setBtnBgColor(String btnBgColor) {
        BtnBgColor = btnBgColor;
    }

    public String getGradeLabelBg() {
        return gradeLabelBg;
    }

    public void setGradeLabelBg(String gradeLabelBg) {
        this.gradeLabelBg = gradeLabelBg;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSignGg() {
        return signGg;
    }

    public void setSignGg(String signGg) {
        this.signGg = signGg;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    @Override
    public String toString() {
        // Each value is placed between quotes as is, so an unset field prints as "null" in quotes,
        // e.g. {"LauncherThemeConfig":{"textColor":"null",...}}.
        return "{\"LauncherThemeConfig\":{\"textColor\":\"" + textColor + "\",\"signGg\":\"" + signGg
                + "\",\"gradeLabelBg\":\"" + gradeLabelBg + "\",\"path\":\"" + path + "\",\"BtnBgColor\":\""
                + BtnBgColor + "\"}}";
    }
}
