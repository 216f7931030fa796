package com.brirevan.utils.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Opens the keys the init service hands out, which come Base64-encoded.
 */
public class XtcSecurity {

    /** The text, or null when it is not Base64. */
    public static String decrypt(String text) {
        try {
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
