package com.brirevan.cipher;

import android.content.Context;

/** Stands in for the watch vendor's resource cipher: its presence selects the system strategy. */
public class AppResourceCipher {

    public final Context context;

    public AppResourceCipher(Context context) {
        this.context = context;
    }
}
