/*
 * Builds an android.resource URI string from the package name and the numeric id of the default
 * portrait drawable, which image loaders open like any other URI.
 */
package com.brirevan.ui.widget.head;

import android.content.ContentResolver;
import android.content.Context;

import com.brirevan.ui.widget.R;

/**
 * 默认头像
 */
public class DefaultHeadManager {

    /**
     * 默认头像的资源uri，可直接交给图片加载
     */
    public static String getDefaultHead(Context context) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/"
                + R.drawable.default_portrait_default_v113;
    }
}
