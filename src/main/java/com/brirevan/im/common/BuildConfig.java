package com.brirevan.im.common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brirevan.im.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10000;
  public static final String VERSION_NAME = "1.0.0";
  public static final String GIT_BRANCH = "master";
  public static final String GIT_COMMIT = "5f34bb0";
  public static final String GIT_DESCRIBE = "v3.0.0-20-g5f34bb0";
  public static final String BUILD_SOURCE = "Local";
  public static final String BUILD_NUMBER = "0";
}
