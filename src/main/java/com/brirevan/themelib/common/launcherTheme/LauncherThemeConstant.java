/*
 * Declares the key name for the current launcher theme setting.
 */
package com.brirevan.themelib.common.launcherTheme;

public interface LauncherThemeConstant {

    String SP_CURRENT_LAUNCHER_THEME = "CURRENT_LAUNCHER_THEME";

}
