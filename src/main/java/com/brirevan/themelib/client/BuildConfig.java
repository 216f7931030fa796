package com.brirevan.themelib.client;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    @Deprecated
    public static final String APPLICATION_ID = "com.brirevan.themelib.client";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "";
    public static final String LIBRARY_PACKAGE_NAME = "com.brirevan.themelib.client";
    public static final String GitSHA = "ded40c4";
    public static final String GitTag = "v1.2.8_themelib-data";
    public static final String GitBranch = "origin/master";
    public static final String JenkinsName = "AL_ThemeLib";
    public static final String JenkinsRevision = "164";
}
