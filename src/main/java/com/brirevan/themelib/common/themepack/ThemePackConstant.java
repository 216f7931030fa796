/*
 * Declares setting key names, two intent action names for a theme pack change and its completion,
 * and the system theme pack folder.
 */
package com.brirevan.themelib.common.themepack;

import com.brirevan.themelib.common.CommonConstant;

public interface ThemePackConstant {

    String KEY_THEME_PACK = "THEME_PACK_CONFIG";
    String SP_CURRENT_THEME_PACKAGE = "SP_CURRENT_THEME_PACKAGE";
    String SP_INIT_THEME_PACKAGE = "INIT_THEME_PACKAGE";
    String LAST_APPLY_THEME_PACK = "LAST_APPLY_THEME_PACK";

    /**
     * Plain concatenation: the folder constant must end with a separator for "theme_pack" to
     * become a subfolder rather than part of its last name.
     */
    String SYSTEM_THEME_PACK_FOLDER = CommonConstant.SYSTEM_THEME_FOLDER + "theme_pack";

    String THEME_PACK_CHANGE = "com.brirevan.i3launcher.action.THEME_PACK_CHANGE";
    String THEME_PACK_CHANGE_OVER = "com.brirevan.i3launcher.action.THEME_PACK_CHANGE_OVER";

}
