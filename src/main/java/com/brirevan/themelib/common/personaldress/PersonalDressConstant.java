/*
 * Declares a fully qualified service class name and four key names for a theme pack source and its
 * bubble, head and nickname ids.
 */
package com.brirevan.themelib.common.personaldress;

public interface PersonalDressConstant {

    String SERVICE_CHANGE_PERSONAL_DRESS = "com.brirevan.personalitydress.service.ThemePackDressService";

    String KEY_THEME_PACK_SOURCE_NAME = "KEY_THEME_PACK_SOURCE_NAME";
    String KEY_BUBBLE_ID = "KEY_BUBBLE_ID";
    String KEY_HEAD_ID = "KEY_HEAD_ID";
    String KEY_NICKNAME_ID = "KEY_NICKNAME_ID";

}
