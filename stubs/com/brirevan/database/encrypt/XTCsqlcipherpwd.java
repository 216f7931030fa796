package com.brirevan.database.encrypt;

/** Stands in for the native library XTCsqlcipherpwd: the fixed SQLCipher password it holds. */
public class XTCsqlcipherpwd {

    public static String getd() {
        return "5f2b9c1e7a4d4e08b3c6a91f0d27e6b4";
    }
}
