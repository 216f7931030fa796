package com.brirevan.contactapi;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String libraryName = "AL_ContactAPI";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final String gitBranch = "origin/develop_xtcservice_11.2.62";
  public static final String gitCommit = "b090acc";
  public static final String gitDescribe = "v3.1.22_contactapi-24-gb090acc";
  public static final int    VERSION_CODE = 1;
  public static final String versionName = "1.0.0";
  public static final String buildNumber = "48";
  public static final String applicationId = "com.brirevan.contactapi";
  /**
   * @deprecated This constant is deprecated.
   */
  @Deprecated
  public static final String legacyApplicationId = "com.brirevan.contactapi";
}
