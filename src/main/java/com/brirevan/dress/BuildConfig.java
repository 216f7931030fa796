package com.brirevan.dress;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String applicationId = "com.example.dress";
  @Deprecated public static final String deprecatedApplicationId = "com.example.dress";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int VERSION_CODE = 1;
  public static final String versionName = "1.0.0";
  public static final String gitCommit = "f926fa7";
  public static final String gitBranch = "origin/master";
  public static final String buildNumber = "19";
  public static final String versionTag = "v1.0.10_dress-api-2-gf926fa7";
  public static final String sdkName = "AL_SocialInternalSDK";
}
