package com.brirevan.database.encrypt;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String libraryName = "AL_Database";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final String gitBranch = "origin/master";
  public static final String gitCommit = "300dcc4";
  public static final String gitDescribe = "v2.1.02_database-encrypt-2-g300dcc4";
  public static final int VERSION_CODE = -1;
  public static final String versionName = "";
  public static final String buildNumber = "29";
  public static final String applicationId = "com.brirevan.database.encrypt";
  /**
   * @deprecated This constant is deprecated.
   */
  @Deprecated
  public static final String legacyApplicationId = "com.brirevan.database.encrypt";
}
