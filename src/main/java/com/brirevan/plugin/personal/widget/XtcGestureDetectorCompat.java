/*
 * Adds nothing to GestureDetector; the constructor hands context and listener straight to it.
 */
package com.brirevan.plugin.personal.widget;

import android.content.Context;
import android.view.GestureDetector;

/**
 * 手势识别，长按等
 */
public class XtcGestureDetectorCompat extends GestureDetector {

    public XtcGestureDetectorCompat(Context context, OnGestureListener listener) {
        super(context, listener);
    }
}
