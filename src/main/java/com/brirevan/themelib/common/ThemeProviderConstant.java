package com.brirevan.themelib.common;

/**
 * 主题ContentProvider常量，方便客户端调用。
 *
 */
public interface ThemeProviderConstant {

    String SCHEME = "content://";

    String AUTHORITY = "org.brirevan.themelib.server.current_theme";

    /**
     * The THEME_* segments are declared further down, but as compile-time constants they can be
     * used here before their declaration.
     */
    String URI_CURRENT_LAUNCHER_THEME = SCHEME + AUTHORITY + "/" + ThemeProviderConstant.THEME_LAUNCHER_THEME;

    String URI_CURRENT_BACKGROUND = SCHEME + AUTHORITY + "/" + ThemeProviderConstant.THEME_CURRENT_BACKGROUND;

    String URI_CURRENT_CHARGE = SCHEME + AUTHORITY + "/" + ThemeProviderConstant.THEME_CURRENT_CHARGE;

    String URI_CURRENT_PACKAGE = SCHEME + AUTHORITY + "/" + ThemeProviderConstant.THEME_CURRENT_PACKAGE;

    String URI_CURRENT_ICONS = SCHEME + AUTHORITY + "/" + ThemeProviderConstant.THEME_CURRENT_ICONS;

    String URI_CURRENT_DIAL = SCHEME + AUTHORITY + "/" + ThemeProviderConstant.THEME_CURRENT_DIAL;

    String URI_SUPPORT_THEME_PACK = SCHEME + AUTHORITY + "/" + ThemeProviderConstant.THEME_SUPPORT_THEME_PACK;

    String PATH_SPLIT = "/";

    /**
     * Codes 1 to 7 follow the same order as the seven URIs above; code 2 is named WALLPAPER, while
     * its segment constant is named THEME_CURRENT_BACKGROUND.
     */
    int CODE_CURRENT_LAUNCHER_THEME = 1;

    int CODE_CURRENT_WALLPAPER = 2;

    int CODE_CURRENT_CHARGE = 3;

    int CODE_CURRENT_PACKAGE = 4;

    int CODE_CURRENT_ICONS = 5;

    int CODE_CURRENT_DIAL = 6;

    int CODE_SUPPORT_THEME_PACK = 7;

    String CONFIG = "config";

    String THEME_LAUNCHER_THEME = "launcherTheme";

    String THEME_CURRENT_BACKGROUND = "wallpaper";

    String THEME_CURRENT_CHARGE = "charge";

    String THEME_CURRENT_PACKAGE = "package";

    String THEME_CURRENT_ICONS = "icons";

    String THEME_CURRENT_DIAL = "dial";

    String THEME_SUPPORT_THEME_PACK = "supportThemePack";

}
