package com.brirevan.web.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.brirevan.web.core";
  /**
   * @deprecated APPLICATION_ID is misleading in libraries. For the library package name use LIBRARY_PACKAGE_NAME
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.brirevan.web.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  // Fields from build type: release
  public static final String GitSHA = "4892a15";
  public static final String GitTag = "v3.2.10_web-client-5-g4892a15";
  public static final String JenkinsRevision = "63";
  public static final String JenkinsName = "AL_WebComponent";
  public static final String GitBranch = "origin/master";
}
