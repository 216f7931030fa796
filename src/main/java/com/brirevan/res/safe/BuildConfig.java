package com.brirevan.res.safe;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.brirevan.res.safe";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "";
	public static final int VERSION_CODE = 1;
	public static final String VERSION_NAME = "1.0.0";
	public static final String GIT_BRANCH = "origin/master";
	public static final String GIT_COMMIT = "f926fa7";
	public static final String MODULE_TAG = "v1.0.11_dress-api";
	public static final String SDK_NAME = "AL_SocialInternalSDK";
	public static final String SDK_CODE = "20";
	@Deprecated
	public static final String LEGACY_APPLICATION_ID = "com.brirevan.res.safe";
}
