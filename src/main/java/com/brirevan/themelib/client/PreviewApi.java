/*
 * Maps each themed area (apps, clock, personal page, contacts, chat and quick center) to a fixed
 * preview identifier string. Each identifier is exposed both as a public constant and through a
 * static getter that returns that constant unchanged, so callers can use either form.
 */
package com.brirevan.themelib.client;

/**
 * Has no state and only static members, so it is used without creating an instance.
 */
public class PreviewApi {

    /**
     * 应用主题预览：preview_features
     */
    public final static String PREVIEW_APP_NAME = "preview_features";

    /**
     * 时钟主题预览：preview_main
     */
    public final static String PREVIEW_CLOCK_NAME = "preview_main";

    /**
     * 个人主题预览：preview_exhibit
     */
    public final static String PREVIEW_PERSONAL_NAME = "preview_exhibit";

    /**
     * 联系人主题预览：preview_telephone
     */
    public final static String PREVIEW_CONTACT_NAME = "preview_telephone";

    /**
     * 微聊主题预览：preview_chat
     */
    public final static String PREVIEW_WEI_CHAT_NAME = "preview_chat";

    /**
     * 快捷中心主题预览：preview_quick
     */
    public final static String PREVIEW_QUICK_CENTER = "preview_quick";

    /**
     * 应用主题预览id
     *
     * @return preview_features
     */
    public static String getThemeAppId() {
        return PREVIEW_APP_NAME;
    }
    /**
     * 联系人主题预览id
     *
     * @return preview_telephone
     */
    public static String getThemeContactId() {
        return PREVIEW_CONTACT_NAME;
    }
    /**
     * 快捷中心主题预览id
     *
     * @return preview_quick
     */
    public static String getThemeQuickCenterId() {
        return PREVIEW_QUICK_CENTER;
    }
    /**
     * 时钟主题预览id
     *
     * @return preview_main
     */
    public static String getThemeClockId() {
        return PREVIEW_CLOCK_NAME;
    }

    /**
     * 微聊主题预览id
     *
     * @return preview_chat
     */
    public static String getThemeWeiChatId() {
        return PREVIEW_WEI_CHAT_NAME;
    }

    /**
     * 个人主题预览id
     *
     * @return preview_exhibit
     */
    public static String getThemePersonalId() {
        return PREVIEW_PERSONAL_NAME;
    }

}
