package com.brirevan.database;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String libraryName = "AL_Database";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final String gitBranch = "origin/master";
  public static final String gitCommit = "a618338";
  public static final String gitDescribe = "v2.0.10_database-encrypt-9-ga618338";
  public static final String flavorName = "";
  public static final int VERSION_CODE = -1;
  public static final String buildNumber = "23";
  public static final String applicationId = "com.brirevan.database";
}
