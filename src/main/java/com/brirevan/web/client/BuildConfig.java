package com.brirevan.web.client;

public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.brirevan.web.client";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.brirevan.web.client";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String GitBranch = "origin/master";
  public static final String GitSHA = "f2eb52a";
  public static final String GitTag = "v3.2.28_web-core-2-gf2eb52a";
  public static final String JenkinsName = "AL_WebComponent";
  public static final String JenkinsRevision = "68";
}
