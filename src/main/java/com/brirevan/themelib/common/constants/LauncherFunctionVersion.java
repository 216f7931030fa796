package com.brirevan.themelib.common.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A launcher function version, compared with the one the theme server reports.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LauncherFunctionVersion {
}
