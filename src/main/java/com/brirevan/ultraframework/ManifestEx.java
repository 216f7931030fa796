package com.brirevan.ultraframework;

/**
 * 申请非公开权限
 *
 * <p>在App的Manifest中，在与&lt;application&gt;平行的位置新增以下声明。
 * <pre>{@code
 * <permission xmlns:tools="http://schemas.android.com/tools"
 *             tools:ignore="ProtectedPermissions"
 *             android:name="android.permission.CLEAR_APP_USER_DATA"
 *             android:protectionLevel="signature" />
 * }</pre>
 *
 */
public class ManifestEx {

    /**
     * Holds the permission name as a plain string constant so callers can reference it without
     * depending on the platform Manifest class exposing it.
     */
    public static class permission {
        /**
         * Allows an application to clear the caches and .apks of other applications.
         *
         * @see {@link android.Manifest.permission#CLEAR_APP_USER_DATA}
         */
        public static final String CLEAR_APP_USER_DATA = "android.permission.CLEAR_APP_USER_DATA";
    }
}
