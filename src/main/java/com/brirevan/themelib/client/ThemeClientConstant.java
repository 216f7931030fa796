/*
 * Holds the prefix put in front of client log tags, such as the TAG of LauncherThemeApiDecrypt.
 */
package com.brirevan.themelib.client;

public class ThemeClientConstant {

    public static String CLIENT_TAG = "theme_client_";
}
