package com.brirevan.resource;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 1;
  public static final String APPLICATION_ID = "com.brirevan.resource";
  @Deprecated
  public static final String DEPRECATED_APPLICATION_ID = "com.brirevan.resource";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR_AND_API = "xhdpiApi25";
  public static final String VERSION_NAME = "1.0";

  public static final String FLAVOR_DENSITY = "xhdpi";
  public static final String FLAVOR_API = "api25";
}
