/*
 * Loading the native library at class initialization lets getd resolve.
 */
package com.brirevan.database.encrypt;

public class XTCSecretWrapper {
    static {
        System.loadLibrary("XTCsqlcipherpwd");
    }

    public static native String getd();

}
