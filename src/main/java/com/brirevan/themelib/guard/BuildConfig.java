package com.brirevan.themelib.guard;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  // This field is deprecated.
  @Deprecated
  public static final String APPLICATION_ID = "com.brirevan.themelib.guard";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "";
  // Fields from the variant
  public static final String LIBRARY_PACKAGE_NAME = "com.brirevan.themelib.guard";
  public static final String GitBranch = "origin/master";
  public static final String GitSHA = "ded40c4";
  public static final String GitTag = "v1.1.29_themelib-server";
  public static final String JenkinsName = "AL_ThemeLib";
  public static final String JenkinsRevision = "166";
}
